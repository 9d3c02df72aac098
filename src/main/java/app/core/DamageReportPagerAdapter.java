package app.core;

import android.support.v4.app.Fragment;

import com.melrivio.carshare.damage.CustomViewPager;
import com.melrivio.carshare.damage.DamageReportFragment;
import com.melrivio.carshare.damage.PictureFragment;
import com.melrivio.carshare.damage.SeverityFragment;

/**
 * The damage editor: severity page, then (once a severity is chosen) the picture and comment page.
 * Both pages share pendingItem, the damage being added.
 */
public class DamageReportPagerAdapter extends PagerAutoScroller implements TabAnimationFragment.Callback, DamageDropListener {

    public final DamageReportFragment host;
    public DamageSavedResult pendingItem;

    public DamageReportPagerAdapter(DamageReportFragment host, CustomViewPager pager, String reportId, String area) {
        super(host.getChildFragmentManager(), pager);
        this.host = host;
        this.pendingItem = new DamageSavedResult(reportId, area);
    }

    @Override
    public Fragment getItem(int position) {
        TabAnimationFragment page = position == 0 ? new SeverityFragment() : new PictureFragment();
        page.callback = this;
        page.pager = pendingItem;
        return page;
    }

    /**
     * Pages made for an earlier damage are replaced.
     */
    @Override
    public int getItemPosition(Object object) {
        return ((TabAnimationFragment) object).pager == pendingItem ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pendingItem != null && pendingItem.getSeverity() != null ? 2 : 1;
    }

    /**
     * Leaves the editor without saving.
     */
    public void closePage() {
        host.onDamageSaved(null);
    }

    /**
     * Starts a new damage for the next time the editor opens.
     */
    public void notifyDamageSaved(String reportId, String area) {
        pendingItem = new DamageSavedResult(reportId, area);
        notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onDamageDropped() {
        closePage();
    }
}
