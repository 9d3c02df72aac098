/*
 * Rows for high, medium and low severity each have a title, a description and an image, and all of
 * them route to onSeverityClick. The generated SeverityFragment_ViewBinding fills the toolbar
 * fields and attaches those click listeners when onCreateView calls ButterKnife.bind. The started
 * flag and the pager field come from TabAnimationFragment, so a tap only has an effect once the
 * fragment sits in a pager whose item is set.
 */
package com.melrivio.carshare.damage;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

import app.core.AppUtils;
import core.NavigationClickListener;
import app.core.TabAnimationFragment;

/**
 * Damage report step where the user picks a severity. The choice is stored on pager.item, then
 * the tab animation starts.
 */
public class SeverityFragment extends TabAnimationFragment {

  public AppCompatImageView toolbarNavigationBtn;
  public AppCompatTextView toolbarTitleTxt;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.damage_report_severity, container, false);
    // Binding must come before the toolbar setup below, because the two toolbar fields stay null
    // until SeverityFragment_ViewBinding fills them.
    ButterKnife.bind(this, v);
    toolbarNavigationBtn.setImageResource(R.drawable.img_general_back);
    toolbarNavigationBtn.setOnClickListener(new NavigationClickListener(this));
    toolbarTitleTxt.setText(R.string.Report_severity_title);
    return v;
  }

  public void onSeverityClick(View view) {
    // While started is set, taps change nothing: no tracking, no severity change and no
    // second animation.
    if (started) return;
    // Each level lists three ids, so a tap anywhere on a row picks that row's level. For example,
    // tapping medium_severity_description sends the medium analytics event and sets MEDIUM.
    switch (view.getId()) {
      case R.id.high_severity_title:
      case R.id.high_severity_description:
      case R.id.high_severity_img:
        AppUtils.trackWithProperties("damage_report", "dr_severity_high_clicked", null);
        pager.item.setSeverity(VlgReportItem.SeverityEnum.HIGH);
        break;
      case R.id.medium_severity_title:
      case R.id.medium_severity_description:
      case R.id.medium_severity_img:
        AppUtils.trackWithProperties("damage_report", "dr_severity_medium_clicked", null);
        pager.item.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
        break;
      case R.id.low_severity_title:
      case R.id.low_severity_description:
      case R.id.low_severity_img:
        AppUtils.trackWithProperties("damage_report", "dr_severity_low_clicked", null);
        // The low row maps to the LIGHT constant; there is no LOW value in use here.
        pager.item.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
        break;
      default:
        // An id outside the nine listed leaves the item unchanged and does not start the
        // animation.
        return;
    }
    // Reached only after one of the three cases has set a severity.
    startAnimation();
  }
}
