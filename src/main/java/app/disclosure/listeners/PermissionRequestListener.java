/*
 * Handles the dialog button that starts the permission request. On API 23 and up it records the
 * permissions as not granted and asks the system for the listed ones; below that it marks them
 * granted and opens the main screen directly.
 */
package app.disclosure.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.quaroren.eidmubarakphotoeditorframes.disclosure.DisclosurActivity;

import java.util.List;

import util.prefs.PermissionPrefs;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final DisclosurActivity activity;
    public final List<String> permissions;

    public PermissionRequestListener(DisclosurActivity disclosureActivity, List<String> list) {
        this.activity = disclosureActivity;
        this.permissions = list;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // runtime permission requests exist only from API 23 on
        if (Build.VERSION.SDK_INT >= 23) {
            // Stays false until the user answers. The activity's permission result callback
            // receives request code 124.
            PermissionPrefs.setPermissionsGranted(this.activity, false);
            Activity disclosureActivity = this.activity;
            List<String> list = this.permissions;
            // requestPermissions takes a String array, so the list is copied into one of the same
            // length.
            disclosureActivity.requestPermissions(list.toArray(new String[list.size()]), 124);
            return;
        }
        // Below API 23 permissions are granted at install, so no prompt is needed.
        PermissionPrefs.setPermissionsGranted(this.activity, true);
        this.activity.openMainScreen();
    }
}
