package com.melrivio.carshare;

import com.lanviza.SessionController;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.config.LanviZa;
import com.melrivio.carshare.sdk.MelrivioSdkApplication;

import app.core.AppInitializer;

/**
 * The application: hands itself to the AppInitializer the launcher runs, and starts the lanviZa
 * session when the bundled configuration enables it.
 */
public class AppApplication extends MelrivioSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.INSTANCE.setApplication(this);

        BuildConfigurationUtils.init(this);
        Configuration configuration = BuildConfigurationUtils.getConfiguration();
        LanviZa lanviZa = configuration != null ? configuration.getLanviZa() : null;
        if (lanviZa != null && Boolean.TRUE.equals(lanviZa.getEnabled())) {
            new SessionController().begin(this, lanviZa.getApiKey());
        }
    }
}
