// Stand-in for Firebase Auth's internal multi-factor sign-in response, sent to the auth callbacks; it carries its pendingCredential.
package auth.internal;

public final class MultiFactorInfo extends TextParcel {
    public MultiFactorInfo(String pendingCredential) {
        super(pendingCredential);
    }
}
