/*
 * Feeds a RecyclerView of preview pages, one per image URL. Both constructors record the screen
 * size from the display metrics. The shorter one builds three default text groups, while the
 * longer one takes the caller's groups and icons. onCreateViewHolder inflates one item layout per
 * page, and onBindViewHolder loads that page's image with Picasso. Only after that load succeeds
 * does it hide the loading animation, size the image for its position and hand the holder and
 * position to PreviewBindRunnable.
 */
package app.wedding.preview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.music.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page per entry in imageUrls. textSpecs, pageTexts and icons are kept as given and are not
 * needed to count pages; once a page image loads, PreviewBindRunnable draws them over it.
 */
public class WeddingPreviewAdapter extends RecyclerView.Adapter{
    public ArrayList<String> imageUrls;
    public ArrayList<String> textSpecs;
    public ArrayList<String[]> pageTexts;
    public Context context;
    public int screenHeight;
    public int screenWidth;
    public String icons = "";

    public WeddingPreviewAdapter(ArrayList<String> images, ArrayList<String> textSpecs, Context context) {
        this.imageUrls = images;
        this.textSpecs = textSpecs;
        this.context = context;
        // Screen size is read once here; a later change of display size does not update the
        // screenWidth used when sizing images.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        String[] previous = WeddingMainFragment.cardLabels;
        // WeddingMainFragment.cardLabels is reused only when it is non-null and exactly five long;
        // an array of four, for example, is replaced by the five default strings.
        String[] labels =  previous!=null && previous.length==5 ? previous:new String[] {context.getString(R.string.wedding_invitaion_on_cards), context.getString(R.string.wedding_groom)
                , context.getString(R.string.wedding_weds), context.getString(R.string.wedding_bride)
                , context.getString(R.string.wedding_date_trial)};
        // The ceremony group holds seven resource strings, and the functions group below holds ten
        // fixed strings.
        String[] weddingCerem = new String[] {context.getString(R.string.wedding_wedding_ceremony), context.getString(R.string.wedding_ending_message), context.getString(R.string.wedding_groom_name)
                , context.getString(R.string.wedding_son_family_detail_trial), context.getString(R.string.wedding_with), context.getString(R.string.wedding_bride_name)
                , context.getString(R.string.wedding_daughter_family_detail_trial)};
        String[] weddingFunc = new String[] {"Wedding Functions", "Mangni", "13th November 2021, 7 pm onwards \n Here the address of venue will come", "Manjha", "14th November 2021, 1 pm onwards \n Here the address of venue will come",
                "Mehendi", "14th November 2021, 7 pm onwards \n Here the address of venue will come", "Walimah",
                "15th November 2021, 8 pm onwards \n Here the address of venue will come", "Your Presence is Awaited"};
        // Page order is fixed: card labels, ceremony, functions.
        this.pageTexts = new ArrayList<>(Arrays.asList(labels, weddingCerem, weddingFunc));
        this.icons = "";

    }

    /**
     * The caller's pageTexts list and icons are stored as passed, with no defaults filled in.
     */
    public WeddingPreviewAdapter(ArrayList<String> images, ArrayList<String> textSpecs, Context context, ArrayList<String[]> pageTexts, String icons) {
        this.imageUrls = images;
        this.textSpecs = textSpecs;
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        this.icons = icons;
        this.pageTexts = pageTexts;
    }


    /**
     * The page count comes from imageUrls alone, so onBindViewHolder() only ever indexes imageUrls.
     */
    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Looks up the image, its loading animation and the surrounding layout by id from the item
     * view. Every holder comes from onCreateViewHolder, which is why the cast in onBindViewHolder
     * holds.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView image;

        public final LottieAnimationView loadingAnimation;

        public PreviewViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.wedding_preview_screen_view_pager_image_view);

            this.loadingAnimation = (LottieAnimationView) view.findViewById(R.id.wedding_section_single_item_loading);
            this.container = (RelativeLayout) view.findViewById(R.id.wedding_preview_screen_view_pager_relative_layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
        // The loading animation is hidden only on success. If loading fails, onError does nothing and
        // the animation stays visible.
        Picasso.get().load(imageUrls.get(position)).into(holder.image, new Callback() {
            @Override
            public void onSuccess() {
                holder.loadingAnimation.setVisibility(View.GONE);

                // Positions 0 to 3 each pick a ratio, and any later position keeps the 1.9
                // default.
                float ratio = 1.9f;
                switch (position) {
                    case 0:
                        ratio = 1.9f;
                        break;
                    case 1:
                        ratio = 1.887f;
                        break;
                    case 2:
                        ratio = 1.844f;
                        break;
                    case 3:
                        ratio = 2.053f;
                        break;
                }
                // Width is three quarters of (screenWidth - 45), with integer division first. At
                // screenWidth 1080, (1080 - 45) / 4 = 258, so width is 3 * 258 = 774. At ratio
                // 1.9, height is (int)(3 * 490.2) = 1470.
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams((3 * ((screenWidth - 45) / 4)), (int) (3 * (((screenWidth - 45) / 4) * ratio))));
                // Then the page's texts and icon are drawn over the loaded image.
                new PreviewBindRunnable(WeddingPreviewAdapter.this, holder, position).onSuccess();
            }

            // A failed load never reaches PreviewBindRunnable, so no texts or icon are drawn for
            // that page.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed along with false as the last argument, and the new view is wrapped
        // in a PreviewViewHolder.
        return new PreviewViewHolder(ViewUtils.inflate(viewGroup, R.layout.wedding_preview_screen_view_pager_item, viewGroup, false));
    }
}
