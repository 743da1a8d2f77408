/*
 * Reads a category name from the launching intent and replaces "feelings" with "anniversary". Then
 * it requests the document with that id from the Firestore "songs" collection. A successful result
 * goes to a ResultConsumer built with this activity, and the lottie loading view is looked up
 * before the request.
 */
package com.raldarix.muslimweddinginvitation.SharingScreenCard;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.raldarix.muslimweddinginvitation.R;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ResultConsumer;

import app.music.MusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddMusic extends AppCompatActivity{

    /**
     * After the remapping in onCreate, this is the id of the Firestore document that gets read.
     */
    public String category;
    public RecyclerView recyclerView;
    public LottieAnimationView loadingView;
    /**
     * Maps each category name to a list of string-to-string maps.
     */
    public Map<String , ArrayList<Map<String , String>>> songsByCategory = new HashMap<>();
    public MusicAdapter musicAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music);

        //Get the category name passed from previous activity
        category = getIntent().getStringExtra("category");

        //The "feelings" category uses the songs of "anniversary"
        if(category.equals("feelings")){
            // The intent must carry the "category" extra, because equals is called on it directly.
            category = "anniversary";
        }

        //Initialization
        loadingView = findViewById(R.id.sharingLottieMusicFile);

        //Access the collection of "songs"
        FirebaseFirestore.getInstance().collection("songs")
                .document(category).get().addOnSuccessListener(
                        new ResultConsumer(AddMusic.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
