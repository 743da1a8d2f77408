/*
 * On its first launch the splash screen saves a font-name-to-resource map, works out a two-letter
 * country code from the SIM or network, logs it to Firebase Analytics when it is one of five
 * listed countries, and saves that code with a country-to-currency map before choosing IntroScreen
 * as the next screen. Later launches skip all of that and choose MainActivity. Both paths hand the
 * chosen intent to SplashDelayRunnable, which is posted with a one-second delay. The
 * "isIntroOpnend" flag in the "splash_screen" preferences decides between the two paths.
 */
package com.raldarix.muslimweddinginvitation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import com.raldarix.muslimweddinginvitation.Intro.IntroScreen;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.SplashDelayRunnable;

public class SplashScreen extends AppCompatActivity
{
  /**
   * Holds the "splash_screen" preferences, which store the "isIntroOpnend" flag and the saved
   * "countryCode".
   */
  public SharedPreferences prefs;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window features must be requested before content is added, so this call and the fullscreen
    // flags come before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splash_screen);

    prefs = getSharedPreferences("splash_screen", MODE_PRIVATE);
    // The default of false sends a fresh install, or one with cleared app data, into the
    // first-launch branch.
    boolean isIntroOpnend = prefs.getBoolean("isIntroOpnend", false);

    Intent nextIntent;

    if(!isIntroOpnend)
    {
      // Other code can look up a font resource ID here by its font-name key.
      SharedPreferences.Editor editor = getSharedPreferences("FontMap", MODE_PRIVATE).edit();
      editor.putInt("lora_bold", R.font.lora_bold);
      editor.putInt("lora_bold_italic", R.font.lora_bold_italic);
      editor.putInt("lora_italic", R.font.lora_italic);
      editor.putInt("lora_medium_italic", R.font.lora_italic);
      editor.putInt("lora", R.font.lora);
      editor.putInt("cinzel", R.font.cinzel);
      editor.putInt("cinzel_bold", R.font.cinzel_bold);
      editor.putInt("spectral_sc", R.font.spectral_sc);
      editor.putInt("petit_formal_script", R.font.petit_formal_script);
      editor.putInt("pacifico", R.font.pacifico);
      editor.putInt("cookie", R.font.cookie);
      editor.putInt("merienda_one", R.font.merienda_one);
      editor.putInt("kaushan_script", R.font.kaushan_script);
      editor.putInt("marcellus_sc", R.font.marcellus_sc);
      editor.putInt("playfair_display_sc", R.font.playfair_display_sc);
      editor.putInt("bebas_neue", R.font.bebas_neue);
      editor.putInt("lato", R.font.lato);
      editor.putInt("lato_italic", R.font.lato_italic);
      editor.putInt("open_sans", R.font.open_sans);
      editor.putInt("open_sans_semibold", R.font.open_sans_semibold);
      editor.putInt("spectral_sc_bold", R.font.spectral_sc_bold);
      editor.putInt("spectral_sc_light", R.font.spectral_sc_light);
      editor.putInt("satisfy", R.font.satisfy);
      editor.putInt("dancing_script", R.font.dancing_script);
      editor.putInt("charm", R.font.charm);
      editor.putInt("italianno", R.font.italianno);
      editor.putInt("poppins_light", R.font.poppins_light);
      editor.putInt("seaweed_script", R.font.seaweed_script);
      editor.putInt("caveat", R.font.caveat);
      editor.putInt("redressed", R.font.redressed);
      editor.putInt("fondamento", R.font.fondamento);
      editor.putInt("lobster_two", R.font.lobster_two);
      editor.putInt("rouge_script", R.font.rouge_script);
      editor.putInt("fjalla_one", R.font.fjalla_one);
      editor.putInt("handlee", R.font.handlee);
      editor.putInt("droid_sans", R.font.droid_sans);
      editor.putInt("indie_flower", R.font.indie_flower);
      editor.putInt("kalam_light", R.font.kalam_light);
      editor.putInt("lato_thin", R.font.lato_thin);
      editor.putInt("roboto_thin", R.font.roboto_thin);
      editor.putInt("slabo", R.font.slabo_13px);
      editor.putInt("arial", R.font.arial);
      editor.apply();

      // The flag is written straight after the font map, so every later launch skips this whole
      // branch.
      prefs.edit().putBoolean("isIntroOpnend", true).apply();

      /*
       * get user country code from the sim card, else from the network,
       * falling back to `in`
       */
      TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
      // This stays "in" unless one of the lookups below yields a two-letter code.
      String country = "in";
      try
      {
        if(telephonyManager != null)
        {
          final String simCountry = telephonyManager.getSimCountryIso();
          // Only a two-letter code is accepted, and it is lowercased, so "US" becomes "us" to
          // match the switch cases below.
          if(simCountry != null && simCountry.length() == 2)
          {
            country = simCountry.toLowerCase();
          } else if(telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
          {
            // The network country is read only when the SIM code is missing or malformed and the
            // phone type is not CDMA.
            final String networkCountry = telephonyManager.getNetworkCountryIso();
            if(networkCountry != null && networkCountry.length() == 2)
              country = networkCountry.toLowerCase();
          }
        }
      }
      catch(Exception e)
      {
        // An exception from a telephony call keeps whatever value country held at that moment,
        // which is "in" unless the SIM code was already taken.
        e.printStackTrace();
      }

      /*
       * send country code to firebase
       */
      switch(country)
      {
        /*
         * United Arab Emirates
         * United Kingdom
         * Malaysia
         * Pakistan
         * United States of America
         */
        case "ae":
        case "gb":
        case "my":
        case "pk":
        case "us":
          // Only these five codes send the event. For example, "pk" logs
          // "muslim_different_selected_country" with countryCode "pk" and keeps "pk" as the
          // country.
          FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
          AppEventsLogger.newLogger(this);

          Bundle bundle = new Bundle();
          bundle.putString("countryCode", country);
          firebaseAnalytics.logEvent("muslim_different_selected_country", bundle);
          break;

        default:
          /*
           * else we'll take India as default country
           * countryCode = in
           */
          country = "in";
          // Any other code, such as "fr", is replaced by "in". The saved code is therefore always
          // one of the six keys in CurrencyMap.
          break;
      }

      // This is written after the switch, so a country outside the five listed ones is stored as
      // "in".
      prefs.edit().putString("countryCode", country).apply();

      // The editor variable is reused for a separate preferences file that maps each of the six
      // country codes to its currency code.
      editor = getSharedPreferences("CurrencyMap", Context.MODE_PRIVATE).edit();
      editor.putString("in", "INR");
      editor.putString("us", "USD");
      editor.putString("pk", "PKR");
      editor.putString("my", "MYR");
      editor.putString("gb", "GBP");
      editor.putString("ae", "AED");
      editor.apply();

      nextIntent = new Intent(SplashScreen.this, IntroScreen.class);
    } else
      {
        // A returning user goes straight to MainActivity, which shows the signed-in or signed-out
        // state itself.
        nextIntent = new Intent(SplashScreen.this, MainActivity.class);
      }

    /*
     * open the next screen after a one-second delay
     */
    new Handler().postDelayed(new SplashDelayRunnable(this, nextIntent), 1000);
  }
}
