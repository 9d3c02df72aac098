package com.melrivio.carshare.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in and tokens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelrivioSdkApplication.class)
public class MelrivioSdkManagerTest {

    CarshareBackend backend;
    final List<Object> results = new ArrayList<>();

    final ApiCallback<Void> callback = new ApiCallback<Void>() {
        @Override
        public void onSuccess(Void result) {
            results.add("ok");
        }

        @Override
        public void onFailure(VlgErrorsEnum error) {
            results.add(error);
        }
    };

    @Before
    public void startSdk() throws Exception {
        backend = SdkTestHost.startSdk((MelrivioSdkApplication) RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void initStoresAGuestToken() {
        VlgCredentials credentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
        assertEquals(VlgCredentials.GRANTTYPE.ClientCredentials, credentials.getGrantType());
        assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
    }

    @Test
    public void knownCustomerSignsIn() throws Exception {
        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(CarshareBackend.USER_LOGIN, CarshareBackend.USER_PASSWORD, callback);
        SdkTestHost.await(() -> !results.isEmpty());
        assertEquals("ok", results.get(0));
        assertTrue(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
        assertEquals(CarshareBackend.USER_LOGIN, MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin());
    }

    @Test
    public void wrongPasswordFailsAsUnauthorized() throws Exception {
        MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(CarshareBackend.USER_LOGIN, "wrong", callback);
        SdkTestHost.await(() -> !results.isEmpty());
        assertEquals(VlgErrorsEnum.CODE_1102, results.get(0));
        assertFalse(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser());
    }
}
