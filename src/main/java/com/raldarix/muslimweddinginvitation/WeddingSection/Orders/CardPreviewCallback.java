/*
 * Picasso callback for one card page loaded into the hidden render layout. On success it waits for
 * the next layout pass by attaching a CardOverlayListener. On failure it closes the activity's
 * progress dialog and shows an error toast.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Orders;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.picasso.Callback;

public class CardPreviewCallback implements Callback{
    public final MyVelviViaOrders orders;
    public final RelativeLayout layout;
    public final int position;

    public CardPreviewCallback(MyVelviViaOrders orders, RelativeLayout layout, int position) {
        this.orders = orders;
        this.layout = layout;
        this.position = position;
    }


    @Override
    public void onSuccess() {
        ViewTreeObserver observer = layout.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws if a listener is added, so the overlay
        // step is skipped.
        if (!observer.isAlive())
        {
            return;
        }
        observer.addOnGlobalLayoutListener(new CardOverlayListener(this));
    }

    @Override
    public void onError(Exception e) {
        // The progress dialog is created in handleOrderAction right after renderCard starts the
        // load, and it is closed here on failure.
        orders.progressDialog.dismiss();
        Toast.makeText(orders, "Error occurred please call on helpline number", Toast.LENGTH_LONG).show();
    }
}
