/*
 * Puts a flat orange 50×50 picture into Global, opens the effect screen, and checks the pixels of
 * what save stores back into Global. The effect screen starts from the Global picture and save
 * writes its result to the same place, so one test can apply an effect and then remove it again.
 */
package com.brarenia.girlfriend.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Effects: the thumbnails preview them; a tapped one changes the main picture's pixels and the
 * image that save hands to ShareActivity; the first thumbnail takes the effect off again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Effect_acivityTest {

    @Test
    public void tappedThumbnailAppliesItsEffectToTheSavedPicture() {
        Global global = (Global) RuntimeEnvironment.getApplication();
        int orange = Color.rgb(200, 100, 50);
        Bitmap picture = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(orange);
        global.setfinalImage(picture);
        Effect_acivity effect = Robolectric.buildActivity(Effect_acivity.class).setup().get();
        // The last thumbnail must already show its effect through a colour filter before any tap.
        assertNotNull(((ImageView) effect.findViewById(R.id.effect22)).getColorFilter());

        effect.findViewById(R.id.effect1).performClick();
        effect.findViewById(R.id.effectsave_btn).performClick();
        Bitmap saved = global.getfinalImage();
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Equal red, green and blue mean the first effect greys the picture.
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
        assertEquals(ShareActivity.class.getName(), shadowOf(effect).getNextStartedActivity().getComponent().getClassName());

        effect.findViewById(R.id.effect01).performClick();
        effect.findViewById(R.id.effectsave_btn).performClick();
        saved = global.getfinalImage();
        // After the no-effect thumbnail, save must give back the exact orange, so nothing of the
        // earlier effect is left in the saved pixels.
        assertEquals(orange, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
