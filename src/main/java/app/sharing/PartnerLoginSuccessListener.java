package app.sharing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.wedding.details.ActionClickListener;

import com.google.android.gms.tasks.OnSuccessListener;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import h9.r_2;

import java.util.Map;

/**
 * Shows the partner's name and wallet balance and turns the done button into a purchase button.
 */
public class PartnerLoginSuccessListener implements OnSuccessListener {
    public static final int DEFAULT_VALUE = 0;
    public final WeddingSharingActivity activity;
    public final EditText usernameField;
    public final EditText passwordField;
    public final Button doneButton;
    public final View dialogView;
    public final FirebaseFirestore firestore;
    public final r_2 user;

    @Override
    public void onSuccess(Object obj) {
        Map<String, Object> data = ((com.google.firebase.firestore.DocumentSnapshot) obj).getData();
        String str = (String) data.get("Name");
        String str2 = (String) data.get("Wallet Balance");
        int parseInt = Integer.parseInt(str2);
        this.usernameField.setText(str);
        this.passwordField.setText(str2);
        this.usernameField.setEnabled(false);
        this.passwordField.setEnabled(false);
        this.doneButton.setText("Purchase at " + this.activity.price);
        EditText editText = (EditText) this.dialogView.findViewById(R.id.partner_login_type);
        editText.setVisibility(0);
        int i = (int) (((long) parseInt) - this.activity.price);
        this.doneButton.setOnClickListener(new ActionClickListener(this, i, editText, data, this.firestore, this.user));
    }

    public PartnerLoginSuccessListener(WeddingSharingActivity weddingSharingActivity, EditText editText, EditText editText2, Button button, View view, FirebaseFirestore firebaseFirestore, r_2 user) {
        this.activity = weddingSharingActivity;
        this.usernameField = editText;
        this.passwordField = editText2;
        this.doneButton = button;
        this.dialogView = view;
        this.firestore = firebaseFirestore;
        this.user = user;
    }
}
