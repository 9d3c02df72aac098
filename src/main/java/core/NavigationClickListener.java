package core;

import android.view.View;

import com.melrivio.carshare.damage.SeverityFragment;

import app.core.DamageReportPagerAdapter;

/**
 * Back button of the severity page: closes the damage editor.
 */
public class NavigationClickListener implements View.OnClickListener {
    public final SeverityFragment fragment;

    public NavigationClickListener(SeverityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((DamageReportPagerAdapter) fragment.callback).closePage();
    }
}
