// Stand-in for Firebase Auth's internal sign-in response (with its pending credential), sent to the auth callbacks; it carries its pendingToken.
package auth.internal;

public final class SignInResult extends TextParcel {
    public SignInResult(String pendingToken) {
        super(pendingToken);
    }
}
