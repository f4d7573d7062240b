/*
 * A click listener holding one dialog and one activity; a click dismisses the dialog first and
 * then finishes the activity.
 */
package app.frames.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The no-internet dialog's OK: closes the dialog and the splash. */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public DialogClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before finish so the dialog does not outlive its host.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
