/*
 * Turns each effect into a colour matrix built from one row of the table and sets it as the view's
 * colour filter, so only the drawing changes and the bitmap keeps its pixels. The no-effect method
 * removes the filter again. Each numbered method passes its number minus one as the row index to
 * the shared builder. Adding an effect therefore takes a new row and a new method whose index
 * matches that row.
 */
package com.brarenia.girlfriend.photo.editor;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of Effect_acivity: each sets its own colour matrix filter on the view.
 */
public class Effects {
    /**
     * One row per effect: saturation, then red, green and blue scale, then the offset added to
     * each of the three.
     */
    private static final float[][] EFFECTS = {
            {0, 1, 1, 1, 0}, // grey
            {0, 1.07f, 0.74f, 0.43f, 0}, // sepia
            {1, -1, -1, -1, 255}, // inverted
            {1, 1.2f, 1, 0.8f, 0}, // warmer
            {1, 0.8f, 1, 1.2f, 0}, // cooler
            {1, 1, 1, 1, 40}, // brighter
            {1, 0.7f, 0.7f, 0.7f, 0}, // darker
            {2, 1, 1, 1, 0}, // vivid
            {0.5f, 1, 1, 1, 30}, // faded
            {0, 1.3f, 0.6f, 0.6f, 0}, // red
            {1, 0.8f, 1.3f, 0.8f, 0}, // green
            {1, 0.7f, 0.8f, 1.4f, 0}, // blue
            {1, 1.5f, 1.5f, 1.5f, -60}, // more contrast
            {1, 0.6f, 0.6f, 0.6f, 50}, // less contrast
            {1, 1.2f, 0.7f, 1.2f, 0}, // purple
            {1, 1.2f, 1.2f, 0.6f, 0}, // yellow
            {1, 0.6f, 1.2f, 1.2f, 0}, // cyan
            {0.3f, 1, 1, 1, 0}, // muted
            {0, 0.5f, 0.6f, 1, 0}, // night
            {0.5f, 1.2f, 1, 0.7f, 10}, // golden
            {0, -1, -1, -1, 255}, // grey negative
            {1.8f, 1.1f, 1.1f, 1.1f, 20}, // pop
    };

    public void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    public void applyEffect1(ImageView view) {
        apply(view, 0);
    }

    public void applyEffect2(ImageView view) {
        apply(view, 1);
    }

    public void applyEffect3(ImageView view) {
        apply(view, 2);
    }

    public void applyEffect4(ImageView view) {
        apply(view, 3);
    }

    public void applyEffect5(ImageView view) {
        apply(view, 4);
    }

    public void applyEffect6(ImageView view) {
        apply(view, 5);
    }

    public void applyEffect7(ImageView view) {
        apply(view, 6);
    }

    public void applyEffect8(ImageView view) {
        apply(view, 7);
    }

    public void applyEffect9(ImageView view) {
        apply(view, 8);
    }

    public void applyEffect10(ImageView view) {
        apply(view, 9);
    }

    public void applyEffect11(ImageView view) {
        apply(view, 10);
    }

    public void applyEffect12(ImageView view) {
        apply(view, 11);
    }

    public void applyEffect13(ImageView view) {
        apply(view, 12);
    }

    public void applyEffect14(ImageView view) {
        apply(view, 13);
    }

    public void applyEffect15(ImageView view) {
        apply(view, 14);
    }

    public void applyEffect16(ImageView view) {
        apply(view, 15);
    }

    public void applyEffect17(ImageView view) {
        apply(view, 16);
    }

    public void applyEffect18(ImageView view) {
        apply(view, 17);
    }

    public void applyEffect19(ImageView view) {
        apply(view, 18);
    }

    public void applyEffect20(ImageView view) {
        apply(view, 19);
    }

    public void applyEffect21(ImageView view) {
        apply(view, 20);
    }

    public void applyEffect22(ImageView view) {
        apply(view, 21);
    }

    /**
     * Saturation is applied first and the per-channel scale and offset second, because postConcat
     * places the new matrix after the existing one. For sepia the picture is first greyed and then
     * tinted; in the reverse order the tint would be greyed away.
     */
    private void apply(ImageView view, int effect) {
        // An index outside the table's rows throws ArrayIndexOutOfBoundsException.
        float[] e = EFFECTS[effect];
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives grey, 1 leaves colours as they are, and values above 1 strengthen
        // them.
        matrix.setSaturation(e[0]);
        // Each colour channel becomes its scale times itself plus the shared offset, and alpha is
        // left untouched. For the inverted row a red of 200 gives -200 + 255 = 55; for the
        // brighter row 230 + 40 is clamped to 255.
        matrix.postConcat(new ColorMatrix(new float[]{
                e[1], 0, 0, 0, e[4],
                0, e[2], 0, 0, e[4],
                0, 0, e[3], 0, e[4],
                0, 0, 0, 1, 0}));
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
