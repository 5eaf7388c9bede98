/*
 * Draws a gold price line chart: price labels on the left, six horizontal grid lines, dates under
 * the bottom line, and a line through the price points. setPriceData trims the input to the latest
 * entries for the chosen GoldPriceType, sizes the coordinate arrays, records the max and min price
 * and requests a redraw. onDraw first runs drawAxis, which computes the row height, the price per
 * row and the x and y coordinates into shared fields. Only then does it run drawDataPoints, which
 * reads those fields to place each price. Without data nothing is drawn.
 */
package com.galsalor.gbankerandroid.ui.view.pricechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.model.price.GoldPriceType;
import com.galsalor.gbankerandroid.util.StringHelper;

/**
 * 金价图表
 */
public class GoldPriceChartView extends View {

    private static final int COLOR_LINE = Color.argb(0xff, 240, 188, 0);
    private static final int COLOR_DOT = 0xff888888;
    private static final int ROWS_TOTAL = 5;
    private static final int ROWS_USABLE = 3;


    /**
     * Converted from dp to pixels once per instance. Field initializers run after the View
     * constructor, so getResources is already usable here.
     */
    private final float PADDING_BOTTOM = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
    private final float PADDING_TOP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
    private final float PADDING_HORIZ = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    private final float TXT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
    private final float TXT_SIZE_SMALL = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    private final float MARGIN_NUM_LINE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    private final float DATE_AXIS_STUB_HEIGHT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    private final float STROKE_WIDTH_LINE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    private final float POINT_RADIUS = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    private float[] yPtsPrices;  // 每个Y点所对应的价格
    private Paint mPaint;

    private float[] axisXPts;  // 所有X轴上点的横坐标
    private float[] axisYPts;  // 所有Y轴上点的纵坐标
    private float mRowHeightInPixcel; // 表格的格子高度(像素)
    private float mPriceDeltaPerRow; // 每格多少价格(精确地)

    private float mPriceMax;
    private float mPriceMin;

    private GoldPriceBean[] mPriceBeans;
    private GoldPriceType mPriceType;

    public GoldPriceChartView(Context context) {
        super(context);
        init();
    }

    public GoldPriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoldPriceChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Null or empty input is ignored, so the previous data stays on screen. axisXPts is sized to
     * the trimmed count because drawAxis writes one x per kept price.
     */
    public void setPriceData(GoldPriceBean[] priceList, GoldPriceType priceType) {
        if (priceType != null && priceList != null && priceList.length > 0) {
            mPriceType = priceType;
            mPriceBeans = trimPriceData(priceList, priceType);

            int len = mPriceBeans.length;
            axisXPts = new float[len];
            // one Y point per horizontal grid line, independent of the data count
            axisYPts = new float[ROWS_TOTAL + 1];
            yPtsPrices = new float[ROWS_TOTAL + 1];
            float[] maxMinPrices = getMaxMinPrices(mPriceBeans);

            mPriceMax = maxMinPrices[0];
            mPriceMin = maxMinPrices[1];
            invalidate();
        }
    }

    /**
     * Keeps only the latest entries: one more than the number of hours/days of the {@link GoldPriceType},
     * e.g.: 1 day prices keep 25 points.
     */
    private static GoldPriceBean[] trimPriceData(GoldPriceBean[] beans, GoldPriceType priceType) {
        // For a type other than the three listed, datesAllowed stays 0 and the increment makes it
        // 1, so only the last price is kept.
        int datesAllowed = 0;
        switch (priceType) {
            case DAY:
                datesAllowed = 24;
                break;
            case WEEK:
                datesAllowed = 7;
                break;
            case MONTH:
                datesAllowed = 30;
                break;
        }
        datesAllowed++;

        final GoldPriceBean[] newBeans;
        // Example: 30 beans with WEEK give datesAllowed 8, delta 22, and beans[22..29] are copied
        // in order to newBeans[0..7]. A list already short enough is returned as the same array.
        if (beans.length > datesAllowed) {
            newBeans = new GoldPriceBean[datesAllowed];
            int oldLen = beans.length;
            int delta = oldLen - datesAllowed;
            for (int i = oldLen - 1; i >= delta; i--) {
                newBeans[i-delta] = beans[i];
            }
        } else {
            newBeans = beans;
        }

        return newBeans;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean drawAxis = drawAxis(canvas);
        if (!drawAxis) {
            drawNoData(canvas);
            return;
        }

        drawDataPoints(canvas);
    }

