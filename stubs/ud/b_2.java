// Stand-in for the review-dialog library's positive-answer click handler (obfuscated ud.b_2): tells the
// listener, opens the app's store page for a review and closes the dialog.
package ud;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class b_2 implements View.OnClickListener {
    public final f_2 dialog;

    public b_2(f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.C != null) dialog.C.onPositiveFeedback();
        dialog.a.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + dialog.a.getPackageName())));
        dialog.B.dismiss();
    }
}
