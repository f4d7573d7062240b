/*
 * Keeps one boolean in a private SharedPreferences file; it is written after the disclosure's
 * permission request and reads false until then.
 */
package util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the user granted the permissions asked for on the disclosure screen. */
public final class PermissionPrefs {
    private static final String FILE = "permission_prefs";
    private static final String KEY = "permissions_granted";

    private PermissionPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setPermissionsGranted(Context context, boolean granted) {
        // apply() updates the in-memory value at once and writes to disk later, so an immediate
        // read sees the new value.
        prefs(context).edit().putBoolean(KEY, granted).apply();
    }

    public static boolean isPermissionsGranted(Context context) {
        return prefs(context).getBoolean(KEY, false);
    }
}
