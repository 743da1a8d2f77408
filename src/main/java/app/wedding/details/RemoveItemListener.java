/*
 * Handles delete clicks for three kinds of list, chosen by the constructor used. Kind 0 removes
 * one event from the adapter's parallel lists and shows the add-more view once none are left. Kind
 * 1 removes nothing itself. It asks for confirmation and leaves the action to
 * WeddingOrderDialogListener. Kind 2 deletes one preview page from every list that mirrors the
 * pages and refreshes both adapters.
 */
package app.wedding.details;

import android.app.AlertDialog;
import android.view.View;

import app.wedding.callbacks.WeddingOrderDialogListener;
import app.wedding.preview.PreviewData;
import app.wedding.preview.PageLabelAdapter;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;

public final class RemoveItemListener implements View.OnClickListener {
    /**
     * 0 for events, 1 for orders, 2 for preview pages; onClick treats any value other than 0 or 1
     * as a page.
     */
    public final int kind;
    public final Object target;
    public final int position;

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0: {
                EventAdapter adapter = (EventAdapter) target;
                // Removing by int index shifts later entries down, so all three parallel lists
                // lose the same index to stay aligned.
                adapter.eventNames.remove(position);
                adapter.venues.remove(position);
                adapter.dateTimes.remove(position);
                // Show the empty state once the last event has been removed
                if (adapter.eventNames.size() == 0) {
                    adapter.add_more_events_view.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                MyVelviViaOrders orders = (MyVelviViaOrders) target;
                // Nothing changes on "No"; "Yes" passes this position and code 1 to
                // WeddingOrderDialogListener.
                new AlertDialog.Builder(orders).setTitle("Alert!")
                        .setMessage("You old data will be lost, Do you want to continue?")
                        .setPositiveButton("Yes", new WeddingOrderDialogListener(orders, position, 1))
                        .setNegativeButton("No", null).show();
                return;
            }
            default: {
                PageLabelAdapter labelAdapter = (PageLabelAdapter) target;
                WeddingPreviewScreen screen = labelAdapter.screen;
                // The same index is removed from the screen's pages, the static PreviewData.items
                // and the label list, so all three hold pages in the same order; if any is
                // shorter, remove throws.
                screen.pages.remove(position);
                PreviewData.items.remove(position);
                // The pager is refreshed before the label list, so both show the reduced page set
                // once the click returns.
                screen.pagerAdapter.notifyDataSetChanged();
                labelAdapter.items.remove(position);
                labelAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    public RemoveItemListener(MyVelviViaOrders orders, int position) {
        kind = 1;
        target = orders;
        this.position = position;
    }

    public RemoveItemListener(EventAdapter adapter, int position) {
        kind = 0;
        target = adapter;
        this.position = position;
    }

    public RemoveItemListener(PageLabelAdapter labelAdapter, int position) {
        kind = 2;
        target = labelAdapter;
        this.position = position;
    }
}
