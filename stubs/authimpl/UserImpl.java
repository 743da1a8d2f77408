// Stand-in for Firebase Auth's internal FirebaseUser implementation: the app it belongs to and the
// account's primary user info.
package authimpl;

public final class UserImpl {
    public final String app;
    public final Info primaryInfo;

    public UserImpl(String app, Info primaryInfo) {
        this.app = app;
        this.primaryInfo = primaryInfo;
    }

    public String getUid() {
        return primaryInfo.uid;
    }

    /** The user info of the account's own provider. */
    public static final class Info {
        public final String uid;
        public final String email;

        public Info(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }
    }
}
