/*
 * Runs once the date-time picker settles on a value. If the chosen moment can be reserved, it
 * reports it to the page's listener and records an event. Otherwise it scrolls the minute, am/pm,
 * hour and date wheels back to the earliest reservable time, rounded to the picker's minute step.
 */
package app.core;

import com.melrivio.carshare.calendar.DateTimePickerFrag;
import com.melrivio.carshare.sat.SATDatePageFragment;

import org.joda.time.DateTime;

public class DateTimePickerUpdater implements Runnable {
  public final DateTimePickerFrag pickerFragment;

  public DateTimePickerUpdater(DateTimePickerFrag dateTimePickerFragment) {
    this.pickerFragment = dateTimePickerFragment;
  }

  @Override
  public void run() {
    DateTimePickerFrag pickerFragment = this.pickerFragment;
    // Without a scroll target there is nothing to check or report, so the run does nothing.
    if (pickerFragment.scrollTarget != null) {
      DateTime dateTime = pickerFragment.getSelectedDateTime();
      SATDatePageFragment satDatePageFragment = (SATDatePageFragment) pickerFragment.scrollTarget;
      if (!satDatePageFragment.isReservable(dateTime)) {
        DateTimePickerFrag dateTimePickerFragment = satDatePageFragment.dateTimePicker;
        DateTime resetDateTime =
            dateTimePickerFragment.roundToMinuteStep(satDatePageFragment.getEarliestReservationTime());
        // Minute wheel index equals the minute divided by minuteStep; for example, 45 with a step
        // of 15 gives index 3.
        dateTimePickerFragment.new PickerScroller(dateTimePickerFragment.minutePicker,
            resetDateTime.getMinuteOfHour() / dateTimePickerFragment.minuteStep).start(50);
        int hourOfDay = resetDateTime.getHourOfDay();
        int dateIndex = 0;
        try {
          // Date index is the reset date's day of year, counted within selectedDate's year, plus
          // dayOffset minus selectedDate's day of year; for example, 102 + 3 - 100 = 5.
          dateIndex = (dateTimePickerFragment.selectedDate.withDate(resetDateTime.toLocalDate()).getDayOfYear() +
              dateTimePickerFragment.dayOffset) -
              dateTimePickerFragment.selectedDate.getDayOfYear();
        } catch (IllegalArgumentException ignored) {
          // If withDate throws, the index uses the reset date's own day of year, so a failed
          // conversion still yields a position.
          dateIndex = (resetDateTime.toLocalDate().getDayOfYear() +
              dateTimePickerFragment.dayOffset) -
              dateTimePickerFragment.selectedDate.getDayOfYear();
        }
        if (dateTimePickerFragment.use12HourClock) {
          // On a 12-hour clock, hours 12 to 23 become 0 to 11 with the am/pm wheel set to 1; for
          // example, 14 becomes hour 2 with index 1.
          if (hourOfDay > 11) {
            hourOfDay = hourOfDay - 12;
            dateTimePickerFragment.new PickerScroller(dateTimePickerFragment.ampmPicker, 1).start(50);
          } else {
            dateTimePickerFragment.new PickerScroller(dateTimePickerFragment.ampmPicker, 0).start(50);
          }
        }
        dateTimePickerFragment.new PickerScroller(dateTimePickerFragment.hourPicker, hourOfDay).start(50);
        dateTimePickerFragment.new PickerScroller(dateTimePickerFragment.datePicker, dateIndex).start(50);
      } else {
        // Only a reservable time is passed on to the listener and recorded as sat_date_chosen.
        satDatePageFragment.listener.onDateTimeChosen(dateTime);
        AppUtils.trackWithProperties("sat", "sat_date_chosen", null);
      }
    }
  }
}
