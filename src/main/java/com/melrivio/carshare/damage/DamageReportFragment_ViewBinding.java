/*
 * Connects DamageReportFragment to its layout: the constructor looks up each view by id, casts it
 * and stores it in the fragment's public fields, failing for any required view that is missing. It
 * sends add-button clicks to addDamageClick and, when the layout has an android.R.id.home view,
 * its clicks to onBackPressed. unbind clears those fields and listeners so the fragment no longer
 * holds the views, and it does nothing after the first call.
 */
package com.melrivio.carshare.damage;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.ui.EmptyRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DamageReportFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is what makes a repeat unbind return early.
   */
  private DamageReportFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewAddDamage;

  /**
   * Null when the layout has no home view, which unbind checks.
   */
  private View viewHome;

  public DamageReportFragment_ViewBinding(final DamageReportFragment target, View source) {
    this.target = target;

    // A required lookup throws with this field description when the id is missing or the view has
    // the wrong type.
    target.toolbarNavigationBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
    target.toolbarTitleTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
    target.toolbarSendBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_send_btn, "field 'toolbarSendBtn'", AppCompatTextView.class);
    target.damageReportView = Utils.findRequiredView(source, R.id.damage_report_editor_view, "field 'damageReportView'");
    target.damageReportPager = Utils.findRequiredViewAsType(source, R.id.damage_report_pager, "field 'damageReportPager'", CustomViewPager.class);
    target.damageReportVehicleAreasLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_areas_layout, "field 'damageReportVehicleAreasLayout'", ConstraintLayout.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", AppCompatImageView.class);
    target.emptyReportedListView = Utils.findRequiredView(source, R.id.damage_reported_empty_list_view, "field 'emptyReportedListView'");
    target.loadingRecyclerview = Utils.findRequiredViewAsType(source, R.id.damage_report_loading_recyclerview, "field 'loadingRecyclerview'", ProgressBar.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.damage_report_add_new_damage_btn, "field 'addDamageBtn' and method 'addDamageClick'");
    target.addDamageBtn = Utils.castView(view, R.id.damage_report_add_new_damage_btn, "field 'addDamageBtn'", AppCompatButton.class);
    viewAddDamage = view;
    // The debouncing listener drops rapid repeat clicks before calling addDamageClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addDamageClick();
      }
    });
    target.damageListView = Utils.findRequiredViewAsType(source, R.id.reported_damages_list, "field 'damageListView'", EmptyRecyclerView.class);
    // This lookup is optional, so a layout without a home view gets no back listener.
    view = source.findViewById(android.R.id.home);
    viewHome = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackPressed();
        }
      });
    }
  }

  @Override
  public void unbind() {
    DamageReportFragment target = this.target;
    // A second call finds target already cleared and returns.
    if (target == null) return;
    this.target = null;

    target.toolbarNavigationBtn = null;
    target.toolbarTitleTxt = null;
    target.toolbarSendBtn = null;
    target.damageReportView = null;
    target.damageReportPager = null;
    target.damageReportVehicleAreasLayout = null;
    target.carImg = null;
    target.emptyReportedListView = null;
    target.loadingRecyclerview = null;
    target.addDamageBtn = null;
    target.damageListView = null;

    // This view was found with a required lookup, so it is never null here, unlike viewHome.
    viewAddDamage.setOnClickListener(null);
    viewAddDamage = null;
    if (viewHome != null) {
      viewHome.setOnClickListener(null);
      viewHome = null;
    }
  }
}
