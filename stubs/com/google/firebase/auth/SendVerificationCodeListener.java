// Stand-in for Firebase Auth's phone-verification step that sends the code: once the app-verification
// task completes it sends the code to the number and reports to the callbacks.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class SendVerificationCodeListener implements OnCompleteListener<Void> {
    public final FirebaseAuth auth;
    public final String phoneNumber;
    public final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    public final Executor executor;

    /**
     * Ignores timeout, unit, activity and forceResending, which Firebase Auth honors.
     */
    public SendVerificationCodeListener(FirebaseAuth auth, String phoneNumber, long timeout, TimeUnit unit, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Activity activity, Executor executor, boolean forceResending) {
        this.auth = auth;
        this.phoneNumber = phoneNumber;
        this.callbacks = callbacks;
        this.executor = executor;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Sends even if the task failed, where Firebase Auth would report onVerificationFailed.
        auth.sendCode(phoneNumber, callbacks, executor);
    }
}
