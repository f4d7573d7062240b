/*
 * Shows the frames stored in AppState.frames as a vertical RecyclerView through FrameAdapter. The
 * back arrow and the system back key both pass through AppState.handleBack, which decides when the
 * activity really closes. When the activity is destroyed, it destroys the shared native ad held in
 * AppState.
 */
package com.quaroren.eidmubarakphotoeditorframes.make;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.R;

import com.google.android.gms.ads.nativead.NativeAd;

import app.frames.ui.AppState;
import app.frames.ui.FrameAdapter;

public class Frame_Selection_Activity extends Activity {

	public ImageView backButton;
	public RecyclerView framesList;
	public FrameAdapter framesAdapter;
	public LinearLayoutManager layoutManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_selection);
		
		framesList = (RecyclerView) findViewById(R.id.frames_list);
		layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
		// A fixed size tells RecyclerView that item changes do not resize the list view itself,
		// and turning off nested scrolling stops the list from taking part in a parent's nested
		// scroll handling.
		framesList.setHasFixedSize(true);
	    framesList.setLayoutManager(layoutManager);
	    framesList.setNestedScrollingEnabled(false);
        framesAdapter = new FrameAdapter(Frame_Selection_Activity.this,
				AppState.frames);
        framesList.setAdapter(framesAdapter);
		
		backButton = (ImageView) findViewById(R.id.frame_selection_back);
		backButton.setOnClickListener(new BackClickListener());
	}

	@Override
	public void onDestroy() {
		// Runs before super.onDestroy whenever a shared native ad exists.
		final NativeAd nativeAd = AppState.nativeAd;
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs only from the callback, so nothing closes until handleBack
		// finishes.
		AppState.handleBack(Frame_Selection_Activity.this, new AppState.Callback() {
			@Override
			public void onComplete() {
				Frame_Selection_Activity.super.onBackPressed();
			}
		});

	}

	// Back Listener
	public class BackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}

}
