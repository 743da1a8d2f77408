package app.music;

import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import com.raldarix.muslimweddinginvitation.R;

import java.io.IOException;
import java.util.Map;

// Listener for a music item's play/pause button
public final class PlayButtonListener implements View.OnClickListener {

    public final MusicAdapter adapter;
    public final MusicAdapter.MusicViewHolder holder;
    public final int position;
    public final Map<String, String> item;

    public PlayButtonListener(MusicAdapter adapter, MusicAdapter.MusicViewHolder holder, int position, Map<String, String> item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Get the context once
        adapter.context = holder.itemView.getContext();
        Drawable pauseIcon = adapter.context.getResources().getDrawable(R.drawable.ic_baseline_pause_circle_filled_24);
        Drawable playIcon = adapter.context.getResources().getDrawable(R.drawable.ic_baseline_play_circle_filled_24);

        // Stop if the clicked item is the one currently playing
        if (position == adapter.playingPosition && adapter.player != null) {
            adapter.player.stop();
            adapter.player.release();
            adapter.player = null;
            holder.playButton.setText("Play");
            holder.playButton.setCompoundDrawablesWithIntrinsicBounds(playIcon, null, null, null); // Set play icon
        } else {
            String uri = item.get("link");

            // Stop and release the previous player if it exists
            if (adapter.player != null) {
                adapter.player.stop();
                adapter.player.release();
                adapter.player = null;
            }

            adapter.player = new MediaPlayer();
            try {
                adapter.player.setDataSource(uri);
                adapter.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                adapter.player.setOnPreparedListener(new PreparedListener(adapter));
                // Preparation is asynchronous and PreparedListener starts playback when it ends,
                // so the button below changes before any sound.
                adapter.player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs even when setDataSource throws, so the row still shows Pause.
            adapter.playingPosition = position;
            holder.playButton.setText("Pause");
            holder.playButton.setCompoundDrawablesWithIntrinsicBounds(pauseIcon, null, null, null); // Set pause icon

            // Reset the previously active button if it's a different one
            if (adapter.playButton != null && adapter.playButton != holder.playButton) {
                adapter.playButton.setText("Play");
                adapter.playButton.setCompoundDrawablesWithIntrinsicBounds(playIcon, null, null, null); // Reset play icon
            }

            adapter.playButton = holder.playButton; // Update playButton to the current one
        }
    }
}
