// Stand-in for Firebase Storage's StorageTask (obfuscated com.google.firebase.storage.b_2): A() is
// its StorageReference, v(listener) is addOnSuccessListener (called on the main looper), and b_3 is
// its snapshot base whose this$0 is the task.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public abstract class b_2 {
    private final ic.h_2 reference;
    private final Exception error;

    b_2(ic.h_2 reference, Exception error) {
        this.reference = reference;
        this.error = error;
    }

    public ic.h_2 A() {
        return reference;
    }

    abstract b_3 snapshot();

    public b_2 v(OnSuccessListener listener) {
        if (error == null) new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(snapshot()));
        return this;
    }

    public static class b_3 {
        public final b_2 this$0;

        b_3(b_2 task) {
            this$0 = task;
        }
    }
}
