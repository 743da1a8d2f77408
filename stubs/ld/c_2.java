// Stands in for the colour picker's ColorPickerDialogListener
// (com.jaredrummler.android.colorpicker.ColorPickerDialogListener): G = onColorSelected,
// E = onDialogDismissed.
package ld;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public interface c_2 extends ColorPickerDialogListener {
    void G(int dialogId, int color);

    void E(int dialogId);

    @Override
    default void onColorSelected(int dialogId, int color) {
        G(dialogId, color);
    }

    @Override
    default void onDialogDismissed(int dialogId) {
        E(dialogId);
    }
}
