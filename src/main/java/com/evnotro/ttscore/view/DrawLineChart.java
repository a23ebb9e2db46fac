/*
 * Abstract line-chart view. onDraw calls DrawLine and then DrawLineCircle, so the dots are painted
 * over the line, and only when mPoints holds at least one point. Subclasses fill mPoints and draw
 * with the shared anti-aliased paint and the top offset.
 */
package com.evnotro.ttscore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折线图基类，子类决定折线和圆点的画法
 */
public abstract class DrawLineChart extends View {
    /**
     * Starts empty, so nothing is drawn until a subclass assigns points.
     */
    protected Point[] mPoints = new Point[0];
    private final Paint mBrokenLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBrokenLineTop = 20f;

    public DrawLineChart(Context context) {
        super(context);
    }

    public DrawLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void DrawLine(Canvas canvas);

    public abstract void DrawLineCircle(Canvas canvas);

    /**
     * Vertical space left for the line. For example, a height of 300 and a bottom padding of 10
     * give 300 - 10 - 20 = 270.
     */
    public float getNeedDrawHeight() {
        return getHeight() - getPaddingBottom() - mBrokenLineTop;
    }

    public float getBrokenLineTop() {
        return mBrokenLineTop;
    }

    public Paint getBrokenLinePaint() {
        return mBrokenLinePaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints.length > 0) {
            DrawLine(canvas);
            DrawLineCircle(canvas);
        }
    }
}
