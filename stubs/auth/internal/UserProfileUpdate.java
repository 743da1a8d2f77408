// Stand-in for Firebase Auth's internal account-info response after a profile update, sent to the auth callbacks; it carries its displayName.
package auth.internal;

public final class UserProfileUpdate extends TextParcel {
    public UserProfileUpdate(String displayName) {
        super(displayName);
    }
}
