/*
 * Dismisses the stored dialog when the button it is attached to is tapped; it does no other work.
 */
package mockup;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog from one of its buttons; {@code kind} 0 is the mockup popup's Cancel.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }
}
