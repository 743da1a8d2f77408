// Stand-in for the review-dialog library's "not sure" answer click handler (obfuscated ud.d_2).
package ud;

import android.view.View;

public final class d_2 implements View.OnClickListener {
    public final f_2 dialog;

    public d_2(f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.C != null) dialog.C.onAmbiguityFeedback();
        dialog.B.dismiss();
    }
}
