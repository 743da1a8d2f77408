// Stand-in for Firebase Auth's internal record of phone verifications still pending: attachIfPending
// attaches the callbacks to a code request still pending for the same number and answers true, so no
// second request is sent. The stand-in sends each request straight away, so none is ever pending.
package auth.internal;

import android.app.Activity;

import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.Executor;

public final class PendingPhoneVerifications {
    public static boolean attachIfPending(String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Activity activity, Executor executor) {
        return false;
    }
}
