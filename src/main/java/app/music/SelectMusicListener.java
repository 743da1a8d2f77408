package app.music;

import android.view.View;

import com.raldarix.muslimweddinginvitation.MainActivity;
import com.raldarix.muslimweddinginvitation.SharingScreenCard.AddMusic;

// Handles the selection of a music item.
public class SelectMusicListener implements View.OnClickListener {

    public final MusicAdapter adapter;
    public final int position;
    public final MusicAdapter.MusicViewHolder holder;

    public SelectMusicListener(MusicAdapter adapter, int position, MusicAdapter.MusicViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Store the selected music link in MainActivity
        MainActivity.songLink = adapter.items.get(position).get("link");
        // Get the context from the holder
        adapter.context = holder.itemView.getContext();

        // Stop and release the player if it's currently playing
        if (adapter.player != null) {
            adapter.player.stop();
            adapter.player.release();
            adapter.player = null;
        }

        // Store the selected music name in MainActivity
        MainActivity.songTitle = adapter.items.get(position).get("name");
        // Close the current activity
        ((AddMusic) adapter.context).onBackPressed();
    }
}
