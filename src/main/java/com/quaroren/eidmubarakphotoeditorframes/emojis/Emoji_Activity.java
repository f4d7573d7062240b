/*
 * Shows AppState.emojis in a three-column grid through EmojiAdapter, and the adapter owns the tap
 * handling.
 */
package com.quaroren.eidmubarakphotoeditorframes.emojis;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.R;

import app.emoji.EmojiAdapter;
import app.frames.ui.AppState;

/**
 * Grid of the stickers; a tap hands the chosen one back to the editor (EmojiClickListener).
 */
public class Emoji_Activity extends Activity {
	public RecyclerView emojiGrid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emoji_activity);
		emojiGrid = (RecyclerView) findViewById(R.id.emoji_grid);
		emojiGrid.setLayoutManager(new GridLayoutManager(this, 3));
		// As EditorTest checks, tapping a cell finishes this activity with the chosen drawable id
		// in extra "picture".
		emojiGrid.setAdapter(new EmojiAdapter(this, AppState.emojis));
	}
}
