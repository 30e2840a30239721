package com.sd.fgfrenzy;

import android.content.Context;
import android.graphics.Color;

import com.sd.fgfever.R;

/**
 * The scoring band the ball went through, in the colour of its points.
 */
public class Goal extends ObjModel {
	// Indexed by setColor: the centre band, the middle bands, the outer bands.
	private static final int[] BANDCOLORS = {Color.GREEN, Color.YELLOW, Color.RED};

	public Goal(Context context) {
		super(context, "fgfGoal.obj", R.drawable.goal);
	}

	public void setColor(int band) {
		mColor = BANDCOLORS[band];
	}
}
