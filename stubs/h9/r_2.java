// Stand-in for Firebase Auth's FirebaseUser (obfuscated h9.r_2): P0 = getUid, I0 = getDisplayName,
// J0 = getEmail, L0 = getPhoneNumber, M0 = getPhotoUrl.
package h9;

import android.net.Uri;

public class r_2 implements app.user.UserProfile {
    public final String uid;
    public String displayName;
    public String email;
    public String phoneNumber;
    public Uri photoUrl;

    public r_2(String uid) {
        this.uid = uid;
    }

    public String P0() {
        return uid;
    }

    /** FirebaseUser is a UserInfo, whose getUid the partner purchase reads. */
    @Override
    public String getUid() {
        return uid;
    }

    public String I0() {
        return displayName;
    }

    public String J0() {
        return email;
    }

    public String L0() {
        return phoneNumber;
    }

    public Uri M0() {
        return photoUrl;
    }
}
