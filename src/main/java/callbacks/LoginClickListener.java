/*
 * Sends each login-screen tap to AuthHelper's phone, Google or Facebook sign-in, or leaves for the
 * home screen.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import app.login.AuthHelper;

import com.facebook.CallbackManager;
import com.raldarix.muslimweddinginvitation.LoginActivity;
import com.raldarix.muslimweddinginvitation.MainActivity;

/**
 * Click handler for the login screen buttons; {@code action} selects which button it serves:
 * 0 phone, 1 Google, 2 Facebook, 3 close. The intro leads here, so close goes on to the home screen
 * without signing in.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        // Only 0, 1 and 2 are matched; 3 and any other value fall through to default and leave the
        // login screen.
        switch (this.action) {
            case 0:
                // A fresh AuthHelper is made for every tap, so this listener keeps no sign-in
                // state.
                new AuthHelper().showPhoneDialog(this.activity);
                return;
            case 1:
                new AuthHelper().signInWithGoogle(this.activity);
                return;
            case 2:
                // onActivityResult hands every result to this callback manager.
                this.activity.callbackManager = CallbackManager.Factory.create();
                new AuthHelper().signInWithFacebook(this.activity, this.activity.callbackManager);
                return;
            default:
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                // Finishing after the start removes login from the back stack, so Back from the
                // home screen does not return here.
                this.activity.finish();
                return;
        }
    }

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }
}
