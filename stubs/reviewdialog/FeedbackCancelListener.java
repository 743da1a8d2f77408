// Stand-in for the review-dialog library's cancel listener.
package reviewdialog;

import android.content.DialogInterface;

public final class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    public final ReviewDialog reviewDialog;

    public FeedbackCancelListener(ReviewDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void onCancel(DialogInterface d) {
        if (reviewDialog.feedbackListener != null) reviewDialog.feedbackListener.onCancel();
    }
}
