/*
 * Shrinks ViewPager2 pages vertically the farther they sit from the centre, from full height at
 * position 0 down to 0.9 or 0.85 at ±1.
 */
package app.wedding.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageScaleTransformer implements ViewPager2.PageTransformer {
    public static final PageScaleTransformer SUBTLE_SCALE = new PageScaleTransformer(0);
    public static final PageScaleTransformer NORMAL_SCALE= new PageScaleTransformer(1);
    public final int mode;

    @Override
    public final void transformPage(View page, float position) {
        switch (mode){
            case 0:
                // Position 0.5 gives 0.95; past ±1 the page keeps shrinking, so ±2 gives 0.8.
                page.setScaleY((1 - Math.abs(position)) * 0.1f + 0.9f);

                break;
            default:
                page.setScaleY((1 - Math.abs(position)) * 0.15f + 0.85f);
                break;
        }
    }

    public PageScaleTransformer(int mode){
        this.mode=mode;
    }
}
