// Stand-in for Firebase's FirebaseApp: getInstance gives the one app, checkNotDeleted passes (the app is
// never deleted), and get(type) gives the one instance of that Firebase component, made on first request.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static FirebaseApp getInstance() {
        return instance;
    }

    public void checkNotDeleted() {
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                // Needs an accessible no-argument constructor or throws IllegalArgumentException,
                // whereas real Firebase resolves registered components.
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No Firebase component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
