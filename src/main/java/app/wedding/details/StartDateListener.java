/*
 * Copies the first day of a range picked in the calendar into the activity's month index, month
 * name, day and year, which the submit click checks and saves. The range end and single-day picks
 * are ignored.
 */
package app.wedding.details;

import android.widget.Toast;

import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;

import calendar.RangeSelectionListener;

import java.util.Calendar;
import java.util.Objects;

public class StartDateListener implements RangeSelectionListener {
    public final WeddingFillDetailsActivity activity;


    public StartDateListener(WeddingFillDetailsActivity weddingFillDetailsActivity) {
        this.activity = weddingFillDetailsActivity;
    }

    @Override
    public void onDaySelected(Calendar firstDate) {
    }

    @Override
    public void onRangeSelected(Calendar firstDate, Calendar lastDate) {
        Objects.requireNonNull(this.activity);
        this.activity.selectedMonth = firstDate.get(Calendar.MONTH);
        // monthNames is indexed by Calendar's 0-based month, so it needs twelve entries.
        this.activity.monthName=activity.monthNames[activity.selectedMonth];
        this.activity.selectedStartDay=firstDate.get(Calendar.DAY_OF_MONTH);
        // selectedYear receives the year, matching how it is saved and shown.
        this.activity.selectedYear = firstDate.get(Calendar.YEAR);
        // The toast shows the month 1-based, so a pick on day 5 of month index 2 reads "Start
        // Date: 5 3" followed by the year.
        Toast.makeText(activity, "Start Date: " + firstDate.get(Calendar.DAY_OF_MONTH) + " " + (firstDate.get(Calendar.MONTH) + 1) + " " + firstDate.get(Calendar.YEAR), Toast.LENGTH_SHORT).show();
    }
}
