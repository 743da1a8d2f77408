/*
 * Maps the outcome of an email-link sign-in onto how the catcher activity ends. As a
 * ResourceObserver it gets either a success, which finishes with RESULT_OK and the response as an
 * intent, or a failure. onFailure sorts a failure first by exception class and then, for
 * FirebaseUiException, by error code. Each case either cancels the activity, shows a dialog whose
 * button finishes it, or starts the activity's error recovery flow with one of two request codes.
 */
package app.auth.email;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.raldarix.muslimweddinginvitation.R;
import com.firebase.ui.auth.FirebaseAuthAnonymousUpgradeException;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;
import com.firebase.ui.auth.viewmodel.ResourceObserver;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import java.util.Objects;

/**
 * Extension of {@link ResourceObserver} to handle errors specific to
 * {@link EmailLinkCatcherActivity}.
 */
public class EmailLinkErrorHandler extends ResourceObserver {

    public final EmailLinkCatcherActivity mActivity;

    public EmailLinkErrorHandler(EmailLinkCatcherActivity activity, HelperActivityBase helper) {
        // The helper goes in as both the first and third argument, the fragment slot is null, and
        // the loading string is the progress message.
        super(helper, null, helper, R.string.fui_progress_dialog_loading);
        this.mActivity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // UserCancellationException cancels with no data, while FirebaseAuthAnonymousUpgradeException
        // cancels and returns its stored response under "extra_idp_response".
        if (e instanceof UserCancellationException) {
            mActivity.finish(Activity.RESULT_CANCELED, null);
        } else if (e instanceof FirebaseAuthAnonymousUpgradeException) {
            IdpResponse response = ((FirebaseAuthAnonymousUpgradeException) e).getResponse();
            mActivity.finish(Activity.RESULT_CANCELED, new Intent().putExtra("extra_idp_response", response));
        } else if (e instanceof FirebaseUiException) {
            final int errorCode = ((FirebaseUiException) e).getErrorCode();
            // Codes 8, 7 and 11 each get a dialog. Through ErrorDialogClickListener, its button
            // finishes the activity with the error code itself as the result code.
            if (errorCode == 8 || errorCode == 7 || errorCode == 11) {
                Objects.requireNonNull(mActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                String title;
                String message;
                if (errorCode == 11) {
                    title = mActivity.getString(R.string.fui_email_link_different_anonymous_user_header);
                    message = mActivity.getString(R.string.fui_email_link_different_anonymous_user_message);
                } else if (errorCode == 7) {
                    title = mActivity.getString(R.string.fui_email_link_invalid_link_header);
                    message = mActivity.getString(R.string.fui_email_link_invalid_link_message);
                } else {
                    title = mActivity.getString(R.string.fui_email_link_wrong_device_header);
                    message = mActivity.getString(R.string.fui_email_link_wrong_device_message);
                }
                builder.setTitle(title).setMessage(message)
                        .setPositiveButton(R.string.fui_email_link_dismiss_button,
                                new ErrorDialogClickListener(mActivity, errorCode)).create().show();
            } else if (errorCode == 9 || errorCode == 6) {
                // Codes 9 and 6 start recovery with 115, the same code used below for
                // FirebaseAuthInvalidCredentialsException; code 10 uses 116.
                EmailLinkCatcherActivity.startErrorRecoveryFlow(mActivity, 115);
            } else if (errorCode == 10) {
                EmailLinkCatcherActivity.startErrorRecoveryFlow(mActivity, 116);
            }
        } else if (e instanceof FirebaseAuthInvalidCredentialsException) {
            EmailLinkCatcherActivity.startErrorRecoveryFlow(mActivity, 115);
        } else {
            // Any other exception cancels, with getErrorIntent(e) as the result data.
            mActivity.finish(Activity.RESULT_CANCELED, IdpResponse.getErrorIntent(e));
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes every success value is an IdpResponse; any other type throws
        // ClassCastException.
        IdpResponse response = (IdpResponse) o;
        mActivity.finish(Activity.RESULT_OK, response.toIntent());
    }
}
