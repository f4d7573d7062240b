/*
 * Shows the jpg, jpeg and png images of the same folder in a ViewPager, starting at the position
 * passed in by Gallery, and lets the user delete or share the page on screen. The static
 * currentPosition is updated while the user swipes, and both delete and share read it. Each
 * deletion removes the file, records its name and sets resultFlag. On back the activity returns
 * with result code 2, carrying the names and the flag, so Gallery can remove the same entries or
 * close.
 */
package com.quaroren.eidmubarakphotoeditorframes.make;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.quaroren.eidmubarakphotoeditorframes.R;

import app.frames.ui.AppState;
import app.frames.ui.ImagePagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class 	Gallery_FullScreen_Image extends AppCompatActivity {
    public Toolbar toolbar;

    public ArrayList<String>imagePaths;
    public ArrayList<String>imageNames;
    public ArrayList<String>deletedNames;
    public ViewPager viewPager;
    /**
     * Static, so it is shared across instances; delete and share index imagePaths with it.
     */
    public static int currentPosition;

    public ImagePagerAdapter adapter;
    /**
     * 0 means nothing was deleted, and Gallery then leaves its grid unchanged.
     */
    public int resultFlag=0;
    public File folder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_fullscreen_image);

        viewPager = (ViewPager) findViewById(R.id.image_pager);
        AppState.init(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent data = getIntent();
        Bundle bundle = data.getExtras();
        // getInt returns 0 if the extra is missing, so the pager then opens on the first image.
        currentPosition = bundle.getInt("Position");
        String fname = data.getStringExtra("File_name");
        String iname = data.getStringExtra("Image_name");

        deletedNames = new ArrayList<>();
        ActionBar ar= getSupportActionBar();
        ar.setDisplayHomeAsUpEnabled(true);
        ar.setTitle("My Gallery");

        folder = new File(Environment.getExternalStorageDirectory()
                + "/Eid Mubarak Photo Editor Frames/");

        imagePaths = new ArrayList<String>();
        imageNames  =  new ArrayList<String>();

        // isDirectory is false when the folder does not exist, and the error dialog below is shown
        // instead.
        if(folder.isDirectory())
        {
            File[] files= folder.listFiles();

            if(files != null && files.length > 0)
            {
                for(int i=0;i<files.length;i++){
                    String imagePath=files[i].getAbsolutePath();
                    String imageName=files[i].getName();
                    // Takes the text after the last dot, e.g. "/x/photo.PNG" gives "PNG", which
                    // passes as "png"; with no dot, lastIndexOf is -1 and the whole path is
                    // compared, so such files are skipped.
                    String imageType =(imagePath.substring(imagePath.lastIndexOf(".")+1,imagePath.length()));
                    List<String> imageExt = Arrays.asList("jpg", "jpeg", "png");
                    if (imageExt.contains(imageType.toLowerCase(Locale.getDefault()))) {

                        imagePaths.add(imagePath);
                        imageNames.add(imageName);

                    }

                }
            }

        }
        else
        {
            // The lists stay empty in this case, so the pager has no pages.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error!");
            builder.setMessage(" directory path is not valid! Please set the image directory name AppConstant.java class");
            builder.setPositiveButton("OK", null);
            builder.show();
        }


        adapter = new ImagePagerAdapter(Gallery_FullScreen_Image.this,imagePaths,imageNames);
        viewPager.setAdapter(adapter);

        // Set before the listener is added, so the first title and subtitle come from the scroll
        // callback.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(onPageChangeListener);





    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Each scroll records the page index and updates the toolbar, e.g. index 0 of 5 pages
            // shows "1/5" with that image's name as the title.
            currentPosition = position;
            // The empty check keeps imageNames.get from throwing when there are no images.
            if (viewPager != null && !imageNames.isEmpty()) {
                int count = viewPager.getAdapter().getCount();
                getSupportActionBar().setSubtitle(String.format("%d/%d", position + 1, count));
                getSupportActionBar().setTitle(imageNames.get(position));
            }
        }

        public void onPageSelected(int position) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Delete Image");
                builder.setMessage("Are you sure you want to delete this Image?");

                builder.setPositiveButton(getResources().getText(R.string.action_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = new File(imagePaths.get(currentPosition));
                        // If the file could not be deleted, nothing else changes and no flag is
                        // set.
                        boolean deleted = file.delete();

                        if (deleted) {
                            // Names rather than indexes are recorded, because Gallery finds each
                            // entry again by its name.
                            deletedNames.add(file.getName());
                            Log.i("deleteimge", "onClick: "+file.getName());
                            // currentPosition is an int, so remove(int) drops the entry at that
                            // index.
                            imagePaths.remove(currentPosition);
                            imageNames.remove(currentPosition);
                            if(adapter.getCount()==0) {
                                Log.i("io", "onClick: "+imagePaths.size());
                                // The folder is now empty, so it is removed and flag 1 tells
                                // Gallery to close as well.
                                folder.delete();
                                resultFlag = 1;
                                onBackPressed();

                            }
                            else {
                                // A new adapter is set so the pager rebuilds its pages from the
                                // shortened lists; the same index now holds the image that came
                                // after the deleted one.
                                adapter = new ImagePagerAdapter(Gallery_FullScreen_Image.this, imagePaths, imageNames);
                                viewPager.setAdapter(adapter);
                                viewPager.setCurrentItem(currentPosition);
                                adapter.notifyDataSetChanged();
                                resultFlag=2;
                            }
                        }

                    }

                });

                builder.setNegativeButton(getResources().getText(R.string.action_cancle), null);
                builder.show();
                break;




            case R.id.action_share:
                Intent shareIntent = null;

                try {
                    shareIntent =   new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");

                    // Uses the same FileProvider authority as Gallery's multi-share, for the
                    // current page's file.
                    Uri uri = FileProvider.getUriForFile(Gallery_FullScreen_Image.this, "com.quaroren.eidmubarakphotoeditorframes.provider", new File(imagePaths.get(currentPosition)));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "खुशियों के इस मौसम का लुत्फ लें\n" +
                            "जरूरतमंदों को भी मुस्कुराने की एक वजह दें।\n" +
                            "- ईद मुबारक!\n" +
                            "\n" +
                            "\n" +
                            "\n" +
                            " Download and create your greeting \n" +
                            "https://play.google.com/store/apps/details?id=" + "com.quaroren.eidmubarakphotoeditorframes");

                    // ACTION_SEND carries a single URI in EXTRA_STREAM.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));
                    return true;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On failure, fall through to the default handling

            default:
                // Also reached by the share case when it throws.
                return super.onOptionsItemSelected(item);



        }
        // Reached after the delete case, which returns true whether or not the user confirmed.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed has already started the return, and the superclass result is then passed
        // on.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        AppState.handleBack(this, new AppState.Callback() {
            @Override
            public void onAction() {
                // The launching intent is reused as the result, so putting the names under
                // "Position" replaces the int position it arrived with.
                Intent data=  getIntent();
                Log.i("arry", "onBackPressed: "+deletedNames);

                // Flag 2: some images were deleted, flag 1: all images were deleted
                if(resultFlag==2) {
                    data.putStringArrayListExtra("Position", deletedNames);
                    data.putExtra("Flag",2);
                }
                else if (resultFlag==1)
                {
                    data.putExtra("Flag",1);

                }
                // Gallery checks only its request code and the Flag extra, not this result code.
                setResult(2,data);
                finish();
                Gallery_FullScreen_Image.super.onBackPressed();
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        MenuItem moreItem= menu.findItem(R.id.a_More);
        // Shares the menu resource with Gallery's action mode but hides its a_More item.
        moreItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
}
