package app.sharing;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.login.SampleCardLogger;
import model.MockupItem;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;

import java.util.Objects;

import r3.p_2;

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
                    if (weddingSharingActivity.purchaseType.equals("pdf_purchase")) {
                        SampleCardLogger.logEvent("Card PDF purchase done", weddingSharingActivity.price + "--" + weddingSharingActivity.userId, weddingSharingActivity);
                    } else {
                        SampleCardLogger.logEvent("Card Link purchase done", weddingSharingActivity.price + "--" + weddingSharingActivity.userId, weddingSharingActivity);
                    }
                    return;
                } catch (Exception e) {
                    k9.e_2.a().b(e.toString());
                    return;
                }
            case 1:
                DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                Objects.requireNonNull(activity);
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
                MainActivity.songLink = ((Uri) urlTask.getResult()).toString();
                activity.uploadMockupMap();
                return;
            default:
                DocumentReference documentReference = (DocumentReference) obj;
                Objects.requireNonNull(activity);
                String docId = documentReference.getId();
                Toast.makeText(activity, "Done saving in database", Toast.LENGTH_SHORT).show();
                Uri previewLink = Uri.parse("https://invites.example/finalPreviewPage/finalPreviewPage.html?docId=" + docId + (activity.purchaseType.equals("link_purchase") ? "&uid=" + activity.userId : "&uid=sample") + "&cardType=gcard");
                String title = WeddingMainFragment.cardLabels != null ? WeddingMainFragment.cardLabels[1] + " weds " + WeddingMainFragment.cardLabels[3] + " " : "Wedding Invitation ";
                Class<ba.a_2> cls = ba.a_2.class;
                ba.a_2 dynamicLinksInstance;
                synchronized (cls) {
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    synchronized (cls) {
                        firebaseApp.checkNotDeleted();
                        dynamicLinksInstance = firebaseApp.get(cls);
                    }
                }
                p_2 builder = dynamicLinksInstance.a();
                ((Bundle) builder.p).putParcelable("link", previewLink);
                Bundle bundle = (Bundle) builder.o;
                bundle.putString("domainUriPrefix", "https://invites.example/userCards/");
                if ("https://invites.example/userCards/".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || "https://invites.example/userCards/".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                    bundle.putString("domain", "https://invites.example/userCards/".replace("https://", ""));
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("st", title);
                bundle2.putString("sd", "Your Presence is Awaited");
                bundle2.putParcelable("si", Uri.parse(activity.imageLinks.get(0)));
                ((Bundle) builder.p).putAll(bundle2);
                builder.K();
                com.google.firebase.dynamiclinks.internal.b_2 dynamicLinks = (com.google.firebase.dynamiclinks.internal.b_2) builder.n;
                Bundle bundle3 = (Bundle) builder.o;
                Objects.requireNonNull(dynamicLinks);
                Uri uri = (Uri) bundle3.getParcelable("dynamicLink");
                if (TextUtils.isEmpty(bundle3.getString("domainUriPrefix")) && uri == null) {
                    throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
                } else {
                    dynamicLinks.a.d(1, new com.google.firebase.dynamiclinks.internal.b_2.c_2(bundle3)).addOnCompleteListener(activity, new ResultCallback(activity, title, "Your Presence is Awaited"));
                }
                return;
        }
    }

    public SharingSuccessHandler(WeddingSharingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
