/*
 * Connects DateTimePickerFrag to its layout: the constructor finds five views in the inflated view
 * by id and stores them in the fragment's public fields, and unbind sets those fields back to
 * null. ButterKnife.bind in the fragment's onCreateView is what creates this object.
 */
package com.melrivio.carshare.calendar;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.Utils;

public class DateTimePickerFrag_ViewBinding implements Unbinder {

    private DateTimePickerFrag target;

    public DateTimePickerFrag_ViewBinding(DateTimePickerFrag view, View source) {
        this.target = view;
        // Throws with the quoted field name in the message if the id is missing from the layout or
        // the view is not a NumberPicker.
        view.datePicker = Utils.findRequiredViewAsType(source, R.id.calendar_date_picker, "field 'datePicker'", NumberPicker.class);
        view.hourPicker = Utils.findRequiredViewAsType(source, R.id.calendar_hour_picker, "field 'hourPicker'", NumberPicker.class);
        view.minutePicker = Utils.findRequiredViewAsType(source, R.id.calendar_minute_picker, "field 'minutePicker'", NumberPicker.class);
        view.ampmPicker = Utils.findRequiredViewAsType(source, R.id.calendar_ampm_picker, "field 'ampmPicker'", NumberPicker.class);
        view.ampmSpace = Utils.findRequiredView(source, R.id.calendar_ampm_space, "field 'ampmSpace'");
    }

    @Override
    public void unbind() {
        DateTimePickerFrag target = this.target;
        // A second unbind returns here, because the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;

        // Clearing the fields means the fragment no longer holds these views after unbind.
        target.datePicker = null;
        target.hourPicker = null;
        target.minutePicker = null;
        target.ampmPicker = null;
        target.ampmSpace = null;
    }
}
