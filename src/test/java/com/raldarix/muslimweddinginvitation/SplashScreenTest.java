/*
 * Tests the splash screen's first-launch setup and its routing. After one second the splash
 * finishes and opens IntroScreen on first launch, or MainActivity once "isIntroOpnend" is set in
 * the "splash_screen" preferences. On first launch it stores a font map, a country code derived
 * from the telephony shadow, and a currency map, and it logs an analytics event for supported
 * countries. Each test sets SIM or network country and phone type on the shadow before calling
 * launch().
 */
package com.raldarix.muslimweddinginvitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Pair;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.raldarix.muslimweddinginvitation.Intro.IntroScreen;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Shadow of the app's own TelephonyManager, so the country and phone type set in a test are what
   * the splash reads.
   */
  private final ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));

  @Before
  public void startFacebookSdkAsAndroidWouldWithTheApp() {
    Robolectric.setupContentProvider(FacebookInitProvider.class);
  }

  private String launch() {
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
    // Nothing may be started before the looper is advanced, so the hand-off is delayed rather than
    // immediate.
    assertEquals(null, shadowOf(splash).getNextStartedActivity());
    // Runs tasks delayed by up to one second, which must include the splash's hand-off.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(splash.isFinishing());
    Intent next = shadowOf(splash).getNextStartedActivity();
    return next.getComponent().getClassName();
  }

  private String storedCountry() {
    // Mode 0 is MODE_PRIVATE. Returns null when no country has been stored.
    return app.getSharedPreferences("splash_screen", 0).getString("countryCode", null);
  }

  @Test
  public void firstLaunchStoresFontsCountryAndCurrenciesThenOpensTheIntro() {
    // Set in upper case; the asserts below expect it stored as lower-case "gb" and mapped to
    // "GBP".
    telephony.setSimCountryIso("GB");

    assertEquals(IntroScreen.class.getName(), launch());

    assertEquals("gb", storedCountry());
    assertTrue(app.getSharedPreferences("splash_screen", 0).getBoolean("isIntroOpnend", false));
    SharedPreferences fonts = app.getSharedPreferences("FontMap", 0);
    assertEquals(42, fonts.getAll().size());
    assertEquals(R.font.lora_italic, fonts.getInt("lora_medium_italic", 0));
    assertEquals("GBP", app.getSharedPreferences("CurrencyMap", 0).getString("gb", null));
    List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).events;
    // The country event is expected to be the last one logged during the launch.
    Pair<String, Bundle> last = events.get(events.size() - 1);
    assertEquals("muslim_different_selected_country", last.first);
    assertEquals("gb", last.second.getString("countryCode"));
  }

  @Test
  public void withoutSimCountryTheNetworkCountryCountsUnlessThePhoneIsCdma() {
    // With an empty SIM country on a GSM phone, the network country "pk" is stored.
    telephony.setSimCountryIso("");
    telephony.setNetworkCountryIso("pk");
    telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
    launch();
    assertEquals("pk", storedCountry());

    // Clearing the preferences makes the second launch a first launch again.
    app.getSharedPreferences("splash_screen", 0).edit().clear().commit();
    // On a CDMA phone the network country is not used and the stored code falls back to "in".
    telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
    launch();
    assertEquals("in", storedCountry());
  }

  @Test
  public void aCountryOutsideTheFiveIsStoredAsIndiaAndNotReported() {
    telephony.setSimCountryIso("fr");
    List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).events;
    int logged = events.size();

    launch();

    assertEquals("in", storedCountry());
    // The event count is unchanged, so no country event is logged for an unsupported country.
    assertEquals(logged, events.size());
  }

  @Test
  public void laterLaunchOpensTheHomeScreenWithoutSetup() {
    app.getSharedPreferences("splash_screen", 0).edit().putBoolean("isIntroOpnend", true).commit();

    assertEquals(MainActivity.class.getName(), launch());

    // With the intro flag already set, the splash goes straight to MainActivity and writes no font
    // map.
    assertTrue(app.getSharedPreferences("FontMap", 0).getAll().isEmpty());
  }
}
