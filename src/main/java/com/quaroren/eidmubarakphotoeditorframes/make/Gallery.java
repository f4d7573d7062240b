/*
 * Shows every file in a fixed folder on external storage as a grid, opens a tapped file in
 * Gallery_FullScreen_Image with request code 2, and offers delete, share and select-all through a
 * long-press multi-choice action mode. The names and paths are read once in onCreate and passed to
 * GalleryAdapter. Delete and share read the adapter's selectedItems, while the static
 * checkedPositions list is toggled alongside it and cleared when the mode ends. When the viewer
 * returns, the names it deleted are looked up in imageNameList so the matching grid entries can be
 * removed.
 */
package com.quaroren.eidmubarakphotoeditorframes.make;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.quaroren.eidmubarakphotoeditorframes.R;

import app.frames.ui.AppState;
import app.frames.ui.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Gallery extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Static, so it is shared by every instance of this activity and outlives a single one; it is
     * cleared in onDestroyActionMode and by select-all.
     */
    public static ArrayList<Integer> checkedPositions=new ArrayList<Integer>();

    public String[] imagePaths,imageNames;

    public GridView gridView;
    public GalleryAdapter adapter;
    public static  String folderPath;
    /**
     * Stays 0 when the folder can't be listed, which makes the arrays below empty.
     */
    public int fileCount;
   public   ArrayList<String> imagePathList;

    public  ArrayList<String>imageNameList;
    public File folder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        AppState.init(this);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ActionBar ar=  getSupportActionBar();
        ar.setDisplayHomeAsUpEnabled(true);



        // Ends with a slash; the viewer builds the same folder path on its own.
        folderPath = root + "/Eid Mubarak Photo Editor Frames/";

        gridView = (GridView)(findViewById(R.id.grid_view));

         folder = new File(folderPath);
        // listFiles returns null when the folder is missing or is not a directory, and that case
        // shows the toast.
        File[] files= folder.listFiles();
        if(files == null)
        {
            Toast.makeText(this,"No Created Photo Frames",Toast.LENGTH_LONG).show();
        }
        else
        {
            fileCount = files.length;
        }

        imagePaths = new String[fileCount];
        imageNames = new String[fileCount];

        // No extension filter is applied here, so every entry in the folder becomes a grid cell.
        for(int i=0;i<fileCount;i++){
            imagePaths[i]=files[i].getAbsolutePath();
            imageNames[i]=files[i].getName();

        }

        // Arrays.asList is wrapped in a new ArrayList so the lists can grow and shrink when images
        // are deleted.
        imageNameList = new ArrayList<>(Arrays.asList(imageNames));
        imagePathList = new ArrayList<>(Arrays.asList(imagePaths));
        adapter = new GalleryAdapter(this,imageNameList,imagePathList);
        gridView.setAdapter(adapter);
        // In this mode a long press starts the action mode below and reports each check change to
        // its listener.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer lists the folder again and opens at this index; code 2 is the request
                // code checked in onActivityResult.
                Intent k = new Intent(Gallery.this,Gallery_FullScreen_Image.class);
                k.putExtra("Image_name",imageNameList.get(position));
                k.putExtra("File_name","Eid Mubarak Photo Editor Frames");
                k.putExtra("Position",position);

                startActivityForResult(k,2);
            }
        });





        gridView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, final int position, long id, boolean checked) {
                // Toggle the position in the list of checked positions
                boolean isexist = false;
                // Toggles membership: if the position is already listed it is removed, otherwise
                // it is added at the end.
                for (int i = 0 ;i < checkedPositions.size() ;i++){
                    if (checkedPositions.get(i) == position){
                        checkedPositions.remove(i);
                        isexist = true;

                        break;

                    }
                }
                if (!isexist){
                    checkedPositions.add(position);

                }
                // Delete and share take the adapter's selection, so it follows the ticks.
                if (checked) adapter.selectedItems.put(position, true); else adapter.selectedItems.delete(position);
                adapter.notifyDataSetChanged();
                // Counts the ticks the GridView reports, not checkedPositions, e.g. "3 Selected".
                mode.setTitle(gridView.getCheckedItemCount()+" Selected");
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.action_menu, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {


                    case R.id.action_delete:

                        // The deletion runs only from the positive button; the negative button
                        // just closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Gallery.this);
                        builder.setTitle("Delete Image");
                        builder.setMessage("Are you sure you want to delete this Image?");

                        builder.setPositiveButton(getResources().getText(R.string.action_delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The positions to delete come from the adapter's selection,
                                    // which holds exactly the ticked positions.
                                    SparseBooleanArray selected = adapter.selectedItems;

                                    // Each removal shifts the later positions down by one
                                    for( int i = 0; i < selected.size(); i++) {
                                        if(selected.valueAt(i)) {
                                            adapter.deleteImage(selected.keyAt(i)-i);

                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    // If the grid is now empty, the folder is deleted as well and
                                    // the screen closes; File.delete removes a directory only when
                                    // it is empty.
                                    if(adapter.getCount() == 0)
                                    {
                                        folder.delete();
                                        onBackPressed();
                                    }
                                    // Finishing the mode runs onDestroyActionMode, which drops the
                                    // selection.
                                    mode.finish();
                                }
                                catch (Exception e){
                                    // Any failure is only printed, and the action mode stays open.
                                    e.printStackTrace();
                                }
                            }
                        });

                        builder.setNegativeButton(getResources().getText(R.string.action_cancle), null);
                        builder.show();
                        return true;

                    case R.id.action_share:
                        File file = null;
                        ArrayList<Uri> imagesToShare = new ArrayList<>();
                        SparseBooleanArray selected = adapter.selectedItems;

                        for( int i = 0; i < selected.size(); i++) {
                            if(selected.valueAt(i)) {
                                // Keys are grid positions, so they index imagePathList directly.
                                file = new File(imagePathList.get(selected.keyAt(i)));
                                // The authority must match a FileProvider declared for the app, or
                                // getUriForFile throws.
                                Uri uri = FileProvider.getUriForFile(Gallery.this, "com.quaroren.eidmubarakphotoeditorframes.provider", file);
                                imagesToShare.add(uri);

                            }
                        }

                        try {

                            Intent shareIntent = new Intent();
                            // ACTION_SEND_MULTIPLE expects EXTRA_STREAM to hold a list of URIs,
                            // which is set below.
                            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "खुशियों के इस मौसम का लुत्फ लें\n" +
                                    "जरूरतमंदों को भी मुस्कुराने की एक वजह दें।\n" +
                                    "- ईद मुबारक!\n" +
                                    "\n" +
                                    "\n" +
                                    "\n" +
                                    " Download and create your greeting \n" +
                                    "https://play.google.com/store/apps/details?id=" + "com.quaroren.eidmubarakphotoeditorframes");
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagesToShare);
                            startActivity(Intent.createChooser(shareIntent, "Share Images...."));
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        // Leaves the switch and reaches the final return true, so the action mode
                        // stays open after sharing.
                        break;
                    case R.id.action_selectall:
                        checkedPositions.clear();
                        // Checks every cell in the adapter and updates the title to the new count.
                        for (int i = 0;i<adapter.getCount();i++){
                            gridView.setItemChecked(i,true);
                        }
                        adapter.notifyDataSetChanged();
                        mode.setTitle(gridView.getCheckedItemCount()+" Selected");
                        return true;

                    case R.id.action_cancle:
                        mode.finish();
                        return true;


                    default:
                        // Unknown items are reported as not handled.
                        return false;

                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs however the mode ends, so the next long press starts with no selection.
                adapter.removeSelection();
                checkedPositions.clear();
                adapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same back handling.
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the full-screen viewer, launched with request code 2, are handled.
        if(requestCode==2) {
            Bundle extras = data.getExtras();
            // Flag 2: some images were deleted, flag 1: all images were deleted
            int resultFlag = extras.getInt("Flag",0);
            if(resultFlag==2) {
                ArrayList<String> deletedNames = new ArrayList<>();

                // The viewer stores the deleted file names under this key.
                deletedNames = data.getStringArrayListExtra("Position");
                for (int i = 0; i < deletedNames.size(); i++) {
                    // Looks up each name's current index, so the shift left by earlier removals is
                    // taken into account.
                    adapter.deleteImage(imageNameList.indexOf(deletedNames.get(i)));
                }
                adapter.notifyDataSetChanged();
                if(adapter.getCount()!=0)
                    return;
                onBackPressed();


            }
            else if (resultFlag==1){
                // The viewer has already deleted every image, so the folder is removed and this
                // screen closes as well.
                folder.delete();
                onBackPressed();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // When AppState runs the callback, it returns the launching intent with result code 3 and
        // closes the activity.
        AppState.handleBack(this, new AppState.Callback() {
            @Override
            public void onAction() {
                Intent data=  getIntent();
                setResult(3,data);
                finish();
            }
        });

    }
}
