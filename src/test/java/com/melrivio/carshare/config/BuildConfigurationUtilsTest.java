package com.melrivio.carshare.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melrivio.carshare.backend.CarshareBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ConfigurationResourceShadow.class)
public class BuildConfigurationUtilsTest {

    private CarshareBackend backend;

    @After
    public void tearDown() {
        ConfigurationResourceShadow.reset();
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void bundledFileGivesItsValuesUnderTheirJsonNames() {
        BuildConfigurationUtils.init(RuntimeEnvironment.getApplication());
        Configuration config = BuildConfigurationUtils.getConfiguration();

        assertEquals(3, config.getFeatures().getPinCodeValidation().getMaxCodeInputs());
        assertEquals("", config.getSegment().getApiKey());
        assertEquals("child-seat", config.getFeatures().getAdditionalService().getOptionId());
        assertEquals("http://127.0.0.1:18080/pages/free-minutes", config.getUrls().getFreeMinute());
        assertTrue(config.getUi().getSplashScreenLoader().getVisible());
        assertEquals(0.8f, config.getUi().getSplashScreenLoader().getPosition(), 0.0001f);
        assertTrue(config.getFeatures().getNoInternetScreenEnabled());
        assertFalse(config.getLanviZa().getEnabled());
    }

    @Test
    public void cityStringComesBackForCityAndLanguageElseTheDefault() {
        CityStrings strings = BuildConfigurationUtils.getEmbededCityStrings(RuntimeEnvironment.getApplication());

        assertEquals("Siège enfant", strings.getCityString("van", "fr", "TXT_ADDITIONAL_SERVICE_TITLE", "x"));
        assertEquals("Child seat", strings.getCityString("van", "en", "TXT_ADDITIONAL_SERVICE_TITLE", "x"));
        assertEquals("x", strings.getCityString("van", "de", "TXT_ADDITIONAL_SERVICE_TITLE", "x"));
    }

    @Test
    public void remoteFileIsReadFromTheConfiguredUrlAndAbsentWhileUnset() throws Exception {
        backend = CarshareBackend.start();
        ConfigurationResourceShadow.baseUrl = backend.baseUrl();
        BuildConfigurationUtils.init(RuntimeEnvironment.getApplication());
        assertNull(BuildConfigurationUtils.getRemoteConfiguration());

        backend.appConfiguration = "{\"android\":{\"forceInstall\":true,\"minBuildNumber\":1576780884}}";

        Android android = BuildConfigurationUtils.getRemoteConfiguration().getAndroid();
        assertTrue(android.getForceInstall());
        assertEquals(1576780884, (int) android.getMinBuildNumber());
    }
}
