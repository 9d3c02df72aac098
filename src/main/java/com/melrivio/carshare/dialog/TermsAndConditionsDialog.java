/*
 * Builds a cancellable alert dialog that shows a terms-of-use message, an acceptance switch and a
 * link to the terms page, and sends a city's acceptance request only while the switch is on.
 * onCreateDialog reads optional title, message and button string resource ids plus the message
 * text from the fragment arguments, then inflates and binds the content views. onStart replaces
 * the positive button's click handling, so a tap no longer simply closes the dialog. onLinkClick
 * opens the terms page for the city id held in the same arguments.
 */
package com.melrivio.carshare.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import android.support.v7.app.AlertDialog;
import app.core.BaseCarshareActivity;
import app.core.BaseDialogFragment;
import app.core.CheckedChangeListener;
import app.core.TermsDialogCallback;

/**
 * <p>
 * Contains all logic related to the terms and conditions dialog
 * </p>
 */
public class TermsAndConditionsDialog extends BaseDialogFragment {

    public TextView agreementMessage;

    public SwitchCompat agreementSwitch;

    // Set while an accept request is running, so it is not sent twice
    public boolean accepting = false;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // The arguments must be present, as the Builder sets them; a bare instance with no
        // arguments would fail on the first containsKey call.
        final Bundle args = getArguments();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Each part is optional, and a missing key leaves that title, message or button out; both
        // buttons pass this fragment as their click listener.
        if (args.containsKey("title_id")) {
            builder.setTitle(args.getInt("title_id"));
        }
        if (args.containsKey("message_id")) {
            builder.setMessage(args.getInt("message_id"));
        }
        if (args.containsKey("positive_id")) {
            builder.setPositiveButton(args.getInt("positive_id"), this);
        }

        if (args.containsKey("negative_id")) {
            builder.setNegativeButton(args.getInt("negative_id"), this);
        }

        final View contentView = View.inflate(getActivity(), R.layout.terms_and_contitions_dialog, null);

        // Binding fills agreementMessage and agreementSwitch; until it runs both fields are null,
        // so it must come before they are used below.
        ButterKnife.bind(this, contentView);

        // A missing key gives an empty message rather than null.
        final String message = getArguments().getString("agreementMessage", "");

        agreementMessage.setText(message);

        agreementSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));

        builder.setView(contentView);

        final Dialog dialog = builder.create();
        // Cancellation is enabled on the fragment and on the dialog, and outside touches also
        // close it.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }


    /**
     * Creates the dialog with the builder's argument bundle and, when one is set, its target
     * fragment with request code 0.
     */
    public static final class Builder extends DialogBuilder<TermsAndConditionsDialog.Builder> {
        @Override
        public final DialogFragment build() {
            final TermsAndConditionsDialog instance = new TermsAndConditionsDialog();
            instance.setArguments(this.arguments);
            if (targetFragment != null) {
                instance.setTargetFragment(targetFragment, 0);
            }
            return instance;
        }
    }

    /**
     * Opens the configured terms-of-use page with the activity's language and the city id from the
     * arguments, or an empty id if absent; the host activity must be a MainActivity, or the cast
     * throws ClassCastException.
     */
    public void onLinkClick() {
        final String url = BuildConfigurationUtils.getConfiguration().getUrls().getTermsOfUse();
        final BaseCarshareActivity activity = (MainActivity) getActivity();
        final String cityId = getArguments().getString("cityId", "");
        activity.openWebPage(url, null, activity.getLanguage(), cityId, 0, false);
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and AlertDialog creates its buttons only then, so the
        // positive button can be restyled and rewired here but not in onCreateDialog.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(getContext(), R.color.grey_divider));
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the switch off the tap is ignored and the dialog stays open.
                if (!agreementSwitch.isChecked()) {
                    return;
                }

                final String cityId = getArguments().getString("cityId", "");
                // No request is sent without a city id, and the accepting flag stops a second tap
                // from sending another while one is running.
                if (!TextUtils.isEmpty(cityId) && !accepting) {
                    accepting = true;
                    MelrivioSdkManager.Api_Mgr.acceptCityTermsOfUse(cityId, new TermsDialogCallback(TermsAndConditionsDialog.this, cityId));
                }
            }
        });
        // Every start resets the switch to off, so after the dialog comes back to the foreground
        // the user must turn it on again before accepting.
        agreementSwitch.setChecked(false);
    }

}
