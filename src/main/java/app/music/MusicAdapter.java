/*
 * Binds a list of maps, each with a name and a link, to music rows that hold a title, a play
 * button and a select button. The adapter also holds the shared playback state: one MediaPlayer,
 * the playing row index and the button showing Pause. PlayButtonListener and SelectMusicListener
 * change this state, and binding reads it to draw each row.
 */
package app.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldarix.muslimweddinginvitation.R;

import java.util.ArrayList;
import java.util.Map;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    public ArrayList<Map<String,String>> items;

    /**
     * Set by the listeners from the clicked row's view, and null until the first click.
     */
    public Context context;
    /**
     * Null when nothing plays. The listeners stop and release it before clearing or replacing it.
     */
    public MediaPlayer player;
    /**
     * The button that currently shows Pause, or null. It is used to reset that button to Play when
     * another row starts.
     */
    public Button playButton;
    /**
     * Stays at -1 until a row is played. Stopping playback does not reset it, so binding also
     * checks player for null.
     */
    public int playingPosition = -1;

    public MusicAdapter(ArrayList<Map<String,String>> items){
        this.items = items;
    }


    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent,R.layout.music_recycler_single_item,parent,false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        //put the texts and icons (the views) in here
        Map<String,String> item = items.get(position);

        holder.title.setText(item.get("name"));
        // A recycled holder shows Pause only for the row that is playing.
        boolean playing = position == playingPosition && player != null;
        holder.playButton.setText(playing ? "Pause" : "Play");
        holder.playButton.setCompoundDrawablesWithIntrinsicBounds(playing ? R.drawable.ic_baseline_pause_circle_filled_24
                : R.drawable.ic_baseline_play_circle_filled_24, 0, 0, 0);
        if (playing) {
            // Holders are recycled, so the tracked button follows the holder now showing the
            // playing row. It is cleared when its holder is rebound to another row, which keeps a
            // later reset from touching a row that is not playing.
            playButton = holder.playButton;
        } else if (playButton == holder.playButton) {
            playButton = null;
        }
        // Each bind attaches new listeners that capture this position and item, replacing those
        // from the holder's previous row.
        holder.playButton.setOnClickListener(new PlayButtonListener(this,holder,position,item));
        //select button
        holder.selectButton.setOnClickListener(new SelectMusicListener(this,position,holder));
    }

    @Override
    public int getItemCount() {
        return items.size(); //returns the number of music items
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder
    {
        // views of the music_recycler_single_item layout
        public TextView title;
        public Button playButton;
        public Button selectButton;

        public MusicViewHolder(View itemView) {
            //itemview is the view of the layout file
            super(itemView);
            title = itemView.findViewById(R.id.music_recycler_title_sharing);
            playButton = itemView.findViewById(R.id.music_recycler_play_sharing);
            selectButton = itemView.findViewById(R.id.music_recycler_select_sharing);
        }
    }

}
