/*
 * Grid adapter for wedding card items: each bind starts a Picasso load of the card image, whose
 * ItemImageCallback later draws the text overlay for that position, and fills price,
 * struck-through price and discount through WeddingUtils. The three lists are assigned directly,
 * not copied, so entries added to them later are seen by the adapter once it is notified or
 * rebuilt. They are read by the same index, so textProperties and prices need at least as many
 * entries as imageUrls. Clicks go up as positions through ItemClickListener.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.music.ViewUtils;
import app.login.WeddingUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.raldarix.muslimweddinginvitation.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WeddingItemAdapter extends RecyclerView.Adapter<WeddingItemAdapter.ItemViewHolder>
{
    /**
     * Shared with the creating screen; the row count comes from imageUrls alone.
     */
    public ArrayList<String> imageUrls, prices, textProperties;
    public Context context;
    /**
     * Five overlay label texts, fixed when the adapter is built.
     */
    public String[] labels;
    public int screenHeight, screenWidth;
    public final ItemClickListener listener;

    public WeddingItemAdapter(ArrayList<String> imageUrls, ArrayList<String> textProperties, ArrayList<String> prices, Context context, ItemClickListener listener)
    {
        this.imageUrls = imageUrls;
        this.context = context;
        this.prices = prices;
        this.textProperties = textProperties;
        this.listener = listener;

        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        // Uses WeddingMainFragment.cardLabels only when exactly five are set; otherwise falls back
        // to the five string resources, so a later change to cardLabels is seen only by a new
        // adapter.
        if (WeddingMainFragment.cardLabels != null && WeddingMainFragment.cardLabels.length == 5)
            this.labels = WeddingMainFragment.cardLabels;
        else
            this.labels = new String[]{
                    context.getString(R.string.wedding_invitaion_on_cards),
                    context.getString(R.string.wedding_groom),
                    context.getString(R.string.wedding_weds),
                    context.getString(R.string.wedding_bride),
                    context.getString(R.string.wedding_date_trial)
            };

    }

    @Override
    public int getItemCount()
    {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position)
    {
        // Passes this adapter and holder so the callback can read labels, textProperties and
        // screen size when the image arrives.
        Picasso.get().load(imageUrls.get(position))
                .into(holder.image, new ItemImageCallback(this, holder, position));

        WeddingUtils.setPriceAndDiscount(holder.price, holder.strikePrice, holder.discount, prices.get(position), context);
        // Set on every bind because holders are reused across rows.
        holder.strikePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = ViewUtils.inflate(parent, R.layout.wedding_main_recycler_view_item_horizontal, parent, false);

        return new ItemViewHolder(v, this.listener);
    }

    public interface ItemClickListener
    {
        void onItemClick(int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public ItemClickListener listener;
        public LottieAnimationView loadingView;
        public RelativeLayout container;
        public ImageView image;
        public TextView price, strikePrice, discount;

        public ItemViewHolder(View itemView, ItemClickListener listener)
        {
            super(itemView);
            this.container = itemView.findViewById(R.id.wedding_section_single_item_relative_layout);
            image = (ImageView) itemView.findViewById(R.id.wedding_section_single_item_image_view);
            price = (TextView) itemView.findViewById(R.id.wedding_section_single_item_price);
            strikePrice = (TextView) itemView.findViewById(R.id.wedding_section_single_item_strike_price);
            this.loadingView = itemView.findViewById(R.id.wedding_section_single_item_loading);
            discount = itemView.findViewById(R.id.wedding_section_single_item_discount);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Position at click time, sent to the listener unchanged.
            int position = getAdapterPosition();
            this.listener.onItemClick(position);
        }
    }
}
