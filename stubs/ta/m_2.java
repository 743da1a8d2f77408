// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingClickListener (obfuscated ta.m_2).
// The stand-in shows no messages, so it never calls a listener back.
package ta;

public interface m_2 {
}
