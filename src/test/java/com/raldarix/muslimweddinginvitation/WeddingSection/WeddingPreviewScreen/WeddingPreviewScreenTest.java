/*
 * Robolectric tests start WeddingPreviewScreen in two ways: as a new design, from a card map of
 * image links and text specs plus a list of text arrays, or from a SavedDraft. setUp writes two
 * one-colour PNGs, and their file Uris serve as the front and back image links. Each test builds
 * its own activity and reads its package-visible fields (pages, pagerAdapter, pager, category).
 * Where the screen finishes work later, the tests use waitFor and shows from MyVelviViaOrdersTest
 * to wait until the pager shows a given text or an activity has been started.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrdersTest.shows;
import static com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrdersTest.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import model.SavedDraft;
import pages.PageData;

@RunWith(RobolectricTestRunner.class)
public class WeddingPreviewScreenTest {
    /**
     * File Uri strings of the two images, rebuilt before every test; the tests compare each page's
     * imageLink against them.
     */
    private String front, back;

    @Before
    public void setUp() throws Exception {
        // Picasso.get() takes its context from PicassoProvider, so the provider is set up before
        // any screen that loads images starts.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        front = image("front.png", 0xFFFFEEDD);
        back = image("back.png", 0xFFDDEEFF);
    }

    /** A blank 20 x 30 PNG of one colour in the cache folder; its file Uri. */
    public static String image(String name, int color) throws Exception {
        // The file sits in the app's cache folder, so a second call with the same name overwrites
        // the earlier image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gives a file: Uri string, the form the screen receives as an image link.
        return Uri.fromFile(file).toString();
    }

    /**
     * Starts the screen as a new design: three texts, each with a matching count of "="-separated
     * entries in text1 to text3 (2, 4 and 1).
     */
    private WeddingPreviewScreen newDesign(boolean grandParents) {
        HashMap<String, String> card = new HashMap<>();
        card.put("mediumImgFrontLink", front);
        card.put("mediumImgBackLink", back);
        card.put("smallImgFrontLink", front);
        card.put("smallImgBackLink", back);
        card.put("category", "royal");
        card.put("text1", "lora,60,#000000,300,0=lora,40,#112233,500,0");
        // Four entries, one for each string of the second text array. The fourth fields of the
        // third and fourth entries are the ones changed when grandParents is false.
        card.put("text2", "lora,30,#000000,100,0=lora,30,#000000,200,0=lora,30,#000000,300,0=lora,30,#000000,400,-50");
        card.put("text3", "lora,30,#000000,100,0");
        ArrayList<String[]> texts = new ArrayList<>();
        texts.add(new String[]{"Wedding Invitation", "Ali weds Sara"});
        texts.add(new String[]{"Ali", "Son of Omar", "Sara", "Daughter of Idris"});
        texts.add(new String[]{"Nikah"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingPreviewScreen.class)
                .putExtra("hashMap", card).putExtra("arrayListText", texts)
                .putExtra("grandParentsDataPresent", grandParents);
        // setup() takes the activity through create, start, postCreate and resume, so the returned
        // screen has already laid out its pager.
        return Robolectric.buildActivity(WeddingPreviewScreen.class, intent).setup().get();
    }

    @Test
    public void newDesignShowsThreePagesWithTheirTexts() throws Exception {
        WeddingPreviewScreen screen = newDesign(true);
        View pager = screen.findViewById(R.id.wedding_preview_screen_view_pager);

        // The count and link checks run only after the pager shows page one's second text.
        waitFor(() -> shows(pager, "Ali weds Sara"));
        assertEquals(3, screen.pagerAdapter.getItemCount());
        // Three pages but only two images: page one takes the front image, and pages two and three
        // both take the back one.
        assertEquals(Arrays.asList(front, back, back), Arrays.asList(screen.pages.get(0).imageLink,
                screen.pages.get(1).imageLink, screen.pages.get(2).imageLink));
        assertEquals("royal", screen.category);
    }

    @Test
    public void withoutGrandparentsLinesTwoAndThreeOfPageTwoMoveDown() {
        WeddingPreviewScreen screen = newDesign(false);

        // Without grandparents, 50 is added to the fourth field of entries three and four: 300
        // becomes 350.0 and 400 becomes 450.0, each written back as a float. Entries one and two,
        // the last fields (0 and -50) and page three stay as they were.
        assertEquals("lora,30,#000000,100,0=lora,30,#000000,200,0=lora,30,#000000,350.0,0=lora,30,#000000,450.0,-50",
                screen.pages.get(1).textSpec);
        assertEquals("lora,30,#000000,100,0", screen.pages.get(2).textSpec);
    }

    @Test
    public void draftShowsItsPagesWithIcons() throws Exception {
        // One list entry per page; the null text entry stands for a page with no text. The icon
        // string carries the category before "@", then one icon string per page joined by "="; the
        // second is empty.
        SavedDraft draft = new SavedDraft(new ArrayList<>(Arrays.asList(front, back)),
                new ArrayList<>(Arrays.asList("lora,40,#000000,300,0=lora,40,#000000,500,0", "lora,40,#000000,300,0")),
                new ArrayList<>(Arrays.asList("Saved cover=Ali weds Sara", null)), false,
                "classic@wedding_muslim_icon_1,100,50,60,-16777216=");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingPreviewScreen.class)
                .putExtra("isDraft", true).putExtra("data", draft);
        WeddingPreviewScreen screen = Robolectric.buildActivity(WeddingPreviewScreen.class, intent).setup().get();

        waitFor(() -> shows(screen.pager, "Saved cover"));
        assertEquals(2, screen.pagerAdapter.getItemCount());
        assertEquals("classic", screen.category);
        assertEquals("wedding_muslim_icon_1,100,50,60,-16777216", screen.pages.get(0).iconString);
        assertEquals("", screen.pages.get(1).iconString);
        // The null text entry gives an empty texts array, not a null one.
        assertEquals(0, screen.pages.get(1).texts.length);
    }

    @Test
    public void editResultReplacesThePageBeingEdited() throws Exception {
        WeddingPreviewScreen screen = newDesign(true);
        // Without animation, so the current item is 1 before the edit button is clicked.
        screen.pager.setCurrentItem(1, false);
        screen.findViewById(R.id.wedding_preview_screen_edit_page_button).performClick();

        // The editor gets the current page's image link and its texts array.
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(VelviViaEditingScreen.class.getName(), editor.getComponent().getClassName());
        assertEquals(back, editor.getStringExtra("imageLink"));
        assertArrayEquals(new String[]{"Ali", "Son of Omar", "Sara", "Daughter of Idris"}, editor.getStringArrayExtra("text"));

        Intent result = new Intent().putExtra("propOfText", "lora,50,#FF0000,400,0")
                .putExtra("texts", new String[]{"Edited page"}).putExtra("imageLink", front)
                .putExtra("iconString", "wedding_muslim_icon_2,80,10,10,-1");
        // Hands the result back under the editor intent's request code, as the screen's
        // onActivityResult would receive it.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, result);

        // The edited page replaces page two rather than being added, and the pager stays on index
        // 1.
        assertEquals(3, screen.pages.size());
        assertEquals("lora,50,#FF0000,400,0", screen.pages.get(1).textSpec);
        assertEquals(front, screen.pages.get(1).imageLink);
        assertEquals(1, screen.pager.getCurrentItem());
        waitFor(() -> shows(screen.pager, "Edited page"));
    }

    @Test
    public void shareSavesEachPageAndOpensTheSharingScreen() throws Exception {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // Cleared so that the last logged event below can only come from this test's share.
        analytics.events.clear();
        WeddingPreviewScreen screen = newDesign(true);
        // Removes earlier card files, so the length checks below can only be met by files this
        // share writes.
        for (int n = 1; n <= 3; n++) screen.deleteFile("wedding card " + n);

        screen.findViewById(R.id.wedding_preview_screen_toolbar_share).performClick();
        // A one-slot array lets the lambda store the intent, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);

        assertEquals(WeddingSharingActivity.class.getName(), next[0].getComponent().getClassName());
        // One file per page, named "wedding card 1" to "wedding card 3" in the files folder.
        for (int n = 1; n <= 3; n++) {
            assertTrue(new File(screen.getFilesDir(), "wedding card " + n).length() > 0);
        }
        assertEquals(3, next[0].getIntExtra("count", 0));
        assertEquals("royal", next[0].getStringExtra("category"));
        SavedDraft sent = (SavedDraft) next[0].getSerializableExtra("weddingDataClassForBackend");
        assertEquals(Arrays.asList(front, back, back), sent.imageUrls);
        assertEquals("Wedding Invitation=Ali weds Sara", sent.texts.get(0));
        // Three empty icon strings joined by "=".
        assertEquals("==", sent.icons);
        assertEquals("muslim_wedding_preview_done", analytics.events.get(analytics.events.size() - 1).first);
        assertEquals("royal", analytics.events.get(analytics.events.size() - 1).second.getString("category"));
    }

    @Test
    public void shareStopsAtAnAddedPageWithoutText() throws Exception {
        WeddingPreviewScreen screen = newDesign(true);
        // Adds a page with no text after the last one and moves the pager to it (index 3).
        screen.findViewById(R.id.wedding_preview_screen_bottom_linear_layout_add_new_page).performClick();
        assertEquals(4, screen.pagerAdapter.getItemCount());
        assertEquals(3, screen.pager.getCurrentItem());
        // Moves away from the empty page, so the check below shows that share itself moved the
        // pager back to it.
        screen.pager.setCurrentItem(0, false);

        screen.findViewById(R.id.wedding_preview_screen_toolbar_share).performClick();
        waitFor(() -> "Add some text to this card".equals(ShadowToast.getTextOfLatestToast()));

        // Share stops at the page without text and starts no activity.
        assertEquals(3, screen.pager.getCurrentItem());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rearrangeMovesAPageUpAndRemovesAnother() {
        WeddingPreviewScreen screen = newDesign(true);
        // Kept so the list comparisons below check that the same page objects stay after the
        // rearranging.
        PageData cover = screen.pages.get(0), events = screen.pages.get(2);
        screen.findViewById(R.id.wedding_preview_screen_bottom_linear_layout_rearrange_page).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();

        // Clicking row 2 moves the events page up: [cover, page two, events] becomes [cover,
        // events, page two].
        list.performItemClick(null, 2, 2);
        // Builds a row view for position 2 (now page two) and clicks its remove button, leaving
        // [cover, events].
        list.getAdapter().getView(2, null, list).findViewById(R.id.wedding_preview_screen_page_row_remove).performClick();
        assertEquals(Arrays.asList(cover, events), screen.pages);
        // Row labels keep each page's first number, so the events page is still "Page 3".
        assertEquals("Page 3", list.getAdapter().getItem(1));

        // screen.pages already holds the new order; after the positive button, the adapter holds
        // the same two pages.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, screen.pagerAdapter.getItemCount());
        assertEquals(Arrays.asList(cover, events), screen.pagerAdapter.pages);
    }
}
