/*
 * After a Firebase sign-in task finishes, routes the app by the simple class name of the activity
 * last stored in AuthHelper, then closes the helper's dialog. A failed task is ignored entirely,
 * with nothing shown or dismissed.
 */
package app.login;

import android.content.Intent;

import androidx.core.view.GravityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import java.util.Objects;

public final class SignInCompleteListener implements OnCompleteListener {
    public final AuthHelper helper;

    public SignInCompleteListener(AuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            FirebaseUser user = this.helper.auth.getCurrentUser();
            String activityName = this.helper.activity.getClass().getSimpleName();
            // Matching is by simple class name, so any other activity gets no routing, although
            // the helper dialog is still dismissed.
            switch (activityName) {
                case "LoginActivity": {
                    Intent intent = new Intent(this.helper.activity, MainActivity.class);
                    this.helper.activity.startActivity(intent);
                    // Finishing the login screen removes it from the back stack.
                    this.helper.activity.finish();
                    break;
                }
                case "WeddingSharingActivity": {
                    WeddingSharingActivity activity = (WeddingSharingActivity) this.helper.activity;
                    // Throws if there is no current user, before the uid is read.
                    Objects.requireNonNull(user);
                    activity.loginDialog.dismiss();
                    // The uid is stored before handlePurchaseType runs.
                    activity.userId = user.getUid();
                    activity.handlePurchaseType();
                    break;
                }
                case "MainActivity": {
                    MainActivity activity = (MainActivity) this.helper.activity;
                    activity.updateUserInfo(user);
                    activity.dialog.dismiss();
                    activity.drawerLayout.closeDrawer(GravityCompat.START);
                    break;
                }
            }
            if (this.helper.dialog != null) {
                this.helper.dialog.dismiss();
            }
        }
    }
}
