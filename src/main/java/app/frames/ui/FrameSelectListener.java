/*
 * Opens Frame_Edit_Activity for a tapped frame row and passes the frame's resource id as the "id"
 * extra.
 */
package app.frames.ui;

import android.content.Intent;
import android.view.View;

import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;

public class FrameSelectListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int position;

    public FrameSelectListener(FrameAdapter frameAdapter, int position) {
        this.adapter = frameAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, Frame_Edit_Activity.class);
        // frameIds is read at click time, so the array the adapter holds at that moment is the one
        // used.
        intent.putExtra("id", this.adapter.frameIds[this.position]);
        this.adapter.activity.startActivity(intent);
    }
}
