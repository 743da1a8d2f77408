// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging (obfuscated ta.l_2), the component
// z8.d_2 hands out: b holds the click listeners registered with it. No messages are ever shown.
package ta;

public class l_2 {
    public final eb.j_2 b = new eb.j_2();
}
