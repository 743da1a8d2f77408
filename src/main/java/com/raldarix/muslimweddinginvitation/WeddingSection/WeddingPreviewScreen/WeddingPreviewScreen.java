/*
 * Shows a set of card pages in a swipeable ViewPager2 and renders single pages off screen for
 * saving. onCreate builds the PageData list from either a saved draft or a design map in the
 * intent, then wires the pager and toolbar controls. makeBitmap renders one page into a hidden
 * frame and hands it to PageImageLoadCallback and PageLayoutListener, which add text and save it.
 * onActivityResult replaces the current page with an edited one and rebinds the pager.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.wedding.preview.SwitchingPageTransformer;

import com.raldarix.muslimweddinginvitation.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import pages.ClickHandler;
import pages.PageData;
import pages.PagerAdapter;

import model.SavedDraft;

import helpers.ActivityHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WeddingPreviewScreen extends AppCompatActivity implements Serializable {
    public PagerAdapter pagerAdapter;
    public String category;
    public ViewPager2 pager;
    public ArrayList<PageData> pages;
    public FirebaseAnalytics analytics;

    /**
     * Index at which onActivityResult stores the edited page and to which it returns the pager.
     */
    public int currentPage;

    public boolean grandParentsDataPresent = true;
    public float offsetDp = 50f;
    public String mediumFrontImageLink, mediumBackImageLink, smallFrontImageLink, smallBackImageLink;
    public String[] emptyTexts = new String[0];

    public final void makeBitmap(int pageNo) {
        Log.i("tamsin", "make bitmap called");
        FrameLayout pageFrame = findViewById(R.id.frameLayoutWeddingPreviewScreen);
        // INVISIBLE, unlike GONE, still lays the frame out, so the layout listener gets a nonzero
        // height while nothing is shown.
        pageFrame.setVisibility(View.INVISIBLE);
        // Clears the previously rendered page so each call starts from one empty layout.
        pageFrame.removeAllViews();

        RelativeLayout relativeLayout = new RelativeLayout(WeddingPreviewScreen.this);
        ImageView imageView = new ImageView(WeddingPreviewScreen.this);

        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(800, 1200));
        pageFrame.addView(relativeLayout);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(800, 1200));
        relativeLayout.addView(imageView);

        PageData pageData = pages.get(pageNo);

        // The load is asynchronous; the overlay and the save happen later in the callback chain,
        // after this method returns.
        Picasso.get()
                .load(pageData.imageLink)
                .into(imageView, new PageImageLoadCallback(WeddingPreviewScreen.this, relativeLayout, pageData, pageNo));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1234 is handled; its OK result carries the edited page's text spec,
        // texts, image link and icon string.
        if (requestCode == 1234) {

            if (resultCode == Activity.RESULT_OK) {
                pager.setCurrentItem(currentPage);
                String textProperty = data.getStringExtra("propOfText");
                String[] texts = data.getStringArrayExtra("texts");
                String imageLink = data.getStringExtra("imageLink");
                Log.i("tamsin_imp_info", textProperty);
                String iconString = data.getStringExtra("iconString");
                PageData pageData = new PageData(imageLink, textProperty, texts, iconString);

                pages.set(currentPage, pageData);
                pagerAdapter.dataSource.notifyChanged();

                // Detaching and reattaching the adapter makes the pager rebind every page from the
                // updated list, and the current page is then selected again.
                pager.setAdapter(null);
                pager.setAdapter(pagerAdapter);
                pager.setCurrentItem(currentPage);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_preview_screen);
        Toolbar toolbar = findViewById(R.id.wedding_preview_screen_toolbar);
        getDelegate().setSupportActionBar(toolbar);


        analytics = FirebaseAnalytics.getInstance(this);
        ActivityHelper.setUp(this);
        Intent intent = getIntent();
        // A draft carries image URLs, texts, text properties and an icon string; this path builds
        // one page per image URL.
        if (intent.getBooleanExtra("isDraft", false)) {
            SavedDraft savedDraft = (SavedDraft) intent.getSerializableExtra("data");
            // The draft's first two image URLs serve as both the medium and the small links, so a
            // draft needs at least two.
            mediumFrontImageLink = savedDraft.imageUrls.get(0);
            mediumBackImageLink = savedDraft.imageUrls.get(1);
            smallFrontImageLink = savedDraft.imageUrls.get(0);
            smallBackImageLink = savedDraft.imageUrls.get(1);
            String categoryAndIcons = savedDraft.icons;
            // The icons field is the category, optionally followed by '@' and one '='-separated
            // icon string per page.
            String[] categoryInfo = categoryAndIcons.split("@");
            category = categoryInfo[0];

            ArrayList<String[]> texts = new ArrayList<>();
            for (int i = 0; i < savedDraft.texts.size(); i++) {
                String pageText = savedDraft.texts.get(i);
                // Each page text is its lines joined by '='; a null page text gives no lines.
                String[] lineTexts = (pageText != null) ? pageText.split("=") : emptyTexts;
                texts.add(lineTexts);
            }

            int n = savedDraft.imageUrls.size();

            String[] iconStrings;
            if (categoryInfo.length == 2) {
                // The -1 limit keeps trailing empty entries, so 'c@x,1,2,3,4==' yields three icon
                // strings, the last two empty, for three pages.
                iconStrings = categoryInfo[1].split("\\=", -1);
            } else {
                // With no icon part, n null entries keep the per-page check true, and each page
                // then gets a null icon string, which PageLayoutListener skips.
                iconStrings = new String[n];
            }
            // Icon strings are only used when there is one for every page
            boolean iconPerPage = iconStrings.length == n;


            pages = new ArrayList<>();
            int i;
            for (i = 0; i < n; i++) {
                String iconString = "";
                if (iconPerPage) {
                    if (iconStrings[i] != null || iconStrings[i] != "")
                        iconString = iconStrings[i];
                }
                // textProperties and texts must have at least as many entries as imageUrls.
                PageData pageData = new PageData(savedDraft.imageUrls.get(i), savedDraft.textProperties.get(i), texts.get(i), iconString);
                pages.add(i, pageData);
            }

        } else {
            // Otherwise the intent holds a design map of image links, text specs, category and
            // small links, plus a list of text arrays with one entry per page.
            HashMap<String, String> hashMap = (HashMap<String, String>) intent.getSerializableExtra("hashMap");
            Log.i("tamsin aa", hashMap.get("text3"));
            grandParentsDataPresent = intent.getBooleanExtra("grandParentsDataPresent", true);
            ArrayList<String[]> textList = (ArrayList<String[]>) intent.getSerializableExtra("arrayListText");


            // Three pages are built: the front image, then the back image for both the second and
            // the third page.
            List<String> imageStrings = new ArrayList<>(Arrays.asList(
                    hashMap.get("mediumImgFrontLink"),
                    hashMap.get("mediumImgBackLink"),
                    hashMap.get("mediumImgBackLink")
            ));
            List<String> textSpecsList = new ArrayList<>(Arrays.asList(
                    hashMap.get("text1"),
                    hashMap.get("text2"),
                    hashMap.get("text3")
            ));

            if (!grandParentsDataPresent) {
                String text2Spec = textSpecsList.get(1);
                String[] lineSpecs = text2Spec.split("=");
                for (int j = 2; j <= 3; j++) {
                    String[] specs = lineSpecs[j].split(",");
                    String top = specs[3];
                    // The top field (index 3) grows by 50, so 'lora,30,#000000,400,0' becomes
                    // 'lora,30,#000000,450.0,0', since String.valueOf of a float adds '.0'.
                    specs[3] = String.valueOf(Float.parseFloat(top) + offsetDp);
                    lineSpecs[j] = lineSpecs[j].split(",")[0];
                    for (int t = 1; t < specs.length; t++) {
                        lineSpecs[j] += "," + specs[t];
                    }
                }
                StringBuilder text2SpecUpdated = new StringBuilder();
                text2SpecUpdated.append(lineSpecs[0]);
                for (int k = 1; k < lineSpecs.length; k++) {
                    text2SpecUpdated.append("=").append(lineSpecs[k]);
                }

                textSpecsList.set(1, text2SpecUpdated.toString());
            }
            pages = new ArrayList<>();

            for (int j = 0; j < 3; j++) {
                // Pages from this path get an empty icon string.
                PageData pageData = new PageData(imageStrings.get(j), textSpecsList.get(j), textList.get(j), "");
                pages.add(j, pageData);
            }
            category = hashMap.get("category");
            mediumFrontImageLink = hashMap.get("mediumImgFrontLink");
            mediumBackImageLink = hashMap.get("mediumImgBackLink");
            smallFrontImageLink = hashMap.get("smallImgFrontLink");
            smallBackImageLink = hashMap.get("smallImgBackLink");


        }

        pager = findViewById(R.id.wedding_preview_screen_view_pager);
        pagerAdapter = new PagerAdapter(pages, this);
        pager.setAdapter(pagerAdapter);
        // With clipping off, pages may draw past the pager's padding and bounds, and the offscreen
        // limit of 3 keeps up to three pages on each side bound.
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        pager.setOffscreenPageLimit(3);
        // The pager's first child is its internal RecyclerView; overscroll effects are turned off
        // on it.
        pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        MarginPageTransformer[] pageTransformers = new MarginPageTransformer[]{
                new MarginPageTransformer(20)
        };
        for (MarginPageTransformer pageTransformer : pageTransformers) {
            compositePageTransformer.addTransformer(pageTransformer);
        }
        compositePageTransformer.addTransformer(SwitchingPageTransformer.PREVIEW);
        pager.setPageTransformer(compositePageTransformer);


        findViewById(R.id.wedding_preview_screen_toolbar_back_button).setOnClickListener(new ClickHandler(WeddingPreviewScreen.this, 0));
        findViewById(R.id.wedding_preview_screen_toolbar_share).setOnClickListener(new ClickHandler(WeddingPreviewScreen.this, 1));
        ((LinearLayout) findViewById(R.id.wedding_preview_screen_bottom_linear_layout_rearrange_page))
                .setOnClickListener(new ClickHandler(WeddingPreviewScreen.this, 2));
        ((LinearLayout) findViewById(R.id.wedding_preview_screen_bottom_linear_layout_add_new_page))
                .setOnClickListener(new ClickHandler(WeddingPreviewScreen.this, 3));
        ((Button) findViewById(R.id.wedding_preview_screen_edit_page_button))
                .setOnClickListener(new ClickHandler(WeddingPreviewScreen.this, 4));
    }

}
