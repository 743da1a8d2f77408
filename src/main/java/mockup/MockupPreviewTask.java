/*
 * Does the slow part of making a mockup off the main thread: it fetches the item's photo and
 * composes it with both card bitmaps, and it reports any failure on the main thread.
 */
package mockup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;
import com.squareup.picasso.Picasso;

import model.MockupItem;

/**
 * Runs on a background thread: loads the mockup photo and places the two card pages on it.
 * composeMockup hands the result on to MockupComposeTask.
 */
public final class MockupPreviewTask implements Runnable {
    public final MockupItem item;
    public final Handler handler;
    public final Bitmap card1Bitmap;
    public final Bitmap card2Bitmap;
    public final Activity activity;

    public MockupPreviewTask(MockupItem item, Handler handler, Bitmap card1Bitmap, Bitmap card2Bitmap, Activity activity) {
        this.item = item;
        this.handler = handler;
        this.card1Bitmap = card1Bitmap;
        this.card2Bitmap = card2Bitmap;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Picasso's get() blocks until the photo is loaded and cannot run on the main thread,
            // which is why this is a background Runnable.
            Bitmap background = Picasso.get().load(item.imageLink).get();
            WeddingMockupList.composeMockup(item, background, card1Bitmap, card2Bitmap, activity);
        } catch (Exception e) {
            Log.i("mockup", e.toString());
            // The toast must be shown from the main thread.
            handler.post(() -> Toast.makeText(activity, "Oops! Some Error Occurred", Toast.LENGTH_SHORT).show());
        }
    }
}
