package app.auth.email;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.raldarix.muslimweddinginvitation.R;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import java.util.Objects;

import k4.j_2;

/**
 * Extension of {@link t4.d_2} to handle errors specific to
 * {@link EmailLinkCatcherActivity}.
 */
public class EmailLinkErrorHandler extends t4.d_2 {

    public final EmailLinkCatcherActivity mActivity;

    public EmailLinkErrorHandler(EmailLinkCatcherActivity activity, m4.c_2 helper) {
        super(helper, null, helper, R.string.fui_progress_dialog_loading);
        this.mActivity = activity;
    }

    @Override
    public void b(Exception e) {
        // j_2 cancels with no data, while d_2 cancels and returns its stored response under
        // "extra_idp_response".
        if (e instanceof j_2) {
            mActivity.S(Activity.RESULT_CANCELED, null);
        } else if (e instanceof j4.d_2) {
            j4.g_2 response = ((j4.d_2) e).n;
            mActivity.S(Activity.RESULT_CANCELED, new Intent().putExtra("extra_idp_response", response));
        } else if (e instanceof j4.e_2) {
            final int errorCode = ((j4.e_2) e).n;
            // Codes 7, 8 and 11 show a dialog whose button passes the code itself back as the
            // result code.
            if (errorCode == 8 || errorCode == 7 || errorCode == 11) {
                int i = EmailLinkCatcherActivity.F;
                Objects.requireNonNull(mActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                String title;
                String message;
                // Code 8 falls through to the wrong-device text.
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
                EmailLinkCatcherActivity.W(mActivity, 115);
            } else if (errorCode == 10) {
                EmailLinkCatcherActivity.W(mActivity, 116);
            }
        } else if (e instanceof FirebaseAuthInvalidCredentialsException) {
            EmailLinkCatcherActivity.W(mActivity, 115);
        } else {
            // Any other exception cancels, with d(e) as the result data.
            mActivity.S(Activity.RESULT_CANCELED, j4.g_2.d(e));
        }
    }

    @Override
    public void c(Object o) {
        j4.g_2 response = (j4.g_2) o;
        // A success always finishes with RESULT_OK and the response's intent.
        mActivity.S(Activity.RESULT_OK, response.i());
    }
}
