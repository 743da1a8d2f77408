/*
 * Builds a full-screen intro screen. A ViewPager gets its pages from IntroPagerAdapter, and a
 * TabLayout is tied to it as the page indicator. A parallax transformer shifts the image, heading
 * and body views inside each page as it scrolls. Three views share the IntroClickListener type,
 * each built with this activity and its own code. Selecting the tab at index 2 hides the next
 * button, the text view and the tabs, and shows the get-started button with an animation.
 */
package com.raldarix.muslimweddinginvitation.Intro;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raldarix.muslimweddinginvitation.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import f3.IntroClickListener;
import f3.IntroPagerAdapter;

public class IntroScreen extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView introTextView;
    public Button getStartedButton;
    public Button nextButton;
    /**
     * Loaded once in onCreate from the application context, then attached to the get-started
     * button when the tab at index 2 is selected.
     */
    public Animation buttonAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*To remove the android title bar completely*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs after requestWindowFeature, which Android only accepts before any content is added
        // to the window.
        setContentView(R.layout.activity_intro_screen);

        /*
        ViewPager
         */
        viewPager = findViewById(R.id.introViewPager);
        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(introPagerAdapter);

        /*
        TabLayout
         */
        tabLayout = findViewById(R.id.introTabLayout);
        // This links the tabs to the pager's pages, so a tab's position matches its page index;
        // the check for position 2 below relies on this.
        tabLayout.setupWithViewPager(viewPager);

        /*
        Implementation of parallax
         */
        ParallaxPageTransformer pageTransformer = new ParallaxPageTransformer();
        // Each layer names a view inside every page and divides the page width by its factor. On a
        // 1080 px page moving right at position 0.5, the image shifts by (1080 / -0.65) * -0.5,
        // about 831 px.
        ParallaxPageTransformer.ParallaxLayer introImage = new ParallaxPageTransformer.ParallaxLayer(R.id.introImageView , -0.65f , -10);
        // pageLayers starts as a new list, so these checks only matter if the field is replaced.
        if(pageTransformer.pageLayers != null){
            pageTransformer.pageLayers.add(introImage);
        }
        // Heading and body share the factor -2, so they move together: at position 0.5 on 1080 px,
        // each shifts by (1080 / -2) * -0.5 = 270 px.
        ParallaxPageTransformer.ParallaxLayer heading = new ParallaxPageTransformer.ParallaxLayer(R.id.introHeading , -2f , -2);
        if(pageTransformer.pageLayers != null){
            pageTransformer.pageLayers.add(heading);
        }
        ParallaxPageTransformer.ParallaxLayer body = new ParallaxPageTransformer.ParallaxLayer(R.id.introBody, -2f , -2);
        if(pageTransformer.pageLayers != null){
            pageTransformer.pageLayers.add(body);
        }
        // Passing true makes the pager draw its pages in reverse order.
        viewPager.setPageTransformer(true , pageTransformer);

        /*
        Buttons onClick events
         */
        getStartedButton = findViewById(R.id.introGetStarted);
        introTextView = findViewById(R.id.introTextView);
        nextButton = findViewById(R.id.introNextButton);

        //Animation
        buttonAnimation = AnimationUtils.loadAnimation(this.getApplicationContext() , R.anim.button_animation);

        // Each listener receives this activity and a distinct code: 0 for next, 1 for get started,
        // 2 for the text view.
        nextButton.setOnClickListener(new IntroClickListener(
                this , 0));
        getStartedButton.setOnClickListener(new IntroClickListener(
                this , 1));
        introTextView.setOnClickListener(new IntroClickListener(
                this , 2));

        /*
        Listeners section
         */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                // Only index 2, the third tab, changes the views; selecting any other tab leaves
                // their visibility as it is.
                if(position == 2) {
                    nextButton.setVisibility(View.INVISIBLE);
                    getStartedButton.setVisibility(View.VISIBLE);
                    introTextView.setVisibility(View.INVISIBLE);
                    tabLayout.setVisibility(View.INVISIBLE);

                    getStartedButton.setAnimation(buttonAnimation);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
