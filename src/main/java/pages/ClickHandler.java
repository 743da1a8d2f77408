/*
 * Runs the preview screen's buttons against its shared page list. The rearrange dialog reorders
 * screen.pages together with PreviewData.items and the labels, adding a page appends to
 * screen.pages, and editing hands one page to the editor. showPages then rebuilds the pager from
 * the list.
 */
package pages;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.wedding.preview.ActionClickListener;
import app.wedding.preview.PreviewData;
import app.wedding.preview.PageLabelAdapter;

import com.raldarix.muslimweddinginvitation.WeddingSection.VelviViaEditingScreen;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;

import java.util.ArrayList;

/**
 * Click handler for the preview screen's toolbar and buttons; {@code action} selects the button:
 * 0 back, 1 share, 2 rearrange pages, 3 add page, 4 edit page.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final WeddingPreviewScreen screen;

    @Override
    public final void onClick(View view) {
        final WeddingPreviewScreen screen = this.screen;
        // Only 0 to 3 are matched; 4 and any other value open the editor.
        switch (this.action) {
            case 0:
                screen.onBackPressed();
                return;
            case 1:
                // Renders the pages one by one, starting with the first; the last one opens the
                // sharing screen.
                screen.makeBitmap(0);
                return;
            case 2: {
                // Tapping a page moves it up one place and a row's Remove takes its page out
                // (RemoveItemListener kind 2); both change the screen's pages at once, with
                // PreviewData.items and the labels kept in the same order.
                PreviewData.items.clear();
                // A snapshot of the pages when the dialog opens, kept index-aligned with
                // screen.pages.
                PreviewData.items.addAll(screen.pages);
                final ArrayList<String> labels = new ArrayList<>();
                for (int i = 0; i < screen.pages.size(); i++) {
                    // Labels keep their text when moved, so with three pages, moving Page 3 up
                    // shows Page 1, Page 3, Page 2.
                    labels.add("Page " + (i + 1));
                }
                final PageLabelAdapter labelAdapter = new PageLabelAdapter(screen, labels);
                ListView listView = new ListView(screen);
                listView.setAdapter(labelAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                        // The top row has nothing above it, so tapping it changes nothing.
                        if (position > 0) {
                            // remove returns the tapped page, which goes back in one place higher:
                            // [A, B, C] at position 2 becomes [A, C, B].
                            screen.pages.add(position - 1, screen.pages.remove(position));
                            PreviewData.items.add(position - 1, PreviewData.items.remove(position));
                            labels.add(position - 1, labels.remove(position));
                            labelAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Done gets a null listener here and its real one after show, once the button
                // exists; a listener set directly on the button replaces the dialog's automatic
                // dismiss.
                AlertDialog dialog = new AlertDialog.Builder(screen).setTitle("Rearrange Pages")
                        .setView(listView).setPositiveButton("Done", null).create();
                // However the dialog closes, the pager is rebuilt and returns to the first page.
                dialog.setOnDismissListener(d -> showPages(0));
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(screen, (ArrayList) screen.pages, dialog));
                return;
            }
            case 3:
                // A new page takes the back image and no text yet; it is filled in the editor.
                screen.pages.add(new PageData(screen.mediumBackImageLink, null, null, ""));
                // Shows the new page, which is the last one; with four pages this is index 3.
                showPages(screen.pages.size() - 1);
                return;
            default: {
                // Taken from the pager now, so the page on screen when Edit was tapped is the one
                // sent.
                screen.currentPage = screen.pager.getCurrentItem();
                PageData pageData = screen.pages.get(screen.currentPage);
                Intent intent = new Intent(screen, VelviViaEditingScreen.class);
                intent.putExtra("imageLink", pageData.imageLink);
                intent.putExtra("textProperties", pageData.textSpec);
                intent.putExtra("text", pageData.texts);
                // The four extras carry the page's fields as they are; texts is sent as a String
                // array.
                intent.putExtra("iconString", pageData.iconString);
                // The result comes back to onActivityResult under 1234 and replaces currentPage.
                screen.startActivityForResult(intent, 1234);
                return;
            }
        }
    }

    /**
     * Rebuilds every page view from screen.pages, as onActivityResult does, and shows position.
     */
    public final void showPages(int position) {
        screen.pagerAdapter.pages = screen.pages;
        // Clearing the adapter first makes the pager drop its page views, so the second call
        // rebuilds every page from the list.
        screen.pager.setAdapter(null);
        screen.pager.setAdapter(screen.pagerAdapter);
        screen.pager.setCurrentItem(position);
    }

    public ClickHandler(WeddingPreviewScreen weddingPreviewScreen, int i) {
        this.action = i;
        this.screen = weddingPreviewScreen;
    }
}
