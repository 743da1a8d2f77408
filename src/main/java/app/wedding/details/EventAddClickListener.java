package app.wedding.details;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Objects;

import app.sharing.PartnerLoginResultListener;

// Opens the add-event dialog, saves a new event, or submits the sharing login form, depending on kind.
public final class EventAddClickListener implements View.OnClickListener
{
    /**
     * Five untyped slots are reused per kind. The public constructors decide which object lands in
     * which slot.
     */
    public final Object owner;
    public final Object input;
    public final Object other;
    public final Object control;
    public final Object holder;
    public final int kind;

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                final var adapter = ((EventAdapter)this.owner);
                final var displayedEvents = ((ArrayList<String>)this.input);
                final var addMoreView = ((TextView)this.control);
                final var context = ((Context)this.holder);
                final var dateTimes = ((ArrayList<String>)this.other);
                Objects.requireNonNull(adapter);

                // There can be at most four events; a fifth add is refused with a toast.
                // displayedEvents is the same list the adapter keeps as eventNames, so events
                // saved by kind 1 count toward the limit.
                if (displayedEvents.size() < 4)
                {
                    // The add-more view is hidden as soon as the dialog opens, even if the dialog
                    // is then closed without saving.
                    addMoreView.setVisibility(View.GONE);

                    final var dialogView = LayoutInflater.from(context).inflate(R.layout.wedding_fill_details_events_single_item, null);
                    final var alertDialog = new AlertDialog.Builder(context).create();

                    final var eventName = ((TextInputEditText)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_event_name));

                    final var dateTime = ((TextInputEditText)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_date_time));
                    // As in the edit dialog, a tap opens the date picker instead of the keyboard.
                    dateTime.setFocusableInTouchMode(false);
                    dateTime.setOnClickListener(new WeddingFormClickListener(adapter, context, dateTime, dateTimes));

                    final var venue = ((TextInputEditText)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_venue));

                    final var title = ((TextView)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_title));
                    title.setText("Enter Event Details");

                    final var done = ((Button)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_done));
                    done.setVisibility(View.VISIBLE);
                    // Saving is handled by this same class with kind 1, which holds the three
                    // fields and the dialog to close.
                    done.setOnClickListener(new EventAddClickListener(adapter, eventName, dateTime, venue, alertDialog));

                    alertDialog.setView(dialogView);
                    alertDialog.show();
                }
                else
                    Toast.makeText(context, "Max of 4 events already added", Toast.LENGTH_SHORT).show();

                break;

            case 1:
                final var adapter2 = ((EventAdapter)this.owner);
                final var eventName2 = ((TextInputEditText)this.input);
                final var dateTime2 = ((TextInputEditText)this.other);
                final var venue2 = ((TextInputEditText)this.control);
                final var dialog2 = ((AlertDialog)this.holder);

                // All three parallel lists are appended together, so index i in each refers to the
                // same event. No field is checked, so blank entries are added as empty strings.
                adapter2.eventNames.add(eventName2.getText().toString());
                adapter2.dateTimes.add(dateTime2.getText().toString());
                adapter2.venues.add(venue2.getText().toString());

                // Tell the list that its data changed
                adapter2.notifyDataSetChanged();
                // The dialog closes only after the lists are updated and the list is told.
                dialog2.dismiss();

                break;

            default:
                final var sharingActivity = ((WeddingSharingActivity)this.owner);
                final var phoneField = ((EditText)this.input);
                final var emailField = ((EditText)this.other);
                final var loginButton = ((Button)this.control);
                final var dialog3 = ((View)this.holder);
                final var mockupBitmap = WeddingSharingActivity.mockupBitmap;
                Objects.requireNonNull(sharingActivity);

                final var contactNo = phoneField.getText().toString();
                final var emailId = emailField.getText().toString();

                // Both values need at least three non-space characters. "ab" is refused with a
                // toast.
                if (contactNo.trim().length() > 2 && emailId.trim().length() > 2)
                {
                    final var task = sharingActivity.firebaseAuth.f(contactNo, emailId);

                    final var resultListener = new PartnerLoginResultListener(
                            sharingActivity,
                            phoneField,
                            emailField,
                            loginButton,
                            dialog3
                    );

                    task.addOnCompleteListener(sharingActivity, resultListener);
                }

                else
                    Toast.makeText(sharingActivity, "Please fill details", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    private EventAddClickListener(
            Object owner,
            Object input,
            Object other,
            Object control,
            Object holder,
            int kind)
    {
        this.owner = owner;
        this.input = input;
        this.other = other;
        this.control = control;
        this.holder = holder;
        this.kind = kind;
    }

    public EventAddClickListener(
            EventAdapter adapter,
            ArrayList<String> displayedEvents,
            TextView addMoreView,
            Context context,
            ArrayList<String> dateTimes)
    {
        // The arguments are not passed in parameter order: dateTimes goes to other, addMoreView to
        // control and context to holder. This matches the casts in case 0.
        this(
                adapter,
                displayedEvents,
                dateTimes,
                addMoreView,
                context,
                0
        );
    }

    public EventAddClickListener(
            EventAdapter adapter,
            TextInputEditText eventName2,
            TextInputEditText dateTime2,
            TextInputEditText venue2,
            AlertDialog dialog2)
    {
        this(
                adapter,
                eventName2,
                dateTime2,
                venue2,
                dialog2,
                1
        );
    }

    public EventAddClickListener(
            WeddingSharingActivity sharingActivity,
            EditText phoneField,
            EditText emailField,
            Button loginButton,
            View dialog3)
    {
        this(
                sharingActivity,
                phoneField,
                emailField,
                loginButton,
                dialog3,
                2
        );
    }
}
