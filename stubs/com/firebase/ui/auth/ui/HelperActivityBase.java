// Stand-in for FirebaseUI's HelperActivityBase (FirebaseUI is not usable without firebase-auth):
// finish(resultCode, data) sets the result and finishes.
package com.firebase.ui.auth.ui;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class HelperActivityBase extends AppCompatActivity {
    public void finish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
