// Stand-in for Firestore's DocumentReference: reads and writes one document of the in-memory
// FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        // Offline, this always fails, whereas Firestore first tries its local cache and fails only
        // when the document is not cached.
        if (firestore.offline) {
            return FirebaseFirestore.done(null, new IllegalStateException("UNAVAILABLE: Failed to get document because the client is offline."));
        }
        Map<String, Object> data;
        synchronized (firestore) {
            data = firestore.documents.get(path);
        }
        return FirebaseFirestore.done(new DocumentSnapshot(getId(), data), null);
    }

    // data is a Map or an object whose fields become the document's fields.
    public Task<Void> set(Object data) {
        write(data);
        return FirebaseFirestore.done(null, null);
    }

    public Task<Void> update(String field, Object value) {
        synchronized (firestore) {
            Map<String, Object> data = firestore.documents.get(path);
            if (data == null) {
                return FirebaseFirestore.done(null, new IllegalStateException("NOT_FOUND: No document to update: " + path));
            }
            // The field name is used literally, whereas Firestore's update reads dots as a path to
            // a nested field.
            data.put(field, resolve(data.get(field), value));
        }
        return FirebaseFirestore.done(null, null);
    }

    void write(Object data) {
        Map<?, ?> fields = data instanceof Map ? (Map<?, ?>) data
                : FirebaseFirestore.convert(data, Map.class);
        Map<String, Object> stored = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : fields.entrySet()) {
            stored.put(String.valueOf(e.getKey()), resolve(null, e.getValue()));
        }
        synchronized (firestore) {
            firestore.documents.put(path, stored);
        }
    }

    // Values are stored as copies (whole numbers as Long); an increment adds to a stored number (a
    // missing or non-numeric value counts as none).
    private static Object resolve(Object old, Object value) {
        if (!(value instanceof FieldValue)) return value == null ? null : FirebaseFirestore.convert(value, Object.class);
        Number by = ((FieldValue) value).operand;
        if (!(old instanceof Number)) return by;
        Number base = (Number) old;
        boolean whole = !(base instanceof Double || base instanceof Float || by instanceof Double || by instanceof Float);
        return whole ? (Object) (base.longValue() + by.longValue()) : (Object) (base.doubleValue() + by.doubleValue());
    }
}
