package app.core;

import android.os.Parcelable;

/**
 * Compile-only stand-in for the measurement service's internal event-parameters parcel, used only
 * by the unreached GA cluster of app.core (copies of Google measurement-service internals):
 * EventCreator. Members are the ones those files use; nothing in the app reaches it.
 */
public class EventParams {
  public static final Parcelable.Creator<EventParams> CREATOR = null;
}
