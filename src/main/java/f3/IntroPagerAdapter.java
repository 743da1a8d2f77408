/*
 * Feeds a classic ViewPager three intro pages from three parallel arrays indexed by page position.
 * instantiateItem inflates and fills a page view and adds it to the pager, and destroyItem removes
 * that same view.
 */
package f3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.raldarix.muslimweddinginvitation.Intro.IntroScreen;
import com.raldarix.muslimweddinginvitation.R;

/**
 * The three intro pages. Each page has an image, a heading and a body, the views that
 * ParallaxPageTransformer moves.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    public final IntroScreen activity;
    /**
     * images, headings and bodies are parallel arrays: index 1 gives ic_wedding_muslim_icon_2,
     * "Fill in Your Details" and the matching body text.
     */
    public final int[] images = {R.drawable.ic_wedding_muslim_icon_1, R.drawable.ic_wedding_muslim_icon_2,
            R.drawable.ic_wedding_muslim_icon_3};
    public final String[] headings = {"Choose a Design", "Fill in Your Details", "Share the Invitation"};
    public final String[] bodies = {"Pick a wedding invitation card from our collection of designs.",
            "Add the names of the couple and their families, the wedding date and up to four events.",
            "Preview the pages, edit any text or icon, then share your card as a PDF."};

    public IntroPagerAdapter(IntroScreen activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count comes from headings only, so images and bodies need at least as many
        // entries, or instantiateItem throws ArrayIndexOutOfBoundsException.
        return headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page's key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, because PagerAdapter leaves the job of adding the view to
        // instantiateItem, which does it below once the page is filled.
        View page = LayoutInflater.from(activity).inflate(R.layout.intro_page, container, false);
        ((ImageView) page.findViewById(R.id.introImageView)).setImageResource(images[position]);
        ((TextView) page.findViewById(R.id.introHeading)).setText(headings[position]);
        ((TextView) page.findViewById(R.id.introBody)).setText(bodies[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
