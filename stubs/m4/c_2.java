// Stand-in for FirebaseUI's HelperActivityBase (obfuscated m4.c_2; FirebaseUI is not usable without
// firebase-auth): S(resultCode, data) = finish(resultCode, data).
package m4;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class c_2 extends AppCompatActivity {
    public void S(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
