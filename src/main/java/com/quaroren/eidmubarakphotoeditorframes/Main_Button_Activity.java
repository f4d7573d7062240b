/*
 * Home screen, which reads the stored ad unit ids into AppState, shows an app-open ad behind a
 * wait HUD, and wires the menu buttons. Picking an image or taking a photo returns through
 * onActivityResult, which sends the image to CropImage_Activity as a "cropUri" extra with "time"
 * set to "first". A CROP_IMAGE result opens the crop screen again with "crop" set to "Background".
 * createImageFile stores currentPhotoPath before the camera starts, and the capture result reads
 * it back. onCreate sets tempFile, and the capture result copies the photo into it. Back exits
 * only on a second press within two seconds.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.ui.ActivityAdCallback;
import app.frames.ui.AdHelper;
import app.frames.ui.AllAppsAdapter;
import app.frames.ui.AppState;
import app.frames.ui.NoOpMessageCallback;
import app.frames.ui.PrivacyPolicyClickListener;
import app.frames.ui.RewardedLoadCallback;
import app.frames.ui.util.PathUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.SharedPref;
import com.quaroren.eidmubarakphotoeditorframes.make.CropImage_Activity;
import com.quaroren.eidmubarakphotoeditorframes.make.Gallery;
import com.kaopiz.kprogresshud.KProgressHUD;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Main_Button_Activity extends Activity
{
	public RelativeLayout selectImageLayout,takePictureLayout,shareLayout,galleryLayout;
	public RecyclerView recyclerView;
	public AllAppsAdapter mainAdapter;
	public RelativeLayout rateUsLayout;

	public static final int defaultCode=0;
	
	/**
	 * The three request codes must stay distinct, because onActivityResult routes on them alone.
	 */
	private final static int PICK_IMAGE=1;
    /**
     * Written by createImageFile just before the camera launches; read when REQUEST_IMAGE_CAPTURE
     * returns, to find the written photo.
     */
    public String currentPhotoPath;
    private final int REQUEST_IMAGE_CAPTURE=2;
    private final int CROP_IMAGE = 3;
    
    public LinearLayoutManager layoutManager;
    
    /**
     * Fixed copy target under DCIM/.CropImage, assigned in onCreate; each capture overwrites it.
     */
    public File tempFile; 
    
    public Uri pendingUri;
    
    public ImageView adGiftView;

    /**
     * True only in the two-second window after a first back press.
     */
    public boolean isExitPending = false;

    /** The app-open ad's load callback; ActivityAdCallback runs its callback when the ad is done. */
    public static class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        public final AdHelper.AdCallback callback;

        public AdLoadCallback(AdHelper.AdCallback callback) {
            this.callback = callback;
        }
    }
    /**
     * The gallery picker opens only once AppState.showInterstitialThen calls onComplete. The
     * picked image returns as PICK_IMAGE.
     */
    public class SelectImageListener  implements OnClickListener
	{
		public void onClick(View view) 
		{
			AppState.showInterstitialThen(Main_Button_Activity.this, new AppState.Callback() {
				@Override
				public void onComplete() {
					Intent pickIntent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			        startActivityForResult(pickIntent, PICK_IMAGE);
				}
			});

		}
	}
    /**
     * The camera is launched only if some app handles ACTION_IMAGE_CAPTURE and the target file was
     * created. The camera writes the full image to that file, so the result intent carries no
     * image.
     */
    public class TakePictureListener implements  OnClickListener
    {
		public void onClick(View v) 
		{
			Main_Button_Activity activity = Main_Button_Activity.this;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (intent.resolveActivity(activity.getPackageManager()) != null) {
				// Create the File where the photo should go
				File photoFile = null;
				try {
					photoFile = activity.createImageFile();
				} catch (IOException ex) {
					// Error occurred while creating the File
				}
				// Continue only if the File was successfully created
				if (photoFile != null) {
					// The authority string must match the FileProvider declared for this package,
					// or getUriForFile throws.
					Uri photoURI = FileProvider.getUriForFile(activity,
							"com.quaroren.eidmubarakphotoeditorframes.provider",
							photoFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
					activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
				}
			}

		}    	    	
    }

    /**
     * Builds a name from the prefix "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_".
     * createTempFile inserts random characters before ".jpg", so two calls in the same second
     * still get distinct files. Returns null, leaving currentPhotoPath unchanged, when
     * DCIM/MyCamera is missing and cannot be made.
     */
    public final File createImageFile() throws IOException {
        File imageFile = null;

        // Create an image file name
        String time_stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String image_file_name = "JPEG_"+time_stamp+"_";
        File storage_dir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), "MyCamera");
        boolean success = true;
        if (!storage_dir.exists()) {
            success = storage_dir.mkdirs();
        }

        String pic_path;
        if (success) {
            imageFile = File.createTempFile(image_file_name,".jpg",storage_dir);
            pic_path = imageFile.getAbsolutePath();
            currentPhotoPath = pic_path;
        }

        return imageFile;
    }
    
	public class OpenGalleryListener implements OnClickListener
	{
		public void onClick(View arg0) {
			Intent intent=new Intent(Main_Button_Activity.this,Gallery.class);
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK)
        {
            try
            {
                // A null data intent throws here, and that exception is caught and logged, so no
                // crop screen opens.
                pendingUri = data.getData();
                Intent intent=new Intent(Main_Button_Activity.this,CropImage_Activity.class);
                // The crop screen gets a path string from PathUtils.getPath, not the content URI
                // itself.
                intent.putExtra("cropUri", PathUtils.getPath(this,pendingUri));
                intent.putExtra("time", "first");
				Main_Button_Activity.this.startActivityForResult(intent, CROP_IMAGE);
            }
            catch (Exception e)
            {
                Log.e("ContentValues", "Error while creating temp file", e);
            }
        }
		else if(requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK)
		{
			try 
			{
                // Copies the captured photo into tempFile in 1024-byte chunks and hands it to the
                // crop screen. On any exception the trace is printed and the copy stops.
                Uri imageUri = Uri.fromFile(new File(currentPhotoPath));
                
                // The .CropImage directory may not exist yet, and FileOutputStream fails without
                // it.
                tempFile.getParentFile().mkdirs();
                try (InputStream is = getContentResolver().openInputStream(imageUri);
                	    FileOutputStream out = new FileOutputStream(tempFile)) {

                	    byte[] b = new byte[1024];
                	    int rd;
                	    while (-1 != (rd = is.read(b))) {
                	        out.write(b, 0, rd);
                	    }

                	    out.close();
                	    is.close();
                }
                Intent intent = new Intent(Main_Button_Activity.this, CropImage_Activity.class);
                intent.putExtra("cropUri", tempFile.getAbsolutePath());
                intent.putExtra("time", "first");
                // The cropped result comes back through the CROP_IMAGE branch below.
                startActivityForResult(intent, CROP_IMAGE);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		else if(requestCode==CROP_IMAGE && resultCode==RESULT_OK){
			boolean isCamera = false;
			final boolean isCamera1;
			// A result with no data or no data URI counts as a camera result. The image is then
			// taken from pickImageResult.jpeg in the external cache dir; without that dir no crop opens.
			if (data == null || data.getData() == null) {
				isCamera = true;
			} else {
				final String action = data.getAction();
				if (action == null) {
					isCamera = false;
				} else {
					// With a data URI present, only the ACTION_IMAGE_CAPTURE action marks the
					// result as a camera result; any other action is treated as a gallery URI.
					isCamera = MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
				}
			}
			isCamera1 = isCamera;
			final Uri selectedImageUri;
			if (isCamera1) {
				final File dir = getExternalCacheDir();
				if (dir != null) {
					selectedImageUri = Uri.fromFile(new File(dir.getPath(), "pickImageResult.jpeg"));
				} else {
					selectedImageUri = null;
				}
			} else {
				selectedImageUri = data.getData();
			}
			Log.e("Check URI", selectedImageUri + "");
			if (selectedImageUri == null) {
				return;
			}
			// Unlike the first two branches, this one uses startActivity, so no further result
			// returns here. cropUri is a URI string rather than a file path.
			Intent intent=new Intent(Main_Button_Activity.this,CropImage_Activity.class);
			intent.putExtra("time", "first");
			intent.putExtra("cropUri", selectedImageUri.toString());
			intent.putExtra("crop", "Background");
			startActivity(intent);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_buttons_activity);


		// SharedPref must be initialised before the reads below. Each read falls back to an empty
		// id when the key is missing.
		SharedPref.init(this);
		AppState.appOpenAdId = SharedPref.read("appOpen", "");
		AppState.bannerAdId = SharedPref.read("bannerAd", "");
		AppState.interstitialAdId = SharedPref.read("interstitialAd", "");
		AppState.nativeAdId = SharedPref.read("nativeAd", "");
		AppState.videoAdId = SharedPref.read("videoAd", "");

		Log.e("AppOpen", AppState.appOpenAdId);

		// The HUD stays up until the app-open ad reports done or fails to load.
		KProgressHUD progressDialog = AppState.showWaitHud(Main_Button_Activity.this);

		final AdRequest adRequest = new AdRequest.Builder().build();

		// The app-open ad is shown as soon as it loads. The progress HUD is dismissed on load
		// failure, or by the callback once the ad is done.
		AdLoadCallback listener = new AdLoadCallback(new AdHelper.AdCallback() {
			@Override
			public void onAdDone() {
				progressDialog.dismiss();
			}
		}) {
			@Override
			public void onAdLoaded(AppOpenAd appOpenAd) {
				// The ad is shown as soon as it loads. The content callback receives this
				// AdLoadCallback, which is how onAdDone reaches the HUD.
				appOpenAd.show(Main_Button_Activity.this);
				appOpenAd.setFullScreenContentCallback(new ActivityAdCallback(this));
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				progressDialog.dismiss();
			}
		};

		// Requested in portrait orientation with the id loaded just above, so it depends on the
		// SharedPref reads having run first.
		AppOpenAd.load(this, AppState.appOpenAdId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, listener);

		// Runs before the adapter below is built from AppState.imageIds, names and links.
		AppState.init(this);
		
		recyclerView = findViewById(R.id.all_apps);
		layoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setNestedScrollingEnabled(false);

		// The adapter gets the three parallel AppState arrays, laid out horizontally by the
		// manager above.
		mainAdapter = new AllAppsAdapter(this, AppState.imageIds, AppState.names, AppState.links);
		recyclerView.setAdapter(mainAdapter);
		
		selectImageLayout=findViewById(R.id.select_main_image);
		takePictureLayout=findViewById(R.id.take_main_picture);
		shareLayout = findViewById(R.id.share_app);
		galleryLayout = findViewById(R.id.gallery_view);
		rateUsLayout = findViewById(R.id.main_rate_us);
		adGiftView = findViewById(R.id.ad_gift);


		// Sends plain text with a subject, a fixed message and a store link built from this
		// package name, through a chooser. Any exception is only printed.
		shareLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = Main_Button_Activity.this;
				try {
					Intent shareintent = new Intent(Intent.ACTION_SEND);
					shareintent.setType("text/plain");
					shareintent.putExtra(Intent.EXTRA_SUBJECT, "Eid Mubarak Photo Editor Frames");
					String shareMessage= "\u0916\u0941\u0936\u093f\u092f\u094b\u0902 \u0915\u0947 \u0907\u0938 \u092e\u094c\u0938\u092e \u0915\u093e \u0932\u0941\u0924\u094d\u092b \u0932\u0947\u0902\n" + "जरूरतमंदों को भी मुस्कुराने की एक वजह दें।" +"\n- ईद मुबारक!\n\n\n\n Download and create your greeting \n" +
							"https://play.google.com/store/apps/details?id=" +activity.getPackageName();
					shareintent.putExtra(Intent.EXTRA_TEXT, shareMessage);
					activity.startActivity(Intent.createChooser(shareintent, "choose one"));
				} catch (Exception e)
				{e.printStackTrace();}
			}
		});
		rateUsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity activity = Main_Button_Activity.this;
				try {
					// With no app to handle the market scheme this throws
					// ActivityNotFoundException, which is printed, and nothing opens.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		selectImageLayout.setOnClickListener(new SelectImageListener());
		takePictureLayout.setOnClickListener(new TakePictureListener());
		galleryLayout.setOnClickListener(new OpenGalleryListener());

		infoView = findViewById(R.id.info);
		infoView.setOnClickListener(new PrivacyPolicyClickListener(this));

		adGiftView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Main_Button_Activity activity = Main_Button_Activity.this;
				AppState.Callback callback = new AppState.Callback() {
					@Override
					public void onComplete() {
						Log.i("Success","Success");
					}
				};
				// When online, the ads SDK is initialised, a HUD is shown and a rewarded ad is
				// requested with videoAdId. The HUD, the callback and the result holder go to
				// RewardedLoadCallback. When offline the callback runs at once, and it only logs.
				if (AppState.isOnline(activity)) {
					try {
						Ref.ObjectRef<RewardedAd> result = new Ref.ObjectRef<>();
						MobileAds.initialize(activity, NoOpMessageCallback.INSTANCE);
						AdRequest adRequest = new AdRequest.Builder().build();
						final KProgressHUD progressDialog = AppState.showWaitHud(activity);
						RewardedLoadCallback listener = new RewardedLoadCallback(progressDialog, callback, result, activity);
						RewardedAd.load(activity, AppState.videoAdId, adRequest, listener);
					}catch (Exception e)
					{ e.printStackTrace();}
				} else {
					callback.onComplete();
				}
			}
		});

		// Both branches build the same path, so tempFile is always
		// external-storage-root/DCIM/.CropImage/temp_photo.jpg.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			File path = new File(Environment.getExternalStorageDirectory()+ File.separator +android.os.Environment.DIRECTORY_DCIM+File.separator+ ".CropImage" );
			tempFile = new File(path, "temp_photo.jpg");
		}
		else
		{
			File path = new File(Environment.getExternalStorageDirectory()+ File.separator + android.os.Environment.DIRECTORY_DCIM + File.separator+ ".CropImage" );
			tempFile = new File(path, "temp_photo.jpg");
		}
	}

	/**
	 * Assigned in onCreate and given the privacy-policy click listener there.
	 */
	public TextView infoView;

	@Override
	public void onBackPressed() {
		if (isExitPending) {
			super.onBackPressed();
		} else {
			// The first press only arms the flag and shows the toast. A second press before the
			// delayed reset calls through to the default back handling.
			isExitPending = true;
			Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();

			// Reset the flag after 2 seconds
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					isExitPending = false;
				}
			}, 2000);
		}
	}
}
