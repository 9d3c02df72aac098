/*
 * Generated ButterKnife binding for SeverityFragment, created when the fragment calls
 * ButterKnife.bind on its inflated layout. It fills the two toolbar fields, then gives every
 * severity title, description and image its own click listener. Each listener passes the tapped
 * view through to onSeverityClick, which uses the view's id to tell the rows apart. The order of
 * lookups does not matter, but each id must exist in damage_report_severity, or construction
 * fails.
 */
package com.melrivio.carshare.damage;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeverityFragment_ViewBinding implements Unbinder {
  public SeverityFragment_ViewBinding(final SeverityFragment target, View source) {
    // findRequiredViewAsType throws if the id is absent or the view is not the requested type. The
    // quoted text names the field in that error.
    target.toolbarNavigationBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
    target.toolbarTitleTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
    View view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicks, so
    // a fast double tap reaches onSeverityClick once.
    view = Utils.findRequiredView(source, R.id.high_severity_img, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.medium_severity_img, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_severity_img, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_severity_title, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.medium_severity_title, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_severity_title, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_severity_description, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.medium_severity_description, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.low_severity_description, "method 'onSeverityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClick(view);
      }
    });
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references and listeners after unbind.
   */
  @Override
  public void unbind() {
  }
}
