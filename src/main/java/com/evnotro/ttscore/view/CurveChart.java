/*
 * Draws the inherited point series as a filled area under a smooth curve instead of straight
 * segments, and skips the point markers.
 */
package com.evnotro.ttscore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

/**
 * 曲线图
 */
public class CurveChart extends DrawLineChart {

    public CurveChart(Context context) {
        super(context);
    }

    public CurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void DrawLine(Canvas canvas) {
        Path path = new Path();

        for (int i = 0; i < mPoints.length; i++) {
            Point current_point = mPoints[i];
            if (i != mPoints.length - 1) {
                Point next_point = mPoints[i + 1];


                // Both control points sit at the horizontal midpoint, at the current and next
                // heights, so the curve leaves and meets each point level: (0,100) to (40,20) uses
                // controls (20,100) and (20,20).
                int wt = (current_point.x + next_point.x) / 2;

                Point startp = new Point();
                Point endp = new Point();
                startp.y = current_point.y;
                startp.x = wt;
                endp.y = next_point.y;
                endp.x = wt;
                if (i == 0) {
                    path.moveTo(current_point.x, current_point.y);
                }

                path.cubicTo(startp.x, startp.y, endp.x, endp.y, next_point.x, next_point.y);


            } else {
                //封闭图形
                path.lineTo(current_point.x, (getNeedDrawHeight() + getBrokenLineTop()));
                // The bottom edge runs along getNeedDrawHeight() + getBrokenLineTop(), back under
                // the first point, then up to it, which closes the area for the fill.
                path.lineTo(mPoints[0].x, (getNeedDrawHeight() + getBrokenLineTop()));
                path.lineTo(mPoints[0].x, mPoints[0].y);
            }
        }
        getBrokenLinePaint().setStyle(Paint.Style.FILL);
        //绘制内容
        canvas.drawPath(path, getBrokenLinePaint());
    }

    @Override
    public void DrawLineCircle(Canvas canvas) {
        // 曲线图不绘制圆点
    }
}
