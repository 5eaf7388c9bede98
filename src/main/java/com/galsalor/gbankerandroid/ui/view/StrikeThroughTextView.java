/*
 * Draws the widget's text as a normal TextView and then paints one horizontal line over it across
 * the full measured width. The line's colour and stroke width come from resources in init, which
 * every constructor calls, so onDraw relies on that setup having run.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

/**
 * 带中划线的textview
 */
public class StrikeThroughTextView extends TextView {

    Paint strikethroughPaint = new Paint();
    private float strikethroughHeight = 0;

    public StrikeThroughTextView(Context context) {
        super(context);
        init(context, null);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        strikethroughPaint.setColor(context.getResources().getColor(R.color.buysell_red));
        // The width is kept in a field as well as set on the paint because the vertical position
        // formula in drawStrikeThroughPaint adds it too.
        strikethroughHeight = context.getResources().getDimension(R.dimen.strike_through_width);
        strikethroughPaint.setStrokeWidth(strikethroughHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrikeThroughPaint(canvas);
    }

    /**
     * Example: canvas height 40, bounds of "a" 10 tall, stroke 3 gives (40 + 10 + 3) >> 1 = 26, so
     * the line sits at y 26; the shift halves and drops the remainder of an odd sum, and the cast
     * drops any fraction of the stroke width.
     */
    public void drawStrikeThroughPaint(Canvas canvas) {
        int canvasHeight = canvas.getHeight();
        Rect rect = new Rect();
        //获取单个字符"a"所占的范围
        getPaint().getTextBounds("a", 0, 1, rect);
        // 纵坐标为(画布高度 + 字符高度 + 线宽)的一半
        canvas.drawLine(0, (canvasHeight + rect.height() + (int) strikethroughHeight) >> 1,
                getMeasuredWidth(), (canvasHeight + rect.height() + (int) strikethroughHeight) >> 1, strikethroughPaint);
    }
}
