package app.frames.ui.listeners;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;

import app.frames.ui.AppState;
import app.frames.ui.multitouch.Entity;

/**
 * A font chosen: the typed text is added in that font and the chosen colour, in the middle of the
 * picture (the text overlay fills it, and stays hidden until it has text).
 */
public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final Frame_Edit_Activity activity;
    public final Dialog dialog;

    public FontItemClickListener(Frame_Edit_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text = this.activity.textInput.getText().toString();
        if (text.trim().isEmpty()) {
            Toast.makeText(this.activity, "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), AppState.fonts[position]);
        float textSize = 40 * this.activity.getResources().getDisplayMetrics().density;
        this.activity.savedImage.items.add(new Entity(text, typeface, this.activity.textColor, textSize,
                this.activity.fullFrameView.getWidth() / 2f, this.activity.fullFrameView.getHeight() / 2f));
        this.activity.savedImage.setVisibility(View.VISIBLE);
        this.activity.savedImage.invalidate();
        this.dialog.dismiss();
    }
}
