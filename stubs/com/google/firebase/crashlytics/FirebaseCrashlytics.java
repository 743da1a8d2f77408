// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: log(message) keeps the messages in the
// order logged.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    public final List<String> messages = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        synchronized (messages) {
            messages.add(message);
        }
    }
}
