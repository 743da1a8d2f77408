/*
 * Completes a date label by appending the picked hour and " Onwards", then puts the full text into
 * the target field. DateFieldListener and DateSelectionListener create it with the date text as
 * prefix and show it through a TimePickerDialog. The two constructors differ only in what target
 * holds and the kind they set, and both onTimeSet branches build the text the same way.
 */
package app.wedding.details;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final int kind;
    public final Object target;
    public final String prefix;
    public final TextInputEditText field;

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (kind){
            case 0: {
                String ampm;
                // Only the hour is set on the current time, and the "h a" pattern shows just the
                // hour and AM/PM. So 18:45 becomes " 6 PM Onwards" and the minute is dropped.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                // With no locale given, the default locale supplies the AM/PM text.
                SimpleDateFormat hourFormat = new SimpleDateFormat("h a");
                Date time = calendar.getTime();
                ampm = hourFormat.format(time);
                ampm = " " + ampm + " Onwards";
                // Example: prefix "12th June 2025," plus " 6 PM Onwards" gives "12th June 2025, 6
                // PM Onwards".
                String text = prefix + ampm;
                field.setText(text);
                return;
            }
            default: {
                String ampm;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                SimpleDateFormat hourFormat = new SimpleDateFormat("h a");
                Date time = calendar.getTime();
                ampm = hourFormat.format(time);
                ampm = " " + ampm + " Onwards";
                String text = prefix + ampm;
                field.setText(text);
                return;
            }
        }
    }

    /**
     * Used by DateFieldListener; kind 0 and the adapter is kept in target.
     */
    public TimeSetListener(EventAdapter adapter, String prefix, TextInputEditText field) {
        kind = 0;
        target = adapter;
        this.prefix = prefix;
        this.field = field;
    }

    // For DateSelectionListener
    public TimeSetListener(String prefix, TextInputEditText field, ArrayList<String> schedule) {
        // Kind 1 sends onTimeSet to its default branch, and the schedule list is kept in target.
        kind = 1;
        this.prefix = prefix;
        this.field = field;
        target = schedule;
    }
}
