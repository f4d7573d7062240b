package app.frames.ui.listeners;

import android.view.View;

import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;

/** Leaves the editor, back to the frame list that opened it. */
public class SelectYesListener implements View.OnClickListener {
    public final Frame_Edit_Activity activity;

    public SelectYesListener(Frame_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
