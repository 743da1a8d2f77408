/*
 * Drives the login screen through each sign-in route under Robolectric: phone number with a
 * one-time code, Google, Facebook and the close button. A route succeeds only if it both starts
 * MainActivity and finishes the login activity. sendNumber and enterCode script the phone dialog,
 * and each drains the main looper so posted work has run before the assertions. FirebaseAuth here
 * exposes the code it issued for each number, so tests can enter the right code or a wrong one on
 * purpose.
 */
package com.raldarix.muslimweddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.login.AuthHelper;
import app.login.PhoneVerificationCallbacks;
import app.wedding.preview.ActionClickListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  /**
   * The auth instance is shared across tests, so signing out before each one stops a user left
   * from an earlier test from sending the activity straight to main.
   */
  private final FirebaseAuth auth = FirebaseAuth.getInstance();

  @Before
  public void signOut() {
    auth.signOut();
  }

  /**
   * Runs everything queued on the main looper, where the auth calls deliver their results.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the phone button, types the number and taps Next; returns the phone dialog. */
  static Dialog sendNumber(Activity activity, View phoneButton, String number) {
    phoneButton.performClick();
    // The phone dialog opened by the click is the most recent dialog.
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.phone_number_field)).setText(number);
    dialog.findViewById(R.id.phone_next_button).performClick();
    idle();
    return dialog;
  }

  /**
   * Submits the code with the same Next button that sendNumber used for the number.
   */
  static void enterCode(Dialog dialog, String code) {
    ((EditText) dialog.findViewById(R.id.phone_otp)).setText(code);
    dialog.findViewById(R.id.phone_next_button).performClick();
    idle();
  }

  private LoginActivity start() {
    return Robolectric.buildActivity(LoginActivity.class).setup().get();
  }

  /**
   * Success means starting MainActivity and finishing the login screen together.
   */
  private static void assertOpenedMain(Activity activity) {
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void signedInUserGoesStraightToMain() {
    // Signing in before the activity exists tests the path where a current user is already present
    // at start.
    auth.signInWithCredential(new GoogleAuthCredential("google-token-1", null));
    idle();
    assertOpenedMain(start());
  }

  @Test
  public void rightCodeSignsInAndOpensMain() {
    LoginActivity activity = start();
    Dialog dialog = sendNumber(activity, activity.findViewById(R.id.login_phone_button), "9876543210");
    // After a valid number, the dialog reveals the code field and a button to edit the number.
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.phone_otp).getVisibility());
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.phone_number_edit_button).getVisibility());

    // The ten typed digits are sent with the +91 prefix, so the issued code is looked up under
    // +919876543210.
    enterCode(dialog, FirebaseAuth.getIssuedCode("+919876543210"));

    assertEquals("+919876543210", auth.getCurrentUser().getPhoneNumber());
    assertFalse(dialog.isShowing());
    assertOpenedMain(activity);
  }

  @Test
  public void wrongOrShortCodeLeavesUserSignedOut() {
    LoginActivity activity = start();
    Dialog dialog = sendNumber(activity, activity.findViewById(R.id.login_phone_button), "9876500000");
    EditText otp = dialog.findViewById(R.id.phone_otp);

    enterCode(dialog, "12345");
    // Five digits fail the length check locally and set an error on the code field.
    assertEquals("Valid OTP is required", otp.getError().toString());

    String issued = FirebaseAuth.getIssuedCode("+919876500000");
    // Picks a six-digit code that surely differs from the issued one, so the failure comes from
    // verification rather than from length.
    enterCode(dialog, issued.equals("000000") ? "111111" : "000000");
    assertNull(auth.getCurrentUser());
    // A wrong code keeps the dialog open for another try.
    assertTrue(dialog.isShowing());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void nineDigitNumberIsRefused() {
    LoginActivity activity = start();
    // Nine digits fail validation: the field shows an error, the code field stays hidden and no
    // code is issued for the number.
    Dialog dialog = sendNumber(activity, activity.findViewById(R.id.login_phone_button), "987654321");
    EditText field = dialog.findViewById(R.id.phone_number_field);
    assertEquals("Phone Number Is Not Valid", field.getError().toString());
    assertEquals(View.GONE, dialog.findViewById(R.id.phone_otp).getVisibility());
    assertNull(FirebaseAuth.getIssuedCode("+91987654321"));
  }

  @Test
  public void aRefusedNumberIsShownAndAskedForAgain() {
    LoginActivity activity = start();
    Dialog dialog = sendNumber(activity, activity.findViewById(R.id.login_phone_button), "9000000000");
    View next = dialog.findViewById(R.id.phone_next_button);
    // The Next button's listener is an ActionClickListener whose target is the AuthHelper, reached
    // here so the test can feed it a failure directly.
    AuthHelper helper = (AuthHelper) ((ActionClickListener) shadowOf(next).getOnClickListener()).target;
    // what the verification service reports for a number it refuses
    new PhoneVerificationCallbacks(helper).onVerificationFailed(new FirebaseException("The format of the phone number provided is incorrect."));

    // The service's message is shown as a toast, the old dialog closes and a fresh phone dialog
    // opens with the code field hidden.
    assertEquals("The format of the phone number provided is incorrect.", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
    Dialog again = ShadowDialog.getLatestDialog();
    assertTrue(again.isShowing());
    assertEquals(View.GONE, again.findViewById(R.id.phone_otp).getVisibility());
  }

  @Test
  public void googleAccountSignsInAndOpensMain() {
    LoginActivity activity = start();
    activity.findViewById(R.id.login_google_button).performClick();
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    // Google sign-in is started for a result with request code 123, and the result must come back
    // under that same request.
    assertEquals(123, request.requestCode);

    GoogleSignInAccount account = GoogleSignInAccount.zaa("g1", "google-token-2", "a@example.com", "Asha", null, null, null, 0L, "g1", new java.util.HashSet<>());
    // The account goes back in the googleSignInAccount extra of an OK result for the same request.
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    idle();

    assertNotNull(auth.getCurrentUser());
    assertOpenedMain(activity);
  }

  @Test
  public void facebookTokenSignsInAndOpensMain() {
    // The Facebook SDK is started through its provider so that the app ID can be read below.
    Robolectric.setupContentProvider(FacebookInitProvider.class);
    LoginActivity activity = start();
    activity.findViewById(R.id.login_fb_button).performClick();
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();

    java.util.Set<String> permissions = new java.util.HashSet<>(java.util.Arrays.asList("email", "public_profile"));
    String appId = FacebookSdk.getApplicationId();
    // Rebuilds the login request and access token with the same permissions and app ID, so the
    // result matches what the login button asked for.
    LoginClient.Request login = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, permissions, DefaultAudience.FRIENDS, "rerequest", appId, "auth-1");
    AccessToken token = new AccessToken("fb-token-1", appId, "fb-user-1", permissions, null, null, null, null, null, null);
    // The token result travels under the extra key the Facebook login fragment uses for its
    // result.
    Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(login, token));
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    idle();

    assertNotNull(auth.getCurrentUser());
    assertOpenedMain(activity);
  }

  @Test
  public void closeButtonGoesOnToTheHomeScreenSignedOut() {
    LoginActivity activity = start();
    // Closing skips sign-in but still opens main and finishes, leaving the user signed out.
    activity.findViewById(R.id.close_login_activity).performClick();
    assertOpenedMain(activity);
  }
}
