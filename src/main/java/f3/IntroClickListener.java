/*
 * Handles the intro screen's taps: one code moves the pager forward, and every other code leaves
 * for the login screen.
 */
package f3;

import android.content.Intent;
import android.view.View;

import com.raldarix.muslimweddinginvitation.Intro.IntroScreen;
import com.raldarix.muslimweddinginvitation.LoginActivity;

/**
 * Click handler for the intro buttons; {@code action} selects the button: 0 next page,
 * 1 get started, 2 skip. Get started and skip both leave the intro for the login screen, which
 * goes on to MainActivity by itself when a user is already signed in.
 */
public final class IntroClickListener implements View.OnClickListener {
    public final int action;
    public final IntroScreen activity;

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; 1, 2 and any other value take the default branch.
        switch (this.action) {
            case 0:
                // Moves one page on from the current one, for example from page 0 to page 1.
                this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() + 1);
                return;
            default:
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                // Finishing drops the intro from the back stack, so Back from the login screen
                // does not reopen it.
                this.activity.finish();
                return;
        }
    }

    public IntroClickListener(IntroScreen introScreen, int i) {
        this.action = i;
        this.activity = introScreen;
    }
}
