// Stands in for GoogleSignInClient (com.google.android.gms.auth.api.signin.GoogleSignInClient, whose
// constructor is not public, so the one GoogleSignIn.getClient gives is wrapped): f() = getSignInIntent.
package q5;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    public final GoogleSignInClient client;

    public a_2(Activity activity, GoogleSignInOptions options) {
        client = GoogleSignIn.getClient(activity, options);
    }

    public Intent f() {
        return client.getSignInIntent();
    }
}
