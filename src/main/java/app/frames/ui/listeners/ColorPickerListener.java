/*
 * A click opens an AlertDialog listing NAMES; the chosen row's index picks the matching entry of
 * COLORS, which is stored on the activity and applied to its text input.
 */
package app.frames.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;

/** Lets the user choose the text colour from a short list. */
public class ColorPickerListener implements View.OnClickListener {
    /**
     * NAMES and COLORS are parallel arrays: index i of one must describe index i of the other, and
     * both must keep the same length.
     */
    public static final String[] NAMES = {"Green", "Red", "Yellow", "Blue", "White", "Black"};
    public static final int[] COLORS = {Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE, Color.WHITE, Color.BLACK};
    public final Frame_Edit_Activity activity;

    public ColorPickerListener(Frame_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(this.activity).setTitle("Text colour").setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.textColor = COLORS[which];
                activity.textInput.setTextColor(activity.textColor);
            }
        }).show();
    }
}
