package com.melrivio.carshare.sdk.model.vlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.swg.SwgBooking;
import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgJourney;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VlgModelsTest {

    @Test
    public void screensSwitchOnTheseOrdinals() {
        assertEquals(Arrays.asList(VlgErrorsEnum.CODE_1000, VlgErrorsEnum.CODE_1001, VlgErrorsEnum.CODE_1002, VlgErrorsEnum.CODE_1003),
                Arrays.asList(VlgErrorsEnum.values()).subList(0, 4));
        assertEquals(18, VlgErrorsEnum.CODE_1261.ordinal());
        assertEquals(22, VlgErrorsEnum.CODE_1291.ordinal());
        assertEquals("[UNKNOWN, NETWORK_ERROR, AUTHENTICATION_ERROR, GUEST, CONNECTED, ON_BOOK, IN_TRIP, ON_STOP_OVER]",
                Arrays.toString(StatesMgr.StateEnum.values()));
        assertEquals(2, VlgJourney.JourneyStatus.IN_TRIP.ordinal());
    }

    @Test
    public void bookingExpiryFollowsTheDeviceClock() {
        // The server's clock is one hour behind the device's: the 15 minutes left are counted
        // from the device's now.
        DateTime serverNow = DateTime.now().minusHours(1);
        SwgJourney wire = new SwgJourney();
        wire.id = "j-1";
        wire.status = SwgJourney.StatusEnum.BOOKED;
        wire.booking = new SwgBooking().maxTripStartDate(serverNow.plusMinutes(15));
        wire.booking.serverDate = serverNow;

        VlgJourney journey = new VlgJourney(wire);

        assertEquals(VlgJourney.JourneyStatus.ON_BOOK, journey.getStatus());
        assertTrue(journey.isOnBooking());
        assertFalse(journey.isInTrip());
        long minutesLeft = (journey.getBookingExpiration().getMillis() - DateTime.now().getMillis()) / 60000;
        assertTrue("minutes left " + minutesLeft, minutesLeft >= 14 && minutesLeft <= 15);
    }

    @Test
    public void pausedJourneyIsStillATrip() {
        SwgExtendedJourney wire = new SwgExtendedJourney();
        wire.id = "j-1";
        wire.status = SwgJourney.StatusEnum.PAUSED;
        wire.canResumeTrip = true;

        VlgJourney journey = new VlgJourney(wire);

        assertEquals(VlgJourney.JourneyStatus.ON_STOP_OVER, journey.getStatus());
        assertTrue(journey.isInTrip());
        assertTrue(journey.getCanResumeTrip());
        assertFalse(journey.getCanEndTrip());
    }

    @Test
    public void energyTypeFromWireValue() {
        assertEquals(VlgEnergyTypeEnum.ELECTRIC, VlgEnergyTypeEnum.fromValue("Electric"));
        assertEquals(3, VlgEnergyTypeEnum.ELECTRIC.ordinal());
        assertEquals(VlgEnergyTypeEnum.UNKNOWN, VlgEnergyTypeEnum.fromValue("Hydrogen"));
    }
}
