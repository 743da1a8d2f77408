/*
 * Handles the arrival of the picked mockup's document: it closes the picker popup, shows a
 * blocking progress dialog and starts making the mockup from the list's two card bitmaps.
 */
package app.mockup;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;

import model.MockupItem;

/**
 * Success listener for the mockup picked in the popup: closes the popup and makes that mockup;
 * MockupComposeTask then hands it to the sharing screen and closes the list.
 */
public final class MockupLoadListener implements OnSuccessListener {
    public final WeddingMockupList list;
    public final AlertDialog dialog;

    public MockupLoadListener(WeddingMockupList list, AlertDialog dialog) {
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The listener is raw, so the result arrives as Object and must be cast; toObject builds a
        // fresh MockupItem each time.
        MockupItem item = ((DocumentSnapshot) obj).toObject(MockupItem.class);
        dialog.dismiss();
        list.progressDialog = new ProgressDialog(list);
        list.progressDialog.setMessage("Creating your mockup...");
        list.progressDialog.setCancelable(false);
        list.progressDialog.show();
        // That fresh item is never in list.mockups, because MockupItem keeps Object's identity
        // equals; MockupComposeTask relies on this to tell it apart from a row's mockup.
        WeddingMockupList.generateMockupAsync(item, list.card1Bitmap, list.card2Bitmap, list);
    }
}
