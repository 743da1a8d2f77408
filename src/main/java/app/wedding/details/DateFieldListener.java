/*
 * Turns a picked event date into a label such as "22nd" followed by the month name and year, then
 * opens a time picker whose TimeSetListener appends the hour and writes the full text into the
 * date field.
 */
package app.wedding.details;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

public final class DateFieldListener implements DatePickerDialog.OnDateSetListener {
    public final EventAdapter adapter;
    public final TextInputEditText dateField;

    public DateFieldListener(EventAdapter adapter, TextInputEditText dateField) {
        this.adapter = adapter;
        this.dateField = dateField;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // English ordinal suffix; 11th to 13th are irregular
        String suffix;
        // Example: 22 has last digit 2 and gives "22nd", while 12 takes the else branch and gives
        // "12th" rather than "12nd".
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
        // The picker's month is zero-based (0 to 11), which matches monthNames indexes; the
        // trailing comma divides the date from the time appended later.
        String date = (dayOfMonth  + suffix + " " + adapter.monthNames[month] + " " + year + ",");
        // false selects 12-hour mode; the field is written only when a time is set, so cancelling
        // the time picker leaves it unchanged.
        TimePickerDialog dialog = new TimePickerDialog(adapter.context,
                new TimeSetListener(adapter, date, dateField), adapter.hour, adapter.minute, false);
        dialog.show();
    }
}
