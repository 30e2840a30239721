package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The check mark inside the options check box.
 */
public class Check extends ObjModel {
	public Check(Context context) {
		super(context, "check.obj", R.drawable.check);
	}
}
