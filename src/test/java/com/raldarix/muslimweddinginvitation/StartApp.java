/*
 * Finds the launcher activity from the manifest instead of naming the splash class. It advances
 * the main looper by one second so the splash's delayed hand-off fires, then builds whatever
 * activity the splash started, using the intent it sent. It then walks that activity's view tree
 * and prints the text that is visible on screen.
 */
package com.raldarix.muslimweddinginvitation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.facebook.internal.FacebookInitProvider;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start example (not a test): plays Android's part in starting the app under Robolectric,
 * then prints the screen that opens after the splash and the texts it shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Android starts the app's content providers, then the launcher activity of the manifest.
    Robolectric.setupContentProvider(FacebookInitProvider.class);
    // getLaunchIntentForPackage returns null when the manifest declares no launcher activity.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = start(launch);
    System.out.println("Started " + splash.getClass().getSimpleName());
    // The same one-second advance the splash tests use to reach the hand-off.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // getNextStartedActivity returns null if the splash started nothing, and start() would then
    // fail on the missing component.
    Activity next = start(shadowOf(splash).getNextStartedActivity());
    System.out.println("Opened " + next.getClass().getSimpleName() + ", showing:");
    printTexts(next.getWindow().getDecorView());
  }

  /**
   * Loads the class named in the intent's component and builds it with that same intent, so the
   * extras reach the activity. asSubclass throws if the class is not an Activity.
   */
  private static Activity start(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static void printTexts(View view) {
    // A view that is not VISIBLE cuts off its whole subtree.
    if (view.getVisibility() != View.VISIBLE) return;
    // Prints only non-empty text that has some part inside the window, as reported by
    // getGlobalVisibleRect.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0
        && view.getGlobalVisibleRect(new Rect())) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}
