/*
 * Abstract API call typed to a Status result, passing its callbacks to the base.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public abstract class StatusApiResult extends BaseApiCalls.ApiCall<Status> {
    public StatusApiResult(ClientCallbacks abi) {
        super(abi);
    }
}
