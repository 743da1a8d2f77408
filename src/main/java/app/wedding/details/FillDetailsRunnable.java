package app.wedding.details;

import android.content.SharedPreferences;
import android.util.Log;

import com.raldarix.muslimweddinginvitation.WeddingSection.DetailsSection.WeddingFillDetailsActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.VelviViaPaymentSuccessActivity;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;

import app.login.ListenerAdapter;
import app.login.WeddingUtils;

import tasks.DelayedTask;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import changes.ChangeNotifier;

import connection.ConnectionState;

import persistence.IndexBackfiller;
import persistence.IndexScheduler;
import persistence.GarbageCollector;

import cleanup.GarbageCollectRunnable;

import json.JsonHelper;

import stream.RetryingStream;
import stream.ResponseTimer;
import stream.StreamPhase;

import util.DebugLogger;
import util.RandomHolder;
import util.RetryingTask;

import checks.Preconditions;

/**
 * Runs one of several tasks chosen by the action code that the constructor pins. run() casts
 * target back to the type that matches that code. Code 12 expects a RuntimeException target.
 */
public final class FillDetailsRunnable implements Runnable {
    public final int action;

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

    public FillDetailsRunnable(com.google.firebase.installations.a_2 target) {
        this.action = 14;
        this.target = target;
    }

    public FillDetailsRunnable(com.google.firebase.storage.b_2 target) {
        this.action = 15;
        this.target = target;
    }

    public FillDetailsRunnable(DelayedTask target) {
        this.action = 13;
        this.target = target;
    }

    public FillDetailsRunnable(ChangeNotifier target) {
        this.action = 3;
        this.target = target;
    }

    public FillDetailsRunnable(Throwable target) {
        this.action = 10;
        this.target = target;
    }

    public FillDetailsRunnable(IndexBackfiller.BackfillTask target) {
        this.action = 4;
        this.target = target;
    }

    public FillDetailsRunnable(IndexScheduler target) {
        this.action = 5;
        this.target = target;
    }

    public FillDetailsRunnable(GarbageCollector.GarbageCollectTask target) {
        this.action = 6;
        this.target = target;
    }

    public FillDetailsRunnable(RetryingStream.StreamOpenTask target) {
        this.action = 8;
        this.target = target;
    }

    public FillDetailsRunnable(RetryingStream target) {
        this.action = 7;
        this.target = target;
    }

    public FillDetailsRunnable(ResponseTimer target) {
        this.action = 9;
        this.target = target;
    }

