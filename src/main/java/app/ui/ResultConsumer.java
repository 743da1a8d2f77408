package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import tasks.OnSuccessListener;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.SharingScreenCard.AddMusic;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.OrdersAdapter;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.UserDataWriter;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.music.ClickHandler;
import app.music.MusicAdapter;
import app.login.WeddingUtils;
import app.wedding.details.WeddingActionClickListener;
import app.wedding.preview.ScalePageTransformer2;
import app.wedding.preview.WeddingPreviewAdapter;

import api.FieldPath;

import disposables.Disposable;

import disposal.DisposableHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import logging.DebugLogger;

import model.Document;
import model.DocumentFieldPath;

import orders.SavedDraft;

import reactive.SingleEmitter;

import remote.FirestoreCallCredentials;

import rpc.CallCredentials;
import rpc.Metadata;

import singles.SingleCreate;

import values.Value;

/**
 * Success listener shared by several screens; {@link #tag} selects which handler runs.
 */
public final class ResultConsumer implements OnSuccessListener {

    public final Object target;
    public final int tag;

    public ResultConsumer(View aboutUsFragment) {
        this.tag = 0;
        this.target = aboutUsFragment;
    }

    /**
     * Dispatches on tag, which only the constructors set. t must be of the type the selected case
     * casts it to, or a ClassCastException is thrown.
     */
    @Override
    public final void accept(Object t) {
        switch (this.tag) {
            case 0: {
                View rootView = (View) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) t;
                DocumentSnapshot.ServerTimestampBehavior behavior = DocumentSnapshot.ServerTimestampBehavior.NONE;
                DocumentFieldPath fieldPath = FieldPath.of("number").internalPath;
                Document document = snapshot.c;
                String number = null;
                Value fieldValue;
                Object value;
                // A missing document and a missing field both leave number null, and the label
                // then reads "Helpline number:- null".
                if (document != null && (fieldValue = document.getField(fieldPath)) != null) {
                    value = new UserDataWriter(snapshot.a, behavior).convertValue(fieldValue);
                } else {
                    value = null;
                }
                if (value != null) {
                    // A value that is not a String, such as a stored number, throws instead of
                    // being converted.
                    if (!String.class.isInstance(value)) {
                        throw new RuntimeException("Field 'number' is not a " + String.class.getName());
                    }
                    number = String.class.cast(value);
                }
                ((TextView) rootView.findViewById(R.id.about_us_raldarix_helpline_number)).setText(
                        "Helpline number:- " + number);
                return;
            }
            case 1: {
                AddMusic addMusic = (AddMusic) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) t;
                // Unchecked cast: each entry is taken as a list of string maps, and the adapter
                // reads the list under key "song".
                addMusic.musicMap = (Map<String, ArrayList<Map<String, String>>>) (Map) snapshot.getData();
                addMusic.recyclerView = (RecyclerView) addMusic.findViewById(R.id.recyclerviewMusicSharing);
                ((ImageView) addMusic.findViewById(R.id.onBackButtonAddMusic)).setOnClickListener(new ClickHandler(addMusic));
                MusicAdapter adapter = addMusic.musicAdapter = new MusicAdapter(addMusic.musicMap.get("song"));
                addMusic.recyclerView.setAdapter(adapter);
                addMusic.musicAdapter.a.b();
                addMusic.loadingView.c();
                addMusic.loadingView.setVisibility(View.GONE);
                return;
            }
            case 2: {
                MyVelviViaOrders orders = (MyVelviViaOrders) this.target;
                QuerySnapshot snapshot = (QuerySnapshot) t;
                // Rows are appended to the existing ordersList, which is not cleared first.
                for (QueryDocumentSnapshot document : snapshot) {
                    Log.i("TAG", document.b.path.lastSegment() + " => " + document.getData());
                    SavedDraft order = document.toObject(SavedDraft.class);
                    orders.ordersList.add(order);
                }
                // The empty-state view is only ever made visible here, never hidden.
                if (orders.ordersList.size() == 0) {
                    orders.findViewById(R.id.wedding_card_my_orders_no_order_yet).setVisibility(View.VISIBLE);
                }
                OrdersAdapter adapter = orders.ordersAdapter = new OrdersAdapter(orders.ordersList, orders, orders);
                orders.ordersRecyclerView.setAdapter(adapter);
                return;
            }
            case 3: {
                WeddingSectionListView listView = (WeddingSectionListView) this.target;
                DocumentSnapshot snapshot = (DocumentSnapshot) t;
                Map map = snapshot.getData();
                LinearLayout layout = (LinearLayout) listView.findViewById(R.id.wedding_bottom_sheet_linear_layout);
                BottomSheetDialog dialog = new BottomSheetDialog(listView, R.style.BottomSheetDialogTheme);
                View view = LayoutInflater.from(listView).inflate(R.layout.wedding_bottom_sheet_layout, layout);
                dialog.setContentView(view);
                view.findViewById(R.id.wedding_bottom_sheet_button).setOnClickListener(new WeddingActionClickListener(listView, map));
                ((TextView) view.findViewById(R.id.wedding_bottom_sheet_title))
                        .setText((CharSequence) map.get("title"));
                ((TextView) view.findViewById(R.id.wedding_bottom_sheet_description))
                        .setText((CharSequence) map.get("description"));
                TextView priceView = (TextView) view.findViewById(R.id.wedding_bottom_sheet_price);
                TextView strikePriceView = (TextView) view.findViewById(R.id.wedding_bottom_sheet_strike_price);
                TextView discountView = (TextView) view.findViewById(R.id.wedding_bottom_sheet_discount);
                String category = (String) map.get("category");
                WeddingUtils.bindPrices(priceView, strikePriceView, discountView, category, listView);
                // 16 is Paint.STRIKE_THRU_FLAG. setPaintFlags replaces the whole flag set, so any
                // other flags on this view are cleared.
                strikePriceView.setPaintFlags(16);
                ViewPager2 pager = (ViewPager2) view.findViewById(R.id.wedding_card_preview_view_pager);
                // Images and texts pair by index on three pages. The second and third pages both
                // use mediumImgBackLink.
                ArrayList<String> imageLinks = new ArrayList<>(Arrays.asList(new String[]{(String) map.get("mediumImgFrontLink"),
                        (String) map.get("mediumImgBackLink"), (String) map.get("mediumImgBackLink")}));
                ArrayList<String> texts = new ArrayList<>(Arrays.asList(new String[]{(String) map.get("text1"),
                        (String) map.get("text2"), (String) map.get("text3")}));
                pager.setAdapter(new WeddingPreviewAdapter(imageLinks, texts, listView));
                // With clipping off, neighbouring pages show beside the current one. An offscreen
                // limit of 3 keeps all three pages laid out.
                pager.setClipToPadding(false);
                pager.setClipChildren(false);
                pager.setOffscreenPageLimit(3);
                pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                CompositePageTransformer transformer = new CompositePageTransformer();
                // CompositePageTransformer runs transformers in the order added, so the 40 px
                // margin is applied before scaling.
                transformer.a.add(new MarginPageTransformer(40));
                transformer.a.add(ScalePageTransformer2.INSTANCE);
                pager.setPageTransformer(transformer);
                ((DotsIndicator) view.findViewById(R.id.dots_indicator_wedding_preview_sheet))
                        .setViewPager2(pager);
                dialog.show();
                // Analytics are logged after the sheet is shown, with the same category used for
                // the prices.
                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                listView.analytics.a("muslim_wedding_card_big_view", bundle);
                listView.logCategoryView(category, 1);
                return;
            }
            case 4: {
                CallCredentials.MetadataApplier applier = (CallCredentials.MetadataApplier) this.target;
                String token = (String) t;
                Metadata.Key<String> authorizationKey = FirestoreCallCredentials.AUTHORIZATION_HEADER;
                DebugLogger.log(1, "FirestoreCallCredentials", "Successfully fetched token.");
                Metadata metadata = new Metadata();
                // A null token still applies empty metadata, so the call goes ahead without an
                // authorization header instead of failing.
                if (token != null) {
                    metadata.put(FirestoreCallCredentials.AUTHORIZATION_HEADER, "Bearer " + token);
                }
                applier.apply(metadata);
                return;
            }
            case 5: {
                SingleCreate.Emitter emitter = (SingleCreate.Emitter) this.target;
                // Emits at most once. The atomic swap to DISPOSED means a second call or a
                // concurrent dispose sees DISPOSED and skips delivery.
                if (emitter.get() != DisposableHelper.DISPOSED) {
                    DisposableHelper disposed = DisposableHelper.DISPOSED;
                    Disposable previous = (Disposable) emitter.getAndSet(disposed);
                    if (previous != disposed) {
                        try {
                            // Null is reported downstream as an error, never as a success value.
                            if (t == null) {
                                emitter.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                            } else {
                                emitter.downstream.onSuccess(t);
                            }
                        } finally {
                            // The previous resource is disposed even if the downstream callback
                            // throws.
                            if (previous != null) {
                                previous.dispose();
                            }
                        }
                    }
                }
                emitter.complete();
                return;
            }
            default:
                // Tag 6 lands here, so t must be a Boolean.
                RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) t);
                return;
        }
    }

    public ResultConsumer(WeddingSectionListView weddingSectionListView) {
        this.tag = 3;
        this.target = weddingSectionListView;
    }

    public ResultConsumer(AddMusic addMusic) {
        this.tag = 1;
        this.target = addMusic;
    }

    public ResultConsumer(MyVelviViaOrders sourceFragment) {
        this.tag = 2;
        this.target = sourceFragment;
    }

    public ResultConsumer(RemoteConfigManager remoteConfigManager) {
        this.tag = 6;
        this.target = remoteConfigManager;
    }

    public ResultConsumer(SingleEmitter emitter) {
        this.tag = 5;
        this.target = emitter;
    }

    public ResultConsumer(CallCredentials.MetadataApplier applier) {
        this.tag = 4;
        this.target = applier;
    }
}
