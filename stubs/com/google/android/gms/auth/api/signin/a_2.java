// Stands in for GoogleSignIn (com.google.android.gms.auth.api.signin.GoogleSignIn):
// a(data) = getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class a_2 {
    public static Task<GoogleSignInAccount> a(Intent data) {
        return GoogleSignIn.getSignedInAccountFromIntent(data);
    }
}
