package com.melrivio.carshare.sdk.api;

import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * Result of an SDK call: exactly one of the two methods is called.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onFailure(VlgErrorsEnum error);
}
