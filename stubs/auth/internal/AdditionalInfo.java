// Stand-in for Firebase Auth's internal additional user info of a sign-in, sent to the auth callbacks; it carries its providerId.
package auth.internal;

public final class AdditionalInfo extends TextParcel {
    public AdditionalInfo(String providerId) {
        super(providerId);
    }
}
