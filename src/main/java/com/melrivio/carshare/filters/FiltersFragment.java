/*
 * A bottom sheet that holds the vehicle filter sections. It takes a snapshot of the selected
 * filter when created, adds one child section per configured filter key, and lets sections push
 * changes to the filter manager immediately while it is open. Closing writes the snapshot back,
 * discarding those changes. Reset clears every section and takes a new snapshot, and the apply
 * button only dismisses, keeping what was applied. Between onStart and onStop it listens to the
 * number of active filters and of matching vehicles, and updates the apply button text from both.
 */
package com.melrivio.carshare.filters;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgFilter;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import com.melrivio.android.carsharing.vancouver.R;

import java.util.List;

import app.core.Resettable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FiltersFragment extends BottomSheetDialogFragment {

    public AppCompatButton applyButton;

    /**
     * Snapshot taken at construction, before any section changes the filter. onCloseClick writes
     * it back and onResetClick replaces it.
     */
    public VlgFilter filter = MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().clone();
    /**
     * Holds -1 until the first count arrives. Any non-zero value, this one included, makes
     * updateApplyButton show the vehicle count.
     */
    public Integer activeFiltersNumber = -1;
    public Integer filteredVehiclesCount = 0;
    public Disposable filteredCountDisposable;
    public Disposable activeFiltersDisposable;

    public void onCloseClick() {
        // Restores the filter as it was at construction or at the last reset, undoing taps made
        // since then.
        MelrivioSdkManager.VehiclesFilter_Mgr.setSelectedFilters(filter);
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is showing, when the sheet's container view exists.
        bottomSheetDialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialogCreated = (BottomSheetDialog) dialogInterface;
            FrameLayout containerLayout = bottomSheetDialogCreated
                    .findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(
                    containerLayout);
            ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
            // The context must be an Activity for the cast below. Its display height becomes the
            // sheet height, so the sheet fills the screen.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMetrics);
            int MetricsHeight = displayMetrics.heightPixels;
            if (layoutParams != null) {
                layoutParams.height = MetricsHeight;
            }
            containerLayout.setLayoutParams(layoutParams);
            // The expanded state opens the sheet fully at once instead of at its peek height.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.melrivio.android.carsharing.vancouver.R.layout.filter_activity, container, false);
        ButterKnife.bind(this, view);
        // Sections are added only when the layout contains the container and no saved state
        // exists; otherwise the restored sections are kept.
        if (savedInstanceState == null && view.findViewById(com.melrivio.android.carsharing.vancouver.R.id.filter_fragment_container) != null) {
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Configuration order decides section order. Each fragment is tagged with its key so
            // that onResetClick can find it again.
            for (String filter: BuildConfigurationUtils.getConfiguration().getUi().getFilters()) {
                Fragment fragment;
                switch (filter) {
                    case "models":
                        fragment = new FilterModelFragment();
                        break;
                    case "options":
                        fragment = new FilterOptionFragment();
                        break;
                    case "energyType":
                        fragment = new FilterEnergyTypeFragment();
                        break;
                    case "numberOfSeats":
                        fragment = new FilterSeatFragment();
                        break;
                    case "energyLevel":
                        fragment = new FilterEnergyLevelFragment();
                        break;
                    default:
                        // unsupported filter type
                        continue;
                }
                transaction.add(com.melrivio.android.carsharing.vancouver.R.id.filter_fragment_container, fragment, filter);
            }

            // All sections are added in one commit.
            transaction.commit();
        }
        return view;
    }

    public void onResetClick() {
        final List<String> filters = BuildConfigurationUtils.getConfiguration().getUi().getFilters();
        for (String filter : filters) {
            // The cast requires every section found by tag to implement Resettable. A key with no
            // section gives null and is skipped.
            final Resettable resettable = (Resettable) getChildFragmentManager().findFragmentByTag(filter);
            if (resettable != null) {
                resettable.reset();
            }
        }
        // The new snapshot is taken after the sections applied their cleared state, so closing
        // afterwards keeps the reset.
        filter = MelrivioSdkManager.VehiclesFilter_Mgr.getSelectedFilters().clone();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed in onStart and disposed in onStop, so the button text changes only while the
        // sheet is started.
        activeFiltersDisposable = MelrivioSdkManager.VehiclesFilter_Mgr.listenActiveFiltersNumber(
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer object) throws Exception {
                        Integer value = object;
                        activeFiltersNumber = value;
                        updateApplyButton(FiltersFragment.this);
                    }
                });
        filteredCountDisposable = MelrivioSdkManager.VehiclesFilter_Mgr.listenFilteredVehiclesCount(
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer object) throws Exception {
                        Integer value = object;
                        filteredVehiclesCount = value;
                        updateApplyButton(FiltersFragment.this);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonUtil.dispose(filteredCountDisposable, activeFiltersDisposable);
    }

    public static void updateApplyButton(FiltersFragment fragment) {
        // Example: 0 active filters shows the plain apply text; 2 active filters and 14 matching
        // vehicles shows the text formatted with 14.
        if (fragment.activeFiltersNumber.intValue() == 0) {
            fragment.applyButton.setText(com.melrivio.android.carsharing.vancouver.R.string.TXT_FILTERS_APPLY_BUTTON);
        } else {
            fragment.applyButton.setText(fragment.getString(com.melrivio.android.carsharing.vancouver.R.string.TXT_FILTERS_APPLY_BUTTON_WITH_FILTERS, fragment.filteredVehiclesCount));
        }
    }
}
