/*
 * Runs the app's one-time startup on a background thread and reports progress and outcome through
 * a BehaviorSubject of Integer. initialize creates the subject and then, on an AsyncTask thread,
 * loads the build and remote configuration. It stops if a forced update is required; otherwise it
 * configures the SDK, analytics, shared selection state and the security provider, and posts
 * initializationCompleted to the main thread. fail ends the subject with an error at most once,
 * and reset clears a finished or failed run so initialize can start again. observeProgress lets a
 * screen watch the subject with a minimum wait and an inactivity timeout.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.VectorEnabledTintResources;
import android.text.TextUtils;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.facebook.stetho.Stetho;
import com.segment.analytics.Analytics;
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration;
import com.melrivio.carshare.AppApplication;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.config.RemoteConfiguration;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.config.ClientConfiguration;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Startup initialization manager for the App
 */
public class AppInitializer {

    /**
     * getInstance returns this shared instance, but the public constructor still allows other
     * instances, each with its own subject and subscriptions.
     */
    public static final AppInitializer INSTANCE = new AppInitializer();

    public AppInitializer() {
    }

    /**
     * This is the first value pushed into a new subject, so observers receive it as soon as they
     * subscribe; reset sets it back to 0.
     */
    public int attempts = 0;

    /**
     * Must be set through setApplication before initialize, because the background task
     * dereferences it straight away.
     */
    public AppApplication application = null;
    /**
     * Stays null until initialize runs. reset, fail and the final SDK start all decide what to do
     * from its terminal state (error or completion).
     */
    public BehaviorSubject<Integer> initSubject = null;
    public Disposable initSubscription = null;
    public Disposable connectivitySubscription = null;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void setApplication(AppApplication application) {
        this.application = application;
    }

    /**
     * Does nothing while a run is live, that is while the subject exists and has neither completed
     * nor errored, so a startup in progress cannot be torn down here. Otherwise it disposes both
     * subscriptions, resets the SDK initializer and clears the subject, so the next initialize
     * builds a fresh one.
     */
    public void reset() {
        if (initSubject == null || initSubject.hasComplete() || initSubject.hasThrowable()) {
            CommonUtil.dispose(initSubscription, connectivitySubscription);
            MelrivioSdkManager.Initializer_Mgr.reset();
            attempts = 0;

            initSubject = null;
            initSubscription = null;
        }
    }

