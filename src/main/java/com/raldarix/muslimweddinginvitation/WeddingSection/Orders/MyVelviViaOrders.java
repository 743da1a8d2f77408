/*
 * Lists the signed-in user's saved wedding card orders and renders a chosen card page off-screen
 * for download. onCreate queries Firestore under users/weddingcards/<uid> and passes the result to
 * ResultConsumer. handleOrderAction copies one order's per-page data (image URLs, text styles,
 * split texts, icons) into shared fields. That shared state is read by CardOverlayListener and by
 * onActivityResult, which writes one page's edited text and icon back and rebuilds the preview
 * pager. renderCard loads a page image into a fixed-size hidden layout, and the Picasso callback
 * chain draws and saves it.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Orders;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.TaskExecutors;
import com.raldarix.muslimweddinginvitation.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.ui.ResultConsumer;
import app.wedding.callbacks.WeddingOrderDialogListener;
import model.SavedDraft;
import app.wedding.preview.WeddingPreviewAdapter;

/**
 * Mutable public fields are the shared state read by the card callbacks and listeners, so they
 * must be filled by handleOrderAction before renderCard or onActivityResult uses them.
 */
public class MyVelviViaOrders extends AppCompatActivity implements VelviViaOrderAdapter.OrderActionListener{
    public FirebaseAuth auth;
    public RecyclerView cardRecyclerView;
    public LinearLayout bottomSheetLayout;
    public FrameLayout cardContainer;
    public Context context;
    public WeddingPreviewAdapter pagerAdapter;
    public VelviViaOrderAdapter adapter;
    public ViewPager2 viewPager;
    public ArrayList<SavedDraft> orders = new ArrayList<>();
    public boolean downloadPending = false;
    public int selectedIndex;
    public ArrayList<String> imageUrls;
    public ArrayList<String> propTexts;
    public ArrayList<String[]> textsPerPage;
    /**
     * Sized to one slot per page image each time an order is selected.
     */
    public Bitmap[] bitmaps;
    public ProgressDialog progressDialog;
    /**
     * Used as the text list for a page whose stored text is null, so such pages still occupy a
     * slot.
     */
    public String[] emptyTexts = new String[0];
    /**
     * One '='-separated field per page, in page order, each holding that page's icon entry or
     * empty.
     */
    public String icons = "";
    /**
     * The page that onActivityResult overwrites with the returned edit.
     */
    public int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wedding_card_orders);
        context = this;
        cardRecyclerView = findViewById(R.id.activity_my_wedding_card_order_recycler_view);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        bottomSheetLayout = findViewById(R.id.wedding_bottom_sheet_linear_layout);
        cardContainer = findViewById(R.id.wedding_card_my_orders_frame_layout);
        auth = FirebaseAuth.getInstance();
        DocumentReference weddingCardsDocument = FirebaseFirestore.getInstance().collection("users").document("weddingcards");
        // requireNonNull throws NullPointerException when no user is signed in, before any query
        // is made.
        CollectionReference reference = weddingCardsDocument.collection(Objects.requireNonNull(auth.getUid()));
        ResultConsumer consumer = new ResultConsumer(this);
        // The success listener is delivered on the main thread, so the consumer can touch views
        // directly.
        reference.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, consumer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 with RESULT_OK is handled, and the returned intent must then be
        // non-null.
        if (requestCode==123 && resultCode ==RESULT_OK){
            int currentItem = currentPosition;
            viewPager.setCurrentItem(currentPosition);
            String textProperty = data.getStringExtra("propOfText");
            String[] cardTexts = data.getStringArrayExtra("texts");
            String iconString = data.getStringExtra("iconString");
            // Both lists must already hold an entry for this page, because set() replaces an entry
            // and does not add one.
            propTexts.set(currentItem, textProperty);
            textsPerPage.set(currentItem, cardTexts);
            Toast.makeText(this,iconString,Toast.LENGTH_SHORT).show();
            // Example: "i0=i1=i2" with currentItem 1 and iconString "n" becomes "i0=n=i2".
            // The -1 limit keeps trailing empty fields, so the field count stays the page count
            // that the overlay needs to draw icons.
            String[] pageIcons = icons.split("\\=", -1);
            pageIcons[currentItem] = iconString;
            StringBuilder builder = new StringBuilder(pageIcons[0]);
            for (int i = 1; i < pageIcons.length; i++) {
                builder.append("=").append(pageIcons[i]);
            }
            icons = builder.toString();
            Toast.makeText(this,icons,Toast.LENGTH_SHORT).show();
            // A new adapter is built from the updated lists. Detaching the old one first makes
            // ViewPager2 rebind every page, then the pager returns to the edited page.
            pagerAdapter = new WeddingPreviewAdapter(imageUrls,propTexts,context,textsPerPage,icons);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(null);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Loads the chosen order into the shared fields, then acts on "edit" or "download". Any other
     * action only loads the state.
     */
    public void handleOrderAction(int position, String action) {
        SavedDraft order = orders.get(position);
        textsPerPage = new ArrayList<>();
        for (int i = 0 ; i < order.texts.size(); i++){
            String pageText = order.texts.get(i);
            // For example, "Ali=Sara" becomes ["Ali", "Sara"].
            String[] texts = pageText != null ? pageText.split("=") : emptyTexts;
            textsPerPage.add(texts);
        }
        imageUrls = order.imageUrls;
        propTexts = order.textProperties;
        bitmaps = new Bitmap[imageUrls.size()];
        icons = order.icons;
        Toast.makeText(this,"file name"+icons,Toast.LENGTH_SHORT).show();
        selectedIndex = position;
        switch (action){
            case "edit":
                // Asks for confirmation, because a card can be edited only once. The Yes handler
                // receives the order position and 0.
                new AlertDialog.Builder(this).setTitle("Alert!").setMessage("You can only edit a card once, Do you want to continue?").setPositiveButton("Yes",new WeddingOrderDialogListener(this,position,0)).setNegativeButton("No",null).show();
                break;
            case "download":
                // Rendering starts with the first page, and the progress dialog stays up until it
                // is dismissed elsewhere.
                renderCard(0,position);
                downloadPending = false;
                progressDialog = ProgressDialog.show(context,"Please wait","Crafting your card");
                break;
        }
    }

    /**
     * imageIndex selects the page image and is also the position that the callback uses for texts
     * and icons. imagePosition is the order index kept in selectedIndex.
     */
    public void renderCard(int imageIndex, int imagePosition){
        selectedIndex = imagePosition;
        // INVISIBLE, unlike GONE, keeps the container in layout, so the page gets a real size and
        // the overlay listener can finish.
        cardContainer.setVisibility(View.INVISIBLE);
        cardContainer.removeAllViews();
        RelativeLayout layout = new RelativeLayout(context);
        ImageView imageView = new ImageView(context);
        // The page is rendered at a fixed 800 x 1200 px regardless of screen size.
        cardContainer.addView(layout,new FrameLayout.LayoutParams(800,1200));
        layout.addView(imageView,new RelativeLayout.LayoutParams(800,1200));
        Picasso.get().load(imageUrls.get(imageIndex)).into(imageView, new CardPreviewCallback(this,layout,imageIndex));
    }
}
