/*
 * Fills the partner dialog from the fetched B2B document. Name and Wallet Balance are shown in the
 * two text fields, which are then disabled, the hidden type field is revealed, and the done button
 * is relabelled with the activity's price. The button's listener is replaced by an
 * ActionClickListener that receives this listener, the balance left after paying the price, the
 * type field, the full document map, Firestore and the user.
 */
package app.sharing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.wedding.details.ActionClickListener;

import com.google.android.gms.tasks.OnSuccessListener;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

/**
 * Shows the partner's name and wallet balance and turns the done button into a purchase button.
 */
public class PartnerLoginSuccessListener implements OnSuccessListener {
    public final WeddingSharingActivity activity;
    public final EditText usernameField;
    public final EditText passwordField;
    public final Button doneButton;
    public final View dialogView;
    public final FirebaseFirestore firestore;
    public final FirebaseUser user;

    @Override
    public void onSuccess(Object obj) {
        Map<String, Object> data = ((DocumentSnapshot) obj).getData();
        String name = (String) data.get("Name");
        String balanceText = (String) data.get("Wallet Balance");
        // Wallet Balance must be stored as a numeric string; the second field shows the unparsed
        // string.
        int walletBalance = Integer.parseInt(balanceText);
        this.usernameField.setText(name);
        this.passwordField.setText(balanceText);
        this.usernameField.setEnabled(false);
        this.passwordField.setEnabled(false);
        this.doneButton.setText("Purchase at " + this.activity.price);
        EditText typeField = (EditText) this.dialogView.findViewById(R.id.partner_login_type);
        typeField.setVisibility(View.VISIBLE);
        // Computed before any purchase happens: for example, a balance of "500" and a price of 120
        // give 380, and a negative result means the balance is below the price.
        int balanceAfterPurchase = (int) (((long) walletBalance) - this.activity.price);
        this.doneButton.setOnClickListener(new ActionClickListener(this, balanceAfterPurchase, typeField, data, this.firestore, this.user));
    }

    public PartnerLoginSuccessListener(WeddingSharingActivity activity, EditText usernameField, EditText passwordField, Button doneButton, View dialogView, FirebaseFirestore firestore, FirebaseUser user) {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.doneButton = doneButton;
        this.dialogView = dialogView;
        this.firestore = firestore;
        this.user = user;
    }
}
