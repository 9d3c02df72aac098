/*
 * Shows the current journey's vehicle in a bottom sheet and drives the booking and trip actions
 * from it. onCreate reads the journey and vehicle from the journey manager, and onViewCreated
 * fills the static vehicle views. onResume subscribes to state, journey and Bluetooth streams, and
 * onPause disposes them. State updates re-lay the sheet; one state shows an indefinite snackbar
 * whose text a runnable refreshes every 15 seconds. Start and end clicks pass through a chain of
 * dialogs (proximity, mandatory damage report, extra services, end confirmation) whose answers
 * come back through the dialog handlers and re-enter startOrEndTrip, while flags record which
 * dialogs were already answered, until the API call is sent.
 */
package com.melrivio.carshare.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.FeatureActivity;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.ble.BluetoothMgr;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.dialog.CustomDialog;
import com.melrivio.carshare.dialog.TripChecklistDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.managers.StatesMgr;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.utils.CommonUtil;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.core.BaseDialogFragment;
import app.core.BaseLayoutFragment;
import app.core.Logger;
import app.core.AppUtils;
import app.core.CancelBookingCallback;
import app.core.CurrentJourneyCallback;
import app.core.EndTripCallback;
import app.core.DistanceFormatter;
import app.core.PerTripOptionsDialog;
import app.core.PricingCallback;
import app.core.ReportManager;
import app.core.SnackbarLayoutListener;
import app.core.StatusStore;
import app.core.TripFragmentCallback;
import app.core.VehicleSelectionState;
import app.core.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Implements the dialog listener so that dialogs targeted at this fragment report their button
 * presses back through onDialogPositive and onDialogNegative, keyed by the tag each dialog was
 * shown with.
 */
public final class BottomSheetTripFragment extends BottomSheetFragment implements BaseDialogFragment.DialogListener {

	/**
	 * Last state the state listener handled; it is compared with the incoming state to detect the
	 * ON_BOOK to CONNECTED move, and is reset to UNKNOWN in onPause so a new subscription does not
	 * compare against a stale state.
	 */
	public StatesMgr.StateEnum currentState = StatesMgr.StateEnum.UNKNOWN;
	/**
	 * Subscriptions opened in onResume and disposed together in onPause; bluetoothListener stays
	 * null when the configuration disables the Bluetooth indicator.
	 */
	public Disposable stateListener = null;
	public Disposable journeyListener = null;
	public Disposable bluetoothListener = null;
	/**
	 * Copied from every journey update; onStartClick reads it to decide whether the proximity
	 * dialog is needed.
	 */
	public boolean inRange = false;
	//used to know whether the user already got asked for proximity check on this trip
	public boolean proximityChecked = false;
	//same for additional service
	public boolean additionalServiceAsked = false;
	//same for end trip dialog
	public boolean stopTripDialogShown = false;
	/**
	 * Read from the journey manager only in onCreate; journey updates refresh location and buttons
	 * but never replace this field, which the API calls use for the booking id.
	 */
	public VlgJourney journey;
	/**
	 * Also read once in onCreate; when it is null, onViewCreated fills no vehicle details.
	 */
	public VlgVehicle vehicle;
	// Scheduled Trip
	public boolean scheduledTrip = false;
	// Per Trip Options
	public ArrayList<String> tripOptions = new ArrayList<>();
	// Other
	public TextView vehiclePlateText;
	public TextView vehicleModelText;
	public TextView vehicleNameText;
	public TextView vehicleAddressText;
	public TextView vehicleEnergyValueText;
	public TextView vehicleDistanceText;
	public TextView vehiclePricingText;
	public AppCompatImageView vehicleEnergyTypeIcon;
	public AppCompatImageView vehicleIcon;
	public LinearLayout linearLayoutContainer;
	public View priceLayout;
	public View detailsLayout;
	public View addressLayout;
	/**
	 * The visibility of startTripBtn and endTripBtn doubles as state: startOrEndTrip picks start
	 * or end from it, and the damage-report paths treat a start button that is not visible as
	 * being in a trip.
	 */
	public View startTripLoading;
	public View startTripBtn;
	public View endTripBtn;
	public View pauseTripBtn;
	public View resumeTripBtn;
	public View cancelBookingBtn;
	/**
	 * Visible only while Bluetooth reports CONNECTED_AND_READY; otherwise set INVISIBLE, which
	 * keeps its space in the layout.
	 */
	public View bluetoothDebugIndicator;
	// Booking expiration countdown
	public Handler handler = new Handler();
	/**
	 * Created once when the countdown state arrives and set back to null by hideCountdown, so a
	 * non-null value means a countdown snackbar is on screen.
	 */
	public Snackbar countdownSnackbar;
	/**
	 * Icon span laid over the first character of every countdown text; built on first use in
	 * buildCountdownText and reused afterwards.
	 */
	public ImageSpan timerSpan;
	/**
	 * Reposts itself every 15 seconds on the handler until hideCountdown removes it; once the
	 * fragment is detached it returns before reposting, so the loop stops by itself.
	 */
	public Runnable countdownRunnable = new Runnable() {
		public void run() {

			if (!isAdded()) {
				return;
			}
			// getStandardMinutes() floors, so round up
			long minutes = new Duration(new DateTime(), journey.getBookingExpiration()).getStandardMinutes() + 1;
			Spannable message = buildCountdownText(minutes);
			// Only the text of an existing snackbar is updated; without a snackbar the runnable
			// still reschedules itself.
			if (countdownSnackbar != null) {
				// update the text
				TextView snackText = (TextView) (countdownSnackbar.getView()
						.findViewById(R.id.snackbar_text));
				snackText.setText(message);
			}
			handler.postDelayed(this, 15000);
		}
	};

	@Override public final int getLayoutResId() {
		return R.layout.bottom_sheet_trip;
	}

	/**
	 * journey and vehicle are read only when the base class has set up bottomSheetBehavior;
	 * otherwise both stay null, and onResume then only clears the countdown and returns.
	 */
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils.trackWithProperties("ui_action", "trip_card_opened", null);

		if (bottomSheetBehavior == null) {
			return;
		}

