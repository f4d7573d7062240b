/*
 * Dialog click listener that ignores the activity it is given and does nothing when a button is
 * pressed.
 */
package app.disclosure.listeners;

import android.content.DialogInterface;

import com.quaroren.eidmubarakphotoeditorframes.disclosure.DisclosurActivity;

public class DisclosureNoOpListener implements DialogInterface.OnClickListener {
    public DisclosureNoOpListener(DisclosurActivity disclosureActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
