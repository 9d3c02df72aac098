/*
 * When called, looks up the stored app info for appId and returns its app instance id; if no info
 * exists for that id, it logs a warning and returns null.
 */
package app.core;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public String appId;
    public AppService service;

    public AppInstanceIdCallable(AppService service2, String str) {
        this.service = service2;
        this.appId = str;
    }

    @Override
    public final Object call() throws Exception {
        AppInfo find = this.service.getAppInfos().find(this.appId);
        if (find == null) {
            this.service.getLogger().warning.log("App info was null when attempting to get app instance id");
            return null;
        }
        return find.getAppInstanceId();
    }
}
