// Stand-in for the sticker library com.xiaopo.flying.sticker: a FrameLayout that draws stickers over its
// children and lets a finger move, select and (through the corner icons) delete, zoom and flip them.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had a size, with their placement flags. */
    private final Map<Sticker, Integer> pending = new HashMap<>();
    /**
     * Starts empty, so no icons show until setIcons is called. The library's view installs delete,
     * zoom and flip icons by default.
     */
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private boolean locked, constrained, moved, exporting;
    private OnStickerOperationListener listener;
    private Sticker current, lastTapped;
    private BitmapStickerIcon currentIcon;
    private float downX, downY, centreX, centreY;
    private long lastTapTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setColor(0xCC333333);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /** Keeps a dragged sticker's centre inside the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    public StickerView addSticker(Sticker sticker) {
        return addSticker(sticker, 1);
    }

    /** Position flags: 1 centre, 2 top, 4 left, 8 right, 16 bottom. */
    public StickerView addSticker(Sticker sticker, int position) {
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker, position);
        } else {
            pending.put(sticker, position);
        }
        // The new sticker is not selected here. The library makes an added sticker the current
        // one, so its border and icons show at once.
        stickers.add(sticker);
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        pending.remove(sticker);
        if (current == sticker) {
            current = null;
        }
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /** The children and stickers at the view's size, without the selection border and icons. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The selection is kept through the export. The library's createBitmap clears the current
        // sticker before drawing.
        exporting = true;
        draw(new Canvas(bitmap));
        exporting = false;
        return bitmap;
    }

    /** Scales the sticker down to fit the view and moves it where the flags say. */
    private void place(Sticker sticker, int position) {
        int w = getWidth(), h = getHeight();
        if (sticker.width <= 0 || sticker.height <= 0) {
            sticker.width = w;
            sticker.height = h;
        }
        // Only shrinks, to fit the whole view. The library scales every added sticker to half the
        // factor that fits it in the view, enlarging small ones too.
        float scale = Math.min(1f, Math.min((float) w / sticker.width, (float) h / sticker.height));
        float freeX = w - sticker.width * scale, freeY = h - sticker.height * scale;
        float x = (position & 4) != 0 ? 0 : (position & 8) != 0 ? freeX : freeX / 2;
        float y = (position & 2) != 0 ? 0 : (position & 16) != 0 ? freeY : freeY / 2;
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate(x, y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Map.Entry<Sticker, Integer> entry : pending.entrySet()) {
                place(entry.getKey(), entry.getValue());
            }
            pending.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            if (sticker.flipped) {
                canvas.scale(-1, 1, sticker.width / 2f, sticker.height / 2f);
            }
            sticker.draw(canvas);
            canvas.restore();
        }
        if (current == null || exporting) {
            return;
        }
        float[] c = current.getCorners();
        canvas.drawLines(new float[] {c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        int r = (int) iconRadius;
        for (BitmapStickerIcon icon : icons) {
            int x = (int) c[2 * icon.gravity], y = (int) c[2 * icon.gravity + 1];
            canvas.drawCircle(x, y, r, iconPaint);
            icon.drawable.setBounds(x - r, y - r, x + r, y + r);
            icon.drawable.draw(canvas);
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current != null) {
            float[] c = current.getCorners();
            for (BitmapStickerIcon icon : icons) {
                if (Math.hypot(x - c[2 * icon.gravity], y - c[2 * icon.gravity + 1]) <= iconRadius * 1.5f) {
                    return icon;
                }
            }
        }
        return null;
    }

    /** The topmost sticker under the point. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    current = findSticker(x, y);
                }
                invalidate();
                if (current == null) {
                    return false;
                }
                downMatrix.set(current.matrix);
                float[] centre = current.getCentre();
                centreX = centre[0];
                centreY = centre[1];
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null || !moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                    break;
                }
                moved = true;
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        float[] c = current.getCentre();
                        current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0],
                                Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (current == null) {
                    break;
                }
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                } else if (moved) {
                    if (listener != null) {
                        listener.onStickerDragFinished(current);
                    }
                } else if (current == lastTapped
                        && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    // A second tap within the double-tap timeout reports only the double tap. The
                    // library reports a click on every tap and, after a quick second tap, also the
                    // double tap.
                    lastTapped = null;
                    if (listener != null) {
                        listener.onStickerDoubleTapped(current);
                    }
                } else {
                    lastTapped = current;
                    lastTapTime = event.getEventTime();
                    if (listener != null) {
                        listener.onStickerClicked(current);
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    void removeCurrentSticker() {
        remove(current);
    }

    /** Scales and rotates the current sticker around its centre, following the finger. */
    void zoomCurrentSticker(MotionEvent event) {
        float dx = event.getX() - centreX, dy = event.getY() - centreY;
        float downDx = downX - centreX, downDy = downY - centreY;
        float scale = (float) (Math.hypot(dx, dy) / Math.max(1, Math.hypot(downDx, downDy)));
        double degrees = Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(downDy, downDx));
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, centreX, centreY);
        current.matrix.postRotate((float) degrees, centreX, centreY);
    }

    void zoomFinished() {
        if (listener != null) {
            listener.onStickerZoomFinished(current);
        }
    }

    void flipCurrentSticker() {
        current.flipped = !current.flipped;
        if (listener != null) {
            listener.onStickerFlipped(current);
        }
        invalidate();
    }
}
