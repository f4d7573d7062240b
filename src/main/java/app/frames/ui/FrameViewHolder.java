/*
 * Keeps the thumbnail view of one frame_selection_viewholder row, so FrameAdapter can set its
 * background and click listener on each bind.
 */
package app.frames.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.R;

public class FrameViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public FrameViewHolder(View view) {
        super(view);
        this.image = (ImageView) view.findViewById(R.id.set_frame);
    }
}
