package app.wedding.preview;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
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
                    WeddingSectionListView listView = (WeddingSectionListView) this.target;
                    String page = (String) this.firstArg;
                    String category = (String) this.secondArg;
                    DocumentSnapshot documentSnapshot = (DocumentSnapshot) result;
                    Objects.requireNonNull(listView);
                    Map<String, Object> map = documentSnapshot.getData();
                    Log.i("devuser", map.toString());
                    // Entries are keyed "1", "2", ... and each holds four strings.
                    for (int index = 1; index <= map.size(); index++) {
                        // Keys must run from "1" to map.size() with no gap, or list is null and
                        // get throws. Each list needs four items: image URL, category card id,
                        // price, card id.
                        List list = (List) map.get(String.valueOf(index));
                        listView.imageUrls.add((String) list.get(0));
                        listView.cardIds.add((String) list.get(1));
                        listView.prices.add((String) list.get(2));
                        listView.textProperties.add((String) list.get(3));
                        // Runs once for every entry added, not once per batch.
                        listView.adapter.notifyDataSetChanged();
                    }
                    // Only the "second" load turns paging back on. A "first" load chains a
                    // "second" load with the same category, so paging stays off until both
                    // succeed.
                    if (page.equals("second")) {
                        listView.canLoadMore = Boolean.TRUE;
                    }
                    if (page.equals("first")) {
                        listView.loadCategoryPage("second", category);
                        return;
                    }
                    return;
                }
        }
    }

    public ResultCallback(WeddingSectionListView weddingSectionListView, String page, String category) {
        this.type = 0;
        this.target = weddingSectionListView;
        this.firstArg = page;
        this.secondArg = category;
    }
}
