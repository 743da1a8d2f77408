/*
 * Shows one removable label row per preview page, using ArrayAdapter's default text binding plus a
 * remove button on each row.
 */
package app.wedding.preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.wedding.details.RemoveItemListener;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;

import java.util.ArrayList;

/**
 * The preview screen's page list in a dialog, one label per page; items holds the labels in page
 * order. Each row's remove button takes its page out of the screen (RemoveItemListener kind 2).
 */
public class PageLabelAdapter extends ArrayAdapter<String> {
    public final WeddingPreviewScreen screen;
    public final ArrayList<String> items;

    public PageLabelAdapter(WeddingPreviewScreen screen, ArrayList<String> items) {
        // ArrayAdapter inflates this row layout and writes each label's string into its
        // android.R.id.text1 view.
        super(screen, R.layout.wedding_preview_screen_page_row, android.R.id.text1, items);
        this.screen = screen;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // A new listener is set on every bind and replaces the one on a recycled row, so the
        // button always carries the row's current position.
        row.findViewById(R.id.wedding_preview_screen_page_row_remove).setOnClickListener(new RemoveItemListener(this, position));
        return row;
    }
}
