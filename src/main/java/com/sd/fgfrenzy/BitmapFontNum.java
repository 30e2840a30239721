package com.sd.fgfrenzy;

import android.content.Context;

/**
 * A whole number drawn in the bitmap font, most significant digit first. It starts at 0.
 */
public class BitmapFontNum extends BitmapFont {

	public BitmapFontNum(Context context) {
		super(context);
		getDigits(0);
	}

	/**
	 * The digits of num are the cells "0".."9" of BitmapFont's alphabet.
	 */
	public void getDigits(int num) {
		getChars(Integer.toString(num));
	}
}
