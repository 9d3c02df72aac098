package app.core;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;

/**
 * Action callback that remembers which journey status the action was sent for.
 */
public abstract class BleActionCallback<T> implements ActionCallback<T> {

    public VlgJourney.JourneyStatus journeyStatus;
}
