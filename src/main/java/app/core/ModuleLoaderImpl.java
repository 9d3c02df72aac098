package app.core;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Adapter that forwards to DynamiteModule, so callers depend only on ModuleLoader.
 */
public final class ModuleLoaderImpl implements ModuleLoader {
    
    @Override
    public final int getLocalVersion(Context context, String moduleId) {
        return DynamiteModule.a(context, moduleId);
    }
    
    /**
     * DynamiteModule.zzc propagates unchanged to the caller.
     */
    @Override
    public final int getVersion(Context context, String moduleId, boolean canLoadAsDynamicModule) throws DynamiteModule.zzc {
        return DynamiteModule.a(context, moduleId, canLoadAsDynamicModule);
    }
}
