// Stand-in for a firebase-auth internal (obfuscated p6.qe_2): c(...) attaches the callbacks to a code
// request still pending for the same number and answers true, so no second request is sent. The
// stand-in sends each request straight away, so none is ever pending.
package p6;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class qe_2 {
    public static boolean c(String phoneNumber, com.google.firebase.auth.b_2.b_3 callbacks, Activity activity, Executor executor) {
        return false;
    }
}
