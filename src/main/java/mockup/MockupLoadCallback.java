/*
 * Runs on each Firestore document fetch for the mockup list and chains the next fetch. The list's
 * mockups, mockupBitmaps and adapter are shared with MockupComposeTask, which appends the rows and
 * calls loadMockup again.
 */
package mockup;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupAdapter;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;

import java.util.Map;

import model.MockupItem;

/**
 * Loads the mockup list one document at a time: count 0 is the "price" document, which sets up
 * the rows; count n is mockup document n, whose mockup is made and added as the next row before
 * document n + 1 is asked for (MockupComposeTask). The first number with no document ends the list.
 */
public final class MockupLoadCallback implements OnSuccessListener<DocumentSnapshot> {
    public final WeddingMockupList list;
    public final int count;

    public MockupLoadCallback(WeddingMockupList list, int count) {
        this.list = list;
        this.count = count;
    }

    @Override
    public final void onSuccess(DocumentSnapshot snapshot) {
        WeddingMockupList list = this.list;
        if (count == 0) {
            list.priceMap = (Map) snapshot.getData();
            // The adapter gets the price and defPrice values and the same mockupBitmaps list that
            // MockupComposeTask appends to, so each new bitmap appears as a row.
            list.mockupAdapter = new WeddingMockupAdapter(list, list.priceMap.get("price"), list.priceMap.get("defPrice"), list.mockupBitmaps);
            list.mockupRecycler = list.findViewById(R.id.wedding_mockup_recycler_view);
            list.mockupRecycler.setLayoutManager(new LinearLayoutManager(list));
            list.mockupRecycler.setAdapter(list.mockupAdapter);
            // Mockup documents are numbered from 1
            loadMockup(list, 1);
        } else if (snapshot.exists()) {
            MockupItem item = snapshot.toObject(MockupItem.class);
            // Added before the mockup is made, so that MockupComposeTask later finds this object
            // in mockups and treats it as a row.
            list.mockups.add(item);
            WeddingMockupList.generateMockupAsync(item, list.card1Bitmap, list.card2Bitmap, list);
        } else {
            // The loader is hidden only when a number has no document, which ends the chain.
            list.loadingAnimation.setVisibility(View.GONE);
        }
    }

    public static void loadMockup(WeddingMockupList list, int number) {
        // The path is weddingcards/extras/mockups/{number}, with the number as its decimal string;
        // for example, 3 becomes "3".
        FirebaseFirestore.getInstance().collection("weddingcards").document("extras").collection("mockups")
                .document(String.valueOf(number)).get().addOnSuccessListener(new MockupLoadCallback(list, number));
    }
}
