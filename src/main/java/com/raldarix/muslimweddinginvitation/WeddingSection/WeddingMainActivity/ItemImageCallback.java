/*
 * Picasso completion callback for one card in WeddingItemAdapter: when the image loads it stops
 * and hides the Lottie loader, then draws the card's text overlay with
 * WeddingUtils.buildPreviewLayout from the adapter's labels, text properties and screen size.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity;

import android.view.View;

import com.squareup.picasso.Callback;

import app.login.WeddingUtils;

public class ItemImageCallback implements Callback
{
    public final WeddingItemAdapter adapter;
    public final WeddingItemAdapter.ItemViewHolder holder;
    public final int position;

    public ItemImageCallback( final WeddingItemAdapter adapter, final WeddingItemAdapter.ItemViewHolder holder, final int position )
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess()
    {
        holder.loadingView.cancelAnimation();
        holder.loadingView.setVisibility(View.GONE);

        // position is fixed at bind time, so textProperties must still hold that index when the image
        // finishes.
        String textProperty = adapter.textProperties.get(position);

        // The empty last argument is where PreviewImageCallback passes a couple name; card list
        // items get none.
        WeddingUtils.buildPreviewLayout(textProperty, adapter.labels, holder.container, adapter.context, adapter.screenWidth, adapter.screenHeight, "");
    }

    @Override
    public void onError(Exception e)
    {

    }
}
