/*
 * Draws a filled circular track with a stroked arc on top of it, whose length falls as progress
 * rises. setProgress turns progress, read as degrees, into the arc's start and sweep; the new
 * angles show up at the next draw. onMeasure makes the content area square and sets the radius,
 * and onDraw centres both shapes in the view.
 */
package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.jallevo.R;

public class SimpleCircleProgressView extends View {

    private Context context;
    private int progress;
    private int progressColor;
    private int trackColor;
    private int strokeWidth;

    private Paint progressPaint;
    private Paint trackPaint;

    /**
     * Angles are in Canvas degrees, where 0 is 3 o'clock and angles grow clockwise, so 270 is the
     * top. The initial values draw a full ring.
     */
    int startAngle = 270;
    int sweepAngle = 360;

    private int radius;

    public SimpleCircleProgressView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public SimpleCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public SimpleCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }


    private void initPaints() {
        progressColor = ContextCompat.getColor(context, R.color.red);
        trackColor = ContextCompat.getColor(context, R.color.black_transparent);
        // Raw pixel width, not scaled for screen density; it also shrinks the radius in onMeasure.
        strokeWidth = 5;

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        // The track is filled, not stroked, so it is a solid disc behind the arc.
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);
    }

    public int getProgress () {
        return progress;
    }

    /**
     * Example: progress 90 gives start (90+270)%360 = 0 and sweep 270, so the arc runs clockwise
     * from 3 o'clock back to the top, leaving the top-right quarter empty. At 360 or more, the
     * sweep is clamped to 0.
     */
    public void setProgress(int progress) {
        this.progress = progress;

        startAngle = (progress + 270) % 360;
        sweepAngle = 360 - progress;
        if (sweepAngle <= 0) sweepAngle = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        width = width - getPaddingLeft() - getPaddingRight();
        height = height - getPaddingTop() - getPaddingBottom();

        // Both sides take the smaller padded dimension so the content is square.
        if (width > height) {
            width = height;
        } else {
            height = width;
        }

        // Subtracting strokeWidth keeps the stroked arc inside the bounds. For example, 100 px of
        // content gives a radius of 45.
        radius = width / 2 - strokeWidth;

        setMeasuredDimension(getPaddingLeft() + width + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre uses the full view size, so uneven padding shifts the drawing off the padded
        // centre.
        Point centerP = new Point(getWidth() / 2, getHeight() / 2);

        canvas.drawCircle(centerP.x, centerP.y, radius, trackPaint);
        RectF oval = new RectF(centerP.x-radius, centerP.y-radius, centerP.x+radius, centerP.y+radius);
        canvas.drawArc(oval, startAngle, sweepAngle,false, progressPaint);
    }
}
