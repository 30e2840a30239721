package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The ball, spun about x as it flies.
 */
public class Football extends ObjModel {
	public Football(Context context) {
		super(context, "fgfFootball.obj", R.drawable.football);
	}
}
