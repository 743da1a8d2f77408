/*
 * Turns a picked date into an ordinal label and then asks for a time, like DateFieldListener. It
 * differs in two ways: the time picker is built on a context passed in rather than the adapter's,
 * and the schedule list is handed to TimeSetListener's second constructor. The adapter only
 * supplies the month names and the picker's initial hour and minute.
 */
package app.wedding.details;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public final class DateSelectionListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Forwarded unchanged to TimeSetListener; this class never reads it.
     */
    public final ArrayList<String> schedule;
    public final EventAdapter adapter;
    public final Context context;
    public final TextInputEditText dateField;

    public DateSelectionListener(EventAdapter adapter, Context context, TextInputEditText dateField, ArrayList<String> schedule) {
        this.adapter = adapter;
        this.context = context;
        this.dateField = dateField;
        this.schedule = schedule;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // English ordinal suffix; 11th to 13th are irregular
        String suffix;
        // Example: 31 gives "31st", 23 gives "23rd", and 13 skips to the else branch for "13th".
        if (dayOfMonth < 11 || dayOfMonth > 13) {
            int lastDigit = dayOfMonth % 10;
            if (lastDigit == 1) {
                suffix = "st";
            } else if (lastDigit == 2) {
                suffix = "nd";
            } else if (lastDigit == 3) {
                suffix = "rd";
            } else {
                suffix = "th";
            }
        } else {
            suffix = "th";
        }
        // The month index is zero-based, so 0 picks monthNames[0]; the comma comes before the time
        // that TimeSetListener appends.
        String date = dayOfMonth + suffix + " " + adapter.monthNames[month] + " " + year + ",";
        // Initial hour and minute come from the adapter; false means a 12-hour picker.
        TimePickerDialog timePicker = new TimePickerDialog(context,
                new TimeSetListener(date, dateField, schedule), adapter.hour, adapter.minute, false);
        timePicker.show();
    }
}
