// Stands in for GoogleSignIn (com.google.android.gms.auth.api.signin.GoogleSignIn):
// a(data) = getSignedInAccountFromIntent, as the obfuscated Task type c7.i_2.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import c7.i_2;
import c7.x_2;

public final class a_2 {
    public static i_2<GoogleSignInAccount> a(Intent data) {
        return new x_2<>(GoogleSignIn.getSignedInAccountFromIntent(data));
    }
}
