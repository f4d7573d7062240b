/*
 * Decodes the picture named by "cropUri" into the binding's crop view, where it can be turned by
 * quarter turns and cropped. Done writes the crop as a PNG to cropFile, then either starts the
 * frame list or sets RESULT_OK, and finishes in both cases. Back goes through onBackPressed and
 * saves nothing.
 */
package com.quaroren.eidmubarakphotoeditorframes.make;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quaroren.eidmubarakphotoeditorframes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.crop.binding.CropBindingImpl;

/**
 * Crops the image of "cropUri" (a file path or a URI string) and saves it as cropSticker.png, the
 * file the editor reads. With "time" = "first" the frame list opens next; otherwise the caller gets
 * RESULT_OK.
 */
public class CropImage_Activity extends AppCompatActivity {
	public CropBindingImpl binding;
	/**
	 * Every crop overwrites this single file, so only the latest crop survives.
	 */
	public File cropFile = new File(Environment.getExternalStorageDirectory().toString() + "/Download/.Cropped/Files/cropSticker.png");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.abc_crop_activity);
		// If the source is missing or unreadable, the view gets a null bitmap.
		binding.cropImage.setImageBitmap(loadBitmap(getIntent().getStringExtra("cropUri")));
		binding.rotateLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.cropImage.rotateImage(-90);
			}
		});
		binding.rotateRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.cropImage.rotateImage(90);
			}
		});
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		binding.cropDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cropDone();
			}
		});
	}

	/**
	 * A string with no URI scheme, such as "/sdcard/photo.png", is read as a plain path. A string
	 * with a scheme, such as file: or content:, goes through the ContentResolver. The method
	 * returns null for a null argument or a failed read.
	 */
	public Bitmap loadBitmap(String cropUri) {
		if (cropUri == null) {
			return null;
		}
		Uri uri = Uri.parse(cropUri);
		if (uri.getScheme() == null) {
			return BitmapFactory.decodeFile(cropUri);
		}
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.e("CropImage", "cannot read " + cropUri, e);
			return null;
		}
	}

	public void cropDone() {
		Bitmap cropped = binding.cropImage.getCroppedImage();
		// If the view yields no crop, nothing is written and any earlier cropSticker.png stays,
		// but the navigation below still runs.
		if (cropped != null) {
			// Creates the hidden folder chain on first use; without it, FileOutputStream cannot
			// create the file.
			cropFile.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(cropFile)) {
				// PNG is lossless, so the quality value of 100 has no effect.
				cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				Log.e("CropImage", "cannot save " + cropFile, e);
			}
		}
		// Calling equals on the literal means a missing "time" extra (null) safely takes the
		// RESULT_OK branch.
		if ("first".equals(getIntent().getStringExtra("time"))) {
			startActivity(new Intent(this, Frame_Selection_Activity.class));
		} else {
			setResult(RESULT_OK);
		}
		finish();
	}
}
