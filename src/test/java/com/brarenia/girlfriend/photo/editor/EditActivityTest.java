/*
 * Runs the real editor under Robolectric with native graphics, so bitmaps hold real pixels. It
 * checks results through pixels, shown dialogs, logged sticker events, toasts, stored preferences
 * and the intents the activity starts. The helpers build a fully started activity, read the bitmap
 * in the main image view, scan a bitmap for an exact colour and replay a finger path as touch
 * events. Each test starts its own activity, and the exact event lists asserted depend on the log
 * holding only that test's entries.
 */
package com.brarenia.girlfriend.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.madrapps.pikolo.HSLColorPicker;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The editor's jobs, each driven through its buttons and dialogs as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    private static EditActivity start() {
        // Drives the activity through its whole start-up, up to visible, before returning it.
        return Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    private static Bitmap shown(Activity activity) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_sc)).getDrawable();
        // Returns null when the image view has no drawable, as after a cancelled crop. Any
        // drawable that is not a BitmapDrawable makes the cast throw.
        return drawable == null ? null : drawable.getBitmap();
    }

    private static boolean hasPixel(Bitmap bitmap, int colour) {
        // Scans every pixel for an exact ARGB match, so a blended or semi-transparent shade of the
        // colour does not count; the faded-text check depends on this.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Points come as x, y pairs: the first is a press, the rest are moves, and a release follows
     * at the last point. For (x, y, x + 40, y) from time 1000 it sends DOWN at 1000, MOVE at 1002
     * and UP at 1004 at x + 40. A single pair makes a tap, with DOWN at time and UP at time + 2.
     */
    private static void gesture(View view, long time, float... points) {
        int last = points.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // All events share the same down time, which ties them into one gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, points[i], points[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + last + 2, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }

    private static List<String> stickerEvents() {
        List<String> events = new ArrayList<>();
        // Collects the messages logged under the EditActivity tag in their logged order; the tests
        // read these as the sticker callbacks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EditActivity")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void gridStickerIsAddedThenDraggedFlippedZoomedAndDeletedByItsIcons() {
        EditActivity edit = start();
        // The sticker button opens a dialog whose grid must hold 31 stickers. Tapping the first
        // one must close the dialog and add that sticker.
        edit.findViewById(R.id.sticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grid_boy);
        assertEquals(31, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("TAG").get(0).msg.contains("wasn't loaded"));

        StickerView view = edit.stickerView;
        // The colour at the middle of the sticker drawable, (48, 48), used below to find where the
        // sticker sits.
        int sticker = BitmapFactory.decodeResource(edit.getResources(), R.drawable.sd1).getPixel(48, 48);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A tap at the view centre selects the sticker (onStickerClicked). A 40 px drag to the
        // right (onStickerDragFinished) must then bring that same colour to x + 40, which the test
        // expects because the sticker is added with that point on the centre.
        gesture(view, 0, x, y);
        gesture(view, 1000, x, y, x + 40, y);
        assertEquals(sticker, view.createBitmap().getPixel((int) x + 40, (int) y));
        // The next three gestures hit the selected sticker's icons where they lie after the drag:
        // a tap that flips, a drag that zooms and a tap that deletes, in the order the event list
        // expects.
        gesture(view, 2000, x + 88, y - 48);
        gesture(view, 3000, x + 88, y + 48, x + 136, y + 96);
        gesture(view, 4000, x - 56, y - 96);
        // The first onStickerAdded comes from the editor's start-up and the second from the grid
        // pick; the text test likewise counts two after one text.
        assertEquals(Arrays.asList("onStickerAdded", "onStickerAdded", "onStickerClicked", "onStickerDragFinished",
                "onStickerFlipped", "onStickerZoomFinished", "onStickerDeleted"), stickerEvents());
        // After the deletion the sticker colour is gone from that spot.
        assertNotEquals(sticker, view.createBitmap().getPixel((int) x + 40, (int) y));
    }

    @Test
    public void textDialogAddsStyledColouredTextRefusesEmptyTextAndReopensOnDoubleTap() {
        EditActivity edit = start();
        Global global = (Global) edit.getApplication();
        // Snapshot of the sticker view before any text, compared with the later results.
        Bitmap before = edit.stickerView.createBitmap();
        edit.findViewById(R.id.edit_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.text_user_input1);

        dialog.findViewById(R.id.text_font).performClick();
        RecyclerView fonts = dialog.findViewById(R.id.text_recycler);
        // Runs pending main-thread work so the font list lays out its rows before getChildAt reads
        // the third one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, fonts.getAdapter().getItemCount());
        View font = fonts.getChildAt(2);
        // A tap inside the third row must store its index, 2, in Global.
        gesture(fonts, 0, font.getX() + 5, font.getY() + 5);
        assertEquals(2, global.getPosition());

        dialog.findViewById(R.id.text_color).performClick();
        HSLColorPicker picker = dialog.findViewById(R.id.colorPicker);
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects a touch at the picker's left edge, half-way down, to pick pure cyan.
        // That colour is then stored in Global and applied to the input at once.
        gesture(picker, 1000, 0, picker.getHeight() / 2f);
        assertEquals(Color.CYAN, global.getColor());
        assertEquals(Color.CYAN, input.getCurrentTextColor());
        dialog.findViewById(R.id.text_bold).performClick();
        dialog.findViewById(R.id.text_italic).performClick();
        // Bold and then italic combine into BOLD_ITALIC rather than one replacing the other.
        assertEquals(Typeface.BOLD_ITALIC, input.getTypeface().getStyle());

        // Empty text is refused with a toast and the dialog stays open. With text, OK closes the
        // dialog and the text is drawn in cyan, which the blank start lacked.
        input.setText("");
        dialog.findViewById(R.id.textview_ok).performClick();
        assertEquals("Enter Some Text First!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("Hello");
        dialog.findViewById(R.id.textview_ok).performClick();
        assertFalse(dialog.isShowing());
        Bitmap after = edit.stickerView.createBitmap();
        assertFalse(hasPixel(before, Color.CYAN));
        assertTrue(hasPixel(after, Color.CYAN));

        // Opening and cancelling the dialog adds no sticker, so the count stays at two: the
        // start-up one and the text.
        edit.findViewById(R.id.edit_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_cancel).performClick();
        assertEquals(2, Collections.frequency(stickerEvents(), "onStickerAdded"));

        float x = after.getWidth() / 2f;
        // Two taps 100 ms apart at (x, 30), where the test expects the text to be, count as a
        // double tap. It must reopen the dialog holding the current text, and cancelling must
        // leave the picture unchanged.
        gesture(edit.stickerView, 5000, x, 30);
        gesture(edit.stickerView, 5100, x, 30);
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) reopened.findViewById(R.id.text_user_input1)).getText().toString());
        reopened.findViewById(R.id.textView_cancel).performClick();
        assertTrue(after.sameAs(edit.stickerView.createBitmap()));

        gesture(edit.stickerView, 6000, x, 30);
        gesture(edit.stickerView, 6100, x, 30);
        Dialog faded = ShadowDialog.getLatestDialog();
        // Setting the opacity bar to 128 and confirming must redraw the text partly transparent.
        // The picture still differs from the blank start, but no pixel is exact cyan any more.
        faded.findViewById(R.id.text_opacity).performClick();
        ((SeekBar) faded.findViewById(R.id.seektext_opacity)).setProgress(128);
        faded.findViewById(R.id.textview_ok).performClick();
        Bitmap fadedText = edit.stickerView.createBitmap();
        assertFalse(before.sameAs(fadedText));
        assertFalse(hasPixel(fadedText, Color.CYAN));
    }

    @Test
    public void photoGoesFromChooserThroughCropIntoEditorAndStays() throws Exception {
        EditActivity edit = start();
        // Without a stored photo the editor asks for one with a toast at start.
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.image1).performClick();
        // The image button must start a chooser for a result under the cropper library's
        // pick-image request code.
        ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        // A 200×100 all-blue PNG in the cache folder is returned as the chooser's pick.
        File photo = new File(edit.getCacheDir(), "picked.png");
        Bitmap blue = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A readable pick goes straight on to the crop screen, requested with code 203.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);

        // Backing out of the crop screen and passing its result on must leave the main image
        // empty.
        CropImageActivity backedOut = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        backedOut.onBackPressed();
        edit.onActivityResult(203, shadowOf(backedOut).getResultCode(), shadowOf(backedOut).getResultIntent());
        assertNull(shown(edit));

        // A second crop screen from the same intent is confirmed with its Crop button. Its result
        // must put the cropped photo in the main image: still blue at the corner and narrower than
        // the 200 px source.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ArrayList<View> cropButton = new ArrayList<>();
        cropScreen.getWindow().getDecorView().findViewsWithText(cropButton, "Crop", View.FIND_VIEWS_WITH_TEXT);
        cropButton.get(0).performClick();
        edit.onActivityResult(203, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        assertEquals(Color.BLUE, shown(edit).getPixel(0, 0));
        assertTrue(shown(edit).getWidth() < 200);

        // The editor keeps the crop result's URI under "resulturi", and a fresh editor must load
        // the very same pixels from it.
        String kept = PreferenceUtil.getData(edit).getString("resulturi", null);
        Bitmap reloaded = shown(start());
        assertTrue(reloaded.sameAs(BitmapFactory.decodeStream(edit.getContentResolver().openInputStream(Uri.parse(kept)))));
    }

    @Test
    public void unreadablePhotoWaitsForThePermissionBeforeCropping() {
        EditActivity edit = start();
        // For this media-store URI the editor must ask for read-external-storage permission
        // instead of starting the crop screen.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        edit.onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(uri));
        String[] asked = shadowOf(edit).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // Takes one queued start off and expects no further one while the permission answer is
        // pending.
        shadowOf(edit).getNextStartedActivityForResult();
        assertNull(shadowOf(edit).getNextStartedActivityForResult());

        // A refusal must start nothing; a grant must start the crop screen with the picked URI as
        // its source extra.
        edit.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        edit.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(uri, crop.intent.getParcelableExtra("source"));
    }

    @Test
    public void saveRendersPhotoAndStickersAndSharesThemAsPngFile() throws Exception {
        EditActivity edit = start();
        // The save button must render the sticker view into Global at the view's width and open
        // ShareActivity.
        edit.findViewById(R.id.edit_menu).performClick();
        Bitmap saved = ((Global) edit.getApplication()).getfinalImage();
        assertEquals(edit.stickerView.getWidth(), saved.getWidth());

        // ShareActivity is built from the intent the editor started, so it reads the same Global
        // bitmap.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.share_btn).performClick();
        // The share button starts a chooser, and the real send intent sits inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The shared content URI must decode to exactly the saved bitmap, which holds because the
        // file is lossless PNG.
        assertTrue(saved.sameAs(BitmapFactory.decodeStream(share.getContentResolver().openInputStream(uri))));
    }

    @Test
    public void smallButtonsCloseOpenTheBrowserAndGoBackToFrames() {
        EditActivity edit = start();
        // The like button must open an https page through ACTION_VIEW.
        edit.findViewById(R.id.like2).performClick();
        Intent browse = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https", browse.getData().getScheme());

        // The frames button must return to FrameActivity and finish the editor; the back button
        // only finishes it.
        edit.findViewById(R.id.girls).performClick();
        assertEquals(FrameActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());

        EditActivity other = start();
        other.findViewById(R.id.edit_back).performClick();
        assertTrue(other.isFinishing());
    }
}
