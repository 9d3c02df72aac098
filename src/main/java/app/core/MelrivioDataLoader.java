/*
 * Drives startup loading as a singleton: start signs in as guest, then fires several loads whose
 * completions are counted through onCitiesLoaded. When user credentials exist, one more user fetch
 * is counted through onUserCallback. Each count recomputes a percentage pushed into
 * progressSubject, and the run ends when notifyError completes or errors that subject. Subscribers
 * attach with listenProgressUpdate. A finished run must be cleared with reset before start can
 * begin another, because start and notifyError act only while the subject has not terminated.
 */
package app.core;

import android.content.Context;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Download startup data from the SDK and seed caches.
 */
public class MelrivioDataLoader {
    public static final MelrivioDataLoader INSTANCE = new MelrivioDataLoader();
    public Context context = null;
    /**
     * sessionReady gates counting until guest sign-in succeeds, userRequested gates user counting,
     * and hasError with authError choose how notifyError ends the run.
     */
    public boolean sessionReady = false, userRequested = false, usingUserCredentials = false, hasError = false, authError = false;
    /**
     * progress holds the last percentage pushed to progressSubject, computed by updateProgress
     * from the two counters.
     */
    public int loadedCount = 0, userCallbackCount = 0, progress = 0;
    public BehaviorSubject<Integer> progressSubject = null;
    public Disposable networkSubscription = null;
    /**
     * Credentials current before guest sign-in, kept so they can be handed back to the SDK when
     * the run ends or the user fetch starts.
     */
    public VlgCredentials credentials = null;

    public static MelrivioDataLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void listenProgressUpdate(Observer<Integer> result) {
        if (this.progressSubject == null) {
            return;
        }
        // The timer's items are dropped, so it only holds the merged stream open: completion
        // reaches the subscriber no sooner than three seconds after subscribing.
        Observable<Long> delay = Observable.timer(3L, TimeUnit.SECONDS);
        Observable<Integer> updates = this.progressSubject.observeOn(AndroidSchedulers.mainThread());
        // The timeout errors when fifteen seconds pass without a progress item, which marks the
        // run failed and ends it through notifyError.
        Observable.merge(delay.ignoreElements().<Integer>toObservable(), updates).timeout(15L, TimeUnit.SECONDS).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                MelrivioDataLoader.this.hasError = true;
                MelrivioDataLoader.this.notifyError();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(result);
    }

    public void reset() {
        // A run still in progress is left untouched; state is cleared only when the subject is
        // missing or already terminated.
        if (this.progressSubject == null || this.progressSubject.hasComplete() || this.progressSubject.hasThrowable()) {
            this.sessionReady = false;
            this.loadedCount = 0;
            this.userRequested = false;
            this.userCallbackCount = 0;
            this.progress = 0;
            this.hasError = false;
            this.usingUserCredentials = false;
            this.progressSubject = null;
            this.credentials = null;
            CommonUtil.dispose(this.networkSubscription);
            this.authError = false;
        }
    }

