/*
 * Builds a date and time chooser from spinning NumberPickers for the day, hour, minute and, on
 * devices set to a 12-hour clock, AM/PM. onCreateView reads the minute step and a start time from
 * the fragment arguments, rounds the time up to a step boundary and fills each picker's labels
 * from it. The day list starts dayOffset days before that time and runs about one year past it.
 * Each picker change restarts a 500 ms timer that runs a DateTimePickerUpdater.
 * getSelectedDateTime rebuilds a DateTime from the picker positions, and PickerScroller moves one
 * picker toward a target value one step at a time.
 */
package com.melrivio.carshare.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.DateTimePickerUpdater;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimePickerFrag extends Fragment
{
    /**
     * Number of days listed before the selected day, so the date picker's index dayOffset is the
     * selected day itself; getSelectedDateTime subtracts it again when turning an index back into
     * a day.
     */
    public int dayOffset = 10;
    public boolean use12HourClock = false;
    public String[] hourLabels;

    public DateTime selectedDate;
    public int minuteStep;

    public NumberPicker datePicker;
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;
    public NumberPicker ampmPicker;
    public View ampmSpace;

    public ScrollTarget scrollTarget;

    /**
     * Rounds up to the next multiple of minuteStep and always clears seconds and milliseconds.
     * With step 15, minute 07 gives 7/15*15+15 = 15, so hh:15:00, and minute 52 gives 45+15 = 60,
     * which rolls over to the next hour at :00. minuteStep must be set and nonzero before this is
     * called, or the modulo throws ArithmeticException.
     */
    public final DateTime roundToMinuteStep(DateTime dateTime)
    {
        int minuteOfHour = dateTime.minuteOfHour().get();
        if (minuteOfHour % minuteStep != 0)
        {
            DateTime withZeroed = dateTime.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
            return withZeroed.plusMinutes(minuteOfHour / minuteStep * minuteStep + minuteStep);
        }

        return dateTime.withSecondOfMinute(0).withMillisOfSecond(0);
    }

    /**
     * Builds one label per step from 0 up to the last multiple not above 59, padding values below
     * 10 with a zero. Step 15 gives 59/15+1 = 4 labels, "00", "15", "30", "45". Step 7 gives 9
     * labels ending at "56". The array index times minuteStep is the minute, which
     * getSelectedDateTime relies on.
     */
    public final String[] getMinuteValues()
    {
        String[] minuteLabels = new String[59 / minuteStep + 1];

        for (int minVal = 0; minVal <= 59 / minuteStep; minVal++)
        {
            if (minVal * minuteStep < 10)
            {
                minuteLabels[minVal] = "0" +Integer.toString(minuteStep * minVal);
            }
            else
            {
                minuteLabels[minVal] = Integer.toString(minuteStep * minVal);
            }
        }

        return minuteLabels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_datetime_picker, container, false);
        ButterKnife.bind(this, view);

        // Requires the fragment to have been given arguments, since getArguments() returns null
        // otherwise. A missing "minuteStepper" key means one-minute steps.
        minuteStep = getArguments().getInt("minuteStepper", 1);

        // The argument is parsed as an ISO-8601 string, and the current time is used when the key
        // is absent. Rounding here makes the minute an exact multiple of minuteStep, so
        // minutePicker's index further down has no remainder.
        selectedDate = DateTime.parse(getArguments().getString("selectedDate", DateTime.now().toString()));
        selectedDate = roundToMinuteStep(selectedDate);

        if ((selectedDate.minuteOfHour().get() % minuteStep) != 0)
        {
            selectedDate = selectedDate.withMinuteOfHour(0).plusMinutes((selectedDate.minuteOfHour().get()/minuteStep * minuteStep) + minuteStep);
        }

        // One handler and one runnable are shared by all four change listeners, so they cancel and
        // reschedule the same pending update.
        final Handler pickerHandler = new Handler();
        final Runnable pickerUpdateRunnable = new DateTimePickerUpdater(this);
        ampmPicker.setMinValue(0);

        // Follows the device's 12/24-hour setting, which decides both the hour labels and whether
        // the AM/PM column and its spacer take any space.
        use12HourClock = !DateFormat.is24HourFormat(getContext());
        if (use12HourClock)
        {
            // Index 0 shows "12", so hour % 12 maps both midnight and noon to it, and AM/PM
            // supplies the missing half of the day. Hours 12–23 put AM/PM on PM (1).
            hourLabels = new String[] {"12", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"};
            ampmPicker.setDisplayedValues(new String[] {"AM", "PM"});
            ampmPicker.setMinValue(0);
            ampmPicker.setMaxValue(1);
            ampmPicker.setVisibility(View.VISIBLE);
            ampmSpace.setVisibility(View.VISIBLE);
            ampmPicker.setValue(selectedDate.getHourOfDay() > 11 ? 1 : 0);
        } else
        {
            hourLabels = new String[] {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
            ampmPicker.setVisibility(View.GONE);
            ampmSpace.setVisibility(View.GONE);
        }

        // Works out how many day labels to make. The span from the selected time to one year later
        // minus one day is truncated to whole days, and dayOffset is added for the days shown
        // before it. For example, a 364-day span with dayOffset 10 gives 374 labels, from 10 days
        // before to 363 days after.
        DateTime beginDate = selectedDate.minusDays(dayOffset);
        Date yearEnd = selectedDate.plusYears(1).minusDays(1).toDate();
        long yearMillis = yearEnd.getTime() - selectedDate.toDate().getTime();
        int yearDays = (int) TimeUnit.DAYS.convert(yearMillis, TimeUnit.MILLISECONDS) + dayOffset;
        List<String> dateLabelList = new ArrayList<>();
        // Takes the locale's medium date pattern, puts a day-of-week field in front and then
        // removes the year. The regex also removes one non-space character on each side of the
        // year letters, so "dd.MM.yyyy" becomes "E dd.MM". The result is used as a Joda-Time
        // pattern.
        java.text.DateFormat dateFormat = SimpleDateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
        String dateFormatString = "E " + ((SimpleDateFormat) dateFormat).toPattern();
        // Drop the year from the locale's date pattern
        dateFormatString = dateFormatString.replaceAll("[^\\s]?[yY]+[^\\s]?", "");
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(dateFormatString);

        for (int i = 0; i < yearDays; i++)
        {
            dateLabelList.add(beginDate.toString(dateFormatter));
            beginDate = beginDate.plusDays(1);
        }

        String[] dateLabels = dateLabelList.toArray(new String[0]);
        datePicker.setMinValue(0);
        // Wrapping is off, so the list cannot jump from the last day to the first. Starting at
        // index dayOffset shows the selected day.
        datePicker.setMaxValue(dateLabels.length-1);
        datePicker.setWrapSelectorWheel(false);
        datePicker.setDisplayedValues(dateLabels);
        datePicker.setValue(dayOffset);

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(getHourLabels().length -1);
        hourPicker.setDisplayedValues(getHourLabels());
        if (use12HourClock)
        {
            hourPicker.setValue(selectedDate.getHourOfDay() % 12);
        } else
        {
            hourPicker.setValue(selectedDate.getHourOfDay());
        }
        hourPicker.setCameraDistance(3000);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(getMinuteValues().length - 1);
        minutePicker.setDisplayedValues(getMinuteValues());
        // The minute index is minute / minuteStep. For example, minute 30 with step 15 gives index
        // 2, the label "30".
        minutePicker.setValue(selectedDate.getMinuteOfHour() / minuteStep);

        // Removing the pending callback before posting means the updater runs only once, 500 ms
        // after the last change in a run of scrolling. The same happens for every picker below.
        datePicker.setOnValueChangedListener((numberPicker, i, i1) ->
        {
            pickerHandler.removeCallbacks(pickerUpdateRunnable);
            pickerHandler.postDelayed(pickerUpdateRunnable,500);
        });

        hourPicker.setOnValueChangedListener((numberPicker, i, i1) ->
        {
            pickerHandler.removeCallbacks(pickerUpdateRunnable);
            pickerHandler.postDelayed(pickerUpdateRunnable,500);
        });

        minutePicker.setOnValueChangedListener((numberPicker, i, i1) ->
        {
            pickerHandler.removeCallbacks(pickerUpdateRunnable);
            pickerHandler.postDelayed(pickerUpdateRunnable,500);
        });

        ampmPicker.setOnValueChangedListener((numberPicker, i, i1) ->
        {
            pickerHandler.removeCallbacks(pickerUpdateRunnable);
            pickerHandler.postDelayed(pickerUpdateRunnable,500);
        });

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Rebuilds the time on selectedDate's day: hour = hour index + AM/PM × 12, minute = minute
     * index × minuteStep, and then the date index moves it by (index − dayOffset) days. For
     * example, in 12-hour mode, index 3 with PM gives hour 15, and index 0 with AM gives hour 0.
     */
    public final DateTime getSelectedDateTime()
    {
        DateTime selected = selectedDate;
        selected = selected.withHourOfDay(hourPicker.getValue() + (ampmPicker.getValue() * 12));
        selected = selected.withMinuteOfHour(minutePicker.getValue()*minuteStep);
        selected = selected.plusDays(datePicker.getValue() - dayOffset);
        return selected;
    }

    public DateTime getDateTime()
    {
        return getSelectedDateTime();
    }

    public final String[] getHourLabels()
    {
        return hourLabels;
    }

    /**
     * Moves a picker to a target value by stepping it one value at a time. The direction and step
     * count are fixed when the scroller is built, from the picker's value at that moment. A target
     * equal to the current value gives zero steps, so the first tick does nothing and posts
     * nothing more.
     */
    public class PickerScroller
    {
        public final boolean increasing;
        public final int totalSteps;
        public int tickCount = 0;
        public final NumberPicker picker;
        /**
         * A Handler made with no arguments belongs to the Looper of the thread that builds the
         * scroller, so ticks run on that thread.
         */
        public final Handler handler = new Handler();

        public PickerScroller(NumberPicker picker, int target)
        {
            this.picker = picker;
            int delta = target - picker.getValue();

            if (delta > 0)
            {
                increasing = true;
                totalSteps = delta;
            } else
            {
                increasing = false;
                totalSteps = -delta;
            }
        }

        /**
         * Every tick adds to tickCount, even when the reflective call fails, so the chain always
         * ends after totalSteps ticks. It reposts itself every 50 ms until then.
         */
        public final Runnable tickRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                tickCount++;
                if (tickCount <= totalSteps)
                {
                    // Steps the picker by one value through its hidden changeValueByOne method
                    try
                    {
                        Method tick = picker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
                        tick.setAccessible(true);
                        tick.invoke(picker, increasing);
                    } catch (NoSuchMethodException |
                            InvocationTargetException |
                            IllegalAccessException |
                            IllegalArgumentException e)
                    {
                    }

                    handler.postDelayed(tickRunnable, 50);
                }
            }
        };

        /**
         * The first tick comes after delayMs, and later ticks come at 50 ms intervals.
         */
        public void start(int delayMs)
        {
            handler.postDelayed(tickRunnable, delayMs);
        }
    }

    public interface ScrollTarget
    {
    }

}
