package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The wind arrow, pointing up until it is turned.
 */
public class Arrow extends ObjModel {
	public Arrow(Context context) {
		super(context, "arrow.obj", R.drawable.arrow);
	}
}
