// Stand-in for Firebase In-App Messaging's DeveloperListenerManager: registeredClickListeners maps each
// registered click listener to its ClicksExecutorAndListener entry.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeveloperListenerManager {
    public final Map<FirebaseInAppMessagingClickListener, ClicksExecutorAndListener> registeredClickListeners = new LinkedHashMap<>();

    public static class ClicksExecutorAndListener {
        /**
         * Drops the listener; the real entry keeps it.
         */
        public ClicksExecutorAndListener(FirebaseInAppMessagingClickListener listener) {
        }
    }
}
