/*
 * Robolectric tests for the main activity's card fragment, which reads card lists and country
 * prices from Firestore and draws each card's labels over its image. setUp seeds two cards and a
 * "gb" price document and resets the fragment's static cardLabels and ratingCategory, since those
 * would otherwise carry over from earlier tests. start writes the country code before the activity
 * launches and waits for both cards to reach the adapter. waitFor, drawnPage, labelViews and
 * labels are static so that other tests can reuse them. The tests cover grid prices and labels,
 * the names dialog, the view-all flow, the card sheet with its rating count, and reopening a saved
 * draft.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import app.login.WeddingUtils;

import com.raldarix.muslimweddinginvitation.*;
import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreenTest;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import model.SavedDraft;

@RunWith(RobolectricTestRunner.class)
public class WeddingMainFragmentTest {
    /**
     * Five identical label specs joined by "=", one for each label on a card.
     */
    static final String SPEC = String.join("=", Collections.nCopies(5, "lora,30,#112233,300,0"));
    static final String ICON = "wedding_muslim_icon_1,80,100,100,-16777216";
    final FirebaseFirestore db = FirebaseFirestore.getInstance();
    final Context app = RuntimeEnvironment.getApplication();
    MainActivity activity;
    String img;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        img = WeddingPreviewScreenTest.image("card.png", 0);
        // A null cardLabels means no names have been entered yet, which is what the dialog tests
        // rely on.
        WeddingMainFragment.cardLabels = null;
        WeddingMainFragment.ratingCategory = -1;
        Map<String, Object> list = new HashMap<>();
        // Each card is a list of image link, id, category and label spec; the category picks which
        // price pair the card shows.
        list.put("1", Arrays.asList(img, "c1", "royal", SPEC));
        list.put("2", Arrays.asList(img, "c2", "normal", SPEC));
        db.collection("muslimweddingcards").document("allcards").collection("cards").document("first").set(list);
        Map<String, Object> prices = new HashMap<>();
        prices.put("royalPrice", "£9");
        prices.put("royalStrikePrice", "£20");
        prices.put("normalPrice", "£3");
        prices.put("normalStrikePrice", "£12");
        // Prices are stored per country code, so only "gb" has a document here.
        db.collection("weddingcards").document("country_pricing").collection("prices").document("gb").set(prices);
    }

    private WeddingMainFragment start(String country) {
        // commit() writes the country code before the activity is built, so the fragment reads it
        // when it fetches prices.
        app.getSharedPreferences("splash_screen", 0).edit().putString("countryCode", country).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeddingMainFragment fragment = (WeddingMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Both seeded cards in the adapter means the Firestore read has returned.
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        return fragment;
    }

    static void waitFor(BooleanSupplier done) {
        // Each round idles 20 ms of looper time and also sleeps 20 ms of real time, so work on
        // other threads can post back; 1500 rounds give up after about 30 s of real time.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Checking again after the loop turns a timeout into a test failure.
        assertTrue(done.getAsBoolean());
    }

    private static View card(WeddingMainFragment fragment, int position) {
        RecyclerView grid = fragment.getView().findViewById(R.id.main_wedding_fragment_recycler_view);
        // The holder is null for a position that is not laid out, so this is only used for cards
        // on screen.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The container of a sheet's page, once the page's labels are drawn over its image. */
    static ViewGroup drawnPage(Dialog sheet, int position) {
        // Child 0 of a ViewPager2 is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) ((ViewPager2) sheet.findViewById(R.id.wedding_card_preview_view_pager)).getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null);
        ViewGroup page = pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wedding_preview_screen_view_pager_relative_layout);
        waitFor(() -> page.getChildCount() > 2);
        return page;
    }

    /** The text views buildPreviewLayout drew into a container. */
    static List<TextView> labelViews(ViewGroup container) {
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++)
            if ("textView".equals(container.getChildAt(i).getTag()))
                views.add((TextView) container.getChildAt(i));
        return views;
    }

    static List<String> labels(ViewGroup container) {
        List<String> texts = new ArrayList<>();
        for (TextView label : labelViews(container))
            texts.add(label.getText().toString());
        return texts;
    }

    @Test
    public void gridShowsCardsWithTheCountrysPricesAndLabels() {
        WeddingMainFragment fragment = start("gb");
        // The fetched prices are also cached in the "VelviViaPrices" preferences.
        assertEquals("£9", app.getSharedPreferences("VelviViaPrices", 0).getString("royalPrice", null));
        View royal = card(fragment, 0);
        assertEquals("£9", text(royal, R.id.wedding_section_single_item_price));
        assertEquals("£20", text(royal, R.id.wedding_section_single_item_strike_price));
        // The discount is (20 - 9) / 20 of the strike price, which is 55%.
        assertEquals("55% off", text(royal, R.id.wedding_section_single_item_discount));
        ViewGroup labels = royal.findViewById(R.id.wedding_section_single_item_relative_layout);
        waitFor(() -> labels.getChildCount() > 2);
        // Seven children are two non-label views plus five labels; with no names entered, the
        // second label, at index 3, shows "Groom".
        assertEquals(7, labels.getChildCount());
        assertEquals("Groom", ((TextView) labels.getChildAt(3)).getText().toString());
    }

    @Test
    public void labelsWaitForALayoutWithAHeight() {
        RelativeLayout page = new RelativeLayout(app);
        // The container is 500 by 750 and the last argument is null.
        WeddingUtils.buildPreviewLayout(SPEC, new String[]{"Wedding", "Omar", "weds", "Sara", "May"}, page, app, 500, 750, null);
        // A first layout with no height must draw nothing; if it did, the list below would hold
        // ten labels and not five.
        page.layout(0, 0, 0, 0);
        page.getViewTreeObserver().dispatchOnGlobalLayout();
        page.layout(0, 0, 500, 750);
        page.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(Arrays.asList("Wedding", "Omar", "weds", "Sara", "May"), labels(page));
    }

    @Test
    public void missingPriceDocumentLeavesTheDefaultPrices() {
        WeddingMainFragment fragment = start("zz");
        assertFalse(app.getSharedPreferences("VelviViaPrices", 0).contains("royalPrice"));
        // Without a price document, the cards keep the default rupee price.
        assertEquals("₹499", text(card(fragment, 0), R.id.wedding_section_single_item_price));
    }

    private static void names(AlertDialog dialog, String groom, String bride) {
        ((TextView) dialog.findViewById(R.id.wedding_section_fill_details_popup_groom)).setText(groom);
        ((TextView) dialog.findViewById(R.id.wedding_section_fill_details_popup_bride)).setText(bride);
        dialog.findViewById(R.id.wedding_section_fill_details_popup_done).performClick();
    }

    @Test
    public void namesDialogAfterFifteenSecondsSetsTheLabels() {
        WeddingMainFragment fragment = start("gb");
        // The names dialog appears after 15 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AlertDialog dialog = fragment.dialog;
        assertTrue(dialog.isShowing());
        // A one-letter groom name is rejected with a toast and cardLabels stays null.
        names(dialog, "A", "Sara");
        assertEquals("Please fill details", ShadowToast.getTextOfLatestToast());
        assertNull(WeddingMainFragment.cardLabels);
        names(dialog, "Ali", "Sara");
        // The names fill the second and fourth labels, and the other three labels are fixed.
        assertArrayEquals(new String[]{"Wedding Invitation", "Ali", "weds", "Sara", "16th November 2021"}, WeddingMainFragment.cardLabels);
        assertFalse(dialog.isShowing());
        // The adapter holds the same array, so the grid redraws with the new names.
        assertSame(WeddingMainFragment.cardLabels, fragment.adapter.labels);
    }

    @Test
    public void viewAllAsksForTheNamesFirstThenOpensAllCards() {
        WeddingMainFragment fragment = start("gb");
        View viewAll = fragment.getView().findViewById(R.id.main_wedding_fragment_view_all_button);
        // The first click asks for the names, and entering them opens the list with category
        // "allcards".
        viewAll.performClick();
        names(fragment.dialog, "Ali", "Sara");
        assertEquals("allcards", shadowOf(activity).getNextStartedActivity().getStringExtra("category"));
        // With names present, the second click opens the list straight away.
        viewAll.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeddingSectionListView.class.getName(), next.getComponent().getClassName());
        assertEquals("allcards", next.getStringExtra("category"));
    }

    @Test
    public void cardSheetShowsThreePagesAndTryOpensTheForm() {
        Map<String, Object> doc = new HashMap<>();
        doc.put("category", "normal");
        doc.put("title", "Rose");
        doc.put("mediumImgFrontLink", img);
        doc.put("mediumImgBackLink", img);
        doc.put("text1", SPEC);
        // The details document lives under "allcard", not "allcards", and its id matches the card
        // id "c2" from the grid list.
        db.collection("muslimweddingcards").document("allcard").collection("cards").document("c2").set(doc);
        // The rating counter starts at 5, so the increments below can be counted.
        db.collection("rating").document("weddingapp").collection("muslim").document("normal").set(Collections.singletonMap("0", 5));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        WeddingMainFragment fragment = start("gb");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        names(fragment.dialog, "Ali", "Sara");
        // Idling lets the new labels reach the adapter before the card is opened.
        shadowOf(Looper.getMainLooper()).idle();

        card(fragment, 1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        View decor = sheet.getWindow().getDecorView();
        assertEquals("Rose", text(decor, R.id.wedding_bottom_sheet_title));
        assertEquals("£3", text(decor, R.id.wedding_bottom_sheet_price));
        // The sheet pages through three images.
        assertEquals(3, ((ViewPager2) sheet.findViewById(R.id.wedding_card_preview_view_pager)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("Wedding Invitation", "Ali", "weds", "Sara", "16th November 2021"), labels(drawnPage(sheet, 0)));
        assertEquals("muslim_wedding_card_big_view", analytics.events.get(analytics.events.size() - 1).first);
        // Opening the sheet adds 1 to the counter, 5 to 6, and Try adds 2 more, giving 8.
        assertEquals(6L, rating());

        sheet.findViewById(R.id.wedding_bottom_sheet_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeddingFillDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2", next.getStringExtra("docId"));
        assertEquals("Rose", ((Map) next.getSerializableExtra("hashMap")).get("title"));
        assertEquals("muslim_wedding_card_try", analytics.events.get(analytics.events.size() - 1).first);
        assertEquals(8L, rating());
    }

    private Object rating() {
        Object[] value = new Object[1];
        // The one-element array lets the listener hand its value out of the lambda, and idling
        // runs the listener before the value is returned.
        db.collection("rating").document("weddingapp").collection("muslim").document("normal").get()
                .addOnSuccessListener(s -> value[0] = s.get("0"));
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void savedDraftOpensThePreviewScreen() {
        // Three pages and three specs, with labels given only for the first page as one "="-joined
        // string, and an icon string headed by the category.
        SavedDraft draft = new SavedDraft(new ArrayList<>(Arrays.asList(img, img, img)),
                new ArrayList<>(Arrays.asList(SPEC, SPEC, SPEC)),
                new ArrayList<>(Arrays.asList("Wedding Invitation=Ali=weds=Sara=May", null, null)), false, "royal@" + ICON + "==");
        // The draft list is stored as Gson JSON in the "DraftWeddingCards" preferences, where the
        // fragment reads it on start.
        app.getSharedPreferences("DraftWeddingCards", 0).edit()
                .putString("WeddingDataArrayList", new Gson().toJson(Collections.singletonList(draft))).commit();
        WeddingMainFragment fragment = start("gb");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.wedding_card_draft_section).getVisibility());

        RecyclerView pages = (RecyclerView) fragment.draftPager.getChildAt(0);
        // One page in the draft pager means the single draft has been bound.
        waitFor(() -> pages.getChildCount() == 1);
        pages.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView next = sheet.findViewById(R.id.wedding_bottom_sheet_button);
        assertEquals("Next", next.getText().toString());
        ViewGroup page = drawnPage(sheet, 0);
        assertEquals(Arrays.asList("Wedding Invitation", "Ali", "weds", "Sara", "May"), labels(page));
        // The draft's icon is drawn last, over the labels.
        assertEquals("wedding_muslim_icon_1", page.getChildAt(page.getChildCount() - 1).getTag());
        next.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeddingPreviewScreen.class.getName(), intent.getComponent().getClassName());
        // The preview screen gets the draft flag and the whole draft, with its icon string
        // unchanged.
        assertTrue(intent.getBooleanExtra("isDraft", false));
        assertEquals("royal@" + ICON + "==", ((SavedDraft) intent.getSerializableExtra("data")).icons);
    }
}
