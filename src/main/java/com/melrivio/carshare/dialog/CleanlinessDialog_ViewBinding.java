/*
 * Generated ButterKnife binding that fills CleanlinessDialog's three radio fields from the
 * cleanliness_dialog layout. Construction throws if any id is missing or not an
 * AppCompatRadioButton, and unbind clears nothing.
 */
package com.melrivio.carshare.dialog;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class CleanlinessDialog_ViewBinding implements Unbinder {
  public CleanlinessDialog_ViewBinding(CleanlinessDialog target, View source) {
    target.radioHappy = Utils.findRequiredViewAsType(source, R.id.radio_happy, "field 'radioHappy'", AppCompatRadioButton.class);
    target.radioNeutral = Utils.findRequiredViewAsType(source, R.id.radio_neutral, "field 'radioNeutral'", AppCompatRadioButton.class);
    target.radioSad = Utils.findRequiredViewAsType(source, R.id.radio_sad, "field 'radioSad'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
  }
}
