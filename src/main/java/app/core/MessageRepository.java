package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgMessage;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton over the stored messages. unreadState broadcasts whether any message is unread.
 */
public class MessageRepository {
    public static final MessageRepository instance = new MessageRepository();
    public final StateSubject<Boolean> unreadState = new StateSubject();

    public static MessageRepository getInstance() {
        return instance;
    }

    public void init() {
        // Pushes the current stored state to subscribers.
        this.unreadState.emit(hasUnreadMessages());
    }

    public List<VlgMessage> getStoredMessages() {
        RealmInstance realm = RealmInstance.getDefaultInstance();
        realm.checkIfValid();
        // Results are copied out of Realm before close, since managed objects are invalid after
        // the instance is closed.
        List<MessageModel> results = (List) realm.copyFromRealm(new RealmQuery(realm, MessageModel.class).a());
        realm.close();
        List<VlgMessage> messages = new ArrayList();
        for (MessageModel messageModel : results) {
            messages.add(new VlgMessage(messageModel));
        }
        return messages;
    }

    public boolean hasUnreadMessages() {
        RealmInstance realm = RealmInstance.getDefaultInstance();
        realm.checkIfValid();
        RealmQuery<MessageModel> realmQuery = new RealmQuery(realm, MessageModel.class);
        realmQuery.a("isRead", false);
        // A non-null result from b() is taken as at least one unread message.
        boolean hasUnread = realmQuery.b() != null;
        realm.close();
        return hasUnread;
    }

    public void setAllMessagesRead() {
        RealmInstance realm = RealmInstance.getDefaultInstance();
        realm.executeTransaction(new RealmInstance.Transaction() {
            @Override
            public void execute(RealmInstance realm) {
                realm.checkIfValid();
                RealmQuery<MessageModel> realmQuery = new RealmQuery(realm, MessageModel.class);
                realmQuery.a("isRead", false);
                Iterator it = realmQuery.a().iterator();
                while (it.hasNext()) {
                    ((MessageModel) it.next()).setRead(true);
                }
            }
        });
        realm.close();
        // Emitted only after the transaction and close, so subscribers never see false before the
        // write.
        this.unreadState.emit(false);
    }


    public Disposable listenUnreadMessageUpdate(Consumer<Boolean> onNext) {
        // Subscribers receive updates on the main thread.
        return this.unreadState.observeOn(UiSchedulers.main()).subscribe(onNext);
    }

    public void saveMessage(VlgMessage message) {
        RealmInstance realm = RealmInstance.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new MessageModel(message), new ImportFlag[0]);
        realm.commitTransaction();
        realm.close();
        // Always emits true after saving, whatever the message's read flag.
        this.unreadState.emit(true);
    }
}
