package com.melrivio.carshare.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.config.ClientConfiguration;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test host set-up for the SDK: Retrofit callbacks on the main looper as on a device, the
 * stand-in backend, and the SDK started against it.
 */
public final class SdkTestHost {

    private SdkTestHost() {
    }

    /**
     * Retrofit delivers callbacks on the main thread only when it sees Android's VM; it decides
     * once, when its Platform class is loaded. Load it inside the sandbox with the VM name set.
     */
    public static void mainThreadCallbacks() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, SdkTestHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public static ApiConfiguration apiConfiguration(CarshareBackend backend) {
        String base = backend.baseUrl();
        return new ApiConfiguration.Builder()
                .oauth2ProviderBaseUrl(base + "/identity")
                .guestClientId(CarshareBackend.GUEST_CLIENT)
                .guestClientSecret(CarshareBackend.GUEST_SECRET)
                .guestScope("guest")
                .guestApiBaseUrl(base + "/api/guest")
                .guestApiKey(CarshareBackend.GUEST_KEY)
                .customerClientId(CarshareBackend.CUSTOMER_CLIENT)
                .customerClientSecret(CarshareBackend.CUSTOMER_SECRET)
                .customerScope("customer")
                .customerApiBaseUrl(base + "/api/customer")
                .customerApiKey(CarshareBackend.CUSTOMER_KEY)
                .build();
    }

    /** Default position inside the stand-in's home zone. */
    public static ClientConfiguration clientConfiguration() {
        return new ClientConfiguration.Builder().defaultLat(49.2827).defaultLon(-123.1207).build();
    }

    /** Starts a backend and the SDK against it, and waits for the guest token. */
    public static CarshareBackend startSdk(MelrivioSdkApplication app) throws Exception {
        mainThreadCallbacks();
        CarshareBackend backend = CarshareBackend.start();
        MelrivioSdkManager.getInstance().init(app, apiConfiguration(backend), clientConfiguration());
        await(() -> MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials() != null);
        return backend;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the stand-in backend's known customer in and waits until it is. */
    public static void signInCustomer() {
        Results results = new Results();
        Object answer = results.call(() -> MelrivioSdkManager.Credentials_Mgr.signInAsCustomer(
                CarshareBackend.USER_LOGIN, CarshareBackend.USER_PASSWORD, results.callback()));
        if (!"ok".equals(answer)) {
            throw new AssertionError("sign-in refused: " + answer);
        }
    }

    /** Collects what the SDK's callbacks answer: the result ("ok" for none) or the error. */
    public static class Results {
        public final List<Object> values = new ArrayList<>();

        public <T> ApiCallback<T> callback() {
            return new ApiCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    values.add(result == null ? "ok" : result);
                }

                @Override
                public void onFailure(VlgErrorsEnum error) {
                    values.add(error);
                }
            };
        }

        /** Runs a request and waits for its first answer. */
        public Object call(Runnable request) {
            values.clear();
            request.run();
            await(() -> !values.isEmpty());
            return values.get(0);
        }
    }
}
