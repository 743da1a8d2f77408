package app.login;

/**
 * Keeps the verification id for the OTP step and signs in at once when a credential is delivered.
 * Failures are ignored.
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
    public void d(z8.e_2 e) {

    }

    @Override
    public void b(String verificationId, com.google.firebase.auth.b_2.a_2 forceResendingToken) {
        authHelper.verificationId = verificationId;
    }
}
