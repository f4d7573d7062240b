/*
 * Shows a dialog that explains storage and camera use before the permission request, and the user
 * cannot dismiss it without choosing. Allow hands the three permissions to
 * PermissionRequestListener, and Deny goes to DisclosureNoOpListener. When a result for request
 * code 124 arrives, the combined outcome is stored through PermissionPrefs, and the main button
 * screen replaces this one.
 */
package com.quaroren.eidmubarakphotoeditorframes.disclosure;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quaroren.eidmubarakphotoeditorframes.Main_Button_Activity;

import java.util.Arrays;

import app.disclosure.listeners.DisclosureNoOpListener;
import app.disclosure.listeners.PermissionRequestListener;
import util.prefs.PermissionPrefs;

/**
 * Tells the user why the app needs storage and camera access before asking for it.
 */
public class DisclosurActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because setCancelable(false) blocks Back and outside taps, the user leaves only through
        // Allow or Deny.
        new AlertDialog.Builder(this)
                .setTitle("Permissions")
                .setMessage("Eid Mubarak Photo Editor Frames reads your photos and saves the framed ones "
                        + "in your storage, and uses the camera to take a photo to frame.")
                .setCancelable(false)
                .setPositiveButton("Allow", new PermissionRequestListener(this, Arrays.asList(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)))
                .setNegativeButton("Deny", new DisclosureNoOpListener(this))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 124 is handled here; other codes get only the superclass handling
        // above.
        if (requestCode == 124) {
            // An empty result array counts as not granted, because the flag starts false when
            // there is nothing to check.
            boolean granted = grantResults.length > 0;
            // Every permission must be granted. For example, [GRANTED, DENIED, GRANTED] stores
            // false.
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionPrefs.setPermissionsGranted(this, granted);
            // The main screen opens whatever the outcome, so the stored flag is the only record of
            // a denial.
            openMainScreen();
        }
    }

    public void openMainScreen() {
        startActivity(new Intent(this, Main_Button_Activity.class));
        // Finishing removes this screen from the back stack, so Back on the main screen does not
        // return to the disclosure.
        finish();
    }
}
