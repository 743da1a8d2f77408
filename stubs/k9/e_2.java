// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (obfuscated k9.e_2): a() is getInstance,
// b(message) is log(message); the messages are kept in the order logged.
package k9;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private static final e_2 instance = new e_2();
    public final List<String> messages = new ArrayList<>();

    public static e_2 a() {
        return instance;
    }

    public void b(String message) {
        synchronized (messages) {
            messages.add(message);
        }
    }
}
