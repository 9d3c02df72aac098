/*
 * Stores the seek bar in the fragment and builds scaleValues from the five label views in layout
 * order, the order in which the fragment labels them from 0 up to the maximum.
 */
package com.melrivio.carshare.filters;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import java.lang.reflect.Array;

import app.core.ArrayBackedList;
import butterknife.internal.Utils;

public class FilterEnergyLevelFragment_ViewBinding implements Unbinder {
  public FilterEnergyLevelFragment_ViewBinding(FilterEnergyLevelFragment c, View view) {
    c.energyLevelSeekBar = Utils.findRequiredViewAsType(view, R.id.energy_level_seekbar, "field 'energyLevelSeekBar'", SeekBar.class);
    TextView[] views = {
        Utils.findRequiredViewAsType(view, R.id.energy_level_val_1_5, "field 'scaleValues'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.energy_level_val_2_5, "field 'scaleValues'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.energy_level_val_3_5, "field 'scaleValues'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.energy_level_val_4_5, "field 'scaleValues'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.energy_level_val_5_5, "field 'scaleValues'", TextView.class)};
    // Drop null entries, keeping the order of the rest
    int length = views.length;
    // count is both the number of kept views and the next slot to write; it never passes index, so
    // an in-place write never overwrites an entry not yet read.
    int count = 0;
    for (int index = 0; index < length; index++) {
      TextView textView = views[index];
      if (textView != null) {
        views[count] = textView;
        count++;
      }
    }
    // A shorter array of the same component type is made only when something was dropped; for
    // example, with two nulls, count is 3 and the first three slots are copied.
    if (count != length) {
      TextView[] filtered = (TextView[]) Array.newInstance(views.getClass().getComponentType(), count);
      System.arraycopy(views, 0, filtered, 0, count);
      views = filtered;
    }
    // The fragment gets a list view over the compacted array.
    c.scaleValues = new ArrayBackedList<>(views);
  }

  @Override
  public void unbind() {
  }
}
