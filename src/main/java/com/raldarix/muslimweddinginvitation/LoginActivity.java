package com.raldarix.muslimweddinginvitation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import androidx.appcompat.app.AppCompatActivity;

import app.login.AuthHelper;

import com.facebook.CallbackManager;

import callbacks.LoginClickListener;

public class LoginActivity extends AppCompatActivity
{
  public CallbackManager callbackManager = null;

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Reading the field once keeps the null check and the call on the same manager.
    CallbackManager manager = callbackManager;
    if(manager != null)
      manager.onActivityResult(requestCode, resultCode, data);

    switch(requestCode)
    {
      // Only request code 123 goes to AuthHelper; every other code is left to the manager above.
      // MainActivity routes the same code the same way, so keep the two in step.
      case 123:
        new AuthHelper().onActivityResult(requestCode, data, this);
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);

    // When the auth instance's user is non-null, MainActivity opens and this activity finishes, so
    // Back does not return here.
    if(FirebaseAuth.getInstance().getCurrentUser() != null)
    {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    }

    // Each button gets its own index from 0 to 3; LoginClickListener's handling of these values
    // must stay matched to the buttons.
    findViewById(R.id.login_phone_button).setOnClickListener(new LoginClickListener(this, 0));
    findViewById(R.id.login_google_button).setOnClickListener(new LoginClickListener(this, 1));
    findViewById(R.id.login_fb_button).setOnClickListener(new LoginClickListener(this, 2));
    TextView cancelButton = (TextView) findViewById(R.id.close_login_activity);
    cancelButton.setOnClickListener(new LoginClickListener(this, 3));
  }
}
