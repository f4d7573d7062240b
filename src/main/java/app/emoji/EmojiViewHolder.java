/*
 * Holds one emoji tile and finds its ImageView once, so each bind reuses it without another
 * lookup.
 */
package app.emoji;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.R;

public class EmojiViewHolder extends RecyclerView.ViewHolder {

    public ImageView emojiImage;

    public EmojiViewHolder(View view) {
        super(view);
        emojiImage = view.findViewById(R.id.emojis_item);
    }
}
