// Stand-in for FirebaseUI's EmailLinkCatcherActivity (FirebaseUI is not usable without firebase-auth).
// W(activity, flow) = startErrorRecoveryFlow: no recovery screen exists here, so it keeps the flow
// asked for and finishes cancelled.
package com.firebase.ui.auth.ui.email;

import android.app.Activity;

public class EmailLinkCatcherActivity extends m4.c_2 {
    public static int F;
    public int recoveryFlow;

    public static void W(EmailLinkCatcherActivity activity, int flow) {
        activity.recoveryFlow = flow;
        activity.S(Activity.RESULT_CANCELED, null);
    }
}
