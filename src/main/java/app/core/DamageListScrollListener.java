package app.core;

import android.support.v7.widget.RecyclerView;

import com.melrivio.carshare.damage.DamageReportFragment;

/**
 * Activates "add damage" once the list of the area's damage has been seen to its end.
 */
public class DamageListScrollListener extends RecyclerView.OnScrollListener {
    public final DamageReportFragment fragment;

    public DamageListScrollListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.addDamageBtn.setActivated(fragment.noDamageReported || !recyclerView.canScrollVertically(1));
    }
}
