/*
 * Tests the invitation-link path of the sharing screen. A link needs a song, a mockup, and three
 * or four pages; a paid link uploads images, writes a card to Firestore, and opens the payment
 * success screen with a short link. Setup renders page files, signs in, and clears the static song
 * title and mockup, which would otherwise carry over between tests. linkFor builds the screen with
 * a page count and purchase type and calls showLoginOrProceed directly. The last test drives
 * ResultCallback with a failed task to check the error path.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import app.sharing.ResultCallback;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.raldarix.muslimweddinginvitation.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkSharingTest {
    private String uid;

    @Before
    public void signedInWithThreeRenderedPages() throws Exception {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        WeddingSharingActivityTest.renderCardPages();
        FirebaseAuth.getInstance().signInWithCredential(new GoogleAuthCredential("link-sharer", null));
        shadowOf(Looper.getMainLooper()).idle();
        uid = FirebaseAuth.getInstance().getUid();
        // The sharing screen reads both statics, so null here means nothing has been chosen yet.
        MainActivity.songTitle = null;
        WeddingSharingActivity.mockupBitmap = null;
    }

    private static WeddingSharingActivity linkFor(int pages, String purchaseType) {
        WeddingSharingActivity activity = Robolectric.buildActivity(WeddingSharingActivity.class, new Intent().putExtra("count", pages)).setup().get();
        activity.purchaseType = purchaseType;
        // Runs the same check a purchase tap would trigger, without needing the button.
        activity.showLoginOrProceed();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void chooseSongAndMockup() {
        MainActivity.songLink = "https://songs.example/rose.mp3";
        MainActivity.songTitle = "Rose Waltz";
        // A 1000 by 1000 bitmap matches the size the mockup list produces.
        WeddingSharingActivity.mockupBitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void linkNeedsSongMockupAndThreeOrFourPages() {
        linkFor(3, "link_sample");
        // The song and mockup check runs first, so even three pages fail here.
        assertEquals("Please add Music & Mockup", ShadowToast.getTextOfLatestToast());
        chooseSongAndMockup();
        linkFor(2, "link_sample");
        // With both chosen, two pages now fail the page-count rule.
        assertEquals("Only works with 3 or 4 pages", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidLinkUploadsPagesWritesTheCardAndOpensTheSuccessScreen() throws Exception {
        chooseSongAndMockup();
        WeddingSharingActivity activity = linkFor(3, "link_purchase");
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reports a payment directly, as the checkout screen would; the second argument is null.
        activity.onPaymentSuccess("pay_link_1", null);
        Intent success = null;
        // Polls like waitFor but keeps the intent, which becomes the success screen once the
        // upload and the write finish.
        for (int i = 0; i < 1500 && success == null; i++, success = shadowOf(activity).getNextStartedActivity()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        List<QueryDocumentSnapshot> cards = new ArrayList<>();
        FirebaseFirestore.getInstance().collection("usercards").document(uid).collection("gcard").get().getResult().forEach(cards::add);
        assertEquals(1, cards.size());
        assertEquals("https://songs.example/rose.mp3", cards.get(0).get("music"));
        List<?> images = (List<?>) cards.get(0).get("imagelink");
        // Three pages are rendered yet four image links are expected, so the upload adds one image
        // beyond the pages.
        assertEquals(4, images.size());
        for (Object image : images) {
            File uploaded = new File(Uri.parse((String) image).getPath());
            // Each link is a file URI whose path must fall under usersWeddingCards/link_purchase/
            // followed by the uid.
            assertTrue(uploaded.isFile() && uploaded.getPath().contains("usersWeddingCards/link_purchase/" + uid));
        }
        assertEquals("link", success.getStringExtra("type"));
        // The short link wraps the target in a link query parameter, which carries the card's
        // document id, the uid and the card type.
        String target = Uri.parse(success.getStringExtra("link")).getQueryParameter("link");
        assertTrue(target.contains("docId=" + cards.get(0).getId() + "&uid=" + uid + "&cardType=gcard"));
    }

    @Test
    public void aFailedShortLinkClosesTheProgressDialog() {
        WeddingSharingActivity activity = Robolectric.buildActivity(WeddingSharingActivity.class, new Intent().putExtra("count", 3)).setup().get();
        activity.progressDialog = new AlertDialog.Builder(activity).create();
        activity.progressDialog.show();
        // The title and message are passed in as usual; only the failure branch is exercised.
        new ResultCallback(activity, "Wedding Invitation ", "Your Presence is Awaited")
                .onComplete(Tasks.forException(new Exception("Short link service unavailable")));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Oops! Some Error Occurred", ShadowToast.getTextOfLatestToast());
    }
}
