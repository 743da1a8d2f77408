/*
 * Tests the orders screen, which lists a signed-in user's saved orders from Firestore, renders an
 * order's pages into a PDF for download, and lets one order be edited and saved back in place.
 * open signs in a per-test account, writes two SavedDraft orders with two cached page images each,
 * clears FileProvider's cached roots, and lays out the list so rows can be clicked. Robolectric
 * has no PDF engine, so the two shadows take over PdfDocument's native calls: pages stay in the
 * real document object, and writeTo emits one line per page, which the tests count. The public
 * static helpers are reused by WeddingSharingActivityTest.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;
import com.raldarix.muslimweddinginvitation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import model.SavedDraft;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MyVelviViaOrdersTest.PdfWriter.class, MyVelviViaOrdersTest.PdfPage.class})
public class MyVelviViaOrdersTest {
    /** Robolectric has no PDF engine: the real PdfDocument keeps the pages, this writes one line per page. */
    @Implements(PdfDocument.class)
    public static class PdfWriter {
        /**
         * The shadowed PdfDocument instance, used to read back the pages that the code under test
         * added.
         */
        @RealObject PdfDocument document;

        @Implementation
        protected static long nativeCreateDocument() {
            // A fixed non-zero handle takes the place of the native document; nothing in these
            // shadows reads it back.
            return 1;
        }

        @Implementation
        protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
            return 1;
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            for (PdfDocument.PageInfo page : document.getPages()) {
                // Each page becomes one "/Type /Page" line carrying its width and height. A
                // two-page order therefore yields two matches when the file is split on that
                // marker.
                pdf.append("<< /Type /Page /MediaBox [0 0 ").append(page.getPageWidth()).append(' ').append(page.getPageHeight()).append("] >>\n");
            }
            out.write(pdf.append("%%EOF\n").toString().getBytes());
        }
    }

    @Implements(PdfDocument.Page.class)
    public static class PdfPage {
        @Implementation
        protected void finish() {
        }
    }

    // Two text specs joined by '='. The simulated editor returns this same string, so the edit
    // test changes only the texts.
    private static final String SPECS = "lora,40,#000000,100,0=lora,40,#000000,300,0";
    private CollectionReference userOrders;
    private MyVelviViaOrders screen;

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Unlike the helper in the mockup test, each round also advances the looper clock by 50
        // ms, so delayed posts such as timeouts run too. About 1500 rounds give roughly 30 seconds
        // of wall time.
        for (int i = 0; i < 1500 && !met; i++, met = condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(met);
    }

    private static String page(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // Saves a blank 400 by 600 page in the cache directory. Its file URI is stored as the page
        // link, so Picasso loads it from disk.
        Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return Uri.fromFile(file).toString();
    }

    private void open(String account) throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Each test passes a distinct account, so its uid names a separate orders collection under
        // users/weddingcards.
        FirebaseAuth.getInstance().signInWithCredential(new GoogleAuthCredential(account, null));
        shadowOf(Looper.getMainLooper()).idle();
        userOrders = FirebaseFirestore.getInstance().collection("users").document("weddingcards").collection(FirebaseAuth.getInstance().getUid());
        for (String bride : new String[]{"Ayla", "Sara"}) {
            // Each order has two pages, with files named like Ayla0 and Ayla1, and first-page text
            // such as Ayla=Omar.
            SavedDraft order = new SavedDraft(new ArrayList<>(Arrays.asList(page(bride + 0), page(bride + 1))),
                    new ArrayList<>(Arrays.asList(SPECS, "lora,30,#000000,200,0")), new ArrayList<>(Arrays.asList(bride + "=Omar", "Nikah")), false, "=");
            order.fileName = bride + " weds Omar";
            // The file name doubles as the document id, which the edit test reads back later.
            userOrders.document(order.fileName).set(order);
        }
        // This must run before the activity is built, because the download path asks FileProvider
        // for a URI under this test's storage.
        clearFileProviderRoots();
        screen = Robolectric.buildActivity(MyVelviViaOrders.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Without this layout pass the RecyclerView has no view holders, and row would get null.
        screen.cardRecyclerView.measure(0, 0);
        screen.cardRecyclerView.layout(0, 0, 1080, 1920);
    }

    private View row(int position, int id) {
        View row = screen.cardRecyclerView.findViewHolderForAdapterPosition(position).itemView;
        // Passing id 0 returns the whole row view.
        return id == 0 ? row : row.findViewById(id);
    }

    /** FileProvider keeps the first test's storage root; each Robolectric test has its own. */
    public static void clearFileProviderRoots() throws ReflectiveOperationException {
        // Reflects on a private static field. If that field name differs in the bundled androidx
        // version, this throws and the test fails at setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    public static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && text.contentEquals(((TextView) view).getText());
        // Uses |= so every child is visited even after a match; contentEquals also compares styled
        // text correctly.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found |= shows(((ViewGroup) view).getChildAt(i), text);
        return found;
    }

    private void sharesPdf() throws InterruptedException {
        // A one-element array lets the lambda store the intent it found.
        Intent[] shared = new Intent[1];
        waitFor(() -> (shared[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("application/pdf", shared[0].getType());
    }

    private void confirm() {
        // Presses the positive button of the newest alert, then runs whatever that press posted to
        // the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsersOrdersWithTheirFirstPageTexts() throws Exception {
        open("orders-list");
        assertEquals(2, screen.cardRecyclerView.getAdapter().getItemCount());
        // Rows load their text asynchronously; each row must contain a TextView reading exactly
        // the bride's name.
        waitFor(() -> shows(row(0, 0), "Ayla") && shows(row(1, 0), "Sara"));
    }

    @Test
    public void downloadRendersEveryPageIntoAPdf() throws Exception {
        open("orders-download");
        row(1, R.id.wedding_card_my_orders_download_button).performClick();
        sharesPdf();
        // The PDF is written under Download/Nuptia using the order's file name. The order's two
        // pages must give exactly two page entries.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/Nuptia/Sara weds Omar.pdf");
        assertEquals(2, new String(java.nio.file.Files.readAllBytes(pdf.toPath())).split("/Type /Page").length - 1);
    }

    @Test
    public void aPageThatFailsToLoadEndsTheDownloadWithAMessage() throws Exception {
        open("orders-missing-page");
        // Deleting the second page of Sara's order makes that page's load fail partway through the
        // render.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "Sara1.png").delete();
        row(1, R.id.wedding_card_my_orders_download_button).performClick();
        // The progress dialog closing marks the end of the failed download.
        waitFor(() -> !screen.progressDialog.isShowing());
        assertEquals("Error occurred please call on helpline number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEditIsStoredOnTheOrderItself() throws Exception {
        open("orders-edit");
        // The edit is confirmed, then the bottom sheet opens the editor, which receives the first
        // page's texts split on '='.
        row(0, R.id.wedding_card_my_orders_edit_button).performClick();
        confirm();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wedding_bottom_sheet_button).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals("Ayla", editor.getStringArrayExtra("text")[0]);
        // Simulates the editor returning new texts with the specs unchanged and an empty icon
        // string.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK,
                new Intent().putExtra("propOfText", SPECS).putExtra("texts", new String[]{"Lina", "Omar"}).putExtra("iconString", ""));
        sheet.findViewById(R.id.wedding_bottom_sheet_button_download).performClick();
        confirm();
        sharesPdf();

        // The edited texts are joined with '=' and written to the existing document for Ayla's
        // order.
        waitFor(() -> "Lina=Omar".equals(((List<?>) userOrders.document("Ayla weds Omar").get().getResult().get("texts")).get(0)));
        int count = 0;
        for (Object ignored : userOrders.get().getResult()) count++;
        // There are still two documents, so the edit overwrote the order instead of adding a new
        // one.
        assertEquals(2, count);
    }
}
