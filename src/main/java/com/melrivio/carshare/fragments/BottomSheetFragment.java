/*
 * A base class for fragments that show a bottom sheet, whose sheet view lives in the host activity
 * rather than in the fragment's own layout. onAttach finds that activity view, stretches it to
 * full height and sets its collapsed peek height from the screen size and the subclass's
 * getSheetHeight. The binding class then wires the direction and expander clicks to the shared
 * behavior and location fields. onDirectionClick builds a walking-directions intent from location,
 * then collapses the sheet and records the action.
 */
package com.melrivio.carshare.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.android.carsharing.vancouver.R;

import app.core.AppUtils;
import app.core.BaseLayoutFragment;
import app.core.AppUtils2;
import app.core.ViewUtils;

public abstract class BottomSheetFragment extends BaseLayoutFragment {
    /**
     * Set in onAttach and still null before then, or if the host is not an Activity; the expander
     * click and onDirectionClick both dereference it.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Filled by subclasses (see readArguments in the parking card); onDirectionClick reads it with
     * no null check.
     */
    public LatLng location;
    public View bottomSheetView;

    @Optional
    public void onDirectionClick() {
        try {
            final Intent directionsIntent = new Intent(Intent.ACTION_VIEW);

            // For example, a location of 49.28, -123.12 gives
            // maps?daddr=49.28,-123.12&mode=walking.
            final String directionsUrl = String.format("https://maps.google.com/maps?daddr=%1$s,%2$s&mode=walking",
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));

            directionsIntent.setData(AppUtils2.parseUri(directionsUrl));

            // Zero or several matching apps go through the chooser; exactly one is launched
            // directly.
            if (getContext().getPackageManager().queryIntentActivities(directionsIntent, 0).size() != 1) {
                startActivity(Intent.createChooser(directionsIntent, getString(R.string.TXT_GENERAL_CHOOSE_NAV_APP)));
            } else {
                // a single matching app: open it directly
                startActivity(directionsIntent);
            }
        } catch (ActivityNotFoundException e) {
        } finally {
            // Runs whether or not launching succeeded, so the sheet always collapses and the
            // navigation event is always tracked.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            AppUtils.trackWithProperties("ui_action", "use_navigation", null);
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without an Activity there is no view to look up, so both sheet fields stay null.
        if (!(context instanceof Activity)) {
            return;
        }

        bottomSheetView = ViewUtils.findActivityView((Activity) context, R.id.bottom_sheet);

        if (bottomSheetView == null) {
            // The sheet view is missing, so the activity and this fragment's tag are handed to
            // AppUtils.dismissDialog and setup stops.
            AppUtils.dismissDialog((FragmentActivity) context, getTag());
            return;
        }

        // Must follow the null check; it casts the sheet's layout params to CoordinatorLayout
        // params.
        matchParentHeight();

        bottomSheetView.setBackgroundResource(R.drawable.bottom_sheet_bg);

        // BottomSheetBehavior.from requires the view's params to carry a BottomSheetBehavior
        // inside a CoordinatorLayout.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setHideable(false);

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        // peek at a fraction of the screen height, capped at the sheet height
        final float hfactor = getResources().getFraction(R.fraction.vehicle_bottom_sheet_height, 1, 1);
        // For example, 0.4 on a 1920-pixel-tall screen gives 768; a 600-pixel sheet height caps it
        // at 600.
        final int peekHeight = Math.min(Math.round(hfactor * size.y), getSheetHeight());
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public abstract int getSheetHeight();

    public void matchParentHeight() {
        final CoordinatorLayout.LayoutParams sheetLayoutParams = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
        sheetLayoutParams.height = CoordinatorLayout.LayoutParams.MATCH_PARENT;
        bottomSheetView.setLayoutParams(sheetLayoutParams);
    }

    /**
     * Bound from R.id.direction and null when the layout lacks it.
     */
    public View directionView;

    public View expanderView;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
