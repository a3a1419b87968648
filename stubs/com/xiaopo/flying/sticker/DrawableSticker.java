// Stand-in for the sticker library com.xiaopo.flying.sticker: a sticker showing a drawable.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    /** Takes the drawable's intrinsic size; one without a size gets the view's size when placed. */
    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
    }
}
