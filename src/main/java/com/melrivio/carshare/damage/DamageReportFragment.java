/*
 * Runs the damage-report screen, where the user picks a vehicle area and sees or adds damages for
 * it. onCreateView builds a ReportRequest from the fragment arguments, loads the report template
 * to show the car image, and gets or creates a server report (during or before the trip, from
 * "feature_is_in_trip") before asking for the combined report items. Picking an area sets
 * selectedArea and refreshDamageList rebuilds a sectioned list: this report's items come first,
 * then the vehicle history, each sorted by severity. Adding a damage opens a pager overlay, and
 * onDamageSaved folds the result back into combinedReportItems. Alerts go through
 * BaseDialogFragment, and their answers come back by tag to onDialogPositive and onDialogNegative.
 */
package com.melrivio.carshare.damage;

import android.content.Context;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.dialog.FullScreenDialog;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgCombinedReportItems;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportTemplate;
import com.melrivio.carshare.ui.EmptyRecyclerView;
import com.melrivio.carshare.util.VariableScrollSpeedLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.AppUtils;
import app.core.BackClickListener;
import app.core.BackPressable;
import app.core.BaseDialogFragment;
import app.core.CarImageLayoutListener;
import app.core.DamageItemAnimator;
import app.core.DamageListScrollListener;
import app.core.DamagePageTransformer;
import app.core.DamageReportDoneListener;
import app.core.DamageReportPagerAdapter;
import app.core.DamageSavedResult;
import app.core.DamageSectionsAdapter;
import app.core.IntegerKeyComparator;
import app.core.ReportItemsCallback;
import app.core.ReportManager;
import app.core.ReportPage;
import app.core.ReportRequest;
import app.core.TabAnimationFragment;

/**
 * Acts as the dialog listener for its own alerts and handles the back key itself; the view fields
 * are filled by the generated binding class.
 */
public class DamageReportFragment extends TabAnimationFragment implements BaseDialogFragment.DialogListener, BackPressable  {

    public AppCompatImageView toolbarNavigationBtn;

    public AppCompatTextView toolbarTitleTxt;

    public AppCompatTextView toolbarSendBtn;

    public View damageReportView;

    /**
     * Touch paging is turned off in onCreateView, so the editor pages change only through the
     * pager adapter.
     */
    public CustomViewPager damageReportPager;

    public ConstraintLayout damageReportVehicleAreasLayout;

    public AppCompatImageView carImg;

    public View emptyReportedListView;

    public ProgressBar loadingRecyclerview;

    public AppCompatButton addDamageBtn;

    public EmptyRecyclerView damageListView;

    public List<ImageView> areaImages = new ArrayList<>();
    public DamageReportPagerAdapter damagePagerAdapter;
    /**
     * Maps each area key to its own-report items and its vehicle-history items; it is read in
     * refreshDamageList and onDamageSaved and stays null until the items arrive.
     */
    public VlgCombinedReportItems combinedReportItems;
    /**
     * Reset to 0 in onCreateView, incremented for each saved damage and decremented after each
     * confirmed server delete; its value picks and fills the close alert message.
     */
    public int reportedDamageCount;
    /**
     * Set by refreshDamageList when the sectioned list has no rows, and mirrored into the add
     * button's activated state.
     */
    public boolean noDamageReported = false;
    public ReportRequest reportRequest;
    /**
     * The tag string of the last tapped area image; it is the key into both item maps and is
     * passed to the editor pager.
     */
    public String selectedArea;

    public VlgReportTemplate reportTemplate;

    /**
     * Every child of the areas layout with a String tag is taken to be an ImageView, and the tag
     * of the clicked view becomes the selected area.
     */
    public View.OnClickListener areaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppUtils.trackWithProperties("damage_report", "dr_area_clicked", null);
            selectedArea = (String) view.getTag();

