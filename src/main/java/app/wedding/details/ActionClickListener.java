/*
 * Handles clicks for two unrelated actions in one class. The constructor used sets kind, and the
 * generic fields hold differently typed objects for each kind. Kind 0 copies an event-edit
 * dialog's three text fields into the adapter's parallel lists at one row, refreshes the list and
 * closes the dialog. Kind 1 reads a typed purchase type, starts a link or PDF purchase on the
 * sharing activity, logs an analytics event and writes the map, with the wallet balance added, to
 * the user's B2B Firestore document.
 */
package app.wedding.details;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.sharing.PartnerLoginSuccessListener;
import app.user.UserProfile;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 from the event-edit constructor and 1 from the purchase
     * constructor.
     */
    public final int kind;
    public final Object target;
    /**
     * A row index for kind 0, but the current wallet balance for kind 1.
     */
    public final int position;
    public final Object field;
    public final Object values;
    public final Object store;
    public final Object extra;

    public ActionClickListener(EventAdapter baseAdapter, int position, TextInputEditText nameField, TextInputEditText dateField, TextInputEditText addressField, AlertDialog alertDialog) {
        kind = 0;
        target = baseAdapter;
        this.position = position;
        field = nameField;
        values = dateField;
        store = addressField;
        extra = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0: {
                EventAdapter adapter = (EventAdapter) target;
                TextInputEditText nameField = (TextInputEditText) field;
                TextInputEditText dateField = (TextInputEditText) values;
                TextInputEditText addressField = (TextInputEditText) store;
                AlertDialog dialog = (AlertDialog) extra;
                // The three lists are parallel, so all three are set at the same index to keep one
                // event's name, date and venue together; an index outside their size makes set
                // throw.
                adapter.eventNames.set(position, nameField.getText().toString());
                adapter.dateTimes.set(position, dateField.getText().toString());
                adapter.venues.set(position, addressField.getText().toString());
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                break;
            }
            case 1: {
                PartnerLoginSuccessListener listener = (PartnerLoginSuccessListener) target;
                EditText typeField = (EditText) field;
                Map map = (Map) values;
                FirebaseFirestore firestore = (FirebaseFirestore) store;
                UserProfile profile = (UserProfile) extra;
                // A negative balance skips the whole purchase and shows no message.
                if (position >= 0) {
                    String type = typeField.getText().toString();
                    // The match is exact and case-sensitive, so "Link" or "link " falls through to
                    // the spelling toast.
                    if (type.equals("link")) {
                        WeddingSharingActivity activity = listener.activity;
                        activity.purchaseType = "link_purchase";
                        activity.processLinkPurchase(activity.shareData);
                        Bundle bundle = new Bundle();
                        listener.activity.analytics.logEvent("b2b_wedding_link_purchase_done", bundle);
                        // The balance is stored as text, so 250 becomes "250"; set without merge
                        // options replaces the whole document with the map's entries.
                        map.put("Wallet Balance", "" + position);
                        firestore.collection("B2B").document(profile.getUid()).set(map);
                    } else if (type.equals("pdf")) {
                        WeddingSharingActivity activity = listener.activity;
                        activity.purchaseType = "pdf_purchase";
                        activity.processPdfPurchase(activity.shareData);
                        Bundle bundle = new Bundle();
                        listener.activity.analytics.logEvent("b2b_wedding_link_purchase_done", bundle);
                        map.put("Wallet Balance", "" + position);
                        firestore.collection("B2B").document(profile.getUid()).set(map);
                    } else {
                        Toast.makeText(listener.activity, "Spelling mistake in link or pdf", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds the purchase handler; the balance is kept in position and checked on click.
     */
    public ActionClickListener(PartnerLoginSuccessListener context, int currentWalletBalance, EditText type, Map map, FirebaseFirestore firestore, UserProfile profile) {
        kind = 1;
        target = context;
        position = currentWalletBalance;
        field = type;
        values = map;
        store = firestore;
        extra = profile;
    }
}
