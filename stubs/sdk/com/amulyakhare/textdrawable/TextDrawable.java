/*
 * Stand-in for the TextDrawable library: a drawable that fills a shape (here a rounded rectangle)
 * in a colour and draws a short text centred on it. The builder takes the settings the app uses:
 * width, typeface, font size, text colour and the corner radius.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class TextDrawable extends ShapeDrawable {

    private final String mText;
    private final Paint mTextPaint;
    private final int mWidth;
    private final int mHeight;
    private final int mFontSize;

    private TextDrawable(Builder builder) {
        super(builder.shape());
        mText = builder.mText;
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
        mFontSize = builder.mFontSize;

        getPaint().setColor(builder.mColor);
        getPaint().setAntiAlias(true);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(builder.mTextColor);
        mTextPaint.setTypeface(builder.mFont);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mText == null || mText.isEmpty()) {
            return;
        }
        Rect r = getBounds();
        int width = mWidth < 0 ? r.width() : mWidth;
        int height = mHeight < 0 ? r.height() : mHeight;
        // Without a set size the text fills half of the smaller side.
        float size = mFontSize < 0 ? Math.min(width, height) / 2f : mFontSize;
        mTextPaint.setTextSize(size);
        float x = r.exactCenterX();
        float y = r.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, x, y, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    /** Start of a builder: open the settings, then pick a shape. */
    public interface IShapeBuilder {

        IConfigBuilder beginConfig();

        /** A rectangle with corners of the given radius in px. */
        IBuilder roundRect(int radius);
    }

    /** The settings of the drawables to build. */
    public interface IConfigBuilder {

        /** Intrinsic width in px (-1: take the bounds). */
        IConfigBuilder width(int width);

        IConfigBuilder useFont(Typeface font);

        /** Text size in px (-1: half of the smaller side). */
        IConfigBuilder fontSize(int size);

        IConfigBuilder textColor(int color);

        IShapeBuilder endConfig();
    }

    /** Makes one drawable per text with the chosen shape and settings. */
    public interface IBuilder {

        TextDrawable build(String text, int color);
    }

    private static final class Builder implements IShapeBuilder, IConfigBuilder, IBuilder {

        private int mWidth = -1;
        private int mHeight = -1;
        private int mFontSize = -1;
        private int mTextColor = 0xffffffff;
        private Typeface mFont = Typeface.DEFAULT;
        private float mRadius;
        private String mText;
        private int mColor;

        RoundRectShape shape() {
            float[] radii = new float[8];
            for (int i = 0; i < radii.length; i++) {
                radii[i] = mRadius;
            }
            return new RoundRectShape(radii, null, null);
        }

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder width(int width) {
            mWidth = width;
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            mFont = font;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            mFontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            mTextColor = color;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IBuilder roundRect(int radius) {
            mRadius = radius;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            mText = text;
            mColor = color;
            return new TextDrawable(this);
        }
    }
}
