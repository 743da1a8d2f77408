// Stands in for the colour picker's ColorPickerDialog (com.jaredrummler.android.colorpicker.ColorPickerDialog):
// Q0 = MATERIAL_COLORS, p0 = setArguments, A0 = show.
package com.jaredrummler.android.colorpicker;

import android.os.Bundle;

import androidx.fragment.app.c0_2;

public class d_2 extends ColorPickerDialog {
    public static final int[] Q0 = MATERIAL_COLORS;

    public void p0(Bundle args) {
        setArguments(args);
    }

    public void A0(c0_2 fragmentManager, String tag) {
        show(fragmentManager.manager, tag);
    }
}
