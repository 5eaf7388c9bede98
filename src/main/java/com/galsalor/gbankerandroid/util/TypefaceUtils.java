/*
 * Loads typefaces from the app's assets and applies the Font Awesome asset font to text views.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceUtils {
	/**
	 * 设置这些字体
	 * 
	 * @param textViews
	 */
	public static void setFontAwsome(TextView... textViews) {
		if (textViews == null || textViews.length == 0) {
			return;
		}
		// The first view's context loads the font for all of them, so a null first element throws
		// before any view is changed.
		Typeface typeface = getFontAwsome(textViews[0].getContext());
		for (TextView tv : textViews) {
			tv.setTypeface(typeface);
		}
	}

	/**
	 * 获取字体
	 * 
	 * @param context
	 * @return
	 */
	public static Typeface getFontAwsome(Context context) {
		return getTypeface(context, "fontawesome-webfont.ttf");
	}

	/**
	 * 获取字体
	 * 
	 * @param context
	 * @param fullName
	 * @return
	 */
	public static Typeface getTypeface(Context context, String fullName) {
		// A new Typeface is created from assets on every call; nothing is cached.
		return Typeface.createFromAsset(context.getAssets(), fullName);
	}
}
