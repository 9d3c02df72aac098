package app.core;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The signed-in user's current journey and its vehicle. While started, the journey is fetched
 * again every ten seconds.
 */
public class JourneyManager {
    public static final long POLL_MILLIS = 10000L;
    public static final JourneyManager instance = new JourneyManager();
    public final BehaviorSubject<VlgJourney> journeySubject = BehaviorSubject.createDefault(new VlgJourney());
    public volatile VlgVehicle journeyVehicle;
    public Handler handler;
    public boolean started;

    public final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
                Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                MelrivioSdkManager.Api_Mgr.getCurrentJourney(location.getLatitude(), location.getLongitude(), new ApiCallback<VlgJourney>() {
                    @Override
                    public void onSuccess(VlgJourney journey) {
                    }

                    @Override
                    public void onFailure(VlgErrorsEnum error) {
                    }
                });
            }
            handler.postDelayed(this, POLL_MILLIS);
        }
    };

    public static JourneyManager getInstance() {
        return instance;
    }

    public void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public VlgJourney getJourney() {
        return journeySubject.getValue();
    }

    public VlgVehicle getJourneyVehicle() {
        return journeyVehicle;
    }

    /**
     * Keeps the journey. An empty one drops the vehicle; otherwise the vehicle is taken from the
     * available list at once and then fetched; the journey is published when the vehicle is known.
     */
    public void storeJourney(final VlgJourney journey) {
        if (journey.isEmpty()) {
            journeyVehicle = null;
            journeySubject.onNext(journey);
            return;
        }
        if (journeyVehicle == null || !journeyVehicle.getId().equals(journey.getVehicleId())) {
            journeyVehicle = MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicleFromId(journey.getVehicleId());
        }
        Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
        MelrivioSdkManager.Api_Mgr.getJourneyVehicleDetails(location.getLatitude(), location.getLongitude(), new ApiCallback<VlgVehicle>() {
            @Override
            public void onSuccess(VlgVehicle vehicle) {
                if (vehicle != null) {
                    journeyVehicle = vehicle;
                }
                journeySubject.onNext(journey);
            }

            @Override
            public void onFailure(VlgErrorsEnum error) {
                journeySubject.onNext(journey);
            }
        });
    }

    public Disposable listenJourneyUpdate(Consumer<VlgJourney> consumer) {
        return journeySubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public void startJourneyManager() {
        if (started) {
            return;
        }
        started = true;
        handler.post(poll);
    }

    public void stopJourneyManager() {
        started = false;
        handler.removeCallbacks(poll);
    }
}