    /**
     * @return Whether there was price data and the axis has been drawn.
     */
    private boolean drawAxis(Canvas canvas) {
        if (mPriceBeans == null || mPriceBeans.length <= 0) {
            return false;
        }

        mPaint.setColor(getResources().getColor(R.color.gray_font));
        // The grid uses only the top two thirds of the view height, and getHeight() * 2 / 3 is
        // integer division. Example: a height of 900 px with 60 px top and bottom padding gives
        // (600 - 120) / 5 = 96 px per row.
        mRowHeightInPixcel = (getHeight() * 2 / 3 - PADDING_BOTTOM - PADDING_TOP) / ROWS_TOTAL; // 每个格子的像素数
        // Equal max and min would make the step zero, and drawDataPoints divides by it, so one
        // unit per row is used instead.
        if (mPriceMax == mPriceMin) {
            mPriceDeltaPerRow = 1;
        } else {
            mPriceDeltaPerRow = (mPriceMax - mPriceMin) / ROWS_USABLE;
        }

        // Draw the price column at left side
        mPaint.setTextSize(TXT_SIZE_SMALL);
        float rightMostX = 0;
        for (int i = 0; i < ROWS_TOTAL + 1; i++) {
            // Labels run from min + 4 steps at the top line down to min - 1 step at the bottom.
            // The max therefore sits on the second line and the min on the fifth, with one spare
            // row above and below. Example: max 30000 and min 27000 give a step of 1000 and labels
            // 31000, 30000, 29000, 28000, 27000 and 26000.
            float price = (ROWS_TOTAL - i - 1) * mPriceDeltaPerRow + mPriceMin;
            String num = StringHelper.toRmb(Math.round(price), false);
            axisYPts[i] = PADDING_TOP + i * mRowHeightInPixcel;
            yPtsPrices[i] = price;
            // Each label's baseline is the grid line's y, so the text sits just above its line.
            // The widest label decides where the grid lines start.
            canvas.drawText(num, 0, axisYPts[i], mPaint);
            float txtW = mPaint.measureText(num);
            if (txtW > rightMostX) {
                rightMostX = txtW;
            }
        }

        // Draw the attached grid line
        mPaint.setColor(getResources().getColor(R.color.gray_general));
        mPaint.setStrokeWidth(1);
        float x1 = rightMostX + MARGIN_NUM_LINE;
        float x2 = getWidth();
        for (int i = 0; i < ROWS_TOTAL + 1; i++) {
            canvas.drawLine(x1, axisYPts[i], x2, axisYPts[i], mPaint);
        }

        // Draw the dates at the bottom side
        mPaint.setColor(getResources().getColor(R.color.gray_font));
        mPaint.setTextSize(TXT_SIZE_SMALL);
        // A single price has no step to divide into; that point is drawn at the left edge.
        float xStep = (getWidth() - rightMostX - MARGIN_NUM_LINE - 2 * PADDING_HORIZ) / Math.max(1, mPriceBeans.length - 1);
        float dateTxtY = axisYPts[ROWS_TOTAL] + TXT_SIZE;
        for (int i = 0; i < mPriceBeans.length; i++) {
            float x = rightMostX + MARGIN_NUM_LINE + PADDING_HORIZ + i * xStep;
            axisXPts[i] = x;

            if (shouldDrawDateOnX(i)) {
                String date = mPriceBeans[i].getDateTime();
                canvas.drawText(date, x - mPaint.measureText(date) / 2, dateTxtY, mPaint);
                canvas.drawLine(x, axisYPts[ROWS_TOTAL], x, axisYPts[ROWS_TOTAL] - DATE_AXIS_STUB_HEIGHT, mPaint);
            }
        }

        return true;
    }

    /**
     * Labels every fourth point for DAY (indexes 0 to 24), every fifth for MONTH (0 to 30) and
     * every point for WEEK. mPriceType is set together with mPriceBeans, and drawAxis returns
     * before reaching this when there are no beans.
     */
    private boolean shouldDrawDateOnX(int index) {
        boolean drawDate = false;
        switch (mPriceType) {
            case DAY: {
                if (index == 0 || index == 4 || index == 8 || index == 12
                        || index == 16 || index == 20 || index == 24) {
                    drawDate = true;
                }
            }
            break;

            case WEEK: {
                drawDate = true;
            }
            break;

            case MONTH: {
                if (index == 0 || index == 5 || index == 10 || index == 15 || index == 20 || index == 25 || index == 30) {
                    drawDate = true;
                }
            }
            break;
            default:
                break;
        }

        return drawDate;
    }

    private void drawDataPoints(Canvas canvas) {
        final int pointsLength = mPriceBeans.length;
        float[] xPts = new float[pointsLength];
        float[] yPts = new float[pointsLength];

        for (int i = 0; i < pointsLength; i++) {
            float x = axisXPts[i];
            float price = mPriceBeans[i].getCentsPerG();
            // Maps price to y linearly from the top line. A price equal to yPtsPrices[0] lands on
            // axisYPts[0], and each mPriceDeltaPerRow lower moves it down one row. In the example
            // above, 30000 lands one row down, on the second line.
            float y = axisYPts[0] + (yPtsPrices[0] - price) / mPriceDeltaPerRow * mRowHeightInPixcel;
            xPts[i] = x;
            yPts[i] = y;
        }

        mPaint.setStrokeWidth(STROKE_WIDTH_LINE);
        mPaint.setColor(COLOR_LINE);

        for (int i = 1; i < pointsLength; i++) {
            float endX = xPts[i];
            float startX = xPts[i-1];

            float endY = yPts[i];
            float startY = yPts[i-1];
            // Each segment joins a point to the one before it. A single price draws no segment,
            // only its dot.
            canvas.drawLine(endX, endY, startX, startY, mPaint);
        }

        mPaint.setColor(COLOR_LINE);
        for (int i = 0; i < pointsLength; i++) {
            // Dots with a radius of half the stroke width cover each point and round off the
            // joints between segments.
            canvas.drawCircle(xPts[i], yPts[i], STROKE_WIDTH_LINE / 2, mPaint);
        }
    }

    private void drawNoData(Canvas canvas) {
    }

    /**
     * @return An array with a size of 2 which consists of 2 elements:
     * First one is the max value and the last one is the min value.
     * Null if there are no beans.
     */
    public static float[] getMaxMinPrices(GoldPriceBean[] priceBeans) {
        // setPriceData calls this only after its non-empty check, so it never receives the null
        // result. The else-if is enough because max and min both start at the first price, so a
        // price above max can never also be below min.
        final float[] maxminValue;
        if (priceBeans != null && priceBeans.length >= 1) {
            float max = priceBeans[0].getCentsPerG();
            float min = max;

            for (GoldPriceBean priceBean : priceBeans) {
                float price = priceBean.getCentsPerG();
                if (price > max) {
                    max = price;
                } else if (price < min) {
                    min = price;
                }
            }

            maxminValue = new float[]{max, min};
        } else {
            maxminValue = null;
        }

        return maxminValue;
    }
}
