package com.sd.fgfrenzy;

import android.content.Context;

import com.sd.fgfever.R;

/**
 * The card the menu items stand on.
 */
public class MenuCard extends ObjModel {
	public MenuCard(Context context) {
		super(context, "menucard.obj", R.drawable.menucard);
	}
}
