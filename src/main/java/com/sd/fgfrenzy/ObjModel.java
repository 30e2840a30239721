package com.sd.fgfrenzy;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A textured triangle model read from an OBJ asset and drawn from VBOs, as Posts and Sky are, but
 * with buffers, ids and textures of its own. Each model class names its asset and drawable.
 */
public class ObjModel {
	private GL11 gl11;

	private FloatBuffer mVertexBuffer;
	private FloatBuffer mNormBuffer;
	private FloatBuffer mTexBuffer;
	private CharBuffer mIndexBuffer;
	private int mVertBufferIndex;
	private int mNormBufferIndex;
	private int mTexBufferIndex;
	private int mIndexBufferIndex;

	private GLTextures textures;
	private int mTex;
	private Context mContext;
	private String mModel;

	// Tints the texture through the colour material.
	protected int mColor = Color.WHITE;

	/**
	 * Parses the model at once. Init must then run with a GL context before draw shows anything.
	 */
	public ObjModel(Context context, String model, int tex) {
		mContext = context;
		mModel = model;
		mTex = tex;
		loadObj();
		Log.i("FGF", model + " LOADED");
	}

	/**
	 * Loads the drawable, freeing the textures of an earlier Init, and uploads the buffers filled
	 * by loadObj. Sizes are in bytes: 4 per float and 2 per 16-bit index.
	 */
	public void Init(GL10 gl) {
		if (gl != null) {
			gl11 = (GL11) gl;

			if (textures != null)
				textures.freeTexs();
			textures = new GLTextures(gl11, mContext);
			textures.add(mTex);
			textures.loadTextures();

			mVertBufferIndex = upload(GL11.GL_ARRAY_BUFFER, mVertexBuffer.capacity() * 4, mVertexBuffer);
			mNormBufferIndex = upload(GL11.GL_ARRAY_BUFFER, mNormBuffer.capacity() * 4, mNormBuffer);
			mTexBufferIndex = upload(GL11.GL_ARRAY_BUFFER, mTexBuffer.capacity() * 4, mTexBuffer);
			mIndexBufferIndex = upload(GL11.GL_ELEMENT_ARRAY_BUFFER, mIndexBuffer.capacity() * 2,
					mIndexBuffer);
		}
	}

	/**
	 * Puts data in a new VBO and unbinds it, so later pointer calls are not read as offsets into it.
	 */
	private int upload(int target, int size, Buffer data) {
		int[] buffer = new int[1];
		gl11.glGenBuffers(1, buffer, 0); // Get a non-zero index
		gl11.glBindBuffer(target, buffer[0]);
		gl11.glBufferData(target, size, data, GL11.GL_STATIC_DRAW);
		gl11.glBindBuffer(target, 0);
		return buffer[0];
	}

	/**
	 * Reads v, vn, vt and triangular f lines written as v/vt/vn with single spaces, and expands
	 * every face corner into its own vertex.
	 */
	private void loadObj() {
		try {
			AssetManager am = mContext.getAssets();

			ArrayList<Float> vlist = new ArrayList<Float>();
			ArrayList<Float> tlist = new ArrayList<Float>();
			ArrayList<Float> nlist = new ArrayList<Float>();
			ArrayList<int[]> fplist = new ArrayList<int[]>();

			BufferedReader reader = new BufferedReader(new InputStreamReader(am.open(mModel)), 1024);
			String str;
			while ((str = reader.readLine()) != null) {
				String[] tmp = str.split(" ");
				if (tmp[0].equalsIgnoreCase("v") || tmp[0].equalsIgnoreCase("vn")) {
					ArrayList<Float> list = tmp[0].equalsIgnoreCase("v") ? vlist : nlist;
					for (int i = 1; i < 4; i++)
						list.add(Float.parseFloat(tmp[i]));
				}
				if (tmp[0].equalsIgnoreCase("vt")) {
					for (int i = 1; i < 3; i++)
						tlist.add(Float.parseFloat(tmp[i]));
				}
				// Face entries: vertex/texture/normal indices, 1-based
				if (tmp[0].equalsIgnoreCase("f")) {
					for (int i = 1; i < 4; i++) {
						String[] ftmp = tmp[i].split("/");
						fplist.add(new int[] {Integer.parseInt(ftmp[0]) - 1,
								Integer.parseInt(ftmp[1]) - 1, Integer.parseInt(ftmp[2]) - 1});
					}
				}
			}
			reader.close();

			mVertexBuffer = floatBuffer(fplist.size() * 3);
			mTexBuffer = floatBuffer(fplist.size() * 2);
			mNormBuffer = floatBuffer(fplist.size() * 3);
			mIndexBuffer = CharBuffer.allocate(fplist.size());
			for (int i = 0; i < fplist.size(); i++) {
				int[] fp = fplist.get(i);
				for (int j = 0; j < 3; j++) {
					mVertexBuffer.put(vlist.get(fp[0] * 3 + j));
					mNormBuffer.put(nlist.get(fp[2] * 3 + j));
				}
				mTexBuffer.put(tlist.get(fp[1] * 2));
				mTexBuffer.put(tlist.get(fp[1] * 2 + 1));
				mIndexBuffer.put((char) i);
			}

			// Rewound so glBufferData uploads from the first element.
			mVertexBuffer.position(0);
			mTexBuffer.position(0);
			mNormBuffer.position(0);
			mIndexBuffer.position(0);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static FloatBuffer floatBuffer(int floats) {
		ByteBuffer bb = ByteBuffer.allocateDirect(floats * 4);
		bb.order(ByteOrder.nativeOrder());
		return bb.asFloatBuffer();
	}

	/**
	 * Skipped until Init has loaded the texture.
	 */
	public void draw(GL10 gl) {
		if (gl != null && textures != null) {
			gl.glPushMatrix();

			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glEnable(GL10.GL_COLOR_MATERIAL);
			gl.glColor4f(Color.red(mColor) / 255f, Color.green(mColor) / 255f,
					Color.blue(mColor) / 255f, Color.alpha(mColor) / 255f);

			textures.setTexture(mTex);
			// With a VBO bound, the last pointer argument is a byte offset into it.
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTexBufferIndex);
			gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
			gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mNormBufferIndex);
			gl11.glNormalPointer(GL10.GL_FLOAT, 0, 0);
			gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, mIndexBufferIndex);
			gl11.glDrawElements(GL11.GL_TRIANGLES, mIndexBuffer.capacity(), GL11.GL_UNSIGNED_SHORT, 0);

			gl.glDisable(GL10.GL_CULL_FACE);
			gl.glDisable(GL10.GL_BLEND);
			gl.glColor4f(1f, 1f, 1f, 1f);
			gl.glDisable(GL10.GL_COLOR_MATERIAL);
			gl.glPopMatrix();
		}
	}

	/**
	 * Ids are reset to 0 and GL ignores deleting 0, so a second call deletes nothing. Textures are
	 * freed by the next Init.
	 */
	public void freeHardwareBuffers() {
		int[] buffer = {mVertBufferIndex, mNormBufferIndex, mTexBufferIndex, mIndexBufferIndex};
		gl11.glDeleteBuffers(4, buffer, 0);
		mVertBufferIndex = 0;
		mNormBufferIndex = 0;
		mTexBufferIndex = 0;
		mIndexBufferIndex = 0;
	}
}
