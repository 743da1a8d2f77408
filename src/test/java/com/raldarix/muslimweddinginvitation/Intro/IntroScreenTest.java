/*
 * Walks through the three-page intro. Next advances the pages, the last page swaps Next and the
 * tab indicator for Get Started, and Get Started opens login and finishes the intro.
 */
package com.raldarix.muslimweddinginvitation.Intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.raldarix.muslimweddinginvitation.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {
  @Test
  public void nextToTheLastPageShowsGetStartedWhichLeavesTheIntro() {
    IntroScreen intro = Robolectric.buildActivity(IntroScreen.class).setup().get();
    assertEquals(3, intro.viewPager.getAdapter().getCount());
    assertEquals(View.INVISIBLE, intro.getStartedButton.getVisibility());

    // Two taps move from page 0 to page 2, the last of three.
    intro.nextButton.performClick();
    intro.nextButton.performClick();

    assertEquals(2, intro.viewPager.getCurrentItem());
    assertEquals(View.VISIBLE, intro.getStartedButton.getVisibility());
    assertEquals(View.INVISIBLE, intro.nextButton.getVisibility());
    assertEquals(View.INVISIBLE, intro.tabLayout.getVisibility());

    // Leaving the intro both starts LoginActivity and finishes the intro.
    intro.getStartedButton.performClick();

    assertEquals(LoginActivity.class.getName(),
        shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    assertTrue(intro.isFinishing());
  }
}
