package app.login;

import android.widget.Toast;

import com.google.firebase.FirebaseException;

/**
 * Keeps the verification id for the OTP step and signs in at once when a credential is delivered.
 * A failure is shown, and the dialog starts again from the number.
 */
public class PhoneVerificationCallbacks extends com.google.firebase.auth.b_2.b_3{
    public final AuthHelper authHelper;

    public PhoneVerificationCallbacks(AuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void c(com.google.firebase.auth.a_2 credential) {
        authHelper.signInWithCredential(credential);
    }

    @Override
    public void d(FirebaseException e) {
        Toast.makeText(authHelper.activity, e.getMessage(), Toast.LENGTH_LONG).show();
        authHelper.dialog.dismiss();
        authHelper.showPhoneDialog(authHelper.activity);
    }

    @Override
    public void b(String verificationId, com.google.firebase.auth.b_2.a_2 forceResendingToken) {
        authHelper.verificationId = verificationId;
    }
}
