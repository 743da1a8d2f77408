package app.login;

import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Keeps the verification id for the OTP step and signs in at once when a credential is delivered.
 * A failure is shown, and the dialog starts again from the number.
 */
public class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks{
    public final AuthHelper authHelper;

    public PhoneVerificationCallbacks(AuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        authHelper.signInWithCredential(credential);
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        Toast.makeText(authHelper.activity, e.getMessage(), Toast.LENGTH_LONG).show();
        authHelper.dialog.dismiss();
        authHelper.showPhoneDialog(authHelper.activity);
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        authHelper.verificationId = verificationId;
    }
}
