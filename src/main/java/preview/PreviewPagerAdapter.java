/*
 * Adapts the card-preview pager to a saved draft by forwarding the draft's images, page texts,
 * sections and label unchanged to the inherited adapter constructor.
 */
package preview;

import android.content.Context;

import app.wedding.preview.WeddingPreviewAdapter;

import java.util.ArrayList;

/**
 * Pages of a saved draft in the draft sheet: the card-preview adapter built with the draft's own
 * page texts and name instead of the default sections.
 */
public class PreviewPagerAdapter extends WeddingPreviewAdapter {

    public PreviewPagerAdapter(ArrayList<String> images, ArrayList<String> text, Context context, ArrayList<String[]> sections, String label) {
        super(images, text, context, sections, label);
    }
}
