package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.offline.EllipsisFragment;

/**
 * Offline screen without a usable booking: waits for the connection to come back.
 */
public class OfflineFragment extends EllipsisFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.offline_fragment, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }
}
