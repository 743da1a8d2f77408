package app.sharing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.login.AuthHelper;

import com.facebook.CallbackManager;
import com.raldarix.muslimweddinginvitation.SharingScreenCard.AddMusic;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import java.util.Objects;

/**
 * Click handler for the sharing screen buttons; {@code action} selects which button it serves.
 */
public final class SharingClickListener implements View.OnClickListener {
    public final int action;
    public final WeddingSharingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WeddingSharingActivity weddingSharingActivity = this.activity;
                Bitmap bitmap = WeddingSharingActivity.mockupBitmap;
                Objects.requireNonNull(weddingSharingActivity);
                weddingSharingActivity.startActivity(new Intent(weddingSharingActivity, AddMusic.class).putExtra("category", "anniversary"));
                return;
            case 1:
                WeddingSharingActivity weddingSharingActivity2 = this.activity;
                weddingSharingActivity2.purchaseType = "pdf_sample";
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    weddingSharingActivity2.showLoginOrProceed();
                    return;
                } else {
                    weddingSharingActivity2.requestStoragePermission("android.permission.WRITE_EXTERNAL_STORAGE", 101);
                    return;
                }
            case 2:
                WeddingSharingActivity weddingSharingActivity3 = this.activity;
                weddingSharingActivity3.purchaseType = "pdf_purchase";
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    weddingSharingActivity3.showLoginOrProceed();
                    return;
                } else {
                    weddingSharingActivity3.requestStoragePermission("android.permission.WRITE_EXTERNAL_STORAGE", 101);
                    return;
                }
            case 3:
                ComponentActivity componentActivity = this.activity;
                Bitmap bitmap2 = WeddingSharingActivity.mockupBitmap;
                componentActivity.onBackPressed();
                return;
            case 4:
                WeddingSharingActivity weddingSharingActivity4 = this.activity;
                Bitmap bitmap3 = WeddingSharingActivity.mockupBitmap;
                Objects.requireNonNull(weddingSharingActivity4);
                new AuthHelper().signInWithGoogle(weddingSharingActivity4);
                return;
            case 5:
                WeddingSharingActivity weddingSharingActivity5 = this.activity;
                Bitmap bitmap4 = WeddingSharingActivity.mockupBitmap;
                Objects.requireNonNull(weddingSharingActivity5);
                weddingSharingActivity5.activityResultHandler = CallbackManager.Factory.create();
                new AuthHelper().signInWithFacebook(weddingSharingActivity5, weddingSharingActivity5.activityResultHandler);
                return;
            case 6:
                WeddingSharingActivity weddingSharingActivity6 = this.activity;
                Bitmap bitmap5 = WeddingSharingActivity.mockupBitmap;
                Objects.requireNonNull(weddingSharingActivity6);
                new AuthHelper().showPhoneDialog(weddingSharingActivity6);
                return;
            case 8:
                this.activity.startActivity(new Intent(this.activity, WeddingMockupList.class));
                return;
            default:
                this.activity.progressDialog.dismiss();
                return;
        }
    }

    public SharingClickListener(WeddingSharingActivity activity, int action) {
        this.action = action;
        switch (action) {
            default:
                this.activity = activity;
                return;
        }
    }
}
