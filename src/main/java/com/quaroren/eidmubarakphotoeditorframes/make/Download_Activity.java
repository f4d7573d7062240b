/*
 * Copies the file named by extra "image" into a folder at the external storage root and shows the
 * result. Share sends a content URI from the app's FileProvider through a chooser. Home returns to
 * Main_Button_Activity. If the extra is missing, the activity toasts and finishes before any
 * layout is set.
 */
package com.quaroren.eidmubarakphotoeditorframes.make;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quaroren.eidmubarakphotoeditorframes.Main_Button_Activity;
import com.quaroren.eidmubarakphotoeditorframes.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shows the saved image of extra "image", keeps a copy in the folder My gallery lists, and shares
 * it or goes home.
 */
public class Download_Activity extends Activity {
	public ImageView imageView;
	public Button shareButton, homeButton;
	/**
	 * The gallery copy keeps the source's file name, so saving a file with the same name again
	 * replaces it. This copy is what the share button sends.
	 */
	public File savedFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String image = getIntent().getStringExtra("image");
		if (image == null) {
			Toast.makeText(this, "The image could not be saved", Toast.LENGTH_SHORT).show();
			finish();
			// Returning here stops onCreate before setContentView, so none of the view fields are
			// touched.
			return;
		}
		setContentView(R.layout.download_activity);
		imageView = (ImageView) findViewById(R.id.download_image);
		shareButton = (Button) findViewById(R.id.download_share);
		homeButton = (Button) findViewById(R.id.download_home);

		File folder = new File(Environment.getExternalStorageDirectory(), "Eid Mubarak Photo Editor Frames");
		File source = new File(image);
		savedFile = new File(folder, source.getName());
		try {
			folder.mkdirs();
			// The mkdirs result is ignored, since an existing folder is fine; a folder that cannot
			// be made makes the copy throw into the catch below. REPLACE_EXISTING overwrites
			// instead of throwing when the name exists.
			Files.copy(source.toPath(), savedFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "The image could not be copied to My gallery", Toast.LENGTH_SHORT).show();
		}
		// Shows the copy when it exists and otherwise falls back to the original path. For
		// example, source "/x/a.jpg" is still displayed if the gallery folder cannot be written.
		imageView.setImageBitmap(BitmapFactory.decodeFile(savedFile.exists() ? savedFile.getPath() : image));

		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The authority must match the provider declared for the app, and getUriForFile
				// throws for a file outside the provider's configured paths.
				Uri uri = FileProvider.getUriForFile(Download_Activity.this, "com.quaroren.eidmubarakphotoeditorframes.provider", savedFile);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				// Lets the receiving app read the content URI without any storage permission of
				// its own.
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(shareIntent, "Share image using"));
			}
		});
		homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Download_Activity.this, Main_Button_Activity.class);
				// If a main screen already sits in the task, CLEAR_TOP removes the activities
				// above it instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}
}
