package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The band behind the clock or the kick counts and the score.
 */
public class TopHUDBG extends ObjModel {
	public TopHUDBG(Context context) {
		super(context, "hudbg.obj", R.drawable.hudbg);
	}
}
