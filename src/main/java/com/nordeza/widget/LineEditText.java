/*
 * Edit text that draws a light gray line, one dp thick, just below its bottom padding after the
 * normal text drawing.
 */
package com.nordeza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText with a line under the text (amount input).
 */
public class LineEditText extends AppCompatEditText {
    private final Paint linePaint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scroll offsets are added because the canvas is translated by the scroll position, which
        // keeps the line in place while the text scrolls. For example, height 120, bottom padding
        // 20 and stroke 3 give y = 103.
        float y = getHeight() - getPaddingBottom() + linePaint.getStrokeWidth() + getScrollY();
        canvas.drawLine(getPaddingLeft() + getScrollX(), y, getWidth() - getPaddingRight() + getScrollX(), y, linePaint);
    }
}
