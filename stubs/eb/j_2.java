// Stand-in for Firebase In-App Messaging's DeveloperListenerManager (obfuscated eb.j_2): a maps each
// registered click listener to its a_2 (ClickExecutorAndListener) entry.
package eb;

import java.util.LinkedHashMap;
import java.util.Map;

import ta.m_2;

public class j_2 {
    public final Map<m_2, a_2> a = new LinkedHashMap<>();

    public static class a_2 {
        public a_2(m_2 listener) {
        }
    }
}
