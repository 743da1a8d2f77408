// Stand-in for Firebase Auth's internal token response (GetTokenResponse), sent to the auth callbacks; it carries its idToken.
package auth.internal;

public final class Credential extends TextParcel {
    public Credential(String idToken) {
        super(idToken);
    }
}
