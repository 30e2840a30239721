/*
 * Builds the marked field model from fgfLines.obj, textured with its drawable.
 */
package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The marked field.
 */
public class Lines extends ObjModel {
	public Lines(Context context) {
		super(context, "fgfLines.obj", R.drawable.lines);
	}
}
