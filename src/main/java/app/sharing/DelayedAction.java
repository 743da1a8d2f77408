/*
 * Runnable posted with a delay from the sharing screen, with kind choosing its work. Kind 0 flips
 * a stored flag so the review dialog appears every other time, kind 1 dismisses the activity's
 * progress dialog, and any other value shows the review dialog every time.
 */
package app.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.login.WeddingUtils;

import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import java.util.Objects;

/**
 * Deferred action on the sharing screen; {@code kind} selects what runs.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final WeddingSharingActivity activity;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Activity activity = this.activity;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("askForFeedBack", Context.MODE_PRIVATE);
                // The review prompt is shown on every other run.
                if (sharedPreferences.getBoolean("show", true)) {
                    // The flag is cleared only after the dialog call returns. If that call throws,
                    // "show" stays true and the next run tries again.
                    try {
                        WeddingUtils.showReviewDialog(activity);
                        sharedPreferences.edit().putBoolean("show", false).apply();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    sharedPreferences.edit().putBoolean("show", true).apply();
                    return;
                }
            // Assumes the activity's progressDialog has already been created when this runs.
            case 1:
                this.activity.progressDialog.dismiss();
                return;
            // Kind 2, which ResultCallback posts 20 seconds after sharing, lands here.
            default:
                WeddingSharingActivity weddingSharingActivity = this.activity;
                Objects.requireNonNull(weddingSharingActivity);
                WeddingUtils.showReviewDialog(weddingSharingActivity);
                return;
        }
    }

    public DelayedAction(WeddingSharingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
