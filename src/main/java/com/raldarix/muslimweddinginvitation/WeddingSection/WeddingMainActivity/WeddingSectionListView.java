/*
 * Activity that lists wedding cards of the category passed in the intent extra "category"
 * ("allcards" or "royal") in a two-column grid. It requests page document "first" at start, then
 * each name in pageOrder when scrolling reaches the list end while canLoadMore is true;
 * ResultCallback and ErrorHandler receive the replies, and the card lists are public and shared by
 * reference with WeddingItemAdapter. Tapping a card sets the shared
 * WeddingMainFragment.ratingCategory and fetches the card document for ResultConsumer.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.TaskExecutors;
import com.raldarix.muslimweddinginvitation.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import app.music.ClickHandler;
import androidx.appcompat.app.AppCompatActivity;
import helpers.ActivityHelper;
import com.google.firebase.firestore.FieldValue;
import app.wedding.preview.ErrorHandler;
import app.wedding.preview.ResultCallback;
import app.ui.ResultConsumer;

import java.io.Serializable;
import java.util.ArrayList;

public class WeddingSectionListView extends AppCompatActivity implements
        WeddingItemAdapter.ItemClickListener, Serializable
{
    public ArrayList<String> cardIds = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> textProperties = new ArrayList<>();
    public ArrayList<String> prices = new ArrayList<>();
    /**
     * Starts false, so no further pages load until it is set true.
     */
    public Boolean canLoadMore = false;
    public WeddingItemAdapter adapter;
    public FirebaseAnalytics firebaseAnalytics;
    public String category;
    public RecyclerView cardsRecyclerView;
    /**
     * Page document names requested after "first", in this order; pageIndex points at the next one
     * to request.
     * Nothing is requested after the last one.
     */
    public String[] pageOrder = {"third", "fourth", "fifth", "sixth"};
    /**
     * The three counters are refreshed from the layout manager on each qualifying scroll event.
     */
    public int pageIndex = 0, firstVisiblePosition, totalItemCount, visibleItemCount;
    public String selectedCardId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_section_list_view);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ActivityHelper.setUp(this);

        TextView heading = findViewById(R.id.wedding_list_view_heading);
        LinearLayout linearLayout = findViewById(R.id.wedding_list_view_linear_layout);

        category = getIntent().getStringExtra("category");
        // getStringExtra returns null when the extra is absent, and equals then throws, so callers
        // must pass a category; values other than the two below load no first page.
        if(category.equals("allcards"))
            loadCategoryPage("first", category);
        else if(category.equals("royal"))
        {
            loadCategoryPage("first", category);
            heading.setText("Royal Cards");
            heading.setTextColor(Color.parseColor("#DB9D62"));
            linearLayout.setBackgroundColor(Color.parseColor("#FCF4F2"));
        }

        cardsRecyclerView = findViewById(R.id.wedding_list_view_recycler_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        cardsRecyclerView.setLayoutManager(layoutManager);
        // Created after the page request: the reply runs on the main thread, so it cannot arrive
        // before onCreate returns and the adapter exists.
        cardsRecyclerView.setAdapter((adapter = new WeddingItemAdapter(imageUrls, textProperties, prices, this, this)));
        // loads the next page of cards once the end of the list comes into view
        cardsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    if (canLoadMore && pageIndex < pageOrder.length)
                    {
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        totalItemCount = layoutManager.getItemCount();
                        visibleItemCount = layoutManager.getChildCount();
                        // End check, e.g. first visible 6 plus 4 visible children against 10 items
                        // triggers a load.
                        if (firstVisiblePosition + visibleItemCount >= totalItemCount)
                        {
                            loadCategoryPage(pageOrder[pageIndex], category);
                            Log.i("alex list ", "yoo" + pageIndex);
                            // Advanced right after the request so later scroll events ask for the
                            // next page instead of repeating this one; at 4 the outer check stops
                            // all loading.
                            pageIndex++;
                        }
                    }
                }
            });

        View backButton = findViewById(R.id.wedding_section_list_view_back_button);
        backButton.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onItemClick(int position)
    {
        // position comes from the adapter, which was built from textProperties, so cardIds must
        // be kept in the same order.
        selectedCardId = cardIds.get(position);
        // Royal cards use the raw position as rating group, while allcards groups in threes like
        // the fragment, e.g. position 4 gives 5/3 = 1; any other category keeps the previous
        // value.
        if(category.equals("royal"))
            WeddingMainFragment.ratingCategory = position;
        else if(category.equals("allcards"))
            WeddingMainFragment.ratingCategory = (position+1)/3;

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Reads weddingcards/allcard/cards for every category, not the category's own collection.
        firestore
                .collection("weddingcards")
                .document("allcard")
                .collection("cards")
                .document(cardIds.get(position))
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultConsumer(this));
    }

    /**
     * Reads weddingcards/{category}/cards/{page}. ResultCallback receives the page name and category,
     * and failures go to ErrorHandler.
     */
    public final void loadCategoryPage(String page, String category)
    {
        Log.i("category doc ", page + " " + category);
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore
                .collection("weddingcards")
                .document(category)
                .collection("cards")
                .document(page)
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultCallback(this, page, category))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new ErrorHandler(this));
    }

    /**
     * Increments the field named by ratingCategory by rating in rating/{cardId}, a shorter path
     * than the fragment's rating/weddingapp/muslim; a -1 group writes nothing.
     */
    public final void rateCard(final String cardId, int rating)
    {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        if (WeddingMainFragment.ratingCategory == -1) return;
        firestore
                .collection("rating")
                .document(cardId)
                .update(String.valueOf(WeddingMainFragment.ratingCategory), FieldValue.increment(rating));
    }
}
