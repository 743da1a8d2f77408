/*
 * Drives the mockup flow end to end under Robolectric. It seeds two page images in app-private
 * storage, a photo in the cache directory, and two Firestore documents: one for the mockup price
 * and one for a single mockup. It then opens the sharing screen. Tapping the add-mockup button
 * must start WeddingMockupList, which is built from that same intent, waits until one mockup
 * bitmap has loaded, and is then driven through a row tap and the popup's done button. The
 * composed result travels back through the static WeddingSharingActivity.mockupBitmap, which the
 * sharing screen reads again when it resumes.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Mockup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WeddingMockupListTest {

    /**
     * Polls up to 1500 times, each time draining queued main-looper work and then sleeping 20 ms,
     * so background loads get roughly 30 seconds of wall time. The final assert fails the test if
     * the condition is still false after the last round.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes a blank 200 by 300 PNG and closes the stream itself, so callers can pass a freshly
     * opened stream inline.
     */
    private static void png(OutputStream out) throws Exception {
        Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void chosenMockupIsComposedAndHandedToTheSharingScreen() throws Exception {
        // Picasso and the Facebook SDK are normally started by their content providers, which
        // Robolectric only runs when they are set up explicitly like this.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        // These are the two page files the sharing screen reads from app-private storage.
        png(context.openFileOutput("wedding card 1", Context.MODE_PRIVATE));
        png(context.openFileOutput("wedding card 2", Context.MODE_PRIVATE));
        File photo = new File(context.getCacheDir(), "table.png");
        png(new FileOutputStream(photo));
        FirebaseFirestore.getInstance().collection("weddingcards").document("extras").collection("mockups").document("price")
                .set(Map.of("price", "₹50", "defPrice", "₹100"));
        // The mockup's imageLink is a file URI pointing at the local photo, so the list loads it
        // from disk without any network. The size strings are passed through exactly as given.
        FirebaseFirestore.getInstance().collection("weddingcards").document("extras").collection("mockups").document("1")
                .set(Map.of("imageLink", Uri.fromFile(photo).toString(), "sizeFront", "600=100=100=5", "sizeBack", "500=150=450=-8"));
        // The static is shared by every test in the process, so it is cleared here so that the
        // later size check sees only this run's result.
        WeddingSharingActivity.mockupBitmap = null;
        ActivityController<WeddingSharingActivity> sharingScreen = Robolectric.buildActivity(WeddingSharingActivity.class).setup();
        WeddingSharingActivity sharing = sharingScreen.get();

        sharing.findViewById(R.id.wedding_sharing_add_mockup_button).performClick();
        Intent started = shadowOf(sharing).getNextStartedActivity();
        assertEquals(WeddingMockupList.class.getName(), started.getComponent().getClassName());
        WeddingMockupList list = Robolectric.buildActivity(WeddingMockupList.class, started).setup().get();
        waitFor(() -> list.mockupBitmaps.size() == 1 && list.loadingAnimation.getVisibility() == View.GONE);
        RecyclerView rows = list.findViewById(R.id.wedding_mockup_recycler_view);
        // Measuring and laying out at 1080 by 1920 creates the view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.wedding_mockup_popup_done_button).performClick();
        // The list finishes itself once the composed mockup has been stored, so isFinishing is the
        // signal that the handoff is done.
        waitFor(list::isFinishing);

        assertEquals(1000, WeddingSharingActivity.mockupBitmap.getWidth());
        assertEquals(1000, WeddingSharingActivity.mockupBitmap.getHeight());
        // Pausing and resuming lets the sharing screen re-read the static bitmap and relabel its
        // button.
        sharingScreen.pause().resume();
        assertEquals("Change Mockup", ((TextView) sharing.findViewById(R.id.wedding_sharing_add_mockup_button)).getText().toString());
    }
}
