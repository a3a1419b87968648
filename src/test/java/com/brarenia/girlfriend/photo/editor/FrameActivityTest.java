/*
 * Finds the launcher activity through the package manager's launch intent instead of naming it, so
 * the manifest's launcher entry is checked too. It writes a screenshot of the whole window as a
 * PNG and then taps the fourth frame. From the intent that starts, it builds the editor and
 * compares a pixel of that frame's drawable with the editor's sticker view.
 */
package com.brarenia.girlfriend.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher intent opens the frame grid (its screenshot goes under target/), and a
 * tapped frame opens the editor with that frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameActivityTest {

    @Test
    public void launcherShowsFramesAndOpensEditorWithTappedFrame() throws Exception {
        Global global = (Global) RuntimeEnvironment.getApplication();
        Intent launch = global.getPackageManager().getLaunchIntentForPackage(global.getPackageName());
        // Loads the class named in the launch intent and narrows it to Activity so that
        // Robolectric can build it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        GridView grid = activity.findViewById(R.id.grid_frame);
        assertEquals(35, grid.getAdapter().getCount());
        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view into a bitmap captures what the start screen shows; the file's
        // path is printed below.
        window.draw(new Canvas(screenshot));
        File file = new File("target/start-screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the start screen: " + file);

        // Position 3 is the fourth frame; that position, not a resource id, must be stored in
        // Global and must open EditActivity.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, global.getgirls());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        // The frame's pixel (60, 20) is expected 60 px above the sticker view's centre. The editor
        // must place the chosen frame at start-up, with no tap needed.
        int frame = BitmapFactory.decodeResource(global.getResources(), R.drawable.boy4g).getPixel(60, 20);
        Bitmap edited = edit.stickerView.createBitmap();
        assertEquals(frame, edited.getPixel(edited.getWidth() / 2, edited.getHeight() / 2 - 60));
    }
}
