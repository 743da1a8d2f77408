/*
 * Receives the outcome of the review-info request and, on success, passes the returned ReviewInfo
 * straight to ReviewManager to show the review.
 */
package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import com.raldarix.muslimweddinginvitation.MainActivity;

/**
 * Completion of the in-app review request made when MainActivity opens. Only a successful request
 * launches the review flow; a failed one is dropped.
 */
public final class TaskCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final com.google.android.play.core.review.ReviewManager manager;

    public TaskCompleteListener(MainActivity activity, com.google.android.play.core.review.ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // This check guards getResult, which throws for a failed task.
        if (task.isSuccessful()) {
            // The flow's own completion Task is not observed, so this code never learns whether a
            // review was shown.
            this.manager.launchReviewFlow(this.activity, task.getResult());
        }
    }
}
