package com.raldarix.muslimweddinginvitation;

import android.app.Dialog;
import androidx.fragment.app.FragmentManager;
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;


import com.bumptech.glide.Glide;
import com.raldarix.muslimweddinginvitation.WeddingSection.WeddingMainActivity.WeddingMainFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.internal.DeveloperListenerManager;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.NavClickListener;
import callbacks.TaskCompleteListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;


import app.login.AuthHelper;
import app.login.WeddingUtils;
import app.ui.AboutUsFragment;
import app.ui.PrivacyPolicyFragment;
import com.raldarix.muslimweddinginvitation.WeddingSection.Orders.MyVelviViaOrders;

import com.facebook.CallbackManager;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
  public static String songLink;
  public static String songTitle;
  public DrawerLayout drawerLayout;
  public NavigationView navigationView;
  public TextView toolbarText;
  public ImageView toolbarImage;
  public Toolbar toolbar;
  public CallbackManager callbackManager;
  public Dialog dialog;
  public View headerView;
  public TextView userName;
  public TextView userEmail;
  public ImageView userImage;
  public FirebaseAuth auth;
  public Button loginButton;
  public LinearLayout loginLayout;
  public FirebaseAuth authInstance;
  public MessageClickListener messageClickListener;

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Reading the field once keeps the null check and the call on the same manager.
    CallbackManager manager = callbackManager;
    if(manager != null)
      manager.onActivityResult(requestCode, resultCode, data);

    switch(requestCode)
    {
      // Same request code and routing as LoginActivity; change both together.
      case 123:
        new AuthHelper().onActivityResult(requestCode, data, this);
        break;
    }
  }

  @Override
  public void onBackPressed()
  {
    android.app.FragmentManager fragmentManager = getFragmentManager();
    // Back pops one fragment-manager entry while any exist; super.onBackPressed() runs only when that stack is
    // empty.
    if(fragmentManager.getBackStackEntryCount() > 0)
      fragmentManager.popBackStack();
    else
      super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbarImage = (ImageView) findViewById(R.id.main_activity_toolbar_image_view);
    toolbarText = (TextView) findViewById(R.id.main_activity_toolbar_text_view);
    getDelegate().setSupportActionBar(toolbar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    dialog = new Dialog(this);
    navigationView = findViewById(R.id.navigation);
    // The header must be the navigation view's first child; the user_name, user_email, user_image
    // and login lookups below depend on it.
    headerView = navigationView.getHeaderView(0);
    navigationView.setNavigationItemSelectedListener(this);

    auth = FirebaseAuth.getInstance();

    // savedInstanceState is null only on a fresh start, not after recreation.
    if(savedInstanceState == null)
    {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.main_activity_frame_layout,
          new WeddingMainFragment(), null);
      fragmentTransaction.commit();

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
    ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
        R.string.open_drawer, R.string.close_drawer);

    drawerLayout.addDrawerListener(drawerToggle);

    // sync the toggle's indicator with the current state of the start drawer
    drawerToggle.syncState();

    authInstance = FirebaseAuth.getInstance();

    FragmentManager fragmentManager = getSupportFragmentManager();
    // A fresh start has just committed the home fragment above, and a recreated activity has its
    // fragment restored: the frame is filled here only when a restore left it empty.
    if(savedInstanceState != null && fragmentManager.findFragmentById(R.id.main_activity_frame_layout) == null)
    {
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.main_activity_frame_layout, new WeddingMainFragment(), null);
      fragmentTransaction.commit();
    }
    toolbarText.setVisibility(View.VISIBLE);
    toolbarImage.setVisibility(View.GONE);

    // A null user shows the signed-out header: login button visible, photo and account details
    // hidden.
    updateUserInfo(auth.getCurrentUser());

    // create the review manager, then attach a listener to the manager's task
    ReviewManager manager = ReviewManagerFactory.create(this);
    Task<ReviewInfo> task = manager.requestReviewFlow();
    TaskCompleteListener taskListener = new TaskCompleteListener(this, manager);
    // Throws before a listener is attached if the manager gives no task.
    Objects.requireNonNull(task);
    task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, taskListener);

    messageClickListener = new MessageClickListener();
    FirebaseApp appInstance = FirebaseApp.getInstance();
    appInstance.checkNotDeleted();
    appInstance.get(FirebaseInAppMessaging.class).developerListenerManager.registeredClickListeners.put(messageClickListener, new DeveloperListenerManager.ClicksExecutorAndListener(messageClickListener));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // the message click listener holds this activity: it goes with it
    FirebaseApp.getInstance().get(FirebaseInAppMessaging.class).developerListenerManager.registeredClickListeners.remove(messageClickListener);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if(item.getItemId() == android.R.id.home)
      drawerLayout.openDrawer(Gravity.START);
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    // The orders are a signed-in user's: signed out, the item opens the drawer's login popup.
    if(id == R.id.nav_my_orders && auth.getCurrentUser() == null)
      loginButton.performClick();
    else if(id == R.id.nav_my_orders)
      startActivity(new Intent(this, MyVelviViaOrders.class));
    else if(id == R.id.nav_feedback)
      WeddingUtils.showFeedbackForm(this);
    else if(id == R.id.nav_about_us)
      replaceFragment(new AboutUsFragment());
    else if(id == R.id.nav_privacy_policy)
      replaceFragment(new PrivacyPolicyFragment());
    drawerLayout.closeDrawer(Gravity.START);
    return true;
  }

  public void updateUserInfo(FirebaseUser firebaseUser)
  {
    if(firebaseUser != null)
    {
      // The photo loads only when photoUrl is non-null; name, email and visibility below are set either
      // way.
      if(firebaseUser.getPhotoUrl() != null)
      {
        // load the profile photo, fitting the request to the image view's scale type
        Glide.with(this).load(firebaseUser.getPhotoUrl()).into(userImage);
      }

      // A null name is replaced by a fixed placeholder name so the header never shows an empty name.
      if(firebaseUser.getDisplayName() == null)
        userName.setText("Festivo User");
      else
        userName.setText(firebaseUser.getDisplayName());

      // A null email leaves the email field blank, since TextView shows null text as empty.
      userEmail.setText(firebaseUser.getEmail());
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

  public final void replaceFragment(Fragment fragment)
  {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.replace(R.id.main_activity_frame_layout, fragment, null);
    // The transaction goes on the back stack under "robin", so popping it brings back the fragment
    // it replaced.
    ft.addToBackStack("robin");
    ft.commit();
  }

  public class MessageClickListener implements FirebaseInAppMessagingClickListener
  {
  }
}
