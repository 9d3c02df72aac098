package app.core;

import android.support.v4.app.Fragment;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.damage.CustomViewPager;
import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment;
import com.melrivio.carshare.sat.SATDatePageFragment;
import com.melrivio.carshare.sat.SATSummaryPageFragment;

import org.joda.time.DateTime;

/**
 * The two pages of the schedule-a-trip wizard (date, summary) over the sheet's child fragments.
 * Both pages share pendingItem, which the sheet books when the summary is confirmed.
 */
public class SlideAdapter extends PagerAutoScroller implements ReservationFragment.Listener {
    public BottomSheetScheduleTripFragment callback;
    public final BottomSheetScheduleTripFragment dialog;
    public SatItem pendingItem;

    public SlideAdapter(BottomSheetScheduleTripFragment sheet, CustomViewPager viewPager) {
        super(sheet.getChildFragmentManager(), viewPager);
        this.callback = sheet;
        this.dialog = sheet;
        this.pendingItem = newItem();
    }

    public static SatItem newItem() {
        SatItem item = new SatItem();
        item.radius = BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getRadius();
        return item;
    }

    public void setOrigin(LatLng latLng, String address) {
        if (pendingItem == null) {
            pendingItem = newItem();
        }
        pendingItem.latlng = latLng;
        pendingItem.address = address;
    }

    @Override
    public void onDateTimeChosen(DateTime dateTime) {
        if (pendingItem != null) {
            pendingItem.setDate(dateTime);
        }
    }

    @Override
    public Fragment getItem(int position) {
        ReservationFragment page = position == 0 ? new SATDatePageFragment() : new SATSummaryPageFragment();
        page.helper = pendingItem;
        page.listener = this;
        return page;
    }

    /**
     * Pages are rebuilt on every data change, so the summary shows the date picked on the first page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
