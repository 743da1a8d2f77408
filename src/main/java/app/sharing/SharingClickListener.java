/*
 * One listener class serves all the sharing screen's buttons, with action choosing what a click
 * does. The actions are: open AddMusic with the anniversary category, start a PDF sample or a PDF
 * purchase, go back, sign in with Google, Facebook or phone, open WeddingMockupList, or dismiss
 * the progress dialog. All work is passed to the activity or to AuthHelper.
 */
package app.sharing;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.login.AuthHelper;

import com.facebook.CallbackManager;
import com.raldarix.muslimweddinginvitation.SharingScreenCard.AddMusic;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import java.util.Objects;

/**
 * Click handler for the sharing screen buttons; {@code action} selects which button it serves.
 */
public final class SharingClickListener implements View.OnClickListener {
    public final int action;
    public final WeddingSharingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WeddingSharingActivity weddingSharingActivity = this.activity;
                Objects.requireNonNull(weddingSharingActivity);
                weddingSharingActivity.startActivity(new Intent(weddingSharingActivity, AddMusic.class).putExtra("category", "anniversary"));
                return;
            case 1:
                // purchaseType is set first because both PDF actions then take the same path,
                // including request code 101. This field is the only thing that tells them apart.
                activity.purchaseType = "pdf_sample";
                // Above Android 10 (API 29) the storage permission request is skipped and the flow
                // goes straight to showLoginOrProceed.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    activity.showLoginOrProceed();
                    return;
                } else {
                    activity.requestStoragePermission("android.permission.WRITE_EXTERNAL_STORAGE", 101);
                    return;
                }
            case 2:
                activity.purchaseType = "pdf_purchase";
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    activity.showLoginOrProceed();
                    return;
                } else {
                    activity.requestStoragePermission("android.permission.WRITE_EXTERNAL_STORAGE", 101);
                    return;
                }
            case 3:
                activity.onBackPressed();
                return;
            case 4:
                Objects.requireNonNull(activity);
                new AuthHelper().signInWithGoogle(activity);
                return;
            case 5:
                Objects.requireNonNull(activity);
                // A new CallbackManager is created on each click and kept on the activity, and
                // that same instance is passed to signInWithFacebook.
                activity.callbackManager = CallbackManager.Factory.create();
                new AuthHelper().signInWithFacebook(activity, activity.callbackManager);
                return;
            case 6:
                Objects.requireNonNull(activity);
                new AuthHelper().showPhoneDialog(activity);
                return;
            case 8:
                this.activity.startActivity(new Intent(this.activity, WeddingMockupList.class));
                return;
            // Action 7 and any unlisted value end up here and dismiss the current progress dialog.
            default:
                this.activity.progressDialog.dismiss();
                return;
        }
    }

    public SharingClickListener(WeddingSharingActivity activity, int action) {
        this.action = action;
        // The switch has only a default branch, so the activity is stored for every action value.
        switch (action) {
            default:
                this.activity = activity;
                return;
        }
    }
}
