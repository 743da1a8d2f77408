/*
 * Binds each PageData to a pager page. The background loads through Picasso, and only after it
 * arrives is the image resized and the texts and icon laid over it by
 * WeddingUtils.buildPreviewLayout.
 */
package pages;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.login.WeddingUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One preview page per entry in pages: the page image with its texts and icon drawn over it.
 */
public class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.PageViewHolder> {
    /**
     * Not final, because ClickHandler.showPages points it at the screen's current list before
     * resetting the pager.
     */
    public ArrayList<PageData> pages;
    public final WeddingPreviewScreen screen;
    /**
     * The screen size in pixels, read once when the adapter is built.
     */
    public final int screenWidth;
    public final int screenHeight;
    public final DataSource dataSource = new DataSource();

    public PagerAdapter(ArrayList<PageData> pages, WeddingPreviewScreen screen) {
        this.pages = pages;
        this.screen = screen;
        DisplayMetrics displayMetrics = screen.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(screen).inflate(R.layout.wedding_preview_screen_view_pager_item, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        PageData pageData = pages.get(position);
        // The load is asynchronous; the callback runs after the image has been set in
        // holder.image.
        Picasso.get().load(pageData.imageLink).into(holder.image, new Callback() {
            @Override
            public void onSuccess() {
                holder.loadingView.cancelAnimation();
                holder.loadingView.setVisibility(View.GONE);
                // A 2:3 page, three quarters of the screen wide, as on the editing canvas.
                int width = 3 * ((screenWidth - 45) / 4);
                // The new layout params replace the ones from XML, including rules and margins.
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams(width, width * 3 / 2));
                // Passing the screen itself makes buildPreviewLayout store the page's colours
                // and fonts for the editing screen.
                WeddingUtils.buildPreviewLayout(pageData.textSpec, pageData.texts, holder.container, screen,
                        screenWidth, screenHeight, pageData.iconString);
            }

            // On a failed load the loading animation keeps running and no texts or icon are drawn.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * The pages behind the pager; notifyChanged() tells the pager they changed.
     */
    public class DataSource {
        /**
         * As an inner class, it notifies the adapter that created it.
         */
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }

    public class PageViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView image;
        public final LottieAnimationView loadingView;

        public PageViewHolder(View view) {
            super(view);
            // The container that receives the laid-out texts and icon; the image and the loading
            // view sit in the same item layout.
            this.container = view.findViewById(R.id.wedding_preview_screen_view_pager_relative_layout);
            this.image = view.findViewById(R.id.wedding_preview_screen_view_pager_image_view);
            this.loadingView = view.findViewById(R.id.wedding_section_single_item_loading);
        }
    }
}
