/*
 * Loads the sky mesh from the asset fgfSky.obj, copies it into GL11 buffer objects, and draws it
 * alpha-blended with a texture that shifts sideways a little more on each draw. The constructor
 * parses the file into static buffers. Init loads the texture and creates the buffer objects. Draw
 * renders and advances the scroll offset, and freeHardwareBuffers deletes the buffers. Mesh, ids,
 * texture set and Context are static and shared by every instance, while the scroll offset belongs
 * to each instance.
 */
package com.sd.fgfrenzy;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.sd.fgfever.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Sky {
	private GL10 gl;

	/**
	 * Set by Init and used by InitTex, draw and freeHardwareBuffers; while it is null, InitTex
	 * does nothing.
	 */
	public static GL11 gl11;
	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mNormBuffer;
	private static FloatBuffer mTexBuffer;
	/**
	 * Filled by loadObj with one entry per face corner, so triangles share no vertices and the
	 * data is read in index-buffer order.
	 */
	private static CharBuffer mIndexBuffer;
	private static int mVertBufferIndex;
	private static int mNormBufferIndex;
	private static int mTexBufferIndex;
	private static int mIndexBufferIndex;
	private static GLTextures textures;


	private static int mTex;

	private static int NBFACES = 0;

	private static Context mContext = null;

	/**
	 * Horizontal texture-coordinate offset, starting at zero and grown by each draw.
	 */
	private float textshiftx;

	/**
	 * One face corner, holding zero-based indices into the vertex, texture-coordinate and normal
	 * lists parsed from the file.
	 */
	private class FacePoint {
		public FacePoint(long vertexIndex, int texIndex, int normIndex) {
			Vi = vertexIndex;
			Ti = texIndex;
			Ni = normIndex;
		}

		public long Vi;
		public int Ti;
		public int Ni;

	}

	public Sky(Context context) {
		mContext = context;
		loadObj();
		Log.i("FGF", "Sky LOADED");
		
		textshiftx=0;

	}

	/**
	 * Does nothing until Init has stored gl11. Any previous texture set gets freeTexs before being
	 * replaced, and only the sky drawable is loaded.
	 */
	public static void InitTex() {
		if (gl11 != null) {
			mTex=R.drawable.sky;

			if (textures != null)
				textures.freeTexs();
			textures = new GLTextures (gl11, mContext);
			textures.add(mTex);

			textures.loadTextures();
		}
	}

	/**
	 * All three listed cases select the same sky drawable; other values leave mTex unchanged.
	 */
	public static void setTexture(int t) {

		switch (t) {

		case 0:

			mTex=R.drawable.sky;

			break;
		case 1:
			mTex=R.drawable.sky;
			break;

		case 2:
			mTex=R.drawable.sky;
			break;

		}
	}

	/**
	 * Must follow the constructor, since it reads the capacities of buffers loadObj filled. Sizes
	 * are in bytes: capacity times 4 for floats and times 2 for 16-bit indices. For example, 600
	 * face points give 7200 bytes of vertices and 1200 bytes of indices.
	 */
	public void Init(GL10 gl) {
		if (gl != null) {
			this.gl11 = (GL11) gl;

			InitTex();


			int[] buffer = new int[1];

			this.gl11.glGenBuffers(1, buffer, 0); // Get a non-zero index
			mVertBufferIndex = buffer[0];
			this.gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
			this.gl11.glBufferData(GL11.GL_ARRAY_BUFFER, mVertexBuffer.capacity() * 4, mVertexBuffer,
					GL11.GL_STATIC_DRAW);
			// Creates the a new VBO and assigns it a non-zero id
			this.gl11.glGenBuffers(1, buffer, 0); // Get a non-zero index
			mNormBufferIndex = buffer[0];
			this.gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mNormBufferIndex);
			this.gl11.glBufferData(GL11.GL_ARRAY_BUFFER, mNormBuffer.capacity() * 4, mNormBuffer,
					GL11.GL_STATIC_DRAW);

			// Creates the a new VBO and assigns it a non-zero id
			this.gl11.glGenBuffers(1, buffer, 0); // Get a non-zero index

			mTexBufferIndex = buffer[0];
			this.gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTexBufferIndex);
			this.gl11.glBufferData(GL11.GL_ARRAY_BUFFER, mTexBuffer.capacity() * 4, mTexBuffer,
					GL11.GL_STATIC_DRAW);
			// Bindings return to 0 so later calls passing client-side arrays are not read as
			// offsets into these buffers.
			this.gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);


			this.gl11.glGenBuffers(1, buffer, 0); // Get a non-zero index
			mIndexBufferIndex = buffer[0];
			this.gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, mIndexBufferIndex);
			this.gl11.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, mIndexBuffer.capacity() * 2,
					mIndexBuffer, GL11.GL_STATIC_DRAW);
			this.gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);

		}
	}

	/**
	 * Splits each line on single spaces: v and vn give three floats, vt two, and f three corners
	 * written v/t/n. Only the first three corners of a face are read, each needs all three
	 * indices, and a bad number throws an unchecked exception not caught here.
	 */
	private void loadObj() {
		try {
			AssetManager am = mContext.getAssets();

			ArrayList<Float> vlist = new ArrayList<Float>();
			ArrayList<Float> tlist = new ArrayList<Float>();
			ArrayList<Float> nlist = new ArrayList<Float>();
			ArrayList<FacePoint> fplist = new ArrayList<FacePoint>();

			BufferedReader reader = new BufferedReader(new InputStreamReader(am.open("fgfSky.obj")), 1024);

			while (true) {
				String str = reader.readLine();
				if (str == null)
					break;

				String[] tmp = str.split(" ");
				float v;
				if (tmp[0].equalsIgnoreCase("v")) {
					for (int i = 1; i < 4; i++) {
						v = Float.parseFloat(tmp[i]);
						vlist.add(v);
					}
				}

				if (tmp[0].equalsIgnoreCase("vn")) {
					for (int i = 1; i < 4; i++) {
						v = Float.parseFloat(tmp[i]);
						nlist.add(v);
					}
				}
				if (tmp[0].equalsIgnoreCase("vt")) {
					for (int i = 1; i < 3; i++) {
						v = Float.parseFloat(tmp[i]);
						tlist.add(v);

					}
				}
				// Face entries: vertex/texture/normal indices, 1-based
				if (tmp[0].equalsIgnoreCase("f")) {

					// Example: f 4/2/1 5/3/1 6/4/1 adds corners (3,1,0), (4,2,0) and (5,3,0).
					for (int i = 1; i < 4; i++) {
						String[] ftmp = tmp[i].split("/");
						long vertexIndex = Integer.parseInt(ftmp[0]) - 1;
						int texIndex = Integer.parseInt(ftmp[1]) - 1;
						int normIndex = Integer.parseInt(ftmp[2]) - 1;
						fplist.add(new FacePoint(vertexIndex, texIndex, normIndex));
					}
					NBFACES++;
				}
			}
			reader.close();

			// Bytes are corners times 4 per float times components; native order lets GL read the
			// floats directly.
			ByteBuffer vbb = ByteBuffer
					.allocateDirect(fplist.size() * 4 * 3);
			vbb.order(ByteOrder.nativeOrder());
			mVertexBuffer = vbb.asFloatBuffer();

			ByteBuffer vtbb = ByteBuffer
					.allocateDirect(fplist.size() * 4 * 2);
			vtbb.order(ByteOrder.nativeOrder());
			mTexBuffer = vtbb.asFloatBuffer();

			ByteBuffer nbb = ByteBuffer
					.allocateDirect(fplist.size() * 4 * 3);
			nbb.order(ByteOrder.nativeOrder());
			mNormBuffer = nbb.asFloatBuffer();
			int i;
			// Each index selects a run in the flat lists: normal index 2 copies nlist entries 6, 7
			// and 8, and texture index 3 copies tlist entries 6 and 7.
			for (i = 0; i < fplist.size(); i++) {

				mVertexBuffer.put(vlist.get((int)(fplist.get(i).Vi * 3)));
				mVertexBuffer.put(vlist.get((int)(fplist.get(i).Vi * 3 + 1)));
				mVertexBuffer.put(vlist.get((int)(fplist.get(i).Vi * 3 + 2)));

				mTexBuffer.put(tlist.get(fplist.get(i).Ti * 2));
				mTexBuffer.put(tlist.get(fplist.get(i).Ti * 2 + 1));

				mNormBuffer.put(nlist.get(fplist.get(i).Ni * 3));
				mNormBuffer.put(nlist.get(fplist.get(i).Ni * 3 + 1));
				mNormBuffer.put(nlist.get(fplist.get(i).Ni * 3 + 2));
			}

			// Indices are just 0..n-1 because the arrays are already unrolled per corner. As
			// 16-bit chars they match GL_UNSIGNED_SHORT in draw, so they stay distinct only up to
			// 65536 corners.
			mIndexBuffer = CharBuffer.allocate(fplist.size());

			for (i = 0; i < fplist.size(); i++)
				mIndexBuffer.put((char) i);

			// Rewinding lets glBufferData in Init read each buffer from its start.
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

	
	/**
	 * Skipped until InitTex has created the texture set. GL_TEXTURE_2D is left enabled afterwards.
	 */
	public void draw(GL10 gl) {
		if (gl != null && textures!=null) {	
			gl.glPushMatrix();
			
			// Translating the texture matrix slides the s coordinate by textshiftx. The opposite
			// translate below undoes it, because the closing glPopMatrix runs with GL_MODELVIEW
			// selected and leaves the texture matrix alone.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glTranslatef(textshiftx, 0.0f, 0.0f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			

			// Enable face culling.
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glEnable(GL10.GL_TEXTURE_2D);

			gl.glEnable(GL10.GL_BLEND);
			// Ordinary alpha blending lets transparent parts of the sky texture show what was
			// drawn earlier.
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			// With color material on, a white current color sets the material color to white; the
			// color is set to white again after drawing for whatever comes next.
			gl.glEnable(GL10.GL_COLOR_MATERIAL);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

			textures.setTexture(mTex);
			this.gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTexBufferIndex);
			this.gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
			
			this.gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
			this.gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);

			this.gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mNormBufferIndex);
			this.gl11.glNormalPointer(GL10.GL_FLOAT, 0, 0);

			this.gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, mIndexBufferIndex);
			// Indices are read from the bound element buffer, so only an offset is passed.
			this.gl11.glDrawElements(GL11.GL_TRIANGLES, mIndexBuffer.capacity(),
					GL11.GL_UNSIGNED_SHORT, 0);

			// Disable face culling.

			gl.glDisable(GL10.GL_CULL_FACE);

			gl.glDisable(GL10.GL_BLEND);

			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glDisable(GL10.GL_COLOR_MATERIAL);

			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glTranslatef(-textshiftx, 0.0f, 0.0f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		
			
			// After the pop, the offset grows by 0.00001 times the renderer's wind speed on each
			// draw. At a speed of 10 it moves 0.0001 per frame, one full texture unit after 10000
			// frames.
			gl.glPopMatrix();

			// Scroll the sky texture with the wind
			textshiftx += 0.00001f * FGFRenderer.windspeed;
			
		}
	}
	
	/**
	 * Deletes all four buffer objects and zeroes their ids; Init must run again before drawing.
	 */
	public void freeHardwareBuffers() {

		
		int[] buffer = { mVertBufferIndex };
		this.gl11.glDeleteBuffers(1, buffer, 0);

		buffer[0] = mTexBufferIndex;
		this.gl11.glDeleteBuffers(1, buffer, 0);


	

		buffer[0] = mNormBufferIndex;
		
			this.gl11.glDeleteBuffers(1, buffer, 0);

			
		
		buffer[0] = mIndexBufferIndex;
		this.gl11.glDeleteBuffers(1, buffer, 0);
		
		this.mVertBufferIndex = 0;
		this.mIndexBufferIndex = 0;
		
		this.mTexBufferIndex = 0;
		this.mNormBufferIndex = 0;

		Log.d("FGF", "Sky hardware buffer freed");
	}
}
