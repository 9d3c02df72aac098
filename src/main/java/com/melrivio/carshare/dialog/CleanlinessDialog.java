/*
 * Asks for a cleanliness rating with three tinted radio buttons inside an AlertDialog whose title,
 * message and button labels come from resource-id arguments. When the positive button reaches
 * onDialogButton and a journey is active, it asks ReportManager to get or create a report for that
 * journey, passing the location when one is available and a ReportCallback for this dialog.
 * addItem and addCleanlinessItem add a CLEANLINESS item with a severity value to a given report
 * id. getSeverityValue turns the checked radio button into that value.
 */
package com.melrivio.carshare.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

import app.core.BaseDialogFragment;
import core.ReportCallback;
import app.core.ReportManager;

public class CleanlinessDialog extends BaseDialogFragment {
    /**
     * The three radio fields are filled by ButterKnife.bind in onCreateDialog.
     */
    public AppCompatRadioButton radioHappy;
    public AppCompatRadioButton radioNeutral;
    public AppCompatRadioButton radioSad;

    /**
     * The buttons are checked in order happy, neutral, sad, and the first checked one wins. If
     * none is checked, the result is UNKNOWN's value. Because onCreateDialog pre-checks happy, an
     * untouched dialog yields LIGHT.
     */
    public int getSeverityValue() {
        if (radioHappy.isChecked()) {
            return VlgReportItem.SeverityEnum.LIGHT.getValue();
        } else if (radioNeutral.isChecked()) {
            return VlgReportItem.SeverityEnum.MEDIUM.getValue();
        } else if (radioSad.isChecked()) {
            return VlgReportItem.SeverityEnum.HIGH.getValue();
        } else {
            return VlgReportItem.SeverityEnum.UNKNOWN.getValue();
        }
    }

    /**
     * Adds no extra setters. The "feature_is_in_trip" flag read in onDialogButton has to arrive
     * through the inherited arguments.
     */
    public static final class Builder extends BaseDialogFragment.DialogBuilder<Builder> {
        public final DialogFragment build() {
            CleanlinessDialog dialog = new CleanlinessDialog();
            dialog.setArguments(arguments);
            if (targetFragment != null) {
                dialog.setTargetFragment(targetFragment, 0);
            }
            return dialog;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Every key is optional. Without positive_id the dialog has no positive button, so the
        // report path is never triggered by a click.
        if (args.containsKey("title_id")) {
            builder.setTitle(args.getInt("title_id"));
        }
        if (args.containsKey("message_id")) {
            builder.setMessage(args.getInt("message_id"));
        }
        if (args.containsKey("positive_id")) {
            // This fragment is the click listener for both AlertDialog buttons.
            builder.setPositiveButton(args.getInt("positive_id"), this);
        }
        if (args.containsKey("negative_id")) {
            builder.setNegativeButton(args.getInt("negative_id"), this);
        }
        View dialogLayout = View.inflate(getActivity(), R.layout.cleanliness_dialog, null);

        ButterKnife.bind(this, dialogLayout);

        // Each list gives the unselected colour to the unchecked state and the row's own emoticon
        // colour to the checked state.
        CompoundButtonCompat.setButtonTintList(radioHappy, createTintList(R.color.emoticon_unselected, R.color.emoticon_happy));
        CompoundButtonCompat.setButtonTintList(radioNeutral, createTintList(R.color.emoticon_unselected, R.color.emoticon_neutral));
        CompoundButtonCompat.setButtonTintList(radioSad, createTintList(R.color.emoticon_unselected, R.color.emoticon_sad));
        // Pre-checking happy makes the default rating LIGHT.
        radioHappy.setChecked(true);

        builder.setView(dialogLayout);
        Dialog dialog = builder.create();

        setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * The state specs are matched in order: first unchecked, then checked. The happy parameter is
     * the checked colour for whichever row calls it; for example, radioSad gets emoticon_sad when
     * checked.
     */
    public final ColorStateList createTintList(int unselected, int happy) {
        return new ColorStateList(
            new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
            new int[]{ContextCompat.getColor(getContext(), unselected), ContextCompat.getColor(getContext(), happy)});
    }

    @Override
    public final void onDialogButton(int which) {
        // Only BUTTON_POSITIVE does extra work; every button still reaches super.onDialogButton
        // below.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                VlgJourney journey = MelrivioSdkManager.Journey_Mgr.getJourney();
                // With an empty journey, no report is requested and the dialog just goes through
                // the base handling.
                if (!journey.isEmpty()) {
                    Double latitude = null;
                    Double longitude = null;
                    // latitude and longitude are boxed Doubles, so they are passed as null when no
                    // location is available.
                    if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
                        Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                    // A missing "feature_is_in_trip" key reads as false, so the report is marked
                    // BEFORE_TRIP.
                    ReportManager.getInstance().getOrCreateReport(journey.getId(), journey.getVehicleId(),
                        getArguments().getBoolean("feature_is_in_trip") ? VlgReport.TimeLineEnum.DURING_TRIP : VlgReport.TimeLineEnum.BEFORE_TRIP,
                        latitude, longitude, new ReportCallback(this));
                }
                break;
        }
        super.onDialogButton(which);
    }

    /**
     * Static entry point that forwards to addCleanlinessItem on the given dialog.
     */
    public static void addItem(CleanlinessDialog dialog, String reportId, int severity) {
        dialog.addCleanlinessItem(reportId, severity);
    }

    /**
     * Adds the item with null for the second and fifth arguments. The success callback ignores the
     * created item.
     */
    public final void addCleanlinessItem(String reportId, int severity) {
        ReportManager.getInstance().addItemToReport(reportId, null, severity, VlgReportItem.ReportTypeEnum.CLEANLINESS, null, new ApiCallback<VlgReportItem>() {
            @Override
            public void onFailure(VlgErrorsEnum errorsEnum) {
                // the error value is read but not reported anywhere
                (new Object[1])[0] = errorsEnum.getValue();
            }

            @Override
            public void onSuccess(VlgReportItem result) {
            }
        });
    }
}
