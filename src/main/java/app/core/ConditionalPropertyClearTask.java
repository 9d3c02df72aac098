/*
 * Sends a conditional user property to the remote service with its value left null, after checking
 * the thread, initialization and the property's name. The run method copies both fields into
 * locals. It stops early when analytics is disabled or the expired event cannot be built.
 * Otherwise it packs the property's fields and the built event into one parcel.
 */
package app.core;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Clears the conditional property.
 *
 */
public final class ConditionalPropertyClearTask implements Runnable {

    /**
     * The conditional property to be cleared.
     */
    public AppMeasurement.ConditionalUserProperty property;
    /**
     * the measurement service
     */
    public MeasurementService service;

    /**
     * create new Runnable
     * @param service the measurement service
     * @param property the user property to be cleared
     */
    public ConditionalPropertyClearTask(MeasurementService service, AppMeasurement.ConditionalUserProperty property) {
        this.service = service;
        this.property = property;
    }

    @Override
    public final void run() {
        MeasurementService service = this.service;
        AppMeasurement.ConditionalUserProperty property = this.property;
        service.checkThread();
        service.checkInitialized();
        // A null property or an empty name throws here rather than reaching the parcel
        // constructors.
        Preconditions.checkNotNull(property);
        Preconditions.checkNotEmpty(property.mName);
        if (!service.analytics.isEnabled()) {
            service.getLog().info.log("Conditional property not cleared since Firebase Analytics is disabled");
            return;
        }
        // The attribute carries only the name, a zero timestamp and null values.
        ParcelRecord userAttributeParcel = new ParcelRecord(property.mName, 0L, null, null);
        EventPayload expiredEvent;
        // If createEvent rejects the expired-event fields with IllegalArgumentException, the task
        // ends without logging or calling the remote service.
        try {
            expiredEvent = service.getUtils().createEvent(property.mExpiredEventName, property.mExpiredEventParams, property.mOrigin, property.mCreationTimestamp);
        } catch (IllegalArgumentException e) {
            return;
        }
        ConditionalPropertyParcel conditionalUserPropertyParcel =
                new ConditionalPropertyParcel(property.mAppId,
                        property.mOrigin, userAttributeParcel,
                        property.mCreationTimestamp,
                        property.mActive,
                        property.mTriggerEventName,
                        null,
                        property.mTriggerTimeout,
                        null,
                        property.mTimeToLive,
                        expiredEvent);
        service.getRemoteService().setConditionalProperty(conditionalUserPropertyParcel);
    }
}
