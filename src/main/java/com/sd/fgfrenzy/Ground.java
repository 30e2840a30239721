package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The grass plane under the field.
 */
public class Ground extends ObjModel {
	public Ground(Context context) {
		super(context, "fgfGround.obj", R.drawable.ground);
	}
}
