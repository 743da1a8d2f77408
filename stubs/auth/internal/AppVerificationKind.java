// Stand-in for Firebase Auth's internal kind of app verification asked for before a phone number is
// sent; PHONE_SIGN_IN is the one used for phone sign-in.
package auth.internal;

public enum AppVerificationKind {
    PHONE_SIGN_IN
}
