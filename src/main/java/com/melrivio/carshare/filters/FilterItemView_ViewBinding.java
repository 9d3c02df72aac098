/*
 * Connects a FilterItemView to its inflated children: the constructor finds the image and title
 * views by id, checks their types and stores them in the tile's public fields, failing when either
 * is absent. unbind does nothing, so those references stay in place.
 */
package com.melrivio.carshare.filters;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class FilterItemView_ViewBinding implements Unbinder {

  @UiThread
  public FilterItemView_ViewBinding(FilterItemView target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.filter_item_image, "field 'imageView'", AppCompatImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.filter_item_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
