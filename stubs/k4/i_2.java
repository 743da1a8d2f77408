// Stand-in for FirebaseUI's User (obfuscated k4.i_2): provider id, email, phone number, name, photo.
package k4;

import android.net.Uri;

public class i_2 {
    public final String providerId, email, phoneNumber, name, emailLink;
    public final Uri photoUri;

    public i_2(String providerId, String email, String phoneNumber, String name, Uri photoUri, String emailLink) {
        this.providerId = providerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.photoUri = photoUri;
        this.emailLink = emailLink;
    }
}
