/*
 * Handles three different clicks, chosen by kind, with the objects for each kept in five untyped
 * slots. Kind 0 opens an add-event dialog for the event list. Kind 1 saves that dialog's fields as
 * a new event. Kind 2 sends an email and password sign-in from the sharing screen. Kind 0 creates
 * the kind 1 listener for the dialog's done button, so both work on the same EventAdapter and its
 * lists. Each typed constructor fixes which object goes in which slot and onClick casts them back
 * the same way, so a wrong pairing fails as a ClassCastException only when clicked.
 */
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
     * The type in each slot depends on kind; the typed constructors below show the mapping for
     * each kind.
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
                // EventAdapter passes its eventNames list here, so its size is the current number
                // of events.
                final var displayedEvents = ((ArrayList<String>)this.input);
                final var addMoreView = ((TextView)this.control);
                final var context = ((Context)this.holder);
                final var dateTimes = ((ArrayList<String>)this.other);
                Objects.requireNonNull(adapter);

                // At most four events: with 0 to 3 events the dialog opens, and at 4 only a toast
                // shows. The cap is checked only here, when the dialog opens, and not when done is
                // pressed.
                if (displayedEvents.size() < 4)
                {
                    // The add-more view is hidden as soon as the dialog opens, and nothing in this
                    // branch shows it again.
                    addMoreView.setVisibility(View.GONE);

                    // Inflated with a null parent because the view goes into a dialog, not into
                    // the list.
                    final var dialogView = LayoutInflater.from(context).inflate(R.layout.wedding_fill_details_events_single_item, null);
                    final var alertDialog = new AlertDialog.Builder(context).create();

                    final var eventName = ((TextInputEditText)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_event_name));

                    final var dateTime = ((TextInputEditText)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_date_time));
                    // With focus in touch mode turned off, a tap arrives as a click, which opens
                    // the date picker instead of the keyboard.
                    dateTime.setFocusableInTouchMode(false);
                    // This is a kind 0 WeddingFormClickListener, which also receives the adapter's
                    // dateTimes list.
                    dateTime.setOnClickListener(new WeddingFormClickListener(adapter, context, dateTime, dateTimes));

                    final var venue = ((TextInputEditText)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_venue));

                    final var title = ((TextView)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_title));
                    title.setText("Enter Event Details");

                    final var done = ((Button)dialogView.findViewById(R.id.wedding_fill_details_event_recycler_view_done));
                    done.setVisibility(View.VISIBLE);
                    // The done button gets a kind 1 listener holding the three fields and the
                    // dialog it must dismiss.
                    done.setOnClickListener(new EventAddClickListener(adapter, eventName, dateTime, venue, alertDialog));

                    alertDialog.setView(dialogView);
                    alertDialog.show();
                }
                else
                    Toast.makeText(context, "Max of 4 events already added", Toast.LENGTH_SHORT).show();

                break;

            case 1:
                final var eventAdapter = ((EventAdapter)this.owner);
                final var nameField = ((TextInputEditText)this.input);
                final var dateField = ((TextInputEditText)this.other);
                final var venueField = ((TextInputEditText)this.control);
                final var dialog = ((AlertDialog)this.holder);

                // All three lists get one entry each in the same step, which keeps them parallel.
                // An empty field is stored as an empty string.
                eventAdapter.eventNames.add(nameField.getText().toString());
                eventAdapter.dateTimes.add(dateField.getText().toString());
                eventAdapter.venues.add(venueField.getText().toString());

                // Tell the list that its data changed
                eventAdapter.notifyDataSetChanged();
                dialog.dismiss();

                break;

            default:
                final var sharingActivity = ((WeddingSharingActivity)this.owner);
                final var usernameField = ((EditText)this.input);
                final var passwordField = ((EditText)this.other);
                final var loginButton = ((Button)this.control);
                final var dialogView = ((View)this.holder);
                Objects.requireNonNull(sharingActivity);

                final var username = usernameField.getText().toString();
                final var password = passwordField.getText().toString();

                // Each value needs more than two characters after trimming, so "ab" is rejected.
                // The untrimmed text is what gets sent.
                if (username.trim().length() > 2 && password.trim().length() > 2)
                {
                    // Sign-in runs asynchronously through FirebaseAuth. Its result goes to
                    // PartnerLoginResultListener, which receives the two fields, the button and
                    // the dialog view.
                    final var task = sharingActivity.firebaseAuth.signInWithEmailAndPassword(username, password);

                    final var resultListener = new PartnerLoginResultListener(
                            sharingActivity,
                            usernameField,
                            passwordField,
                            loginButton,
                            dialogView
                    );

                    // Passing the activity scopes the listener to it, so the Tasks API removes the
                    // listener when the activity stops.
                    task.addOnCompleteListener(sharingActivity, resultListener);
                }

                else
                    Toast.makeText(sharingActivity, "Please fill details", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * Private, so each kind can only be built with its matching slot layout.
     */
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
        // The order differs from the parameter list: dateTimes goes to other, addMoreView to
        // control and context to holder, matching the casts in case 0.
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
            TextInputEditText nameField,
            TextInputEditText dateField,
            TextInputEditText venueField,
            AlertDialog dialog)
    {
        // Fields go to input, other and control in name, date, venue order, and the dialog goes to
        // holder.
        this(
                adapter,
                nameField,
                dateField,
                venueField,
                dialog,
                1
        );
    }

    public EventAddClickListener(
            WeddingSharingActivity sharingActivity,
            EditText usernameField,
            EditText passwordField,
            Button loginButton,
            View dialogView)
    {
        // The username and password fields go to input and other, the button to control and the
        // dialog view to holder.
        this(
                sharingActivity,
                usernameField,
                passwordField,
                loginButton,
                dialogView,
                2
        );
    }
}
