// Stand-in for the review-dialog library's negative-answer click handler (obfuscated ud.c_2).
package ud;

import android.view.View;

public final class c_2 implements View.OnClickListener {
    public final f_2 dialog;

    public c_2(f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.C != null) dialog.C.onNegativeFeedback();
        dialog.B.dismiss();
    }
}
