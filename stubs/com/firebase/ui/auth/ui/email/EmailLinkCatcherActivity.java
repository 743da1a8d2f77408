// Stand-in for FirebaseUI's EmailLinkCatcherActivity (FirebaseUI is not usable without firebase-auth).
// startErrorRecoveryFlow: no recovery screen exists here, so it keeps the flow asked for and finishes
// cancelled.
package com.firebase.ui.auth.ui.email;

import android.app.Activity;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class EmailLinkCatcherActivity extends HelperActivityBase {
    public int recoveryFlow;

    public static void startErrorRecoveryFlow(EmailLinkCatcherActivity activity, int flow) {
        activity.recoveryFlow = flow;
        activity.finish(Activity.RESULT_CANCELED, null);
    }
}