    public FillDetailsRunnable(RetryingTask.RetryTask target) {
        this.action = 11;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean isEmpty;
        switch (this.action) {
            // Refills the form from the preferences written by FillDetailsClickListener action 1,
            // only once a save has happened.
            case 0: {
                WeddingFillDetailsActivity weddingFillDetailsActivity = (WeddingFillDetailsActivity) this.target;
                int defaultSide = WeddingFillDetailsActivity.DEFAULT_SIDE;

                WeddingFillDetailsActivity activity = weddingFillDetailsActivity;
                SharedPreferences savedData = activity.getSharedPreferences("WeddingFillDetails", 0);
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
                    // If no side was ever stored, selectSide receives -1.
                    activity.selectSide(savedData.getInt("radioButton", -1));
                    activity.selectedStartDay = savedData.getInt("date", 0);
                    activity.selectedMonth = savedData.getInt("month", 0);
                    // A missing month defaults to index 0, so docId then takes the first entry of
                    // monthNames.
                    activity.docId = activity.monthNames[activity.selectedMonth];
                    activity.selectedEndDay = savedData.getInt("year", 0);
                    // Starts from the current time. Only day, month and year are replaced, so the
                    // time of day stays as it is now.
                    Calendar weddingDate = Calendar.getInstance();
                    weddingDate.set(Calendar.DAY_OF_MONTH, activity.selectedStartDay);
                    weddingDate.set(Calendar.MONTH, activity.selectedMonth);
                    weddingDate.set(Calendar.YEAR, activity.selectedEndDay);
                    try {
                        activity.calendarView.setSelectedRange(weddingDate, weddingDate); // failures to preselect the range are only logged
                    } catch (Exception e) {
                        Log.i("exception", "Exception");
                    }

//====================================================================================Event List=========================================================================
                    String eventsJson = savedData.getString("eventList", null);
                    JsonHelper json = new JsonHelper();
                    String[] eventNames = json.fromJson(eventsJson, String[].class);
                    // These calls append to the existing lists, so running the restore twice
                    // duplicates the events.
                    activity.eventNames.addAll(Arrays.asList(eventNames));
//====================================================================================Date List=========================================================================
                    String datesJson = savedData.getString("dateList", null);
                    JsonHelper json1 = new JsonHelper();
                    String[] eventDates = json1.fromJson(datesJson, String[].class);
                    activity.eventDates.addAll(Arrays.asList(eventDates));

                    //==================================================================================Venue List============================================================================
                    String timesJson = savedData.getString("venueList", null);
                    JsonHelper json2 = new JsonHelper();
                    String[] eventTimes = json2.fromJson(timesJson, String[].class);
                    activity.eventTimes.addAll(Arrays.asList(eventTimes));

                    // The refresh runs after all three lists are filled, so the adapter sees them
                    // with matching lengths.
                    activity.eventAdapter.adapter.refresh();
                }
                return;
            }
            case 1: {
                VelviViaPaymentSuccessActivity activity = (VelviViaPaymentSuccessActivity) this.target;
                int defaultIndex = VelviViaPaymentSuccessActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity);
                try {
                    // Any failure while showing the review dialog is ignored.
                    WeddingUtils.showReviewDialog(activity);
                } catch (Exception e) {
                }
                return;
            }
            case 2: {
                WeddingMainFragment fragment =  (WeddingMainFragment) this.target;
                // Shows the dialog only if the fragment has none yet.
                if (fragment.dialog == null) {
                    fragment.showFillDetailsDialog("onCreate");
                }
                return;
            }
            case 3: {
                ChangeNotifier changeNotifier = (ChangeNotifier) this.target;
                changeNotifier.listeners.post(new ListenerAdapter(changeNotifier));
                return;
            }
            case 4: {
                IndexBackfiller.BackfillTask backfillTask = (IndexBackfiller.BackfillTask) this.target;
                IndexScheduler indexScheduler = backfillTask.scheduler;
                IndexBackfiller indexBackfiller = backfillTask.backfiller;
                IndexBackfiller.BackfillResult result = (IndexBackfiller.BackfillResult) indexScheduler.persistence.runTransaction("Backfill Indexes", new ListenerAdapter(indexBackfiller));
                // The task is marked done and finished only after the transaction returns.
                backfillTask.done = true;
                backfillTask.finish();
                return;
            }
            case 5: {
                IndexScheduler indexScheduler2 = (IndexScheduler) this.target;
                indexScheduler2.thread.start();
                return;
            }
            case 6: {
                GarbageCollector.GarbageCollectTask garbageCollectTask = (GarbageCollector.GarbageCollectTask) this.target;
                IndexScheduler indexScheduler3 = garbageCollectTask.scheduler;
                GarbageCollector garbageCollector = garbageCollectTask.garbageCollector;
                GarbageCollector.GarbageCollectResult result2 = (GarbageCollector.GarbageCollectResult) indexScheduler3.persistence.runTransaction("Collect garbage",  new GarbageCollectRunnable(indexScheduler3, garbageCollector));
                garbageCollectTask.done = true;
                garbageCollectTask.finish();
                return;
            }
            case 7: {
                RetryingStream retryingStream = (RetryingStream) this.target;
                StreamPhase streamPhase = retryingStream.phase;
                // The delayed reopen expects the stream still in Backoff. The phase is reset to
                // Initial before openStream so the stream can start again.
                Preconditions.checkState(streamPhase == StreamPhase.Backoff, "State should still be backoff but was %s", streamPhase);
                retryingStream.phase = StreamPhase.Initial;
                retryingStream.openStream();
                Preconditions.checkState(retryingStream.hasStarted(), "Stream should have started");
                return;
            }
            case 8: {
                RetryingStream.StreamOpenTask streamOpenTask = (RetryingStream.StreamOpenTask) this.target;
                DebugLogger.log(1, streamOpenTask.retryingStream.getClass().getSimpleName(),"(%x) Stream is open", System.identityHashCode(streamOpenTask.retryingStream));
                RetryingStream retryingStream2 = streamOpenTask.retryingStream;
                // The phase is set to Open before the callback runs, so the callback already sees
                // the open state.
                retryingStream2.phase = StreamPhase.Open;
                retryingStream2.callback.onOpen();
                return;
            }
            case 9: {
                ResponseTimer responseTimer = (ResponseTimer) this.target;
                // The handle is cleared first because this timer has now fired. The message reads
                // "Backend didn't respond within 10 seconds\n".
                responseTimer.timerTask = null;
                Preconditions.checkState(responseTimer.state == ConnectionState.UNKNOWN, "Timer should be canceled if we transitioned to a different state.");
                responseTimer.fail(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n",  Integer.valueOf(10)));
                responseTimer.setState(ConnectionState.OFFLINE);
                return;
            }
            case 10: {
                Throwable th = (Throwable) this.target;
                // An OutOfMemoryError is rethrown as the same error type with the original as its
                // cause. Every other throwable is wrapped in a RuntimeException.
                if (th instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (23.0.4) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(th);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (23.0.4).", th);
            }
            case 11: {
                RetryingTask.RetryTask retryTask = (RetryingTask.RetryTask) this.target;
                retryTask.retryingTask.cancelTimeout();
                // With no future, only the timeout is cancelled and the runnable is not run.
                if (retryTask.future != null) {
                    retryTask.cancelFuture();
                    retryTask.runnable.run();
                }
                return;
            }
            case 12: {
                RuntimeException runtimeException = (RuntimeException) this.target;
                Random random = RandomHolder.random;
                throw runtimeException;
            }
            case 13: {
                DelayedTask delayedTask = (DelayedTask) this.target;
                // stays set only while the task is not running
                if (delayedTask.cancelled && delayedTask.running) {
                    isEmpty = false;
                } else {
                    isEmpty = delayedTask.cancelled;
                }
                delayedTask.cancelled = isEmpty;
                return;
            }
            case 14: {
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) this.target;
                Object obj = com.google.firebase.installations.a_2.m;
                installations.b(false);
                return;
            }
            default: {
                com.google.firebase.storage.b_2 storageTask = (com.google.firebase.storage.b_2) this.target;
                HashMap<Integer, HashSet<Integer>> hashMap = com.google.firebase.storage.b_2.j;
                try {
                    // x() runs even when C() throws.
                    storageTask.C();
                } finally {
                    storageTask.x();
                }
                return;
            }
        }
    }


}
