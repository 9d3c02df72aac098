package com.melrivio.carshare.config;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import com.melrivio.android.carsharing.vancouver.R;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Host set-up: serves the bundled configuration.json with its stand-in base URL replaced by the
 * running backend's (whose port is chosen at start), and the lanviZa entry switched on when asked.
 */
@Implements(Resources.class)
public class ConfigurationResourceShadow extends ShadowResources {
    public static final String BUNDLED_BASE = "http://127.0.0.1:18080";

    public static volatile String baseUrl = BUNDLED_BASE;
    public static volatile boolean lanvizaEnabled;

    @RealObject
    Resources realResources;

    @Implementation
    protected InputStream openRawResource(int id) throws Resources.NotFoundException {
        InputStream in = reflector(ResourcesReflector.class, realResources).openRawResource(id);
        if (id != R.raw.configuration) {
            return in;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            String json = out.toString("UTF-8").replace(BUNDLED_BASE, baseUrl);
            if (lanvizaEnabled) {
                json = json.replaceFirst("(\"lanviZa\":\\s*\\{\\s*\"enabled\":\\s*)false", "$1true");
            }
            return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void reset() {
        baseUrl = BUNDLED_BASE;
        lanvizaEnabled = false;
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        InputStream openRawResource(int id);
    }
}
