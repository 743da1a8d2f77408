/*
 * Drives the drawer's sign-in: action 0 fills the activity's shared dialog with the login popup
 * and shows it. Each popup button gets its own NavClickListener with a code from 1 to 3, which
 * starts the chosen AuthHelper sign-in.
 */
package callbacks;

import android.view.View;

import app.login.AuthHelper;

import com.facebook.CallbackManager;
import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.R;

/**
 * Click handler for the drawer's login button and the login popup it opens; {@code action}
 * selects the button: 0 drawer login, 1 Google, 2 Facebook, 3 phone. SignInCompleteListener
 * closes the popup and the drawer once a sign-in succeeds.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                // The dialog is reused, and its content is reset on every drawer tap; this
                // recreates the popup's views, so the listeners below are attached afresh each
                // time.
                mainActivity.dialog.setContentView(R.layout.login_popup);
                mainActivity.dialog.findViewById(R.id.google_login_popup_button).setOnClickListener(new NavClickListener(mainActivity, 1));
                mainActivity.dialog.findViewById(R.id.fb_login_popup_button).setOnClickListener(new NavClickListener(mainActivity, 2));
                mainActivity.dialog.findViewById(R.id.verification_login_button).setOnClickListener(new NavClickListener(mainActivity, 3));
                mainActivity.dialog.show();
                return;
            case 1:
                new AuthHelper().signInWithGoogle(mainActivity);
                return;
            case 2:
                // onActivityResult hands every result to this callback manager.
                mainActivity.callbackManager = CallbackManager.Factory.create();
                // Each Facebook tap creates a new manager that replaces any earlier one, so
                // results reach only the latest attempt's manager.
                new AuthHelper().signInWithFacebook(mainActivity, mainActivity.callbackManager);
                return;
            // Action 3 and any unmatched value show the phone-number dialog.
            default:
                new AuthHelper().showPhoneDialog(mainActivity);
                return;
        }
    }

    public NavClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }
}
