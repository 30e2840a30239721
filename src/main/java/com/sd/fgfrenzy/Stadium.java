package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The stand behind the goal.
 */
public class Stadium extends ObjModel {
	public Stadium(Context context) {
		super(context, "fgfStadium.obj", R.drawable.stadium);
	}
}
