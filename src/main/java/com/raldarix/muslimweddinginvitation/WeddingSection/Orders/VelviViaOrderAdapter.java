/*
 * RecyclerView adapter that shows one row per saved card order. Each row loads the order's first
 * page image with Picasso, and ThumbnailLoadCallback draws the preview overlay once it arrives.
 * The download and edit buttons get OrderActionClickListener instances carrying the row position
 * and a code. The adapter also exposes the context and screen size that the thumbnail callback
 * reads.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Orders;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.raldarix.muslimweddinginvitation.R;
import com.squareup.picasso.Picasso;

import app.music.ViewUtils;
import app.wedding.callbacks.OrderActionClickListener;
import model.SavedDraft;

import java.util.ArrayList;
import java.util.Objects;

public class VelviViaOrderAdapter extends RecyclerView.Adapter {
    public final OrderActionListener callback;
    public ArrayList<SavedDraft> orders;
    public Context context;
    /**
     * Read once in the constructor from the display metrics, so they keep the size current at that
     * time.
     */
    public int screenWidth, screenHeight;

    public VelviViaOrderAdapter(ArrayList<SavedDraft> orders, Context context, OrderActionListener callback) {
        this.orders = orders;
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        SavedDraft order = orders.get(position);
        // The row shows the first page image, and the callback is handed this row's holder and
        // order so it can overlay that same card.
        Picasso.get().load(order.imageUrls.get(0)).into(orderViewHolder.cardImage,new ThumbnailLoadCallback(this,orderViewHolder,order));
        // The download button gets code 0 and the edit button gets code 1, both with the same row
        // position.
        orderViewHolder.downloadButton.setOnClickListener(new OrderActionClickListener(this,position,0));
        orderViewHolder.editButton.setOnClickListener(new OrderActionClickListener(this,position,1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout, so viewType is ignored.
        View view = ViewUtils.inflate(parent, R.layout.wedding_card_my_order_recycler_list_item, parent, false);
        return new OrderViewHolder(view,callback);
    }

    /**
     * Holds the views of one order row, looked up once when the row is created and reused on every
     * rebind.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public Button editButton;
        public Button downloadButton;
        public RelativeLayout cardLayout;
        public ImageView cardImage;
        public OrderActionListener listener;
        public LottieAnimationView loadingView;

        public OrderViewHolder(@NonNull View itemView, OrderActionListener listener) {
            super(itemView);
            editButton = itemView.findViewById(R.id.wedding_card_my_orders_edit_button);
            downloadButton = itemView.findViewById(R.id.wedding_card_my_orders_download_button);
            cardLayout = itemView.findViewById(R.id.wedding_card_my_orders_relative_layout);
            cardImage = itemView.findViewById(R.id.wedding_card_my_orders_image_view);
            loadingView = itemView.findViewById(R.id.wedding_card_my_orders_loading);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            getAdapterPosition();
            Objects.requireNonNull(listener);
        }
    }
    public interface OrderActionListener {
    }
}
