/*
 * Checks the screen shown after a paid purchase, which reads a type extra and shares either a PDF
 * URI or a text invite. open puts the activity class onto the given intent and runs the activity
 * up to resumed. For a PDF, it shares once on arrival, shares again on tap, and shows a review
 * dialog ten seconds later. For a link, it builds the invite text from fileName and link.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import com.facebook.internal.FacebookInitProvider;
import com.raldarix.muslimweddinginvitation.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VelviViaPaymentSuccessActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void startFacebookSdk() {
    // The activity needs the Facebook SDK, whose init provider Robolectric does not start on its
    // own.
    Robolectric.setupContentProvider(FacebookInitProvider.class);
  }

  private VelviViaPaymentSuccessActivity open(Intent intent) {
    intent.setClass(app, VelviViaPaymentSuccessActivity.class);
    return Robolectric.buildActivity(VelviViaPaymentSuccessActivity.class, intent).setup().get();
  }

  @Test
  public void paidPdfIsSharedAgainOnTapOpensMyOrdersAndAsksForReviewAfterTenSeconds() {
    String pdf = "content://com.raldarix.muslimweddinginvitation.provider/festivo/card.pdf";
    VelviViaPaymentSuccessActivity activity = open(new Intent().putExtra("type", "pdf").putExtra("uri", pdf));

    // The share intent is started during setup, before any tap.
    Intent shared = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, shared.getAction());
    assertEquals(Uri.parse(pdf), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    activity.findViewById(R.id.payment_complete_screen_share_card).performClick();
    assertEquals(Uri.parse(pdf), shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    activity.findViewById(R.id.payment_complete_screen_my_order).performClick();
    // The my-order button must open the orders list.
    assertEquals(MyVelviViaOrders.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // Advancing the looper clock ten seconds runs the delayed review prompt. The dialog title uses
    // the app's brand_name string.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    Dialog review = ShadowDialog.getLatestDialog();
    assertTrue(review.isShowing());
    assertEquals(app.getString(R.string.brand_name), ((TextView) review.findViewById(R.id.review_title)).getText().toString());
  }

  @Test
  public void paidLinkWithoutMockupIsSharedAsText() {
    VelviViaPaymentSuccessActivity activity = open(new Intent().putExtra("type", "link")
        .putExtra("link", "https://invites.example/userCards/abc").putExtra("fileName", "Ali weds Sara "));

    activity.findViewById(R.id.payment_complete_screen_share_card).performClick();

    Intent shared = shadowOf(activity).getNextStartedActivity();
    assertEquals("text/plain", shared.getType());
    // fileName is used exactly as given, trailing space included, followed by a fixed line and
    // then the link.
    assertEquals("Ali weds Sara \nYour Presence is Awaited\nhttps://invites.example/userCards/abc", shared.getStringExtra(Intent.EXTRA_TEXT));
  }
}
