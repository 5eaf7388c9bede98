/*
 * A custom View that draws one account summary as a circle. It draws a filled disc with a centred
 * amount, the amount's unit, a title and a detail prompt, plus an optional expiry date or frozen
 * marker, a shadow image below, a question icon for the EXPE type and a demand-versus-deposit ring
 * for the gold type. The constructor fixes all circle geometry from the screen width, onMeasure
 * sizes the view from that geometry, and onDraw places everything relative to the centre (x, y).
 * setMyProperty supplies the data and triggers a redraw; until then every amount shows as dashes.
 * onTouchEvent reuses the question-icon position that onDraw stores, so that hit test depends on a
 * previous draw.
 */
package com.galsalor.gbankerandroid.ui.view.myproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.MyProperty;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;

/**
 * 我的财产 圆形查看明细控件
 */
public class MyPropertyView extends View {

    private Paint paint;
    private Paint textPaint;
    private int roundColor;
    private int roundProgressColor;
    private float textSize;
    private float roundWidth;
    /**
     * Scratch value that onDraw reuses for the measured width of whichever string it is centring.
     */
    private float textWidth;
    private int max;
    /**
     * Demand weight as a whole percentage of demand plus deposit weight; it is recomputed on each
     * draw of the gold type and divided by max to size the arc.
     */
    private int progress;
    private float minTextSize;
    /**
     * Compared against STROKE (open arc) and FILL (pie wedge) when the progress ring is drawn.
     */
    private int style;// 进度条样式
    private int scrrenWidth;// 屏幕宽度
    private static final int TEXT_PADDING = 10;// 文本空隙
    private int radius;// 圆半径
    private int x;// 圆x坐标
    private int y;// 圆y坐标
    private QuestionViewClickListener onQuestionViewClickListener;// 圆内问号点击事件
    private CircleViewClickListener onCircleViewClickListener;// 圆点击事件
    private int myPropertyType;// MyPropertyView类别
    private MyProperty myProperty;// 数据
    /*
     * 问号坐标和宽高
     */
    private int questionX;
    /**
     * These four values are written only by onDraw for the EXPE type and read by onTouchEvent; for
     * the other types they stay 0.
     */
    private int questionY;
    private int questionBitmapWidth;
    private int questionBitmapHeight;
    private Context mContext;

    /**
     * <ul>
     * <li>类型0：体验金</li>
     * <li>类型1：黄金</li>
     * <li>类型2：现金</li>
     * </ul>
     */
    public static final int MYPROPERTY_TYPE_EXPE = 0;
    public static final int MYPROPERTY_TYPE_GOLD = 1;
    public static final int MYPROPERTY_TYPE_CASH = 2;

    public static final int STROKE = 0;
    public static final int FILL = 1;

    public MyPropertyView(Context context) {
        this(context, null);
    }

    public MyPropertyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MyPropertyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        scrrenWidth = WindowManagerHelper.getDisplayMetrics(mContext).widthPixels;
        paint = new Paint();
        textPaint = new Paint();

