/*
 * Home screen fragment for the wedding section: it requests the country's pricing document, shows
 * cards in a two-column grid backed by public lists handed to WeddingItemAdapter, and, when saved
 * drafts exist in shared preferences, shows them in a scaled ViewPager2 carousel. Tapping a card
 * records its id and rating group and fetches its document for DetailsLoadCallback. The resumed
 * flag keeps showFillDetailsDialog from showing its dialog once the fragment is destroyed. The
 * static cardLabels and ratingCategory are shared with WeddingItemAdapter and
 * WeddingSectionListView.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import app.wedding.callbacks.PageScaleTransformer;
import app.music.ClickHandler;
import app.wedding.details.FillDetailsRunnable;
import app.wedding.details.WeddingFormClickListener;
import helpers.ActivityHelper;
import model.SavedDraft;
import app.wedding.preview.DetailsLoadCallback;
import app.wedding.preview.ItemListTypeToken;

import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.R;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import com.google.firebase.firestore.FieldValue;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.Gson;

public class WeddingMainFragment extends Fragment implements
        WeddingItemAdapter.ItemClickListener,
        WeddingPreviewAdapter.PreviewListener, Serializable
{
    /**
     * Parallel lists: index i in each belongs to the same card, and the grid adapter reads them by
     * the same position.
     */
    public ArrayList<String> cardIds = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> textProperties = new ArrayList<>();
    public ArrayList<String> cardPrices = new ArrayList<>();
    public WeddingItemAdapter adapter;
    public WeddingPreviewAdapter draftAdapter;
    /**
     * Label texts used for any draft page whose stored text is null.
     */
    public String[] defaultParts = new String[0];
    public Context context;
    public FirebaseAnalytics firebaseAnalytics;
    public android.app.AlertDialog dialog = null;
    public LinearLayout bottomSheetContainer;
    public RecyclerView mainRecyclerView;
    public String selectedCardId;
    public ViewPager2 draftPager;
    public boolean resumed = true;

    /**
     * When non-null with five entries, new WeddingItemAdapters use it for overlay labels.
     */
    public static String[] cardLabels;
    /**
     * -1 means no card chosen yet, and rateCard then writes nothing.
     */
    public static int ratingCategory = -1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        context = getContext();
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        ActivityHelper.setUp(context);
        ((MainActivity) requireActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_main_wedding, container, false);

        // Country code saved in the splash_screen prefs, defaulting to "in", picks the prices
        // document.
        String countryCode = context
                .getSharedPreferences("splash_screen", Context.MODE_PRIVATE)
                .getString("countryCode", "in");
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore
                .collection("weddingcards")
                .document("country_pricing")
                .collection("prices")
                .document(countryCode)
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DetailsLoadCallback(this, 1));

        bottomSheetContainer = v.findViewById(R.id.wedding_bottom_sheet_linear_layout);
        mainRecyclerView = v.findViewById(R.id.main_wedding_fragment_recycler_view);

        View viewAll = v.findViewById(R.id.main_wedding_fragment_view_all_button);
        viewAll.setOnClickListener(new ClickHandler(this));

        mainRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter gets these same lists, so entries added later appear once it is notified or
        // rebuilt.
        mainRecyclerView.setAdapter((adapter = new WeddingItemAdapter(imageUrls, textProperties, cardPrices, context, this)));

        // If labels are not loaded yet, FillDetailsRunnable runs on the main thread after 15
        // seconds.
        if(cardLabels == null)
            new Handler(Looper.getMainLooper())
                    .postDelayed(new FillDetailsRunnable(this), 15000);

        SharedPreferences draftPrefs = context
                .getSharedPreferences("DraftWeddingCards", Context.MODE_PRIVATE);

        String json = draftPrefs.getString("WeddingDataArrayList", null);
        // Gson returns null for a null preference string, which leaves the draft section
        // untouched.
        ArrayList<SavedDraft> savedDrafts = new Gson().fromJson(json, new ItemListTypeToken(this).getType());
        if(savedDrafts != null)
        {
            View draftSection = v.findViewById(R.id.wedding_card_draft_section);
            draftSection.setVisibility(View.VISIBLE);
            draftAdapter = new WeddingPreviewAdapter(savedDrafts, context, this);
            draftPager = v.findViewById(R.id.viewPager2_draft_wedding_card);
            draftPager.setAdapter(draftAdapter);
            draftPager.setClipToPadding(false);
            draftPager.setClipChildren(false);
            draftPager.setOffscreenPageLimit(3);
            // Child 0 of a ViewPager2 is its internal RecyclerView; this turns off its overscroll
            // glow.
            draftPager.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
            compositePageTransformer.addTransformer(new MarginPageTransformer(30));
            compositePageTransformer.addTransformer(PageScaleTransformer.NORMAL_SCALE);
            draftPager.setPageTransformer(compositePageTransformer);
        }

        return v;
    }

    @Override
    public void onDestroy()
    {
        // The dialog in showFillDetailsDialog is shown only while this flag is true; it is set
        // again in onResume.
        resumed = false;
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        resumed = true;
        // Labels are fixed in the adapter's constructor, so once cardLabels exist the grid adapter
        // is rebuilt to pick them up; setting null first detaches the old adapter.
        if(cardLabels != null)
        {
            mainRecyclerView.setAdapter(null);
            mainRecyclerView.setAdapter((adapter = new WeddingItemAdapter(imageUrls, textProperties, cardPrices, context, this)));
        }
        super.onResume();
    }

    @Override
    public void onItemClick(int position)
    {
        selectedCardId = cardIds.get(position);
        // Integer division groups positions in threes from an offset: positions 0-1 give 0, 2-4
        // give 1, 5-7 give 2.
        ratingCategory = (position+1)/3;

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore
                .collection("muslimweddingcards")
                .document("allcard")
                .collection("cards")
                .document(cardIds.get(position))
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DetailsLoadCallback(this, 0));
    }

    /**
     * Builds a dialog, not dismissed by outside touches, asking for groom and bride names;
     * WeddingFormClickListener gets both fields and the card id for the done button. The dialog is
     * kept in the dialog field.
     */
    public final void showFillDetailsDialog(String id)
    {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.wedding_section_fill_detail_popup, null);

        dialog = new AlertDialog.Builder(context).create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(dialogView);

        TextInputEditText groom = dialogView.findViewById(R.id.wedding_section_fill_details_popup_groom);
        TextInputEditText bride = dialogView.findViewById(R.id.wedding_section_fill_details_popup_bride);
        View done = dialogView.findViewById(R.id.wedding_section_fill_details_popup_done);
        done
                .setOnClickListener(new WeddingFormClickListener(this, groom, bride, id));

        if(resumed)
            dialog.show();
    }

    /**
     * Adds rating to the field named after ratingCategory in rating/weddingapp/muslim/{cardId},
     * e.g. group 1 and rating 4 raise field "1" by 4; FieldValue.increment does the addition on
     * the server.
     */
    public final void rateCard(final String cardId, int rating)
    {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        if (ratingCategory == -1) return;
        firestore
                .collection("rating")
                .document("weddingapp")
                .collection("muslim")
                .document(cardId)
                .update(String.valueOf(ratingCategory), FieldValue.increment(rating));
    }
}
