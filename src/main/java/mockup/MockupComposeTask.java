/*
 * Posts a finished mockup to the handler, which routes it by the activity's type and by whether
 * the item came from the list's rows.
 */
package mockup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import model.MockupItem;

/**
 * Hands a finished mockup back on the main thread. On the mockup list a mockup made for a row is
 * added and the next document is loaded; the one picked in the popup (not one of the rows' items)
 * becomes the sharing screen's mockup and closes the list. Anywhere else the mockup becomes the
 * sharing screen's mockup.
 */
public final class MockupComposeTask implements Runnable {
    public final MockupItem item;
    public final Handler handler;
    public final Activity activity;
    public final Bitmap result;

    public MockupComposeTask(MockupItem item, Handler handler, int width, int height, Canvas canvas, Activity activity, Bitmap result) {
        this.item = item;
        this.handler = handler;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // run may be called off the main thread, so all view and list work happens in the posted
        // block on the handler's thread.
        handler.post(() -> {
            if (activity instanceof WeddingMockupList) {
                WeddingMockupList list = (WeddingMockupList) activity;
                // MockupItem keeps Object's equals, so this matches only the exact objects
                // MockupLoadCallback added; the popup's item is a separate object.
                if (!list.mockups.contains(item)) {
                    WeddingSharingActivity.mockupBitmap = result;
                    list.progressDialog.dismiss();
                    list.finish();
                    return;
                }
                list.mockupBitmaps.add(result);
                // The new row is always the last one; for example, a third bitmap is inserted at
                // index 2.
                list.mockupAdapter.notifyItemInserted(list.mockupBitmaps.size() - 1);
                // Asks for document size + 1: after the first row (size 1), document 2 is loaded
                // next.
                MockupLoadCallback.loadMockup(list, list.mockupBitmaps.size() + 1);
            } else {
                WeddingSharingActivity.mockupBitmap = result;
            }
        });
    }
}
