/*
 * Wraps three unrelated deferred tasks in one Runnable, each tied to the receiver type passed to
 * its constructor. For the details activity it restores the form from the preferences written by
 * the submit click: names, side, date, calendar selection and the event lists. For the payment
 * success screen it shows a review dialog and ignores any exception from it. For the main fragment
 * it opens the fill details dialog when none is set yet.
 */
package app.wedding.details;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.VelviViaPaymentSuccessActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;

import app.login.WeddingUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

import json.JsonHelper;

/**
 * Runs one of several tasks chosen by the action code that the constructor pins. run() casts
 * target back to the type that matches that code.
 */
public final class FillDetailsRunnable implements Runnable {
    public final int action;

    /**
     * Typed as Object so one field can hold any of the three receivers. The cast in run() matches
     * only because each constructor pairs its type with its own code.
     */
    public final Object target;

    public FillDetailsRunnable(WeddingFillDetailsActivity target) {
        this.action = 0;
        this.target = target;
    }

    public FillDetailsRunnable(VelviViaPaymentSuccessActivity target) {
        this.action = 1;
        this.target = target;
    }

    public FillDetailsRunnable(WeddingMainFragment target) {
        this.action = 2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                WeddingFillDetailsActivity activity = (WeddingFillDetailsActivity) this.target;

                SharedPreferences savedData = activity.getSharedPreferences("WeddingFillDetails", Context.MODE_PRIVATE);
                // Nothing is restored until a submit has set valueStored, so before the first
                // submit the form stays as it is.
                if (savedData.getBoolean("valueStored", false)) {
                    activity.groomFatherName.setText((CharSequence) savedData.getString("groomFatherName", ""));
                    activity.groomMotherName.setText((CharSequence) savedData.getString("groomMotherName", ""));
                    activity.groomLastName.setText((CharSequence) savedData.getString("groomLastName", ""));
                    activity.groomFirstName.setText((CharSequence) savedData.getString("groomFirstName", ""));
                    activity.groomGrandfatherName.setText((CharSequence) savedData.getString("groomGrandFatherName", ""));
                    activity.groomGrandmotherName.setText((CharSequence) savedData.getString("groomGrandMotherName", ""));
                    activity.brideFatherName.setText((CharSequence) savedData.getString("brideFatherName", ""));
                    activity.brideMotherName.setText((CharSequence) savedData.getString("brideMotherName", ""));
                    activity.brideLastName.setText((CharSequence) savedData.getString("brideLastName", ""));
                    activity.brideFirstName.setText((CharSequence) savedData.getString("brideFirstName", ""));
                    activity.brideGrandfatherName.setText((CharSequence) savedData.getString("brideGrandFatherName", ""));
                    activity.brideGrandmotherName.setText((CharSequence) savedData.getString("brideGrandMotherName", ""));
                    // A missing side defaults to -1, which is passed to selectSide unchanged.
                    activity.selectSide(savedData.getInt("radioButton", -1));
                    activity.selectedStartDay = savedData.getInt("date", 0);
                    activity.selectedMonth = savedData.getInt("month", 0);
                    // A missing month defaults to index 0, so monthName then takes the first entry of
                    // monthNames.
                    activity.monthName = activity.monthNames[activity.selectedMonth];
                    activity.selectedYear = savedData.getInt("year", 0);
                    // getInstance starts from the current moment, and only day, month and year are
                    // replaced, so the time of day stays as now. The same Calendar is passed as
                    // both ends to select a one-day range.
                    Calendar weddingDate = Calendar.getInstance();
                    weddingDate.set(Calendar.DAY_OF_MONTH, activity.selectedStartDay);
                    weddingDate.set(Calendar.MONTH, activity.selectedMonth);
                    weddingDate.set(Calendar.YEAR, activity.selectedYear);
                    try {
                        activity.calendarView.setSelectedDateRange(weddingDate, weddingDate); // failures to preselect the range are only logged
                    } catch (Exception e) {
                        Log.i("exception", "Exception");
                    }

//====================================================================================Event List=========================================================================
                    String eventsJson = savedData.getString("eventList", null);
                    JsonHelper eventParser = new JsonHelper();
                    String[] eventNames = eventParser.fromJson(eventsJson, String[].class);
                    // addAll appends to whatever the list already holds, so restored events follow
                    // any entries already there instead of replacing them.
                    activity.eventNames.addAll(Arrays.asList(eventNames));
//====================================================================================Date List=========================================================================
                    String datesJson = savedData.getString("dateList", null);
                    JsonHelper dateParser = new JsonHelper();
                    String[] eventDates = dateParser.fromJson(datesJson, String[].class);
                    activity.eventDates.addAll(Arrays.asList(eventDates));

                    //==================================================================================Venue List============================================================================
                    String venuesJson = savedData.getString("venueList", null);
                    JsonHelper venueParser = new JsonHelper();
                    String[] venues = venueParser.fromJson(venuesJson, String[].class);
                    activity.eventVenues.addAll(Arrays.asList(venues));

                    // Called once, after all three lists are filled, so the event list redraws
                    // with the restored entries.
                    activity.eventAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                VelviViaPaymentSuccessActivity activity = (VelviViaPaymentSuccessActivity) this.target;
                Objects.requireNonNull(activity);
                // Any exception from showing the review dialog is caught and dropped, so a failure
                // there ends the task quietly.
                try {
                    WeddingUtils.showReviewDialog(activity);
                } catch (Exception e) {
                }
                return;
            }
            case 2: {
                WeddingMainFragment fragment =  (WeddingMainFragment) this.target;
                // The null check keeps a second fill details dialog from opening while the
                // fragment already holds one.
                if (fragment.dialog == null) {
                    fragment.showFillDetailsDialog("onCreate");
                }
                return;
            }
        }
    }

}
