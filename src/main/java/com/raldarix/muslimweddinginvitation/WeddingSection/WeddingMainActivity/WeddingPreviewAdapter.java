/*
 * Pager adapter for saved drafts: each page loads the draft's first image and PreviewImageCallback
 * overlays its first text set. Tapping a page opens a bottom sheet with a nested ViewPager2 of all
 * the draft's pages, built by PreviewPagerAdapter from its images, text properties and split
 * texts, plus a dots indicator and a button handled by WeddingActionClickListener. The holder
 * reaches the fragment's context, bottomSheetContainer and defaultParts by casting its listener to
 * WeddingMainFragment.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import app.music.ViewUtils;
import app.wedding.details.WeddingActionClickListener;
import preview.PreviewPagerAdapter;
import app.wedding.preview.ScalePageTransformer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raldarix.muslimweddinginvitation.R;
import com.squareup.picasso.Picasso;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import model.SavedDraft;

import java.util.ArrayList;

public class WeddingPreviewAdapter extends RecyclerView.Adapter<WeddingPreviewAdapter.PreviewViewHolder>
{
    /**
     * Held by reference; the page count is its size.
     */
    public ArrayList<SavedDraft> cards;
    public Context context;
    public int screenHeight, screenWidth;
    public final PreviewListener listener;

    public WeddingPreviewAdapter(ArrayList<SavedDraft> drafts, Context context, PreviewListener listener)
    {
        this.cards = drafts;
        this.context = context;
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(final WeddingPreviewAdapter.PreviewViewHolder holder, int position)
    {
        final SavedDraft draft = cards.get(position);

        // Only the first image is shown here; an empty imageUrls list makes get(0) throw.
        Picasso.get().load(draft.imageUrls.get(0))
                .into(holder.image, new PreviewImageCallback(this, holder, draft));
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = ViewUtils.inflate(parent, R.layout.wedding_preview_screen_view_pager_item, parent, false);

        return new PreviewViewHolder(v, this.listener);
    }

    /**
     * Empty marker type with no methods, so the holder must cast the listener to
     * WeddingMainFragment to use it, and any other implementer fails that cast on click.
     */
    public interface PreviewListener {}

    public class PreviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public PreviewListener listener;
        public final ImageView image;
        public final LottieAnimationView loadingView;
        public final RelativeLayout container;

        public PreviewViewHolder(View itemView, PreviewListener listener)
        {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.wedding_preview_screen_view_pager_image_view);
            this.loadingView = itemView.findViewById(R.id.wedding_section_single_item_loading);
            this.container = itemView.findViewById(R.id.wedding_preview_screen_view_pager_relative_layout);

            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            int position = getAdapterPosition();
            // The draft is looked up at click time from the adapter position, not captured at bind
            // time.
            SavedDraft draft = cards.get(position);
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(
                    ((WeddingMainFragment)listener).context, R.style.BottomSheetDialogTheme);
            View bottomSheetView = LayoutInflater.from(((WeddingMainFragment)listener).context)
                    .inflate(R.layout.wedding_bottom_sheet_layout, ((WeddingMainFragment)listener).bottomSheetContainer);
            bottomSheetDialog.setContentView(bottomSheetView);

            // Splitting icons on "@" gives the parts used for the subtitle below.
            final String[] details = draft.icons.split("@");

            View button = bottomSheetView.findViewById(R.id.wedding_bottom_sheet_button);
            button.setOnClickListener(new WeddingActionClickListener((WeddingMainFragment)listener, draft));

            // Title, description, price, struck price and discount are hidden and the button
            // relabelled, leaving only the pages, dots and the Next button.
            bottomSheetView
                    .findViewById(R.id.wedding_bottom_sheet_title)
                    .setVisibility(View.GONE);
            bottomSheetView
                    .findViewById(R.id.wedding_bottom_sheet_description)
                    .setVisibility(View.GONE);
            bottomSheetView
                    .findViewById(R.id.wedding_bottom_sheet_price)
                    .setVisibility(View.GONE);
            bottomSheetView
                    .findViewById(R.id.wedding_bottom_sheet_strike_price)
                    .setVisibility(View.GONE);
            bottomSheetView
                    .findViewById(R.id.wedding_bottom_sheet_discount)
                    .setVisibility(View.GONE);
            ((Button) bottomSheetView
                    .findViewById(R.id.wedding_bottom_sheet_button))
                    .setText("Next");

            ViewPager2 viewPager2 = bottomSheetView.findViewById(R.id.wedding_card_preview_view_pager);
            ArrayList<String[]> pageTexts = new ArrayList<>();
            // One text array per stored text: "A=B" gives {A, B}, and a null entry uses the
            // fragment's defaultParts so each index of draft.texts still gets an entry.
            for (int i = 0; i < draft.texts.size(); i++)
            {
                String labels = draft.texts.get(i);
                if (labels != null)
                    pageTexts.add(labels.split("="));
                else
                    pageTexts.add(((WeddingMainFragment)listener).defaultParts);
            }

            // Only an icons string with exactly one "@" yields a subtitle, the whole second part:
            // "x@Ali=Sara" gives "Ali=Sara", while PreviewImageCallback keeps only "Ali".
            String subName = details.length == 2 ? details[1] : "";
            viewPager2.setAdapter(new PreviewPagerAdapter(draft.imageUrls,
                    draft.textProperties, ((WeddingMainFragment)listener).context, pageTexts, subName));
            // No clipping plus three offscreen pages lets neighbouring cards show at the sides.
            viewPager2.setClipToPadding(false);
            viewPager2.setClipChildren(false);
            viewPager2.setOffscreenPageLimit(3);
            // Child 0 is ViewPager2's internal RecyclerView.
            viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
            // 40px margins here versus 30 on the fragment's draft carousel, combined with the
            // scale transform.
            compositePageTransformer.addTransformer(new MarginPageTransformer(40));
            compositePageTransformer.addTransformer(ScalePageTransformer.INSTANCE);
            viewPager2.setPageTransformer(compositePageTransformer);

            DotsIndicator dotsIndicator = bottomSheetView.findViewById(R.id.dots_indicator_wedding_preview_sheet);
            dotsIndicator.setViewPager2(viewPager2);

            bottomSheetDialog.show();
        }
    }
}
