package app.music;

import android.media.MediaPlayer;

// Starts playback once the MediaPlayer is prepared
public class PreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * adapter is accepted but not kept.
     */
    public PreparedListener(MusicAdapter adapter) {
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Called once prepareAsync finishes.
        player.start(); // Start playback directly
    }
}
