// Stand-in for FirebaseUI's RecoverPasswordActivity (FirebaseUI is not usable without firebase-auth).
package com.firebase.ui.auth.ui.email;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class RecoverPasswordActivity extends HelperActivityBase {
}
