package com.privetix.jallevo.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The square drawn where the user tapped to focus, while the camera focuses.
 */
public class AutoFocusBox {
    private final Paint mPaint = new Paint();
    private final float mHalf;
    private int mX;
    private int mY;

    public AutoFocusBox(Context context) {
        mHalf = 36 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void start(int x, int y) {
        mX = x;
        mY = y;
    }

    public void draw(Canvas canvas) {
        canvas.drawRect(mX - mHalf, mY - mHalf, mX + mHalf, mY + mHalf, mPaint);
    }
}
