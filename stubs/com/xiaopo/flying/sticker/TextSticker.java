// Stand-in for the sticker library com.xiaopo.flying.sticker: text laid out inside a box drawable.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final DisplayMetrics metrics;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private int textColor = Color.BLACK;
    private int alpha = 255;
    private float maxTextSize;
    private StaticLayout layout;

    public TextSticker(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        setMaxTextSize(32);
        setDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The box; a drawable without an intrinsic size gives a 240 x 96 dp box. */
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (240 * metrics.density);
        height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : (int) (96 * metrics.density);
        layout = null;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
        return this;
    }

    /** Opacity of the text, 0 to 255. */
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** The size in sp that resizeText starts from. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics);
        layout = null;
        return this;
    }

    public TextSticker setTextColor(int color) {
        textColor = color;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    /** Shrinks the text from the maximum size until it fits the box, down to 6 sp. */
    public TextSticker resizeText() {
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, metrics);
        float size = maxTextSize;
        do {
            paint.setTextSize(size);
            layout = new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
            size -= 1;
        } while (layout.getHeight() > height && size >= minSize);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Lays the text out lazily on the first draw after any change. The library draws whatever
        // layout its last resizeText call made, so there changes appear only after resizeText is
        // called.
        if (layout == null) {
            resizeText();
        }
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        paint.setColor(textColor);
        paint.setAlpha(Color.alpha(textColor) * alpha / 255);
        canvas.save();
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
