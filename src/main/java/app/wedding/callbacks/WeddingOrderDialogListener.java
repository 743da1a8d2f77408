/*
 * Handles a dialog choice for one order on the orders screen. Mode 0 opens a bottom sheet that
 * pages through the order's card and wires its edit and download buttons. It also sets
 * downloadPending, so the later PDF save in BitmapPageSaver stores the draft too. Any other mode
 * shows a progress dialog and starts rendering page 0 of the order, and BitmapPageSaver dismisses
 * that dialog after the last page. Both modes work on fields of the MyVelviViaOrders they were
 * built with.
 */
package app.wedding.callbacks;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.music.ClickHandler;
import app.wedding.details.RemoveItemListener;
import app.wedding.preview.WeddingPreviewAdapter;

public final class WeddingOrderDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MyVelviViaOrders orders;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:MyVelviViaOrders activity=orders;
                int orderIndex=position;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity.context, R.style.BottomSheetDialogTheme);
                View view = LayoutInflater.from(activity.context)
                        .inflate(R.layout.wedding_bottom_sheet_layout, activity.bottomSheetLayout);
                bottomSheetDialog.setContentView(view);

                final Button buyButton = view.findViewById(R.id.wedding_bottom_sheet_button);
                final View descriptionView = view.findViewById(R.id.wedding_bottom_sheet_description);
                final View titleView = view.findViewById(R.id.wedding_bottom_sheet_title);
                final View priceView = view.findViewById(R.id.wedding_bottom_sheet_price);
                final View discountView = view.findViewById(R.id.wedding_bottom_sheet_discount);
                final View strikePriceView = view.findViewById(R.id.wedding_bottom_sheet_strike_price);
                // Only the pager, the dots and the two buttons stay visible in this sheet.
                titleView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                strikePriceView.setVisibility(View.GONE);
                discountView.setVisibility(View.GONE);

                // The pager and adapter are kept on the activity. The adapter reads the same
                // imageUrls, propTexts, textsPerPage and icons that BitmapPageSaver saves, so
                // these must already hold this order's data.
                activity.viewPager = view.findViewById(R.id.wedding_card_preview_view_pager);
                activity.pagerAdapter = new WeddingPreviewAdapter(activity.imageUrls, activity.propTexts, activity.context, activity.textsPerPage, activity.icons);
                activity.viewPager.setAdapter(activity.pagerAdapter);
                // With clipping off and up to three offscreen pages on each side, neighbouring
                // pages show beside the current one. getChildAt(0) is ViewPager2's inner
                // RecyclerView, whose over-scroll glow is switched off.
                activity.viewPager.setClipToPadding(false);
                activity.viewPager.setClipChildren(false);
                activity.viewPager.setOffscreenPageLimit(3);
                activity.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                // Pages are spaced 40 px apart and scaled to 0.9 of their height at ±1.
                compositePageTransformer.addTransformer(new MarginPageTransformer(40));
                compositePageTransformer.addTransformer(PageScaleTransformer.SUBTLE_SCALE);
                activity.viewPager.setPageTransformer(compositePageTransformer);
                DotsIndicator dotsIndicator = view.findViewById(R.id.dots_indicator_wedding_preview_sheet);
                dotsIndicator.setViewPager2(activity.viewPager);
//        show the modal to preview the card for download
                bottomSheetDialog.show();
                // The main button is relabelled and reused to edit the page.
                buyButton.setText("Edit this \n Page");
                buyButton.setOnClickListener(new ClickHandler(activity));
                Button downloadButton=view.findViewById(R.id.wedding_bottom_sheet_button_download);
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setOnClickListener(new RemoveItemListener(activity,orderIndex));
                activity.downloadPending=true;
            return;
            default:
                MyVelviViaOrders myVelviViaOrders=orders;
                int position=this.position;
                // The dialog is stored on the activity so that BitmapPageSaver can dismiss it once
                // the last page is drawn.
                myVelviViaOrders.progressDialog=ProgressDialog.show(myVelviViaOrders.context, "Please wait", "Crafting your card");
                // Rendering starts at page 0 for the order at position; each BitmapPageSaver run
                // then asks renderCard for the next page.
                myVelviViaOrders.renderCard(0,position);

           }
        }

    /**
     * Mode 0 opens the preview sheet; any other value renders the order.
     */
    public WeddingOrderDialogListener(MyVelviViaOrders orders, int position, int mode) {
        this.mode=mode;
        this.orders=orders;
        this.position=position;
    }

    }
