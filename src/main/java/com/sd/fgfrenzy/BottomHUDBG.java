package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The band behind the yards and the wind.
 */
public class BottomHUDBG extends ObjModel {
	public BottomHUDBG(Context context) {
		super(context, "hudbg.obj", R.drawable.hudbg);
	}
}
