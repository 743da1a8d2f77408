// Stand-in for the review-dialog library's cancel listener (obfuscated ud.e_2).
package ud;

import android.content.DialogInterface;

public final class e_2 implements DialogInterface.OnCancelListener {
    public final f_2 dialog;

    public e_2(f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface d) {
        if (dialog.C != null) dialog.C.onCancel();
    }
}
