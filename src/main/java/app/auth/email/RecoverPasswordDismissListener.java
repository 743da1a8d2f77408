package app.auth.email;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;

/**
 * Listener that sets the result code and finishes the activity when the dialog is dismissed.
 */
public class RecoverPasswordDismissListener implements DialogInterface.OnDismissListener {

    public final RecoverPasswordActivity activity;

    public RecoverPasswordDismissListener(RecoverPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal, including back or tapping outside, reports RESULT_OK with an empty
        // intent. The result is set before finish() so that it is delivered.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
