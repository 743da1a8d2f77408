/*
 * Signs a user into Firebase through Facebook, Google or a phone-number dialog, and every path
 * ends in signInWithCredential. The Facebook path turns the access token into a credential inside
 * its callback. The Google path starts a sign-in activity, and its result must be passed back
 * through onActivityResult with the same request code. The phone path shows a dialog whose
 * listeners drive the verification steps. Each entry point first stores the calling activity in
 * the shared field, because the completion listener reads it to decide where to go next; the
 * dialog and verificationId fields are shared with the listener classes as well.
 */
package app.login;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.music.ClickHandler;

import app.wedding.details.WeddingActionClickListener;

import com.raldarix.muslimweddinginvitation.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class AuthHelper {
    /**
     * Read directly by PhoneSubmitListener and SignInCompleteListener.
     */
    public FirebaseAuth auth;
    /**
     * Holds the phone dialog from the latest showPhoneDialog call and stays null until then; the
     * completion listener dismisses it only when it is set.
     */
    public AlertDialog dialog;
    public Activity activity;
    /**
     * Filled by PhoneVerificationCallbacks.onCodeSent and stays null until a code has been sent.
     */
    public String verificationId;

    public AuthHelper() {
        this.auth = FirebaseAuth.getInstance();
        this.dialog = null;
        this.activity = null;
    }

    public void signInWithFacebook(final Activity activity, final CallbackManager callbackManager) {
        // The SDK is initialised before LoginManager is used.
        FacebookSdk.sdkInitialize(activity);
        this.activity = activity;
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
        // The callbacks run only when the activity forwards its results to this same
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token string becomes the Firebase credential.
                String token = loginResult.getAccessToken().getToken();
                FacebookAuthCredential credential = new FacebookAuthCredential(token);
                signInWithCredential(credential);
            }

            // A cancel does nothing, so the user stays signed out and sees no message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                // An error is only logged and leaves the user signed out.
                Log.w("TAG", "FB sign in failed", e);
            }
        });
    }

    public void signInWithGoogle(Activity activity) {
        this.activity = activity;
        // Build sign-in options from the defaults, adding the server client ID
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        Intent intent = client.getSignInIntent();
        // Request code 123 must match the check in onActivityResult, which ignores every other
        // code.
        activity.startActivityForResult(intent, 123);
    }

    public void showPhoneDialog(Activity activity) {
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The view is inflated with a null root and then given to the builder as the whole dialog
        // content.
        View phoneView = activity.getLayoutInflater().inflate(R.layout.phone_verification, null);
        Button nextButton = phoneView.findViewById(R.id.phone_next_button);
        EditText phoneField = phoneView.findViewById(R.id.phone_number_field);
        CountryCodePicker codePicker = phoneView.findViewById(R.id.code_picker);
        EditText otpField = phoneView.findViewById(R.id.phone_otp);

        builder.setView(phoneView);
        // The dialog is stored before it is shown so that later callbacks can dismiss it;
        // onVerificationFailed dismisses it and builds a fresh one.
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(true);
        View clearButton = phoneView.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new ClickHandler(this));
        Button editButton = phoneView.findViewById(R.id.phone_number_edit_button);
        editButton.setOnClickListener(new WeddingActionClickListener(this, activity));
        // The next button receives the number, OTP and picker views so it can switch this same
        // dialog to the code step.
        nextButton.setOnClickListener(new PhoneSubmitListener(this, phoneField, editButton, codePicker, nextButton, otpField, activity));
        this.dialog.show();
    }

    /**
     * The caller passes activity results here, and the outcome is read from the intent alone,
     * since no result code is taken.
     */
    public void onActivityResult(int requestCode, Intent data, Activity activity) {
        this.activity = activity;
        if (requestCode == 123) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // A failure throws ApiException, which is only logged. A null account is skipped without
                // any message.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    // Only the ID token is used, and the access token is passed as null.
                    GoogleAuthCredential credential = new GoogleAuthCredential(account.getIdToken(), null);
                    Log.i("google", "yes");
                    signInWithCredential(credential);
                }
            } catch (ApiException e) {
                Log.w("TAG", "Google sign in failed", e);
            }
        }
    }

    /**
     * The completion listener is tied to the stored activity, so it must be set first, and
     * SignInCompleteListener handles the result.
     */
    public final void signInWithCredential(AuthCredential credential) {
        auth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new SignInCompleteListener(this));
    }
}
