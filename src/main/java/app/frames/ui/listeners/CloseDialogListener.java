/*
 * A click listener built with the editor activity and one dialog; a click dismisses that dialog,
 * and SelectNoListener reuses this behaviour unchanged.
 */
package app.frames.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;

/** Closes the editor's dialog. */
public class CloseDialogListener implements View.OnClickListener {
    public final Frame_Edit_Activity activity;
    public final Dialog dialog;

    public CloseDialogListener(Frame_Edit_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
