// Stands in for com.google.android.material.bottomsheet.BottomSheetDialog under its obfuscated
// name; it is the real one.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class a_2 extends BottomSheetDialog {
    public a_2(Context context, int theme) {
        super(context, theme);
    }
}
