/*
 * Robolectric tests of the frame editor and the screens around it. They cover brightness, stickers
 * picked in Emoji_Activity, drags, text with font and colour, undo, replacing the frame or photo,
 * saving to Download_Activity, and leaving. Each test starts a fresh editor on frame_1 over a 100
 * by 100 blue crop. Results from other activities are delivered by hand with receiveResult. Pixel
 * checks draw a view offscreen and read its centre.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.emojis.Emoji_Activity;
import com.quaroren.eidmubarakphotoeditorframes.make.CropImage_Activity;
import com.quaroren.eidmubarakphotoeditorframes.make.Download_Activity;
import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.frames.ui.AppState;
import app.frames.ui.emoji.sticker.StickerView;
import app.frames.ui.multitouch.Entity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private File cropFile;
    private Frame_Edit_Activity editor;

    @Before
    public void openEditor() throws Exception {
        // Written to the path the crop screen saves to, because the editor loads its photo from
        // there when it is created.
        cropFile = CropFrameTest.writePng(new File(Environment.getExternalStorageDirectory(), "Download/.Cropped/Files/cropSticker.png"), 100, 100, Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Frame_Edit_Activity.class).putExtra("id", R.drawable.frame_1);
        editor = Robolectric.buildActivity(Frame_Edit_Activity.class, intent).setup().get();
    }

    /**
     * Takes and removes the next recorded start, so successive calls see successive activity
     * starts.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The view must already be laid out; with a width or height of zero, createBitmap throws.
     */
    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void brightnessButtonTogglesTheBarWhichBrightensThePhoto() {
        View bar = editor.findViewById(R.id.seekbar_brightness);
        assertEquals(Color.BLUE, centre(editor.photoView));
        editor.findViewById(R.id.btn_brightness).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // In these checks, progress 150 adds 50 to each channel, turning (0, 0, 255) into (50, 50,
        // 255) with blue held at 255. Progress 100 gives back plain blue.
        editor.brightnessSeekBar.setProgress(150);
        assertEquals(Color.rgb(50, 50, 255), centre(editor.photoView));
        editor.brightnessSeekBar.setProgress(100);
        assertEquals(Color.BLUE, centre(editor.photoView));
        editor.findViewById(R.id.btn_brightness).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("the button stays to open the bar again", View.VISIBLE, editor.brightnessButton.getVisibility());
        editor.findViewById(R.id.btn_brightness).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void chosenStickerIsAddedAndOnlyTheNewestIsInEdit() {
        editor.findViewById(R.id.btn_stickers).performClick();
        Intent pick = nextStarted();
        assertEquals(Emoji_Activity.class.getName(), pick.getComponent().getClassName());
        Emoji_Activity emojis = Robolectric.buildActivity(Emoji_Activity.class, pick).setup().get();
        RecyclerView grid = emojis.findViewById(R.id.emoji_grid);
        assertEquals(AppState.emojis.length, grid.getAdapter().getItemCount());
        // Tapping position 2 must return AppState.emojis[2] as extra "picture".
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.emojis_item).performClick();
        assertTrue(emojis.isFinishing());
        Intent chosen = shadowOf(emojis).getResultIntent();
        assertEquals(AppState.emojis[2], chosen.getIntExtra("picture", 0));
        // The editor answers request code 143 with a sticker, so delivering the same result twice
        // adds two stickers.
        shadowOf(editor).receiveResult(pick, 143, chosen);
        shadowOf(editor).receiveResult(pick, 143, chosen);
        assertEquals(2, editor.emojiLayer.getChildCount());
        StickerView first = (StickerView) editor.emojiLayer.getChildAt(0);
        StickerView second = (StickerView) editor.emojiLayer.getChildAt(1);
        // Adding a sticker takes edit mode away from the previous one, so only the newest is in
        // edit.
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void photoAndStickersMoveWithADrag() {
        // Dragging from (150, 150) to (190, 130) becomes a translation of (40, -20) in the user
        // matrix, one to one with the finger.
        editor.photoView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 150));
        editor.photoView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 190, 130));
        float[] values = new float[9];
        editor.photoView.userMatrix.getValues(values);
        assertEquals(40f, values[Matrix.MTRANS_X], 0f);
        assertEquals(-20f, values[Matrix.MTRANS_Y], 0f);

        editor.findViewById(R.id.btn_stickers).performClick();
        shadowOf(editor).receiveResult(nextStarted(), 143, new Intent().putExtra("picture", AppState.emojis[0]));
        // Runs posted layout so the new sticker has a width and bounds before they are measured.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        StickerView sticker = (StickerView) editor.emojiLayer.getChildAt(0);
        RectF before = sticker.stickerBounds();
        // A new sticker starts centred horizontally in its view, within one pixel.
        assertEquals(sticker.getWidth() / 2f, before.centerX(), 1f);
        // (2, 2) lies outside the centred bounds; returning false leaves the touch to other views.
        assertFalse("a touch beside the sticker goes on", sticker.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2)));
        assertTrue(sticker.onTouchEvent(touch(MotionEvent.ACTION_DOWN, before.centerX(), before.centerY())));
        sticker.onTouchEvent(touch(MotionEvent.ACTION_MOVE, before.centerX() + 30, before.centerY()));
        // A 30-pixel finger move shifts the bounds by the same 30 pixels.
        assertEquals(before.left + 30, sticker.stickerBounds().left, 0.01f);
    }

    /**
     * Only opens the dialog and types into it; the text is added when a font is chosen.
     */
    private Dialog openTextDialog(String text) {
        editor.findViewById(R.id.btn_add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_text_font)).setText(text);
        return dialog;
    }

    private static void chooseFont(Dialog dialog, int position) {
        ListView fonts = dialog.findViewById(R.id.fonts_list);
        assertEquals(AppState.fonts.length, fonts.getAdapter().getCount());
        // performItemClick calls the list's item listener directly, so no row view is needed and
        // null is passed.
        fonts.performItemClick(null, position, position);
    }

    @Test
    public void textIsAddedInTheChosenFontAndColourAndUndoRemovesIt() {
        Dialog dialog = openTextDialog("Eid");
        dialog.findViewById(R.id.btn_dialog_color).performClick();
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the colour list gives red here.
        shadowOf(colours).clickOnItem(1);
        assertEquals(Color.RED, editor.textColor);
        chooseFont(dialog, 1);
        // Choosing a font both adds the entry and closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.savedImage.items.size());
        Entity entity = editor.savedImage.items.get(0);
        assertEquals("Eid", entity.text);
        assertEquals(Color.RED, entity.paint.getColor());
        // New text is centred horizontally on the full frame view.
        assertEquals(editor.fullFrameView.getWidth() / 2f, entity.centerX, 0.01f);
        assertEquals(View.VISIBLE, editor.savedImage.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the shown overlay out
        // Setting the alpha bits to full makes the check compare only red, green and blue,
        // whatever the pixel's alpha.
        assertEquals(Color.RED, centre(editor.savedImage) | 0xFF000000);
        chooseFont(openTextDialog("Joy"), 0);
        // Each undo removes the newest entry. "Joy" goes first and "Eid" stays drawn; the overlay
        // hides only once the list is empty.
        editor.findViewById(R.id.btn_delete_text).performClick();
        assertEquals(1, editor.savedImage.items.size());
        assertEquals(View.VISIBLE, editor.savedImage.getVisibility());
        assertEquals(Color.RED, centre(editor.savedImage) | 0xFF000000); // "Eid" is still drawn
        editor.findViewById(R.id.btn_delete_text).performClick();
        assertTrue(editor.savedImage.items.isEmpty());
        assertEquals(View.GONE, editor.savedImage.getVisibility());
    }

    @Test
    public void emptyTextIsRefused() {
        // Whitespace-only text counts as empty: it gives the toast, adds no entry, and leaves the
        // dialog open.
        Dialog dialog = openTextDialog("  ");
        chooseFont(dialog, 0);
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.savedImage.items.isEmpty());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void replaceFrameAsksFirst() {
        editor.findViewById(R.id.btn_replace_frame).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only dismisses the dialog; Yes finishes the editor.
        dialog.findViewById(R.id.select_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.btn_replace_frame).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void replacePhotoCropsThePickAndReloadsTheNewCrop() throws Exception {
        editor.findViewById(R.id.btn_replace_photo).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = CropFrameTest.writePng(new File(Environment.getExternalStorageDirectory(), "new.png"), 50, 50, Color.GREEN);
        // The picked file: URI is passed on as a plain path in "cropUri", so the crop screen
        // decodes it as a file.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = nextStarted();
        assertEquals(CropImage_Activity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getPath(), crop.getStringExtra("cropUri"));
        // The crop screen is not run here; writing a 60 by 60 green image to the shared path gives
        // the editor a file to reload when RESULT_OK arrives.
        CropFrameTest.writePng(cropFile, 60, 60, Color.GREEN);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(60, editor.photoView.bitmap.getWidth());
        assertEquals(Color.GREEN, AppState.photoBitmap.getPixel(1, 1));
        // Reloading replaces the photo on the edit layout rather than adding a second one.
        assertEquals(1, editor.editLayout.getChildCount());
    }

    @Test
    public void doneSavesTheFramedPhotoWhichDownloadKeepsAndShares() {
        // Done writes a JPEG and starts Download_Activity with its path in "image".
        editor.findViewById(R.id.edit_done).performClick();
        Intent download = nextStarted();
        assertEquals(Download_Activity.class.getName(), download.getComponent().getClassName());
        String image = download.getStringExtra("image");
        assertTrue(image.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(image);
        assertEquals(editor.fullFrameView.getWidth(), saved.getWidth());
        int border = saved.getPixel(3, saved.getHeight() / 2);
        // Sampled 3 pixels in from the left at mid-height, where frame_1's border is reddish. The
        // margins are wide because JPEG compression shifts colours.
        assertTrue(Color.red(border) > 170 && Color.green(border) < 70 && Color.blue(border) < 70);
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // The centre shows the blue photo through the frame.
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 50);

        // Starts the download screen with the editor's own intent, so saving and keeping are
        // checked together.
        Download_Activity done = Robolectric.buildActivity(Download_Activity.class, download).setup().get();
        File kept = new File(Environment.getExternalStorageDirectory(), "Eid Mubarak Photo Editor Frames/" + new File(image).getName());
        assertTrue(kept.exists());
        // Equal length shows that the gallery copy holds the whole file.
        assertEquals(new File(image).length(), kept.length());
        done.findViewById(R.id.download_share).performClick();
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The receiver gets a content URI from the provider, not a file path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.quaroren.eidmubarakphotoeditorframes.provider", stream.getAuthority());
        done.findViewById(R.id.download_home).performClick();
        assertEquals(Main_Button_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void downloadWithoutAnImageSaysSoAndCloses() {
        // Started with no extras, so "image" is null.
        Download_Activity done = Robolectric.buildActivity(Download_Activity.class).setup().get();
        // Checks only that some toast appeared, not its wording.
        assertNotEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(done.isFinishing());
    }

    @Test
    public void backLeavesTheEditor() {
        editor.findViewById(R.id.frame_edit_back).performClick();
        // Runs posted work before checking that the editor is finishing.
        shadowOf(getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
