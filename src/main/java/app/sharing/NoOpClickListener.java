package app.sharing;

import android.graphics.Bitmap;
import android.view.View;

import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = WeddingSharingActivity.mockupBitmap;
    }
}
