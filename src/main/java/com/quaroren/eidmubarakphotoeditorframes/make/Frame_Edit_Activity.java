/*
 * Lets the user edit a photo inside a chosen frame, add text and stickers, and save the result as
 * a JPEG. onCreate reads the frame resource id from the "id" extra. It then decodes the cropped
 * PNG at cropFile into AppState.photoBitmap and places it in a new PhotoView inside editLayout.
 * Toolbar listeners show or hide the brightness bar, open dialogs, or start other activities, and
 * onActivityResult routes their results back into the photo or sticker layers. Saving renders
 * fullFrameView into a bitmap, writes it through FileStorage, and hands the path to
 * Download_Activity.
 */
package com.quaroren.eidmubarakphotoeditorframes.make;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.quaroren.eidmubarakphotoeditorframes.R;
import com.quaroren.eidmubarakphotoeditorframes.controllers.Higher_View_Shorter;
import com.quaroren.eidmubarakphotoeditorframes.emojis.Emoji_Activity;

import app.frames.ui.AppState;
import app.frames.ui.FontListAdapter;
import app.frames.ui.photo.PhotoView;
import app.frames.ui.listeners.ColorPickerListener;
import app.frames.ui.listeners.CloseDialogListener;
import app.frames.ui.listeners.FontItemClickListener;
import app.frames.ui.listeners.SelectNoListener;
import app.frames.ui.listeners.SelectYesListener;
import app.frames.ui.util.PathUtils;
import app.frames.ui.emoji.sticker.StickerView;
import app.emoji.storage.FileStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class Frame_Edit_Activity extends Activity {

	public com.quaroren.eidmubarakphotoeditorframes.controllers.Higher_View_Shorter savedImage;
	public ImageView backButton, brightnessButton, stickersButton, addTextButton, deleteTextButton, replaceFrameButton,
			replacePhotoButton, frameView, doneButton;
	public SeekBar brightnessSeekBar;
	public RelativeLayout brightnessLayout, editLayout, fullFrameView, emojiLayer;
	public PhotoView photoView;
	/**
	 * Holds the frame resource id from the intent at first, but is overwritten with the chosen
	 * sticker's resource id when a request 143 result arrives.
	 */
	public int selectedId;
	/**
	 * The single sticker currently in edit mode; addSticker switches the previous one out of edit
	 * mode, so at most one is editable at a time.
	 */
	public StickerView activeSticker;
	public ArrayList<View> stickers;

	/**
	 * 0 means the brightness bar is hidden and 1 means it is shown; BrightnessToggleListener flips
	 * it on each click.
	 */
	public int brightnessState = 0;
	public static final int DEFAULT_FLAG = 0;
	public int textColor = Color.GREEN;
	public EditText textInput;
	public Bitmap bitmap;
	public Uri selectedUri;
	/**
	 * The photo is always decoded from this fixed path, both in onCreate and after a request 10
	 * result succeeds.
	 */
	public File cropFile = new File(Environment.getExternalStorageDirectory().toString() + "/Download/.Cropped/Files/cropSticker.png");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_edit_activity);

		backButton = (ImageView) findViewById(R.id.frame_edit_back);

		brightnessSeekBar = (SeekBar) findViewById(R.id.image_brightness);

		replaceFrameButton = (ImageView) findViewById(R.id.btn_replace_frame);
		replacePhotoButton = (ImageView) findViewById(R.id.btn_replace_photo);
		brightnessButton = (ImageView) findViewById(R.id.btn_brightness);
		stickersButton = (ImageView) findViewById(R.id.btn_stickers);
		addTextButton = (ImageView) findViewById(R.id.btn_add_text);
		deleteTextButton = (ImageView) findViewById(R.id.btn_delete_text);

		savedImage = (Higher_View_Shorter) findViewById(R.id.saved_image);

		frameView = (ImageView) findViewById(R.id.frame_selected);

		fullFrameView = (RelativeLayout) findViewById(R.id.full_frame_edit_view);
		emojiLayer = (RelativeLayout) findViewById(R.id.emoji_set);
		doneButton = (ImageView) findViewById(R.id.edit_done);
		doneButton.setOnClickListener(new SaveListener());

		try {
			Bundle bundle = getIntent().getExtras();
			// If the activity was started without extras, bundle is null and this throws; the
			// catch below then leaves the frame view with its layout background.
			selectedId = bundle.getInt("id");
			Log.e("Final pos1", "" + selectedId);

			// The id is used directly as a drawable resource for the frame view's background.
			frameView.setBackgroundResource(selectedId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		brightnessSeekBar
				.setOnSeekBarChangeListener(new BrightnessSeekListener());

		try {
			editLayout = (RelativeLayout) findViewById(R.id.relative_edit);
			brightnessLayout = (RelativeLayout) findViewById(R.id.seekbar_brightness);
			brightnessLayout.setVisibility(View.GONE);
			// Clearing editLayout first keeps exactly one PhotoView as its child; the reload after
			// cropping does the same.
			editLayout.removeAllViews();
			// decodeFile returns null when the file is missing or cannot be decoded, and that null
			// is what both AppState and PhotoView receive.
			AppState.photoBitmap = bitmap = BitmapFactory.decodeFile(cropFile.getPath());
			photoView = new PhotoView(Frame_Edit_Activity.this, AppState.photoBitmap);
			editLayout.addView(photoView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		stickersButton.setOnClickListener(new OpenEmojiListener());

		brightnessButton.setOnClickListener(new BrightnessToggleListener());

		addTextButton.setOnClickListener(new AddTextListener());
		// Must exist before the first sticker result, because addSticker appends to it.
		stickers = new ArrayList<View>();
		deleteTextButton.setOnClickListener(new UndoListener());

		replaceFrameButton.setOnClickListener(new SelectFrameListener());

		replacePhotoButton.setOnClickListener(new PickImageListener());

		Environment.getExternalStorageState();

		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The real back navigation runs only when AppState.handleBack calls onComplete, so that
		// helper decides whether and when the activity closes.
		AppState.handleBack(Frame_Edit_Activity.this, new AppState.Callback() {
			@Override
			public void onComplete() {
				Frame_Edit_Activity.super.onBackPressed();
			}
		});
	}

	// Image Brightness Listener
	public class BrightnessToggleListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				if (brightnessState == 0) {
					brightnessState = 1;
					brightnessLayout.setVisibility(View.VISIBLE);
					brightnessButton.startAnimation(null);
					brightnessButton.setVisibility(View.VISIBLE);

				} else {
					brightnessLayout.setVisibility(View.GONE);
					brightnessState = 0;
					brightnessButton.startAnimation(null);
					brightnessButton.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Sticker Listener
	public class OpenEmojiListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				Intent in = new Intent(getApplicationContext(),
						Emoji_Activity.class);
				startActivityForResult(in, 143);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Brightness Seekbar Listener
	public class BrightnessSeekListener implements OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Every progress change, whether from the user or not, forwards the raw seek bar value
			// to whichever PhotoView is current; a new crop replaces that view.
			photoView.setBrightProgress(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}

	// Save Listener
	public class SaveListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Takes the active sticker out of edit mode before the render, so the capture is drawn
			// with it in that state.
			if (activeSticker != null) {
				activeSticker.setInEdit(false);
			}

			// If writing the file fails, saveImage returns null, and that null is what goes into
			// the "image" extra.
			String imagePath = Frame_Edit_Activity.this.saveImage();
			Intent intent = new Intent(Frame_Edit_Activity.this,
					Download_Activity.class);
			intent.putExtra("image", imagePath);
			startActivity(intent);
		}
	}

	// Save the Image with Frames and Stickers
	private String saveImage() {
		// The bitmap takes the view's current size; Bitmap.createBitmap throws for a zero width or
		// height, so saving works only after fullFrameView has been laid out.
		Bitmap returnedBitmap = Bitmap.createBitmap(
				fullFrameView.getWidth(), fullFrameView.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// Draws the view together with its whole child hierarchy onto the bitmap, producing the
		// flattened image that gets saved.
		fullFrameView.draw(canvas);
		String imagePath = null;
		try {
			// Lazily create the shared storage instance
			if (FileStorage.instance == null) {
				synchronized (FileStorage.class) {
					// The second null check, inside the lock, stops two threads that both passed
					// the first check from each creating an instance.
					if (FileStorage.instance == null) {
						getApplicationContext();
						FileStorage.instance = new FileStorage(null);
					}
				}
			}
			File file = FileStorage.instance.createTempFile("IMG_", ".jpg");
			try (OutputStream stream = new FileOutputStream(file)) {
				// JPEG has no alpha channel, so any transparent areas of the ARGB_8888 render are
				// flattened; 100 is the highest quality setting.
				returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				stream.close();
			}
			imagePath = file.getAbsolutePath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imagePath;
	}

	// Text Add Listener
	public class AddTextListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			brightnessLayout.setVisibility(View.GONE);
			createTextDialog(Frame_Edit_Activity.this);
		}
	}

	/**
	 * Each call builds a fresh dialog and reassigns textInput, so the field always points to the
	 * most recently opened dialog's text box.
	 */
	private void createTextDialog(final Frame_Edit_Activity activity) {
		try {
			final Dialog dialog = new Dialog(activity,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.add_text_dialog);
			textInput = (EditText) dialog.findViewById(R.id.add_text_font);
			ImageView button_close = (ImageView) dialog
					.findViewById(R.id.btn_dialog_close);
			ImageView textColorButton = (ImageView) dialog
					.findViewById(R.id.btn_dialog_color);
			// The text box starts in the last chosen textColor, which is green until it is
			// changed.
			textInput.setTextColor(textColor);
			textColorButton.setOnClickListener(new ColorPickerListener(activity));

			button_close.setOnClickListener(new CloseDialogListener(activity,
					dialog));
			FontListAdapter adapter = new FontListAdapter(activity,
					AppState.fonts);
			ListView fontList = (ListView) dialog.findViewById(R.id.fonts_list);
			fontList.setAdapter(adapter);
			fontList.setOnItemClickListener(new FontItemClickListener(activity, dialog));
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Cancel Edit & Select New Frame Listener
	public class SelectFrameListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			brightnessLayout.setVisibility(View.GONE);
			showDialog(Frame_Edit_Activity.this);
		}
	}

	private void showDialog(final Frame_Edit_Activity activity) {
		try {

			final Dialog dialog = new Dialog(activity,
					android.R.style.Theme_Translucent_NoTitleBar);
			// Not cancelable, so neither the back key nor a touch outside closes it; only the
			// dialog's own buttons can.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.select_new_frame_dialog);

			Button selectYesButton = (Button) dialog
					.findViewById(R.id.select_yes);
			Button selectNoButton = (Button) dialog.findViewById(R.id.select_no);
			selectYesButton.setOnClickListener(new SelectYesListener(activity));
			selectNoButton.setOnClickListener(new SelectNoListener(activity, dialog));
			dialog.show();
		} catch (Exception e) {

		}
	}

	// Replace with Photo from Gallery
	public class PickImageListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			brightnessLayout.setVisibility(View.GONE);
			// Clears the shared photo before the gallery opens; it is set again only when a crop
			// result reloads cropFile.
			AppState.photoBitmap = null;
			Intent i = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request 1 returns a gallery URI, which is sent on to CropImage_Activity under
			// request 10.
			startActivityForResult(i, 1);
		}
	}

	// Undo Listener, current implementation delete text
	public class UndoListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			brightnessLayout.setVisibility(View.GONE);
			// Remove the last drawn item
			try {
				// Text entries live in savedImage.items, so undo removes only text; stickers in
				// emojiLayer are untouched.
				ArrayList<?> items = savedImage.items;
				// On an empty list the index is -1 and remove throws. The empty catch swallows it,
				// and the view is hidden once no text is left.
				items.remove(items.size() - 1);
				savedImage.invalidate();
			} catch (Exception e) {
			}
			// Runs after the try block whether or not removal succeeded, hiding the text view once
			// its list is empty.
			savedImage.setVisibility(savedImage.items.isEmpty() ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result flow: 1 means gallery pick, then crop for result 10. 5 means a camera image or
		// URI, sent to crop without waiting for a result. 10 means reload the cropped file. 143
		// means a sticker.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			selectedUri = data.getData();
			Log.e("Check", "SetCropImage");
			Log.e("CheckPath", PathUtils.getPath(this, selectedUri));
			Intent intent = new Intent(Frame_Edit_Activity.this,
					CropImage_Activity.class);
			// The gallery content URI is turned into a file path before it is passed to the
			// cropper.
			intent.putExtra("cropUri", PathUtils.getPath(this, selectedUri));
			startActivityForResult(intent, 10);
		} else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			try {
				// Decodes cropFile again and swaps in a new PhotoView, dropping the old view and
				// any brightness set on it.
				AppState.photoBitmap = bitmap = BitmapFactory.decodeFile(cropFile.getPath());
				editLayout.removeAllViews();
				photoView = new PhotoView(Frame_Edit_Activity.this, AppState.photoBitmap);
				editLayout.addView(photoView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			final boolean isCamera;
			// Example: a result with no Intent, or with no data URI, counts as a camera capture; a
			// result that has a URI counts as a camera capture only when its action equals
			// ACTION_IMAGE_CAPTURE.
			if (data == null || data.getData() == null) {
				isCamera = true;
			} else {
				final String action = data.getAction();
				isCamera = action != null
						&& action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
			}

			Uri selectedImageUri;
			if (isCamera) {
				// getExternalCacheDir returns null when external storage is unavailable, and the
				// method then returns early without cropping.
				File  file = this.getExternalCacheDir();
				if (file != null) {
					selectedImageUri = Uri.fromFile(new File(file.getPath(),
							"pickImageResult.jpeg"));
				} else
					selectedImageUri = null;
			} else {
				selectedImageUri = data.getData();
			}
			Log.e("Check URI", "" + selectedImageUri);
			if (selectedImageUri == null) {
				return;
			}
			Intent cropIntent = new Intent(Frame_Edit_Activity.this, CropImage_Activity.class);
			cropIntent.putExtra("cropUri", selectedImageUri.toString());
			cropIntent.putExtra("time", "second");
			cropIntent.putExtra("crop", "Background");
			// Started without a request code, so no request 10 result comes back and cropFile is
			// not reloaded on this path.
			startActivity(cropIntent);
		}
		// This is a separate if rather than part of the else chain, so it is checked even when
		// resultCode is not RESULT_OK; only a non-null data Intent goes any further.
		if (requestCode == 143) {
			if (data != null) {
				try {
					Bundle  bundle = data.getExtras();
					selectedId = bundle.getInt("picture");
					Log.e("emoji", "onActivityResult: " + selectedId);
					addSticker(selectedId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void addSticker(int stickerId) {
		// Each sticker is its own view filling emojiLayer, stacked above earlier stickers and
		// tracked in the stickers list.
		final StickerView sticker = new StickerView(this);
		sticker.setImageResource(stickerId);
		sticker.setOperationListener(new StickerView.OperationListener() {
		});
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		emojiLayer.addView(sticker, params);
		stickers.add(sticker);
		if (activeSticker != null)
			activeSticker.setInEdit(false);
		activeSticker = sticker;
		activeSticker.setInEdit(true);
	}
}
