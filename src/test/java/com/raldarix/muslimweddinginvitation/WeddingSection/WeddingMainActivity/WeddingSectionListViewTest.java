/*
 * Robolectric tests for the paged card list, which fetches one Firestore document of six cards at
 * a time and fetches the next document as the grid scrolls to its end. setUp seeds documents
 * "first" to "sixth", 36 cards in all, each with a label colour of its own so that labels left
 * over from another card would show up. start opens the list for "allcards" and idles until the
 * first fetches land, which brings in two documents, 12 cards. The tests cover paging up to the
 * last document, the labels of reused holders, a failed fetch stopping the paging, and the card
 * sheet's Try and back buttons.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreenTest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class WeddingSectionListViewTest {
    final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Reset to -1 so a value left by another test class does not carry over.
        WeddingMainFragment.ratingCategory = -1;
        String image = WeddingPreviewScreenTest.image("card.png", 0);
        // The card counter runs from 0 to 35 across all six documents, so its hex form gives every
        // card a different colour, such as card 13 getting #00000D.
        int card = 0;
        for (String page : new String[]{"first", "second", "third", "fourth", "fifth", "sixth"}) {
            Map<String, Object> cards = new HashMap<>();
            // Five labels a card, in the card's own colour.
            for (int i = 1; i <= 6; i++, card++)
                cards.put(String.valueOf(i), Arrays.asList(image, page + i, "premium",
                        String.join("=", Collections.nCopies(5, String.format("lora,30,#%06X,300,0", card)))));
            db.collection("weddingcards").document("allcards").collection("cards").document(page).set(cards);
        }
    }

    private WeddingSectionListView start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingSectionListView.class);
        WeddingSectionListView list = Robolectric.buildActivity(WeddingSectionListView.class, intent.putExtra("category", "allcards")).setup().get();
        // Idling delivers the first fetches, which fill the grid with 12 cards.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void scrollToEnd(RecyclerView grid) {
        // Scrolling far past the end makes sure the grid reaches its bottom and asks for the next
        // document.
        grid.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesLoadAsTheListScrollsUpToTheSixth() {
        WeddingSectionListView list = start();
        RecyclerView grid = list.findViewById(R.id.wedding_list_view_recycler_view);
        assertEquals(12, grid.getAdapter().getItemCount());
        // Each scroll adds six cards, from 18 up to 36.
        for (int count = 18; count <= 36; count += 6) {
            scrollToEnd(grid);
            assertEquals(count, grid.getAdapter().getItemCount());
        }
        // After the sixth document, another scroll adds nothing, and the last card is "sixth6" at
        // index 35.
        scrollToEnd(grid);
        assertEquals("sixth6", list.cardIds.get(35));
        assertEquals(36, grid.getAdapter().getItemCount());
    }

    @Test
    public void cardsShownAgainCarryOnlyTheirOwnLabels() {
        WeddingSectionListView list = start();
        RecyclerView grid = list.findViewById(R.id.wedding_list_view_recycler_view);
        for (int count = 18; count <= 24; count += 6) {
            scrollToEnd(grid);
            assertEquals(count, grid.getAdapter().getItemCount());
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            ViewGroup labels = holder.itemView.findViewById(R.id.wedding_section_single_item_relative_layout);
            WeddingMainFragmentTest.waitFor(() -> WeddingMainFragmentTest.labelViews(labels).size() >= 5);
            // A card's own colour is the third field of the spec at its position.
            int own = Color.parseColor(list.textProperties.get(holder.getAdapterPosition()).split(",")[2]);
            List<Integer> colours = new ArrayList<>();
            for (TextView label : WeddingMainFragmentTest.labelViews(labels))
                colours.add(label.getCurrentTextColor());
            // Exactly five labels, all in the card's own colour, show that a reused holder kept no
            // labels from the card it showed before.
            assertEquals(Collections.nCopies(5, own), colours);
        }
    }

    @Test
    public void aFailedPageStopsThePaging() {
        WeddingSectionListView list = start();
        RecyclerView grid = list.findViewById(R.id.wedding_list_view_recycler_view);
        try {
            // With the network off the next fetch fails, and the finally block turns it back on
            // for the tests that follow.
            db.disableNetwork();
            scrollToEnd(grid);
        } finally {
            db.enableNetwork();
        }
        assertFalse(list.canLoadMore);
        // After a failure, scrolling stays at 12 cards even with the network back.
        scrollToEnd(grid);
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void cardSheetTryOpensTheFormAndBackCloses() {
        Map<String, Object> doc = new HashMap<>();
        doc.put("category", "premium");
        doc.put("title", "Jasmine");
        // The details document for "first3" lives under "allcard", and the rating counter for key
        // "1" starts at 0.
        db.collection("weddingcards").document("allcard").collection("cards").document("first3").set(doc);
        db.collection("rating").document("premium").set(Collections.singletonMap("1", 0));
        WeddingSectionListView list = start();
        RecyclerView grid = list.findViewById(R.id.wedding_list_view_recycler_view);

        // Position 2 is the third card of "first", which is "first3".
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Jasmine", ((TextView) sheet.findViewById(R.id.wedding_bottom_sheet_title)).getText().toString());
        // No price document is seeded in this class, so the sheet shows ₹399.
        assertEquals("₹399", ((TextView) sheet.findViewById(R.id.wedding_bottom_sheet_price)).getText().toString());
        sheet.findViewById(R.id.wedding_bottom_sheet_button).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WeddingFillDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("first3", next.getStringExtra("docId"));
        assertEquals("Jasmine", ((Map) next.getSerializableExtra("hashMap")).get("title"));
        Object[] rating = new Object[1];
        db.collection("rating").document("premium").get().addOnSuccessListener(s -> rating[0] = s.get("1"));
        shadowOf(Looper.getMainLooper()).idle();
        // Try adds 1 to the counter, from 0 to 1.
        assertEquals(1L, rating[0]);

        list.findViewById(R.id.wedding_section_list_view_back_button).performClick();
        assertTrue(list.isFinishing());
    }
}
