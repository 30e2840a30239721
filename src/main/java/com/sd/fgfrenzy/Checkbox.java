/*
 * Builds the options check box model from checkbox.obj, with its drawable.
 */
package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The options check box.
 */
public class Checkbox extends ObjModel {
	public Checkbox(Context context) {
		super(context, "checkbox.obj", R.drawable.checkbox);
	}
}
