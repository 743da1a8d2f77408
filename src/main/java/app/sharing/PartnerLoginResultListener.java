/*
 * Handles completion of the partner sign-in. On success it stores the signed-in user's uid on the
 * activity and fetches that uid's document from the B2B collection. The result goes, on the main
 * thread, to PartnerLoginSuccessListener together with the dialog's views, the Firestore instance
 * and the user. On failure it only shows a short toast, and the dialog stays open for another try.
 */
package app.sharing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

/**
 * After a partner sign-in attempt, loads the partner's "B2B" document or reports wrong credentials.
 */
public final class PartnerLoginResultListener implements OnCompleteListener {
    public final WeddingSharingActivity activity;
    public final EditText usernameField;
    public final EditText passwordField;
    public final Button doneButton;
    public final View dialogView;

    @Override
    public final void onComplete(Task task) {
        Objects.requireNonNull(activity);
        if (task.isSuccessful()) {
            // This runs after a successful sign-in, so getCurrentUser returns the user who just
            // signed in. activity.userId is set before the fetch; SharingSuccessHandler later
            // reads it for purchase logging and the preview link.
            FirebaseUser user = activity.firebaseAuth.getCurrentUser();
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            activity.userId = user.getUid();
            firestore.collection("B2B").document(activity.userId).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PartnerLoginSuccessListener(activity, usernameField, passwordField, doneButton, dialogView, firestore, user));
            return;
        }
        Toast.makeText(activity, "Wrong Credentials", Toast.LENGTH_SHORT).show();
    }

    public PartnerLoginResultListener(WeddingSharingActivity activity, EditText usernameField, EditText passwordField, Button doneButton, View dialogView) {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.doneButton = doneButton;
        this.dialogView = dialogView;
    }
}
