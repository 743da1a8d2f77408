// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingClickListener.
// The stand-in shows no messages, so it never calls a listener back.
package com.google.firebase.inappmessaging;

/**
 * Declares no messageClicked method.
 */
public interface FirebaseInAppMessagingClickListener {
}
