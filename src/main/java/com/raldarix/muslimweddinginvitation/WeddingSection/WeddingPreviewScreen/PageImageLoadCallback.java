/*
 * Renders a page's overlay once its image arrives. makeBitmap in WeddingPreviewScreen passes the
 * target layout, page data and page index here, and a successful Picasso load attaches a
 * PageLayoutListener to add text and icons after the layout has a size.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.squareup.picasso.Callback;

import pages.PageData;

public class PageImageLoadCallback implements Callback {
    public final WeddingPreviewScreen screen;
    public final RelativeLayout layout;
    public final PageData pageData;
    public final int pageIndex;

    public PageImageLoadCallback(WeddingPreviewScreen screen, RelativeLayout layout, PageData pageData, int pageIndex) {
        this.screen = screen;
        this.layout = layout;
        this.pageData = pageData;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess() {
        ViewTreeObserver observer = this.layout.getViewTreeObserver();
        // A dead observer can't take listeners, so in that case the page gets no overlay.
        if (observer.isAlive())
            observer.addOnGlobalLayoutListener(new PageLayoutListener(this));
    }

    @Override
    public void onError(Exception e) {
        // A failed image load is ignored
    }
}
