/*
 * Success listener reused across the sharing pipeline, with kind choosing which step finished.
 * Kind 0 reloads mockups and logs the purchase. Kind 1 turns a fetched mockup document into a
 * MockupItem and starts mockup generation from the activity's two card bitmaps. Kind 2 takes an
 * uploaded file's download URL as the song link and uploads the mockup map. Any other kind takes
 * the saved document's id, builds a preview link and requests a short dynamic link, whose result
 * goes to ResultCallback.
 */
package app.sharing;

import android.net.Uri;
import android.widget.Toast;

import app.login.SampleCardLogger;
import model.MockupItem;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;

import java.util.Objects;

/**
 * Success listener for the sharing flow; {@code kind} selects which step finished.
 */
public final class SharingSuccessHandler implements OnSuccessListener {
    public final int kind;
    public final WeddingSharingActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                WeddingSharingActivity weddingSharingActivity = this.activity;
                Objects.requireNonNull(weddingSharingActivity);
                try {
                    weddingSharingActivity.loadMockups();
                    // Any exception here, including one from a null purchaseType, is logged to
                    // Crashlytics instead of reaching the caller.
                    if (weddingSharingActivity.purchaseType.equals("pdf_purchase")) {
                        // The event detail joins price and user id with two dashes: for example,
                        // price 120 and userId "u1" give "120--u1".
                        SampleCardLogger.logEvent("Card PDF purchase done", weddingSharingActivity.price + "--" + weddingSharingActivity.userId, weddingSharingActivity);
                    } else {
                        SampleCardLogger.logEvent("Card Link purchase done", weddingSharingActivity.price + "--" + weddingSharingActivity.userId, weddingSharingActivity);
                    }
                    return;
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(e.toString());
                    return;
                }
            case 1:
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                Objects.requireNonNull(activity);
                // cardBitmaps must hold at least two entries; entries 0 and 1 are passed in that
                // order.
                WeddingMockupList.generateMockupAsync(snapshot.toObject(MockupItem.class), activity.cardBitmaps[0], activity.cardBitmaps[1], activity);
                return;
            case 2:
                UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) obj;
                Objects.requireNonNull(activity);
                StorageReference reference = taskSnapshot.getStorage();
                Objects.requireNonNull(reference);
                Task urlTask = reference.getDownloadUrl();
                // Blocks until the download URL task has completed.
                while (!urlTask.isComplete()) {
                }
                // The finished task's result is the download Uri. Its string becomes the static
                // songLink before uploadMockupMap runs.
                MainActivity.songLink = ((Uri) urlTask.getResult()).toString();
                activity.uploadMockupMap();
                return;
            default:
                DocumentReference documentReference = (DocumentReference) obj;
                Objects.requireNonNull(activity);
                String docId = documentReference.getId();
                Toast.makeText(activity, "Done saving in database", Toast.LENGTH_SHORT).show();
                // The docId is the id of the document just saved. Only link_purchase puts the real
                // user id in the uid parameter; every other purchaseType, the PDF ones included,
                // sends uid=sample.
                Uri previewLink = Uri.parse("https://invites.example/finalPreviewPage/finalPreviewPage.html?docId=" + docId + (activity.purchaseType.equals("link_purchase") ? "&uid=" + activity.userId : "&uid=sample") + "&cardType=gcard");
                // When cardLabels is set, entries 1 and 3 are joined by "weds", so "A" and "B"
                // give "A weds B ". When it is null, the fixed title "Wedding Invitation " is
                // used; both titles keep a trailing space.
                String title = WeddingMainFragment.cardLabels != null ? WeddingMainFragment.cardLabels[1] + " weds " + WeddingMainFragment.cardLabels[3] + " " : "Wedding Invitation ";
                FirebaseDynamicLinks dynamicLinksInstance = FirebaseDynamicLinks.getInstance();
                DynamicLink.Builder builder = dynamicLinksInstance.createDynamicLink();
                builder.setLink(previewLink);
                builder.setDomainUriPrefix("https://invites.example/userCards/");
                // The preview image is the first uploaded image link, so imageLinks must already
                // hold a value at index 0.
                builder.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(title)
                        .setDescription("Your Presence is Awaited")
                        .setImageUrl(Uri.parse(activity.imageLinks.get(0)))
                        .build());
                // Registering with the activity ties the listener to the activity's lifecycle.
                // ResultCallback receives the same title and description used in the social tags.
                builder.buildShortDynamicLink().addOnCompleteListener(activity, new ResultCallback(activity, title, "Your Presence is Awaited"));
                return;
        }
    }

    public SharingSuccessHandler(WeddingSharingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
