/*
 * Writes each event to the Android info log: the event name is the tag and the details are the
 * message.
 */
package app.login;

import android.content.Context;
import android.util.Log;

/** Logs sample card and purchase events with their details (price, user id). */
public final class SampleCardLogger {
    public static void logEvent(String event, String details, Context context) {
        Log.i(event, details);
    }
}
