package com.melrivio.carshare.sdk.model.vlg;

import android.text.TextUtils;

import com.melrivio.carshare.sdk.model.swg.SwgBooking;
import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleKey;

import org.joda.time.DateTime;

/**
 * The user's journey: a booking, then a trip that may be paused. An empty journey (no id) means
 * there is none.
 */
public class VlgJourney {

    /**
     * MainActivity treats ordinals 2 and 3 as "in trip", so the order must stay.
     */
    public enum JourneyStatus {
        NONE, ON_BOOK, IN_TRIP, ON_STOP_OVER
    }

    public String id = null;
    public String vehicleId = null;
    public JourneyStatus status = JourneyStatus.NONE;
    public Double lat = null;
    public Double lon = null;
    public DateTime bookingExpiration = null;
    public boolean inRange = false;
    public boolean inZone = true;
    public boolean engineOn = false;
    public boolean canStartTrip = false;
    public boolean canEndTrip = false;
    public boolean canPauseTrip = false;
    public boolean canResumeTrip = false;
    public boolean canCancelBooking = false;
    public String bleToken = null;
    public String bleSessionKey = null;
    public String bleDeviceName = null;

    public VlgJourney() {
    }

    public VlgJourney(SwgJourney journey) {
        this.id = journey.getId();
        this.vehicleId = journey.getVehicleId();
        this.status = toStatus(journey.getStatus());
        SwgBooking booking = journey.getBooking();
        if (booking != null) {
            this.inRange = Boolean.TRUE.equals(booking.getIsVehicleInRange());
            DateTime maxStart = booking.getMaxTripStartDate();
            if (maxStart != null) {
                // The server's clock may differ from the device's: the expiry is moved by the
                // difference so the countdown is right on this device.
                DateTime serverDate = booking.getServerDate();
                long skew = serverDate == null ? 0 : DateTime.now().getMillis() - serverDate.getMillis();
                this.bookingExpiration = maxStart.plus(skew);
            }
        }
        SwgVehicleKey key = journey.getVehicleKey();
        if (key != null) {
            this.bleToken = key.getToken();
            this.bleSessionKey = key.getSessionKey();
            this.bleDeviceName = key.getDeviceName();
        }
        // A plain journey (booking or trip start) carries no flags: the actions its status allows.
        this.canStartTrip = status == JourneyStatus.ON_BOOK;
        this.canCancelBooking = status == JourneyStatus.ON_BOOK;
        this.canPauseTrip = status == JourneyStatus.IN_TRIP;
        this.canEndTrip = status == JourneyStatus.IN_TRIP || status == JourneyStatus.ON_STOP_OVER;
        this.canResumeTrip = status == JourneyStatus.ON_STOP_OVER;
    }

    public VlgJourney(SwgExtendedJourney journey) {
        this((SwgJourney) journey);
        this.lat = journey.getLatitude();
        this.lon = journey.getLongitude();
        this.inZone = !Boolean.FALSE.equals(journey.getIsInZone());
        this.engineOn = Boolean.TRUE.equals(journey.getEngineOn());
        this.canStartTrip = Boolean.TRUE.equals(journey.getCanStartTrip());
        this.canEndTrip = Boolean.TRUE.equals(journey.getCanEndTrip());
        this.canPauseTrip = Boolean.TRUE.equals(journey.getCanPauseTrip());
        this.canResumeTrip = Boolean.TRUE.equals(journey.getCanResumeTrip());
        this.canCancelBooking = Boolean.TRUE.equals(journey.getCanCancelBooking());
    }

    public static JourneyStatus toStatus(SwgJourney.StatusEnum status) {
        if (status == null) {
            return JourneyStatus.NONE;
        }
        switch (status) {
            case BOOKED:
                return JourneyStatus.ON_BOOK;
            case IN_TRIP:
                return JourneyStatus.IN_TRIP;
            case PAUSED:
                return JourneyStatus.ON_STOP_OVER;
            default:
                return JourneyStatus.NONE;
        }
    }

    public String getId() {
        return id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public JourneyStatus getStatus() {
        return status;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public DateTime getBookingExpiration() {
        return bookingExpiration;
    }

    public boolean getCanStartTrip() {
        return canStartTrip;
    }

    public boolean getCanEndTrip() {
        return canEndTrip;
    }

    public boolean getCanPauseTrip() {
        return canPauseTrip;
    }

    public boolean getCanResumeTrip() {
        return canResumeTrip;
    }

    public boolean getCanCancelBooking() {
        return canCancelBooking;
    }

    public boolean isInZone() {
        return inZone;
    }

    public boolean isInRange() {
        return inRange;
    }

    public boolean isEngineOn() {
        return engineOn;
    }

    public String getBleToken() {
        return bleToken;
    }

    public String getBleSessionKey() {
        return bleSessionKey;
    }

    public String getBleDeviceName() {
        return bleDeviceName;
    }

    public boolean isBleEmpty() {
        return TextUtils.isEmpty(bleToken) || TextUtils.isEmpty(bleSessionKey) || TextUtils.isEmpty(bleDeviceName);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(id);
    }

    public boolean isOnBooking() {
        return status == JourneyStatus.ON_BOOK;
    }

    /**
     * A paused trip is still a trip.
     */
    public boolean isInTrip() {
        return status == JourneyStatus.IN_TRIP || status == JourneyStatus.ON_STOP_OVER;
    }
}
