package app.core;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;

import java.util.List;

/**
 * Fetches the vehicles available in the city shown on the map (and, when parkings are on, the
 * parkings' occupancy) every ten seconds, while the SDK is started and the map is active.
 */
public class SchedulerManager {
    public static final long TICK_MILLIS = 10000L;
    public static final SchedulerManager instance = new SchedulerManager();
    public Context context;
    public Handler handler;
    public boolean started, active, parkingsDetails, noCity = true;
    public String cityId;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (!started || !active || noCity || cityId == null) {
                return;
            }
            Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            MelrivioSdkManager.Api_Mgr.getAvailableVehicles(cityId, location.getLatitude(), location.getLongitude(), new ApiCallback<List<VlgVehicle>>() {
                @Override
                public void onSuccess(List<VlgVehicle> vehicles) {
                }

                @Override
                public void onFailure(VlgErrorsEnum error) {
                }
            });
            if (parkingsDetails) {
                MelrivioSdkManager.Api_Mgr.getHomeZonesDetails(cityId, new ApiCallback<List<VlgParking>>() {
                    @Override
                    public void onSuccess(List<VlgParking> parkings) {
                    }

                    @Override
                    public void onFailure(VlgErrorsEnum error) {
                    }
                });
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public static SchedulerManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void startScheduler() {
        started = true;
        handler.post(tick);
    }

    public void stopScheduler() {
        started = false;
        handler.removeCallbacks(tick);
    }

    /** The map screen is shown (true) or left (false). */
    public void setActive(boolean active) {
        this.active = active;
        handler.post(tick);
    }

    /** The city shown on the map; noCity when the map shows no city. */
    public void setMapStatus(String cityId, boolean noCity) {
        boolean changed = this.noCity != noCity || cityId == null || !cityId.equals(this.cityId);
        this.cityId = cityId;
        this.noCity = noCity;
        if (changed) {
            handler.post(tick);
        }
    }

    public void activeParkingsDetails() {
        parkingsDetails = true;
    }
}
