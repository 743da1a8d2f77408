/*
 * Squashes ViewPager2 pages vertically according to their distance from the centre; only scaleY is
 * changed.
 */
package app.wedding.preview;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds no state, so one shared instance serves every pager.
 */
public final class CardListScaleTransformer implements ViewPager2.PageTransformer {
    /**
     * Pass it to setPageTransformer; a page halfway off centre, at position 0.5, gets a scale of
     * 0.95.
     */
    public static final CardListScaleTransformer INSTANCE = new CardListScaleTransformer();

    /**
     * Position 0 gives a scale of 1.0 and ±1 gives 0.9. Farther pages go below 0.9; ±2 gives 0.8.
     */
    @Override
    public final void transformPage(View view, float position) {
        // Pages shrink vertically to 90% as they move away from the centre.
        view.setScaleY((1.0f - Math.abs(position)) * 0.1f + 0.9f);
    }
}
