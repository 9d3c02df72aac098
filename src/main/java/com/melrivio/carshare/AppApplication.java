package com.melrivio.carshare;

import com.melrivio.carshare.sdk.MelrivioSdkApplication;

import app.core.AppInitializer;

/**
 * The application: hands itself to the AppInitializer the launcher runs.
 */
public class AppApplication extends MelrivioSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.INSTANCE.setApplication(this);
    }
}
