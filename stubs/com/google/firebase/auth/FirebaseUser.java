// Stand-in for Firebase Auth's FirebaseUser: the signed-in account's uid, display name, email, phone
// number and photo.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Implements app.user.UserProfile, whereas Firebase Auth's abstract FirebaseUser implements
 * UserInfo.
 */
public class FirebaseUser implements app.user.UserProfile {
    public final String uid;
    public String displayName;
    public String email;
    public String phoneNumber;
    public Uri photoUrl;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    /** FirebaseUser is a UserInfo, whose getUid the partner purchase reads. */
    @Override
    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
