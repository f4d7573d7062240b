/*
 * Robolectric tests for the crop screen, the crop view's drags, the crop layout's data binding,
 * and the frame list with its ad rows. Native graphics mode is used so bitmaps hold real pixels.
 * Each photo is a solid-colour PNG in the emulated external storage, and each crop is read back
 * from the fixed cropSticker.png path. Navigation and result codes are checked through Robolectric
 * shadows.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.quaroren.eidmubarakphotoeditorframes.cropping.CropImageView;
import com.quaroren.eidmubarakphotoeditorframes.make.CropImage_Activity;
import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;
import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Selection_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.crop.binding.CropBindingImpl;
import app.frames.ui.AppState;
import app.frames.ui.FrameAdapter;
import app.frames.ui.FrameViewHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropFrameTest {
    /**
     * Also used by EditorTest. Filling the whole bitmap with one colour means any sampled pixel of
     * a crop can be compared with that colour. Parent folders are created first so the stream can
     * open.
     */
    static File writePng(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static CropImage_Activity startCrop(String cropUri, String time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage_Activity.class).putExtra("cropUri", cropUri);
        if (time != null) intent.putExtra("time", time);
        // setup() drives the activity through creation to visible, so the photo is decoded and the
        // views are laid out before the test touches them.
        return Robolectric.buildActivity(CropImage_Activity.class, intent).setup().get();
    }

    /**
     * Built the same way as CropImage_Activity.cropFile, so both name the same file.
     */
    private static File cropped() {
        return new File(Environment.getExternalStorageDirectory(), "Download/.Cropped/Files/cropSticker.png");
    }

    @Test
    public void cropOfAFileSavesTheRectangleAndOpensTheFrameList() throws Exception {
        File photo = writePng(new File(Environment.getExternalStorageDirectory(), "photo.png"), 200, 100, Color.BLUE);
        CropImage_Activity crop = startCrop(photo.getPath(), "first");
        CropImageView view = crop.findViewById(R.id.cropImage);
        // On this 200 by 100 image, the starting rectangle runs from 20 to 180 across and 10 to 90
        // down, an inset of a tenth on each side. That is why the saved crop below is 160 by 80.
        assertEquals(180 - 20, view.cropRect.width());
        crop.findViewById(R.id.crop_done).performClick();
        Bitmap saved = BitmapFactory.decodeFile(cropped().getPath());
        assertEquals(160, saved.getWidth());
        assertEquals(80, saved.getHeight());
        // With a solid fill, any interior pixel must be blue, so (5, 5) shows that the crop holds
        // image pixels rather than an empty background.
        assertEquals(Color.BLUE, saved.getPixel(5, 5));
        // Read from the application shadow, which records activity starts from any context. The
        // frame list is expected because "time" is "first".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Frame_Selection_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void rotatedUriCropSwapsTheSidesAndReturnsOk() throws Exception {
        File photo = writePng(new File(Environment.getExternalStorageDirectory(), "photo.png"), 200, 100, Color.RED);
        // A file: URI has a scheme, so this test covers the ContentResolver branch of loadBitmap
        // rather than decodeFile.
        CropImage_Activity crop = startCrop(Uri.fromFile(photo).toString(), null);
        crop.findViewById(R.id.rotate_right).performClick();
        crop.findViewById(R.id.rotate_right).performClick();
        // Two right turns and one left leave a net quarter turn, so the saved crop comes out with
        // its sides swapped, 80 by 160.
        crop.findViewById(R.id.rotate_left).performClick();
        crop.findViewById(R.id.crop_done).performClick();
        Bitmap saved = BitmapFactory.decodeFile(cropped().getPath());
        assertEquals(80, saved.getWidth());
        assertEquals(160, saved.getHeight());
        // With no "time" extra, done sets RESULT_OK instead of starting the frame list.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }

    private static MotionEvent event(int action, float x, float y) {
        // Coordinates are in view pixels, so the tests map image points through the image matrix
        // before touching.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void dragsMoveAndResizeTheRectangleInsideTheImage() throws Exception {
        File photo = writePng(new File(Environment.getExternalStorageDirectory(), "photo.png"), 200, 100, Color.RED);
        CropImage_Activity crop = startCrop(photo.getPath(), "first");
        CropImageView view = crop.findViewById(R.id.cropImage);
        // mapRadius(1) gives how many view pixels one image pixel covers under the current fit. It
        // turns the 100 image pixel move below into view pixels.
        float scale = view.getImageMatrix().mapRadius(1f);
        float[] topLeft = {20, 10};
        // (20, 10) is the starting rectangle's top-left corner in image pixels; mapping it gives
        // the touch point for grabbing that corner.
        view.getImageMatrix().mapPoints(topLeft);
        // the left-top corner dragged far up-left stops at the image's corner
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, topLeft[0], topLeft[1]));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, topLeft[0] - 500, topLeft[1] - 500));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 0, 0));
        assertEquals(0, view.cropRect.left);
        assertEquals(0, view.cropRect.top);
        // the whole rectangle moved right by 100 image pixels stops at the right edge, keeping its size
        float[] middle = {90, 50};
        view.getImageMatrix().mapPoints(middle);
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, middle[0], middle[1]));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, middle[0] + 100 * scale, middle[1]));
        // Moving right by 100 would put the right edge at 280, but it stops at the image's right
        // edge of 200. The 180 by 90 size is kept, so left lands at 20.
        assertEquals(200, view.cropRect.right);
        assertEquals(180, view.cropRect.width());
        assertEquals(90, view.cropRect.height());
        // Back leaves with nothing saved, no frame list and no result
        crop.findViewById(R.id.back).performClick();
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // RESULT_CANCELED is the default when setResult is never called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertFalse(cropped().exists());
    }

    @Test
    public void dataBinderMapperBindsTheTaggedCropLayoutOnly() {
        // A bare Activity only supplies a context for inflating; none of CropImage_Activity runs
        // in this test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.abc_crop_activity, null);
        CropBindingImpl binding = DataBindingUtil.bind(root);
        assertNotNull(binding.cropImage);
        assertSame(root.findViewById(R.id.rotate_left), binding.rotateLeft);
        View wrong = LayoutInflater.from(activity).inflate(R.layout.abc_crop_activity, null);
        // Changing the root's layout tag to one the mapper does not recognise makes bind throw, so
        // binding depends on the exact tag.
        wrong.setTag("layout/abc_crop_activity_9");
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(wrong));
    }

    @Test
    public void frameListShowsAdRowsAtMultiplesOfFiveAndOpensTheTappedFrame() {
        // Set before the list starts so the ad rows load with this id, which the shown headline
        // then echoes.
        AppState.nativeAdId = "ads/native";
        Frame_Selection_Activity list = Robolectric.buildActivity(Frame_Selection_Activity.class).setup().get();
        // Runs work posted during setup so the ad row and AppState.nativeAd are filled before the
        // assertions.
        shadowOf(getMainLooper()).idle();
        RecyclerView frames = list.findViewById(R.id.frames_list);
        FrameAdapter adapter = (FrameAdapter) frames.getAdapter();
        // Ads at positions 0 and 5 put frames 1 to 4 at positions 1 to 4 and frames 5 to 8 at 6 to
        // 9, so the last position, 9, holds frame 8.
        assertEquals(8 + 2, adapter.getItemCount()); // every frame, and the ad rows at 0 and 5
        assertEquals(adapter.adViewType, adapter.getItemViewType(0));
        assertEquals(adapter.adViewType, adapter.getItemViewType(5));
        // View type 0 is a frame row; position 4 holds the last frame before the second ad.
        assertEquals(0, adapter.getItemViewType(4));
        FrameAdapter.AdViewHolder ad = (FrameAdapter.AdViewHolder) frames.findViewHolderForAdapterPosition(0);
        assertEquals("Ad: ads/native", ((TextView) ad.adContainer.getChildAt(0)).getText().toString());
        assertEquals("Ad: ads/native", AppState.nativeAd.getHeadline());
        int last = adapter.getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls and idles before the lookup.
        frames.scrollToPosition(last);
        shadowOf(getMainLooper()).idle();
        ((FrameViewHolder) frames.findViewHolderForAdapterPosition(last)).image.performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(Frame_Edit_Activity.class.getName(), edit.getComponent().getClassName());
        // The tapped frame's drawable id travels in extra "id", the same extra EditorTest uses to
        // open the editor.
        assertEquals(R.drawable.frame_8, edit.getIntExtra("id", 0));
    }

    @Test
    public void frameListBackLeavesAndDestroyDestroysTheKeptAd() {
        // A one-element array lets the anonymous subclass set a flag that the test reads
        // afterwards, since captured locals must be effectively final.
        boolean[] destroyed = {false};
        ActivityController<Frame_Selection_Activity> controller = Robolectric.buildActivity(Frame_Selection_Activity.class).setup();
        // Replaced after setup, so the check passes only if destroying the activity reads
        // AppState.nativeAd at that moment.
        AppState.nativeAd = new NativeAd("kept") {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        controller.get().findViewById(R.id.frame_selection_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        // Back only finishes the activity; the controller drives the rest of the lifecycle so the
        // destroy step runs.
        controller.pause().stop().destroy();
        assertTrue(destroyed[0]);
    }
}
