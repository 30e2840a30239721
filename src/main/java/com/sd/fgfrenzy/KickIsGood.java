package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The banner shown while a kick is good.
 */
public class KickIsGood extends ObjModel {
	public KickIsGood(Context context) {
		super(context, "kickisgood.obj", R.drawable.kickisgood);
	}
}
