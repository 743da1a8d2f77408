// Stand-in for FirebaseUI's RecoverPasswordActivity (FirebaseUI is not usable without firebase-auth).
package com.firebase.ui.auth.ui.email;

public class RecoverPasswordActivity extends m4.c_2 {
}
