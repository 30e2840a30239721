package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The backdrop behind every menu screen.
 */
public class MenuBG extends ObjModel {
	public MenuBG(Context context) {
		super(context, "menubg.obj", R.drawable.menubg);
	}
}
