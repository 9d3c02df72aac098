package com.melrivio.carshare.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.JsonObject;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.ProviderInstallerShadow;
import com.melrivio.carshare.config.ConfigurationResourceShadow;
import com.melrivio.carshare.map.MapFragment;
import com.melrivio.carshare.sat.SATDatePageFragment;
import com.melrivio.carshare.sat.SATSummaryPageFragment;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.core.GeoCoordinate;

/**
 * Schedule a trip from the map of the started app: the place under the camera, then an address
 * picked from the search, a date, the summary, and the booking sent to the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ConfigurationResourceShadow.class, ProviderInstallerShadow.class})
public class BottomSheetScheduleTripFragmentTest {

    SheetsHost host;

    @Before
    public void start() throws Exception {
        host = SheetsHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    static <T> T page(BottomSheetScheduleTripFragment sheet, Class<T> type) {
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) {
                return type.cast(f);
            }
        }
        return null;
    }

    static DateTime chosen(SATDatePageFragment datePage, int day) {
        datePage.dateTimePicker.datePicker.setValue(day);
        return datePage.dateTimePicker.getSelectedDateTime();
    }

    @Test
    public void aTripAtThePickedPlaceAndAReservableDateReachesTheStandIn() throws Exception {
        FragmentManager fm = host.activity.getSupportFragmentManager();
        ((MapFragment) fm.findFragmentById(R.id.hosted_content)).onScheduleTripClicked();
        SheetsHost.awaitWithClock(() -> fm.findFragmentByTag("bottom_sat") != null);
        BottomSheetScheduleTripFragment sheet = (BottomSheetScheduleTripFragment) fm.findFragmentByTag("bottom_sat");
        SheetsHost.awaitWithClock(() -> sheet.originPoint != null && "Granville Street".equals(sheet.originAddress));

        // an address picked from the search list: the camera goes there, and once it is idle the
        // origin follows it
        sheet.originTextView.setText("Robson");
        SheetsHost.awaitWithClock(() -> sheet.addressesAdapter.getItemCount() == 1);
        sheet.addressesRecyclerView.measure(0, 0);
        sheet.addressesRecyclerView.layout(0, 0, 1000, 1000);
        sheet.addressesRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        GeoCoordinate robson = new GeoCoordinate(49.2850, -123.1250);
        SheetsHost.awaitWithClock(() -> robson.equals(sheet.originPoint) && "Robson Street".equals(sheet.originAddress));

        sheet.scheduleText.performClick();
        SheetsHost.awaitWithClock(() -> page(sheet, SATDatePageFragment.class) != null
                && page(sheet, SATDatePageFragment.class).dateTimePicker.datePicker != null);
        SATDatePageFragment datePage = page(sheet, SATDatePageFragment.class);
        int earliest = datePage.dateTimePicker.datePicker.getValue();

        // the day before the earliest reservable one is refused: the wizard stays on the date page
        datePage.dateTimePicker.datePicker.setValue(earliest - 1);
        datePage.scheduledTripConfirmDateBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sheet.viewPager.getCurrentItem());
        assertTrue(datePage.helper.date.isBefore(chosen(datePage, earliest)));

        DateTime chosen = chosen(datePage, earliest + 1);
        datePage.scheduledTripConfirmDateBtn.performClick();
        // the host draws no frames: computeScroll lets the pager's settling scroll finish
        SheetsHost.awaitWithClock(() -> {
            sheet.viewPager.computeScroll();
            return sheet.viewPager.getCurrentItem() == 1 && page(sheet, SATSummaryPageFragment.class) != null
                    && page(sheet, SATSummaryPageFragment.class).scheduledTripConfirmSummaryBtn != null;
        });

        page(sheet, SATSummaryPageFragment.class).scheduledTripConfirmSummaryBtn.performClick();
        SheetsHost.awaitWithClock(() -> fm.findFragmentByTag("schedule_trip_success_dlg") != null);

        List<JsonObject> schedules = host.backend.tripSchedules();
        assertEquals(1, schedules.size());
        String sent = schedules.get(0).get("startDate").getAsString();
        assertTrue(sent, sent.endsWith("Z"));
        assertEquals(chosen.getMillis(), new DateTime(sent).getMillis());
        assertEquals(500, schedules.get(0).get("radius").getAsInt());
        assertEquals(robson.latitude, schedules.get(0).get("latitude").getAsDouble(), 1e-9);
    }
}
