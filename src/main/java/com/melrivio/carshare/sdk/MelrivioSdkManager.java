/*
 * Holds process-wide singletons for the SDK's managers and runs their one-time setup.
 * MelrivioSdkApplication.initSdk calls init, which skips a process whose name contains ":lost".
 * Otherwise it configures auth base URLs, shared preferences and the local database before
 * initializing each manager. The database step opens a probe instance to check it is readable and,
 * on failure, deletes the file and installs a fresh configuration. Other code reaches managers
 * through the static fields, which are filled when the class is first loaded.
 */
package com.melrivio.carshare.sdk;

import android.app.ActivityManager;
import android.content.Context;

import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.config.ClientConfiguration;
import com.melrivio.carshare.sdk.managers.StatesMgr;

import app.core.AppUtils;
import app.core.BaseRealmContext;
import app.core.CityRepository;
import app.core.CredentialsManager;
import app.core.DatabaseConfiguration;
import app.core.HomeZonesManager;
import app.core.JourneyManager;
import app.core.LocalDatabase;
import app.core.LocationProvider;
import app.core.MelrivioAuthClient;
import app.core.MelrivioDataLoader;
import app.core.MessageRepository;
import app.core.NetworkManager;
import app.core.ParkingsManager;
import app.core.PricingManager;
import app.core.SchedulerManager;
import app.core.VehicleFilterManager;
import app.core.VehicleModelMigration;
import app.core.VehiclesManager;

import core.CarshareApi;

public class MelrivioSdkManager {

    /**
     * Created lazily by getInstance on first call and reused afterwards.
     */
    public static MelrivioSdkManager instance = null;
    public static MelrivioDataLoader Initializer_Mgr = MelrivioDataLoader.getInstance();
    public static LocationProvider Locator_Mgr = LocationProvider.getInstance();
    public static NetworkManager Network_Mgr = NetworkManager.getInstance();
    public static MessageRepository Messages_Mgr = MessageRepository.getInstance();
    public static VehiclesManager Vehicles_Mgr = VehiclesManager.getInstance();
    public static ParkingsManager Parkings_Mgr = ParkingsManager.getInstance();
    public static HomeZonesManager HomeZones_Mgr = HomeZonesManager.getInstance();
    public static CredentialsManager Credentials_Mgr = CredentialsManager.getInstance();
    public static JourneyManager Journey_Mgr = JourneyManager.getInstance();
    public static StatesMgr States_Mgr = StatesMgr.getInstance();
    public static CarshareApi Api_Mgr = CarshareApi.getInstance();
    public static SchedulerManager Scheduler_Mgr = SchedulerManager.getInstance();
    public static VehicleFilterManager VehiclesFilter_Mgr = VehicleFilterManager.getInstance();
    public static BluetoothMgr Bluetooth_Mgr = BluetoothMgr.getInstance();
    public static CityRepository Cities_Mgr = CityRepository.getInstance();
    public static PricingManager Pricing_Mgr = PricingManager.getInstance();

    /**
     * Application context, set by init only after the process check passes; it stays null in a
     * skipped process.
     */
    public Context context;

    public static MelrivioSdkManager getInstance() {
        if (instance == null) {
            instance = new MelrivioSdkManager();
        }
        return instance;
    }

    public void init(MelrivioSdkApplication app, final ApiConfiguration apiConfiguration, final ClientConfiguration clientConfiguration) {

        String processName = "";
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid; with no match processName stays empty and
        // setup continues.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (android.os.Process.myPid() == processInfo.pid) {
                processName = processInfo.processName;
                break;
            }
        }

        // A process whose name contains ":lost" gets no context, database or manager setup.
        if(processName.contains(":lost")) {
            return;
        }

        context = app.getApplicationContext();

        MelrivioAuthClient.apiConfiguration = apiConfiguration;
        // A "/" is appended to each base URL, as Retrofit resolves relative endpoint paths against
        // a base ending in a slash.
        MelrivioAuthClient.guestBaseUrl = apiConfiguration.getGuestApiBaseUrl() + "/";
        MelrivioAuthClient.customerBaseUrl = apiConfiguration.getCustomerApiBaseUrl() + "/";
        MelrivioAuthClient.defaultApiUrl = apiConfiguration.getOauth2ProviderBaseUrl() + "/";

        // Init shared preferences
        AppUtils.preferences = context.getSharedPreferences("melrivio_sdk_prefs", Context.MODE_PRIVATE);

        // Init Database
        LocalDatabase.init(context);
        DatabaseConfiguration configuration = createRealmConfiguration();
        LocalDatabase.setConfiguration(configuration);
        // Try to load database to check if is readable
        LocalDatabase database = null;
        try {
            // Opening the default instance tests that the stored file can be read with the current
            // configuration; the instance is closed right after.
            database = LocalDatabase.getDefaultInstance();
        } catch (Exception e) {
            // Database is not readable, delete and recreate
            BaseRealmContext.deleteRealm(configuration);
            LocalDatabase.setConfiguration(createRealmConfiguration());
        }
        if (database != null) {
            database.close();
        }

        // Managers are initialized only after preferences and the database are ready; location
        // receives the client's default latitude and longitude.
        Locator_Mgr.init(context, clientConfiguration.getDefaultLat(), clientConfiguration.getDefaultLon());
        Network_Mgr.init(context);
        Messages_Mgr.init();
        Vehicles_Mgr.init();
        Parkings_Mgr.init();
        HomeZones_Mgr.init();
        Journey_Mgr.init();
        States_Mgr.init();
        Api_Mgr.init();
        Scheduler_Mgr.init(context);
        Credentials_Mgr.init();
        VehiclesFilter_Mgr.init();
        Cities_Mgr.init();
        Initializer_Mgr.init(context);
        Bluetooth_Mgr.init(context);
        Pricing_Mgr.init();

        // Save last run version code
        if(1 != AppUtils.preferences.getInt("sdk_version_code", -1)) {
            AppUtils.preferences.edit().putInt("sdk_version_code", 1).apply();
        }
    }

    public final DatabaseConfiguration createRealmConfiguration() {
        DatabaseConfiguration.Builder builder = new DatabaseConfiguration.Builder(BaseRealmContext.applicationContext);
        // Uses schema version 3 with VehicleModelMigration. The guard below throws
        // IllegalStateException when the builder already carries a non-empty asset file path,
        // before deleteIfMigrationNeeded is enabled.
        builder.schemaVersion = 3L;
        builder.migration = new VehicleModelMigration();
        String assetFilePath = builder.assetFilePath;
        if (assetFilePath != null && assetFilePath.length() != 0) {
            throw new IllegalStateException("Realm cannot clear its schema when previously configured to use an asset file by calling assetFile().");
        }
        builder.deleteIfMigrationNeeded = true;

        return builder.build();
    }

}