    public void start() {
        if (this.progressSubject == null || (!this.progressSubject.hasComplete() && !this.progressSubject.hasThrowable())) {
            if (this.progressSubject == null) {
                this.progressSubject = BehaviorSubject.create();
            }
            // Pushing the current percentage gives the behavior subject a value that late
            // subscribers receive at once.
            this.progressSubject.onNext(Integer.valueOf(this.progress));
            this.credentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
            VlgCredentials vlgCredentials = this.credentials;
            // Any credentials other than a client-credentials grant count as a user login, which
            // adds the user fetch and switches progress to six steps.
            boolean z = vlgCredentials != null && vlgCredentials.getGrantType() != VlgCredentials.GRANTTYPE.ClientCredentials;
            this.usingUserCredentials = z;
            CommonUtil.dispose(this.networkSubscription);
            this.networkSubscription = MelrivioSdkManager.Network_Mgr.listenForNetworkErrorNotDebounced(new Consumer<VlgErrorsEnum>() {
                @Override
                public void accept(VlgErrorsEnum vlgErrorsEnum) {
                    // The first three error kinds are network errors, the fourth an authentication error.
                    int ordinal = vlgErrorsEnum.ordinal();
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        if (ordinal == 3) {
                            MelrivioDataLoader.this.authError = true;
                            MelrivioSdkManager.States_Mgr.setState(StatesMgr.StateEnum.AUTHENTICATION_ERROR);
                        }
                    } else {
                        MelrivioSdkManager.States_Mgr.setState(StatesMgr.StateEnum.NETWORK_ERROR);
                    }
                }
            });
            MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new ApiCallback<Void>() {
                @Override
                public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                    vlgErrorsEnum.getValue();
                    MelrivioDataLoader.this.hasError = true;
                    MelrivioDataLoader.this.notifyError();
                }

                @Override
                public void onSuccess(Void voidR) {
                    // Setting this before the loads begin lets their completions publish progress;
                    // completions counted earlier raise loadedCount but publish nothing.
                    MelrivioDataLoader.this.sessionReady = true;
                    MelrivioSdkManager.Api_Mgr.getLayers(new LayersCallback(MelrivioDataLoader.this));
                    MelrivioSdkManager.Api_Mgr.getVehicleModels(new VehicleModelsCallback(MelrivioDataLoader.this));
                    MelrivioSdkManager.Api_Mgr.getVehicleOptions(new IconPrefetchCallback(MelrivioDataLoader.this));
                }
            });
        }
    }

    public final void notifyError() {
        if (this.progressSubject != null && !this.progressSubject.hasThrowable() && !this.progressSubject.hasComplete()) {
            // Saved credentials go back to the SDK before the run ends; they are null here once
            // the user fetch has already restored them.
            if (this.credentials != null) {
                MelrivioSdkManager.Credentials_Mgr.setUserCredentials(this.credentials);
            }
            try {
                // Without an error the run completes; with one it fails as Authentication Error
                // when the error listener saw that kind, otherwise as Connectivity Error.
                if (this.hasError) {
                    if (this.authError) {
                        this.progressSubject.onError(new Throwable("Authentication Error"));
                    } else {
                        this.progressSubject.onError(new Throwable("Connectivity Error"));
                    }
                    return;
                }
                this.progressSubject.onComplete();
            } catch (UndeliverableException ignored) {
            }
        }
    }

    public final void updateProgress() {
        if (this.usingUserCredentials) {
            // With user credentials, 5 loads and 1 user callback give 600 / 6 = 100; a guest with
            // 3 loads gives 300 / 5 = 60. Integer division rounds down, so 1 of 6 shows 16.
            this.progress = ((this.loadedCount + this.userCallbackCount) * 100) / 6;
        } else {
            this.progress = (this.loadedCount * 100) / 5;
        }
        this.progressSubject.onNext(Integer.valueOf(this.progress));
    }

    public final void loadCities() {
        MelrivioSdkManager.Api_Mgr.getCities(new ApiCallback<List<VlgCity>>() {
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                MelrivioDataLoader.onCitiesLoaded(MelrivioDataLoader.this, false);
            }

            @Override
            public void onSuccess(List<VlgCity> list) {
                for (VlgCity city : list) {
                    // Each city's image address is filled with the map-overview icon path and
                    // preloaded into the image cache before the city step counts as done.
                    Glide.with(MelrivioDataLoader.this.context).load((Object) String.format(city.getImagesUrl(), new Object[]{RemoteIconsPathUtils.getMapOverviewIcon(MelrivioDataLoader.this.context)})).preload();
                }
                MelrivioDataLoader.onCitiesLoaded(MelrivioDataLoader.this, true);
            }
        });
    }

    public final void loadHomeZones() {
        MelrivioSdkManager.Api_Mgr.getHomeZones(new ApiCallback<List<VlgHomeZone>>() {
            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                // A failure counts twice because loadCities is never reached, so a total of five
                // can still be reached; success counts once here and once more from loadCities.
                MelrivioDataLoader.onCitiesLoaded(MelrivioDataLoader.this, false);
                MelrivioDataLoader.onCitiesLoaded(MelrivioDataLoader.this, false);
            }

            @Override
            public void onSuccess(List<VlgHomeZone> list) {
                MelrivioDataLoader.onCitiesLoaded(MelrivioDataLoader.this, true);
                MelrivioDataLoader.this.loadCities();
            }
        });
    }

    public static void onCitiesLoaded(MelrivioDataLoader vulogapi, boolean isOk) {
        vulogapi.loadedCount++;
        if (vulogapi.sessionReady) {
            if (!isOk) {
                vulogapi.hasError = true;
            }
            vulogapi.updateProgress();
            // Only the fifth completion ends the load phase: failed or guest-only runs finish
            // here, while user runs restore their credentials and fetch the user.
            if (vulogapi.loadedCount != 5) {
                return;
            }
            if (vulogapi.hasError || !vulogapi.usingUserCredentials) {
                vulogapi.notifyError();
                return;
            }
            MelrivioSdkManager.Credentials_Mgr.setUserCredentials(vulogapi.credentials);
            // Clearing the field keeps notifyError from restoring the credentials a second time.
            vulogapi.credentials = null;
            vulogapi.userRequested = true;
            MelrivioSdkManager.Api_Mgr.getUser(new UserFetchCallback(vulogapi));
        }
    }

    public static void onUserCallback(MelrivioDataLoader vulogapi, boolean isOk) {
        vulogapi.userCallbackCount++;
        if (vulogapi.userRequested) {
            if (!isOk) {
                vulogapi.hasError = true;
            }
            vulogapi.updateProgress();
            // The single user callback ends the run, which reaches 100 percent when all five loads
            // were counted.
            if (vulogapi.userCallbackCount != 1) {
                return;
            }
            vulogapi.notifyError();
        }
    }
}
