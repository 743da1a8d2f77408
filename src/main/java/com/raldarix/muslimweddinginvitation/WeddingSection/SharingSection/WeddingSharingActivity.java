/*
 * Runs the screen where a finished wedding card is sold or shared. It shows prices and a discount,
 * and turns the card's page bitmaps into either a PDF in Download/Festivo or JPEG pages uploaded
 * to Firebase Storage for a link. The storage permission result leads to ensureDownloadDirectory,
 * then showLoginOrProceed, then handlePurchaseType. Samples are watermarked and go straight on,
 * while purchases open Razorpay checkout, and onPaymentSuccess resumes with createPdf or
 * uploadLinkCards. uploadMockupMap stores the page links with the chosen song, and
 * saveMockupAndShare saves the mockup and hands on the link. Steps share the public fields
 * purchaseType, paymentType, paymentDone and userId, plus static state on MainActivity and
 * WeddingMainFragment.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.TaskExecutors;
import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.VelviViaPaymentSuccessActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FieldValue;

import app.wedding.details.WeddingActionClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.login.AuthHelper;
import app.login.SampleCardLogger;
import app.login.WeddingUtils;

import app.sharing.DelayedAction;
import app.sharing.NoOpClickListener;
import app.sharing.PartnerLoginLongClickListener;
import app.sharing.SharingClickListener;
import app.sharing.SharingSuccessHandler;
import app.sharing.StorageUrlListener;

import model.SavedDraft;

/**
 * The class is Serializable so it can travel as a value, and it is the Razorpay result listener
 * that receives both payment callbacks.
 */
@SuppressWarnings({"CanBeFinal"})
public class WeddingSharingActivity extends AppCompatActivity implements Serializable, PaymentResultWithDataListener {
    public TextView songTitleView, linkPurchaseView, pdfPurchaseView;
    public Button addMusicButton;
    // purchaseType picks the branch in handlePurchaseType, and paymentType picks the branch in
    // onPaymentSuccess. paymentType stays null for samples, which makes saveRating award the lower
    // score.
    public String category, paymentType = null, userId, purchaseType = "";
    // This is the numeric price parsed in onCreate, and 0 means the card is free. It is the amount
    // sent to checkout and logged as the purchase value.
    public float price = 0;
    public FirebaseAuth firebaseAuth;
    // pageCount comes from the "count" intent extra. It sets the size of cardBitmaps and the loop
    // bounds in createPdf and handlePurchaseType, so every array passed there must hold at least
    // this many pages.
    public int pageCount;
    // cardBitmaps holds the unmarked pages read from internal files in onCreate, and purchases use
    // it directly. mockupPages holds the watermarked copies that only the sample branches build.
    public Bitmap[] cardBitmaps, mockupPages;
    // the card pages a partner wallet purchase is made of
    public Bitmap[] shareData;
    public TextView pdfBoxText;
    public TextView discountView;
    // paymentDone becomes true after a checkout or wallet payment. createPdf then saves an order
    // for a PDF purchase.
    public boolean paymentDone = false;
    public ArrayList<String> imageLinks = new ArrayList<>(Arrays.asList("a", "b", "c", "d")); // placeholder links
    public AlertDialog progressDialog;
    public Dialog loginDialog;
    public int pendingUploads = 0;
    // mockupBitmap is static, so the mockup picked on another screen outlives this activity
    // instance. The link-sample branch replaces it with a watermarked copy, which stays
    // watermarked for later uses in this process.
    public static Bitmap mockupBitmap = null;
    public FirebaseAnalytics analytics;
    public AppEventsLogger inAppLogger;
    public CallbackManager callbackManager;

    // Control variables
    public int discountPercent, cardNumber;
    // The countdown is kept so onDestroy can cancel it, and each restart in startCountdown
    // replaces it.
    public CountDownTimer countdown;

