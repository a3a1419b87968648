/*
 * Fills a 100×100 picture with red and hands it to the erase screen through Global. The test then
 * swipes across the erase view at mid height, saves, and reads pixels of the image that save
 * stores back in Global. The erase view is taken to be the last child of the erase area, which is
 * the one drawn on top.
 */
package com.brarenia.girlfriend.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Erasing: a finger clears the picture's pixels along its path and no others; save hands the
 * result to ShareActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Errase_ActivityTest {

    @Test
    public void fingerClearsPixelsAlongItsPathAndSaveHandsThemOn() {
        Global global = (Global) RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        global.setfinalImage(picture);
        Errase_Activity erase = Robolectric.buildActivity(Errase_Activity.class).setup().get();

        RelativeLayout area = erase.findViewById(R.id.erase_relative);
        View eraser = area.getChildAt(area.getChildCount() - 1);
        int y = eraser.getHeight() / 2;
        // A press at the left edge, a move to the right edge and a release there make
        // MyCustomeView draw one stroke across the full width at height y.
        eraser.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        eraser.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, eraser.getWidth(), y, 0));
        eraser.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, eraser.getWidth(), y, 0));
        erase.findViewById(R.id.errase_save_btn).performClick();

        Bitmap saved = global.getfinalImage();
        int x = saved.getWidth() / 2;
        // At density 1 the 30 px stroke clears a band about 15 px above and below y. The centre
        // pixel must therefore lose its red, while rows 40 px away keep it.
        assertNotEquals(Color.RED, saved.getPixel(x, y));
        assertEquals(Color.RED, saved.getPixel(x, y - 40));
        assertEquals(Color.RED, saved.getPixel(x, y + 40));
        assertEquals(ShareActivity.class.getName(), shadowOf(erase).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("TAG").get(0).msg.contains("wasn't loaded"));
    }
}
