// Stand-in for Firestore's DocumentSnapshot: a copy of one document's fields as read from the
// in-memory FirebaseFirestore stand-in; a missing document gives one that does not exist.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data == null ? null : new LinkedHashMap<>(data);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new LinkedHashMap<>(data);
    }

    public Object get(String field) {
        // Reads the field name literally, whereas Firestore's get treats dots as a nested field
        // path.
        return data == null ? null : data.get(field);
    }

    // Fills an instance of valueType from the fields of the same names.
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : FirebaseFirestore.convert(data, valueType);
    }
}
