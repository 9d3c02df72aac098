package com.melrivio.carshare.activities;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host set-up: Robolectric has no Google Play services, so the security provider check passes. */
@Implements(ProviderInstaller.class)
public class ProviderInstallerShadow {
    @Implementation
    public static void installIfNeeded(Context context) {
    }
}
