/*
 * Shows a non-cancelable alert dialog whose title, message and buttons come from optional int keys
 * in its arguments. A vertical custom view lists the additional service when it is enabled in the
 * configuration. On the positive button, the selected option ids are stored in the arguments under
 * trip_options_list, then the base handler runs. The Builder carries the arguments and sets the
 * target fragment with request code 0.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.AdditionalService;
import com.melrivio.carshare.config.BuildConfigurationUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PerTripOptionsDialog extends BaseDialogFragment {

  public static final class Builder extends DialogBuilder<Builder> {
    public final DialogFragment build() {
      PerTripOptionsDialog perTripOptionsDialog = new PerTripOptionsDialog();
      // The builder's arguments become the fragment's arguments, so onCreateDialog and
      // onDialogButton both read the same bundle.
      perTripOptionsDialog.setArguments(this.arguments);
      Fragment fragment = this.targetFragment;
      if (fragment != null) {
        perTripOptionsDialog.setTargetFragment(fragment, 0);
      }
      return perTripOptionsDialog;
    }
  }

  /**
   * Looks up the text for a key using the current StatusStore value and the device's default
   * locale.
   */
  public final String translate(String textId) {
    return AppUtils.getLocalizedString(
        getContext(),
        textId,
        StatusStore.INSTANCE.getValue(),
        Locale.getDefault(),
        null);
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // Each key is optional; if a key is missing, that part is left out, e.g. with no negative_id
    // there is no negative button.
    if (arguments.containsKey("title_id")) {
      builder.setTitle(arguments.getInt("title_id"));
    }
    if (arguments.containsKey("message_id")) {
      builder.setMessage(arguments.getInt("message_id"));
    }
    if (arguments.containsKey("positive_id")) {
      // This fragment is the click listener for both buttons, and the result is routed to
      // onDialogButton.
      builder.setPositiveButton(arguments.getInt("positive_id"), this);
    }
    if (arguments.containsKey("negative_id")) {
      builder.setNegativeButton(arguments.getInt("negative_id"), this);
    }
    LinearLayout layoutRoot = new LinearLayout(getContext());
    layoutRoot.setOrientation(LinearLayout.VERTICAL);
    layoutRoot.setLayoutParams(
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    );
    AdditionalService additionalService =
        BuildConfigurationUtils.getConfiguration().getFeatures().
            getAdditionalService();
    // The item is shown only when the service is enabled, the same check onDialogButton makes, so
    // the stored list matches what the user saw.
    if (additionalService.getEnabled()) {
      View item = View.inflate(getActivity(), R.layout.per_trip_options_item, null);
      ((TextView) item.findViewById(R.id.per_trip_options_title)).setText(
          translate(additionalService.getTitleKey()));
      ((TextView) item.findViewById(R.id.per_trip_options_description)).setText(
          translate(additionalService.getDescriptionKey()));
      layoutRoot.addView(item);
    }
    // The built layout is used as the dialog's custom view.
    builder.setView(layoutRoot);
    Dialog dialog = builder.create();
    // The fragment and the dialog are both made non-cancelable, and outside touches are ignored,
    // so the dialog can only be closed with a button.
    setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    return dialog;
  }

  @Override
  public final void onDialogButton(int result) {
    if (result == Dialog.BUTTON_POSITIVE) {
      // The list starts empty, so if the service is disabled an empty list is stored, not a
      // missing key.
      ArrayList<String> tripOptions = new ArrayList<>();
      AdditionalService additionalService =
          BuildConfigurationUtils.getConfiguration().getFeatures()
              .getAdditionalService();
      if (additionalService.getEnabled()) {
        tripOptions.add(additionalService.getOptionId());
      }
      // Written before super.onDialogButton runs, so anything that handler reads from getArguments
      // already sees the list; a negative press leaves the key as it was.
      getArguments().putStringArrayList("trip_options_list", tripOptions);

    }
    super.onDialogButton(result);
  }
}