    // Draws the watermark logo in the bottom-right corner of the bitmap
    public Bitmap overlayLogo(Bitmap bmp, Bitmap wedLogo) {
        // The logo is always scaled to 314 by 157 pixels, whatever the card size.
        int width = 314;
        int height = 157;

        wedLogo = Bitmap.createScaledBitmap(
                wedLogo, width, height, true);


        // The drawing goes onto a new bitmap of the same size and config, so the source bitmap is
        // left as it was.
        Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bmp, 0f, 0f, null);
        // The logo sits 40 pixels in from the right and bottom edges. On a 1080 by 1920 page its
        // top-left corner lands at (1080-314-40, 1920-157-40) = (726, 1723).
        canvas.drawBitmap(wedLogo, canvas.getWidth() - wedLogo.getWidth() - 40, canvas.getHeight() - wedLogo.getHeight() - 40, null);
        return result;
    }

    // The timer survives restarts because its end time lives in the "timer" preferences. When it
    // runs out, a fresh six-hour window starts.
    public final void startCountdown() {
        TextView startButton = findViewById(R.id.countdown_timer_apply_button);
        startButton.setText("Apply");
        startButton.setOnClickListener(new WeddingActionClickListener(this, startButton));
        final TextView tv_timer = findViewById(R.id.countdown_timer_textview);
        SharedPreferences timerPrefs = getSharedPreferences("timer", MODE_PRIVATE);
        // If no end time is stored, the default is now plus 21600000 ms (6 × 3600 × 1000). Writing
        // it back fixes that deadline for later launches.
        long endTime = timerPrefs.getLong("endTime", System.currentTimeMillis() + 21600000);
        timerPrefs.edit().putLong("endTime", endTime).apply();
        long startTime = endTime - System.currentTimeMillis();
        // When the saved deadline has already passed, the key is cleared and the method calls
        // itself. The next call then finds no key and starts a new six-hour run, so the recursion
        // stops after one level.
        if (startTime > 0) {
            countdown = new CountDownTimer(startTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds are split into hours, minutes and seconds. For example,
                    // 3725000 ms gives 3725 s, shown as "1h 2m 5 s".
                    int seconds = (int) (millisUntilFinished / 1000);
                    int hours = seconds / 3600;
                    seconds = seconds % 3600;
                    int minutes = seconds / 60;
                    seconds = seconds % 60;
                    tv_timer.setText(hours + "h " + minutes + "m " + seconds + " s");
                }

                @Override
                public void onFinish() {
                    // Removing the key before restarting is what makes the next run begin a new
                    // six-hour window instead of reusing the deadline that has passed.
                    timerPrefs.edit().remove("endTime").apply();
                    startCountdown();
                }
            }.start();
        } else {
            timerPrefs.edit().remove("endTime").apply();
            startCountdown();
        }
    }

    public final void loadMockups() {
        // This fetches the weddingcards/extras/mockups/trial document and passes the result to
        // SharingSuccessHandler in mode 1 on the main thread.
        FirebaseFirestore.getInstance().collection("weddingcards")
                .document("extras").collection("mockups").document("trial")
                .get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SharingSuccessHandler(this, 1));
    }

    public final void startCheckout(float purchasePrice) {
        final Checkout checkout = new Checkout();
        // Razorpay takes amounts in the currency's smallest unit, so the price is multiplied by
        // 100 and rounded. For example, 299.0 becomes 29900.
        int priceToSend = Math.round(purchasePrice * 100);
        // The country code saved under "splash_screen" chooses the key and also looks up the
        // currency in the "CurrencyMap" preferences. It falls back to "in" and INR when nothing is
        // saved.
        String countryCode = getSharedPreferences("splash_screen", MODE_PRIVATE).getString("countryCode", "in");
        String key = "";
        if (countryCode.equals("in")) {
            key = "YOUR_RAZORPAY_INDIA_KEY_ID";
        } else {
            key = "YOUR_RAZORPAY_INTERNATIONAL_KEY_ID";
        }
        checkout.setKeyID(key);
        String currencyCode = getSharedPreferences("CurrencyMap", MODE_PRIVATE).getString(countryCode, "INR");
        checkout.setImage(R.drawable.raldarix_logo);
        final JSONObject object = new JSONObject();
        try {
            object.put("name", "Festivo");
            object.put("description", "Wedding Cards");
            object.put("theme.color", "");
            object.put("currency", currencyCode);
            object.put("amount", priceToSend);
            // The checkout opens over this activity. Its result comes back through
            // onPaymentSuccess or onPaymentError, not as a return value.
            checkout.open(this, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // When a user is signed in, this records their uid and moves on. Otherwise it shows a login
    // popup whose three buttons go to SharingClickListener modes 4, 5 and 6, and this method has
    // to run again after a login to continue.
    public final void showLoginOrProceed() {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser != null) {
            // User is logged in
            userId = currentUser.getUid();
            handlePurchaseType();
        } else {
            loginDialog.setContentView(R.layout.login_popup);
            loginDialog.findViewById(R.id.google_login_popup_button).setOnClickListener(new SharingClickListener(this, 4));
            loginDialog.findViewById(R.id.fb_login_popup_button).setOnClickListener(new SharingClickListener(this, 5));
            loginDialog.findViewById(R.id.verification_login_button).setOnClickListener(new SharingClickListener(this, 6));
            loginDialog.show();
        }
    }



    // This makes sure the Download/Festivo folder exists under external storage. It returns false
    // only when the folder is missing and mkdirs fails.
    public final boolean ensureDownloadDirectory() {
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path, "Download/Festivo");
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    // When the permission is already granted, it goes straight to the directory check and login
    // step. Otherwise the flow picks up again in onRequestPermissionsResult.
    public void requestStoragePermission(String permission, int requestCode){
        if (ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            ActivityCompat.requestPermissions(this,
                    new String[] { permission },
                    requestCode);
        } else {
            if (ensureDownloadDirectory()) {
                showLoginOrProceed();
            } else {
                Toast.makeText(this, "Some error.\nDirectory not present Try again", Toast.LENGTH_LONG).show();
            }


        }
    }



    // Every link upload needs a chosen song and a mockup, both held in static fields set
    // elsewhere. If either is missing, the method stops with a toast before any work.
    public final void uploadLinkCards(Bitmap[] mockupPages) {
        if (MainActivity.songTitle == null || mockupBitmap == null) {
            Toast.makeText(this, "Please add Music & Mockup", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
        for (int i = 0; i < mockupPages.length; i++) {
            bitmapArrayList.add(i, mockupPages[i]);
        }
        // Three pages get the greeting_card_back image added as a fourth page. Exactly four pages
        // pass unchanged. Any other count is refused, so links always carry four images.
        if (bitmapArrayList.size() == 3) {
            bitmapArrayList.add(3, BitmapFactory.decodeResource(getResources(), R.drawable.greeting_card_back));
        } else if (bitmapArrayList.size() >= 3 && bitmapArrayList.size() <= 4) {
            // Do nothing
        } else {
            Toast.makeText(this, "Only works with 3 or 4 pages", Toast.LENGTH_LONG).show();
            return;
        }
        // progress view
        View progressView = LayoutInflater.from(this).inflate(R.layout.sharing_activity_dialog_box, null);
        // The progress dialog can't be cancelled by Back or by touching outside, so the user stays
        // on this screen while the uploads run.
        progressDialog = new AlertDialog.Builder(this).create();
        progressDialog.setCancelable(false); // This blocks the 'BACK' button
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setView(progressView);
        progressDialog.show();

        // upload to Storage
        StorageReference collageRef = FirebaseStorage.getInstance().getReference();
        // One timestamp in seconds is shared by the whole batch. Objects differ only by the index
        // i at the end, for example "usersWeddingCards/link_purchase/<uid>17000000000.jpg" for
        // page 0.
        String generatedFilename = Long.toString(System.currentTimeMillis() / 1000);
        pendingUploads = 0;
        for (int i = 0; i < bitmapArrayList.size(); i++) {
            final StorageReference ref = collageRef.child("usersWeddingCards/" + purchaseType + "/" + userId + generatedFilename + i + ".jpg");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Bitmap pageBitmap = bitmapArrayList.get(i);
            // Each page is sent as a JPEG at quality 80. Every success reaches StorageUrlListener
            // with this reference and the page index, and the uploads finish in no fixed order.
            pageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            byte[] data = outputStream.toByteArray();
            ref.putBytes(data).addOnSuccessListener(new StorageUrlListener(this, ref, i));
        }
    }


    // Each PDF page is sized to its bitmap and filled white before the bitmap is drawn at the
    // origin. Pages are numbered from 1.
    public final void createPdf(Bitmap[] mockupPages) {
        PdfDocument document = new PdfDocument();
        for (int i = 0; i < pageCount; i++) {
            Bitmap pageBitmap = mockupPages[i];
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageBitmap.getWidth(), pageBitmap.getHeight(), i + 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawPaint(paint);
            pageBitmap = Bitmap.createScaledBitmap(pageBitmap, pageBitmap.getWidth(), pageBitmap.getHeight(), true);
            paint.setColor(Color.BLUE);
            canvas.drawBitmap(pageBitmap, 0, 0, null);

            document.finishPage(page);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("MyWeddingSharingPref", MODE_PRIVATE);
        // The "number" counter is read, and the next value is stored before saving. The file uses
        // the value that was read, so the first PDF ever gets suffix 0 and stores 1. Both branches
        // store cardNumber + 1.
        cardNumber = sharedPreferences.getInt("number", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (cardNumber == 0) {
            editor.putInt("number", 1);
        } else {
            editor.putInt("number", cardNumber + 1);
        }
        editor.apply();
        String nameText = "wedding invitation ";
        // When the fragment's labels exist, indexes 1 and 3 make the "X weds Y " prefix. Otherwise
        // the generic name is used.
        if (WeddingMainFragment.cardLabels != null) {
            nameText = WeddingMainFragment.cardLabels[1] + " weds " + WeddingMainFragment.cardLabels[3] + " ";
        }
        // A null Uri from savePdf counts as a failed save.
        Uri pdf = WeddingUtils.savePdf(this, nameText + cardNumber, document, "Download/Festivo");
        int i = 0;
        // retry with the suffixes 1 to 10
        while (pdf == null && i < 10) {
            i++;
            // The retry suffix is added to the text, not summed. With cardNumber 3 the names tried
            // are "…3", then "…31", "…32" and so on up to "…310".
            pdf = WeddingUtils.savePdf(this, nameText + cardNumber + i, document, "Download/Festivo");
        }
        if (pdf == null) {
            document.close();
            Toast.makeText(this, "Error occurred please call on helpline number", Toast.LENGTH_LONG).show();
            return;
        }
        // A PDF purchase opens the success screen with the file Uri and records an order only if
        // payment went through. Every other path, samples and free cards alike, shares the file,
        // saves a draft and posts DelayedAction mode 0 after 10000 ms.
        if (purchaseType.equals("pdf_purchase")) {
            if (paymentDone) {
                saveOrderToFirestore(nameText + cardNumber);
            }
            Intent pdfSaved = new Intent(WeddingSharingActivity.this, VelviViaPaymentSuccessActivity.class);
            pdfSaved.putExtra("uri", pdf.toString());
            pdfSaved.putExtra("type", "pdf");
            startActivity(pdfSaved);
        } else {
            WeddingUtils.shareFile(this, pdf, "application/pdf");
            saveDraftCard(cardNumber);
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 0), 10000);
        }
        // The label and the rating update run only after a successful save, because the failure
        // path has already returned.
        pdfBoxText.setText("Saved to Files://Download/Festivo");

        saveRating();
    }

    // A purchase paid from the partner wallet goes on as a payment does
    public final void processPdfPurchase(Bitmap[] pages) {
        // Setting paymentType means saveRating scores this as paid (10), and paymentDone makes
        // createPdf store the order.
        paymentType = "pdf";
        paymentDone = true;
        createPdf(pages);
    }

    public final void processLinkPurchase(Bitmap[] pages) {
        // This takes the same route as a paid link. Note that uploadLinkCards still needs a song
        // and a mockup, or it returns early.
        paymentType = "link";
        paymentDone = true;
        uploadLinkCards(pages);
    }

    // New drafts are put at index 0 of the JSON list in "DraftWeddingCards", so the list stays
    // newest first. Any exception, for example no signed-in user or no intent extra, ends the
    // method with nothing saved.
    public final void saveDraftCard(int demoNumber) {
        try {
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            String userName = firebaseUser.getPhoneNumber();
            // The sample event is logged only when demoNumber is 2 and the signed-in user's phone
            // number is longer than five characters.
            if (demoNumber == 2 && (userName != null && userName.length() > 5)) {
                SampleCardLogger.logEvent("Sample card created=" + userName, price + "--" + userId, this);
            }
            // fetch previous data
            SavedDraft weddingData = (SavedDraft) getIntent().getSerializableExtra("weddingDataClassForBackend");
            // Before saving, the category is added in front of the draft's icons with "@". For
            // example, "premium@" followed by the old value.
            weddingData.icons = category + "@" + weddingData.icons;
            SharedPreferences draftWeddingCards = getSharedPreferences("DraftWeddingCards", MODE_PRIVATE);
            String draftsJson = draftWeddingCards.getString("WeddingDataArrayList", null);
            Type type = new TypeToken<ArrayList<SavedDraft>>() {
            }.getType();
            // Gson returns null when nothing is stored yet, and that case becomes a new empty
            // list.
            ArrayList<SavedDraft> savedDrafts = new Gson().fromJson(draftsJson, type);
            if (savedDrafts == null) {
                savedDrafts = new ArrayList<>();
            }
            savedDrafts.add(0, weddingData);
            String updatedJson = new Gson().toJson(savedDrafts);
            draftWeddingCards.edit().putString("WeddingDataArrayList", updatedJson).apply();
        } catch (Exception e) {
        }
    }

    // The sample branches finish at once with watermarked pages. The purchase branches only start
    // checkout, and the work goes on in onPaymentSuccess. A free PDF (price 0) skips checkout and
    // uses the unmarked pages.
    public final void handlePurchaseType() {
        switch (purchaseType) {
            case "link_sample":
                Bitmap waterMarkBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.wedding_sample_logo);
                mockupPages = new Bitmap[pageCount];
                for (int i = 0; i < pageCount; i++) {
                    mockupPages[i] = overlayLogo(cardBitmaps[i], waterMarkBitmap);
                }
                // The mockup is watermarked only if one was chosen. uploadLinkCards then rejects a
                // missing mockup anyway.
                if (mockupBitmap != null) {
                    mockupBitmap = overlayLogo(mockupBitmap, waterMarkBitmap);
                }
                uploadLinkCards(mockupPages);
                break;
            case "link_purchase":
                paymentType = "link";
                startCheckout(price);
                break;
            case "pdf_sample":
                Bitmap waterMarkBitmap2 = BitmapFactory.decodeResource(getResources(),
                        R.drawable.wedding_sample_logo);
                mockupPages = new Bitmap[pageCount];
                for (int i = 0; i < pageCount; i++) {
                    mockupPages[i] = overlayLogo(cardBitmaps[i], waterMarkBitmap2);
                }
                createPdf(mockupPages);
                Bundle bundle = new Bundle();
                // The rating slot index from WeddingMainFragment goes into the analytics bundle as
                // text.
                bundle.putString("ratingPosition", String.valueOf(WeddingMainFragment.ratingCategory));
                bundle.putString("category", category);
                analytics.logEvent("muslim_wedding_pdf_sample_called", bundle);
                break;
            case "pdf_purchase":
                paymentType = "pdf";
                if (price > 0) { // condition based on the free cards
                    startCheckout(price);
                } else {
                    createPdf(cardBitmaps);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("ratingPosition", String.valueOf(WeddingMainFragment.ratingCategory));
                    analytics.logEvent("wedding_pdf_free_card_done", bundle1);
                    inAppLogger.logEvent("wedding_pdf_free_card_done", bundle1);
                }
                break;
        }
    }

    // A ratingCategory of -1 means there is no slot to score. Otherwise the field named by that
    // index in this category's document is raised atomically, by 10 when paymentType is set and by
    // 4 for samples.
    public final void saveRating() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        if (WeddingMainFragment.ratingCategory == -1) {
            return;
        }
        int rating;
        if (paymentType != null) {
            rating = 10;
        } else {
            rating = 4;
        }
        firestore.collection("rating").document("weddingapp").collection("muslim").document(category).update(String.valueOf(WeddingMainFragment.ratingCategory), FieldValue.increment(rating));
    }

    // The draft from the intent is stored as users/weddingcards/<userId>/<fileId>, with its
    // fileName set to the same id. Failures, such as a missing extra, are only logged to
    // Crashlytics.
    public final void saveOrderToFirestore(String fileId) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Intent intent = getIntent();
        try {
            SavedDraft dataToUpload = (SavedDraft) intent.getSerializableExtra("weddingDataClassForBackend");
            dataToUpload.fileName = fileId;
            firestore.collection("users").document("weddingcards").collection(userId).document(fileId).set(dataToUpload).addOnSuccessListener(new SharingSuccessHandler(this, 0));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
    }


    // For mockup sharing
    public final void uploadMockupMap() {
        final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        final Map<String, Object> data = new HashMap<>();
        // imageLinks is the list of page URLs saved with the card. It starts as four entries and
        // is replaced outside this class before this runs.
        data.put("imagelink", imageLinks);
        data.put("type", "gcard");
        data.put("date", System.currentTimeMillis());
        data.put("music", MainActivity.songLink);
        data.put("orientation", "p");
        // The song link is copied into the map first and then cleared with the title. The next
        // visit therefore starts with no song, and onResume will not show the old one.
        MainActivity.songTitle = null;
        MainActivity.songLink = null;

        // upload value and open intent
        // create random name
        CollectionReference ref = (purchaseType.equals("link_purchase")
                ? firestore.collection("usercards").document(userId).collection("gcard")
                : firestore.collection("usercards").document("sample").collection("gcard"));
        // Paid links go under the user's own gcard collection and samples under "sample". add()
        // creates a random document id, and the success result goes to SharingSuccessHandler mode
        // 3.
        ref.add(data).addOnSuccessListener(new SharingSuccessHandler(this, 3));
    }

    public final void saveMockupAndShare(String fileId, String sharingLink, String sharingText) {
        SharedPreferences sharedPreferences = getSharedPreferences("MyWeddingSharingPref", MODE_PRIVATE);
        // This uses the same "number" counter as createPdf, so PDFs and mockups share one sequence
        // of suffixes.
        cardNumber = sharedPreferences.getInt("number", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (cardNumber == 0) {
            editor.putInt("number", 1);
        } else {
            editor.putInt("number", cardNumber + 1);
        }
        editor.apply();
        Uri mockupUri = null;
        if (mockupBitmap != null) {
            String mockupName = "Mockup " + fileId + cardNumber;
            Bitmap bitmap = mockupBitmap;
            try {
                Uri savedUri;
                OutputStream fos;
                //noinspection deprecation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = this.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, mockupName + ".jpg");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/Festivo");
                    savedUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    Objects.requireNonNull(savedUri);
                    fos = resolver.openOutputStream(savedUri);
                } else {
                    File path = Environment.getExternalStorageDirectory();
                    File dir = new File(path, "Download/Festivo");
                    File mockupImage = new File(dir, mockupName + ".jpg");
                    fos = new FileOutputStream(mockupImage);
                    savedUri = FileProvider.getUriForFile(this, "com.raldarix.muslimweddinginvitation.provider", mockupImage);
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                Objects.requireNonNull(fos);
                fos.close();
                Toast.makeText(this, "Done saving", Toast.LENGTH_SHORT).show();
                // mockupUri is set only after the stream is written and closed. Any failure leaves
                // it null, and the code below then falls back to sharing text.
                mockupUri = savedUri;
            } catch (Exception e) {
                Log.i("exception", Arrays.toString(e.getStackTrace()));
            }
        }

        // A sample link is shared as the saved mockup image when there is one, or else as plain
        // text with the link. A purchased link opens the success screen and records the order
        // under fileId plus the counter.
        if (purchaseType.equals("link_sample")) {
            if (mockupBitmap != null && mockupUri != null) {
                WeddingUtils.shareFile(this, mockupUri, "image/*");
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, sharingText + "\n" + sharingLink);
                intent.setType("text/plain");
                startActivity(intent);
            }
            saveDraftCard(cardNumber);
        } else if (purchaseType.equals("link_purchase")) {
            Intent linkSaved = new Intent(this, VelviViaPaymentSuccessActivity.class);
            if(mockupUri != null) {
                linkSaved.putExtra("uri", mockupUri.toString());
            }
            linkSaved.putExtra("type", "link");
            linkSaved.putExtra("link", sharingLink);
            linkSaved.putExtra("fileName", fileId);
            startActivity(linkSaved);
            saveOrderToFirestore(fileId + cardNumber);
        }
        saveRating();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook callback manager receives every result. Request code 123 is also handed to
        // AuthHelper to finish the login that started from the popup.
        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 123) {
            AuthHelper authHelper = new AuthHelper();
            authHelper.onActivityResult(requestCode, data, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_sharing);

        // inapp-event logger
        analytics = FirebaseAnalytics.getInstance(this);
        inAppLogger = AppEventsLogger.newLogger(this);

        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        // A missing "count" extra gives 0, which leaves an empty page array, so every loop over
        // pages does nothing.
        pageCount = intent.getIntExtra("count", 0);
        cardBitmaps = new Bitmap[pageCount];
        // shareData is the same array as cardBitmaps, not a copy, so both fields always see the
        // same pages.
        shareData = cardBitmaps;

        // retrieve card data
        for (int i = 0; i < pageCount; i++) {
            String file = "wedding card " + (i + 1);
            Log.i("rowan", file);
            try {
                // Pages are read from internal files named "wedding card 1", "wedding card 2" and
                // so on. A page that can't be read stays null in the array.
                FileInputStream fis = openFileInput(file);
                Bitmap cardBitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                cardBitmaps[i] = cardBitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        firebaseAuth = FirebaseAuth.getInstance();
        loginDialog = new Dialog(this);
        pdfBoxText = findViewById(R.id.pdf_box_text);
        pdfPurchaseView = findViewById(R.id.wedding_sharing_send_pdf_purchase);
        linkPurchaseView = findViewById(R.id.wedding_sharing_send_link_purchase);
        songTitleView = findViewById(R.id.wedding_sharing_songTitle);
        addMusicButton = findViewById(R.id.wedding_sharing_send_link_add_music);
        if (category == null) {
            category = "premium";
        }
        String price = "";
        String strikePrice = "";
        // doing the approximation for discounts
        SharedPreferences priceSP = getSharedPreferences("VelviViaPrices", MODE_PRIVATE);
        // Each category has stored price strings with built-in defaults. A category other than
        // these three leaves both strings empty.
        switch (category) {
            case "normal":
                price = priceSP.getString("normalPrice", "₹299");
                strikePrice = priceSP.getString("normalStrikePrice", "₹600");
                break;
            case "premium":
                price = priceSP.getString("premiumPrice", "₹399");
                strikePrice = priceSP.getString("premiumStrikePrice", "₹1000");
                break;
            case "royal":
                price = priceSP.getString("royalPrice", "₹499");
                strikePrice = priceSP.getString("royalStrikePrice", "₹2000");
                break;
        }

        String parsedPrice = WeddingUtils.digitsOnly(price);
        String parsedStrikePrice = WeddingUtils.digitsOnly(strikePrice);

        discountView = findViewById(R.id.wedding_sharing_send_pdf_discount);

        String pdfText;
        // A price that parses to "free" shows the free text. Otherwise the discount is the drop
        // from the struck price, cut to a whole percent. For example, struck 600 and price 299
        // give (600-299)/600 × 100 = 50.17, shown as "50% off".
        if (!parsedPrice.equalsIgnoreCase("free")) {
            Log.i("Rowan", parsedPrice + " " + parsedStrikePrice);
            // with discounts
            discountPercent = (int) (((Float.parseFloat(parsedStrikePrice) - Float.parseFloat(parsedPrice)) / Float.parseFloat(parsedStrikePrice)) * 100);
            String discountPercentStr = discountPercent + "% off";
            discountView.setText(discountPercentStr);
            // pad the price so that the struck-through part starts at index 21
            while (price.length() <= 4) {
                price += " ";
            }
            pdfText = "Purchase now at " + price + " " + strikePrice;
            this.price = Float.parseFloat(parsedPrice);
        } else {
            pdfText = "Download now for Free " + strikePrice;
            this.price = 0;
        }
        pdfPurchaseView.setText(pdfText, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) pdfPurchaseView.getText();
        // The struck span always starts at index 21 and runs to the end. Both purchase labels get
        // the same text and span.
        spannable.setSpan(new StrikethroughSpan(), 21, pdfText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkPurchaseView.setText(pdfText, TextView.BufferType.SPANNABLE);
        Spannable spannableLink = (Spannable) linkPurchaseView.getText();
        spannableLink.setSpan(new StrikethroughSpan(), 21, pdfText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        addMusicButton.setOnClickListener(new SharingClickListener(this, 0));
        findViewById(R.id.wedding_sharing_add_mockup_button).setOnClickListener(new SharingClickListener(this, 8));
        // The link-sample and link-purchase views are given a listener that does nothing.
        findViewById(R.id.wedding_sharing_send_link_sample).setOnClickListener(NoOpClickListener.INSTANCE);
        linkPurchaseView.setOnClickListener(NoOpClickListener.INSTANCE);



        findViewById(R.id.wedding_sharing_send_pdf_sample).setOnClickListener(new SharingClickListener(this, 1));
        pdfPurchaseView.setOnClickListener(new SharingClickListener(this, 2));
        findViewById(R.id.wedding_sharing_toolbar_back).setOnClickListener(new SharingClickListener(this, 3));
        // Only a long press reaches the partner login.
        findViewById(R.id.sharing_wedding_card_partner_button).setOnLongClickListener(new PartnerLoginLongClickListener(this));

        startCountdown();
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        Toast.makeText(this, "Something went wrong, Try again", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // paymentType was set before checkout opened. It decides whether the paid result becomes a
        // PDF or uploaded link pages, both built from the unmarked cardBitmaps.
        switch (paymentType) {
            case "pdf":
                paymentDone = true;
                createPdf(cardBitmaps);
                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                analytics.logEvent("muslim_wedding_pdf_purchase_done", bundle);
                break;

            case "link":
                paymentDone = true;
                uploadLinkCards(cardBitmaps);
                Bundle bundle2 = new Bundle();
                bundle2.putString("category", category);
                analytics.logEvent("muslim_wedding_link_purchase_done", bundle2);
                break;
        }
        try {
            // log the purchase event
            BigDecimal purchaseAmount = BigDecimal.valueOf(price);
            Currency currency = Currency.getInstance("INR");
            inAppLogger.logPurchase(purchaseAmount, currency);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "Payment Successful", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 leads to the directory check and login step. Other codes do
        // nothing here.
        if (requestCode == 101) {

            if (grantResults.length > 0
                    && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                if (ensureDownloadDirectory()) {
                    showLoginOrProceed();
                } else {
                    Toast.makeText(this, "Some error.\nDirectory not present Try again", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this,
                        "Storage Permission Denied.\nCan't download card.\nTry again.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the six-hour countdown holds this screen's views: it stops with the screen
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @Override
    public void onResume() {
        // The song and the mockup are chosen on other screens and held in static fields. Checking
        // them here refreshes the labels and preview each time the user comes back.
        super.onResume();
        //the song chosen is then shown with its title..
        final String songTitle = MainActivity.songTitle;

        if(songTitle!= null) {
            songTitleView.setText(songTitle);
            songTitleView.setVisibility(View.VISIBLE);
            addMusicButton.setText("Change Song");
        }

        //mockup
        if (mockupBitmap != null) {
            // The preview shows whatever mockupBitmap holds at this moment, including the
            // watermarked copy after a link sample.
            ImageView mockupImageView = (ImageView) findViewById(R.id.wedding_sharing_mockup_image_view);
            mockupImageView.setImageBitmap(mockupBitmap);
            TextView addMockupButton = findViewById(R.id.wedding_sharing_add_mockup_button);
            addMockupButton.setText("Change Mockup");
        }
    }
}
