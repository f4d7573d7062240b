/*
 * Sends the clicked emoji's resource id back to the previous activity in a result intent, then
 * closes this one.
 */
package app.emoji;

import android.content.Intent;
import android.view.View;

public class EmojiClickListener implements View.OnClickListener {

    public final EmojiAdapter adapter;
    public final int position;

    public EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // hands the chosen emoji back to the calling screen
        Intent returnIntent = new Intent();
        returnIntent.putExtra("picture", adapter.emojis[position]);
        // Result code 143 carries the extras picture and flag. finish() delivers the result.
        returnIntent.putExtra("flag", 0);
        adapter.activity.setResult( 143, returnIntent);
        adapter.activity.finish();
    }
}
