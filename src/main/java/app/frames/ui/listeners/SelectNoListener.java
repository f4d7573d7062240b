package app.frames.ui.listeners;

import android.app.Dialog;

import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;

/** "No" in the replace-frame dialog: closes the dialog, as CloseDialogListener does. */
public class SelectNoListener extends CloseDialogListener {
    public SelectNoListener(Frame_Edit_Activity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
