/*
 * Handles a successful Firestore read for four different screens. Each constructor stores its
 * screen as target and fixes a tag. onSuccess switches on that tag, casts target and the result
 * back to the expected types, and fills that screen's views. Tags 0, 1 and 3 expect a
 * DocumentSnapshot and tag 2 a QuerySnapshot, so each consumer must be attached to the matching
 * kind of read. Every branch changes views, which Android allows only on the main thread;
 * AboutUsFragment registers its consumer with TaskExecutors.MAIN_THREAD for that reason.
 */
package app.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.SharingScreenCard.AddMusic;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.VelviViaOrderAdapter;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.music.ClickHandler;
import app.music.MusicAdapter;
import app.login.WeddingUtils;
import app.wedding.details.WeddingActionClickListener;
import app.wedding.preview.CardListScaleTransformer;
import app.wedding.preview.WeddingPreviewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import model.SavedDraft;

/**
 * Success listener shared by several screens; {@link #tag} selects which handler runs.
 */
public final class ResultConsumer implements OnSuccessListener {

    /**
     * Held as Object because its type depends on tag; each branch casts it back, so tag and target
     * must come from the same constructor.
     */
    public final Object target;
    /**
     * 0 is the about view, 1 AddMusic, 2 MyVelviViaOrders and 3 WeddingSectionListView; any other
     * value makes onSuccess do nothing.
     */
    public final int tag;

    public ResultConsumer(View rootView) {
        this.tag = 0;
        this.target = rootView;
    }

