/*
 * Loads a triangle mesh from the asset quad.obj into direct float buffers, uploads it to OpenGL ES
 * 1.1 buffer objects and draws it with the fgfever drawable as an alpha-blended texture. The
 * constructor parses the file through loadObj. Init then casts the GL context, loads the texture
 * via InitTex and copies each buffer into its own VBO, and draw binds those VBOs each frame. All
 * mesh, buffer id and texture state is static, so every instance shares one mesh and the most
 * recent load replaces it. freeHardwareBuffers releases the VBOs through the same stored GL11.
 */
package com.sd.fgfrenzy;

import android.content.Context;
import android.content.res.AssetManager;

import com.sd.fgfever.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class MenuTitle {
	
	// The GL Interface
	private GL10 gl;

	// Our hardware buffers
	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mTexBuffer;
	private static FloatBuffer mNormBuffer;
	private static CharBuffer mIndexBuffer;

	// Casted buffer object
	public static GL11 gl11;

	// Buffer indices
	private static int mVertBufferIndex;
	private static int mTexBufferIndex;
	private static int mNormBufferIndex;
	private static int mIndexBufferIndex;
	
	/**
	 * Stays null until InitTex runs with gl11 set, and draw skips all work while it is null.
	 */
	private static GLTextures textures = null;

	private static int mTex;
	private static Context mContext;

	/**
	 * One face corner as zero-based positions into the vertex, texture-coordinate and normal
	 * lists; vertexIndex is a long but is cast back to int where it is used.
	 */
	private class FaceIndex {
		public long vertexIndex;
		public int textureIndex, normalIndex;

		public FaceIndex(long vertex, int texture, int normal) {
			this.vertexIndex = vertex;
			this.textureIndex = texture;
			this.normalIndex = normal;
		}
	}

	/**
	 * Incremented once per face line and never reset, so it totals faces over every load by any
	 * instance.
	 */
	private static int NBFACES = 0;

	/**
	 * Parsing needs no GL context, so construction can happen before Init, which relies on the
	 * buffers filled here.
	 */
	public MenuTitle(Context context) {
		mContext = context;
		// Populate the buffers
		loadObj();
	}
	
	/**
	 * Does nothing until Init has stored gl11; on a repeat call it frees the previous GLTextures
	 * set before building one holding only the fgfever drawable.
	 */
	static public void InitTex(){
		if(gl11 != null){
			mTex = R.drawable.fgfever;
			if (textures != null)
				textures.freeTexs();
			textures = new GLTextures(gl11, mContext);
			textures.add(mTex);
			textures.loadTextures();
		}
	}

	/**
	 * gl must be a GL11 implementation or the cast throws ClassCastException; a null gl leaves all
	 * state unchanged.
	 */
	public void Init(GL10 gl) {
		if (gl != null) {
			gl11 = (GL11) gl;

			InitTex();

			// initialize hardware buffers
			int[] buffer = new int[1];

			// Vertices of the object
			gl11.glGenBuffers(1, buffer, 0);
			mVertBufferIndex = buffer[0];
			gl11.glBindBuffer(gl11.GL_ARRAY_BUFFER, mVertBufferIndex);
			// Byte size is float count times four, since Float.SIZE is 32 bits; for example 6
			// corners give 18 floats and 72 bytes.
			gl11.glBufferData(gl11.GL_ARRAY_BUFFER, mVertexBuffer.capacity()
					* (Float.SIZE / 8), mVertexBuffer, gl11.GL_STATIC_DRAW);

			// Normals
			gl11.glGenBuffers(1, buffer, 0);
			mNormBufferIndex = buffer[0];
			gl11.glBindBuffer(gl11.GL_ARRAY_BUFFER, mNormBufferIndex);
			gl11.glBufferData(gl11.GL_ARRAY_BUFFER, mNormBuffer.capacity()
					* (Float.SIZE / 8), mNormBuffer, gl11.GL_STATIC_DRAW);

			// Texture Coordinates
			gl11.glGenBuffers(1, buffer, 0);
			mTexBufferIndex = buffer[0];
			gl11.glBindBuffer(gl11.GL_ARRAY_BUFFER, mTexBufferIndex);
			gl11.glBufferData(gl11.GL_ARRAY_BUFFER, mTexBuffer.capacity()
					* (Float.SIZE / 8), mTexBuffer, gl11.GL_STATIC_DRAW);

			// Make sure you unbind your pointer afterwards
			gl11.glBindBuffer(gl11.GL_ARRAY_BUFFER, 0);

			// Faces (Index buffer object)
			gl11.glGenBuffers(1, buffer, 0);
			mIndexBufferIndex = buffer[0];
			gl11.glBindBuffer(gl11.GL_ELEMENT_ARRAY_BUFFER, mIndexBufferIndex);
			// Indices are 16-bit chars, so the size is count times two, which matches the
			// GL_UNSIGNED_SHORT type used in draw.
			gl11.glBufferData(gl11.GL_ELEMENT_ARRAY_BUFFER, mIndexBuffer
					.capacity()
					* (Character.SIZE / 8), mIndexBuffer, gl11.GL_STATIC_DRAW);

			// Make sure you unbind your index buffer afterwards
			gl11.glBindBuffer(gl11.GL_ELEMENT_ARRAY_BUFFER, 0);

		}
	}

	/**
	 * Reads v, vt and vn lines into flat lists and f lines into corner triples, then expands them
	 * so each face corner gets its own position, texture coordinate and normal in corner order.
	 * Lines with any other leading token, blank lines included, match no tag and are skipped.
	 */
	private void loadObj() {
		try {
			AssetManager assetManager = mContext.getAssets();

			ArrayList<Float> vlist = new ArrayList<Float>();
			ArrayList<Float> tlist = new ArrayList<Float>();
			ArrayList<Float> nlist = new ArrayList<Float>();
			ArrayList<FaceIndex> fplist = new ArrayList<FaceIndex>();

			InputStream inputStream = null;
			BufferedReader br = null;

			inputStream = assetManager.open("quad.obj");
			br = new BufferedReader(new InputStreamReader(inputStream), 1024);
			String line;
			while ((line = br.readLine()) != null) {
				// Splitting on a single space means doubled spaces yield empty tokens, which
				// Float.parseFloat rejects with a NumberFormatException that the catches below do
				// not handle.
				String[] tokens = line.split(" ");

				if (tokens[0].equalsIgnoreCase("v")) {
					for (int i = 1; i < 4; i++) {
						float val = Float.parseFloat(tokens[i]);
						vlist.add(val);
					}
				}
				if (tokens[0].equalsIgnoreCase("vn")) {
					for (int i = 1; i < 4; i++) {
						float val = Float.parseFloat(tokens[i]);
						nlist.add(val);
					}
				}
				if (tokens[0].equalsIgnoreCase("vt")) {
					for (int i = 1; i < 3; i++) {
						float val = Float.parseFloat(tokens[i]);
						tlist.add(val);
					}
				}

				if (tokens[0].equalsIgnoreCase("f")) {
					// Only the first three corners are read, so faces must be triangles; a fourth
					// corner on a quad face is ignored.
					for (int i = 1; i < 4; i++) {
						String[] corner = tokens[i].split("/");

						// OBJ indices start at one, so "3/2/1" becomes vertex 2, texture 1, normal
						// 0; each corner needs all three parts or corner[1] or corner[2] is out of
						// range.
						long vId = Integer.parseInt(corner[0]) - 1;
						int vtId = Integer.parseInt(corner[1]) - 1;
						int vnId = Integer.parseInt(corner[2]) - 1;

						fplist.add(new FaceIndex(vId, vtId, vnId));

					}
					NBFACES++;
				}
			}
			br.close();

			// One entry per corner: with 6 corners this allocates 72 bytes for positions, 48 for
			// texture coordinates and 72 for normals. Native byte order lets GL read the floats as
			// written.
			ByteBuffer vbb = ByteBuffer.allocateDirect(fplist.size() * 4 * 3); // (# of coordinate values * 4 bytes per float)
			vbb.order(ByteOrder.nativeOrder());
			mVertexBuffer = vbb.asFloatBuffer();

			// texture
			ByteBuffer tbb = ByteBuffer.allocateDirect(fplist.size() * 4 * 2); // (# of coordinate values * 4 bytes per float)
			tbb.order(ByteOrder.nativeOrder());
			mTexBuffer = tbb.asFloatBuffer();

			// normals
			ByteBuffer nbb = ByteBuffer.allocateDirect(fplist.size() * 4 * 3); // (# of coordinate values * 4 bytes per float)
			nbb.order(ByteOrder.nativeOrder());
			mNormBuffer = nbb.asFloatBuffer();

			// Vertex index 2 reads vlist entries 6 to 8 and texture index 1 reads tlist entries 2
			// and 3, so an OBJ vertex shared by several faces is copied once per corner.
			for (int i = 0; i < fplist.size(); i++) {
				mVertexBuffer.put(vlist.get((int) (fplist.get(i).vertexIndex * 3)));
				mVertexBuffer.put(vlist.get((int) (fplist.get(i).vertexIndex * 3) + 1));
				mVertexBuffer.put(vlist.get((int) (fplist.get(i).vertexIndex * 3) + 2));

				mTexBuffer.put(tlist.get(fplist.get(i).textureIndex * 2));
				mTexBuffer.put(tlist.get(fplist.get(i).textureIndex * 2 + 1));

				mNormBuffer.put(nlist.get(fplist.get(i).normalIndex * 3));
				mNormBuffer.put(nlist.get(fplist.get(i).normalIndex * 3 + 1));
				mNormBuffer.put(nlist.get(fplist.get(i).normalIndex * 3 + 2));
			}

			// Every corner is already laid out in draw order, so the index list is simply 0, 1, 2
			// and so on up to the corner count.
			mIndexBuffer = CharBuffer.allocate(fplist.size());

			for (int i = 0; i < fplist.size(); i++) {
				mIndexBuffer.put((char) i);
			}

			// Rewind the buffers to the start
			mVertexBuffer.position(0);
			// The puts leave each position at its end, and Init hands these buffers to
			// glBufferData, which reads from the current position, so all four are rewound.
			mTexBuffer.position(0);
			mNormBuffer.position(0);
			mIndexBuffer.position(0);

		} catch (FileNotFoundException e) {
			// On a read failure the trace is printed and the static buffers keep their previous
			// values, which are null on the first load.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Draws the textured mesh with the GL context */
	public void draw(GL10 gl) {
		// textures is set only by InitTex inside Init, so this check also keeps draw from binding
		// VBO ids before Init.
		if (gl != null && textures != null) {
			gl.glPushMatrix();

			// Enable face culling
			gl.glEnable(GL10.GL_CULL_FACE);

			// Enable texturing
			gl.glEnable(GL10.GL_TEXTURE_2D);

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			gl.glEnable(GL10.GL_COLOR_MATERIAL);

			// With GL_COLOR_MATERIAL on, this opaque white feeds the material and leaves the
			// texture colors as they are.
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

			// Bind texture to fill.
			textures.setTexture(mTex);

			// Set the texcoord array for the texture.
			gl11.glBindBuffer(gl11.GL_ARRAY_BUFFER, mTexBufferIndex);
			// With a VBO bound, the last argument is a byte offset into it rather than a client
			// pointer, so 0 means its start.
			gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);

			// Point to our vertex buffer
			gl11.glBindBuffer(gl11.GL_ARRAY_BUFFER, mVertBufferIndex);
			gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);

			// Set up normals.
			gl11.glBindBuffer(gl11.GL_ARRAY_BUFFER, mNormBufferIndex);
			gl11.glNormalPointer(GL10.GL_FLOAT, 0, 0);

			// Draw the vertices as triangles, based on the Index Buffer
			// information
			gl11.glBindBuffer(gl11.GL_ELEMENT_ARRAY_BUFFER, mIndexBufferIndex);
			// The count is the number of corners, for example 6 for two triangles, read from the
			// bound index VBO.
			gl11
					.glDrawElements(GL10.GL_TRIANGLES, mIndexBuffer.capacity(),
							GL10.GL_UNSIGNED_SHORT, 0);

			// Culling, blending and color material are switched off and the color reset, while
			// GL_TEXTURE_2D stays enabled for later drawing.
			gl.glDisable(GL10.GL_CULL_FACE);
			gl.glDisable(GL10.GL_BLEND);
			
			gl.glColor4f(1f, 1f, 1f, 1f);
			
			gl.glDisable(GL10.GL_COLOR_MATERIAL);
			
			gl.glPopMatrix();
		}
	}

	// Frees the hardware resources
	public void freeHardwareBuffers() {
		// Delete the vertices VBO
		int[] buffer = new int[1];
		// Requires Init to have run, since it calls through the gl11 stored there; the ids are
		// zeroed afterwards, and OpenGL ignores deleting id 0.
		buffer[0] = mVertBufferIndex;
		gl11.glDeleteBuffers(1, buffer, 0);
		// Delete the texture coords VBO
		buffer[0] = mTexBufferIndex;
		gl11.glDeleteBuffers(1, buffer, 0);
		// Delete the normals VBO
		buffer[0] = mNormBufferIndex;
		gl11.glDeleteBuffers(1, buffer, 0);
		// Delete the indices VBO
		buffer[0] = mIndexBufferIndex;
		gl11.glDeleteBuffers(1, buffer, 0);

		// Set the buffer indices back to zero
		mVertBufferIndex = 0;
		mIndexBufferIndex = 0;
		mTexBufferIndex = 0;
		mNormBufferIndex = 0;
	}
}
