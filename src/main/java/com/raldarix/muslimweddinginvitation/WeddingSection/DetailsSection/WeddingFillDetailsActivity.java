/*
 * Runs the wedding-details form: the user picks the groom's or the bride's side, fills in name
 * fields, browses a calendar and builds an event list held in three parallel lists. onCreate binds
 * the views and hands this activity to helper listeners (click codes 0 to 3, a calendar listener
 * and an event adapter), which read and write its public fields directly. Details passed in the
 * launching intent's "hashMap" extra are kept in savedDetails. A runnable posted one second after
 * onCreate receives this activity once every view field is bound.
 */
package com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wedding.details.BackPressClickListener;
import app.wedding.details.EventAdapter;
import app.wedding.details.FillDetailsClickListener;
import app.wedding.details.FillDetailsRunnable;
import app.wedding.details.StartDateListener;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.raldarix.muslimweddinginvitation.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.ActivityHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class WeddingFillDetailsActivity extends AppCompatActivity implements Serializable {

    /**
     * Index 0 is January, matching the zero-based numbering of Calendar.MONTH.
     */
    public final String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    public FirebaseAnalytics analytics;

    public LinearLayout brideLayout, groomLayout;
    public TextView brideLabel, groomLabel;
    public DateRangeCalendarView calendarView;

    /**
     * Holds only the first, last, father and mother names of each side, eight fields in all; the
     * grandparent fields are bound but never added here.
     */
    public List<TextInputEditText> nameFields = new ArrayList<>();
    public TextInputEditText brideFirstName, brideLastName, brideFatherName, brideMotherName, brideGrandfatherName, brideGrandmotherName,
            groomFirstName, groomLastName, groomFatherName, groomMotherName, groomGrandfatherName, groomGrandmotherName;
    /**
     * All four start at 0, and selectedSide stays 0 until selectSide is called with 1 or 2.
     */
    public int selectedStartDay, selectedYear = 0, selectedSide = 0, selectedSideValue = 0;
    public int selectedMonth;
    /**
     * These three lists are passed as the same objects to EventAdapter in onCreate; the entries at
     * one index describe one event.
     */
    public ArrayList<String> eventNames = new ArrayList<>();
    public ArrayList<String> eventVenues = new ArrayList<>();
    public ArrayList<String> eventDates = new ArrayList<>();
    public EventAdapter eventAdapter;
    /**
     * Null when the intent carries no "hashMap" extra.
     */
    public HashMap<String, String> savedDetails;
    public String monthName;

    /**
     * Back never closes the screen directly: a confirm dialog appears, "Yes" hands off to
     * BackPressClickListener, and "No" has no listener, so the dialog just dismisses.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Changes will be Lost")
                .setMessage("All your changes will be lost,Do you want to continue")
                .setPositiveButton("Yes", new BackPressClickListener(this))
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_fill_details);
        analytics = FirebaseAnalytics.getInstance(this);
        ActivityHelper.setUp(this);

        groomLayout = findViewById(R.id.wedding_fill_details_ladke_wale_linear_layout);
        brideLayout = findViewById(R.id.wedding_fill_details_ladki_wale_linear_layout);
        brideLabel = findViewById(R.id.wedding_fill_details_ladki_wale_text_view);
        groomLabel = findViewById(R.id.wedding_fill_details_ladke_wale_text_view);
        // Codes 2 and 3 here, and 0 and 1 on the back and next buttons below, tell the shared
        // FillDetailsClickListener which control was tapped.
        groomLayout.setOnClickListener(new FillDetailsClickListener(this, 2));
        brideLayout.setOnClickListener(new FillDetailsClickListener(this, 3));

        TextView eventAddMinText = findViewById(R.id.wedding_fill_details_event_add_min_text);
        TextView eventText = findViewById(R.id.wedding_fill_details_event_text_view);

        RecyclerView eventRecyclerView = findViewById(R.id.wedding_fill_details_event_recycler_view);
        eventRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter also gets both helper text views and this activity, so it can update them as
        // events change.
        eventAdapter = new EventAdapter(eventText, this, eventAddMinText, eventNames, eventDates, eventVenues);
        eventRecyclerView.setAdapter(eventAdapter);

        calendarView = findViewById(R.id.wedding_fill_details_calender);
        calendarView.setNavLeftImage(getDrawable(R.drawable.ic_left));
        calendarView.setNavRightImage(getDrawable(R.drawable.ic_right));
        Calendar startDate = Calendar.getInstance();
        calendarView.setCurrentMonth(startDate);
        // Cloned so that adding months leaves startDate, already given to setCurrentMonth,
        // unchanged; opened in March, the range ends in January of the next year.
        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.MONTH , 10);
        // Only the current month and the ten following ones can be browsed
        calendarView.setVisibleMonthRange(startDate, endDate);
        calendarView.setCalendarListener(new StartDateListener(this));

        findViewById(R.id.wedding_fill_details_back_button).setOnClickListener(new FillDetailsClickListener(this, 0));
        findViewById(R.id.wedding_fill_details_next_button).setOnClickListener(new FillDetailsClickListener(this, 1));

        brideFirstName = findViewById(R.id.wedding_fill_details_bride_first_name);
        brideLastName = findViewById(R.id.wedding_fill_details_bride_last_name);
        brideFatherName = findViewById(R.id.wedding_fill_details_bride_father_name);
        brideMotherName = findViewById(R.id.wedding_fill_details_bride_mother_name);
        brideGrandfatherName = findViewById(R.id.wedding_fill_details_bride_grandfather_name);
        brideGrandmotherName = findViewById(R.id.wedding_fill_details_bride_grandmother_name);

        nameFields.addAll(Arrays.asList(brideFirstName, brideLastName, brideFatherName, brideMotherName));

        groomFirstName = findViewById(R.id.wedding_fill_details_groom_first_name);
        groomLastName = findViewById(R.id.wedding_fill_details_groom_last_name);
        groomFatherName = findViewById(R.id.wedding_fill_details_groom_father_name);
        groomMotherName = findViewById(R.id.wedding_fill_details_groom_mother_name);
        groomGrandfatherName = findViewById(R.id.wedding_fill_details_groom_grandfather_name);
        groomGrandmotherName = findViewById(R.id.wedding_fill_details_groom_grandmother_name);

        nameFields.addAll(Arrays.asList(groomFirstName, groomLastName, groomFatherName, groomMotherName));


        Intent intent = getIntent();
        intent.getStringExtra("docId");
        // Unchecked cast: whatever Serializable the caller put under "hashMap" is taken to be a
        // String-to-String map.
        savedDetails = (HashMap<String, String>) intent.getSerializableExtra("hashMap");

        // A Handler created in onCreate binds to the main looper, so FillDetailsRunnable runs on
        // the UI thread about 1000 ms later, after every view field above is assigned.
        new Handler().postDelayed(new FillDetailsRunnable(this), 1000);
    }

    /**
     * Side 1 highlights the groom layout and side 2 the bride layout. The chosen one gets the red
     * background, full opacity and a white label, while the other is dimmed to 0.8 alpha with the
     * normal label colour. Any other value changes nothing, including selectedSide.
     */
    public final void selectSide(int side) {
        if(side == 1) {
            groomLayout.setBackgroundResource(R.drawable.ladke_wale_image_background_red);
            brideLayout.setBackgroundResource(R.drawable.ladki_wale_image_background);
            groomLayout.setAlpha(1f);
            selectedSide = 1;
            brideLayout.setAlpha(0.8f);
            groomLabel.setTextColor(getResources().getColor(R.color.white));
            brideLabel.setTextColor(getResources().getColor(R.color.filter_label_normal));
        }
        else if(side == 2) {
            groomLayout.setBackgroundResource(R.drawable.ladke_wale_image_background);
            brideLayout.setBackgroundResource(R.drawable.ladki_wale_image_background_red);
            brideLayout.setAlpha(1f);
            selectedSide = 2;
            groomLayout.setAlpha(0.8f);
            groomLabel.setTextColor(getResources().getColor(R.color.filter_label_normal));
            brideLabel.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
