/*
 * Small working replacement for the scratch view library, which no registry serves, written
 * from its callers: a TextView whose text lies under an opaque layer until it is scratched off.
 * The layer is a grid of cells; a touch clears the cells near the finger.
 */
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A 20-by-20 grid of grey cells covers the text. Each touch uncovers the cells whose centres lie
 * within a sixth of the shorter side of the finger and reports the uncovered share. Once more than
 * half is uncovered (201 of 400 cells), the view counts as revealed: later touches go to TextView
 * and no cells are drawn.
 */
public class ScratchTextView extends TextView {

    public interface IRevealListener {
        void onRevealed(ScratchTextView textView);

        void onRevealPercentChangedListener(ScratchTextView textView, float percent);
    }

    private static final int CELLS = 20;
    /** Once more than this share is uncovered, the whole layer goes. */
    private static final float REVEAL_SHARE = 0.5f;

    private final boolean[][] scratched = new boolean[CELLS][CELLS];
    private final Paint layer = new Paint();
    private int scratchedCount;
    private boolean revealed;
    private IRevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer.setColor(0xFF9E9E9E);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        float cellWidth = (float) getWidth() / CELLS;
        float cellHeight = (float) getHeight() / CELLS;
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        int before = scratchedCount;
        for (int row = 0; row < CELLS; row++) {
            for (int col = 0; col < CELLS; col++) {
                float dx = (col + 0.5f) * cellWidth - event.getX();
                float dy = (row + 0.5f) * cellHeight - event.getY();
                if (!scratched[row][col] && dx * dx + dy * dy <= radius * radius) {
                    scratched[row][col] = true;
                    scratchedCount++;
                }
            }
        }
        if (scratchedCount != before) {
            invalidate();
            float percent = (float) scratchedCount / (CELLS * CELLS);
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, percent);
            }
            if (percent > REVEAL_SHARE) {
                revealed = true;
                if (revealListener != null) {
                    revealListener.onRevealed(this);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealed) {
            return;
        }
        float cellWidth = (float) getWidth() / CELLS;
        float cellHeight = (float) getHeight() / CELLS;
        for (int row = 0; row < CELLS; row++) {
            for (int col = 0; col < CELLS; col++) {
                if (!scratched[row][col]) {
                    canvas.drawRect(col * cellWidth, row * cellHeight,
                            (col + 1) * cellWidth, (row + 1) * cellHeight, layer);
                }
            }
        }
    }
}
