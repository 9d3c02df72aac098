/*
 * Binds the summary page's confirm button to its fragment and handles its click. A date that is
 * not reservable shows an error dialog and closes the surrounding slide dialog, while a reservable
 * one logs an event and moves to the next page.
 */
package com.melrivio.carshare.sat;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.AppUtils;
import app.core.BaseDialogFragment;
import butterknife.internal.DebouncingOnClickListener;
import app.core.SlideAdapter;
import butterknife.internal.Utils;

public class SATSummaryPageFragment_ViewBinding implements Unbinder {

    public SATSummaryPageFragment_ViewBinding(final SATSummaryPageFragment target, View source) {
        View view;
        // findRequiredView throws if the id is absent from source; the quoted text only names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.scheduledTripConfirmSummaryBtn, "field 'scheduledTripConfirmSummaryBtn' and method 'onConfirmClick'");
        target.scheduledTripConfirmSummaryBtn = Utils.findRequiredViewAsType(view, R.id.scheduledTripConfirmSummaryBtn, "field 'scheduledTripConfirmSummaryBtn'", AppCompatButton.class);
        // The debouncing listener drops clicks that come too soon after an earlier one, so a
        // double tap confirms once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reservability is judged on the date held by the fragment's helper at click time.
                if (!target.isReservable(target.helper.date)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
                    bundle.putInt("message_id", R.string.SAT_dateTimeStep_wrongDate_text);
                    bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);

                    BaseDialogFragment newFragment = new BaseDialogFragment();
                    newFragment.setArguments(bundle);
                    AppUtils.showDialogSafely(target.getActivity(), newFragment, "sat_schedule_date_notInRange");

                    // The cast needs listener to be a SlideAdapter; its callback is cleared before
                    // its dialog is dismissed.
                    if(target.listener != null) {
                        SlideAdapter adapter = (SlideAdapter) target.listener;
                        adapter.callback = null;
                        adapter.dialog.dismiss();
                    }
                } else {
                    AppUtils.trackWithProperties("sat", "sat_confirm_button_clicked", null);
                    target.animateToNextPage();
                }
            }
        });
    }

    /**
     * Nothing is released here; the button field and its listener stay attached to the target.
     */
    @Override
    public void unbind() {
    }
}
