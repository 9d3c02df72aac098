/*
 * Process-wide singleton over locally stored messages that also publishes an unread flag through a
 * BehaviorSubject, which replays the latest value to each new subscriber. Each method opens its
 * own database instance, works on MessageModel rows and closes it, and the write methods then push
 * the new flag. Until init runs, subscribers get no value, since the subject starts empty.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class MessageRepository {
    public static final MessageRepository instance = new MessageRepository();
    public final BehaviorSubject<Boolean> unreadState = BehaviorSubject.create();

    public static MessageRepository getInstance() {
        return instance;
    }

    public void init() {
        this.unreadState.onNext(hasUnreadMessages());
    }

    public List<VlgMessage> getStoredMessages() {
        LocalDatabase realm = LocalDatabase.getDefaultInstance();
        realm.checkIfValid();
        // The results are copied before close, and the loop below reads only that copy.
        List<MessageModel> results = (List) realm.copyFromRealm(new RealmQuery(realm, MessageModel.class).findAll());
        realm.close();
        List<VlgMessage> messages = new ArrayList();
        for (MessageModel messageModel : results) {
            messages.add(new VlgMessage(messageModel));
        }
        return messages;
    }

    public boolean hasUnreadMessages() {
        LocalDatabase realm = LocalDatabase.getDefaultInstance();
        realm.checkIfValid();
        RealmQuery<MessageModel> realmQuery = new RealmQuery(realm, MessageModel.class);
        realmQuery.equalTo("isRead", false);
        // Fetching the first unread row is enough to answer.
        boolean hasUnread = realmQuery.findFirst() != null;
        realm.close();
        return hasUnread;
    }

    public void setAllMessagesRead() {
        LocalDatabase realm = LocalDatabase.getDefaultInstance();
        // Every unread row is marked read in one transaction before the flag is cleared.
        realm.executeTransaction(new LocalDatabase.Transaction() {
            @Override
            public void execute(LocalDatabase realm) {
                realm.checkIfValid();
                RealmQuery<MessageModel> realmQuery = new RealmQuery(realm, MessageModel.class);
                realmQuery.equalTo("isRead", false);
                Iterator it = realmQuery.findAll().iterator();
                while (it.hasNext()) {
                    ((MessageModel) it.next()).setRead(true);
                }
            }
        });
        realm.close();
        this.unreadState.onNext(false);
    }


    public Disposable listenUnreadMessageUpdate(Consumer<Boolean> onNext) {
        // Updates arrive on the Android main thread; the caller disposes the returned Disposable
        // to stop them.
        return this.unreadState.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    public void saveMessage(VlgMessage message) {
        LocalDatabase realm = LocalDatabase.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new MessageModel(message), new ImportFlag[0]);
        realm.commitTransaction();
        realm.close();
        // The flag becomes true for any saved message, without checking that message's read state.
        this.unreadState.onNext(true);
    }
}
