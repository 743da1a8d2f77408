/*
 * Squeezes pages vertically by distance from the center: position 0 keeps scale 1, ±0.5 gives 0.95
 * and ±1 gives 0.9.
 */
package app.wedding.preview;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {
	public static final ScalePageTransformer INSTANCE = new ScalePageTransformer();

	@Override
	public final void transformPage(View view, float position) {
		float scale = 0.1f;
		float v = (1 - Math.abs(position)) * scale + 0.9f;
		view.setScaleY(v);
	}
}