		journey = MelrivioSdkManager.Journey_Mgr.getJourney();
		vehicle = MelrivioSdkManager.Journey_Mgr.getJourneyVehicle();

		// Seeds location with the vehicle position, which updateAddress, updateDistance and the
		// countdown state use; without coordinates location keeps the value set by the base class.
		if (journey.getLat() != null && journey.getLon() != null) {
			location = new LatLng(journey.getLat(), journey.getLon());
		}
	}

	// Whenever we restore from background
	@Override public void onResume() {
		super.onResume();

		// No journey: hide the sheet
		if (journey == null || journey.isEmpty()) {
			if (bottomSheetBehavior != null) {
				// Hideable must be set before asking for STATE_HIDDEN, because BottomSheetBehavior
				// does not accept the hidden state on a sheet that is not hideable.
				bottomSheetBehavior.setHideable(true);
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
			}
			hideCountdown();
			return;
		}

		// Scheduled Trip
		if (BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleATrip().getEnabled()) {
			// The lookup is asynchronous and can only set scheduledTrip to true; a null response
			// or a failure leaves the previous value.
			MelrivioSdkManager.Api_Mgr.findScheduledTripByBookingId(journey.getId(), new ApiCallback<VlgScheduledBooking>() {
				@Override public void onSuccess(VlgScheduledBooking response) {
					if (response != null) {
						scheduledTrip = true;
					}
				}

				@Override public void onFailure(VlgErrorsEnum errorCode) {
					// Nothing to do
				}
			});
		}

		// Both visibilities are computed from the configuration once per resume and captured by
		// the state lambda below.
		final int detailsVisibility = (BuildConfigurationUtils.getConfiguration()
				.getUi().getHideVehicleDetailsWhileInTrip()) ? View.GONE : View.VISIBLE;

		final int pricingVisibility = (BuildConfigurationUtils.getConfiguration().getUi().getPricingVisible()) ?
				View.VISIBLE : View.GONE;

		// listen to state updates
		stateListener = MelrivioSdkManager.States_Mgr.listenStateUpdate(states -> {

			// cases are ordinals of StatesMgr.StateEnum; other states are ignored
			switch (states.ordinal()) {
				case 6:
					// In this case, details, address and direction follow the hide-details
					// configuration flag, unlike cases 7 and 5, which always show them; the
					// countdown is cleared and the sheet is pinned collapsed.
					priceLayout.setVisibility(pricingVisibility);
					addressLayout.setVisibility(detailsVisibility);
					detailsLayout.setVisibility(detailsVisibility);
					directionView.setVisibility(detailsVisibility);
					startTripBtn.setVisibility(View.GONE);
					startTripLoading.setVisibility(View.GONE);

					hideCountdown();
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
					bottomSheetBehavior.setHideable(false);
					break;
				case 7:
					priceLayout.setVisibility(pricingVisibility);
					addressLayout.setVisibility(View.VISIBLE);
					detailsLayout.setVisibility(View.VISIBLE);
					directionView.setVisibility(View.VISIBLE);
					startTripBtn.setVisibility(View.GONE);
					startTripLoading.setVisibility(View.GONE);

					hideCountdown();

					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
					bottomSheetBehavior.setHideable(false);
					// Case 7 also refreshes address and distance from location, which journey
					// updates may have moved since the view was built.
					updateAddress();
					updateDistance();
					break;
				case 5:
					priceLayout.setVisibility(pricingVisibility);
					addressLayout.setVisibility(View.VISIBLE);
					detailsLayout.setVisibility(View.VISIBLE);
					directionView.setVisibility(View.VISIBLE);
					// show the loading start button
					startTripBtn.setVisibility(View.GONE);
					startTripLoading.setVisibility(View.VISIBLE);

					// The snackbar needs this fragment's view tree; when the fragment is detached,
					// only the sheet state below changes.
					if (isAdded()) {
						// create the countdown snackbar once
						if (countdownSnackbar == null) {
							View parentView =
									ViewUtils.requireChildView(getView(), R.id.bottom_sheet_parent);
							// text is set in the runnable
							Snackbar snackbar = Snackbar.make(parentView, "", Snackbar.LENGTH_INDEFINITE);
							// limit the snackbar text to one line
							TextView tv = (TextView) snackbar.getView()
									.findViewById(R.id.snackbar_text);
							tv.setLines(1);
							tv.setTextColor(
									ContextCompat.getColor(getContext(), android.R.color.white));

							Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
							// The global layout listener receives this fragment and the snackbar
							// layout and is called on each layout pass of the snackbar.
							layout.getViewTreeObserver()
									.addOnGlobalLayoutListener(
											new SnackbarLayoutListener(this, layout));
							countdownSnackbar = snackbar;
						}
						// start the countdown
						handler.post(countdownRunnable);
						// The collapsed sheet grows by the offset dimension so it sits above the
						// snackbar; hideCountdown calls adjustPeekHeight(0) to restore the plain
						// height.
						adjustPeekHeight(
								getResources().getDimensionPixelOffset(R.dimen.trip_bottom_sheet_offset));
						countdownSnackbar.show();
					}

					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
					bottomSheetBehavior.setHideable(false);
					VehicleSelectionState.INSTANCE.setLocation(location);
					break;
				// Cases 3 and 4 hide the sheet and clear the end-trip and additional-service
				// flags, so the next trip shows those dialogs again; proximityChecked is not
				// cleared here.
				case 3:
				case 4:
					priceLayout.setVisibility(pricingVisibility);
					addressLayout.setVisibility(View.VISIBLE);
					detailsLayout.setVisibility(View.VISIBLE);
					directionView.setVisibility(View.VISIBLE);
					bottomSheetBehavior.setHideable(true);
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

					hideCountdown();
					stopTripDialogShown = false;
					additionalServiceAsked = false;
					break;
				default:
					return;
			}

			// Handle the case when the reservation expires
			if (currentState.equals(StatesMgr.StateEnum.ON_BOOK) && states.equals(
					StatesMgr.StateEnum.CONNECTED)) {
				if (journey.getBookingExpiration().isBeforeNow()) {

					if (getActivity() instanceof MainActivity && isAdded()) {
						MainActivity mActivity = (MainActivity) getActivity();

						// hide all the possible dialogs that could be open
						AppUtils.dismissDialog(mActivity, "unlock_wait_dlg");
						AppUtils.dismissDialog(mActivity, "cleanliness_dlg");
						AppUtils.dismissDialog(mActivity, "proximity_check_dlg");
						AppUtils.dismissDialog(mActivity, "damage_report");
						AppUtils.dismissDialog(mActivity, "per_trip_service");

						Bundle dialogParams = new Bundle();
						dialogParams.putInt("title_id", R.string.TXT_RES_ALERT);
						dialogParams.putInt("negative_id",
								R.string.TXT_GENERAL_OK);
						dialogParams.putInt("message_id",
								R.string.TXT_BOOKINGSCREEN_RESERVATIONENDED);
						DialogFragment dialog = new BaseDialogFragment();
						dialog.setArguments(dialogParams);
						AppUtils.showDialogSafely(mActivity, dialog, "expired_dlg");
					}
				}
			}

			currentState = states;
		});
		// listen to journey updates
		journeyListener = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(journey -> {

			// This is the position of the vehicle
			if (journey.getLat() != null && journey.getLon() != null) {
				location = new LatLng(journey.getLat(), journey.getLon());
			}

			// Check on the status in order to show the following: UnLock, startTrip or endTrip buttons.
			if (journey.getCanStartTrip()) {
				startTripBtn.setVisibility(View.VISIBLE);
				startTripLoading.setVisibility(View.GONE);
			} else {
				startTripBtn.setVisibility(View.GONE);
				if (journey.getStatus() == VlgJourney.JourneyStatus.ON_BOOK) {
					startTripLoading.setVisibility(View.VISIBLE);
				}
			}

			endTripBtn.setVisibility(journey.getCanEndTrip() ? View.VISIBLE : View.GONE);
			cancelBookingBtn.setVisibility(
					journey.getCanCancelBooking() ? View.VISIBLE : View.GONE);
			// Without the stop-over feature, the pause and resume buttons are not touched here and
			// keep their layout visibility.
			if (BuildConfigurationUtils.getConfiguration().getFeatures().getStopOverEnabled()) {
				pauseTripBtn.setVisibility(journey.getCanPauseTrip() ? View.VISIBLE : View.GONE);
				resumeTripBtn.setVisibility(journey.getCanResumeTrip() ? View.VISIBLE : View.GONE);
			}

			inRange = journey.isInRange();
		});


		// Check on the Bluetooth Indicator configuration.
		if (BuildConfigurationUtils.getConfiguration().getUi().getBleIndicatorEnabled()) {
			// Registered only when the configuration enables the indicator; the untyped Consumer
			// receives an Object that is cast to BluetoothStatus.
			bluetoothListener = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(new Consumer() {
				@Override public void accept(Object status) throws Exception {

					// Capture the status passed.
					BluetoothMgr.BluetoothStatus btStatus = (BluetoothMgr.BluetoothStatus) status;
					if (btStatus.equals(BluetoothMgr.BluetoothStatus.CONNECTED_AND_READY)) {
						bluetoothDebugIndicator.setVisibility(View.VISIBLE);
					} else {
						bluetoothDebugIndicator.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Disposing all three subscriptions and forgetting the last state means the next onResume
	 * opens fresh subscriptions instead of stacking duplicates on the old ones.
	 */
	@Override public void onPause() {
		super.onPause();
		CommonUtil.dispose(stateListener, journeyListener, bluetoothListener);
		currentState = StatesMgr.StateEnum.UNKNOWN;
	}


	@Override public void onDialogNeutral(Bundle args, String tag) {
	}

	/**
	 * Routes positive answers by dialog tag; most paths re-enter startOrEndTrip, which re-runs the
	 * start or end gates with the flag the dialog has just changed.
	 */
	@Override public final void onDialogPositive(Bundle data, String tag) {

		switch (tag) {
			case "proximity_check_dlg":
				// Marking the check as done lets onStartClick skip the proximity dialog on
				// re-entry; onStartClick clears it again once startTrip is sent.
				proximityChecked = true;
				startOrEndTrip();
				break;
			case "schedule_trip_cancel_scheduled_dlg":
				cancelBooking();
				break;
			case "damage_report":
				// An empty login, whether the user is not authenticated or has no login, opens
				// nothing, and the flow stops until start or end is pressed again.
				String login = "";
				if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
					login = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getLogin();
				}
				if (!TextUtils.isEmpty(login)) {
					AppUtils.trackWithProperties("damage_report", "dr_opened_from_mandatory_alert", null);

					Intent reportActivity = new Intent(getActivity(), FeatureActivity.class);
					reportActivity.putExtra("feature_type", 3216);
					// Being in a trip is inferred from the start button not being visible; the
					// no-damage path uses the same test to choose DURING_TRIP or BEFORE_TRIP.
					boolean isInTrip = startTripBtn.getVisibility() != View.VISIBLE;
					reportActivity.putExtra("feature_is_in_trip", isInTrip);
					reportActivity.putExtra("vehicle_id", vehicle.getId());
					reportActivity.putExtra("booking_id", journey.getId());
					reportActivity.putExtra("user_id", login);
					// The same request code comes back in onActivityResult, which resumes
					// startOrEndTrip whatever the result code is.
					startActivityForResult(reportActivity, 3216);
				}
				break;
			case "per_trip_service":
				// The chosen options replace tripOptions and are sent with startTrip;
				// additionalServiceAsked is already true, so re-entry goes straight on to the API
				// call.
				tripOptions = data.getStringArrayList("trip_options_list");
				startOrEndTrip();
				break;
			case "stop_trip_dlg":
				startOrEndTrip();
				break;
			default:
				break;
		}
	}

	@Override public final void onDialogNegative(Bundle data, String tag) {

		switch (tag) {
			case "stop_trip_dlg":
				// Hiding the end progress and clearing the flag makes the next end click show the
				// confirmation again instead of sending endTrip.
				hideProgress(R.id.end_trip);
				stopTripDialogShown = false;
				break;
			case "damage_report":
				AppUtils.trackWithProperties("damage_report", "dr_no_damages_sent_from_mandatory_alert", null);
				Double lat = null;
				Double lon = null;
				// Any failure while reading the last location, including a null location, leaves
				// both coordinates null and the report is still requested.
				try {
					Location location =
							MelrivioSdkManager.Locator_Mgr.getLastLocation();
					lat = location.getLatitude();
					lon = location.getLongitude();
				} catch (Exception e) {
					// report is sent without a position
				}
				ReportManager rM = ReportManager.getInstance();
				// Fetches or creates the report for this booking and vehicle; success also marks
				// the damage report completed through AppUtils, and both outcomes retry
				// startOrEndTrip.
				rM.getOrCreateReport(journey.getId(), vehicle.getId(),
						startTripBtn.getVisibility() != View.VISIBLE ? VlgReport.TimeLineEnum.DURING_TRIP : VlgReport.TimeLineEnum.BEFORE_TRIP,
						lat, lon, new ApiCallback<VlgReport>() {
							@Override public void onSuccess(VlgReport result) {
								AppUtils.setDamageReportCompleted(true);
								BottomSheetTripFragment.retryStart(BottomSheetTripFragment.this);
							}

							@Override public void onFailure(VlgErrorsEnum errorCode) {
								BottomSheetTripFragment.retryStart(BottomSheetTripFragment.this);
							}
						});
				break;
			case "per_trip_service":
				// Declining extra services still goes ahead: additionalServiceAsked is set and
				// tripOptions was cleared, so re-entry calls startTrip with an empty options list.
				startOrEndTrip();
				break;
			default:
				break;
		}
	}

	/**
	 * Resolves the address asynchronously; an empty or null result hides the address row instead
	 * of leaving old text, and a null location hides it at once.
	 */
	public final void updateAddress() {

		if (location != null) {
			AppUtils.fetchAddress(new LatLng(location.getLatitude(), location.getLongitude()), address -> {
				if (TextUtils.isEmpty(address)) {
					addressLayout.setVisibility(View.GONE);
				} else {
					vehicleAddressText.setText(address);
				}
			});
		} else {
			addressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts from the location-required text and replaces it only when both the phone position and
	 * the vehicle location exist; LatLng.distanceTo returns metres, so a phone 850 m away passes
	 * 850 to the formatter.
	 */
	public final void updateDistance() {

		String distanceText = getString(R.string.TXT_GENERAL_LOCATION_REQUIRED);
		if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
			Location phoneLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
			if (location != null) {
				double distance = location.distanceTo(new LatLng(phoneLocation.getLatitude(),
						phoneLocation.getLongitude()));
				distanceText = DistanceFormatter.format(distance, distance);
			}
		}
		vehicleDistanceText.setText(distanceText);
	}

	/**
	 * Fills the vehicle details once per view; when vehicle is null, everything after binding is
	 * skipped, including the button labels and icons below.
	 */
	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		if (vehicle == null) {
			return;
		}

		vehiclePlateText.setText(vehicle.getPlate());
		vehicleModelText.setText(vehicle.getModel().getName());
		vehicleNameText.setText(vehicle.getPlate());
		updateAddress();

		// With the autonomy option, the energy level is multiplied by 1000 before formatting; for
		// example 120 becomes 120000.0, which is passed as both arguments.
		if (BuildConfigurationUtils.getConfiguration().getFeatures().getAutonomyInsteadOfEnergyLevel()) {
			double kilometers = Double.valueOf(vehicle.getEnergyLevel().intValue()) * 1000.0;
			String range = DistanceFormatter.format(kilometers, kilometers);
			vehicleEnergyValueText.setText(range);
		} else {
			// Otherwise the level's string form is shown followed by a percent sign.
			vehicleEnergyValueText.setText(TextUtils.concat(String.valueOf(vehicle.getEnergyLevel()), "%"));
		}

		// The icon URL is a format template whose placeholder is filled with the size path from
		// RemoteIconsPathUtils.
		String bottomSheetCarUrl =
				String.format(vehicle.getIconUrl(), RemoteIconsPathUtils.getBottomSheetCar(getContext()));
		// Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap loads at its source
		// size, with the placeholder shown until it arrives.
		RequestBuilder<Bitmap> carRequest = Glide.with(getContext())
				.asBitmap()
				.apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
				.apply(RequestOptions.placeholderOf(R.drawable.img_general_car));
		carRequest.load(bottomSheetCarUrl);
		carRequest.into(vehicleIcon);

		// cases are ordinals of the energy type
		switch (vehicle.getModel().getEnergyType().ordinal()) {
			case 2:
				vehicleEnergyTypeIcon.setImageResource(R.drawable.img_general_petrol);
				break;
			case 3:
				vehicleEnergyTypeIcon.setImageResource(R.drawable.img_general_electric);
				break;
			case 1:
				vehicleEnergyTypeIcon.setImageResource(R.drawable.img_general_hybrid);
				break;
			// Any ordinal not listed above, including 0, falls back to the petrol icon.
			default:
				vehicleEnergyTypeIcon.setImageResource(R.drawable.img_general_petrol);
				break;
		}

		// Each vehicle option appends one inflated row with its icon and name to the container;
		// the container is not cleared first.
		for (VlgVehicleOption chosenOption : vehicle.getOptions()) {
			String optionUrl =
					String.format(chosenOption.getIconUrl(), RemoteIconsPathUtils.getFilterOptionSmall(getContext()));

			View button = getLayoutInflater().inflate(R.layout.bottom_sheet_line_info, null);
			AppCompatImageView optionButton = button.findViewById(R.id.line_info_icon);
			RequestBuilder<Bitmap> optionRequest = Glide.with(getContext())
					.asBitmap()
					.apply(RequestOptions.overrideOf(Integer.MIN_VALUE, Integer.MIN_VALUE))
					.apply(RequestOptions.placeholderOf(R.drawable.default_placeholder));
			optionRequest.load(optionUrl);
			optionRequest.into(optionButton);
			AppCompatTextView optionText = button.findViewById(R.id.line_info_text);
			optionText.setText(chosenOption.getName());
			linearLayoutContainer.addView(button);
		}

		updateDistance();

		// Init buttons text and icon
		TextView cancelText = ViewUtils.requireChildView(cancelBookingBtn, android.R.id.button1);
		cancelText.setText(R.string.TXT_BOOKINGSCREEN_CANCEL);
		ImageView cancelIcon = ViewUtils.requireChildView(cancelBookingBtn, android.R.id.icon);
		cancelIcon.setImageResource(R.drawable.img_bookingscreen_cancel);

		TextView unlockText = ViewUtils.requireChildView(startTripBtn, android.R.id.button1);
		unlockText.setText(R.string.TXT_BOOKINGSCREEN_UNLOCK);
		ImageView unlockIcon = ViewUtils.requireChildView(startTripBtn, android.R.id.icon);
		unlockIcon.setImageResource(R.drawable.img_bookingscreen_unlock);

		TextView loadingText = ViewUtils.requireChildView(startTripLoading, android.R.id.button1);
		loadingText.setText(R.string.TXT_BOOKINGSCREEN_UNLOCK);
		ImageView loadingIcon = ViewUtils.requireChildView(startTripLoading, android.R.id.icon);
		loadingIcon.setImageResource(R.drawable.img_bookingscreen_unlock);

		TextView endTripText = ViewUtils.requireChildView(endTripBtn, android.R.id.button1);
		endTripText.setText(R.string.TXT_BOOKINGSCREEN_ENDTRIP);
		ImageView endTripIcon = ViewUtils.requireChildView(endTripBtn, android.R.id.icon);
		endTripIcon.setImageResource(R.drawable.img_bookingscreen_endtrip);

		TextView pauseTripText = ViewUtils.requireChildView(pauseTripBtn, android.R.id.button1);
		pauseTripText.setText(R.string.TXT_BOOKINGSCREEN_PAUSE);
		ImageView pauseTripIcon = ViewUtils.requireChildView(pauseTripBtn, android.R.id.icon);
		pauseTripIcon.setImageResource(R.drawable.img_bookingscreen_stop_over);

		TextView resumeTripText = ViewUtils.requireChildView(resumeTripBtn, android.R.id.button1);
		resumeTripText.setText(R.string.TXT_BOOKINGSCREEN_RESUME);
		ImageView resumeTripIcon = ViewUtils.requireChildView(resumeTripBtn, android.R.id.icon);
		resumeTripIcon.setImageResource(R.drawable.img_bookingscreen_resume_trip);

		// Pricing is requested only when a pricing id exists; PricingCallback receives this
		// fragment.
		if (vehicle.getPricingInfo() != null && vehicle.getPricingInfo().getPricingId() != null) {
			MelrivioSdkManager.Api_Mgr.getPricingById(vehicle.getPricingInfo().getPricingId(),
					new PricingCallback(this));
		}
	}

	/**
	 * Any result from the damage-report activity, including a cancel, resumes the start or end
	 * flow; other request codes go to the base class.
	 */
	@Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 3216) {
			startOrEndTrip();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Looks up the button by id, then its progress child; that child's visibility is the busy
	 * marker isLoading checks before an API call is sent again.
	 */
	public final void hideProgress(int id) {
		View parent = ViewUtils.findChildView(getView(), id);
		parent = ViewUtils.findChildView(parent, android.R.id.progress);
		ViewUtils.setVisibilityOnMainThread(parent, View.GONE);
	}

	public final void showProgress(int id) {
		View parent = ViewUtils.findChildView(getView(), id);
		parent = ViewUtils.findChildView(parent, android.R.id.progress);
		ViewUtils.setVisibilityOnMainThread(parent, View.VISIBLE);
	}

	/**
	 * Base peek height of the sheet; adjustPeekHeight adds the countdown offset to it.
	 */
	@Override public final int getSheetHeight() {
		return getResources().getDimensionPixelSize(R.dimen.trip_bottom_sheet_height);
	}

	public final void adjustPeekHeight(final int offset) {
		// check we're still attached to an activity
		if (!isAdded()) {
			return;
		}
		// avoid updating a freed reference
		if (bottomSheetBehavior != null) {
			bottomSheetBehavior.setPeekHeight(getSheetHeight() + offset);
		}
	}

	/**
	 * The icon span covers index 0, so the text must start with a character for the icon to
	 * replace, here the leading space before the em quad.
	 */
	public final Spannable buildCountdownText(long minutes) {

		StringBuilder message = Logger.newBuilder(" \u2001");

		// Three or more minutes uses the text with the minute count; 2 or fewer uses the
		// few-minutes text with no argument.
		if (2 < minutes) {
			message.append(AppUtils.getLocalizedString(getContext(),
					"TXT_BOOKINGSCREEN_RESERVED", StatusStore.INSTANCE.getValue().toString(),
					Locale.getDefault(), new Object[]{minutes}));
		} else {
			message.append(AppUtils.getLocalizedString(getContext(),
					"TXT_BOOKINGSCREEN_RESERVED_FEW", StatusStore.INSTANCE.getValue().toString(),
					Locale.getDefault(), null));
		}

		SpannableString finalMessage = new SpannableString(message.toString());
		if (timerSpan == null) {
			// create the span only the first time
			Drawable timerDrawable =
					ContextCompat.getDrawable(getActivity(), R.drawable.img_bookingscreen_timer);
			timerDrawable
					.setBounds(0, 0, timerDrawable.getIntrinsicWidth(), timerDrawable.getIntrinsicHeight());
			timerSpan = new ImageSpan(timerDrawable);
		}
		// The same span instance is set on each new string, so every refresh shows the same icon
		// object.
		finalMessage.setSpan(timerSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return finalMessage;
	}

	/**
	 * Can run repeatedly: it dismisses and clears the snackbar so the next countdown state builds
	 * a new one, resets the peek to the plain sheet height, and stops the repeating runnable.
	 */
	public final void hideCountdown() {
		if (countdownSnackbar != null) {
			countdownSnackbar.dismiss();
			countdownSnackbar = null;
		}
		// reset the peek height
		adjustPeekHeight(0);
		if (handler != null) {
			handler.removeCallbacks(countdownRunnable);
		}
	}

	/**
	 * Runs a chain of gates, and each may show a dialog and stop: early-start notice, proximity
	 * check, mandatory damage report, additional services, then the API call. Dialog answers
	 * re-enter through startOrEndTrip, so each gate has to be satisfied or flagged before the next
	 * one is reached.
	 */
	public void onStartClick() {
		// check we have phone GPS on and we are in range

		if (startTripBtn.getVisibility() == View.GONE) {
			// Track the Early Start Trip.
			AppUtils.trackWithProperties("ui_action", "start_trip_early", null);

			Bundle dialogParams = new Bundle();
			dialogParams.putInt("positive_id",
					R.string.TXT_GENERAL_OK);
			dialogParams.putInt("message_id",
					R.string.TXT_BOOKINGSCREEN_UNLOCKWAIT);
			dialogParams.putInt("title_id",
					R.string.TXT_BOOKINGSCREEN_UNLOCKWAITTITLE);
			DialogFragment dialog = new BaseDialogFragment();
			dialog.setArguments(dialogParams);
			AppUtils.showDialogSafely(getActivity(), dialog, "unlock_wait_dlg");
		} else {
			int positiveButton = R.string.TXT_GENERAL_YES;
			int negativeButton = R.string.TXT_GENERAL_NO;

			// check if proximity check is needed
			if (BuildConfigurationUtils.getConfiguration().getFeatures().getProximityCheck().getEnabled() &&
					!proximityChecked && (!inRange || !AppUtils.isGpsEnabled(getActivity()))) {
				String msg;
				// In mandatory mode the negative button is OK, and onDialogNegative has no
				// proximity case, so answering leaves proximityChecked false and the start does
				// not go ahead.
				if (BuildConfigurationUtils.getConfiguration().getFeatures().getProximityCheck().getMandatory()) {
					positiveButton = R.string.TXT_GENERAL_EMPTY;
					negativeButton = R.string.TXT_GENERAL_OK;
					if (AppUtils.isGpsEnabled(getActivity())) {
						msg = getString(R.string.TXT_PROXIMITY_MANDATORY_NOT_IN_RANGE,
								AppUtils.getCityString(getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"),
								getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT));
					} else {
						msg = getString(R.string.TXT_PROXIMITY_MANDATORY_NO_GPS);
					}
				} else {
					if (AppUtils.isGpsEnabled(getActivity())) {
						msg = getString(R.string.TXT_PROXIMITY_OPTIONAL_NOT_IN_RANGE,
								AppUtils.getCityString(getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"),
								getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT));
					} else {
						msg = getString(R.string.TXT_PROXIMITY_OPTIONAL_NO_GPS);
					}
				}

				Bundle dialogParams = new Bundle();
				dialogParams.putInt("positive_id", positiveButton);
				dialogParams.putInt("negative_id", negativeButton);
				dialogParams.putString("message", msg);
				dialogParams.putInt("title_id", R.string.TXT_PROXIMITY_TITLE);
				// Not cancelable, so the dialog can only be closed with one of its buttons.
				dialogParams.putBoolean("cancelable", false);
				DialogFragment dialog = new BaseDialogFragment();
				dialog.setArguments(dialogParams);
				dialog.setTargetFragment(this, 0);
				AppUtils.showDialogSafely(getActivity(), dialog, "proximity_check_dlg");
			} else {
				// check if mandatory damage report before unlock is needed
				if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport()
						.getBeforeUnlockMandatory() &&
						!PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext)
								.getBoolean("damage_report_completed",
										false)) {
					Bundle damageReportDialogParams = new Bundle();
					damageReportDialogParams.putInt("positive_id",
							R.string.Report_alertReportMandatory_showReportButton_title);
					damageReportDialogParams.putInt("negative_id",
							R.string.Report_alertReportMandatory_noDamageButton_title);
					damageReportDialogParams.putInt("message_id",
							R.string.Report_alertReportMandatory_message);
					damageReportDialogParams.putInt("title_id",
							R.string.Report_alertReportMandatory_title);
					damageReportDialogParams.putBoolean("cancelable", false);
					DialogFragment dialog = new BaseDialogFragment();
					dialog.setArguments(damageReportDialogParams);
					dialog.setTargetFragment(this, 0);
					AppUtils.showDialogSafely(getActivity(), dialog, "damage_report");
				} else {
					// The flag is set before the dialog is shown, so it appears once per trip
					// until a state reset clears it; tripOptions is cleared so earlier choices are
					// not sent.
					if (BuildConfigurationUtils.getConfiguration().getFeatures().getAdditionalService().getEnabled() &&
							!additionalServiceAsked) {
						additionalServiceAsked = true;
						tripOptions.clear();
						PerTripOptionsDialog.Builder dialogBuilder = new PerTripOptionsDialog.Builder();
						dialogBuilder.setPositiveButton(R.string.TXT_GENERAL_YES);
						dialogBuilder.setNegativeButton(R.string.TXT_GENERAL_NO_THANKS);
						dialogBuilder.setCancelable(false);
						dialogBuilder.targetFragment = this;
						DialogFragment dialog = dialogBuilder.build();
						AppUtils.showDialogSafely(getActivity(), dialog, "per_trip_service");
					} else if (!isLoading(startTripBtn)) {
						showProgress(R.id.start_trip);
						// Both coordinates are null when location is unavailable and are passed to
						// startTrip as they are.
						Double[] coordinates = getCurrentCoordinates();
						MelrivioSdkManager.Api_Mgr.startTrip(journey.getId(), coordinates[0], coordinates[1], tripOptions,
								new TripFragmentCallback(this));
						// Track the Start of the trip.
						Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
						Map<String, String> propertiesMap = new HashMap<>();
						propertiesMap.put("lat", Double.toString(location.getLatitude()));
						propertiesMap.put("lon", Double.toString(location.getLongitude()));
						AppUtils.trackWithProperties("ui_action", "start_trip", propertiesMap);

						// Cleared after sending, so the next start attempt checks proximity again.
						proximityChecked = false;
					}
				}
			}
		}
	}

	/**
	 * Chooses by button visibility: start wins when visible, otherwise end; with neither visible
	 * or no activity, nothing happens. Every dialog answer and the damage-report result re-enter
	 * here.
	 */
	public final void startOrEndTrip() {

		if (getActivity() != null) {
			if (startTripBtn.getVisibility() == View.VISIBLE) {
				onStartClick();
			} else if (endTripBtn.getVisibility() == View.VISIBLE) {
				onEndClick();
			}
		}
	}

	/**
	 * Two gates: a mandatory damage report after unlock, then a confirmation dialog. The first
	 * pass shows the confirmation and sets stopTripDialogShown; its positive answer re-enters here
	 * and, with the flag set, sends endTrip.
	 */
	public void onEndClick() {

		if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getAfterUnlockMandatory() &&
				!PreferenceManager.getDefaultSharedPreferences(AppUtils.appContext)
						.getBoolean("damage_report_completed", false)) {
			Bundle damageReportDialogParams = new Bundle();
			damageReportDialogParams.putInt("positive_id",
					R.string.Report_alertReportMandatory_showReportButton_title);
			damageReportDialogParams.putInt("negative_id",
					R.string.Report_alertReportMandatory_noDamageButton_title);
			damageReportDialogParams.putInt("message_id",
					R.string.Report_alertReportMandatory_message);
			damageReportDialogParams.putInt("title_id",
					R.string.Report_alertReportMandatory_title);
			damageReportDialogParams.putBoolean("cancelable", false);
			DialogFragment dialog = new BaseDialogFragment();
			dialog.setArguments(damageReportDialogParams);
			dialog.setTargetFragment(this, 0);
			AppUtils.showDialogSafely(getActivity(), dialog, "damage_report");
		} else {
			if (!stopTripDialogShown) {
				Bundle dialogParams = new Bundle();
				dialogParams.putInt("title_id",
						R.string.TXT_ENDTRIPPOPUP_TITLE);
				dialogParams.putInt("positive_id",
						R.string.TXT_ENDTRIPPOPUP_YES);
				dialogParams.putInt("negative_id",
						R.string.TXT_ENDTRIPPOPUP_NO);
				dialogParams.putInt("message_id",
						R.string.TXT_ENDTRIPPOPUP_MESSAGE);

				BaseDialogFragment endTripDialog = new BaseDialogFragment();
				endTripDialog.setArguments(dialogParams);
				endTripDialog.setTargetFragment(this, 0);
				AppUtils.showDialogSafely(getActivity(), endTripDialog, "stop_trip_dlg");

				stopTripDialogShown = true;
			} else if (!isLoading(endTripBtn)) {
				showProgress(R.id.end_trip);
				MelrivioSdkManager.Api_Mgr.endTrip(journey.getId(), new EndTripCallback(this));
				Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
				Map<String, String> propertiesMap = new HashMap<>();
				propertiesMap.put("lat", Double.toString(location.getLatitude()));
				propertiesMap.put("lon", Double.toString(location.getLongitude()));
				AppUtils.trackWithProperties("ui_action", "end_trip", propertiesMap);
			}
		}
	}

	/**
	 * Sends the current coordinates, which may be null; on failure, CODE_1250 with the manager's
	 * journey reporting the engine off selects the checklist message, and any other failure
	 * selects the generic one.
	 */
	public final void pauseTrip() {
		final Double[] coordinates = getCurrentCoordinates();
		MelrivioSdkManager.Api_Mgr.pauseTrip(journey.getId(), coordinates[0], coordinates[1],
				new ApiCallback<Void>() {
					@Override public void onSuccess(Void result) {
						onPauseSuccess(BottomSheetTripFragment.this);
					}

					@Override public void onFailure(VlgErrorsEnum errorCode) {
						showPauseFailureFor(BottomSheetTripFragment.this,
								errorCode.equals(VlgErrorsEnum.CODE_1250) && !MelrivioSdkManager.Journey_Mgr.getJourney().isEngineOn());
					}
				});
	}

	/**
	 * Hides the pause progress after the dialog is shown so the pause button can be used again.
	 */
	public final void showPauseFailure(boolean checkList) {
		int message = checkList ? R.string.Trip_pause_failure_checklist : R.string.Trip_pause_failure_unknown_message;

		TripChecklistDialog.Builder dialogBuilder = new TripChecklistDialog.Builder();
		dialogBuilder.setTitle(R.string.Trip_pause_failure_title);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(R.string.Trip_pause_failure_button);
		dialogBuilder.setIcon(R.drawable.img_info);
		dialogBuilder.setCancelable(true);
		DialogFragment dialog = dialogBuilder.build();
		AppUtils.showDialogSafely(getActivity(), dialog, "pause_trip_failure_dlg");

		hideProgress(R.id.pause_trip);
	}

	/**
	 * Returns a two-element array, latitude then longitude; both are null when location is
	 * unavailable.
	 */
	public final Double[] getCurrentCoordinates() {

		Double latitude = null;
		Double longitude = null;

		if (MelrivioSdkManager.Locator_Mgr.isLocationAvailable()) {
			Location currentLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
			latitude = currentLocation.getLatitude();
			longitude = currentLocation.getLongitude();
		}

		return new Double[]{latitude, longitude};
	}

	/**
	 * Success goes to onResumeSuccess and failure to showErrorDialog through showError, which also
	 * hides the resume progress.
	 */
	public final void resumeTrip() {
		final Double[] coordinates = getCurrentCoordinates();
		MelrivioSdkManager.Api_Mgr.resumeTrip(journey.getId(), coordinates[0], coordinates[1], new ApiCallback<Void>() {
			@Override public void onSuccess(Void result) {
				onResumeSuccess(BottomSheetTripFragment.this);
			}

			@Override public void onFailure(VlgErrorsEnum errorCode) {
				showError(BottomSheetTripFragment.this, errorCode);
			}
		});
	}

	/**
	 * Shows the cancel progress, sends the request with CancelBookingCallback and tracks the phone
	 * position; the positive answer of the scheduled-trip cancel dialog calls it.
	 */
	public final void cancelBooking() {

		showProgress(R.id.cancel);
		MelrivioSdkManager.Api_Mgr.cancelBooking(journey.getId(), new CancelBookingCallback(this));
		Location location = MelrivioSdkManager.Locator_Mgr.getLastLocation();
		Map<String, String> propertiesMap = new HashMap<>();
		propertiesMap.put("lat", Double.toString(location.getLatitude()));
		propertiesMap.put("lon", Double.toString(location.getLongitude()));
		AppUtils.trackWithProperties("ui_action", "book_cancel", propertiesMap);

		// send dirty event
		if (BuildConfigurationUtils.getConfiguration().getFeatures().getDirtyEventsEnabled()) {
			// The payload is the booking id followed by the current epoch time in milliseconds.
			String[] contents = new String[2];
			contents[0] = journey.getId();
			contents[1] = Long.toString(System.currentTimeMillis());
			AppUtils.trackDirtyEvent("on_cancel_booking", contents);
		}
	}

	/**
	 * A button without a progress child counts as not loading.
	 */
	public final boolean isLoading(View button) {
		View progressBar = ViewUtils.findChildView(button, android.R.id.progress);
		return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
	}

	/**
	 * Static bridges that let callback objects outside this class act on a given fragment
	 * instance.
	 */
	public static void retryResume(BottomSheetTripFragment fragment) {
		fragment.resumeTrip();
	}

	public static void hideLoadingFor(BottomSheetTripFragment fragment, int fatButtonId) {
		fragment.hideProgress(fatButtonId);
	}

	public static void showError(BottomSheetTripFragment fragment, VlgErrorsEnum errorCode) {
		fragment.showErrorDialog(errorCode);
	}

	public static void retryStart(BottomSheetTripFragment fragment) {
		fragment.startOrEndTrip();
	}

	public static void showPauseFailureFor(BottomSheetTripFragment fragment, boolean checkList) {
		fragment.showPauseFailure(checkList);
	}

	public static void retryPause(BottomSheetTripFragment fragment) {
		fragment.pauseTrip();
	}

	/**
	 * Hides the resume progress, tracks the position, then fetches the current journey at the last
	 * position, with CurrentJourneyCallback receiving the fragment.
	 */
	public static void onResumeSuccess(BottomSheetTripFragment fragment) {

		fragment.hideProgress(R.id.resume_trip);
		Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
		Map<String, String> propertiesMap = new HashMap<>();
		propertiesMap.put("lat", Double.toString(lastLocation.getLatitude()));
		propertiesMap.put("lon", Double.toString(lastLocation.getLongitude()));
		AppUtils.trackWithProperties("ui_action", "resume_trip", propertiesMap);
		MelrivioSdkManager.Api_Mgr.getCurrentJourney(lastLocation.getLatitude(), lastLocation.getLongitude(),
				new CurrentJourneyCallback(fragment));
	}

	/**
	 * Hides the pause progress, confirms the pause with a dialog and tracks the last position.
	 */
	public static void onPauseSuccess(BottomSheetTripFragment fragment) {
		fragment.hideProgress(R.id.pause_trip);

		CustomDialog.Builder builder = new CustomDialog.Builder();
		builder.setTitle(R.string.Trip_pauseTrip_successPopUp_title);
		builder.setMessage(R.string.Trip_pauseTrip_successPopUp_message);
		builder.setPositiveButton(R.string.TXT_GENERAL_OK);
		builder.setIcon(R.drawable.icon_end_trip_success);
		DialogFragment dialog = builder.build();
		AppUtils.showDialogSafely(fragment.getActivity(), dialog, "pause_trip_confirm");

		Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
		Map<String, String> propertiesMap = new HashMap<>();
		propertiesMap.put("lat", Double.toString(lastLocation.getLatitude()));
		propertiesMap.put("lon", Double.toString(lastLocation.getLongitude()));
		AppUtils.trackWithProperties("ui_action", "pause_trip", propertiesMap);
	}

	/**
	 * A null code shows nothing and leaves progress unchanged. Two ordinals get specific texts;
	 * every other code resets the trip counter and uses the code's own message resource. The
	 * resume progress is hidden afterwards, whichever call failed.
	 */
	public final void showErrorDialog(VlgErrorsEnum errorCode) {
		String errorTitle;
		String errorMessage;

		if (errorCode == null) {
			return;
		}

		// cases are ordinals of VlgErrorsEnum
		switch (errorCode.ordinal()) {
			case 22:
				// Same GPS-dependent choice as the mandatory proximity dialog in onStartClick.
				errorMessage = AppUtils.isGpsEnabled(getContext()) ? getString(R.string.TXT_PROXIMITY_MANDATORY_NOT_IN_RANGE,
						AppUtils.getCityString(getContext(), "TXT_PROXIMITY_MAXIMUM_DISTANCE"),
						getString(R.string.TXT_PROXIMITY_MAXIMUM_DISTANCE_UNIT))
						: getString(R.string.TXT_PROXIMITY_MANDATORY_NO_GPS);
				errorTitle = getString(R.string.TXT_PROXIMITY_TITLE);
				break;
			case 18:
				errorTitle = getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
				errorMessage = getString(R.string.TXT_ERROR_RESUMETRIP_VEHICLE_NOT_REACHABLE);
				break;
			default:
				AppUtils.resetTripCounter();

				errorTitle = getString(R.string.TXT_GENERAL_POPUPERRORTITLE);
				errorMessage = getString(errorCode.getMessageResource());
		}

		Bundle customDialogArguments = new Bundle();
		customDialogArguments.putBoolean("cancelable", true);
		customDialogArguments.putInt("positive_id", R.string.TXT_GENERAL_OK);
		customDialogArguments.putString("message", errorMessage);
		customDialogArguments.putString("title", errorTitle);
		DialogFragment dialog = new BaseDialogFragment();
		dialog.setArguments(customDialogArguments);
		AppUtils.showDialogSafely(getActivity(), dialog, "api_error_dlg");

		hideProgress(R.id.resume_trip);
	}

	/**
	 * Empty subclass; all argument handling comes from BaseLayoutFragment.ArgumentsHolder, typed
	 * to Builder.
	 */
	public static final class Builder extends BaseLayoutFragment.ArgumentsHolder<Builder> {
	}

}
