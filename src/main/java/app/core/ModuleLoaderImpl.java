package app.core;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Adapter that forwards to DynamiteModule, so callers depend only on DynamiteModule.VersionPolicy.zza.
 */
public final class ModuleLoaderImpl implements DynamiteModule.VersionPolicy.zza {
    
    @Override
    public final int getLocalVersion(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }
    
    /**
     * DynamiteModule.LoadingException propagates unchanged to the caller.
     */
    @Override
    public final int zza(Context context, String moduleId, boolean canLoadAsDynamicModule) throws DynamiteModule.LoadingException {
        return DynamiteModule.zza(context, moduleId, canLoadAsDynamicModule);
    }
}
