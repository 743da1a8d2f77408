/*
 * Tests the sharing screen's PDF purchase paths: price and countdown display, the extra ten
 * percent offer, a free sample after login, a paid checkout, a free card, and a partner paying
 * from a wallet. Each test seeds prices in SharedPreferences plus a draft and the card labels,
 * renders three page files, and opens the screen with count 3. PDFs land in Download/Festivo under
 * a name built from the labels, such as Ali weds Sara 0. Orders, wallets and ratings are read back
 * from Firestore, and PDF output comes from the PdfDocument shadows in MyVelviViaOrdersTest.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrdersTest;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.VelviViaPaymentSuccessActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import model.SavedDraft;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// Robolectric has no PDF engine: the shadows there write out the pages the real PdfDocument keeps.
@Config(shadows = {MyVelviViaOrdersTest.PdfWriter.class, MyVelviViaOrdersTest.PdfPage.class})
public class WeddingSharingActivityTest {
  // Class name of the payment success screen, compared against the intents that get started.
  private static final String SUCCESS = VelviViaPaymentSuccessActivity.class.getName();
  private final Application app = RuntimeEnvironment.getApplication();
  private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
  // Directory the PDFs are written to; it is created in setup so the save can create its file
  // there.
  private final File festivo = new File(Environment.getExternalStorageDirectory(), "Download/Festivo");

  @Before
  public void cardPagesRendered() throws Exception {
    // This runs first, since FileProvider would otherwise keep the storage root from an earlier
    // test.
    MyVelviViaOrdersTest.clearFileProviderRoots();
    Robolectric.setupContentProvider(FacebookInitProvider.class);
    renderCardPages();
    festivo.mkdirs();
    // The labels feed the file name; with these values the tests expect Ali weds Sara 0.
    WeddingMainFragment.cardLabels = new String[] {"", "Ali", "", "Sara"};
  }

  /** The three page images that the preview screen renders for the sharing screen. */
  static void renderCardPages() throws IOException {
    for (int i = 1; i <= 3; i++) {
      try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("wedding card " + i, 0)) {
        Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }
  }

  @After
  public void clearCardChoice() {
    WeddingMainFragment.cardLabels = null;
    // Restores -1 so a later test does not inherit the sample test's category 2.
    WeddingMainFragment.ratingCategory = -1;
  }

  private WeddingSharingActivity open(String category, String price, String strikePrice) {
    // Prices are stored per category under keys such as premiumPrice and premiumStrikePrice.
    // commit writes synchronously, before the screen reads them.
    app.getSharedPreferences("VelviViaPrices", 0).edit()
        .putString(category + "Price", price).putString(category + "StrikePrice", strikePrice).commit();
    // Empty page lists with the icon string "icon", which later shows up in the draft and in the
    // order.
    SavedDraft draft = new SavedDraft(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), false, "icon");
    Intent intent = new Intent(app, WeddingSharingActivity.class)
        .putExtra("count", 3).putExtra("category", category).putExtra("weddingDataClassForBackend", draft);
    return Robolectric.buildActivity(WeddingSharingActivity.class, intent).setup().get();
  }

  private String signIn(String email) {
    // Creating the account also signs it in. The same password is reused by the partner test.
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
    idle();
    return FirebaseAuth.getInstance().getUid();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(WeddingSharingActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private Object wallet(String uid) {
    // The balance is kept as a string, so the assertions compare text.
    return firestore.collection("B2B").document(uid).get().getResult().get("Wallet Balance");
  }

  private Map<String, Object> order(String uid) {
    // getData returns null when the order document does not exist, which the tests use to prove
    // that nothing was written.
    return firestore.collection("users").document("weddingcards").collection(uid).document("Ali weds Sara 0").get().getResult().getData();
  }

  @Test
  public void priceCountdownAndExtraTenPercent() {
    WeddingSharingActivity activity = open("premium", "₹450", "₹1500");
    // One second of looper time lets the countdown tick once.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    // The third page bitmap keeps the 400 pixel width it was rendered at.
    assertEquals(400, activity.cardBitmaps[2].getWidth());
    // 1 - 450/1500 = 0.7, which is shown as 70% off.
    assertEquals("70% off", text(activity, R.id.wedding_sharing_send_pdf_discount));
    assertTrue(text(activity, R.id.wedding_sharing_send_pdf_purchase).startsWith("Purchase now at ₹450  ₹1500"));
    assertTrue(text(activity, R.id.countdown_timer_textview).startsWith("5h 59m"));
    long endTime = app.getSharedPreferences("timer", 0).getLong("endTime", 0);
    // The end time is saved as now plus six hours, and is checked here to within a minute.
    assertTrue(Math.abs(endTime - System.currentTimeMillis() - 6 * 3600_000L) < 60_000);

    // The first tap applies the offer: 450 less 10% is 405.0, and a progress dialog opens.
    activity.findViewById(R.id.countdown_timer_apply_button).performClick();
    assertTrue(activity.progressDialog.isShowing());
    assertEquals("Purchase now at 405.0", text(activity, R.id.wedding_sharing_send_pdf_purchase));
    assertEquals("70% + 10% Off", text(activity, R.id.wedding_sharing_send_pdf_discount));
    // A second tap leaves the price at 405; the discount is not applied twice.
    activity.findViewById(R.id.countdown_timer_apply_button).performClick();
    assertEquals(405f, activity.price, 0);
    // Ten seconds of looper time let the dialog dismiss itself.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertFalse(activity.progressDialog.isShowing());
  }

  @Test
  public void theCountdownStopsWithTheScreen() {
    ActivityController<WeddingSharingActivity> screen = Robolectric.buildActivity(WeddingSharingActivity.class,
        new Intent(app, WeddingSharingActivity.class).putExtra("count", 3)).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    String shown = text(screen.get(), R.id.countdown_timer_textview);
    // After destroy, five more seconds must not change the text, which shows the timer's callbacks
    // are gone.
    screen.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(shown, text(screen.get(), R.id.countdown_timer_textview));
  }

  @Test
  public void samplePdfAfterLoginIsSavedSharedAndKeptAsDraft() throws IOException {
    // The user is signed out, so the first sample tap must ask for login and save nothing.
    FirebaseAuth.getInstance().signOut();
    WeddingMainFragment.ratingCategory = 2;
    DocumentReference rating = firestore.collection("rating").document("weddingapp").collection("muslim").document("royal");
    // The rating stored under key 2 starts at 7 and is expected to reach 11 after the sample.
    rating.set(Map.of("2", 7));
    WeddingSharingActivity activity = open("royal", "₹499", "₹2000");

    activity.findViewById(R.id.wedding_sharing_send_pdf_sample).performClick();
    assertTrue(activity.loginDialog.isShowing());
    assertFalse(new File(festivo, "Ali weds Sara 0.pdf").exists());

    signIn("sample@card.test");
    activity.findViewById(R.id.wedding_sharing_send_pdf_sample).performClick();
    idle();

    File pdf = new File(festivo, "Ali weds Sara 0.pdf");
    String content = new String(Files.readAllBytes(pdf.toPath()));
    // Three rendered pages give three page entries; the trailing space in the split matches the
    // shadow's output format.
    assertEquals(3, content.split("/Type /Page ").length - 1);
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals("application/pdf", share.getType());
    assertEquals("Saved to Files://Download/Festivo", text(activity, R.id.pdf_box_text));
    String drafts = app.getSharedPreferences("DraftWeddingCards", 0).getString("WeddingDataArrayList", "");
    // The draft list is stored in SharedPreferences as JSON, containing the category and icon
    // joined by '@'.
    assertTrue(drafts.contains("\"royal@icon\""));
    assertEquals(11L, rating.get().getResult().get("2"));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.review_title).isShown());
    // The review dialog appears after ten seconds, and the feedback prompt is then marked as
    // already shown.
    assertFalse(app.getSharedPreferences("askForFeedBack", 0).getBoolean("show", true));
  }

  @Test
  public void paidPdfOrderIsWrittenOnlyAfterReportedPayment() throws Exception {
    // Country code us maps to USD, so checkout uses dollars.
    app.getSharedPreferences("splash_screen", 0).edit().putString("countryCode", "us").commit();
    app.getSharedPreferences("CurrencyMap", 0).edit().putString("us", "USD").commit();
    String uid = signIn("buyer@card.test");
    WeddingSharingActivity activity = open("normal", "$15", "$40");

    activity.findViewById(R.id.wedding_sharing_send_pdf_purchase).performClick();
    idle();
    Intent checkout = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
    JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
    assertEquals("USD", options.getString("currency"));
    // The $15 price becomes 1500 in the smallest currency unit.
    assertEquals(1500, options.getInt("amount"));
    assertEquals("YOUR_RAZORPAY_INTERNATIONAL_KEY_ID", options.getString("key"));

    // A cancelled payment shows a toast, starts nothing, and writes no order.
    activity.onPaymentError(0, "Payment cancelled by user", null);
    assertEquals("Something went wrong, Try again", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertNull(order(uid));

    // Only a reported success writes the order, saves the PDF, and opens the success screen.
    activity.onPaymentSuccess("pay_test_1", null);
    idle();
    assertEquals("icon", order(uid).get("icons"));
    assertTrue(new File(festivo, "Ali weds Sara 0.pdf").exists());
    Intent success = shadowOf(activity).getNextStartedActivity();
    assertEquals(SUCCESS, success.getComponent().getClassName());
    assertEquals("pdf", success.getStringExtra("type"));
  }

  @Test
  public void freeCardMakesThePdfWithoutCheckout() {
    String uid = signIn("free@card.test");
    // A zero price skips checkout entirely, and still writes no order.
    WeddingSharingActivity activity = open("normal", "₹0", "₹600");

    activity.findViewById(R.id.wedding_sharing_send_pdf_purchase).performClick();
    idle();

    assertTrue(new File(festivo, "Ali weds Sara 0.pdf").exists());
    assertEquals(SUCCESS, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertNull(order(uid));
  }

  @Test
  public void partnerWalletPaysOnlyAfterRightPassword() {
    String uid = signIn("partner@card.test");
    firestore.collection("B2B").document(uid).set(Map.of("Name", "Noor Prints", "Wallet Balance", "1000"));
    WeddingSharingActivity activity = open("royal", "₹499", "₹2000");

    // The long click signs the current user out and shows the partner login form inside the
    // progress dialog.
    activity.findViewById(R.id.sharing_wedding_card_partner_button).performLongClick();
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    EditText user = activity.progressDialog.findViewById(R.id.partner_login_username);
    EditText password = activity.progressDialog.findViewById(R.id.partner_login_password);
    TextView done = activity.progressDialog.findViewById(R.id.partner_login_done_button);
    user.setText("partner@card.test");
    password.setText("wrong-one");
    done.performClick();
    idle();
    // A wrong password leaves the wallet balance untouched.
    assertEquals("Wrong Credentials", ShadowToast.getTextOfLatestToast());
    assertEquals("1000", wallet(uid));

    password.setText("secret1");
    done.performClick();
    idle();
    // After login, the username field shows the partner's Name and the button shows the price as a
    // float.
    assertEquals("Noor Prints", user.getText().toString());
    assertEquals("Purchase at 499.0", done.getText().toString());
    EditText type = activity.progressDialog.findViewById(R.id.partner_login_type);
    type.setText("pdf");
    done.performClick();
    idle();

    // 1000 - 499 leaves 501, saved as a string. An order is written and the success screen opens.
    assertEquals("501", wallet(uid));
    assertTrue(order(uid) != null);
    assertEquals(SUCCESS, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
