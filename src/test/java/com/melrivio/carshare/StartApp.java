package com.melrivio.carshare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mapbox.mapboxsdk.LibraryLoader;
import com.melrivio.carshare.activities.ProviderInstallerShadow;
import com.melrivio.carshare.activities.SplashScreenActivity;
import com.melrivio.carshare.backend.CarshareBackend;
import com.melrivio.carshare.config.ConfigurationResourceShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (host side, no assertions): starts the stand-in backend, launches the app from
 * its launcher with the manifest's Application under Robolectric and follows it to the first screen
 * after the splash, printing each screen reached. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        CarshareBackend backend = CarshareBackend.start();
        System.out.println("[start] backend stand-in on " + backend.baseUrl());
        ConfigurationResourceShadow.baseUrl = backend.baseUrl();
        // Mapbox's native library can't load on the host; its natives stay inert.
        LibraryLoader.setLibraryLoader(new LibraryLoader() {
            @Override
            public void load(String name) {
            }
        });
        try {
            System.out.println("[start] application " + RuntimeEnvironment.getApplication().getClass().getName());
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            printScreen(splash);
            Intent next = null;
            for (int i = 0; i < 600 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(50);
                }
            }
            if (next == null) {
                System.out.println("[start] the splash opened no other screen");
                printScreen(splash);
                return;
            }
            Class<? extends Activity> nextClass =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(nextClass, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            printScreen(screen);
        } finally {
            backend.stop();
        }
    }

    private static void printScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        List<String> fragments = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments.add(fragment.getClass().getSimpleName() + (fragment.getTag() != null ? "(" + fragment.getTag() + ")" : ""));
            }
        }
        System.out.println("[start] screen " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "") + " texts " + texts + " fragments " + fragments);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
