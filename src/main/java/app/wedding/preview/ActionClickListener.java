/*
 * One click listener class stands in for four actions: the constructor used fixes kind and what
 * target, payload and extra hold, and onClick casts them back by kind. Kind 0 opens the details
 * form for a card, kind 1 sets a preview screen's pages and closes its dialog, kind 2 signs in
 * with a typed OTP, and kind 3 sends feedback.
 */
package app.wedding.preview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import app.login.AuthHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {
	/**
	 * Kinds 0 to 2 have their own case; 3, set by the feedback constructor, falls to default.
	 */
	public final int          kind;
	public final Object       target;
	public final Object       payload;
	public final Object extra;

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				final WeddingMainFragment receiver = (WeddingMainFragment) this.target;
				final Map<String, Object> map      = (Map) this.payload;
				final String category = (String) this.extra;
				Intent intent = new Intent(receiver.context, WeddingFillDetailsActivity.class);
				intent.putExtra("docId", receiver.selectedCardId);
				// The map goes in as a Serializable extra through the HashMap cast, so the map
				// given to the constructor must be a HashMap.
				intent.putExtra("hashMap", (HashMap) map);
				// Rated with 2 here, next to the try event logged below; the bottom sheet that
				// builds this listener rates the same card with 1.
				receiver.rateCard(category, 2);
				Bundle bundle = new Bundle();
				bundle.putString("docId", receiver.selectedCardId);
				bundle.putString("category", category);
				receiver.firebaseAnalytics.logEvent("muslim_wedding_card_try", bundle);
				receiver.startActivity(intent);
				return;
			}
			case 1: {
				final WeddingPreviewScreen receiver = (WeddingPreviewScreen) this.target;
				final ArrayList pages               = (ArrayList) this.payload;
				final AlertDialog dialog            = (AlertDialog) this.extra;
				receiver.pages = pages;
				dialog.dismiss();
				return;
			}
			case 2: {
				final AuthHelper receiver = (AuthHelper) this.target;
				final EditText otpField     = (EditText) this.payload;
				final Activity activity = (Activity) this.extra;
				String otp = otpField.getText().toString().trim();
				// Length is checked after trimming, so " 123456 " passes, while "12345" shows the
				// field error without calling Firebase.
				if (otp.length() != 6) {
					otpField.setError("Valid OTP is required");
					return;
				}
				try {
					receiver.signInWithCredential(PhoneAuthProvider.getCredential(receiver.verificationId, otp));
				} catch (final Exception exc) {
					Toast.makeText(activity, "Enter a valid OTP", Toast.LENGTH_SHORT).show();
					return;
				}
				return;
			}
			default: {
				final EditText feedbackField = (EditText) this.target;
				final Dialog dialog                    = (Dialog) this.payload;
				final Context context                  = (Context) this.extra;
				String feedback = feedbackField.getText().toString();
				// Any non-empty text, even spaces only, is saved; an empty field just closes the
				// dialog with a different message.
				if (feedback.length() > 0) {
					FirebaseFirestore db = FirebaseFirestore.getInstance();
					FirebaseAuth auth = FirebaseAuth.getInstance();
					HashMap<String, String> data = new HashMap<>();
					data.put("feedback", feedback);
					FirebaseUser user = auth.getCurrentUser();
					if (user != null) {
						data.put("uid", user.getUid());
					}
					db.collection("feedback").document().set(data);
					dialog.dismiss();
					Toast.makeText(context, "Thanks for your Feedback", Toast.LENGTH_SHORT).show();
				} else {
					dialog.dismiss();
					Toast.makeText(context, "Thanks for your support", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public ActionClickListener(EditText field, Dialog dialog, Context context) {
		this.kind = 3;
		this.target = field;
		this.payload = dialog;
		this.extra = context;
	}

	public ActionClickListener(WeddingMainFragment fragment, Map<String, Object> dataMap, String category) {
		this.kind = 0;
		this.target = fragment;
		this.payload = dataMap;
		this.extra = category;
	}

	public ActionClickListener(WeddingPreviewScreen screen, ArrayList<String> pages, AlertDialog dialog) {
		this.kind = 1;
		this.target = screen;
		this.payload = pages;
		this.extra = dialog;
	}

	public ActionClickListener(AuthHelper authHelper, EditText otpField, Activity activity) {
		this.kind = 2;
		this.target = authHelper;
		this.payload = otpField;
		this.extra = activity;
	}
}