        // Attributes are read by index, so the indexes must follow the attribute order of the
        // MyPropertyView styleable; the second argument of each call is the default used when the
        // attribute is absent.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyPropertyView);
        // 获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0, Color.RED);
        roundProgressColor = mTypedArray.getColor(3, Color.GREEN);
        textSize = mTypedArray.getDimension(2, 15);
        // The unit, title, prompt and frozen label are drawn at half the amount's size; for
        // example, textSize 30 gives 15.
        minTextSize = textSize / 2;
        roundWidth = mTypedArray.getDimension(1, 5);
        max = mTypedArray.getInteger(4, 100);
        style = mTypedArray.getInt(5, 0);
        myPropertyType = mTypedArray.getInt(6, 0);
        mTypedArray.recycle();
        /*
         * 初始化圆
         */
        x = scrrenWidth / 2;
        // The geometry comes from the screen width, not the measured width: on a 1080-px screen x
        // = 540, radius = 270 and y = 350, which leaves 80 px between the top of the view and the
        // top of the circle.
        radius = scrrenWidth / 4;
        y = radius + 80;
    }

    public void setMyProperty(MyProperty myProperty) {
        // A null argument is ignored, so the last data stays. postInvalidate lets this be called
        // from a thread other than the UI thread.
        if (myProperty != null) {
            this.myProperty = myProperty;
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果是抬起
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float tx = event.getX();
            float ty = event.getY();
            if (myProperty != null) {
                // The circle test uses the circle's bounding square and runs first, so a release
                // inside both areas notifies only the circle listener; if no circle listener is
                // set, the question test is tried instead.
                if (tx > x - radius && tx < x + radius && ty < y + radius && ty > y - radius
                        && onCircleViewClickListener != null) {
                    onCircleViewClickListener.onCircleViewClick();
                } else if (tx > questionX - questionBitmapWidth && tx < questionX + questionBitmapWidth && ty < questionY + questionBitmapHeight && ty > questionY - questionBitmapHeight
                        && onQuestionViewClickListener != null) {
                    // The question area spans one bitmap width on either side of questionX and one
                    // bitmap height above and below questionY; for types other than EXPE all of
                    // these are 0, so the strict comparisons never hold.
                    onQuestionViewClickListener.onQuestionViewClick();
                }
            }
        }
        // Every event is consumed, including ACTION_DOWN, which makes the gesture's later events,
        // such as ACTION_UP, keep coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制圆
        switch (myPropertyType) {
            case MYPROPERTY_TYPE_EXPE:
                /* 初始化paint */
                paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
                paint.setColor(getResources().getColor(R.color.store_gold_view_rules)); // 设置圆的颜色
                break;
            case MYPROPERTY_TYPE_GOLD:
                /* 初始化paint */
                paint.setColor(getResources().getColor(R.color.bkground_white));
                paint.setStyle(Paint.Style.FILL);
                break;
            case MYPROPERTY_TYPE_CASH:
                /* 初始化paint */
                paint.setStrokeWidth(roundWidth);
                paint.setColor(Color.parseColor("#A6A6A6"));
                break;
        }
        // FILL is set here for every type because paint is shared with the progress ring, which
        // leaves it in a stroke style after a gold draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);// 定义抗锯齿
		/* 画实心圆 */
        canvas.drawCircle(x, y, radius, paint);
        /*
         * 画圆内文字
		 */
        String text = "";
        textPaint.setTextSize(textSize);
        switch (myPropertyType) {
            case MYPROPERTY_TYPE_EXPE:
                text = "----";
                if (myProperty != null) {
                    text = StringHelper.toG(myProperty.getExpeWeight(), false);
                }
                textPaint.setColor(getResources().getColor(R.color.bkground_white));
                break;
            case MYPROPERTY_TYPE_GOLD:
                text = "----";
                if (myProperty != null) {
                    text = StringHelper.toG(myProperty.getGoldWeightMg(), false);
                }
                textPaint.setColor(getResources().getColor(R.color.black));
                break;
            case MYPROPERTY_TYPE_CASH:
                text = "----";
                if (myProperty != null) {
                    text = StringHelper.toRmb(myProperty.getAccountCashCents(), false);
                }
                textPaint.setColor(getResources().getColor(R.color.bkground_white));
                break;
        }
        // Each string is centred by moving its left edge half its measured width to the left of x;
        // the amount's baseline at y + textSize/2 puts it roughly at the middle of the circle.
        textWidth = textPaint.measureText(text);
        // 总金额
        canvas.drawText(text, x - textWidth / 2, y + textSize / 2, textPaint);

        // 总金额（单位）
        switch (myPropertyType) {
            case MYPROPERTY_TYPE_EXPE:
                text = "(克)";
                textPaint.setColor(getResources().getColor(R.color.bkground_white_half_alpha));
                break;
            case MYPROPERTY_TYPE_GOLD:
                text = "(克)";
                textPaint.setColor(getResources().getColor(R.color.black));
                break;
            case MYPROPERTY_TYPE_CASH:
                text = "(元)";
                textPaint.setColor(getResources().getColor(R.color.bkground_white));
                break;
        }
        textPaint.setTextSize(minTextSize);
        textWidth = textPaint.measureText(text);
        // With textSize 30 and minTextSize 15, the amount's baseline is y + 15 and this unit
        // label's baseline is y - 22.5, just above the amount.
        canvas.drawText(text, x - textWidth / 2, y - textSize / 2 - minTextSize / 2, textPaint);

        // 顶部标题
        switch (myPropertyType) {
            case MYPROPERTY_TYPE_EXPE:
                text = "体验金";
                textPaint.setColor(getResources().getColor(R.color.bkground_white_half_alpha));
                break;
            case MYPROPERTY_TYPE_GOLD:
                text = "黄金账户";
                textPaint.setColor(getResources().getColor(R.color.black));
                break;
            case MYPROPERTY_TYPE_CASH:
                text = "现金账户";
                textPaint.setColor(getResources().getColor(R.color.bkground_white));
                break;
        }
        textWidth = textPaint.measureText(text);
        // The title sits one more minTextSize plus TEXT_PADDING above the unit; with the same
        // sizes its baseline is y - 47.5.
        canvas.drawText(text, x - textWidth / 2, y - textSize / 2 - minTextSize / 2 - minTextSize - TEXT_PADDING, textPaint);

        // 点击查看明细
        text = "点击查看明细";
        switch (myPropertyType) {
            case MYPROPERTY_TYPE_EXPE:
                // For EXPE the prompt becomes the expiry heading whenever an expiration time is
                // present; the date itself is drawn further down.
                if (myProperty != null && !TextUtils.isEmpty(myProperty.getExpeExpirationTime())) {
                    text = "本期到期时间";
                }
                textPaint.setColor(getResources().getColor(R.color.myproperty_expe_expiration_time));
                break;
            case MYPROPERTY_TYPE_GOLD:
                textPaint.setColor(getResources().getColor(R.color.gray_font));
                break;
            case MYPROPERTY_TYPE_CASH:
                textPaint.setColor(getResources().getColor(R.color.bkground_white_half_alpha));
                break;
        }

        textWidth = textPaint.measureText(text);
        // The prompt's baseline is two minTextSize below the amount's baseline: y + 45 with the
        // example sizes.
        canvas.drawText(text, x - textWidth / 2, y + textSize / 2 + minTextSize + minTextSize, textPaint);

        text = "有冻结";
        Bitmap bitmap = null;
        switch (myPropertyType) {
            case MYPROPERTY_TYPE_EXPE:
                // 绘制到期时间
                if (myProperty != null && !TextUtils.isEmpty(myProperty.getExpeExpirationTime())) {
                    text = DateHelper.formatSimple(myProperty.getExpeExpirationTime());
                    textPaint.setColor(getResources().getColor(R.color.myproperty_expe_expiration_time));
                    // The date uses 1.3 times the small size, truncated, so 15 becomes 19.
                    textPaint.setTextSize((int) (minTextSize * 1.3));
                    textWidth = textPaint.measureText(text);
                    // With the example sizes this baseline is y + 15 + 45 + 10 = y + 70, one line
                    // below the expiry heading.
                    canvas.drawText(text, x - textWidth / 2, y + textSize / 2 + minTextSize * 3 + TEXT_PADDING, textPaint);
                }
                break;
            case MYPROPERTY_TYPE_GOLD:
                textPaint.setColor(getResources().getColor(R.color.black));
                // The frozen marker appears for gold only when the frozen weight is positive and
                // for cash only when the frozen money is positive; the EXPE type never sets a
                // bitmap, so nothing is drawn for it.
                if (myProperty != null && myProperty.getFreezeGoldWeight() > 0) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_snow_black);
                }
                break;
            case MYPROPERTY_TYPE_CASH:
                textPaint.setColor(getResources().getColor(R.color.bkground_white));
                if (myProperty != null && myProperty.getFreezeMoney() > 0) {

                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_snow_white);
                }
                break;
        }
        // The frozen label is measured and drawn at the small size.
        textPaint.setTextSize(minTextSize);
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            textWidth = textPaint.measureText(text);
            Matrix matrix = new Matrix();
            // Both axes are scaled by minTextSize / width, so the icon's width becomes minTextSize
            // and its aspect ratio is kept; for example, a 60-px icon with minTextSize 15 is
            // scaled by 0.25.
            matrix.postScale(minTextSize / bitmapWidth, minTextSize / bitmapWidth);
            Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            bitmapWidth = dstbmp.getWidth();
            // The icon and label are centred together as one group; the icon's top is minTextSize
            // above the label's baseline, so a square icon ends on the baseline.
            canvas.drawBitmap(dstbmp, x - (textWidth + bitmapWidth) / 2, y + textSize / 2 + minTextSize * 2 + TEXT_PADDING, textPaint);
            canvas.drawText(text, x - (textWidth + bitmapWidth) / 2 + bitmapWidth, y + textSize / 2 + minTextSize * 3 + TEXT_PADDING, textPaint);
        }

        /* 绘制阴影 */
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_myproperty_shadow);
        int bitmapWidth = bitmap.getWidth();
        // The shadow's top is 20 px below the bottom of the circle. onMeasure's height, y*2 - 60 +
        // shadow height, equals y + radius + 20 + shadow height, so the shadow ends at the bottom
        // of the view: 640 plus its height in the 1080-px example.
        canvas.drawBitmap(bitmap, x - bitmapWidth / 2, y + radius + 20, textPaint);

        switch (myPropertyType) {
            case MYPROPERTY_TYPE_EXPE:
                /*
                 * 绘制问号
                 */
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_myproperty_expe_view_question);
                questionBitmapWidth = bitmap.getWidth();
                questionBitmapHeight = bitmap.getHeight();
                // The icon is centred at x + 2x/3, using integer division (900 when x is 540), and
                // its bottom lines up with the bottom of the circle; onTouchEvent uses these
                // stored values.
                questionX = x + (x * 2 / 3);
                questionY = (y + radius) - questionBitmapHeight;
                canvas.drawBitmap(bitmap, questionX - questionBitmapWidth / 2, questionY, textPaint);
                break;
        }

        /*
         * 绘制进度圆环
         */
        switch (myPropertyType) {
            case MYPROPERTY_TYPE_GOLD:
                if (myProperty != null) {
                    paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
                    RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius); // 用于定义的圆弧的形状和大小的界限
                    // The ring is drawn only when demand plus deposit weight is positive, which
                    // also keeps the percentage below from dividing by zero.
                    if (myProperty.getDemandGoldWeight() + myProperty.getDepositGoldWeight() > 0) {
                        // A full circle in roundColor is drawn first as the track under the
                        // progress arc.
                        paint.setColor(roundColor); // 设置圆环的颜色
                        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
                        paint.setStyle(Paint.Style.STROKE); // 设置空心
                        paint.setAntiAlias(true); // 消除锯齿
                        canvas.drawCircle(x, y, radius, paint); // 画出圆环
                        paint.setColor(roundProgressColor); // 设置进度的颜色
                        // The demand share in whole percent, truncated: demand 300 and deposit 700
                        // give 30.
                        progress = (int) ((myProperty.getDemandGoldWeight() * 100) / (myProperty.getDemandGoldWeight() + myProperty.getDepositGoldWeight()));
                        switch (style) {
                            case STROKE:
                                paint.setStyle(Paint.Style.STROKE);
                                // The arc starts at -90 degrees, the top, and sweeps 360 *
                                // progress / max degrees with integer division; 30 with the
                                // default max of 100 sweeps 108 degrees clockwise, and any other
                                // max rescales the sweep.
                                canvas.drawArc(oval, -90, 360 * progress / max, false, paint); // 根据进度画圆弧
                                break;
                            case FILL:
                                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                // In FILL style, a progress of zero draws no wedge.
                                if (progress != 0) {
                                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint); // 根据进度画圆弧
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }

    public void setOnCircleViewClickListener(CircleViewClickListener onCircleViewClickListener) {
        this.onCircleViewClickListener = onCircleViewClickListener;
    }

    public void setOnQuestionViewClickListener(QuestionViewClickListener onQuestionViewClickListener) {
        this.onQuestionViewClickListener = onQuestionViewClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_myproperty_shadow);
        // The measured width is always the screen width, whatever the measure specs say, and the
        // height comes from the fixed circle geometry plus the shadow; this replaces the result of
        // super.onMeasure.
        setMeasuredDimension(scrrenWidth, y * 2 - 60 + bitmap.getHeight());
    }

    /**
     * 圆内问号点击监听器
     */
    public static interface QuestionViewClickListener {
        public void onQuestionViewClick();
    }

    /**
     * 圆形绘制区点击监听器
     */
    public static interface CircleViewClickListener {
        public void onCircleViewClick();
    }
}
