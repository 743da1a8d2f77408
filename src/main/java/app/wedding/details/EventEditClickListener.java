/*
 * Handles two clicks chosen by kind: editing an existing event row and fetching a mockup document
 * from Firestore. For kind 0, a new dialog is filled in from the row's current texts. Its date
 * field opens a date picker through WeddingActionClickListener, and its done button hands the
 * position, the three fields and the dialog to ActionClickListener. For kind 1, the fetched
 * document goes to MockupLoadListener together with the dialog given at construction.
 */
package app.wedding.details;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.tasks.TaskExecutors;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.Mockup.WeddingMockupList;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import app.mockup.MockupLoadListener;

import java.util.Objects;

// Opens the event edit dialog, or loads a mockup document, depending on kind.
public final class EventEditClickListener implements View.OnClickListener
{
    public final Object first;
    public final Object second;
    public final int kind;
    /**
     * For kind 0 this is the row position at bind time; for kind 1 it is the 0-based mockup index.
     */
    public final int position;

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                final var adapter = ((EventAdapter)this.first);
                final var holder = ((EventAdapter.EventViewHolder)this.second);
                final var position = this.position;

                // Each click inflates a new dialog view from the same layout the list rows use.
                final var dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.wedding_fill_details_events_single_item, null);
                final var alertDialog = new AlertDialog.Builder(adapter.context).create();

                final var eventName = ((TextInputEditText)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_event_name));
                // The fields are filled in from the holder's displayed text, not from the adapter
                // lists, so they show what the row shows at the time of the click.
                eventName.setText(holder.eventName.getText());

                final var dateTime = ((TextInputEditText) dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_date_time));
                // Turning off focus in touch mode makes a tap a click, which opens the date picker
                // instead of the keyboard.
                dateTime.setFocusableInTouchMode(false);
                dateTime.setText(holder.dateTime.getText());
                // The date field gets a kind 0 WeddingActionClickListener, which opens a
                // DatePickerDialog starting at the adapter's stored date.
                dateTime.setOnClickListener(new WeddingActionClickListener(adapter, dateTime));

                final var venue = ((TextInputEditText)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_venue));
                venue.setText(holder.venue.getText());

                final var title = ((TextView)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_title));
                title.setText("Enter Event Details");

                final var button = ((Button)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_done));
                button.setVisibility(View.VISIBLE);
                // ActionClickListener gets the row position along with the three fields and the
                // dialog it can dismiss.
                button.setOnClickListener(new ActionClickListener(adapter, position, eventName, dateTime, venue, alertDialog));

                alertDialog.setView(dialogView);
                alertDialog.show();

                break;

            default:
                final var mockupList = ((WeddingMockupList)this.first);
                // With index 0, document "1" under weddingcards/extras/mockups is fetched.
                final var mockupIndex = this.position;
                final var dialog = ((AlertDialog)this.second);
                Objects.requireNonNull(mockupList);

                // Mockup documents are numbered from 1
                final var task = FirebaseFirestore.getInstance().collection("weddingcards").document("extras").collection("mockups").document(String.valueOf(mockupIndex + 1)).get();
                final var mockupLoadListener = new MockupLoadListener(mockupList, dialog);
                // The MAIN_THREAD executor runs MockupLoadListener on the UI thread. Only a
                // successful fetch is handled here.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, mockupLoadListener);

                break;
        }
    }

    public EventEditClickListener(
            EventAdapter adapter,
            EventAdapter.EventViewHolder holder,
            int position)
    {
        this.kind = 0;
        this.first = adapter;
        this.second = holder;
        this.position = position;
    }

    public EventEditClickListener(
            WeddingMockupList mockupList,
            int position,
            AlertDialog alertDialog)
    {
        // The position argument is reused as the mockup index.
        this.kind = 1;
        this.first = mockupList;
        this.position = position;
        this.second = alertDialog;
    }
}
