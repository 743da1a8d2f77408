/*
 * Shows wedding events in a RecyclerView, reading three parallel string lists (name, date-time,
 * venue) that listeners in this package change directly through the public fields. The constructor
 * wires the heading view to an EventAddClickListener that appends to all three lists. Each bound
 * row gets a delete listener and an edit listener, and both carry that row's position. The rows
 * themselves are read-only, so every change goes through those listeners.
 */
package app.wedding.details;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldarix.muslimweddinginvitation.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;

import app.music.ViewUtils;

public class EventAdapter extends RecyclerView.Adapter
{
    /**
     * The three lists are parallel: index i in each belongs to event i. They must stay the same
     * length, or binding a row throws IndexOutOfBoundsException.
     */
    public ArrayList<String> eventNames;
    public ArrayList<String> venues;
    public ArrayList<String> dateTimes;
    public Context context;
    /**
     * These are read once in the constructor, so date pickers opened later start at the
     * construction-time date, not at the time of the tap.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    /**
     * Indexed 0 for January through 11 for December, matching Calendar.MONTH values.
     */
    public final String[] monthNames = new String[]{
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December",
    };
    public TextView add_more_events_view;

    public EventAdapter(TextView eventsHeading,
                        Context context,
                        TextView addMoreEventsView,
                        ArrayList<String> eventNames,
                        ArrayList<String> dateTimes,
                        ArrayList<String> venues
    )
    {
        // The lists are stored by reference, not copied, so the caller's lists and this adapter's
        // fields are the same data.
        this.dateTimes = dateTimes;
        this.venues = venues;
        this.eventNames = eventNames;
        this.context = context;

        // Current date and time, used as the date picker's starting point
        final var calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);

        this.add_more_events_view = addMoreEventsView;
        // The passed eventsHeading view, not add_more_events_view, is what opens the add dialog.
        eventsHeading.setOnClickListener(new EventAddClickListener(this,eventNames,addMoreEventsView,context,dateTimes));
    }

    @Override
    public int getItemCount()
    {
        // The row count follows eventNames only, and dateTimes and venues are read at the same
        // positions.
        return this.eventNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final var eventViewHolder = ((EventViewHolder) holder);
        // Removing the key listener stops keyboard editing in the list row.
        eventViewHolder.dateTime.setKeyListener(null);
        eventViewHolder.dateTime.setText(this.dateTimes.get(position));
        eventViewHolder.venue.setKeyListener(null);
        eventViewHolder.venue.setText(this.venues.get(position));
        eventViewHolder.eventName.setKeyListener(null);
        eventViewHolder.eventName.setText(this.eventNames.get(position));

        // Titles are 1-based: position 0 shows "Event 1".
        eventViewHolder.title.setText("Event " + (position + 1));
        eventViewHolder.deleteButton.setVisibility(View.VISIBLE);
        eventViewHolder.editButton.setVisibility(View.VISIBLE);

        // Each listener keeps the position from bind time, so after the lists shift a row must be
        // rebound for its listeners to point at the right entry.
        eventViewHolder.deleteButton.setOnClickListener(new RemoveItemListener(this,position));
        eventViewHolder.editButton.setOnClickListener(new EventEditClickListener(this,eventViewHolder,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The rows and the add and edit dialogs inflate this same layout, so every ID looked up in
        // EventViewHolder must exist in it.
        return new EventViewHolder(ViewUtils.inflate(parent, R.layout.wedding_fill_details_events_single_item, parent, false));
    }

    public class EventViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public TextInputEditText eventName;
        public TextInputEditText venue;
        public TextInputEditText dateTime;
        public Button deleteButton;
        public Button editButton;

        public EventViewHolder(View itemView)
        {
            super(itemView);
            // The views are looked up once per holder, so binding needs no findViewById calls.
            this.title = ((TextView)itemView.findViewById(R.id.wedding_fill_details_event_recycler_view_title));
            this.eventName = ((TextInputEditText)itemView.findViewById(R.id.wedding_fill_details_event_recycler_view_event_name));
            this.venue = ((TextInputEditText)itemView.findViewById(R.id.wedding_fill_details_event_recycler_view_venue));
            this.dateTime = ((TextInputEditText)itemView.findViewById(R.id.wedding_fill_details_event_recycler_view_date_time));
            this.deleteButton = ((Button)itemView.findViewById(R.id.wedding_fill_details_event_recycler_view_delete));
            this.editButton = ((Button)itemView.findViewById(R.id.wedding_fill_details_event_recycler_view_edit));
        }
    }
}
