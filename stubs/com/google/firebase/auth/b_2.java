// Stand-in for Firebase Auth's PhoneAuthProvider (obfuscated com.google.firebase.auth.b_2), for its
// nested ForceResendingToken (a_2) and OnVerificationStateChangedCallbacks (b_3: c = onVerificationCompleted,
// d = onVerificationFailed, b = onCodeSent).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class b_2 {
    public static class a_2 {
    }

    public abstract static class b_3 {
        public abstract void c(com.google.firebase.auth.a_2 credential);

        public abstract void d(FirebaseException e);

        public void b(String verificationId, a_2 forceResendingToken) {
        }
    }
}
