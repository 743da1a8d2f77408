package app.wedding.preview;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A single success listener. Type is set by the constructor and decides how target and both args
 * are cast.
 */
public final class ResultCallback implements OnSuccessListener {

    public final int type;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                {
                    WeddingSectionListView navActivity = (WeddingSectionListView) this.target;
                    String oldTab = (String) this.firstArg;
                    String nonSwipe = (String) this.secondArg;
                    com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) result;
                    int i = WeddingSectionListView.START_INDEX;
                    Objects.requireNonNull(navActivity);
                    Map<String, Object> map = documentSnapshot.getData();
                    Log.i("devuser", map.toString());
                    // Entries are keyed "1", "2", ... and each holds four strings.
                    for (int i2 = 1; i2 <= map.size(); i2++) {
                        // Keys must run from "1" to map.size() with no gap, or list is null and
                        // get throws. Each list needs four items: image URL, category card id,
                        // price, card id.
                        List list = (List) map.get(String.valueOf(i2));
                        navActivity.imageUrls.add((String) list.get(0));
                        navActivity.categoryCardIds.add((String) list.get(1));
                        navActivity.prices.add((String) list.get(2));
                        navActivity.cardIds.add((String) list.get(3));
                        // Runs once for every entry added, not once per batch.
                        navActivity.adapter.notifyDataSetChanged();
                    }
                    // Only the "second" load turns paging back on. A "first" load chains a
                    // "second" load with the same nonSwipe, so paging stays off until both
                    // succeed.
                    if (oldTab.equals("second")) {
                        navActivity.canLoadMore = Boolean.TRUE;
                    }
                    if (oldTab.equals("first")) {
                        navActivity.loadCategoryPage("second", nonSwipe);
                        return;
                    }
                    return;
                }
        }
    }

    public ResultCallback(WeddingSectionListView weddingSectionListView, String oldTab, String nonSwipe) {
        this.type = 0;
        this.target = weddingSectionListView;
        this.firstArg = oldTab;
        this.secondArg = nonSwipe;
    }
}
