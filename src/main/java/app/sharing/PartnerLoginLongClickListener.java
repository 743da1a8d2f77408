/*
 * On a long press, signs out the current Firebase user and opens a dialog with partner username
 * and password fields; touching outside the dialog does not close it. The dialog replaces the
 * activity's progressDialog, so other code that dismisses progressDialog closes this dialog. Its
 * done button is given an EventAddClickListener together with the two fields, the button and the
 * dialog view.
 */
package app.sharing;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.wedding.details.EventAddClickListener;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

/**
 * Opens the partner login dialog on a long click.
 */
public final class PartnerLoginLongClickListener implements View.OnLongClickListener {
    public final WeddingSharingActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        WeddingSharingActivity weddingSharingActivity = this.activity;
        Objects.requireNonNull(weddingSharingActivity);
        // Signing out first means any sign-in started from this dialog begins with no user signed
        // in.
        FirebaseAuth.getInstance().signOut();
        View dialogView = LayoutInflater.from(weddingSharingActivity).inflate(R.layout.wedding_card_sharing_partner_login_layout, null);
        weddingSharingActivity.progressDialog = new AlertDialog.Builder(weddingSharingActivity).create();
        weddingSharingActivity.progressDialog.setCanceledOnTouchOutside(false);
        weddingSharingActivity.progressDialog.setView(dialogView);
        EditText usernameField = (EditText) dialogView.findViewById(R.id.partner_login_username);
        EditText passwordField = (EditText) dialogView.findViewById(R.id.partner_login_password);
        Button doneButton = (Button) dialogView.findViewById(R.id.partner_login_done_button);
        doneButton.setOnClickListener(new EventAddClickListener(weddingSharingActivity, usernameField, passwordField, doneButton, dialogView));
        weddingSharingActivity.progressDialog.show();
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // can still run afterwards.
        return false;
    }

    public PartnerLoginLongClickListener(WeddingSharingActivity activity) {
        this.activity = activity;
    }
}
