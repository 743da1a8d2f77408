// Stand-in for Firebase Storage's UploadTask (obfuscated com.google.firebase.storage.d_2); the
// bytes are already stored when it is made. d_2.b_2 is its TaskSnapshot.
package com.google.firebase.storage;

public class d_2 extends com.google.firebase.storage.b_2 {
    public d_2(ic.h_2 reference, Exception error) {
        super(reference, error);
    }

    @Override
    com.google.firebase.storage.b_2.b_3 snapshot() {
        return new b_2(this);
    }

    public static class b_2 extends com.google.firebase.storage.b_2.b_3 {
        b_2(d_2 task) {
            super(task);
        }
    }
}
