// Stands in for androidx.viewpager2.widget.CompositePageTransformer under its obfuscated name:
// transformers added to list a are added to a real CompositePageTransformer, which runs them.
package androidx.viewpager2.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class b_2 implements ViewPager2.PageTransformer {
    public final CompositePageTransformer composite = new CompositePageTransformer();
    public final List<ViewPager2.PageTransformer> a = new ArrayList<ViewPager2.PageTransformer>() {
        @Override
        public boolean add(ViewPager2.PageTransformer transformer) {
            composite.addTransformer(transformer);
            return super.add(transformer);
        }
    };

    @Override
    public void transformPage(View page, float position) {
        composite.transformPage(page, position);
    }
}
