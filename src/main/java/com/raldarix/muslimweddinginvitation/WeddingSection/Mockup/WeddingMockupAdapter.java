/*
 * Shows each prebuilt mockup bitmap as a list row, with its price, strike-price and discount views
 * hidden. Tapping a row opens a dialog that previews the bitmap at the same position from the
 * hosting WeddingMockupList. Cancel dismisses the dialog, and Select passes the position and the
 * dialog to EventEditClickListener. The listener given to the constructor must be that activity,
 * because the click handler casts it.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Mockup;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.music.ViewUtils;
import app.wedding.details.EventEditClickListener;
import mockup.DismissClickListener;

import com.raldarix.muslimweddinginvitation.R;

import java.util.ArrayList;

public class WeddingMockupAdapter extends RecyclerView.Adapter {

    public final MockupSelectListener listener;
    /**
     * The row count and the row images both come from this list.
     */
    public ArrayList<Bitmap> mockupBitmaps;

    public WeddingMockupAdapter(MockupSelectListener listener, String price, String defPrice, ArrayList<Bitmap> mockupBitmaps) {
        this.listener = listener;
        this.mockupBitmaps = mockupBitmaps;
    }

    @Override
    public int getItemCount() {
        return mockupBitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MockupViewHolder mockupHolder = (MockupViewHolder) holder;

        mockupHolder.imageView.setImageBitmap(mockupBitmaps.get(position));
        // The price views in the row layout are hidden for every item.
        mockupHolder.priceView.setVisibility(View.GONE);
        mockupHolder.strikePriceView.setVisibility(View.GONE);
        mockupHolder.discountView.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.wedding_card_mockup_single_item, parent, false);
        return new MockupViewHolder(view, listener);
    }

    /**
     * Declares no methods; it only types the host that the adapter and its holders receive.
     */
    public interface MockupSelectListener {
    }

    /**
     * A non-static inner class; each row view uses its holder as its click listener.
     */
    public class MockupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public TextView priceView, strikePriceView, discountView;
        public MockupSelectListener mockupListener;

        public MockupViewHolder(View itemView, MockupSelectListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wedding_section_single_item_image_view);
            priceView = itemView.findViewById(R.id.wedding_section_single_item_price);
            strikePriceView = itemView.findViewById(R.id.wedding_section_single_item_strike_price);
            discountView = itemView.findViewById(R.id.wedding_section_single_item_discount);

            mockupListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row's current adapter position, used both for the preview image and as the index
            // handed to the Select action.
            int position = getAdapterPosition();

            // Throws ClassCastException unless the listener is a WeddingMockupList; the activity
            // supplies the context for inflation and for the dialog as well as the bitmap list.
            WeddingMockupList activity = (WeddingMockupList) mockupListener;

            View view = LayoutInflater.from(activity).inflate(R.layout.wedding_mockup_popup_dialog, null);

            final AlertDialog dialog = new AlertDialog.Builder(activity).create();

            Button doneButton = view.findViewById(R.id.wedding_mockup_popup_done_button);
            Button cancelButton = view.findViewById(R.id.wedding_mockup_popup_cancel_button);
            ImageView previewView = view.findViewById(R.id.wedding_mockup_popup_image_view);

            // Reads the activity's list rather than the adapter's, so both lists must hold the
            // same bitmaps in the same order.
            previewView.setImageBitmap(activity.mockupBitmaps.get(position));

            cancelButton.setText("Cancel");
            // Dismisses the dialog through the shared DismissClickListener with mode 0.
            cancelButton.setOnClickListener(new DismissClickListener(dialog, 0));

            doneButton.setText("Select");
            doneButton.setOnClickListener(new EventEditClickListener(activity, position,dialog));

            dialog.setView(view);
            dialog.show();

        }
    }
}
