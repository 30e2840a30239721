package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The exit check plate, loaded with the others but not drawn.
 */
public class ExitCheckMenu extends ObjModel {
	public ExitCheckMenu(Context context) {
		super(context, "quad.obj", R.drawable.exitcheckmenu);
	}
}
