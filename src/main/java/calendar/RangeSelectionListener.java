/*
 * Adapts the picker's callbacks through default methods, so implementers only write onDaySelected
 * and onRangeSelected.
 */
package calendar;

import com.archit.calendardaterangepicker.customviews.CalendarListener;

import java.util.Calendar;

/** The date range calendar's listener, under the names the details form implements. */
public interface RangeSelectionListener extends CalendarListener {
    void onDaySelected(Calendar firstDate);

    void onRangeSelected(Calendar firstDate, Calendar lastDate);

    @Override
    default void onFirstDateSelected(Calendar startDate) {
        // The picker's first-tap callback, passed on unchanged.
        onDaySelected(startDate);
    }

    @Override
    default void onDateRangeSelected(Calendar startDate, Calendar endDate) {
        // The start and end dates arrive as given, in the same order.
        onRangeSelected(startDate, endDate);
    }
}
