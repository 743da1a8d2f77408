/*
 * Handles two clicks chosen by kind: opening the date picker for a new event's date field, and
 * checking the groom and bride names from a dialog on the main screen. When both names are valid
 * they go into WeddingMainFragment's static cardLabels. The tag then decides whether to open the
 * card list for a category, rebuild the fragment's card adapter, or just close the dialog. The
 * text field in first is typed, while the other slots are untyped and cast back for each kind.
 */
package app.wedding.details;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingItemAdapter;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingSectionListView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Objects;

// Opens the event date picker, or checks the couple's names and continues, depending on kind.
public final class WeddingFormClickListener implements View.OnClickListener
{
    public final Object owner;
    /**
     * For kind 0 this is the event's date field; for kind 1 it is the groom name field.
     */
    public final TextInputEditText first;
    public final Object second;
    public final Object payload;
    public final int kind;

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                final var adapter = ((EventAdapter)this.owner);
                final var context = ((Context)this.second);
                final var editText = this.first;
                final var dateTimes = ((ArrayList<String>)this.payload);
                Objects.requireNonNull(adapter);

                // Uses the context passed in, not adapter.context, and starts at the date the
                // adapter stored when it was built. DateSelectionListener also receives the
                // dateTimes list.
                new DatePickerDialog(
                        context,
                        new DateSelectionListener(adapter, context, editText, dateTimes),
                        adapter.year,
                        adapter.month,
                        adapter.day)
                        .show();

                break;

            default:
                final var fragment = ((WeddingMainFragment)this.owner);
                final var groomName = this.first;
                final var brideName = (TextInputEditText)this.second;
                final var tag = ((String)this.payload);
                Objects.requireNonNull(fragment);

                // Each name needs at least two characters after trimming, so "Al" passes and "A "
                // fails. On failure a toast shows and the dialog stays open.
                if (groomName.getText().toString().trim().length() > 1 && brideName.getText().toString().trim().length() > 1)
                {
                    // The labels are static, so this array replaces any earlier one for all code
                    // that reads WeddingMainFragment.cardLabels. The names go in untrimmed,
                    // between fixed strings.
                    WeddingMainFragment.cardLabels = new String[]{
                            "Wedding Invitation", groomName.getText().toString(), "weds", brideName.getText().toString(), "16th November 2021"
                    };

                    // tag must not be null, because a switch on a null String throws
                    // NullPointerException.
                    switch (tag)
                    {
                        case "royal":
                        case "allcards":
                            final var listIntent = new Intent(fragment.context, WeddingSectionListView.class);
                            // Both of these tags open the list with the tag itself as the
                            // "category" extra.
                            listIntent.putExtra("category", tag);

                            fragment.startActivity(listIntent);
                            fragment.dialog.cancel();

                            break;

                        case "onCreate":
                            // The old adapter is detached first. Then a new WeddingItemAdapter,
                            // built from the fragment's image URLs, text properties and prices, is
                            // kept in fragment.adapter and attached.
                            fragment.mainRecyclerView.setAdapter(null);

                            fragment.adapter = new WeddingItemAdapter(
                                    fragment.imageUrls,
                                    fragment.textProperties,
                                    fragment.cardPrices,
                                    fragment.context,
                                    fragment);

                            fragment.mainRecyclerView.setAdapter(fragment.adapter);

                            fragment.dialog.cancel();

                            break;

                        default:
                            // Any other tag only closes the dialog, after the names have been
                            // stored.
                            fragment.dialog.cancel();
                    }
                }
                else
                {
                    Toast.makeText(fragment.context, "Please fill details", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private WeddingFormClickListener(
            Object owner,
            TextInputEditText first,
            Object second,
            Object payload,
            int kind)
    {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.payload = payload;
        this.kind = kind;
    }

    public WeddingFormClickListener(
            EventAdapter adapter,
            Context context,
            TextInputEditText field,
            ArrayList<String> dateTimes)
    {
        // The field goes to first, context to second and dateTimes to payload, matching the casts
        // in case 0.
        this(
                adapter,
                field,
                context,
                dateTimes,
                0
        );
    }

    public WeddingFormClickListener(
            WeddingMainFragment fragment,
            TextInputEditText groomName,
            TextInputEditText brideName,
            String tag)
    {
        // The groom field goes to first, the bride field to second and tag to payload.
        this(
                fragment,
                groomName,
                brideName,
                tag,
                1
        );
    }
}
