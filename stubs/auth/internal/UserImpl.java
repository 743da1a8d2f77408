// Stand-in for Firebase Auth's internal FirebaseUser implementation: the account's primary user info
// (its uid).
package auth.internal;

public final class UserImpl {
    public final Info primaryInfo;

    public UserImpl(String app, Info primaryInfo) {
        this.primaryInfo = primaryInfo;
    }

    public String getUid() {
        return primaryInfo.uid;
    }

    /** The user info of the account's own provider. */
    public static final class Info {
        public final String uid;

        public Info(String uid, String email) {
            this.uid = uid;
        }
    }
}
