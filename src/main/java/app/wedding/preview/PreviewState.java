package app.wedding.preview;

import android.widget.ArrayAdapter;

import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;

import java.util.ArrayList;

/**
 * The preview screen's page list in a dialog, one label per page; items holds the labels in page
 * order.
 */
public class PreviewState extends ArrayAdapter<String> {
    public final WeddingPreviewScreen screen;
    public final ArrayList<String> items;

    public PreviewState(WeddingPreviewScreen screen, ArrayList<String> items) {
        super(screen, android.R.layout.simple_list_item_1, items);
        this.screen = screen;
        this.items = items;
    }
}