            // Tags are compared ignoring case: the match gets full alpha 255 and the tint, every
            // other tagged child gets alpha 180 and no filter, and untagged children are left
            // alone.
            for (int i = 0; i < damageReportVehicleAreasLayout.getChildCount(); i++) {
                View v =  damageReportVehicleAreasLayout.getChildAt(i);
                if (v.getTag() != null && v.getTag() instanceof String) {
                    if (((String)v.getTag()).equalsIgnoreCase(selectedArea)) {
                        ((ImageView) v).getDrawable().setAlpha(255);
                        ((ImageView) v).getDrawable().setColorFilter(getResources().getColor(R.color.tint), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        ((ImageView) v).getDrawable().setAlpha(180);
                        ((ImageView) v).getDrawable().clearColorFilter();
                    }
                }
            }

            refreshDamageList();
        }
    };

    /**
     * The activated state works as a mode switch: the button is activated only while the list is
     * empty, and otherwise a tap scrolls to the last row (with 5 rows, to position 4) instead of
     * opening the editor.
     */
    public void addDamageClick() {
        AppUtils.trackWithProperties("damage_report", "dr_add_damage_clicked", null);
        if (!addDamageBtn.isActivated()) {
            if (damageListView.getAdapter() != null && damageListView.getAdapter().getItemCount() > 0) {
                damageListView.smoothScrollToPosition(damageListView.getAdapter().getItemCount() - 1);
            }

            return;
        }

        // A new pager adapter is made on each open and needs reportRequest.report to be set
        // already, which happens only when getOrCreateReport succeeds.
        damagePagerAdapter = new DamageReportPagerAdapter(this, damageReportPager, reportRequest.report.getId(), selectedArea);
        damageReportPager.setAdapter(damagePagerAdapter);

        damageReportView.setVisibility(View.VISIBLE);
        damageReportView.setClickable(true);
        // The chevron shows that the editor is open; onDamageSaved puts the close icon back.
        toolbarNavigationBtn.setImageResource(R.drawable.ic_chevron_left);
    }

    public final void showCloseAlert() {
        // A count of zero or less picks the no-damage message, and any other count picks the
        // damages-added message; in both cases the count is the format argument and "dismiss_dlg"
        // routes the answer.
        if (reportedDamageCount <= 0) {
            showConfirmAlert(R.string.TXT_GENERAL_OK,
                    R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_closeAlert_message_noDamageAdded,
                    R.string.Report_main_closeAlert_title,
                    reportedDamageCount,
                    "dismiss_dlg");
        }
        else {
            showConfirmAlert(R.string.TXT_GENERAL_OK,
                    R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_closeAlert_message_damagesAdded,
                    R.string.Report_main_closeAlert_title,
                    reportedDamageCount,
                    "dismiss_dlg");
        }
    }

    public final void updateAddDamageButton() {
        // With no rows the button is activated and opens the editor, and with rows it only scrolls
        // the list.
        addDamageBtn.setActivated(noDamageReported);
    }

    /**
     * Builds a flat item list plus section headers placed by row index. Example: 2 own items and 3
     * history items give values of size 5 and offset 2, with headers at first positions 0 and 2,
     * which become sectioned positions 0 and 3, for 7 rows in all.
     */
    public final void refreshDamageList() {
        String s = selectedArea;
        {
            List<DamageSectionsAdapter.SectionHeader> sections = new ArrayList<>();
            List<VlgReportItem> values = new ArrayList<>();

            // The own-report header is added only when the area has a non-empty list; its first
            // position is always 0.
            if (combinedReportItems != null && combinedReportItems.getReportItems().get(s) != null && combinedReportItems.getReportItems().get(s).size() > 0) {
                sections.add(new DamageSectionsAdapter.SectionHeader(0, getString(R.string.Report_main_mySection_sectionTitle)));

                //sort items
                List<VlgReportItem> tmp = combinedReportItems.getReportItems().get(s);
                // The map's own list is sorted in place, so its order matches the rows, and
                // onItemRemoved depends on that when it indexes it by adapter position. Higher
                // severity comes first, and Collections.sort keeps ties in their earlier order.
                Collections.sort(tmp, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        //descending order
                        VlgReportItem item1 = (VlgReportItem) o1;
                        VlgReportItem item2 = (VlgReportItem) o2;
                        long x1 = item1.getSeverity().getValue();
                        long x2 = item2.getSeverity().getValue();
                        return (x1 > x2 ? -1 : (x1 < x2 ? 1 : 0));
                    }
                });
                values.addAll(tmp);
            }

            // The count of own-report rows, handed to the item adapter as the index where the
            // history items begin.
            int offset = values.size();
            if (combinedReportItems != null && combinedReportItems.getVehicleHistoryItems().get(s) != null && combinedReportItems.getVehicleHistoryItems().get(s).size() > 0) {
                // This header starts right after the own items, or at 0 when the area has none of
                // its own.
                sections.add(new DamageSectionsAdapter.SectionHeader(values.size(), getString(R.string.Report_main_otherSection_sectionTitle)));
                //sort items
                List<VlgReportItem> tmp = combinedReportItems.getVehicleHistoryItems().get(s);
                Collections.sort(tmp, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        //descending order
                        VlgReportItem item1 = (VlgReportItem) o1;
                        VlgReportItem item2 = (VlgReportItem) o2;
                        long x1 = item1.getSeverity().getValue();
                        long x2 = item2.getSeverity().getValue();
                        return (x1 > x2 ? -1 : (x1 < x2 ? 1 : 0));
                    }
                });
                values.addAll(tmp);
            }

            DamageReportItemsListAdapter adapter = new DamageReportItemsListAdapter(values, offset, getContext());
            adapter.listener = new DamageReportItemsListAdapter.ItemRemoveListener() {
                @Override
                public void onItemRemoved(int position) {
                    // The answer can come after another area is picked or after a second tap,
                    // so the area's list and the item are taken now.
                    final List<VlgReportItem> areaItems = combinedReportItems.getReportItems().get(selectedArea);
                    final VlgReportItem removedItem = areaItems.get(position);
                    //remove from server
                    ReportManager.getInstance().deleteItemFromReport(reportRequest.report.getId(), removedItem.getId(), new ApiCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            VlgReport report = (VlgReport) object;

                            //remove from local map
                            if (!areaItems.remove(removedItem)) {
                                // An earlier response already removed this item, so the count is
                                // not decremented twice and the adapter is left alone.
                                return;
                            }
                            // Lowers the count that the close alert later shows.
                            reportedDamageCount--;

                            //remove from list
                            adapter.removeItem(adapter.items.indexOf(removedItem));
                        }

                        @Override
                        public void onFailure(VlgErrorsEnum errorsEnum) {
                        }

                    });
                }

                @Override
                public void onItemClicked(VlgReportItem item, int position) {
                    // Only items with a file URL open the full-screen image; the URL and a
                    // severity title go to the dialog through its arguments.
                    if (item != null && item.getFileUrl() != null) {
                        FullScreenDialog dialogFragment = new FullScreenDialog();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                        Bundle bundle = new Bundle();
                        bundle.putString("IMG_URL", item.getFileUrl());

                        // Values up to LIGHT get the low title, values up to MEDIUM the medium
                        // title, and anything above that the high title.
                        if (item.getSeverity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
                            bundle.putString("TITLE", getString(R.string.Report_severity_low_title));
                        }
                        else {
                            if (item.getSeverity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
                                bundle.putString("TITLE", getString(R.string.Report_severity_medium_title));
                            }
                            else  {
                                bundle.putString("TITLE", getString(R.string.Report_severity_high_title));
                            }
                        }

                        dialogFragment.setArguments(bundle);

                        dialogFragment.show(fragmentTransaction, "FullScreenDialog");

                    }
                }
            };

            DamageSectionsAdapter
                    sectionAdapter = new DamageSectionsAdapter(getContext(), R.layout.damage_report_sections_recyclerview,
                    R.id.section_text, adapter);

            // A correctly sized array lets toArray fill it in place rather than allocate a new
            // one.
            DamageSectionsAdapter.SectionHeader[] dummy = new DamageSectionsAdapter.SectionHeader[sections
                    .size()];

            DamageSectionsAdapter.SectionHeader[] sortedSections = sections.toArray(dummy);

            // index the section headers by their position in the combined list
            sectionAdapter.sections.clear();
            // Headers are ordered with the adapter's key comparator before their row positions are
            // worked out.
            Arrays.sort(sortedSections, new IntegerKeyComparator(sectionAdapter));
            int headerOffset = 0;
            for (DamageSectionsAdapter.SectionHeader section : sortedSections) {
                // Each earlier header takes up one row, so a header's row is its first item
                // position plus the number of headers before it.
                section.sectionedPosition = section.firstPosition + headerOffset;
                sectionAdapter.sections.append(section.sectionedPosition, section);
                headerOffset++;
            }
            // The change is signalled once every header has been placed.
            sectionAdapter.notifyDataSetChanged();

            // The spinner shown in onCreateView goes away once any list is built, even an empty
            // one.
            loadingRecyclerview.setVisibility(View.GONE);

            damageListView.setEmptyView(emptyReportedListView);

            // An empty area or unloaded items give zero rows, which marks the report as having no
            // damage for this area.
            if (sectionAdapter.getItemCount() == 0) {
                noDamageReported = true;
            }
            else {
                noDamageReported = false;
            }
            updateAddDamageButton();

            // Apply this adapter to the RecyclerView
            damageListView.setAdapter(null);
            // The old adapter is dropped before the new one is attached, so the list is replaced
            // in full rather than updated.
            damageListView.invalidate();
            damageListView.setAdapter(sectionAdapter);
        }
    }

    public boolean onBackPressed() {
        // While the editor is open, back either asks for confirmation (on a ReportPage
        // page) or closes the page. Otherwise it shows the leave alert. Back is always consumed.
        if (damageReportView.getVisibility() == View.VISIBLE && damagePagerAdapter != null) {
            // The fragment for the pager's current page decides how back is handled.
            Fragment fragment = ((Fragment) damagePagerAdapter.getItem(damageReportPager.getCurrentItem()));
            // A ReportPage page is used as a PictureFragment to build the confirm dialog; a
            // positive answer comes back tagged "DISMISS_VIEWPAGER" and closes the page.
            if (fragment instanceof ReportPage) {
                //In Editor mode
                DialogFragment dialog = ((PictureFragment)fragment).createConfirmDialog(R.string.Report_picture_progressAlert_confirmButton_title,
                        R.string.Report_picture_progressAlert_cancelButton_title,
                        R.string.Report_picture_progressAlert_title,
                        R.string.Report_picture_progressAlert_message,
                        this);

                // When no dialog is returned, nothing is shown and back is still consumed.
                if (dialog != null) {
                    dialog.show(getFragmentManager(), "DISMISS_VIEWPAGER");
                }
            }
            else {
                damagePagerAdapter.closePage();
            }
        }
        else {
            showCloseAlert();
        }
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the binding has to run before any of
        // the view fields below are used.
        View v = inflater.inflate(R.layout.damage_report_overview, container, false);
        ButterKnife.bind(this,v);

        // set reportRequest model parameters
        reportRequest = new ReportRequest(getArguments().getString("booking_id", ""),
                                        getArguments().getString("vehicle_id", ""),
                                        getArguments().getString("user_id", ""));

        //get report template
        ReportManager.getInstance().getFirstReportTemplateByModelId(String.valueOf(MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().getModel().getId()), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                VlgReportTemplate vlgReportTemplate = (VlgReportTemplate) object;
                // A null template is treated like a failed request and shows the generic error.
                if (vlgReportTemplate != null) {
                    reportTemplate = vlgReportTemplate;

                    // The layout listener is registered on the car image before the image loads,
                    // so it runs when the image view is laid out.
                    carImg.getViewTreeObserver().addOnGlobalLayoutListener(new CarImageLayoutListener(DamageReportFragment.this));

                    // The car image is loaded from the template's base URL.
                    Glide.with(getContext())
                            .load(reportTemplate.getBaseUrl())
                            .into(carImg);
                }
                else {
                    //show Error
                    showGenericError();
                }
            }

            @Override
            public void onFailure(VlgErrorsEnum errorsEnum) {
                showGenericError();
            }
        });

        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
        // The close button goes through the same back handling as the system back key.
        toolbarNavigationBtn.setOnClickListener(new BackClickListener(this));

        toolbarTitleTxt.setText(R.string.Report_main_title);

        // The send button is wired to the listener that finishes the report.
        toolbarSendBtn.setOnClickListener(new DamageReportDoneListener(this));

        damageReportPager.setPageTransformer(true, new DamagePageTransformer());
        // Editor pages are changed only from code, never by swipe.
        damageReportPager.setPagingEnabled(false);

        //Set RecyclerView
        RecyclerView.LayoutManager mLayoutManager =  new VariableScrollSpeedLinearLayoutManager(getContext(), 3f);

        // Set layout manager to position the items
        damageListView.setLayoutManager(mLayoutManager);

        // Stays visible until refreshDamageList runs or the report request fails.
        loadingRecyclerview.setVisibility(View.VISIBLE);

        // Optimize the RecyclerView by setting it to hasFixedSize(true)
        damageListView.setHasFixedSize(true);

        //Scroll listener
        damageListView.addOnScrollListener(new DamageListScrollListener(this));

        //Item Animation
        damageListView.setItemAnimator(new DamageItemAnimator());

        //Item divider
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.damage_report_list_divider));
        damageListView.addItemDecoration(mDividerItemDecoration);

        // Reset for each new view, so the count covers only damages added or removed in this
        // session.
        reportedDamageCount = 0;

        /* Get last known position */
        Double latitude = null;
        Double longitude = null;
        // Any exception while reading the last location is swallowed, so the coordinates can stay
        // null and the report is still requested.
        try {
            Location mLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
            latitude = mLocation.getLatitude();
            longitude = mLocation.getLongitude();

        } catch (Exception e) {
            // no location available, the report is created without a position
        }

        //Create report
        ReportManager.getInstance().getOrCreateReport(reportRequest.bookingId,
                reportRequest.vehicleId,
                getArguments().getBoolean("feature_is_in_trip")? VlgReport.TimeLineEnum.DURING_TRIP: VlgReport.TimeLineEnum.BEFORE_TRIP,
                latitude,longitude,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        //then load the report items
                        VlgReport vlgReport = (VlgReport) object;
                        // The report is stored before the items are requested, because
                        // addDamageClick, item deletion and onDamageSaved all read its id.
                        reportRequest.report = vlgReport;
                        // The report id is null if the server returned no report.
                        ReportManager.getInstance().getCombinedReportItems(reportRequest.vehicleId,
                                vlgReport != null ? vlgReport.getId() : null,
                                true,
                                VlgReportItem.ReportTypeEnum.DAMAGE,
                                new ReportItemsCallback(DamageReportFragment.this));
                    }

                    @Override
                    public void onFailure(VlgErrorsEnum errorsEnum) {
                        // The screen may be gone by the time the request fails.
                        if (getView() == null) return;
                        // Hides the spinner, since refreshDamageList will not run after a failure.
                        loadingRecyclerview.setVisibility(View.GONE);
                        showGenericError();
                    }
                });

        // Points the user at the add button, anchored on the empty-list view.
        AppUtils.showTapTargetCircle(getActivity(), addDamageBtn, R.id.damage_reported_empty_list_view, R.string.Report_helper_title, R.string.Report_helper_caption);
        return v;
    }

    /** The generic report error; its "dismiss_dlg" tag closes the screen once answered. */
    void showGenericError() {
        FragmentActivity activity = getActivity();
        Bundle bundle = new Bundle();
        // The dialog cannot be cancelled and has only a positive button, so its one answer goes to
        // the "dismiss_dlg" case and finishes the activity.
        bundle.putBoolean("cancelable", false);
        bundle.putInt("positive_id", R.string.Report_errorAlert_generic_button_title);
        bundle.putString("message", getString(R.string.Report_errorAlert_generic_message));
        bundle.putInt("title_id", R.string.Report_errorAlert_generic_title);
        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.setArguments(bundle);
        dialog.setTargetFragment(this, 0);
        AppUtils.showDialogSafely(activity, dialog, "dismiss_dlg");
    }

    public int dpToPx(Context context, float dp) {
        // Multiplies by the display density and truncates: 3 dp at density 1.5 gives 4.5, which
        // becomes 4 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public void onDamageSaved(DamageSavedResult result) {
        // The editor overlay is hidden and stops taking clicks, whether or not a result came back.
        damageReportView.setVisibility(View.INVISIBLE);
        damageReportView.setClickable(false);

        //update report
        if (result != null && combinedReportItems != null) {
            // The item goes under the area the result names, which can differ from selectedArea,
            // and is counted only when a result exists and the items have loaded.
            reportedDamageCount++;
            // A missing or empty list is replaced with a new one holding only this item, rather
            // than added to.
            if (combinedReportItems.getReportItems().get(result.getArea()) != null && combinedReportItems.getReportItems().get(result.getArea()).size() > 0) {
                //add to list
                combinedReportItems.getReportItems().get(result.getArea()).add(result.item);
            }
            else  {
                //create list
                ArrayList<VlgReportItem> tmp = new ArrayList<VlgReportItem>();
                tmp.add(result.item);
                combinedReportItems.getReportItems().put(result.getArea(), tmp);
            }

            refreshDamageList();
        }


        // Needs the adapter from addDamageClick and the report id, which are set only once the
        // editor has been opened.
        damagePagerAdapter.notifyDamageSaved(reportRequest.report.getId(), selectedArea);

        // Called again here because refreshDamageList is skipped when there is no result or the
        // items have not loaded.
        updateAddDamageButton();

        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
    }

    @Override
    public void onDialogPositive(Bundle bundle, String tag) {
        switch (tag) {
            // This answer comes from the confirm dialog that onBackPressed shows while the editor
            // is open.
            case "DISMISS_VIEWPAGER":
                damagePagerAdapter.closePage();
                break;
            // Both the leave alert and the generic error use this tag, so either one finishes the
            // activity on its positive answer.
            case "dismiss_dlg":
                AppUtils.trackWithProperties("damage_report", "dr_leave_alert_leave_clicked", null);

                //Canceled report
                getActivity().finish();
                break;
            // Marks the report as completed before leaving; finish() does not destroy the fragment
            // at once, so the toast can still use its context.
            case "confirm_dlg":
                //mark the damage report as completed
                AppUtils.setDamageReportCompleted(true);
                //finish
                getActivity().finish();
                Toast.makeText(getContext(),getString(R.string.Report_main_endToast_message),Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onDialogNegative(Bundle bundle, String tag) {
        switch (tag) {
            // The negative answer to the leave alert is only tracked, and the user stays on the
            // screen.
            case "dismiss_dlg":
                //Continue report
                AppUtils.trackWithProperties("damage_report", "dr_leave_alert_add_more_clicked", null);
                break;
        }
    }

    @Override
    public void onDialogNeutral(Bundle bundle, String tag) {

    }

    /**
     * Builds a non-cancelable two-button alert; the message resource is formatted with
     * failedSectionCount, so a message containing %d shows the count, and the given tag decides
     * how the answer is handled.
     */
    public final void showConfirmAlert(int positiveButtonTitleId,
                                  int negativeButtonTitleId,
                                  int messageId,
                                  int titleId,
                                  int failedSectionCount,
                                  String tag) {
        FragmentActivity context = getActivity();
        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelable", false);
        bundle.putInt("positive_id", positiveButtonTitleId);
        bundle.putInt("negative_id", negativeButtonTitleId);
        String message = String.format(getString(messageId).toString(), failedSectionCount);
        bundle.putString("message", message);
        bundle.putInt("title_id", titleId);

        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.setArguments(bundle);
        // Sets this fragment as the dialog's target fragment before it is shown.
        dialog.setTargetFragment(this, 0);

        AppUtils.showDialogSafely(context, dialog, tag);
    }

}
