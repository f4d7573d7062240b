/*
 * Shows an int array of drawable resource ids as emoji tiles in a RecyclerView. Each bound tile
 * gets a click listener holding its position, and that listener returns the emoji to the calling
 * activity.
 */
package app.emoji;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.R;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {
    public Activity activity;
    public int[] emojis;

    public EmojiAdapter(Activity activity, int[] emojis) {
        this.activity = activity;
        this.emojis = emojis;
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder emojiViewHolder, int position) {
        // The id is set as the background, not the image source. A new listener on each bind keeps
        // the position right when holders are recycled.
        emojiViewHolder.emojiImage.setBackgroundResource(emojis[position]);
        emojiViewHolder.emojiImage.setOnClickListener(new EmojiClickListener(this, position));
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emoji_items, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The array length is the item count, so emojis must not be null.
        return emojis.length;
    }
}
