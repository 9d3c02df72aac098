package com.lanviza.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionsParserTest {

    @Test
    public void parsesTheServerOptionList() {
        Options options = new OptionsParser().parse("logcat,video,shake,session-length=10m,data-only-wifi".split(","));
        assertTrue(options.isLogcatEnabled());
        assertTrue(options.isVideoEnabled());
        assertTrue(options.isShakeEnabled());
        assertTrue(options.isVideoOnlyWifiEnabled());
        assertEquals(600000, options.getSessionLengthCap());
        assertFalse(options.isBatteryEnabled());
    }
}
