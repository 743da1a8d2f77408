// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging, the component FirebaseApp hands out:
// its developerListenerManager holds the click listeners registered with it. No messages are ever shown.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.internal.DeveloperListenerManager;

/**
 * Lacks the real getInstance and addClickListener.
 */
public class FirebaseInAppMessaging {
    public final DeveloperListenerManager developerListenerManager = new DeveloperListenerManager();
}
