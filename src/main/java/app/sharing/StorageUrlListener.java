package app.sharing;

import android.graphics.Bitmap;

import c7.k_2;
import c7.x_2;

import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import ic.o_2;

import java.util.Objects;

/**
 * After an upload succeeds, requests the download URL of the uploaded file.
 */
public final class StorageUrlListener implements c7.f_2 {
    public final WeddingSharingActivity activity;
    public final ic.h_2 reference;
    public final int index;

    @Override
    public final void a(Object obj) {
        WeddingSharingActivity weddingSharingActivity = this.activity;
        ic.h_2 storageReference = this.reference;
        int i = this.index;
        com.google.firebase.storage.d_2.b_2 snapshot = (com.google.firebase.storage.d_2.b_2) obj;
        Bitmap bitmap = WeddingSharingActivity.mockupBitmap;
        Objects.requireNonNull(weddingSharingActivity);
        Objects.requireNonNull(storageReference);
        c7.j_2 completionSource = new c7.j_2<>();
        o_2 scheduler = o_2.a;
        o_2.c.execute(new ic.d_2(storageReference, completionSource));
        x_2 urlTask = completionSource.a;
        urlTask.i(k_2.a, new UriResultListener(weddingSharingActivity, i));
    }

    public StorageUrlListener(WeddingSharingActivity weddingSharingActivity, ic.h_2 reference, int i) {
        this.activity = weddingSharingActivity;
        this.reference = reference;
        this.index = i;
    }
}
