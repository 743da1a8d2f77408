/*
 * Handles successful Firestore document reads for the wedding main fragment, with type choosing
 * the step. Type 1 stores the price fields in SharedPreferences and then requests the card list,
 * which is delivered on the main thread to a type 2 callback that appends each card to the
 * fragment's lists and adapter. Type 0 takes a single card document and shows it in a bottom sheet
 * with a paged preview, a try button and price labels. Every step reads or changes the host
 * fragment's fields directly.
 */
package app.wedding.preview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.login.WeddingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DetailsLoadCallback implements OnSuccessListener {
	public final WeddingMainFragment host;
	/**
	 * 0 builds the bottom sheet, 1 saves prices and chains the list load, and any other value,
	 * such as 2, reads the card list.
	 */
	public final int                 type;

	@Override
	public final void onSuccess(Object result) {
		switch (type) {
			case 0: {
				final DocumentSnapshot doc             = (DocumentSnapshot) result;
				final WeddingMainFragment fragment     = host;
				// Unlike type 1, there is no exists() check, so the card document must exist for
				// the field reads below.
				Map data        = doc.getData();
				WeddingMainFragment fr   = fragment;
				BottomSheetDialog dialog = new BottomSheetDialog(fr.context, R.style.BottomSheetDialogTheme);
				View sheetLayout = LayoutInflater.from(fr.context).inflate(R.layout.wedding_bottom_sheet_layout, fr.bottomSheetContainer);
				dialog.setContentView(sheetLayout);
				String category = (String) data.get("category");
				// The try button gets a kind 0 ActionClickListener carrying this same data map and
				// category.
				sheetLayout.findViewById(R.id.wedding_bottom_sheet_button).setOnClickListener(new ActionClickListener(fragment, data, category));
				((TextView) sheetLayout.findViewById(R.id.wedding_bottom_sheet_title)).setText((CharSequence) data.get("title"));
				((TextView) sheetLayout.findViewById(R.id.wedding_bottom_sheet_description)).setText((CharSequence) data.get("description"));
				TextView priceView        = (TextView) sheetLayout.findViewById(R.id.wedding_bottom_sheet_price);
				TextView strikePriceView        = (TextView) sheetLayout.findViewById(R.id.wedding_bottom_sheet_strike_price);
				TextView discountView        = (TextView) sheetLayout.findViewById(R.id.wedding_bottom_sheet_discount);
				WeddingUtils.setPriceAndDiscount(priceView, strikePriceView, discountView, category, fr.context);
				// setPaintFlags replaces the whole flag value, so the view's other paint flags are
				// cleared.
				strikePriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				ViewPager2 pager = (ViewPager2) sheetLayout.findViewById(R.id.wedding_card_preview_view_pager);
				// Three pages are shown, each paired by index with the text spec at the same
				// position in the list below.
				ArrayList<String> urls   = new ArrayList<>(Arrays.asList(
						(String) data.get("mediumImgFrontLink"),
						(String) data.get("mediumImgBackLink"),
						(String) data.get("mediumImgBackLink")));
				ArrayList<String> textSpecs = new ArrayList<>(Arrays.asList(
						(String) data.get("text1"),
						(String) data.get("text2"),
						(String) data.get("text3")));
				pager.setAdapter(new WeddingPreviewAdapter(urls, textSpecs, fragment.context));
				pager.setClipToPadding(false);
				pager.setClipChildren(false);
				// Keeping up to three pages attached on each side, with clipping off, lets
				// neighbouring pages show beside the current one.
				pager.setOffscreenPageLimit(3);
				// The first child of a ViewPager2 is its RecyclerView, and overscroll is
				// View.OVER_SCROLL_NEVER, which removes the edge glow.
				pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
				CompositePageTransformer transformers = new CompositePageTransformer();
				// 40 is the gap in pixels between pages, combined with the vertical scaling of
				// SwitchingPageTransformer.DEFAULT.
				MarginPageTransformer marginTransf = new MarginPageTransformer(40);
				transformers.addTransformer(marginTransf);
				SwitchingPageTransformer defaultTransf = SwitchingPageTransformer.DEFAULT;
				transformers.addTransformer(defaultTransf);
				pager.setPageTransformer(transformers);
				((DotsIndicator) sheetLayout.findViewById(R.id.dots_indicator_wedding_preview_sheet)).setViewPager2(pager);
				dialog.show();
				Bundle bundle = new Bundle();
				bundle.putString("category", category);
				fragment.firebaseAnalytics.logEvent("muslim_wedding_card_big_view", bundle);
				// The rating of 1 is recorded when the sheet opens, after the analytics event.
				fragment.rateCard(category, 1);
				return;
			}
			case 1: {
				final DocumentSnapshot doc             = (DocumentSnapshot) result;
				final WeddingMainFragment fragment     = host;
				Map data        = doc.exists() ? doc.getData() : new HashMap();
				// A missing price document counts as one with no fields.
				// Absent fields store null, which SharedPreferences treats as removing that key.
				// apply() writes asynchronously.
				SharedPreferences pref        = fragment.context.getSharedPreferences("VelviViaPrices", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putString("royalPrice", (String) data.get("royalPrice"));
				edit.putString("royalStrikePrice", (String) data.get("royalStrikePrice"));
				edit.putString("premiumPrice", (String) data.get("premiumPrice"));
				edit.putString("premiumStrikePrice", (String) data.get("premiumStrikePrice"));
				edit.putString("normalPrice", (String) data.get("normalPrice"));
				edit.putString("normalStrikePrice", (String) data.get("normalStrikePrice"));
				edit.apply();
				// The card list is requested only after the prices are saved, so each type 1
				// success starts exactly one list load.
				Task<DocumentSnapshot> document = FirebaseFirestore.getInstance().collection("muslimweddingcards").document("allcards").collection("cards").document("first").get();
				DetailsLoadCallback callback = new DetailsLoadCallback(fragment, 2);
				// MAIN_THREAD makes the type 2 callback run on the UI thread, where it updates the
				// adapter.
				document.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
				return;
			}
			default: {
				final DocumentSnapshot doc             = (DocumentSnapshot) result;
				final WeddingMainFragment fragment     = host;
				Map data        = doc.getData();
				WeddingMainFragment fr   = fragment;
				int count             = 1;
				// Keys must run from "1" up to the map size with no gaps: a map with keys "1", "2"
				// and "3" has size 3 and reads exactly those three, and any other key shape would
				// look up a missing entry.
				while (count <= data.size()) {
					List entry = (List) data.get(String.valueOf(count));
					// Each list needs at least four entries: image url, card id, price and textProperties,
					// in that order.
					fr.imageUrls.add((String) entry.get(0));
					fr.cardIds.add((String) entry.get(1));
					fr.cardPrices.add((String) entry.get(2));
					fr.textProperties.add((String) entry.get(3));
					// The adapter is notified after every card, so three cards give three
					// notifications.
					fr.adapter.notifyDataSetChanged();
					count += 1;
				}
			}
		}
	}

	public DetailsLoadCallback(WeddingMainFragment host, int type) {
		this.type = type;
		this.host = host;
	}
}
