/*
 * Keeps its own ARGB bitmap the size of the view, filled with the fitted picture whenever the size
 * changes, and draws only that bitmap. Touches draw strokes into it with a clearing paint, which
 * turns pixels transparent. The source picture is never drawn into, so a resize rebuilds from it
 * and any earlier erasing is lost.
 */
package com.brarenia.girlfriend.photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The erase view: a copy of the picture fitted to the view, whose pixels a finger clears along
 * its path, so what lies behind the view shows through.
 */
public class MyCustomeView extends View {
    private final Bitmap picture;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;
    private float lastX, lastY;

    public MyCustomeView(Context context, Bitmap picture) {
        super(context);
        this.picture = picture;
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Matrix fit = new Matrix();
        // CENTER keeps the aspect ratio and centres the picture. A 200×100 picture in a 300×300
        // view scales by 1.5 to 300×150 at y 75, leaving transparent bands above and below it.
        fit.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(picture, fit, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // A new touch resets the last point to itself, so the first segment is a round-capped dot
        // rather than a line from where the previous gesture ended.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        canvas.drawLine(lastX, lastY, x, y, eraser);
        invalidate();
        lastX = x;
        lastY = y;
        return true;
    }
}
