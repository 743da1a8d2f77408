/*
 * Screen shown after a successful payment, which sets up sharing according to the "type" extra.
 * For "pdf" it parses the "uri" extra, opens the share flow for it at once and wires the share
 * button to PaymentSuccessClickListener. For "link" the share button gets a
 * WeddingActionClickListener with the launching intent. The my-order button is always wired.
 * FillDetailsRunnable is posted to run 10 seconds later on the main thread.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.Orders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.raldarix.muslimweddinginvitation.R;

import androidx.appcompat.app.AppCompatActivity;

import app.login.WeddingUtils;
import app.wedding.callbacks.PaymentSuccessClickListener;
import app.wedding.details.FillDetailsRunnable;
import app.wedding.details.WeddingActionClickListener;

public class VelviViaPaymentSuccessActivity extends AppCompatActivity {
    public Uri shareUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_card_payment_success);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // The "type" extra is required, because the equals call is made on it directly and throws
        // when it is missing.
        if (type.equals("pdf")) {
            shareUri = Uri.parse(intent.getStringExtra("uri"));
            // The PDF is shared as soon as the screen opens, and the share button offers it again
            // through PaymentSuccessClickListener with code 0.
            WeddingUtils.shareFile(this, shareUri, "application/pdf");
            findViewById(R.id.payment_complete_screen_share_card).setOnClickListener(new PaymentSuccessClickListener(this, 0));
        } else {
            // Any type other than "pdf" or "link" leaves the share button without a listener.
            if (type.equals("link")) {
                findViewById(R.id.payment_complete_screen_share_card).setOnClickListener(new WeddingActionClickListener(this, intent));
            }
        }
        // Wired for every type, with code 1.
        findViewById(R.id.payment_complete_screen_my_order).setOnClickListener(new PaymentSuccessClickListener(this, 1));
        Handler handler = new Handler(Looper.getMainLooper());
        // The main looper is used so the runnable runs on the UI thread 10 000 ms after creation.
        handler.postDelayed(new FillDetailsRunnable(this), 10000L);
    }
}
