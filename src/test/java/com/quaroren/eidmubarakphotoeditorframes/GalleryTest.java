/*
 * Tests the saved-frames grid activity and its full-screen pager under Robolectric, using image
 * files written into one folder of external storage. Each helper writes the files, opens an
 * activity and idles the main looper so that loading work has finished before the asserts run. The
 * grid's multi-choice action mode and its callback are private fields of AbsListView, so the
 * helpers read them by reflection and then click menu actions on them directly. The viewer tests
 * check the Flag and Position extras in the viewer's result intent, and the last grid test feeds
 * such a result back into the grid.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.quaroren.eidmubarakphotoeditorframes.make.Gallery;
import com.quaroren.eidmubarakphotoeditorframes.make.Gallery_FullScreen_Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Resolved again on each call from Environment.getExternalStorageDirectory(), so it follows
     * the storage root Robolectric gives the running test; the asserts compare this folder's
     * contents with what the activities list.
     */
    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Eid Mubarak Photo Editor Frames");
    }

    /**
     * Creates the folder if it is absent, then writes each name as a 20×20 solid green PNG, even
     * when the name ends in .jpg. The tests only check names and counts, never the real format.
     */
    private static void makeFiles(String... names) throws Exception {
        folder().mkdirs();
        for (String name : names) CropFrameTest.writePng(new File(folder(), name), 20, 20, Color.GREEN);
    }

    /**
     * setup() runs create, start and resume; the extra idle drains work those steps posted to the
     * main looper, so adapter and imageNameList are filled before a test reads them.
     */
    private static Gallery openGallery() {
        Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return gallery;
    }

    /** Checks the positions, as long presses do, and returns the multi-select mode they started. */
    private static ActionMode select(Gallery gallery, int... positions) throws Exception {
        // On a modal multi-choice grid, the first setItemChecked(true) starts the action mode and
        // later calls only add to it.
        for (int position : positions) gallery.gridView.setItemChecked(position, true);
        // Lets 100 ms of looper time pass so the callbacks and redraws posted by the checks run
        // before the mode is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // AbsListView has no public getter for its running action mode, so reflection reads the
        // private field; getDeclaredField throws NoSuchFieldException if the platform class has no
        // field of that name.
        Field mode = AbsListView.class.getDeclaredField("mChoiceActionMode");
        mode.setAccessible(true);
        return (ActionMode) mode.get(gallery.gridView);
    }

    private static boolean clickAction(Gallery gallery, ActionMode mode, int id) throws Exception {
        Field callback = AbsListView.class.getDeclaredField("mMultiChoiceModeCallback");
        callback.setAccessible(true);
        // Calls the multi-choice callback with the menu item for id, as a tap on the toolbar
        // would, and returns its handled flag.
        return ((ActionMode.Callback) callback.get(gallery.gridView)).onActionItemClicked(mode, mode.getMenu().findItem(id));
    }

    @Test
    public void gridListsEveryFileOfTheFolder() throws Exception {
        makeFiles("a.jpg", "b.jpg", "c.png");
        Gallery gallery = openGallery();
        // Three files give three rows. The names are copied and sorted before the compare because
        // the test does not fix the listing order.
        assertEquals(3, gallery.adapter.getCount());
        ArrayList<String> names = new ArrayList<>(gallery.imageNameList);
        names.sort(null);
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.png"), names);
        // A null view is allowed here; position 1 and id 1 reach the grid's click listener, which
        // must start the viewer with 1 in the Position extra.
        gallery.gridView.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery_FullScreen_Image.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("Position", -1));
    }

    @Test
    public void missingFolderSaysNoFrames() {
        // No files are written, so the folder does not exist; opening must toast and leave the
        // adapter empty instead of failing.
        Gallery gallery = openGallery();
        assertEquals("No Created Photo Frames", ShadowToast.getTextOfLatestToast());
        assertEquals(0, gallery.adapter.getCount());
    }

    @Test
    public void deleteOfTwoSelectedRemovesTheirFilesAndRows() throws Exception {
        makeFiles("a.jpg", "b.jpg", "c.jpg");
        Gallery gallery = openGallery();
        // Saves the name at position 1 so the test can check that exactly that file survives.
        String kept = gallery.imageNameList.get(1);
        ActionMode mode = select(gallery, 0, 1, 2);
        gallery.gridView.setItemChecked(1, false); // ticked again, so off
        // Returning true means the callback handled delete; the files only go after confirm()
        // presses the dialog's positive button.
        assertTrue(clickAction(gallery, mode, R.id.action_delete));
        confirm();
        assertEquals(1, gallery.adapter.getCount());
        assertEquals(Arrays.asList(kept), gallery.imageNameList);
        // Positions 0 and 2 were deleted, so 3 − 2 = 1 file is left on disk and one name in the
        // list.
        assertEquals(1, folder().listFiles().length);
        assertEquals(0, gallery.adapter.selectedItems.size());
    }

    @Test
    public void deletingEverythingRemovesTheFolderAndLeaves() throws Exception {
        makeFiles("a.jpg");
        Gallery gallery = openGallery();
        ActionMode mode = select(gallery, 0);
        clickAction(gallery, mode, R.id.action_delete);
        confirm();
        // Deleting the only file leaves nothing to show: the folder itself is removed and the
        // activity finishes.
        assertFalse(folder().exists());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void selectAllAndShareCarryEveryFile() throws Exception {
        makeFiles("a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg", "f.jpg", "g.jpg", "h.jpg", "i.jpg", "j.jpg"); // more than the grid draws
        Gallery gallery = openGallery();
        // One check is enough to start the action mode whose menu holds select-all.
        ActionMode mode = select(gallery, 1);
        clickAction(gallery, mode, R.id.action_selectall);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the grid redraws the selection
        // Select-all must reach all ten rows, including those the grid has not drawn, and the
        // static Gallery.checkedPositions must agree with the grid's own count.
        assertEquals(10, gallery.gridView.getCheckedItemCount());
        assertEquals(10, Gallery.checkedPositions.size());
        clickAction(gallery, mode, R.id.action_share);
        // The share action starts a chooser; the ACTION_SEND_MULTIPLE intent is inside its
        // EXTRA_INTENT.
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(10, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        // Cancel must clear both the adapter's set and the static list, since a static value
        // outlives this activity instance.
        clickAction(gallery, mode, R.id.action_cancle);
        assertEquals(0, gallery.adapter.selectedItems.size());
        assertTrue(Gallery.checkedPositions.isEmpty());
    }

    private static ActivityController<Gallery_FullScreen_Image> openViewer(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery_FullScreen_Image.class).putExtra("Position", position);
        return Robolectric.buildActivity(Gallery_FullScreen_Image.class, intent).setup();
    }

    private static void deleteCurrent(Gallery_FullScreen_Image viewer) {
        // clickMenuItem runs the activity's options-item handling for delete, which shows the
        // confirm dialog.
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        confirm();
    }

    /** The confirm dialog's positive button; its listener runs from the main looper. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this idle, asserts made just after performClick would still see the files and
        // rows.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void viewerPagesTheImagesAndReportsADeletedName() throws Exception {
        makeFiles("a.jpg", "b.png");
        // The text file shares the folder but must not be paged: the count stays at the two
        // images.
        new File(folder(), "notes.txt").createNewFile();
        Gallery_FullScreen_Image viewer = openViewer(1).get();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, viewer.adapter.getCount());
        // Opened at position 1 of 2, the subtitle reads position + 1 over the count: "2/2".
        assertEquals("2/2", viewer.getSupportActionBar().getSubtitle());
        String name = viewer.imageNames.get(1);
        // The pager's first child holds a drawable, so the image was decoded and bound.
        assertTrue(((MakeImageTouchView) viewer.viewPager.getChildAt(0)).getDrawable() != null);
        deleteCurrent(viewer);
        assertFalse(new File(folder(), name).exists());
        assertEquals(1, viewer.adapter.getCount());
        viewer.onBackPressed();
        shadowOf(getMainLooper()).idle();
        Intent result = shadowOf(viewer).getResultIntent();
        // After a delete that leaves images, the result has Flag 2 and lists the deleted names
        // under Position.
        assertEquals(2, result.getIntExtra("Flag", 0));
        assertEquals(Arrays.asList(name), result.getStringArrayListExtra("Position"));
    }

    @Test
    public void deletingTheLastImageInTheViewerReportsFlag1() throws Exception {
        makeFiles("a.jpg");
        Gallery_FullScreen_Image viewer = openViewer(0).get();
        deleteCurrent(viewer);
        assertFalse(folder().exists());
        // Deleting the last image removes the folder, sets Flag 1 and finishes without a back
        // press.
        assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("Flag", 0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void gridDropsTheNamesTheViewerDeleted() throws Exception {
        makeFiles("a.jpg", "b.jpg");
        Gallery gallery = openGallery();
        // The click gives a started intent to answer; receiveResult matches it to the gallery's
        // request and delivers result code 2 with Flag 2 and "b.jpg" in Position.
        gallery.gridView.performItemClick(null, 0, 0);
        Intent viewer = new Intent().putExtra("Flag", 2).putStringArrayListExtra("Position", new ArrayList<>(Arrays.asList("b.jpg")));
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), 2, viewer);
        assertEquals(Arrays.asList("a.jpg"), gallery.imageNameList);
    }

    @Test
    public void touchViewClampsItsOffsetAndZoom() {
        MakeImageTouchView view = new MakeImageTouchView(RuntimeEnvironment.getApplication(), null);
        // With arguments 100 and 150 the accepted range is −50 to 0: 10 is pulled back by −10, −70
        // is pushed up by 20 and −20 needs 0. With 100 and 50 the range is 0 to 50, so 60 is
        // pulled back by −10.
        assertEquals(-10f, view.computeOffset(10, 100, 150), 0f);
        assertEquals(20f, view.computeOffset(-70, 100, 150), 0f);
        assertEquals(0f, view.computeOffset(-20, 100, 150), 0f);
        assertEquals(-10f, view.computeOffset(60, 100, 50), 0f);
        // Gives the scale listener nonzero view and image sizes to work with.
        view.viewWidth = view.viewHeight = 100;
        view.imageWidth = view.imageHeight = 100;
        MakeImageTouchView.ScaleListener listener = view.new ScaleListener();
        view.currentScale = 2.5f;
        // The anonymous subclass overrides getScaleFactor so onScale sees a fixed factor without a
        // real touch gesture.
        listener.onScale(new android.view.ScaleGestureDetector(view.getContext(), listener) {
            @Override
            public float getScaleFactor() {
                return 1.5f;
            }
        });
        // 2.5 × 1.5 = 3.75 is clamped down to the upper limit, 3.
        assertEquals(3f, view.currentScale, 0f);
        listener.onScale(new android.view.ScaleGestureDetector(view.getContext(), listener) {
            @Override
            public float getScaleFactor() {
                return 0.1f;
            }
        });
        // 3 × 0.1 = 0.3 is clamped up to the lower limit, 1.
        assertEquals(1f, view.currentScale, 0f);
    }
}
