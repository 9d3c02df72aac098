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

import app.core.ClickListener;
import app.core.ViewBinder;

/**
 * Assigns DamageReportFragment's views by id. The required lookups fail if a view is missing or
 * has another type, so the layout must contain every one of them.
 */
public class DamageReportFragment_ViewBinding implements Unbinder {
  public DamageReportFragment_ViewBinding(final DamageReportFragment target, View source) {
    target.toolbarNavigationBtn = ViewBinder.findRequiredViewAsType(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
    target.toolbarTitleTxt = ViewBinder.findRequiredViewAsType(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
    target.toolbarSendBtn = ViewBinder.findRequiredViewAsType(source, R.id.toolbar_send_btn, "field 'toolbarSendBtn'", AppCompatTextView.class);
    target.damageReportView = ViewBinder.findRequiredView(source, R.id.damage_report_editor_view, "field 'damageReportView'");
    target.damageReportPager = ViewBinder.findRequiredViewAsType(source, R.id.damage_report_pager, "field 'damageReportPager'", CustomViewPager.class);
    target.damageReportVehicleAreasLayout = ViewBinder.findRequiredViewAsType(source, R.id.vehicle_areas_layout, "field 'damageReportVehicleAreasLayout'", ConstraintLayout.class);
    target.carImg = ViewBinder.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", AppCompatImageView.class);
    target.emptyReportedListView = ViewBinder.findRequiredView(source, R.id.damage_reported_empty_list_view, "field 'emptyReportedListView'");
    target.loadingRecyclerview = ViewBinder.findRequiredViewAsType(source, R.id.damage_report_loading_recyclerview, "field 'loadingRecyclerview'", ProgressBar.class);
    View view;
    // The add button is fetched once, then both stored in the field and given the click handler
    // that calls addDamageClick.
    view = ViewBinder.findRequiredView(source, R.id.damage_report_add_new_damage_btn, "field 'addDamageBtn' and method 'addDamageClick'");
    target.addDamageBtn = ViewBinder.castRequiredView(view, R.id.damage_report_add_new_damage_btn, "field 'addDamageBtn'", AppCompatButton.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.addDamageClick();
      }
    });
    target.damageListView = ViewBinder.findRequiredViewAsType(source, R.id.reported_damages_list, "field 'damageListView'", EmptyRecyclerView.class);
    // android.R.id.home is optional here. It is wired to onBackPressed only if the layout contains
    // it.
    view = source.findViewById(android.R.id.home);
    if (view != null) {
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackPressed();
        }
      });
    }
  }

  @Override
  public void unbind() {
  }
}
