// Stand-in for FirebaseUI's User: provider id, email, phone number, name, photo.
package com.firebase.ui.auth.data.model;

import android.net.Uri;

public class User {
    public final String providerId, email, phoneNumber, name, emailLink;
    public final Uri photoUri;

    public User(String providerId, String email, String phoneNumber, String name, Uri photoUri, String emailLink) {
        this.providerId = providerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.photoUri = photoUri;
        this.emailLink = emailLink;
    }
}
