/*
 * Draws a two-colour ring chart from three counts. onMeasure stores the granted size in width and
 * height, which onDraw then uses as the chart's bounds, so the chart has no size before the first
 * measure. The first count's share of the total sets the pink slice. The remaining angle is drawn
 * in blue on a slightly smaller oval, and a white disc over the centre turns the pie into a ring.
 */
package com.evnotro.ttscore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomPieChart extends View {

    private int firstPart = 0;
    private int secondPart = 0;
    private int thirdPart = 0;
    private int width = 0;
    private int height = 0;

    public CustomPieChart(Context context) {
        super(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only the first value decides the pink slice; the other two only add to the total. Calling it
     * triggers a redraw.
     */
    public void setPartValue(int firstPart, int secondPart, int thirdPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        //设置整个圆弧所在的区域
        RectF oval1 = new RectF(0, 0, width, height);
        // Inset by 10 px on every side, so the blue slice has a smaller radius than the pink one.
        // Both rects are first filled white as a background.
        RectF oval2 = new RectF(10, 10, width - 10, height - 10);
        canvas.drawRect(oval1, paint);
        canvas.drawRect(oval2, paint);
        paint.setStyle(Paint.Style.FILL);
        // The first part's share of the total, in degrees: parts 1, 1 and 2 give 1 / 4 × 360 = 90.
        float firstPer = (float) firstPart / (float) (firstPart + secondPart + thirdPart) * 360;
        paint.setColor(Color.parseColor("#FF67C0"));
        //绘制第一部分
        canvas.drawArc(oval1, 150, firstPer, true, paint);  //绘制起始角度加比例角度
        // Angles run clockwise from the 3 o'clock direction, so the pink slice starts at 150°, at
        // the lower left. With a 90° slice it ends at 240°, where the blue slice begins and sweeps
        // the remaining 270°.
        paint.setColor(Color.parseColor("#6C6FFF"));
        canvas.drawArc(oval2, 150 + firstPer, (360 - firstPer), true, paint);  //绘制起始角度加比例角度
        //中间白色圆形
        paint.setColor(Color.WHITE);
        // The radius is a fixed 90 px whatever the view size, so on a view smaller than 180 px the
        // disc covers the slices.
        canvas.drawCircle(width / 2, height / 2, 90, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size super computed with the values from the two helpers.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int pWidthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec); //得到模式
        int widthSize = MeasureSpec.getSize(pWidthMeasureSpec); //得到尺寸
        // All three modes take the spec size, so wrap_content fills the parent's maximum and
        // UNSPECIFIED uses whatever size came with the spec.
        switch (widthMode) {
            /**
             * mode共有三种情况，取值分别为MeasureSpec.UNSPECIFIED,MeasureSpec.EXACTLY,MeasureSpec.AT_MOST。
             *
             *
             * MeasureSpec.EXACTLY是精确尺寸，
             * 当我们将控件的layout_width或layout_height指定为具体数值时如andorid:layout_width="50dip"，
             * 或者为FILL_PARENT是，都是控件大小已经确定的情况，都是精确尺寸。
             *
             *
             * MeasureSpec.AT_MOST是最大尺寸，
             * 当控件的layout_width或layout_height指定为WRAP_CONTENT时，
             * 控件大小一般随着控件的子空间或内容进行变化，此时控件尺寸只要不超过父控件允许的最大尺寸即可。
             * 因此，此时的mode是AT_MOST，size给出了父控件允许的最大尺寸。
             *
             *
             * MeasureSpec.UNSPECIFIED是未指定尺寸，这种情况不多，一般都是父控件是AdapterView，
             * 通过measure方法传入的模式。
             */


            case MeasureSpec.AT_MOST:
                result = widthSize;
                this.width = widthSize; //获得控件的宽度
                break;
            case MeasureSpec.EXACTLY:
                result = widthSize;
                this.width = widthSize; //获得控件的宽度
                break;
            default:
                result = widthSize;
                this.width = widthSize; //获得控件的宽度
                break;
        }
        return result;
    }

    /**
     * Mirrors measureWidth: every mode returns the spec size and records it in height. A
     * non-square size makes the slices elliptical, since the arcs follow the full rect.
     */
    private int measureHeight(int pHeightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(pHeightMeasureSpec); //得到模式
        int heightSize = MeasureSpec.getSize(pHeightMeasureSpec); //得到尺寸


        /**
         * mode共有三种情况，取值分别为MeasureSpec.UNSPECIFIED,MeasureSpec.EXACTLY,MeasureSpec.AT_MOST。
         *
         *
         * MeasureSpec.EXACTLY是精确尺寸，
         * 当我们将控件的layout_width或layout_height指定为具体数值时如andorid:layout_width="50dip"，
         * 或者为FILL_PARENT是，都是控件大小已经确定的情况，都是精确尺寸。
         *
         *
         * MeasureSpec.AT_MOST是最大尺寸，
         * 当控件的layout_width或layout_height指定为WRAP_CONTENT时，
         * 控件大小一般随着控件的子空间或内容进行变化，此时控件尺寸只要不超过父控件允许的最大尺寸即可。
         * 因此，此时的mode是AT_MOST，size给出了父控件允许的最大尺寸。
         *
         *
         * MeasureSpec.UNSPECIFIED是未指定尺寸，这种情况不多，一般都是父控件是AdapterView，
         * 通过measure方法传入的模式。
         */

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                result = heightSize;
                this.height = heightSize;
                break;
            case MeasureSpec.EXACTLY:
                result = heightSize;
                this.height = heightSize;
                break;
            default:
                result = heightSize;
                this.height = heightSize;
                break;
        }
        return result;
    }
}