    public void initialize() {
        // A new subject is made only when none exists. After a run has
        // completed or failed, reset must be called before another run can start.
        if (initSubject == null) {
            initSubject = BehaviorSubject.create();
            // BehaviorSubject replays its latest value, so an observer that subscribes later still
            // gets attempts at once.
            initSubject.onNext(attempts);

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // AsyncTask worker threads have no Looper by default; preparing one lets code
                    // on this thread create Handlers without throwing.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }

                    // The label lets the Play services failures below leave the whole setup block
                    // while still reaching listenForConnectivity and the final check.
                    initialization:
                    if (!application.isInitCompleted()) {
                        Stetho.initializeWithDefaults(application);
                        BuildConfigurationUtils.init(application);
                        Configuration configuration = BuildConfigurationUtils.getConfiguration();

                        AppUtils.cityStrings =
                                BuildConfigurationUtils.getEmbededCityStrings(application.getApplicationContext());
                        RemoteConfiguration remoteConfiguration =
                                BuildConfigurationUtils.getRemoteConfiguration();
                        int releaseVersionCode = 1576780883;
                        // A forced update is required only when every link in the remote
                        // configuration is present, forceInstall is true and the remote minimum
                        // build number is greater than releaseVersionCode. If any link is null, or
                        // the minimum is equal or lower, startup continues.
                        if (remoteConfiguration != null
                                && remoteConfiguration.getAndroid() != null
                                && remoteConfiguration.getAndroid().getForceInstall()
                                && remoteConfiguration.getAndroid().getMinBuildNumber() > releaseVersionCode) { // force update
                            // The subject now ends with an error, so the SDK start at the end is
                            // skipped.
                            fail(new Throwable("Need Force Update"));
                        } else {
                            ApiConfiguration apiConfiguration =
                                    new ApiConfiguration.Builder()
                                            .oauth2ProviderBaseUrl(configuration.getApi().getIdentityBaseUrl())
                                            .guestClientId(configuration.getApi().getAnonymousClientId())
                                            .guestClientSecret(configuration.getApi().getAnonymousClientSecret())
                                            .guestScope(configuration.getApi().getAnonymousScope())
                                            .guestApiBaseUrl(configuration.getApi().getAnonymousBaseUrl())
                                            .guestApiKey(configuration.getApi().getAnonymousApiKey())
                                            .customerClientId(configuration.getApi().getSecureClientId())
                                            .customerClientSecret(configuration.getApi().getSecureClientSecret())
                                            .customerScope(configuration.getApi().getSecureScope())
                                            .customerApiBaseUrl(configuration.getApi().getSecureBaseUrl())
                                            .customerApiKey(configuration.getApi().getSecureApiKey())
                                            .build();

                            ClientConfiguration clientConfiguration =
                                    new ClientConfiguration.Builder()
                                            .defaultLat(configuration.getMap().getLatitude())
                                            .defaultLon(configuration.getMap().getLongitude())
                                            .build();

                            application.initSdk(apiConfiguration, clientConfiguration);

                            AppUtils.appContext = application;

                            // Analytics is set up only when a segment section exists and its API
                            // key is non-empty; otherwise no singleton is installed here.
                            if (configuration.getSegment() != null && !TextUtils.isEmpty(configuration.getSegment().getApiKey())) {
                                String apiKey = configuration.getSegment().getApiKey();
                                AppUtils.contextRef = new WeakReference<>(application);
                                Analytics.setSingletonInstance(new Analytics.Builder(application, apiKey)
                                        .use(FirebaseIntegration.FACTORY).build());
                            }

                            // Resets the shared vehicle selection to an empty route named
                            // "NoRoute" with no points or steps, then clears the status store.
                            VehicleSelectionState selectionState = VehicleSelectionState.INSTANCE;
                            selectionState.context = application;
                            RouteInfo.Builder routeBuilder = new RouteInfo.Builder();
                            routeBuilder.name = "NoRoute";
                            routeBuilder.setPoints(new ArrayList<>());
                            routeBuilder.steps = new ArrayList<>();
                            selectionState.route = routeBuilder.build();
                            StatusStore.INSTANCE.reset();


                            AppUtils2.loadFonts(application);

                            VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);

                            // Fails when Google Play services are missing or need an update
                            try {
                                // installIfNeeded throws checked exceptions when Play services are
                                // missing or need updating. Each one becomes a failure with its
                                // own message, and the remaining setup is skipped.
                                ProviderInstaller.installIfNeeded(application);
                            } catch (GooglePlayServicesRepairableException repairable) {
                                fail(new Throwable("Need Google Play Update"));
                                break initialization;
                            } catch (GooglePlayServicesNotAvailableException notAvailable) {
                                fail(new Throwable("Unrecoverable Error"));
                                break initialization;
                            }

                            if (BuildConfigurationUtils.getConfiguration().getFeatures().getParkingEnabled()) {
                                MelrivioSdkManager.Scheduler_Mgr.activeParkingsDetails();
                            }

                            // initializationCompleted runs later on the main thread, so it is not
                            // ordered with the steps that follow on this thread.
                            Handler handler = new Handler(application.getMainLooper());
                            handler.post(() -> application.initializationCompleted());
                        }
                    }

                    // This is reached after every branch, including the failure paths; fail
                    // ignores later offline reports because the subject has already terminated.
                    listenForConnectivity();

                    // Starts the SDK initializer only if nothing above failed, and routes its
                    // progress to a CitiesSubscriber that holds this instance.
                    if (!initSubject.hasThrowable() && !initSubject.hasComplete()) {
                        MelrivioSdkManager.Initializer_Mgr.start();
                        MelrivioSdkManager.Initializer_Mgr.listenProgressUpdate(new CitiesSubscriber(AppInitializer.this));
                    }
                }
            });
        }
    }

    /**
     * Each callback with connection false fails the run when the no-internet screen feature is
     * enabled; a true value is ignored.
     */
    public final void listenForConnectivity() {
        connectivitySubscription =
                MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(connection -> {
                    if (!connection) {
                        if (BuildConfigurationUtils.getConfiguration().getFeatures().getNoInternetScreenEnabled()) {
                            fail(new Throwable("Offline Mode"));
                        }
                    }
                });
    }

    /**
     * The guard lets only the first failure reach observers and drops any later ones. The
     * subscriptions are disposed before the error is emitted.
     */
    public final void fail(Throwable error) {
        if (!(initSubject.hasThrowable() || initSubject.hasComplete())) {
            CommonUtil.dispose(initSubscription, connectivitySubscription);
            initSubject.onError(error);
        }
    }

    /**
     * Returns without subscribing when initialize has not run. ignoreElements passes on only the
     * timer's completion, so the merged stream cannot complete before 3 s: a run that completes
     * after 1 s is reported complete at 3 s. The timeout errors if 15 s pass with no new item.
     * Because the subject replays its latest value on subscription, the first window closes at
     * once and the count restarts from there.
     */
    public void observeProgress(Observer<Integer> observer) {
        if (initSubject == null) {
            return;
        }

        Observable<Long> intervalObservable = Observable.timer(3, TimeUnit.SECONDS);
        Observable<Integer> progressObs = initSubject.observeOn(AndroidSchedulers.mainThread());

        Observable.merge(intervalObservable.ignoreElements().<Integer>toObservable(), progressObs)
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }
}
