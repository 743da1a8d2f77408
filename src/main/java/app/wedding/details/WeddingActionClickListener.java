/*
 * Runs one of six different click actions, chosen by the kind that the building constructor sets.
 * owner and argument are cast back to that constructor's types. The actions open an event date
 * picker, share a bought card as an image or as text, or apply an extra ten percent discount on
 * the sharing screen. They can also open a saved draft in preview, start the details form for a
 * chosen card while logging the choice, or switch from an auth dialog to the phone dialog. The
 * kinds share no state; each reads and writes fields of its own owner.
 */
package app.wedding.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.VelviViaPaymentSuccessActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.login.AuthHelper;
import app.login.WeddingUtils;
import app.sharing.DelayedAction;
import app.sharing.SharingClickListener;
import model.SavedDraft;

// Click listener shared by several screens; kind selects which action runs.
public final class WeddingActionClickListener implements View.OnClickListener
{
    public final Object owner;
    public final Object argument;
    /**
     * Runs from 0 to 5 in the order of the constructors below, and 5 goes to the default branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                final var adapter = ((EventAdapter) this.owner);
                final var editText = ((TextInputEditText) this.argument);
                Objects.requireNonNull(adapter);

                // The picker starts at the date the adapter stored when it was built. The chosen
                // date is handled by DateFieldListener, which gets the adapter and the field.
                new DatePickerDialog(
                        adapter.context,
                        new DateFieldListener(adapter, editText),
                        adapter.year,
                        adapter.month,
                        adapter.day)
                        .show();
                break;

            case 1:
                final var activity = ((VelviViaPaymentSuccessActivity) this.owner);
                final var intent = ((Intent) this.argument);
                Objects.requireNonNull(activity);

                final var link = intent.getStringExtra("link");
                final var fileName = intent.getStringExtra("fileName");

                // A non-null static mockupBitmap chooses image sharing. The shared image comes
                // from the "uri" extra, not from the bitmap itself.
                if (WeddingSharingActivity.mockupBitmap != null)
                {
                    // The parsed Uri is stored on the activity as well as passed to shareFile.
                    activity.shareUri = Uri.parse(intent.getStringExtra("uri"));
                    WeddingUtils.shareFile(activity, activity.shareUri, "image/*");
                }

                else
                {
                    final var shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The shared text puts fileName, a fixed invitation line and link on three
                    // lines.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, fileName + "\n" + "Your Presence is Awaited" + "\n" + link);
                    shareIntent.setType("text/plain");
                    activity.startActivity(shareIntent);
                }

                break;

            case 2:
                final var sharingActivity = ((WeddingSharingActivity)this.owner);
                final var discountView = ((TextView) this.argument);
                Objects.requireNonNull(sharingActivity);

                // Lowercasing with Locale.ROOT gives the same result on any device locale, so
                // "Apply" and "APPLY" both match. Any other text does nothing.
                switch (discountView.getText().toString().toLowerCase(Locale.ROOT))
                {
                    case "apply":
                        final var dialogView = LayoutInflater.from(sharingActivity).inflate(
                                R.layout.extra_10_discount_ui,
                                null
                        );

                        // The dialog is stored on the activity rather than in a local, so it can
                        // still be reached after this call returns.
                        sharingActivity.progressDialog = new AlertDialog.Builder(sharingActivity).create();
                        sharingActivity.progressDialog.setView(dialogView);
                        sharingActivity.progressDialog.show();

                        final var button = dialogView.findViewById(R.id.extra_10_discount_button);
                        button.setOnClickListener(new SharingClickListener(sharingActivity, 7));

                        final var handler = new Handler();
                        // After 10000 ms, that is 10 seconds, a kind 1 DelayedAction runs through
                        // this Handler.
                        handler.postDelayed(new DelayedAction(sharingActivity, 1), 10000);

                        // Ten percent off, cut to an int: 499 becomes 449.1 and is stored as 449.
                        // The cut applies to whatever the current price is.
                        sharingActivity.price = (int) (sharingActivity.price * .9);
                        sharingActivity.pdfPurchaseView.setText("Purchase now at " + sharingActivity.price);
                        sharingActivity.linkPurchaseView.setText("Purchase now at " + sharingActivity.price);
                        // The label shows the activity's discountPercent plus the extra 10%, for
                        // example 20 gives "20% + 10% Off".
                        sharingActivity.discountView.setText(sharingActivity.discountPercent + "% + 10% Off");

                        // Once the label reads "Applied", a second tap goes to the "applied"
                        // branch below instead of cutting the price again.
                        discountView.setText("Applied");

                        break;

                    case "applied":
                        Toast.makeText(sharingActivity, "Already Applied", Toast.LENGTH_SHORT).show();

                        break;
                }

                break;

            case 3:
                final var fragment = ((WeddingMainFragment)this.owner);
                final var data = ((SavedDraft) this.argument);
                Objects.requireNonNull(fragment);

                final var previewIntent = new Intent(fragment.context, WeddingPreviewScreen.class);
                // The preview receives the draft under "data", with isDraft set to true.
                previewIntent.putExtra("data", data);
                previewIntent.putExtra("isDraft", true);

                fragment.startActivity(previewIntent);

                break;

            case 4:
                final var listView = ((WeddingSectionListView) this.owner);
                final var hashMap = ((Map<String, String>) this.argument);
                Objects.requireNonNull(listView);

                final var weddingFormIntent = new Intent(listView, WeddingFillDetailsActivity.class);
                weddingFormIntent.putExtra("docId", listView.selectedCardId);
                // The cast requires the map passed in to really be a HashMap; any other Map type
                // throws ClassCastException here.
                weddingFormIntent.putExtra("hashMap", (HashMap<String, String>) hashMap);

                // The card is rated with 2 and the analytics event is logged before the form
                // activity starts.
                listView.rateCard(listView.category, 2);

                final var bundle = new Bundle();
                bundle.putString("docId", listView.selectedCardId);
                bundle.putString("category", listView.category);
                // Records the selected card id and its category under the event
                // "muslim_wedding_card_try".
                listView.firebaseAnalytics.logEvent("muslim_wedding_card_try", bundle);

                listView.startActivity(weddingFormIntent);

                break;

            default:
                ((AuthHelper) this.owner).dialog.dismiss();
                ((AuthHelper) this.owner).showPhoneDialog(((Activity) this.argument));

                break;
        }
    }

    /**
     * Private, so the kind can only be set together with matching types through the typed
     * constructors.
     */
    private WeddingActionClickListener(
            Object owner,
            Object argument,
            int kind)
    {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    public WeddingActionClickListener(
            EventAdapter adapter,
            TextInputEditText editText)
    {
        this(
                adapter,
                editText,
                0
        );
    }

    public WeddingActionClickListener(
            VelviViaPaymentSuccessActivity activity,
            Intent intent)
    {
        this(
                activity,
                intent,
                1
        );
    }

    public WeddingActionClickListener(
            WeddingSharingActivity sharingActivity,
            TextView discountView)
    {
        this(
                sharingActivity,
                discountView,
                2
        );
    }

    public WeddingActionClickListener(
            WeddingMainFragment fragment,
            SavedDraft data)
    {
        this(
                fragment,
                data,
                3
        );
    }

    public WeddingActionClickListener(
            WeddingSectionListView listView,
            Map<String, String> hashMap)
    {
        this(
                listView,
                hashMap,
                4
        );
    }

    public WeddingActionClickListener(
            AuthHelper auth,
            Activity activity)
    {
        this(
                auth,
                activity,
                5
        );
    }
}
