/*
 * Robolectric tests that drive MainActivity through its navigation drawer: phone sign-in from the
 * header, creation of the home fragment and the in-app-messaging click listener it holds, the
 * About us and Privacy policy screens, the login gate on My orders, and feedback storage. Every
 * test starts from the @Before state: signed out, with an empty card catalogue. It builds the
 * activity with start() and calls idle() after each action, so that main-thread work queued by
 * that action runs before the asserts. Drawer items go through the menu the way a tap would, and
 * the visible screen is read from the main frame layout.
 */
package com.raldarix.muslimweddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.AboutUsFragment;
import app.ui.PrivacyPolicyFragment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final FirebaseAuth auth = FirebaseAuth.getInstance();

  @Before
  public void signOut() {
    // Ensures every test begins signed out. Tests that need a user sign in themselves.
    auth.signOut();
    // Registers Picasso's content provider, which Android would start before any activity and
    // which Picasso relies on for its context.
    Robolectric.setupContentProvider(PicassoProvider.class);
    // the home fragment's catalogue, empty here
    FirebaseFirestore.getInstance().collection("muslimweddingcards").document("allcards")
        .collection("cards").document("first").set(new java.util.HashMap<String, Object>());
  }

  /**
   * Runs only the main-looper tasks that are already due. Work delayed into the future would need
   * idleFor instead.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * setup() drives create, start and resume. The idle afterwards lets work posted during those
   * steps finish, such as the first fragment transaction.
   */
  private static MainActivity start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return activity;
  }

  /** Opens the drawer and taps one of its items. */
  private static void tapDrawerItem(MainActivity activity, int itemId) {
    // The drawer is opened first so that tests can later check that handling the item closed it
    // again.
    activity.drawerLayout.openDrawer(Gravity.START);
    // performIdentifierAction with flags 0 runs the item's selection path as a tap would, reaching
    // the NavigationView's item listener.
    activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
    idle();
  }

  /**
   * Returns whatever fragment currently sits in the main frame layout, or null if none is attached
   * there.
   */
  private static Fragment shownFragment(MainActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_frame_layout);
  }

  @Test
  public void phoneSignInFromDrawerShowsUserInHeader() {
    MainActivity activity = start();
    View header = activity.navigationView.getHeaderView(0);
    View login = header.findViewById(R.id.login_navdrawer_button);
    assertEquals(View.VISIBLE, login.getVisibility());
    assertEquals(View.GONE, header.findViewById(R.id.user_image).getVisibility());

    activity.drawerLayout.openDrawer(Gravity.START);
    login.performClick();
    assertTrue(activity.dialog.isShowing());
    // The number is typed without a country code. The asserts below expect the stored phone number
    // to carry the +91 prefix.
    Dialog phone = LoginActivityTest.sendNumber(activity, activity.dialog.findViewById(R.id.verification_login_button), "9123456789");
    // The code entered is the one issued for the full international number, not for the typed ten
    // digits.
    LoginActivityTest.enterCode(phone, FirebaseAuth.getIssuedCode("+919123456789"));

    assertEquals("+919123456789", auth.getCurrentUser().getPhoneNumber());
    // After sign-in the header hides the login button, shows the user block, and both dialogs and
    // the drawer are closed.
    assertEquals("Festivo User", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
    assertEquals(View.GONE, login.getVisibility());
    assertEquals(View.VISIBLE, header.findViewById(R.id.linearlayout_login_main_navdrawer).getVisibility());
    assertFalse(activity.dialog.isShowing());
    assertFalse(phone.isShowing());
    assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
  }

  @Test
  public void homeIsAddedOnceAndAClosedHomeLeavesNoMessageListener() {
    ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);
    List<Fragment> created = new ArrayList<>();
    // Registered before setup() so the callback sees every fragment created during onCreate.
    // Passing false counts only the activity's own fragments, not nested children.
    home.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override
      public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
        created.add(fragment);
      }
    }, false);
    // Reads the in-app messaging click-listener map directly. The starting size is kept because
    // other code may already have entries in it.
    Map<?, ?> messageListeners = FirebaseApp.getInstance().get(FirebaseInAppMessaging.class).developerListenerManager.registeredClickListeners;
    int before = messageListeners.size();
    home.setup();
    idle();
    assertEquals(1, created.size());
    // Exactly one fragment and exactly one new click listener are expected, so a second add of the
    // home screen would fail here.
    assertEquals(before + 1, messageListeners.size());

    // After the full teardown the map must be back to its starting size, meaning the listener is
    // removed when the activity goes away.
    home.pause().stop().destroy();
    assertEquals(before, messageListeners.size());
  }

  @Test
  public void aboutUsShowsHelplineAndBackReturnsHome() {
    // Written before start() so the helpline document already exists when the About us fragment
    // loads it.
    FirebaseFirestore.getInstance().collection("raldarix").document("number")
        .set(Collections.singletonMap("number", "+91 80000 12345"));
    MainActivity activity = start();
    tapDrawerItem(activity, R.id.nav_about_us);

    Fragment shown = shownFragment(activity);
    assertTrue(shown instanceof AboutUsFragment);
    TextView helpline = shown.requireView().findViewById(R.id.about_us_raldarix_helpline_number);
    // The expected text is the fixed prefix "Helpline number:- " followed by the stored value
    // unchanged.
    assertEquals("Helpline number:- +91 80000 12345", helpline.getText().toString());
    assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));

    // Back from About us must return to the home fragment instead of finishing the activity.
    activity.onBackPressed();
    idle();
    assertTrue(shownFragment(activity) instanceof WeddingMainFragment);
  }

  @Test
  public void privacyPolicyShowsItsLinks() {
    MainActivity activity = start();
    tapDrawerItem(activity, R.id.nav_privacy_policy);

    Fragment shown = shownFragment(activity);
    assertTrue(shown instanceof PrivacyPolicyFragment);
    TextView privacy = shown.requireView().findViewById(R.id.privacylink);
    // LinkMovementMethod is what makes the links in the text respond to taps.
    assertTrue(privacy.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
  }

  @Test
  public void myOrdersAsksASignedOutUserToLogInAndOpensTheOrdersWhenSignedIn() {
    MainActivity activity = start();
    tapDrawerItem(activity, R.id.nav_my_orders);
    // Signed out, the item only shows the login dialog with a wired Google button, and no activity
    // is started.
    assertTrue(activity.dialog.isShowing());
    assertTrue(activity.dialog.findViewById(R.id.google_login_popup_button).hasOnClickListeners());
    assertNull(shadowOf(activity).getNextStartedActivity());

    // The dialog is dismissed so that the second tap is judged on its own.
    activity.dialog.dismiss();
    // A Google credential with a token and a null access token signs the user in; the idle lets
    // completion callbacks run.
    auth.signInWithCredential(new GoogleAuthCredential("google-token-orders", null));
    idle();
    tapDrawerItem(activity, R.id.nav_my_orders);
    assertEquals(MyVelviViaOrders.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void feedbackIsStoredWithTheSignedInUser() {
    // The user signs in before the activity is built, so the activity sees them from its first
    // lifecycle step.
    auth.signInWithCredential(new GoogleAuthCredential("google-token-feedback", null));
    idle();
    MainActivity activity = start();
    tapDrawerItem(activity, R.id.nav_feedback);

    Dialog form = ShadowDialog.getLatestDialog();
    ((EditText) form.findViewById(R.id.feedback_dialog_feedback_layout)).setText("Lovely designs");
    form.findViewById(R.id.feedback_dialog_feedback_submit).performClick();
    idle();

    assertFalse(form.isShowing());
    assertEquals("Thanks for your Feedback", ShadowToast.getTextOfLatestToast());
    boolean stored = false;
    // Feedback documents have no known id, so every document is scanned. A match needs both the
    // typed text and the current user's uid, and |= keeps the result true once it is found.
    for (QueryDocumentSnapshot doc : FirebaseFirestore.getInstance().collection("feedback").get().getResult())
      stored |= "Lovely designs".equals(doc.get("feedback")) && auth.getCurrentUser().getUid().equals(doc.get("uid"));
    assertTrue(stored);
  }
}
