// Stand-in for the rilixtech country-code picker (not served): a TextView showing the selected
// country's calling code (India +91 by default); a tap offers a list of countries to choose from.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountryCodePicker extends TextView {
    public static final String[] NAMES = {"India", "United States", "Pakistan", "Malaysia", "United Kingdom", "United Arab Emirates"};
    public static final String[] CODES = {"91", "1", "92", "60", "44", "971"};
    public int selected;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        select(0);
        setOnClickListener(v -> {
            String[] items = new String[NAMES.length];
            for (int i = 0; i < NAMES.length; i++) items[i] = NAMES[i] + " (+" + CODES[i] + ")";
            new AlertDialog.Builder(getContext()).setItems(items, (dialog, which) -> select(which)).show();
        });
    }

    public void select(int index) {
        selected = index;
        setText("+" + CODES[index]);
    }

    public String getSelectedCountryCode() {
        return CODES[selected];
    }
}
