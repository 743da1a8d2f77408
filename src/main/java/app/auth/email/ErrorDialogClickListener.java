package app.auth.email;

import android.content.DialogInterface;

import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

/**
 * Listener for error dialog. Passes the given result code to the activity when the dialog
 * button is clicked.
 */
public class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final EmailLinkCatcherActivity activity;
    public final int resultCode;

    public ErrorDialogClickListener(EmailLinkCatcherActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // resultCode is the error code 7, 8 or 11 from EmailLinkErrorHandler, not RESULT_OK or
        // RESULT_CANCELED.
        activity.finish(resultCode, null);
    }
}
