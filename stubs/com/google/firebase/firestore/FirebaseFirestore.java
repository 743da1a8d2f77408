// Stand-in for Firebase Cloud Firestore's FirebaseFirestore: an in-memory store of documents
// (field maps) keyed by their slash-separated path. Tasks are completed at once; their listeners
// run on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private static final Gson gson = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    // While the network is disabled a document read fails, as the real one does for a document it
    // holds no cached copy of (this stand-in keeps no offline cache).
    volatile boolean offline;

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public Task<Void> disableNetwork() {
        offline = true;
        return done(null, null);
    }

    public Task<Void> enableNetwork() {
        offline = false;
        return done(null, null);
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    // A copy of value as type, through its JSON form (fields of the same names, whole numbers as Long).
    static <T> T convert(Object value, Class<T> type) {
        return gson.fromJson(gson.toJsonTree(value), type);
    }

    static <T> Task<T> done(T result, Exception error) {
        return error == null ? Tasks.forResult(result) : Tasks.forException(error);
    }
}
