/*
 * Builds a borderless custom dialog whose title, message, positive button and icon all come from
 * the fragment arguments. onCreateDialog inflates the layout, and the binding class fills the view
 * fields and wires the positive button. bindText then fills or hides each text view.
 */
package com.melrivio.carshare.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.BaseDialogFragment;

/**
 * <p>A Custom dialog</p>
 */
public class TripChecklistDialog extends BaseDialogFragment {

    public AppCompatButton positiveBtn;

    public TextView titleTxt;

    public TextView messageTxt;


    public AppCompatImageView icon;

    /**
     * A literal string under idRes wins over a string resource id under id, and the view is hidden
     * when neither key exists; for example, arguments holding both "title" and "title_id" show the
     * literal "title" text.
     */
    public final void bindText(TextView txt, String id, String idRes, Bundle args) {
        if (args.containsKey(idRes)) {
            txt.setText(args.getString(idRes));
        } else if (args.containsKey(id)) {
            txt.setText(args.getInt(id));
        } else {
            txt.setVisibility(View.GONE);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();

        final Dialog builder = new Dialog(getActivity());
        // The transparent window background lets the inflated layout draw its own shape, and the
        // no-title feature has to be requested before setContentView, which is why it comes first.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final View contentView = View.inflate(getActivity(), R.layout.trip_checklist_dialog, null);
        ButterKnife.bind(this, contentView);

        bindText(titleTxt, "title_id", "title", args);
        bindText(messageTxt, "message_id", "message", args);

        // Without positive_id the button is hidden; the dialog can still be closed by back or by
        // an outside touch, since it is cancellable.
        if (args.containsKey("positive_id")) {
            positiveBtn.setText(args.getInt("positive_id"));
        } else {
            positiveBtn.setVisibility(View.GONE);
        }


        // Without icon_id the image view keeps whatever the layout gives it.
        if (args.containsKey("icon_id")) {
            icon.setImageResource(args.getInt("icon_id"));
        }

        builder.setContentView(contentView);

        setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);

        return builder;
    }

    /**
     * Creates the dialog with the builder's argument bundle and, when set, its target fragment
     * with request code 0.
     */
    public static final class Builder extends DialogBuilder<TripChecklistDialog.Builder> {
        @Override
        public final DialogFragment build() {
            final TripChecklistDialog instance = new TripChecklistDialog();
            instance.setArguments(this.arguments);
            if (targetFragment != null) {
                instance.setTargetFragment(targetFragment, 0);
            }
            return instance;
        }
    }

}
