package com.raldarix.muslimweddinginvitation;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.n_2;

import c3.j_2;

import com.bumptech.glide.d_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import e.i_2;

import callbacks.NavClickListener;
import callbacks.TaskCompleteListener;

import h9.r_2;

import i8.q_2;

import java.util.ArrayList;
import java.util.Objects;

import o8.a0_2;

import p2.k_2;
import p2.p_2;

import app.login.c_2;

import r3.b_2;

import ta.l_2;
import ta.m_2;

public class MainActivity extends i_2 implements NavigationView.a_2
{
  public static String countryCode;
  public static String currencyCode;
  public DrawerLayout drawerLayout;
  public NavigationView navigationView;
  public TextView toolbarText;
  public ImageView toolbarImage;
  public Toolbar toolbar;
  public b_2 resultListener;
  public Dialog dialog;
  public View headerView;
  public TextView userName;
  public TextView userEmail;
  public ImageView userImage;
  public FirebaseAuth auth;
  public Button loginButton;
  public LinearLayout loginLayout;
  public FirebaseAuth authInstance;

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Reading the field once keeps the null check and the call on the same listener.
    b_2 listener = resultListener;
    if(listener != null)
      ((c4.a_2) listener).a(requestCode, resultCode, data);

    switch(requestCode)
    {
      // Same request code and routing as LoginActivity; change both together.
      case 123:
        new c_2().d(requestCode, data, this);
        break;
    }
  }

  @Override
  public void onBackPressed()
  {
    FragmentManager fragmentManager = getFragmentManager();
    // Back pops one fragment-manager entry while any exist; s.b() runs only when that stack is
    // empty.
    if(fragmentManager.getBackStackEntryCount() > 0)
      fragmentManager.popBackStack();
    else
      s.b();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbarImage = (ImageView) findViewById(R.id.main_activity_toolbar_image_view);
    toolbarText = (TextView) findViewById(R.id.main_activity_toolbar_text_view);
    O().y(toolbar);
    Objects.requireNonNull(P()).m(true);
    P().p(true);

    dialog = new Dialog(this);
    navigationView = findViewById(R.id.navigation);
    // The header must be the navigation view's first child; the user_name, user_email, user_image
    // and login lookups below depend on it.
    headerView = navigationView.t.o.getChildAt(0);
    navigationView.setNavigationItemSelectedListener(this);

    auth = FirebaseAuth.getInstance();

    // savedInstanceState is null only on a fresh start, not after recreation.
    if(savedInstanceState == null)
    {
      c0_2 fragmentManager = L();
      androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
      fragmentTransaction.g(R.id.main_activity_frame_layout,
          new WeddingMainFragment(), null);
      fragmentTransaction.d();

      toolbarText.setVisibility(View.GONE);
      toolbarImage.setVisibility(View.VISIBLE);
    }

    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    userName = headerView.findViewById(R.id.user_name);
    userEmail = headerView.findViewById(R.id.user_email);
    userImage = headerView.findViewById(R.id.user_image);
    loginLayout = headerView.findViewById(R.id.linearlayout_login_main_navdrawer);
    loginButton = headerView.findViewById(R.id.login_navdrawer_button);
    loginButton.setOnClickListener(new NavClickListener(this, 0));

    // A transparent scrim leaves the content behind the open drawer undimmed.
    drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
    e.b_2 mToggle = new e.b_2(this, drawerLayout,
        R.string.open_drawer, R.string.close_drawer);

    DrawerLayout layout = drawerLayout;
    Objects.requireNonNull(layout);
    // The listener list is created on first use, so this null check must come before the add.
    if(layout.F == null)
      layout.F = new ArrayList<>();
    layout.F.add(mToggle);

    // sync the toggle's indicator with the current state of the start drawer
    DrawerLayout toggleLayout = mToggle.b;
    View startDrawer = toggleLayout.e(Gravity.START);
    if(startDrawer != null && toggleLayout.n(startDrawer))
      mToggle.e(1.0F);
    else
      mToggle.e(0.0F);
    g.e_2 arrowDrawable = mToggle.c;
    DrawerLayout stateLayout = mToggle.b;
    View openDrawer = stateLayout.e(Gravity.START);
    int description = (openDrawer != null && stateLayout.n(openDrawer)) ? mToggle.e : mToggle.d;
    // Setting f after logging limits the warning to once per toggle.
    if(!mToggle.f && !mToggle.a.b())
    {
      Log.w("ActionBarDrawerToggle",
          "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
      mToggle.f = true;
    }
    mToggle.a.a(arrowDrawable, description);

    authInstance = FirebaseAuth.getInstance();

    c0_2 fragmentManager = L();
    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
    fragmentTransaction.g(R.id.main_activity_frame_layout, new WeddingMainFragment(), null);
    fragmentTransaction.d();
    toolbarText.setVisibility(View.VISIBLE);
    toolbarImage.setVisibility(View.GONE);

    // A null f shows the signed-out header: login button visible, photo and account details
    // hidden.
    updateUserInfo(auth.f);

    // lazily create the shared component, then attach a listener to the manager's task
    i8.r_2 component;
    // The null check and the assignment share one lock on q_2.class, so two threads cannot each
    // build a component.
    synchronized(q_2.class)
    {
      if(q_2.a == null)
      {
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself when no application context is returned.
        i8.g_2 module = new i8.g_2(applicationContext == null ? this : applicationContext, 0);
        o8.n_2.b(module, i8.g_2.class);
        q_2.a = new i8.r_2(module);
      }
      component = q_2.a;
    }
    i8.b_2 manager = (i8.b_2) ((a0_2) component.f).b();
    s8.k_2 task = manager.b();
    TaskCompleteListener taskListener = new TaskCompleteListener(this, manager);
    // Throws before a listener is attached if the manager gives no task.
    Objects.requireNonNull(task);
    task.b(s8.e_2.a, taskListener);

    AuthStateListener mAuthListener = new AuthStateListener();
    z8.d_2 appInstance = z8.d_2.c();
    appInstance.a();
    appInstance.d.a(l_2.class).b.a.put(mAuthListener, new eb.j_2.a_2(mAuthListener));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if(item.getItemId() == android.R.id.home)
      drawerLayout.r(Gravity.START);
    return super.onOptionsItemSelected(item);
  }

  public void updateUserInfo(r_2 firebaseUser)
  {
    if(firebaseUser != null)
    {
      // The photo loads only when M0 is non-null; name, email and visibility below are set either
      // way.
      if(firebaseUser.M0() != null)
      {
        // load the profile photo, fitting the request to the image view's scale type
        h_2 requestManager = com.bumptech.glide.b_2.b(this).s.c(this);
        Uri photoUri = firebaseUser.M0();
        Objects.requireNonNull(requestManager);
        g_2 requestBuilder = new g_2<>(requestManager.n, requestManager, Drawable.class, requestManager.o);
        requestBuilder.S = photoUri;
        requestBuilder.U = true;
        ImageView view = userImage;
        j_2.a();
        Objects.requireNonNull(view, "Argument must not be null");
        y2.a_2 requestOptions;
        // The view's scale type picks the transform only when the options lack bit 2048 and A is
        // true; otherwise the builder's options are used unchanged.
        if(!y2.a_2.e(requestBuilder.n, 2048) && requestBuilder.A && view.getScaleType() != null)
        {
          switch(view.getScaleType())
          {
            case CENTER_CROP:
              requestOptions = requestBuilder.b_4().f(k_2.c, new p2.h_2());
              break;
            case CENTER_INSIDE:
              requestOptions = requestBuilder.b_4().f(k_2.b, new p2.i_2());
              requestOptions.L = true;
              break;
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
              requestOptions = requestBuilder.b_4().f(k_2.a, new p_2());
              requestOptions.L = true;
              break;
            case FIT_XY:
              // FIT_XY uses the same k_2.b and i_2 pair as CENTER_INSIDE.
              requestOptions = requestBuilder.b_4().f(k_2.b, new p2.i_2());
              requestOptions.L = true;
              break;
            default:
              requestOptions = requestBuilder;
              break;
          }
        } else
          requestOptions = requestBuilder;

        d_2 glideContext = requestBuilder.Q;
        Class transcodeClass = requestBuilder.P;
        Objects.requireNonNull(glideContext.c);
        z2.e_2 target;
        // Target choice: exactly Bitmap gets z2.b_2, Drawable or any subclass gets z2.d_2,
        // anything else throws.
        if(Bitmap.class.equals(transcodeClass))
          target = new z2.b_2(view);
        else
        {
          if(!Drawable.class.isAssignableFrom(transcodeClass))
            throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                + ", try .as*(Class).transcode(ResourceTranscoder)");
          target = new z2.d_2(view);
        }
        requestBuilder.s(target, null, requestOptions, c3.e_2.a);
      }

      // A null I0 is replaced by a fixed placeholder name so the header never shows an empty name.
      if(firebaseUser.I0() == null)
        userName.setText("Festivo User");
      else
        userName.setText(firebaseUser.I0());

      // A null J0 leaves the email field blank, since TextView shows null text as empty.
      userEmail.setText(firebaseUser.J0());
      loginButton.setVisibility(View.GONE);
      userImage.setVisibility(View.VISIBLE);
      loginLayout.setVisibility(View.VISIBLE);
    } else
      {
      loginButton.setVisibility(View.VISIBLE);
      userImage.setVisibility(View.GONE);
      loginLayout.setVisibility(View.GONE);
    }
  }

  public final void replaceFragment(n_2 fragment)
  {
    final c0_2 fragmentManager = L();
    androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fragmentManager);
    ft.g(R.id.main_activity_frame_layout, fragment, null);
    // The transaction goes on the back stack under "robin", so popping it brings back the fragment
    // it replaced.
    ft.c("robin");
    ft.d();
  }

  public class AuthStateListener implements m_2
  {
  }
}
