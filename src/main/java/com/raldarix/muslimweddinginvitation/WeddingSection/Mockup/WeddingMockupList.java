/*
 * Composes mockup images that place the two saved wedding card images onto backgrounds. onCreate
 * decodes the cards from app-private files and requests a Firestore price document, whose success
 * callback receives this activity. addShadow pads a card and puts a blurred black shadow behind
 * it. composeMockup stretches a background to 1000 by 1000, lays the back card and then the front
 * card on it, and passes the result to a background task. generateMockupAsync does the same kind
 * of hand-off: it runs a task on a fresh single-thread executor with a main-looper Handler so
 * results can reach the UI.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Mockup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.music.ClickHandler;
import mockup.MockupComposeTask;
import mockup.MockupLoadCallback;
import mockup.MockupPreviewTask;
import model.MockupItem;

import com.airbnb.lottie.LottieAnimationView;
import com.raldarix.muslimweddinginvitation.R;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WeddingMockupList extends AppCompatActivity implements WeddingMockupAdapter.MockupSelectListener {

    /**
     * Passed to MockupLoadCallback along with the price document.
     */
    public static final int DEFAULT_COUNT = 0;

    public RecyclerView mockupRecycler;
    public WeddingMockupAdapter mockupAdapter;

    public Map<String, String> priceMap;
    public ProgressDialog progressDialog;
    public ArrayList<MockupItem> mockups = new ArrayList<>();
    public ArrayList<Bitmap> mockupBitmaps = new ArrayList<>();
    /**
     * Decoded in onCreate; they stay null if the files are absent.
     */
    public Bitmap card1Bitmap, card2Bitmap;
    public String selectedPrice = "";
    public LottieAnimationView loadingAnimation;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wedding_activity_mockup_list);

        loadingAnimation = findViewById(R.id.wedding_mockup_lottie);
        // The files are read in order, so a missing first file throws before the second is tried
        // and both bitmaps stay null.
        try {
            FileInputStream card1 = this.openFileInput("wedding card 1");
            card1Bitmap = BitmapFactory.decodeStream(card1);
            card1.close();
            FileInputStream card2 = this.openFileInput("wedding card 2");
            card2Bitmap = BitmapFactory.decodeStream(card2);
            card2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The document path is weddingcards/extras/mockups/price; only success is handled, so a
        // failed fetch leaves the screen as set up here.
        FirebaseFirestore.getInstance().collection("weddingcards").document("extras").collection("mockups").document("price").get()
                .addOnSuccessListener(new MockupLoadCallback(this, DEFAULT_COUNT));

        findViewById(R.id.wedding_mockup_screen_toolbar_back_button).setOnClickListener(new ClickHandler(this));
    }

    // Draws the bitmap over a blurred shadow of its own alpha channel
    public static Bitmap addShadow(Bitmap bm) {
        // The 40 by 60 pixel padding leaves room for the blur; a 600 by 900 card gives a 640 by
        // 960 result.
        Bitmap dest = Bitmap.createBitmap(bm.getWidth() + 40, bm.getHeight() + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint shadowPaint = new Paint();
        shadowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        int[] offsetXY = new int[2];
        // extractAlpha returns only the card's alpha mask, blurred by the 15-pixel filter, and
        // writes into offsetXY where the mask must be drawn relative to the card's origin, since
        // blurring widens it.
        Bitmap shadow = bm.extractAlpha(shadowPaint, offsetXY);
        Paint blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        canvas.drawBitmap(shadow, offsetXY[0], offsetXY[1], blackPaint);

        // Freed right after drawing because only dest is returned.
        shadow.recycle();

        canvas.drawBitmap(bm, 0, 0, null);
        return dest;
    }

    public static void generateMockupAsync(MockupItem item, Bitmap card1Bitmap, Bitmap card2Bitmap, Activity activity) {
        // A new executor is created on each call; shutdown lets the queued task finish and then
        // ends the thread instead of cancelling it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new MockupPreviewTask(item, handler, card1Bitmap, card2Bitmap, activity));
        executor.shutdown();
    }


    public static void composeMockup(MockupItem item, Bitmap selectedBitmap, Bitmap card1Bitmap, Bitmap card2Bitmap,
                                     Activity activity) throws Exception {
        int width = 1000;
        int height = 1000;
        // The output takes the background's bitmap config, and the background is stretched to the
        // full square whatever its aspect ratio.
        Bitmap result = Bitmap.createBitmap(width, height, selectedBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(Bitmap.createScaledBitmap(selectedBitmap, width, height, true), 0, 0, null);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // These are local reassignments only, so the caller's bitmaps are untouched; each compose
        // renders two shadows.
        card1Bitmap = addShadow(card1Bitmap);
        card2Bitmap = addShadow(card2Bitmap);

        // Each placement reads "height=top=left=rotation"
        String[] splittedSizeFront = item.sizeFront.split("=");
        String[] splittedSizeBack = item.sizeBack.split("=");
        int[] sizeFront = new int[splittedSizeFront.length];
        int[] sizeBack = new int[splittedSizeBack.length];

        // Each field must be an integer and at least four are needed, otherwise parsing or the
        // index reads below throw out of this method.
        for (int i = 0; i < splittedSizeFront.length; i++) {
            int n = Integer.parseInt(splittedSizeFront[i]);
            if (i < 3) {
                sizeFront[i] = (int) (n * 1.0f);
            } else {
                sizeFront[i] = n;
            }
        }

        for (int i = 0; i < splittedSizeBack.length; i++) {
            int n = Integer.parseInt(splittedSizeBack[i]);
            if (i < 3) {
                sizeBack[i] = (int) (n * 1.0f);
            } else {
                sizeBack[i] = n;
            }
        }

        int croppedH2 = sizeBack[0];
        // The card width is 0.66 of its height, so a placement height of 500 gives a 330 by 500
        // card.
        int croppedW2 = (int) (sizeBack[0] * 0.66);

        Bitmap resizedBitmap2 = Bitmap.createScaledBitmap(card2Bitmap, croppedW2, croppedH2, true);
        Matrix matrix2 = new Matrix();
        // Rotates by the given degrees about the card's centre, then shifts it to (left, top). For
        // example, "500=100=200=10" tilts a 330 by 500 card 10 degrees about (165, 250) and moves
        // it 200 right and 100 down.
        matrix2.setRotate(sizeBack[3], croppedW2 / 2, croppedH2 / 2);
        matrix2.postTranslate(sizeBack[2], sizeBack[1]);

        // The back card is drawn first so that the front card overlaps it.
        canvas.drawBitmap(resizedBitmap2, matrix2, paint);

        int croppedH1 = sizeFront[0];
        int croppedW1 = (int) (sizeFront[0] * 0.66);

        Bitmap resizedBitmap1 = Bitmap.createScaledBitmap(card1Bitmap, croppedW1, croppedH1, true);
        Matrix matrix1 = new Matrix();
        matrix1.setRotate(sizeFront[3], croppedW1 / 2, croppedH1 / 2);
        matrix1.postTranslate(sizeFront[2], sizeFront[1]);

        canvas.drawBitmap(resizedBitmap1, matrix1, paint);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // The composed canvas and bitmap go to MockupComposeTask on a background thread, with the
        // main-looper handler for delivering the result.
        MockupComposeTask mockupCreationTask = new MockupComposeTask(item, handler, width, height, canvas, activity, result);
        executor.execute(mockupCreationTask);
        executor.shutdown();


    }
}
