package com.melrivio.carshare.sdk.managers;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The app's state, worked out from the active account and the current journey. The startup load
 * may also set an error state.
 */
public class StatesMgr {

    public enum StateEnum {
        UNKNOWN, NETWORK_ERROR, AUTHENTICATION_ERROR, GUEST, CONNECTED, ON_BOOK, IN_TRIP, ON_STOP_OVER
    }

    public static final StatesMgr instance = new StatesMgr();
    public final BehaviorSubject<StateEnum> stateSubject = BehaviorSubject.createDefault(StateEnum.UNKNOWN);
    public CompositeDisposable subscriptions;

    public static StatesMgr getInstance() {
        return instance;
    }

    public void init() {
    }

    public StateEnum getLastStatus() {
        return stateSubject.getValue();
    }

    public void setState(StateEnum state) {
        stateSubject.onNext(state);
    }

    public Disposable listenStateUpdate(Consumer<StateEnum> consumer) {
        return stateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public void startStatesManager() {
        stopStatesManager();
        subscriptions = new CompositeDisposable();
        subscriptions.add(MelrivioSdkManager.Credentials_Mgr.credentialsSubject.subscribe(new Consumer<VlgCredentials>() {
            @Override
            public void accept(VlgCredentials credentials) {
                update();
            }
        }));
        subscriptions.add(MelrivioSdkManager.Journey_Mgr.journeySubject.subscribe(new Consumer<VlgJourney>() {
            @Override
            public void accept(VlgJourney journey) {
                update();
            }
        }));
    }

    public void stopStatesManager() {
        if (subscriptions != null) {
            subscriptions.dispose();
            subscriptions = null;
        }
    }

    final void update() {
        VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
        switch (journey.getStatus()) {
            case ON_BOOK:
                setState(StateEnum.ON_BOOK);
                break;
            case IN_TRIP:
                setState(StateEnum.IN_TRIP);
                break;
            case ON_STOP_OVER:
                setState(StateEnum.ON_STOP_OVER);
                break;
            default:
                setState(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() ? StateEnum.CONNECTED : StateEnum.GUEST);
        }
    }
}
