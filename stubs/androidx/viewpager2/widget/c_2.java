// Stands in for androidx.viewpager2.widget.MarginPageTransformer under its obfuscated name,
// handing on to a real one.
package androidx.viewpager2.widget;

import android.view.View;

public final class c_2 implements ViewPager2.PageTransformer {
    public final MarginPageTransformer margin;

    public c_2(int marginPx) {
        this.margin = new MarginPageTransformer(marginPx);
    }

    @Override
    public void transformPage(View page, float position) {
        margin.transformPage(page, position);
    }
}
