// Stand-in for Firebase's FirebaseApp (obfuscated z8.d_2): c() is getInstance, a() checks the app
// is not deleted (it never is), and d is its component container: d.a(type) gives the one instance
// of that Firebase component, made on first request.
package z8;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private static final d_2 instance = new d_2();
    public final Components d = new Components();

    public static d_2 c() {
        return instance;
    }

    public void a() {
    }

    public static final class Components {
        private final Map<Class<?>, Object> made = new HashMap<>();

        public synchronized <T> T a(Class<T> type) {
            Object component = made.get(type);
            if (component == null) {
                try {
                    component = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No Firebase component " + type.getName(), e);
                }
                made.put(type, component);
            }
            return type.cast(component);
        }
    }
}
