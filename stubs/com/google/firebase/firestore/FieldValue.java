// Stand-in for Firestore's FieldValue: increment(n), applied by the in-memory FirebaseFirestore
// stand-in when the value is written.
package com.google.firebase.firestore;

public class FieldValue {
    public final Number operand;

    private FieldValue(Number operand) {
        this.operand = operand;
    }

    public static FieldValue increment(long n) {
        return new FieldValue(n);
    }
}