    @Override
    public final void onSuccess(Object t) {
        switch (this.tag) {
            case 0: {
                View rootView = (View) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) t;
                String number = null;
                Object value = snapshot.get("number");
                if (value != null) {
                    // A field that is present but not a String throws instead of showing wrong
                    // text. A missing field leaves number null, and the concatenation below then
                    // shows "Helpline number:- null".
                    if (!String.class.isInstance(value)) {
                        throw new RuntimeException("Field 'number' is not a " + String.class.getName());
                    }
                    number = String.class.cast(value);
                }
                ((TextView) rootView.findViewById(R.id.about_us_raldarix_helpline_number)).setText(
                        "Helpline number:- " + number);
                return;
            }
            case 1: {
                AddMusic addMusic = (AddMusic) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) t;
                // The cast through raw Map skips generic checks. The document is expected to map
                // each category name to a list of song maps, and only the "song" entry is used
                // below.
                addMusic.songsByCategory = (Map<String, ArrayList<Map<String, String>>>) (Map) snapshot.getData();
                addMusic.recyclerView = (RecyclerView) addMusic.findViewById(R.id.recyclerviewMusicSharing);
                ((ImageView) addMusic.findViewById(R.id.onBackButtonAddMusic)).setOnClickListener(new ClickHandler(addMusic));
                // The adapter is stored on addMusic before it is attached. notifyDataSetChanged
                // redraws the list, and only after that is the loading animation stopped and
                // hidden.
                MusicAdapter adapter = addMusic.musicAdapter = new MusicAdapter(addMusic.songsByCategory.get("song"));
                addMusic.recyclerView.setAdapter(adapter);
                addMusic.musicAdapter.notifyDataSetChanged();
                addMusic.loadingView.cancelAnimation();
                addMusic.loadingView.setVisibility(View.GONE);
                return;
            }
            case 2: {
                MyVelviViaOrders orders = (MyVelviViaOrders) this.target;
                QuerySnapshot snapshot = (QuerySnapshot) t;
                // Each document is logged, converted to SavedDraft and appended to whatever
                // orders.orders already holds.
                for (QueryDocumentSnapshot document : snapshot) {
                    Log.i("TAG", document.getId() + " => " + document.getData());
                    SavedDraft order = document.toObject(SavedDraft.class);
                    orders.orders.add(order);
                }
                // With zero documents the empty-state view is shown, and the adapter is still
                // created and attached for the empty list.
                if (orders.orders.size() == 0) {
                    orders.findViewById(R.id.wedding_card_my_orders_no_order_yet).setVisibility(View.VISIBLE);
                }
                VelviViaOrderAdapter adapter = orders.adapter = new VelviViaOrderAdapter(orders.orders, orders, orders);
                orders.cardRecyclerView.setAdapter(adapter);
                return;
            }
            case 3: {
                WeddingSectionListView listView = (WeddingSectionListView) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) t;
                // The whole document map goes to the button listener and is also read for the
                // title, description, category, image links and texts.
                Map map = snapshot.getData();
                LinearLayout layout = (LinearLayout) listView.findViewById(R.id.wedding_bottom_sheet_linear_layout);
                BottomSheetDialog dialog = new BottomSheetDialog(listView, R.style.BottomSheetDialogTheme);
                View view = LayoutInflater.from(listView).inflate(R.layout.wedding_bottom_sheet_layout, layout);
                dialog.setContentView(view);
                view.findViewById(R.id.wedding_bottom_sheet_button).setOnClickListener(new WeddingActionClickListener(listView, map));
                ((TextView) view.findViewById(R.id.wedding_bottom_sheet_title))
                        .setText((CharSequence) map.get("title"));
                ((TextView) view.findViewById(R.id.wedding_bottom_sheet_description))
                        .setText((CharSequence) map.get("description"));
                TextView priceView = (TextView) view.findViewById(R.id.wedding_bottom_sheet_price);
                TextView strikePriceView = (TextView) view.findViewById(R.id.wedding_bottom_sheet_strike_price);
                TextView discountView = (TextView) view.findViewById(R.id.wedding_bottom_sheet_discount);
                String category = (String) map.get("category");
                WeddingUtils.setPriceAndDiscount(priceView, strikePriceView, discountView, category, listView);
                // setPaintFlags replaces the whole flag set, so any other flags on this view are
                // cleared.
                strikePriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ViewPager2 pager = (ViewPager2) view.findViewById(R.id.wedding_card_preview_view_pager);
                // Both lists hold three entries taken from the map in page order; a missing key
                // gives a null entry, not a shorter list.
                ArrayList<String> imageLinks = new ArrayList<>(Arrays.asList(new String[]{(String) map.get("mediumImgFrontLink"),
                        (String) map.get("mediumImgBackLink"), (String) map.get("mediumImgBackLink")}));
                ArrayList<String> texts = new ArrayList<>(Arrays.asList(new String[]{(String) map.get("text1"),
                        (String) map.get("text2"), (String) map.get("text3")}));
                pager.setAdapter(new WeddingPreviewAdapter(imageLinks, texts, listView));
                // Turning off clipping lets the pages beside the current one draw into the
                // padding, so neighbouring cards show at the edges.
                pager.setClipToPadding(false);
                pager.setClipChildren(false);
                // Keeps up to three pages built on each side of the current one, which covers all
                // three pages here.
                pager.setOffscreenPageLimit(3);
                // Child 0 of a ViewPager2 is its internal RecyclerView; setting its overscroll
                // mode removes the edge glow at the first and last page.
                pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                CompositePageTransformer transformer = new CompositePageTransformer();
                // Transformers run in the order they are added: first a 40 pixel gap between
                // pages, then the scale effect.
                transformer.addTransformer(new MarginPageTransformer(40));
                transformer.addTransformer(CardListScaleTransformer.INSTANCE);
                pager.setPageTransformer(transformer);
                ((DotsIndicator) view.findViewById(R.id.dots_indicator_wedding_preview_sheet))
                        .setViewPager2(pager);
                // The dots indicator was bound after the adapter was set, so it sees all three
                // pages before the dialog appears.
                dialog.show();
                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                // The analytics event carries the card category, and rateCard is then called with
                // that category and 1.
                listView.firebaseAnalytics.logEvent("muslim_wedding_card_big_view", bundle);
                listView.rateCard(category, 1);
                return;
            }
        }
    }

    /**
     * Tag 3 selects the bottom-sheet branch, which expects a DocumentSnapshot.
     */
    public ResultConsumer(WeddingSectionListView weddingSectionListView) {
        this.tag = 3;
        this.target = weddingSectionListView;
    }

    /**
     * Tag 1 selects the music-list branch, which expects a DocumentSnapshot.
     */
    public ResultConsumer(AddMusic addMusic) {
        this.tag = 1;
        this.target = addMusic;
    }

    /**
     * Tag 2 selects the only branch that expects a QuerySnapshot.
     */
    public ResultConsumer(MyVelviViaOrders orders) {
        this.tag = 2;
        this.target = orders;
    }
}
