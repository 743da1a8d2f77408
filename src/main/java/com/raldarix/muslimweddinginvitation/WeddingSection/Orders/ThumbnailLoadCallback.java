/*
 * Picasso callback for one order thumbnail in the list. When the first page image has loaded, it
 * hides that row's loading animation. It then asks WeddingUtils to lay out the first page's text
 * and icon over the image, using the adapter's context and screen size.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Orders;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.squareup.picasso.Callback;

import app.login.WeddingUtils;
import model.SavedDraft;

public class ThumbnailLoadCallback implements Callback{
    public final VelviViaOrderAdapter adapter;
    public final VelviViaOrderAdapter.OrderViewHolder holder;
    public final SavedDraft order;

    public ThumbnailLoadCallback(VelviViaOrderAdapter adapter, VelviViaOrderAdapter.OrderViewHolder holder, SavedDraft order) {
        this.adapter = adapter;
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onSuccess() {
        holder.loadingView.cancelAnimation();
        holder.loadingView.setVisibility(View.GONE);
        // Only page 0 is previewed, so the order must have at least one text style, text and icon
        // field.
        String textProperty = order.textProperties.get(0);
        String cardText = order.texts.get(0);
        // For example, "Ali=Sara" gives two texts for the preview.
        String[] texts = cardText.split("=");
        RelativeLayout cardLayout = holder.cardLayout;
        Context context = adapter.context;
        int screenWidth = adapter.screenWidth;
        int screenHeight = adapter.screenHeight;
        // The -1 limit keeps empty fields. An empty icons string still yields one empty field at
        // index 0.
        String iconProperty = order.icons.split("\\=",-1)[0];
        WeddingUtils.buildPreviewLayout(textProperty, texts, cardLayout, context, screenWidth, screenHeight, iconProperty);
    }


    /**
     * On failure the loading animation keeps running and no overlay is built.
     */
    @Override
    public void onError(Exception e) {

    }
}
