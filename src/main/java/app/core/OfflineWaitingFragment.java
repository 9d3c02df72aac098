/*
 * Fragment that shows the offline waiting-for-network layout and binds its views with ButterKnife;
 * all other behaviour comes from EllipsisFragment.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.offline.EllipsisFragment;

public class OfflineWaitingFragment extends EllipsisFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.offline_connected_waiting_network_fragment, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }
}
