package app.core;

import android.view.View;

import com.melrivio.carshare.damage.DamageReportFragment;

/**
 * Toolbar navigation button of the damage report: same as the back key.
 */
public class BackClickListener implements View.OnClickListener {
    public final DamageReportFragment fragment;

    public BackClickListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
