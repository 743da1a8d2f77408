/*
 * Holds one shared reporter whose log call hands each message to the Crashlytics instance; callers
 * reach it through INSTANCE or getInstance.
 */
package reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Sends error messages to the crash report log. */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
