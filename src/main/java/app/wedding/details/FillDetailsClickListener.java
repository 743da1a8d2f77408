/*
 * Handles the clicks on the wedding details form. The action code fixed at construction picks what
 * a click does: go back, pick one of the two family sides, or submit. Submitting checks that there
 * is at least one event, that every required name field is filled and that a date was picked. It
 * then writes all form values to shared preferences and builds the invitation rows. Those rows,
 * the activity's savedDetails and a grandparents flag go to the preview screen in an Intent, while
 * the event lists are taken from the event adapter and assigned onto the activity before saving.
 */
package app.wedding.details;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import json.JsonHelper;

/**
 * Keeps no form state of its own, so every click reads the form from the activity's public fields
 * as they are at that moment.
 */
public final class FillDetailsClickListener implements View.OnClickListener {
    public final WeddingFillDetailsActivity activity;

    /**
     * Action code: 0 goes back, 1 submits the form, 2 selects side 1 and any other value selects
     * side 2.
     */
    public final int action;

    public FillDetailsClickListener(WeddingFillDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                WeddingFillDetailsActivity activity = this.activity;
                activity.onBackPressed();
                break;
            }
            case 1: {
                EventAdapter adapter = this.activity.eventAdapter;
                Objects.requireNonNull(adapter);
                // The map stores references to the adapter's three lists, not copies, so each
                // lookup from it sees the adapter's current contents.
                HashMap eventData = new HashMap();
                eventData.put("eventList", adapter.eventNames);
                eventData.put("dateList", adapter.dateTimes);
                eventData.put("venueList", adapter.venues);
                // The event count check runs before the field checks, so with no events only this
                // toast appears and no field is marked.
                if (this.activity.eventAdapter.getItemCount() < 1) {
                    Toast.makeText(this.activity, "add atleast 1 event", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("jordan map event", eventData.size() + "" + this.activity.eventAdapter.getItemCount());
                    int i = 0;
                    // Fields are checked in list order and the loop returns at the first empty
                    // one, so only that field gets focus and an error. Text made only of spaces
                    // counts as empty because of the trim.
                    while (i < this.activity.nameFields.size()) {
                        TextInputEditText field = this.activity.nameFields.get(i);
                        String text = field.getText().toString().trim();
                        Log.i("jordan", "" + text + " " + i);
                        if (TextUtils.isEmpty(text)) {
                            field.requestFocus();
                            field.setError("please fill this detail");
                            Toast.makeText(this.activity, "Please fill the Details of " + field.getHint(), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            ++i;
                        }
                    }
                    // After these assignments the activity's three event lists are the adapter's
                    // own list objects, so a change through either one shows in both.
                    this.activity.eventNames = (ArrayList) eventData.get("eventList");
                    // eventVenues receives the venue list. It is saved under "venueList" and
                    // restored into eventVenues, so both sides must keep this pairing.
                    this.activity.eventVenues = (ArrayList) eventData.get("venueList");
                    this.activity.eventDates = (ArrayList) eventData.get("dateList");
                    HashMap<String, String> names = new GroomBrideNamesMap(this.activity);
                    // The groom's grandparents line is built only from non-blank names. Both names
                    // give "Grandson of", a newline, then "A & B"; one name alone gives just that
                    // name; none leaves it empty. An empty line later sets the grandparents flag
                    // to false for side 1.
                    String groomGrandparents = "";
                    if (!this.activity.groomGrandfatherName.getText().toString().trim().equals("")) {
                        groomGrandparents = "Grandson of \n" + this.activity.groomGrandfatherName.getText();
                    }
                    if (!this.activity.groomGrandmotherName.getText().toString().trim().equals("")) {
                        if (groomGrandparents.equals("")) {
                            groomGrandparents = "Grandson of \n" + this.activity.groomGrandmotherName.getText();
                        } else {
                            groomGrandparents += " & " + this.activity.groomGrandmotherName.getText();
                        }
                    }
                    // A value of 0 means no day or year was picked, and a null monthName means no
                    // month name was set. The range listener fills all three.
                    if (this.activity.selectedStartDay == 0 || this.activity.monthName == null || this.activity.selectedYear == 0) {
                        Toast.makeText(this.activity, "Please fill the Date", Toast.LENGTH_SHORT).show();
                    } else {
                        // The file is private. FillDetailsRunnable action 0 reads the same file and
                        // keys, so any key renamed here must also be renamed there.
                        SharedPreferences prefs = this.activity.getSharedPreferences("WeddingFillDetails", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // valueStored is the flag the restore checks before it reads any other
                        // key, so it has to be written along with the rest.
                        editor.putBoolean("valueStored", true);
                        Objects.requireNonNull(this.activity.groomFatherName.getText());
                        editor.putString("groomFatherName", this.activity.groomFatherName.getText().toString());
                        Objects.requireNonNull(this.activity.groomMotherName.getText());
                        editor.putString("groomMotherName", this.activity.groomMotherName.getText().toString());
                        Objects.requireNonNull(this.activity.groomLastName.getText());
                        editor.putString("groomLastName", this.activity.groomLastName.getText().toString());
                        Objects.requireNonNull(this.activity.groomFirstName.getText());
                        editor.putString("groomFirstName", this.activity.groomFirstName.getText().toString());
                        Objects.requireNonNull(this.activity.groomGrandfatherName.getText());
                        editor.putString("groomGrandFatherName", this.activity.groomGrandfatherName.getText().toString());
                        Objects.requireNonNull(this.activity.groomGrandmotherName.getText());
                        editor.putString("groomGrandMotherName", this.activity.groomGrandmotherName.getText().toString());

                        Objects.requireNonNull(this.activity.brideFatherName.getText());
                        editor.putString("brideFatherName", this.activity.brideFatherName.getText().toString());
                        Objects.requireNonNull(this.activity.brideMotherName.getText());
                        editor.putString("brideMotherName", this.activity.brideMotherName.getText().toString());
                        Objects.requireNonNull(this.activity.brideLastName.getText());
                        editor.putString("brideLastName", this.activity.brideLastName.getText().toString());
                        Objects.requireNonNull(this.activity.brideFirstName.getText());
                        editor.putString("brideFirstName", this.activity.brideFirstName.getText().toString());
                        Objects.requireNonNull(this.activity.brideGrandfatherName.getText());
                        editor.putString("brideGrandFatherName", this.activity.brideGrandfatherName.getText().toString());
                        Objects.requireNonNull(this.activity.brideGrandmotherName.getText());
                        editor.putString("brideGrandMotherName", this.activity.brideGrandmotherName.getText().toString());

                        // The chosen side is stored under "radioButton" and passed back to
                        // selectSide on restore.
                        editor.putInt("radioButton", this.activity.selectedSide);

                        // The three event lists are stored as JSON text because shared preferences
                        // hold no list type. The restore parses each one back into a String array.
                        JsonHelper json = new JsonHelper();
                        String eventsJson = json.toJson(this.activity.eventNames);
                        editor.putString("eventList", eventsJson);
                        String datesJson = json.toJson(this.activity.eventDates);
                        editor.putString("dateList", datesJson);
                        String venuesJson = json.toJson(this.activity.eventVenues);
                        editor.putString("venueList", venuesJson);

                        // "date" holds the start day, "year" holds selectedYear and "month"
                        // holds the month index. The restore reads them back into the same fields.
                        editor.putInt("date", this.activity.selectedStartDay);
                        editor.putInt("year", this.activity.selectedYear);
                        editor.putInt("month", this.activity.selectedMonth);
                        editor.apply();
                        editor.commit();

                        // The parents line is always present, even when the names are blank. A
                        // newline and the grandparents text follow it, and that text may be empty.
                        String groomMemberDetails = "Son of \n" + this.activity.groomFatherName.getText() + " & " + this.activity.groomMotherName.getText() + "\n" + groomGrandparents;
                        String brideGrandparents = "";
                        // Same rule as the groom's grandparents line, using "Granddaughter of".
                        if (!this.activity.brideGrandfatherName.getText().toString().trim().equals("")) {
                            brideGrandparents = "Granddaughter of \n" + this.activity.brideGrandfatherName.getText();
                        }
                        if (!this.activity.brideGrandmotherName.getText().toString().trim().equals("")) {
                            if (brideGrandparents.equals("")) {
                                brideGrandparents = "Granddaughter of \n" + this.activity.brideGrandmotherName.getText();
                            } else {
                                brideGrandparents += " & " + this.activity.brideGrandmotherName.getText();
                            }
                        }
                        String girlDetails = "Daughter of \n" + this.activity.brideFatherName.getText() + " & " + this.activity.brideMotherName.getText() + "\n" + brideGrandparents;
                        // The result is "Insha-Allah on \n" followed by the start day, a space,
                        // monthName, a comma and selectedYear.
                        String date = "Insha-Allah on \n" + this.activity.selectedStartDay + " " + this.activity.monthName + ", " + this.activity.selectedYear;

                        if (eventData.size() == 0) {
                            Toast.makeText(this.activity, "Please fill minimum one event", Toast.LENGTH_SHORT).show();
                        } else if (this.activity.selectedSide == 0) {
                            Toast.makeText(this.activity, "Please fill Ladke wale or Ladki wale", Toast.LENGTH_SHORT).show();
                        } else {
                            this.activity.analytics.logEvent("muslim_wedding_details_filled", new Bundle());
                            ArrayList<String[]> data = new ArrayList<>();
                            boolean grandParentsPresent;
                            // Side 1 puts the groom first in both the five-entry title row and the
                            // seven-entry ceremony row. Side 2 swaps the order and uses the
                            // daughter wording.
                            if (this.activity.selectedSide == 1) {
                                data.add(new String[]{"Wedding Invitation",names.get("groomFirstName"),"weds", names.get("brideFirstName"), date});
                                data.add(new String[]{this.activity.getString(R.string.wedding_wedding_ceremony),
                                        "We request the honour of your presence and \n blessings on the auspicious occasion of \n the wedding ceremony of our Son.", names.get("groomFirstName") + " " + names.get("groomLastName"),groomMemberDetails, "with", names.get("brideFirstName") + " " + names.get("brideLastName"),girlDetails});
                                grandParentsPresent = !groomGrandparents.equals("");
                            } else if (this.activity.selectedSide == 2) {
                                data.add(new String[]{this.activity.getString(R.string.wedding_invitaion_on_cards), names.get("brideFirstName"), "weds", names.get("groomFirstName"), date});
                                data.add(new String[]{this.activity.getString(R.string.wedding_wedding_ceremony),
                                        "We request the honour of your presence and \n blessings on the auspicious occasion of \n the wedding ceremony of our Daughter.", names.get("brideFirstName") + " " + names.get("brideLastName"),girlDetails, "with", names.get("groomFirstName") + " " + names.get("groomLastName"),groomMemberDetails} );
                                grandParentsPresent = !brideGrandparents.equals("");
                            } else {
                                grandParentsPresent = true;
                            }
                            // The switch reads dates and venues at the same positions as names, so
                            // each of these lists needs at least as many entries as eventNames.
                            ArrayList<String> eventNames = (ArrayList<String>) eventData.get("eventList");
                            ArrayList<String> eventDates = (ArrayList<String>) eventData.get("dateList");
                            ArrayList<String> venues = (ArrayList<String>) eventData.get("venueList");
                            String[] eventsRow = new String[0];
                            // The event row always has ten entries: a heading, four name and
                            // detail slots at indices 1 to 8, and a closing line. One event fills
                            // the slot at 3 and 4, two fill 3 to 6, three fill 1 to 6 and four
                            // fill all. For example, two events give heading, two blanks, name0,
                            // date0 newline venue0, name1, date1 newline venue1, two blanks,
                            // closing. Any other count leaves the row as an empty array.
                            switch (eventNames.size()) {
                                case 2:
                                    eventsRow = new String[]{"Wedding Function", "", "",eventNames.get(0), eventDates.get(0) + "\n" + venues.get(0), eventNames.get(1), eventDates.get(1) + "\n" + venues.get(1), "", "", "Your Presence is Awaited"};
                                    break;
                                case 1:
                                    eventsRow = new String[]{"Wedding Function", "", "",eventNames.get(0),eventDates.get(0) + "\n" + venues.get(0), "","" ,"", "", "Your Presence is Awaited"};
                                    break;
                                case 3:
                                    eventsRow = new String[]{"Wedding Function", eventNames.get(0), eventDates.get(0) + "\n" + venues.get(0),eventNames.get(1), eventDates.get(1) + "\n" + venues.get(1), eventNames.get(2),  eventDates.get(2) + "\n" + venues.get(2), "", "", "Your Presence is Awaited"};
                                    break;
                                case 4:
                                    eventsRow = new String[]{"Wedding Function", eventNames.get(0), eventDates.get(0) + "\n" + venues.get(0),eventNames.get(1), eventDates.get(1) + "\n" + venues.get(1), eventNames.get(2),  eventDates.get(2) + "\n" + venues.get(2), eventNames.get(3), eventDates.get(3) + "\n" + venues.get(3), "Your Presence is Awaited"};
                                    break;
                            }
                            data.add(eventsRow);
                            // The preview gets the activity's savedDetails map, the row arrays in
                            // the order title, ceremony, events, and the grandparents flag.
                            Intent intent = new Intent(this.activity, WeddingPreviewScreen.class);
                            intent.putExtra("hashMap", this.activity.savedDetails);
                            intent.putExtra("arrayListText", data);
                            intent.putExtra("grandParentsDataPresent", grandParentsPresent);
                            this.activity.startActivity(intent);
                        }
                    }
                }
                break;
            }
            case 2: {
                WeddingFillDetailsActivity activity = this.activity;
                // Action 2 picks side 1, which the submit turns into groom-first wording.
                activity.selectSide(1);
                break;
            }
            default: {
                // Every action other than 0, 1 and 2 picks side 2, which gives the bride-first
                // wording.
                WeddingFillDetailsActivity activity = this.activity;
                activity.selectSide(2);
                break;
            }
        }
    }
}
