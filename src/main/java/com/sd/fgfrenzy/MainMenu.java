package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The main menu plate, loaded with the others but not drawn.
 */
public class MainMenu extends ObjModel {
	public MainMenu(Context context) {
		super(context, "quad.obj", R.drawable.mainmenu);
	}
}
