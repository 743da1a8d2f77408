/*
 * Runs once after the splash screen's delay and swaps the splash for the screen it chose.
 */
package callbacks;

import android.content.Intent;

import com.raldarix.muslimweddinginvitation.SplashScreen;

/**
 * Posted by the splash screen: opens the screen it chose (the intro on first launch, MainActivity
 * later) and closes the splash, so Back does not return to it.
 */
public final class SplashDelayRunnable implements Runnable {
    public final SplashScreen activity;
    /**
     * The splash screen builds the intent; this runnable only carries it to the delayed call.
     */
    public final Intent intent;

    public SplashDelayRunnable(SplashScreen activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.activity.startActivity(this.intent);
        this.activity.finish();
    }
}
