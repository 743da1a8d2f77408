package app.sharing;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import c7.k_2;
import c7.x_2;

import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import h9.r_2;

import java.util.Objects;

/**
 * After a partner sign-in attempt, loads the partner's "B2B" document or reports wrong credentials.
 */
public final class PartnerLoginResultListener implements c7.d_2 {
    public final WeddingSharingActivity activity;
    public final EditText usernameField;
    public final EditText passwordField;
    public final Button doneButton;
    public final View dialogView;

    @Override
    public final void a(c7.i_2 task) {
        WeddingSharingActivity weddingSharingActivity = this.activity;
        EditText editText = this.usernameField;
        EditText editText2 = this.passwordField;
        Button button = this.doneButton;
        View view = this.dialogView;
        Bitmap bitmap = WeddingSharingActivity.mockupBitmap;
        Objects.requireNonNull(weddingSharingActivity);
        if (task.s()) {
            r_2 user = weddingSharingActivity.firebaseAuth.f;
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            weddingSharingActivity.userId = user.P0();
            ((x_2) firestore.collection("B2B").document(weddingSharingActivity.userId).get()).i(k_2.a, new PartnerLoginSuccessListener(weddingSharingActivity, editText, editText2, button, view, firestore, user));
            return;
        }
        Toast.makeText(weddingSharingActivity, "Wrong Credentials", 0).show();
    }

    public PartnerLoginResultListener(WeddingSharingActivity weddingSharingActivity, EditText editText, EditText editText2, Button button, View view) {
        this.activity = weddingSharingActivity;
        this.usernameField = editText;
        this.passwordField = editText2;
        this.doneButton = button;
        this.dialogView = view;
    }
}
