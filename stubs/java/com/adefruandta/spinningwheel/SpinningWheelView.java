/*
 * Small working replacement for the spinning wheel library, which no registry serves, written
 * from its callers: a wheel of text sectors that turns, slowing down, and reports the item that
 * stops under the pointer at the top.
 */
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SpinningWheelView extends View {

    /** onStopRotation(item) when the wheel stops on item, onRotation() at each step of a turn. */
    public interface OnRotationListener<T> {
        void onStopRotation(T item);

        void onRotation();
    }

    private static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private String[] items = new String[0];
    private OnRotationListener<String> listener;
    /** Clockwise turn of the wheel in degrees, 0 to 360. */
    private float angle;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(int arrayRes) {
        items = getResources().getStringArray(arrayRes);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Every interval ms for duration ms the wheel advances by a step that starts near maxAngle
     * and falls to nothing; then the item under the pointer is reported.
     */
    public void rotate(float maxAngle, long duration, long interval) {
        final int steps = (int) Math.max(1, duration / interval);
        final float first = maxAngle * (0.8f + 0.2f * random.nextFloat());
        for (int i = 0; i < steps; i++) {
            final float step = first * (steps - i) / steps;
            final boolean last = i == steps - 1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    angle = (angle + step) % 360f;
                    invalidate();
                    if (listener != null) {
                        listener.onRotation();
                        if (last) {
                            listener.onStopRotation(itemUnderPointer());
                        }
                    }
                }
            }, interval * (i + 1));
        }
    }

    /** Sector i starts at the top and runs clockwise, turned with the wheel by angle. */
    private String itemUnderPointer() {
        float sweep = 360f / items.length;
        return items[(int) (((360f - angle) % 360f) / sweep) % items.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(0, 0, size, size);
        float sweep = 360f / items.length;
        paint.setTextSize(size / 12);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.rotate(angle, size / 2, size / 2);
        for (int i = 0; i < items.length; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
            double middle = Math.toRadians(-90 + (i + 0.5) * sweep);
            paint.setColor(Color.WHITE);
            canvas.drawText(items[i], (float) (size / 2 + Math.cos(middle) * size / 3),
                    (float) (size / 2 + Math.sin(middle) * size / 3), paint);
        }
        canvas.restore();
        paint.setColor(Color.BLACK);
        canvas.drawRect(size / 2 - 4, 0, size / 2 + 4, size / 12, paint);
    }
}
