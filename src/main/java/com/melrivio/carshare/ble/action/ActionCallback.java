package com.melrivio.carshare.ble.action;

import com.melrivio.carshare.ble.model.VlgErrorsEnum;

/**
 * Result of an action sent to the vehicle's Bluetooth box.
 */
public interface ActionCallback<T> {

    void onSuccess(T result);

    void onFailure(VlgErrorsEnum error);
}
