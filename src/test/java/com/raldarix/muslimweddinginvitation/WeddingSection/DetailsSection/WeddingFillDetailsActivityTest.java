/*
 * Tests the wedding details form: eight names, a side chosen with the ladke wale or ladki wale
 * layouts, a wedding day picked on a range calendar, and up to four events entered through
 * dialogs. Next validates in a fixed order (events, names, date, side) and then starts
 * WeddingPreviewScreen. The preview intent carries the card map, a grandparents flag and a list of
 * three string arrays, one per preview page. The form is saved to the "WeddingFillDetails"
 * preferences and restored one second after reopening, which is why @Before clears them.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.archit.calendardaterangepicker.customviews.CustomDateView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingPreviewScreen.WeddingPreviewScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeddingFillDetailsActivityTest {

    /**
     * Passed as the "hashMap" extra and expected unchanged in the preview intent.
     */
    private final HashMap<String, String> card = new HashMap<>();

    @Before
    public void clearSavedForm() {
        // Clears any form saved by an earlier test, which would otherwise be restored into this
        // one.
        RuntimeEnvironment.getApplication().getSharedPreferences("WeddingFillDetails", 0).edit().clear().commit();
        card.put("category", "royal");
    }

    private WeddingFillDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeddingFillDetailsActivity.class)
                .putExtra("docId", "card7").putExtra("hashMap", card);
        return Robolectric.buildActivity(WeddingFillDetailsActivity.class, intent).setup().get();
    }

    private static void type(WeddingFillDetailsActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Fills the eight name fields that Next requires; the grandfather field is left out.
     */
    private static void fillNames(WeddingFillDetailsActivity a) {
        type(a, R.id.wedding_fill_details_groom_first_name, "Arif");
        type(a, R.id.wedding_fill_details_groom_last_name, "Khan");
        type(a, R.id.wedding_fill_details_groom_father_name, "Salim");
        type(a, R.id.wedding_fill_details_groom_mother_name, "Rukhsana");
        type(a, R.id.wedding_fill_details_bride_first_name, "Sana");
        type(a, R.id.wedding_fill_details_bride_last_name, "Ali");
        type(a, R.id.wedding_fill_details_bride_father_name, "Imran");
        type(a, R.id.wedding_fill_details_bride_mother_name, "Nasreen");
    }

    /** Taps the 28th of the month shown twice: the range calendar reports a one-day range. */
    private static void pickWeddingDay(WeddingFillDetailsActivity a) {
        // Collects every day cell reading "28" and keeps those on the page now in view. The last
        // one is taken, since any leading cell from the previous month that reads 28 comes before
        // the shown month's own 28.
        List<View> days = new ArrayList<>();
        collectDays(a.calendarView, days);
        days.removeIf(day -> !onShownPage(day));
        View day = days.get(days.size() - 1);
        day.performClick();
        day.performClick();
    }

    /**
     * Climbs to the ViewPager's direct child (the page). The page is in view when its left edge
     * equals the pager's scrollX. The view must have a ViewPager ancestor.
     */
    private static boolean onShownPage(View v) {
        while (!(v.getParent() instanceof ViewPager)) v = (View) v.getParent();
        return v.getLeft() == ((View) v.getParent()).getScrollX();
    }

    private static void collectDays(View v, List<View> out) {
        // A matching cell is collected without being searched further. Only other ViewGroups are
        // descended into.
        if (v instanceof CustomDateView && ((TextView) v.findViewById(com.archit.calendardaterangepicker.R.id.dayOfMonthText)).getText().toString().equals("28")) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectDays(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Fills the open event dialog: name, date and time through the two pickers, venue; then Done. */
    private static void fillEventDialog(String name, int year, int month, int day, int hour, String venue) {
        // The event dialog is taken before the pickers open, since they become the latest dialog
        // afterwards.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog, R.id.wedding_fill_details_event_recycler_view_event_name, name);
        dialog.findViewById(R.id.wedding_fill_details_event_recycler_view_date_time).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is a zero-based Calendar constant, for example Calendar.MAY.
        datePicker.updateDate(year, month, day);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the date callback open the time picker before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is always 0. Hour 19 is expected to show as "7 PM".
        timePicker.updateTime(hour, 0);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(dialog, R.id.wedding_fill_details_event_recycler_view_venue, venue);
        dialog.findViewById(R.id.wedding_fill_details_event_recycler_view_done).performClick();
    }

    /**
     * Same as the activity overload, but looks the view up in a dialog.
     */
    private static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /**
     * Always uses May 2025. Day 12 and hour 19 give "12th May 2025, 7 PM Onwards".
     */
    private static void addEvent(WeddingFillDetailsActivity a, String name, int day, int hour, String venue) {
        a.findViewById(R.id.wedding_fill_details_event_text_view).performClick();
        fillEventDialog(name, 2025, Calendar.MAY, day, hour, venue);
    }

    private static View row(WeddingFillDetailsActivity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.wedding_fill_details_event_recycler_view);
        // Measure and layout bind the rows so the requested holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void next(WeddingFillDetailsActivity a) {
        a.findViewById(R.id.wedding_fill_details_next_button).performClick();
    }

    private static String weddingDateLine() {
        Calendar now = Calendar.getInstance();
        // Built from the current month and year because the calendar opens on the current month. A
        // new activity is created only to read its monthNames.
        return "Insha-Allah on \n28 " + new WeddingFillDetailsActivity().monthNames[now.get(Calendar.MONTH)] + ", " + now.get(Calendar.YEAR);
    }

    @Test
    public void fullFormOpensThePreviewWithTheThreePagesTexts() {
        WeddingFillDetailsActivity a = open();
        fillNames(a);
        type(a, R.id.wedding_fill_details_groom_grandfather_name, "Yusuf");
        a.findViewById(R.id.wedding_fill_details_ladke_wale_linear_layout).performClick();
        pickWeddingDay(a);
        addEvent(a, "Nikah", 12, 19, "City Hall");
        assertEquals(List.of("12th May 2025, 7 PM Onwards"), a.eventDates);

        // Clears the recorded events so that index 0 below is the event logged by Next.
        FirebaseAnalytics.getInstance(a).events.clear();
        next(a);

        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(WeddingPreviewScreen.class.getName(), started.getComponent().getClassName());
        assertEquals(card, started.getSerializableExtra("hashMap"));
        assertTrue(started.getBooleanExtra("grandParentsDataPresent", false));
        ArrayList<String[]> pages = (ArrayList<String[]>) started.getSerializableExtra("arrayListText");
        // With the ladke wale side chosen, page 0 reads title, groom, "weds", bride, then the date
        // line.
        assertArrayEquals(new String[]{"Wedding Invitation", "Arif", "weds", "Sana", weddingDateLine()}, pages.get(0));
        // The grandfather's name adds a "Grandson of" part to the groom's parent line.
        assertEquals("Son of \nSalim & Rukhsana\nGrandson of \nYusuf", pages.get(1)[3]);
        // With no grandparent given, the bride's line ends after the parents' names with a
        // newline.
        assertEquals("Daughter of \nImran & Nasreen\n", pages.get(1)[6]);
        // Page 2 has ten slots. The one event fills the name and date-with-venue slots, and the
        // unused slots stay empty.
        assertArrayEquals(new String[]{"Wedding Function", "", "", "Nikah", "12th May 2025, 7 PM Onwards\nCity Hall",
                "", "", "", "", "Your Presence is Awaited"}, pages.get(2));
        assertEquals("muslim_wedding_details_filled", FirebaseAnalytics.getInstance(a).events.get(0).first);
    }

    @Test
    public void brideSideWithoutGrandparentsPutsTheBrideFirst() {
        WeddingFillDetailsActivity a = open();
        fillNames(a);
        a.findViewById(R.id.wedding_fill_details_ladki_wale_linear_layout).performClick();
        pickWeddingDay(a);
        addEvent(a, "Nikah", 12, 19, "City Hall");
        next(a);

        Intent started = shadowOf(a).getNextStartedActivity();
        // The default is true so that the false read back is the value that was actually sent.
        assertFalse(started.getBooleanExtra("grandParentsDataPresent", true));
        ArrayList<String[]> pages = (ArrayList<String[]>) started.getSerializableExtra("arrayListText");
        // On the bride's side the bride comes first on page 0, and her full name takes slot 2 of
        // page 1.
        assertEquals("Sana", pages.get(0)[1]);
        assertEquals("Sana Ali", pages.get(1)[2]);
    }

    @Test
    public void nextRefusesAMissingEventNameDateOrSide() {
        WeddingFillDetailsActivity a = open();
        // The checks run in order: events first, then names (with the error set on the bride's
        // first name), then the date, then the side. Each toast reflects the first check that
        // fails.
        next(a);
        assertEquals("add atleast 1 event", ShadowToast.getTextOfLatestToast());

        addEvent(a, "Nikah", 12, 19, "City Hall");
        next(a);
        assertEquals("Please fill the Details of First name", ShadowToast.getTextOfLatestToast());
        assertEquals("please fill this detail", ((TextView) a.findViewById(R.id.wedding_fill_details_bride_first_name)).getError().toString());

        fillNames(a);
        next(a);
        assertEquals("Please fill the Date", ShadowToast.getTextOfLatestToast());

        pickWeddingDay(a);
        next(a);
        assertEquals("Please fill Ladke wale or Ladki wale", ShadowToast.getTextOfLatestToast());
        // No activity is started while any check fails.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aFifthEventIsRefused() {
        WeddingFillDetailsActivity a = open();
        // Four events on days 1 to 4 reach the limit.
        for (int i = 1; i <= 4; i++) addEvent(a, "Event" + i, i, 10, "Hall");
        a.findViewById(R.id.wedding_fill_details_event_text_view).performClick();
        assertEquals("Max of 4 events already added", ShadowToast.getTextOfLatestToast());
        assertEquals(4, a.eventAdapter.getItemCount());
    }

    @Test
    public void editReplacesTheEventAndDeleteRemovesIt() {
        WeddingFillDetailsActivity a = open();
        addEvent(a, "Mehndi", 10, 18, "Home");
        addEvent(a, "Nikah", 12, 19, "City Hall");

        // Editing row 0 replaces that event in place in all three lists and keeps their order.
        row(a, 0, R.id.wedding_fill_details_event_recycler_view_edit).performClick();
        fillEventDialog("Haldi", 2025, Calendar.JUNE, 1, 11, "Garden");
        assertEquals(List.of("Haldi", "Nikah"), a.eventNames);
        assertEquals(List.of("1st June 2025, 11 AM Onwards", "12th May 2025, 7 PM Onwards"), a.eventDates);
        assertEquals(List.of("Garden", "City Hall"), a.eventVenues);
        assertEquals("Haldi", ((TextView) row(a, 0, R.id.wedding_fill_details_event_recycler_view_event_name)).getText().toString());

        // Deleting removes the matching entry from all three lists together. An empty list shows
        // the minimum-event hint again.
        row(a, 1, R.id.wedding_fill_details_event_recycler_view_delete).performClick();
        assertEquals(List.of("Haldi"), a.eventNames);
        assertEquals(List.of("1st June 2025, 11 AM Onwards"), a.eventDates);
        assertEquals(List.of("Garden"), a.eventVenues);
        row(a, 0, R.id.wedding_fill_details_event_recycler_view_delete).performClick();
        assertEquals(0, a.eventAdapter.getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.wedding_fill_details_event_add_min_text).getVisibility());
    }

    @Test
    public void theSavedFormComesBackOneSecondAfterReopening() {
        WeddingFillDetailsActivity first = open();
        fillNames(first);
        first.findViewById(R.id.wedding_fill_details_ladki_wale_linear_layout).performClick();
        pickWeddingDay(first);
        addEvent(first, "Nikah", 12, 19, "City Hall");
        // Next saves the form that the reopened activity restores.
        next(first);

        WeddingFillDetailsActivity again = open();
        // Right after reopening nothing has been restored. After one second the names, side 2 and
        // events are back.
        assertEquals(0, again.eventAdapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Sana", again.brideFirstName.getText().toString());
        assertEquals("Rukhsana", again.groomMotherName.getText().toString());
        assertEquals(2, again.selectedSide);
        assertEquals(List.of("Nikah"), again.eventNames);
        assertEquals(List.of("12th May 2025, 7 PM Onwards"), again.eventDates);
        assertEquals(List.of("City Hall"), again.eventVenues);
        // The restored date still produces the current-month date line.
        next(again);
        ArrayList<String[]> pages = (ArrayList<String[]>) shadowOf(again).getNextStartedActivity().getSerializableExtra("arrayListText");
        assertEquals(weddingDateLine(), pages.get(0)[4]);
    }

    @Test
    public void backAsksFirstAndLeavesOnYes() {
        WeddingFillDetailsActivity a = open();
        // Back opens a confirmation dialog instead of leaving. Only its positive button, after an
        // idle, finishes the activity.
        a.findViewById(R.id.wedding_fill_details_back_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(a.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
