// Stand-in for the sticker library com.xiaopo.flying.sticker: a sticker, a box placed by its own matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    Drawable drawable;
    int width, height;
    boolean flipped;

    /** Draws the sticker in its own box, (0, 0) to (width, height). */
    public abstract void draw(Canvas canvas);

    /** The box's corners in view coordinates: left top, right top, left bottom, right bottom. */
    float[] getCorners() {
        float[] points = {0, 0, width, 0, 0, height, width, height};
        matrix.mapPoints(points);
        return points;
    }

    float[] getCentre() {
        float[] point = {width / 2f, height / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = {x, y};
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height;
    }
}
