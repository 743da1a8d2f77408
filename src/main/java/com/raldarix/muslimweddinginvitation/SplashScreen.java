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
  public static final int DEFAULT_FLAG = 0;
  public SharedPreferences prefs;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView adds content, or the request throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splash_screen);

    prefs = getSharedPreferences("splash_screen", MODE_PRIVATE);
    // The stored key is spelled "isIntroOpnend"; renaming it would lose saved values and rerun the
    // first-launch setup.
    boolean isIntroOpnend = prefs.getBoolean("isIntroOpnend", false);

    Intent mainIntent;

    // First launch only: store the font map, country and currency map, then show the intro.
    if(!isIntroOpnend)
    {
      SharedPreferences.Editor fontEditor = getSharedPreferences("FontMap", MODE_PRIVATE).edit();
      fontEditor.putInt("lora_bold", R.font.lora_bold);
      fontEditor.putInt("lora_bold_italic", R.font.lora_bold_italic);
      fontEditor.putInt("lora_italic", R.font.lora_italic);
      fontEditor.putInt("lora_medium_italic", R.font.lora_italic);
      fontEditor.putInt("lora", R.font.lora);
      fontEditor.putInt("cinzel", R.font.cinzel);
      fontEditor.putInt("cinzel_bold", R.font.cinzel_bold);
      fontEditor.putInt("spectral_sc", R.font.spectral_sc);
      fontEditor.putInt("petit_formal_script", R.font.petit_formal_script);
      fontEditor.putInt("pacifico", R.font.pacifico);
      fontEditor.putInt("cookie", R.font.cookie);
      fontEditor.putInt("merienda_one", R.font.merienda_one);
      fontEditor.putInt("kaushan_script", R.font.kaushan_script);
      fontEditor.putInt("marcellus_sc", R.font.marcellus_sc);
      fontEditor.putInt("playfair_display_sc", R.font.playfair_display_sc);
      fontEditor.putInt("bebas_neue", R.font.bebas_neue);
      fontEditor.putInt("lato", R.font.lato);
      fontEditor.putInt("lato_italic", R.font.lato_italic);
      fontEditor.putInt("open_sans", R.font.open_sans);
      fontEditor.putInt("open_sans_semibold", R.font.open_sans_semibold);
      fontEditor.putInt("spectral_sc_bold", R.font.spectral_sc_bold);
      fontEditor.putInt("spectral_sc_light", R.font.spectral_sc_light);
      fontEditor.putInt("satisfy", R.font.satisfy);
      fontEditor.putInt("dancing_script", R.font.dancing_script);
      fontEditor.putInt("charm", R.font.charm);
      fontEditor.putInt("italianno", R.font.italianno);
      fontEditor.putInt("poppins_light", R.font.poppins_light);
      fontEditor.putInt("seaweed_script", R.font.seaweed_script);
      fontEditor.putInt("caveat", R.font.caveat);
      fontEditor.putInt("redressed", R.font.redressed);
      fontEditor.putInt("fondamento", R.font.fondamento);
      fontEditor.putInt("lobster_two", R.font.lobster_two);
      fontEditor.putInt("rouge_script", R.font.rouge_script);
      fontEditor.putInt("fjalla_one", R.font.fjalla_one);
      fontEditor.putInt("handlee", R.font.handlee);
      fontEditor.putInt("droid_sans", R.font.droid_sans);
      fontEditor.putInt("indie_flower", R.font.indie_flower);
      fontEditor.putInt("kalam_light", R.font.kalam_light);
      fontEditor.putInt("lato_thin", R.font.lato_thin);
      fontEditor.putInt("roboto_thin", R.font.roboto_thin);
      fontEditor.putInt("slabo", R.font.slabo_13px);
      fontEditor.putInt("arial", R.font.arial);
      fontEditor.apply();

      // Once this flag is written, later launches skip this whole block until the app's
      // preferences are cleared.
      prefs.edit().putBoolean("isIntroOpnend", true).apply();

      /*
       * get user country code from the sim card, else from the network,
       * falling back to `in`
       */
      TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
      // "in" stays when no two-letter code is found or the lookup throws.
      String country = "in";
      try
      {
        if(telephonyManager != null)
        {
          final String simCountry = telephonyManager.getSimCountryIso();
          // Only two-letter codes are accepted, lowercased, so "GB" becomes "gb".
          if(simCountry != null && simCountry.length() == 2)
          {
            country = simCountry.toLowerCase();
          } else if(telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
          {
            // The network country is consulted only when the SIM gives no usable code and the
            // phone is not CDMA.
            final String networkCountry = telephonyManager.getNetworkCountryIso();
            if(networkCountry != null && networkCountry.length() == 2)
              country = networkCountry.toLowerCase();
          }
        }
      }
      catch(Exception e)
      {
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
          // The analytics event fires only for these five countries; India is never reported.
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
          break;
      }

      // Any country outside the five listed is saved as "in", so countryCode always holds one of
      // six values.
      prefs.edit().putString("countryCode", country).apply();

      // The currency map covers exactly those six codes, so a lookup by the saved countryCode
      // always finds a value.
      fontEditor = getSharedPreferences("CurrencyMap", Context.MODE_PRIVATE).edit();
      fontEditor.putString("in", "INR");
      fontEditor.putString("us", "USD");
      fontEditor.putString("pk", "PKR");
      fontEditor.putString("my", "MYR");
      fontEditor.putString("gb", "GBP");
      fontEditor.putString("ae", "AED");
      fontEditor.apply();

      // The intro follows first launch; later launches go straight to MainActivity.
      mainIntent = new Intent(SplashScreen.this, IntroScreen.class);
    } else
      {
        mainIntent = new Intent(SplashScreen.this, MainActivity.class);
      }

    /*
     * open the next screen after a one-second delay
     */
    new Handler().postDelayed(new SplashDelayRunnable(this, mainIntent), 1000);
  }
}
