/*
 * Generated ButterKnife binding that fills the target's close and img fields with the two
 * AppCompatImageView views of the given layout. It throws if either id is missing or the view has
 * another type; unbind leaves both fields set.
 */
package com.melrivio.carshare.dialog;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class FullScreenDialog_ViewBinding implements Unbinder {
  public FullScreenDialog_ViewBinding(FullScreenDialog target, View source) {
    target.close = Utils.findRequiredViewAsType(source, R.id.img_fullscreen_close, "field 'close'", AppCompatImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_fullscreen, "field 'img'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
