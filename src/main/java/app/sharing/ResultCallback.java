/*
 * Completion handler for the short dynamic link request made by SharingSuccessHandler. Its only
 * constructor sets kind 0, the sole switch case, and stores the activity, title and description in
 * the untyped first, second and third fields. On success it closes the progress dialog, shares
 * through saveMockupAndShare with the short link, and schedules the review prompt. Any failure,
 * whether from the task or from these steps, closes the dialog and shows an error toast.
 */
package app.sharing;

import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import java.util.Objects;

/**
 * Shared completion callback; {@code kind} selects the short-link result.
 */
public final class ResultCallback implements OnCompleteListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                WeddingSharingActivity weddingSharingActivity = (WeddingSharingActivity) this.first;
                String title = (String) this.second;
                String description = (String) this.third;
                Objects.requireNonNull(weddingSharingActivity);
                if (task.isSuccessful()) {
                    try {
                        // getResult and the short link are read inside the try, so a missing link
                        // throws into the same error path as a failed task.
                        Uri shortLink = ((ShortDynamicLink) task.getResult()).getShortLink();
                        Objects.requireNonNull(shortLink);
                        String link = shortLink.toString();
                        weddingSharingActivity.progressDialog.dismiss();
                        weddingSharingActivity.saveMockupAndShare(title, link, description);
                        // DelayedAction kind 2 falls to its default branch and shows the review
                        // dialog 20000 ms (20 seconds) later. The no-argument Handler uses this
                        // thread's looper.
                        new Handler().postDelayed(new DelayedAction(weddingSharingActivity, 2), 20000L);
                    } catch (Exception e) {
                        weddingSharingActivity.progressDialog.dismiss();
                        Toast.makeText(weddingSharingActivity, "Oops! Some Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    weddingSharingActivity.progressDialog.dismiss();
                    Toast.makeText(weddingSharingActivity, "Oops! Some Error Occurred", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    public ResultCallback(WeddingSharingActivity activity, String title, String description) {
        this.kind = 0;
        this.first = activity;
        this.second = title;
        this.third = description;
    }
}
