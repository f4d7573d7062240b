/*
 * Opens the privacy policy web page from Main_Button_Activity when the bound view is clicked.
 */
package app.frames.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaroren.eidmubarakphotoeditorframes.Main_Button_Activity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Main_Button_Activity activity;

    public PrivacyPolicyClickListener(Main_Button_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://photo-frames.example/privacy-policy/"));
        // The first attempt uses the new-task flag. If no activity handles it, the catch tries
        // once more without the flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // retry without the new-task flag
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photo-frames.example/privacy-policy/")));
        }
    }
}
