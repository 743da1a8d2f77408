/*
 * Tests the AddMusic song picker as reached from WeddingSharingActivity. Songs come from the
 * Firestore document songs/anniversary as a list of name/link maps. ShadowMediaPlayer is given
 * media info for every link that will be played, so preparing it succeeds. A row's play button
 * toggles between Play and Pause, and its select button finishes the picker and leaves the link in
 * MainActivity's static fields, which the sharing screen shows on resume. The second test checks
 * that the Pause label follows the playing song while rows are recycled by scrolling.
 */
package com.raldarix.muslimweddinginvitation.SharingScreenCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.R;
import com.raldarix.muslimweddinginvitation.WeddingSection.SharingSection.WeddingSharingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddMusicTest {

    /**
     * Reads the text of the TextView with the given id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenSongIsPlayedAndShownOnTheSharingScreen() {
        // Started as Android would before the sharing activity runs.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        FirebaseFirestore.getInstance().collection("songs").document("anniversary").set(Map.of("song", Arrays.asList(
                Map.of("name", "Rose Waltz", "link", "https://songs.example/rose.mp3"),
                Map.of("name", "Moon March", "link", "https://songs.example/moon.mp3"))));
        // MediaInfo(5000, 0) means a 5000 ms duration and no preparation delay. Only the first
        // link is registered because it is the only one played; without an entry,
        // ShadowMediaPlayer rejects the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://songs.example/rose.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // songTitle is static and outlives a test, so it is cleared to start from no selection.
        MainActivity.songTitle = null;
        ActivityController<WeddingSharingActivity> sharingScreen = Robolectric.buildActivity(WeddingSharingActivity.class,
                new Intent().putExtra("count", 0)).setup();
        WeddingSharingActivity sharing = sharingScreen.get();

        sharing.findViewById(R.id.wedding_sharing_send_link_add_music).performClick();
        // The intent that the add-music button actually sent is used to build AddMusic, so its
        // extras come from the sharing screen itself.
        Intent started = shadowOf(sharing).getNextStartedActivity();
        AddMusic addMusic = Robolectric.buildActivity(AddMusic.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = addMusic.findViewById(R.id.recyclerviewMusicSharing);
        // A RecyclerView gets no real layout pass here. Measuring and laying it out binds the
        // rows, so that findViewHolderForAdapterPosition returns a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rose Waltz", text(first, R.id.music_recycler_title_sharing));

        first.findViewById(R.id.music_recycler_play_sharing).performClick();
        // The idle lets the queued prepare and start callbacks run before the label is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pause", text(first, R.id.music_recycler_play_sharing));
        assertTrue(addMusic.musicAdapter.player.isPlaying());
        // The second tap pauses playback and switches the label back at once, with no idle needed.
        first.findViewById(R.id.music_recycler_play_sharing).performClick();
        assertEquals("Play", text(first, R.id.music_recycler_play_sharing));

        // Selecting row 1 picks Moon March, not the song that was played.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.music_recycler_select_sharing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(addMusic.isFinishing());
        assertEquals("https://songs.example/moon.mp3", MainActivity.songLink);
        // pause() then resume() reruns onResume, where the sharing screen shows the chosen title.
        sharingScreen.pause().resume();
        assertEquals("Moon March", text(sharing.getWindow().getDecorView(), R.id.wedding_sharing_songTitle));
    }

    @Test
    public void aRecycledRowShowsPauseOnlyForThePlayingSong() {
        java.util.List<Map<String, String>> songs = new java.util.ArrayList<>();
        // Forty songs are more than the 600 px list can show, so scrolling must recycle row views.
        for (int i = 0; i < 40; i++) songs.add(Map.of("name", "Song " + i, "link", "https://songs.example/" + i + ".mp3"));
        FirebaseFirestore.getInstance().collection("songs").document("anniversary").set(Map.of("song", songs));
        // Only song 0 is played, so only its link needs media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://songs.example/0.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AddMusic addMusic = Robolectric.buildActivity(AddMusic.class, new Intent().putExtra("category", "anniversary")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = addMusic.findViewById(R.id.recyclerviewMusicSharing);
        // EXACTLY specs fix the list at 1080x600 px, so only a few rows are attached at a time.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_recycler_play_sharing).performClick();

        // Scrolls down 30 times by 100 px (3000 px), then back up the same amount. After each
        // step, every attached row is checked: only adapter position 0 may read Pause, so a
        // recycled view rebound to another song must reset its label.
        for (int step = 0; step < 60; step++) {
            list.scrollBy(0, step < 30 ? 100 : -100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(list.getChildAdapterPosition(row) == 0 ? "Pause" : "Play", text(row, R.id.music_recycler_play_sharing));
            }
        }
    }
}
