/*
 * Scales pages vertically from 1 at the center to 0.9 one page away; DEFAULT and PREVIEW are
 * shared single instances, and both kinds run the same formula.
 */
package app.wedding.preview;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class SwitchingPageTransformer implements ViewPager2.PageTransformer {
	public static final SwitchingPageTransformer DEFAULT    = new SwitchingPageTransformer(0);
	public static final SwitchingPageTransformer PREVIEW = new SwitchingPageTransformer(1);
	public final int kind;

	@Override
	public final void transformPage(View view, float position) {
		switch (kind) {
			case 0:
				// Past one page the scale keeps shrinking, so position 2 gives 0.8.
				float v = (1 - Math.abs(position)) * 0.1f + 0.9f;
				view.setScaleY(v);
				return;
			default:
				view.setScaleY((1 - Math.abs(position)) * 0.1f + 0.9f);
		}
	}

	public SwitchingPageTransformer(int kind) {
		this.kind = kind;
	}
}
