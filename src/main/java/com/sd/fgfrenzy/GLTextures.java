package com.sd.fgfrenzy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * One GL texture for each drawable added, loaded together and bound by the drawable's id.
 */
public class GLTextures {
	private GL10 gl;
	private Context mContext;
	private ArrayList<Integer> resIds = new ArrayList<Integer>();
	private int[] texIds = new int[0];

	public GLTextures(GL10 gl, Context context) {
		this.gl = gl;
		mContext = context;
	}

	public void add(int resId) {
		resIds.add(resId);
	}

	/**
	 * Decodes every added drawable and uploads it to a texture of its own.
	 */
	public void loadTextures() {
		texIds = new int[resIds.size()];
		gl.glGenTextures(texIds.length, texIds, 0);
		for (int i = 0; i < texIds.length; i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resIds.get(i));
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texIds[i]);
			// Without mipmaps the default minifying filter would leave the texture incomplete.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
		}
	}

	public void setTexture(int resId) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texIds[resIds.indexOf(resId)]);
	}

	public void freeTexs() {
		gl.glDeleteTextures(texIds.length, texIds, 0);
	}
}
