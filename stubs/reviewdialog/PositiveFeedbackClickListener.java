// Stand-in for the review-dialog library's positive-answer click handler: tells the listener, opens
// the app's store page for a review and closes the dialog.
package reviewdialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PositiveFeedbackClickListener implements View.OnClickListener {
    public final ReviewDialog reviewDialog;

    public PositiveFeedbackClickListener(ReviewDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        if (reviewDialog.feedbackListener != null) reviewDialog.feedbackListener.onPositiveFeedback();
        reviewDialog.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + reviewDialog.activity.getPackageName())));
        reviewDialog.dialog.dismiss();
    }
}
