// Stand-in for the colour picker's view: a ring of hues; a touch picks the hue under the finger.
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class HSLColorPicker extends View {

    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SimpleColorSelectionListener mListener;

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRing.setStyle(Paint.Style.STROKE);
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Clockwise from 3 o'clock, as the angle in onTouchEvent
        mRing.setShader(new SweepGradient(w / 2f, h / 2f, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        mRing.setStrokeWidth(Math.min(w, h) / 6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = (Math.min(getWidth(), getHeight()) - mRing.getStrokeWidth()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mRing);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (mListener != null) {
            // HSV at full saturation and value is HSL at full saturation and 50% lightness.
            mListener.onColorSelected(Color.HSVToColor(new float[]{(float) (angle + 360) % 360, 1, 1}));
        }
        return true;
    }
}
