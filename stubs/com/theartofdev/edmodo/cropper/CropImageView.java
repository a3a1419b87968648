// Stand-in for the cropper's view: a picture under a crop window that fingers move and resize.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    // Modes besides the corners 0 to 3: left-top, right-top, right-bottom, left-bottom
    private static final int NONE = -1;
    private static final int MOVE = 4;
    private static final int PINCH = 5;

    private final Paint mDim = new Paint();
    private final Paint mLine = new Paint();
    private final RectF mImage = new RectF();
    private final RectF mCrop = new RectF();
    private final float mTouch = 24 * getResources().getDisplayMetrics().density;
    private final Bitmap mBitmap;
    private float mScale;
    private float mMin;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private boolean mMultiTouch;
    private int mMode = NONE;
    private float mLastX;
    private float mLastY;
    private float mSpan;

    public CropImageView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
        mDim.setColor(Color.argb(160, 0, 0, 0));
        mLine.setColor(Color.WHITE);
        mLine.setStyle(Paint.Style.STROKE);
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
    }

    public void setMultiTouchEnabled(boolean enabled) {
        mMultiTouch = enabled;
    }

    /** The picture's own pixels in the crop window */
    public Bitmap getCroppedImage() {
        // Takes the pixels straight from the bitmap as given, because this view keeps no rotation
        // or flip. The library's view applies those when cropping.
        int x = Math.round((mCrop.left - mImage.left) / mScale);
        int y = Math.round((mCrop.top - mImage.top) / mScale);
        return Bitmap.createBitmap(mBitmap, x, y, Math.min(Math.round(mCrop.width() / mScale), mBitmap.getWidth() - x),
                Math.min(Math.round(mCrop.height() / mScale), mBitmap.getHeight() - y));
    }

    /** Fits the picture to the view and puts the crop window on its centred 80%. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mScale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        float iw = mBitmap.getWidth() * mScale;
        float ih = mBitmap.getHeight() * mScale;
        mImage.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        mCrop.set(mImage);
        mCrop.inset(iw / 10, ih / 10);
        mMin = Math.min(2 * mTouch, Math.min(iw, ih));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF i = mImage;
        RectF c = mCrop;
        canvas.drawBitmap(mBitmap, null, i, null);
        canvas.drawRect(i.left, i.top, i.right, c.top, mDim);
        canvas.drawRect(i.left, c.bottom, i.right, i.bottom, mDim);
        canvas.drawRect(i.left, c.top, c.left, c.bottom, mDim);
        canvas.drawRect(c.right, c.top, i.right, c.bottom, mDim);
        canvas.drawRect(c, mLine);
        if (mGuidelines == Guidelines.ON || mGuidelines == Guidelines.ON_TOUCH && mMode != NONE) {
            for (int n = 1; n < 3; n++) {
                float x = c.left + c.width() * n / 3;
                float y = c.top + c.height() * n / 3;
                canvas.drawLine(x, c.top, x, c.bottom, mLine);
                canvas.drawLine(c.left, y, c.right, y, mLine);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = modeAt(x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mMultiTouch) {
                    mMode = PINCH;
                    mSpan = span(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == PINCH) {
                    float span = span(event);
                    resize(span / mSpan);
                    mSpan = span;
                } else if (mMode == MOVE) {
                    mCrop.offset(x - mLastX, y - mLastY);
                    keepInside();
                } else if (mMode != NONE) {
                    dragCorner(x, y);
                }
                break;
            default:
                mMode = NONE;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    /**
     * Only the four corners and the inside of the crop window can be grabbed here. The library's
     * crop window also lets each edge be dragged on its own.
     */
    private int modeAt(float x, float y) {
        for (int n = 0; n < 4; n++) {
            float cx = n == 0 || n == 3 ? mCrop.left : mCrop.right;
            float cy = n < 2 ? mCrop.top : mCrop.bottom;
            if (Math.hypot(x - cx, y - cy) <= mTouch) {
                return n;
            }
        }
        return mCrop.contains(x, y) ? MOVE : NONE;
    }

    private void dragCorner(float x, float y) {
        if (mMode == 0 || mMode == 3) {
            mCrop.left = Math.max(mImage.left, Math.min(x, mCrop.right - mMin));
        } else {
            mCrop.right = Math.min(mImage.right, Math.max(x, mCrop.left + mMin));
        }
        if (mMode < 2) {
            mCrop.top = Math.max(mImage.top, Math.min(y, mCrop.bottom - mMin));
        } else {
            mCrop.bottom = Math.min(mImage.bottom, Math.max(y, mCrop.top + mMin));
        }
    }

    private void resize(float factor) {
        float hw = Math.max(mMin, Math.min(mImage.width(), mCrop.width() * factor)) / 2;
        float hh = Math.max(mMin, Math.min(mImage.height(), mCrop.height() * factor)) / 2;
        mCrop.set(mCrop.centerX() - hw, mCrop.centerY() - hh, mCrop.centerX() + hw, mCrop.centerY() + hh);
        keepInside();
    }

    private void keepInside() {
        mCrop.offset(Math.max(0, mImage.left - mCrop.left) + Math.min(0, mImage.right - mCrop.right),
                Math.max(0, mImage.top - mCrop.top) + Math.min(0, mImage.bottom - mCrop.bottom));
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
