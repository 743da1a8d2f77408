// Stand-in for the review-dialog library's negative-answer click handler.
package reviewdialog;

import android.view.View;

public final class NegativeFeedbackClickListener implements View.OnClickListener {
    public final ReviewDialog reviewDialog;

    public NegativeFeedbackClickListener(ReviewDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        if (reviewDialog.feedbackListener != null) reviewDialog.feedbackListener.onNegativeFeedback();
        reviewDialog.dialog.dismiss();
    }
}
