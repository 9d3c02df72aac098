/*
 * Stores the dialog's button, title, message and icon views in its public fields. A positive
 * button tap reports Activity.RESULT_OK through onDialogButton and then dismisses the dialog. All
 * four ids are required, so a layout missing any of them fails when binding.
 */
package com.melrivio.carshare.dialog;

import android.app.Activity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TripChecklistDialog_ViewBinding implements Unbinder {
  public TripChecklistDialog_ViewBinding(final TripChecklistDialog c, View view) {
    View view2;
    view2 = Utils.findRequiredView(view, R.id.popup_positive_btn, "field 'positiveBtn' and method 'onPositiveClick'");
    c.positiveBtn = Utils.castView(view2, R.id.popup_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The result is reported before dismiss, so the handler runs while the dialog is still
        // showing.
        c.onDialogButton(Activity.RESULT_OK);
        c.dismiss();
      }
    });
    c.titleTxt = Utils.findRequiredViewAsType(view, R.id.popup_title_txt, "field 'titleTxt'", TextView.class);
    c.messageTxt = Utils.findRequiredViewAsType(view, R.id.popup_message_txt, "field 'messageTxt'", TextView.class);
    c.icon = Utils.findRequiredViewAsType(view, R.id.popup_icon, "field 'icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
