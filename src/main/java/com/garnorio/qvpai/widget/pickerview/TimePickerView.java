/*
 * Drives six WheelViews inside a PickerPanel as a date and time picker. The constructor creates
 * all six wheels and hides those the builder's type flags leave out. It fills the year, month,
 * hour, minute and second wheels, then turns them to the current time, pulled into the date range.
 * fillDays refills the day wheel when the year or month wheel settles and when setDate runs, so
 * its length follows the chosen month. On confirm, selectedTime reads every wheel, hidden ones
 * included, into a Calendar and hands its Date to the builder's listener.
 */
package com.garnorio.qvpai.widget.pickerview;

import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date/time picker made by {@link TimePickerBuilder}: one wheel per field shown (year, month,
 * day, hour, minute, second). Years span the date range, days follow the chosen month, and a
 * confirmed date is kept inside the range.
 */
public class TimePickerView {

    /**
     * Calendar fields in wheel order: selectedTime sets field i from wheel i.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final PickerPanel panel;
    private final WheelView[] wheels = new WheelView[6];
    /**
     * Holds a copy of the time given to setDate; the caller's Calendar is only read.
     */
    private final Calendar date = Calendar.getInstance();
    /**
     * Year of wheel 0's first item, so a year wheel index plus startYear gives the year.
     */
    private final int startYear;

    TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        panel = new PickerPanel(builder.context, new PickerPanel.OnConfirmListener() {
            @Override
            public void onConfirm(View confirmView) {
                if (TimePickerView.this.builder.listener != null) {
                    TimePickerView.this.builder.listener.onTimeSelect(selectedTime().getTime(), confirmView);
                }
            }
        });
        panel.setDecorView(builder.decorView);
        Calendar now = Calendar.getInstance();
        // Without a range, the year wheel spans 100 years either side of the current year Y, from
        // Y-100 to Y+100, which is 201 items.
        startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 100;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 100;
        for (int i = 0; i < 6; i++) {
            WheelView wheel = panel.addWheel();
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setDividerType(builder.dividerType);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setTextColorOut(builder.textColorOut);
            wheel.setTextSize(builder.contentTextSize);
            // labels needs six entries; setLabel always stores six.
            wheel.setLabel(builder.labels[i]);
            // Hidden wheels still exist and keep a position, because fillDays and selectedTime
            // read all six.
            wheel.setVisibility(builder.type.length > i && builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        // The day wheel, index 2, gets no adapter here; fillDays fills it when setDate runs at the
        // end of the constructor.
        wheels[0].setAdapter(numbers(startYear, endYear));
        wheels[1].setAdapter(numbers(1, 12));
        wheels[3].setAdapter(numbers(0, 23));
        wheels[4].setAdapter(numbers(0, 59));
        wheels[5].setAdapter(numbers(0, 59));
        // Fires only when the year or month wheel settles on a new item. It keeps the day number,
        // cut down to the new month's length.
        WheelView.OnItemSelectedListener refreshDays = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays(wheels[2].getCurrentItem() + 1);
            }
        };
        wheels[0].setOnItemSelectedListener(refreshDays);
        wheels[1].setOnItemSelectedListener(refreshDays);
        // The starting time is moved into the range, so the wheels open on a date that can be
        // confirmed unchanged.
        if (builder.startDate != null && now.before(builder.startDate)) {
            now.setTimeInMillis(builder.startDate.getTimeInMillis());
        } else if (builder.endDate != null && now.after(builder.endDate)) {
            now.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        setDate(now);
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Refills the day wheel with 1 up to the length of the month shown on the year and month
     * wheels, then selects the given day, cut to that length. For example, day 31 with February of
     * a leap year gives a max of 29, so index 28 (day 29) is selected.
     */
    private void fillDays(int day) {
        Calendar month = Calendar.getInstance();
        // clear() drops the time fields, so the month is built from only the year, the month and
        // day 1.
        month.clear();
        month.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setAdapter(numbers(1, max));
        wheels[2].setCurrentItem(Math.min(day, max) - 1);
    }

    /** Turns the wheels to this time. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        // A year outside the wheel is clamped by setCurrentItem to the first or last year.
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        // setCurrentItem does not fire the item listener, so the days are refilled here, after
        // year and month are set.
        fillDays(date.get(Calendar.DAY_OF_MONTH));
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    /**
     * Builds the chosen time from the wheels: the year is startYear plus the index, the month is
     * its 0-based index, and the day is the index plus one. When a date wheel shows, a time before
     * startDate or after endDate is replaced by that bound. This covers months and days the wheels
     * offer outside the range within the two boundary years.
     */
    private Calendar selectedTime() {
        Calendar selected = Calendar.getInstance();
        selected.clear();
        int[] values = {startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                wheels[2].getCurrentItem() + 1, wheels[3].getCurrentItem(), wheels[4].getCurrentItem(),
                wheels[5].getCurrentItem()};
        for (int i = 0; i < 6; i++) {
            selected.set(FIELDS[i], values[i]);
        }
        // With no date wheel shown, the range is not applied, so a time-only picker returns
        // whatever date its hidden wheels hold.
        boolean dateShown = builder.type.length > 2 && (builder.type[0] || builder.type[1] || builder.type[2]);
        if (!dateShown) {
            return selected;
        }
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        } else if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        return selected;
    }

    public void show() {
        panel.show();
    }

    public void dismiss() {
        panel.dismiss();
    }
}
