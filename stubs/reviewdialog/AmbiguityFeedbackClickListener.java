// Stand-in for the review-dialog library's "not sure" answer click handler.
package reviewdialog;

import android.view.View;

public final class AmbiguityFeedbackClickListener implements View.OnClickListener {
    public final ReviewDialog reviewDialog;

    public AmbiguityFeedbackClickListener(ReviewDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        if (reviewDialog.feedbackListener != null) reviewDialog.feedbackListener.onAmbiguityFeedback();
        reviewDialog.dialog.dismiss();
    }
}
