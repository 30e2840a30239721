/*
 * Draws text in OpenGL ES 1.1 by rendering one glyph mesh, loaded from an OBJ asset, once per
 * character while shifting its texture coordinates into a cell of an 8 by 8 font atlas. The
 * constructor parses the mesh into direct buffers. Init uploads them into GPU buffer objects and
 * loads the atlas texture, getChars turns a phrase into glyph indices, and draw walks those
 * indices, setting the shared texture offsets through setStringTexture before each draw call. Mesh
 * buffers, buffer names, offsets and the texture loader are static, so every instance shares and
 * overwrites them; calls must run in the order constructor, Init, getChars, then draw.
 */
package com.sd.fgfrenzy;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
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

public class BitmapFont{
	private static Context mContext;
	public static String mModel;
	public static GL11 gl11;
	/**
	 * Flattened per-corner position, normal and texture data built by loadObj; they stay in client
	 * memory and Init copies them into buffer objects.
	 */
	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mNormBuffer;
	private static FloatBuffer mTexBuffer;
	/**
	 * Sequential indices 0..n-1, one per face corner, because loadObj already expands every corner
	 * into its own vertex; its capacity is the element count passed to glDrawElements.
	 */
	private static CharBuffer mIndexBuffer;
	/**
	 * First character of each alphabet entry, so a character's position here is its glyph index;
	 * the constructor fills it after loadObj.
	 */
	private static char[] comparearray;
	/**
	 * Counts face lines read from the OBJ; being static and never reset, it grows with each
	 * instance constructed.
	 */
	private static int NBFACES=0;
	/**
	 * Atlas offsets of the current glyph cell, written by setTexture or setStringTexture and read
	 * by draw to translate the texture matrix.
	 */
	private static float textshiftx;
	private static float textshifty;
	private static boolean fromstring;
	private static int mTex;
	private static int mVertBufferIndex;
	private static int mNormBufferIndex;
	private static int mIndexBufferIndex;
	private static int mTexBufferIndex;
	/**
	 * Owns the atlas texture; InitTex frees the previous loader before replacing it, and draw
	 * skips all work while it is null.
	 */
	private static GLTextures textures;
	/**
	 * Overwritten with yellow for every glyph drawn, so a value set from outside does not reach
	 * the rendered color.
	 */
	public static int mColor;
	private char[] chararray;
	private String[] letters;
	private int repeat;
	/**
	 * Glyph index for each character of the last phrase given to getChars, in string order; draw
	 * iterates over it.
	 */
	private ArrayList<Integer> stringInt;
	private int numofdigits;
	/**
	 * Decimal digits of curnum, least significant first, built by getDigits.
	 */
	private ArrayList<Integer> digits = new ArrayList<Integer>();
	private int curnum;
	private GL10 gl;
	/**
	 * InitTex sets this to -0.75; draw translates the modelview by its negation after each glyph,
	 * so glyphs advance 0.75 units along positive x.
	 */
	public float fontspace;
	public String word;
	/**
	 * Glyph order of the atlas: entry k lives in column k mod 8 and row k / 8. The 64 entries are
	 * letters (0-25), digits (26-35), punctuation, and a space at 63.
	 */
	public String[] alphabet = {"A","B","C","D","E","F","G",
			"H","I","J","K","L","M","N","O","P","Q","R","S",
			"T","U","V","W","X","Y","Z",
			"0","1","2","3","4","5","6","7","8","9",
			"+","=","-","!","&",",",".","?", 
			"[", "]","/","\\","*","%","$","^","#", 
			";","'","\"","@","_","{","}","<", ">", ":"," "};								
	
	/**
	 * Loads the mesh before building comparearray; if the BitmapFont.obj asset cannot be read, the
	 * stack trace is printed and the mesh buffers are left as they were.
	 */
	public BitmapFont(Context context){
		mContext = context;
		loadObj();
		Log.i("FGF","BitmapFont LOADED");
		comparearray = new char[alphabet.length];
		for(int i=0;i<alphabet.length;i++){
			comparearray[i] = alphabet[i].charAt(0);
		}

	}
	
	/**
	 * Does nothing until Init has stored gl11, and uses the static gl11 rather than its argument.
	 * Freeing the old loader first lets Init run again, for example after the surface is
	 * recreated, without keeping the previous texture.
	 */
	public void InitTex(GL10 mGl){
		if(gl11!=null){
			fontspace = -0.75f;
			mTex = R.drawable.raidersfont;
			if(textures!=null){
				textures.freeTexs();
			}
			textures = new GLTextures(gl11, mContext);
			textures.add(mTex);
			textures.loadTextures();
			fromstring = true;
		}
	}
	
	/**
	 * Maps each character by exact match against comparearray, so matching is case-sensitive: in
	 * "Hi!" H gives 7, i matches nothing and falls to 63, and ! gives 39. The list is rebuilt on
	 * every call, so only the latest phrase is drawn.
	 */
	public void getChars(String phrase){
		chararray = new char[phrase.length()];
		for(int j = 0;j<phrase.length();j++){
			chararray[j] = phrase.charAt(j);
		}

	
		// add(i, ...) acts as an append because the list holds exactly i items when each character
		// is reached.
		stringInt = new ArrayList<Integer>();
		for(int i = 0;i<chararray.length;i++){
			if(chararray[i]==comparearray[0]){
				stringInt.add(i, 0);
			}
			else if(chararray[i]==comparearray[1]){
				stringInt.add(i, 1);

			}
			else if(chararray[i]==comparearray[2]){
				stringInt.add(i, 2);

			}
			else if(chararray[i]==comparearray[3]){
				stringInt.add(i, 3);
			}
			else if(chararray[i]==comparearray[4]){
				stringInt.add(i, 4);

			}
			else if(chararray[i]==comparearray[5]){
				stringInt.add(i, 5);

			}
			else if(chararray[i]==comparearray[6]){
				stringInt.add(i, 6);

			}
			else if(chararray[i]==comparearray[7]){
				stringInt.add(i, 7);
			}
			else if(chararray[i]==comparearray[8]){
				stringInt.add(i, 8);

			}
			else if(chararray[i]==comparearray[9]){
				stringInt.add(i, 9);

			}
			else if(chararray[i]==comparearray[10]){
				stringInt.add(i, 10);

			}
			else if(chararray[i]==comparearray[11]){
				stringInt.add(i, 11);
			}
			else if(chararray[i]==comparearray[12]){
				stringInt.add(i, 12);

			}
			else if(chararray[i]==comparearray[13]){
				stringInt.add(i, 13);

			}
			else if(chararray[i]==comparearray[14]){
				stringInt.add(i, 14);

			}
			else if(chararray[i]==comparearray[15]){
				stringInt.add(i, 15);
			}
			else if(chararray[i]==comparearray[16]){
				stringInt.add(i, 16);

			}
			else if(chararray[i]==comparearray[17]){
				stringInt.add(i, 17);

			}
			else if(chararray[i]==comparearray[18]){
				stringInt.add(i, 18);

			}
			else if(chararray[i]==comparearray[19]){
				stringInt.add(i, 19);
			}
			else if(chararray[i]==comparearray[20]){
				stringInt.add(i, 20);

			}
			else if(chararray[i]==comparearray[21]){
				stringInt.add(i, 21);

			}
			else if(chararray[i]==comparearray[22]){
				stringInt.add(i, 22);

			}
			else if(chararray[i]==comparearray[23]){
				stringInt.add(i, 23);
			}
			else if(chararray[i]==comparearray[24]){
				stringInt.add(i, 24);

			}
			else if(chararray[i]==comparearray[25]){
				stringInt.add(i, 25);

			}
			else if(chararray[i]==comparearray[26]){
				stringInt.add(i, 26);

			}
			else if(chararray[i]==comparearray[27]){
				stringInt.add(i, 27);
			}
			else if(chararray[i]==comparearray[28]){
				stringInt.add(i, 28);

			}
			else if(chararray[i]==comparearray[29]){
				stringInt.add(i, 29);

			}
			else if(chararray[i]==comparearray[30]){
				stringInt.add(i, 30);

			}
			else if(chararray[i]==comparearray[31]){
				stringInt.add(i, 31);
			}
			else if(chararray[i]==comparearray[32]){
				stringInt.add(i, 32);

			}
			else if(chararray[i]==comparearray[33]){
				stringInt.add(i, 33);

			}
			else if(chararray[i]==comparearray[34]){
				stringInt.add(i, 34);

			}
			else if(chararray[i]==comparearray[35]){
				stringInt.add(i, 35);
			}
			else if(chararray[i]==comparearray[36]){
				stringInt.add(i, 36);

			}
			else if(chararray[i]==comparearray[37]){
				stringInt.add(i, 37);

			}
			else if(chararray[i]==comparearray[38]){
				stringInt.add(i, 38);

			}
			else if(chararray[i]==comparearray[39]){
				stringInt.add(i, 39);
			}
			else if(chararray[i]==comparearray[40]){
				stringInt.add(i, 40);

			}
			else if(chararray[i]==comparearray[41]){
				stringInt.add(i, 41);

			}
			else if(chararray[i]==comparearray[42]){
				stringInt.add(i, 42);

			}
			else if(chararray[i]==comparearray[43]){
				stringInt.add(i, 43);
			}
			else if(chararray[i]==comparearray[44]){
				stringInt.add(i, 44);

			}
			else if(chararray[i]==comparearray[45]){
				stringInt.add(i, 45);

			}
			else if(chararray[i]==comparearray[46]){
				stringInt.add(i, 46);

			}
			else if(chararray[i]==comparearray[47]){
				stringInt.add(i, 47);
			}
			else if(chararray[i]==comparearray[48]){
				stringInt.add(i, 48);

			}
			else if(chararray[i]==comparearray[49]){
				stringInt.add(i, 49);

			}
			else if(chararray[i]==comparearray[50]){
				stringInt.add(i, 50);

			}
			else if(chararray[i]==comparearray[51]){
				stringInt.add(i, 51);
			}
			else if(chararray[i]==comparearray[52]){
				stringInt.add(i, 52);

			}
			else if(chararray[i]==comparearray[53]){
				stringInt.add(i, 53);

			}
			else if(chararray[i]==comparearray[54]){
				stringInt.add(i, 54);

			}
			else if(chararray[i]==comparearray[55]){
				stringInt.add(i, 55);
			}
			else if(chararray[i]==comparearray[56]){
				stringInt.add(i, 56);

			}
			else if(chararray[i]==comparearray[57]){
				stringInt.add(i, 57);

			}
			else if(chararray[i]==comparearray[58]){
				stringInt.add(i, 58);

			}
			else if(chararray[i]==comparearray[59]){
				stringInt.add(i, 59);
			}
			else if(chararray[i]==comparearray[60]){
				stringInt.add(i, 60);

			}
			else if(chararray[i]==comparearray[61]){
				stringInt.add(i, 61);

			}
			else if(chararray[i]==comparearray[62]){
				stringInt.add(i, 62);

			}
			else {
				// Index 63 is the space entry, so a space and any character missing from the
				// alphabet both render as the space cell.
				stringInt.add(i, 63);

			}
			
			
			
		}
	}
	/**
	 * Counts digits by repeated division, then peels them off with mod 10, so curnum 305 gives
	 * numofdigits 3 and digits [5, 0, 3]. Zero is special-cased to a single 0 because the counting
	 * loop finds no digits, though numofdigits stays 0; a negative curnum yields an empty list.
	 */
	public void getDigits(){
		numofdigits = 0;
		int n = curnum;
		while(n>0){
			n = n/10;
			numofdigits = numofdigits + 1;
		}
		int j = curnum;

		if(curnum==0){
			digits = new ArrayList<Integer>();
			digits.add(0, 0);
		}
		else{
			digits = new ArrayList<Integer>();
			for(int i=0;i<numofdigits;i++){
				int digit = j%10;
				digits.add(i, digit);
				j = j/10;
			}
		}
	}

	/**
	 * Sets the offsets for a digit 0-9; they match setStringTexture(t + 26), for example 0 gives
	 * (0.25, -0.375), which is cell 26. Any other value leaves the previous offsets in place.
	 */
	public void setTexture(int t){
		switch(t)
		{
			case 0:textshiftx = 0.25f;
					textshifty = -0.375f;
					break;
			case 1: textshiftx = 0.375f;
					textshifty = -0.375f;
					break;
			case 2: textshiftx = 0.5f;
					textshifty = -0.375f;
					break;
			case 3: textshiftx = 0.625f;
					textshifty = -0.375f;
					break;
			case 4: textshiftx = 0.75f;
					textshifty = -0.375f;
					break;
			case 5: textshiftx = 0.875f;
					textshifty = -0.375f;
					break;
			case 6: textshiftx = 0.0f;
					textshifty = -0.5f;
					break;
			case 7: textshiftx = 0.125f;
					textshifty = -0.5f;
					break;
			case 8: textshiftx = 0.25f;
					textshifty = -0.5f;
					break;
			case 9: textshiftx = 0.375f;
					textshifty = -0.5f;
					break;
		}
	}
	
	/**
	 * Converts glyph index t into atlas offsets in steps of 0.125: x is (t mod 8) times 0.125 and
	 * y is -(t / 8) times 0.125, so 19 ('T') gives (0.375, -0.25). Values outside 0-63 leave the
	 * previous offsets unchanged.
	 */
	public static void setStringTexture(int t){
		switch(t)
		{
			case 0:textshiftx = 0.0f;
					textshifty = 0.0f;
					break;
			case 1: textshiftx = 0.125f;
					textshifty = 0.0f;
					break;
			case 2: textshiftx = 0.25f;
					textshifty = 0.0f;
					break;
			case 3: textshiftx = 0.375f;
					textshifty = 0.0f;
					break;
			case 4: textshiftx = 0.5f;
					textshifty = -0.0f;
					break;
			case 5: textshiftx = 0.625f;
					textshifty = 0.0f;
					break;
			case 6: textshiftx = 0.75f;
					textshifty = 0.0f;
					break;
			case 7: textshiftx = 0.875f;
					textshifty = 0.0f;
					break;
			case 8: textshiftx = 0.0f;
					textshifty = -0.125f;
					break;
			case 9: textshiftx = 0.125f;
					textshifty = -0.125f;
					break;
			case 10: textshiftx = 0.25f;
					textshifty = -0.125f;
					break;
			case 11: textshiftx = 0.375f;
					textshifty = -0.125f;
					break;
			case 12: textshiftx = 0.5f;
					textshifty = -0.125f;
					break;
			case 13: textshiftx = 0.625f;
					textshifty = -0.125f;
					break;
			case 14: textshiftx = 0.75f;
					textshifty = -0.125f;
					break;
			case 15: textshiftx = 0.875f;
					textshifty = -0.125f;
					break;
			case 16: textshiftx = 0.0f;
					textshifty = -0.25f;
					break;
			case 17: textshiftx = 0.125f;
					textshifty = -0.25f;
					break;
			case 18: textshiftx = 0.25f;
					textshifty = -0.25f;
					break;
			case 19: textshiftx = 0.375f;
					textshifty = -0.25f;
					break;
			case 20: textshiftx = 0.5f;
					textshifty = -0.25f;
					break;
			case 21: textshiftx = 0.625f;
					textshifty = -0.25f;
					break;
			case 22: textshiftx = 0.75f;
					textshifty = -0.25f;
					break;
			case 23: textshiftx = 0.875f;
					textshifty = -0.25f;
					break;
			case 24: textshiftx = 0.0f;
					textshifty = -0.375f;
					break;
			case 25: textshiftx = 0.125f;
					textshifty = -0.375f;
					break;
			case 26: textshiftx = 0.25f;
					textshifty = -0.375f;
					break;
			case 27: textshiftx = 0.375f;
					textshifty = -0.375f;
					break;
			case 28: textshiftx = 0.5f;
					textshifty = -0.375f;
					break;
			case 29: textshiftx = 0.625f;
					textshifty = -0.375f;
					break;
			case 30: textshiftx = 0.75f;
					textshifty = -0.375f;
					break;
			case 31: textshiftx = 0.875f;
					textshifty = -0.375f;
					break;
			case 32: textshiftx = 0.0f;
					textshifty = -0.5f;
					break;
			case 33: textshiftx = 0.125f;
					textshifty = -0.5f;
					break;
			case 34: textshiftx = 0.25f;
					textshifty = -0.5f;
					break;
			case 35: textshiftx = 0.375f;
					textshifty = -0.5f;
					break;
			case 36: textshiftx = 0.5f;
					textshifty = -0.5f;
					break;
			case 37: textshiftx = 0.625f;
					textshifty = -0.5f;
					break;
			case 38: textshiftx = 0.75f;
					textshifty = -0.5f;
					break;
			case 39: textshiftx = 0.875f;
					textshifty = -0.5f;
					break;
			case 40: textshiftx = 0.0f;
					textshifty = -0.625f;
					break;
			case 41: textshiftx = 0.125f;
					textshifty = -0.625f;
					break;
			case 42: textshiftx = 0.25f;
					textshifty = -0.625f;
					break;
			case 43: textshiftx = 0.375f;
					textshifty = -0.625f;
					break;
			case 44: textshiftx = 0.5f;
					textshifty = -0.625f;
					break;
			case 45: textshiftx = 0.625f;
					textshifty = -0.625f;
					break;
			case 46: textshiftx = 0.75f;
					textshifty = -0.625f;
					break;
			case 47: textshiftx = 0.875f;
					textshifty = -0.625f;
					break;
			case 48: textshiftx = 0.0f;
					textshifty = -0.75f;
					break;
			case 49: textshiftx = 0.125f;
					textshifty = -0.75f;
					break;
			case 50: textshiftx = 0.25f;
					textshifty = -0.75f;
					break;
			case 51: textshiftx = 0.375f;
					textshifty = -0.75f;
					break;
			case 52: textshiftx = 0.5f;
					textshifty = -0.75f;
					break;
			case 53: textshiftx = 0.625f;
					textshifty = -0.75f;
					break;
			case 54: textshiftx = 0.75f;
					textshifty = -0.75f;
					break;
			case 55: textshiftx = 0.875f;
					textshifty = -0.75f;
					break;
			case 56: textshiftx = 0.0f;
					textshifty = -0.875f;
					break;
			case 57: textshiftx = 0.125f;
					textshifty = -0.875f;
					break;
			case 58: textshiftx = 0.25f;
					textshifty = -0.875f;
					break;
			case 59: textshiftx = 0.375f;
					textshifty = -0.875f;
					break;
			case 60: textshiftx = 0.5f;
					textshifty = -0.875f;
					break;
			case 61: textshiftx = 0.625f;
					textshifty = -0.875f;
					break;
			case 62: textshiftx = 0.75f;
					textshifty = -0.875f;
					break;
			case 63: textshiftx = 0.875f;
					textshifty = -0.875f;
					break;
		}
	}
	
	/**
	 * Must follow construction, since it uploads the buffers loadObj filled; a null gl is ignored.
	 * Each buffer name goes into a static field that draw binds and freeHardwareBuffers deletes.
	 */
	public void Init(GL10 gl){
		if(gl != null){
			gl11 = (GL11)gl;
			InitTex(gl11);
			int[] buffer = new int[1];
			gl11.glGenBuffers(1, buffer, 0);
			mVertBufferIndex = buffer[0];
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
			// Sizes are in bytes, four per float, so n corners take 12n bytes for positions.
			gl11.glBufferData(GL11.GL_ARRAY_BUFFER,
					4 * mVertexBuffer.capacity(),
					mVertexBuffer,
					GL11.GL_STATIC_DRAW);
			gl11.glGenBuffers(1, buffer, 0);
			mNormBufferIndex = buffer[0];
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mNormBufferIndex);
			gl11.glBufferData(GL11.GL_ARRAY_BUFFER,
					4 * mNormBuffer.capacity(),
					mNormBuffer,
					GL11.GL_STATIC_DRAW);
			gl11.glGenBuffers(1, buffer, 0);
			mTexBufferIndex = buffer[0];
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTexBufferIndex);
			gl11.glBufferData(GL11.GL_ARRAY_BUFFER,
					4 * mTexBuffer.capacity(),
					mTexBuffer,
					GL11.GL_STATIC_DRAW);
			// Unbinding means later drawing elsewhere that passes client-side arrays is not read
			// as offsets into this buffer; draw rebinds the names it needs.
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
	
			gl11.glGenBuffers(1, buffer, 0);
			mIndexBufferIndex = buffer[0];
			gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, mIndexBufferIndex);
			// Two bytes per index because each char is 16 bits and draw reads them as
			// GL_UNSIGNED_SHORT, which caps the mesh at 65536 corners.
			gl11.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER,
					2 * mIndexBuffer.capacity(),
					mIndexBuffer,
					GL11.GL_STATIC_DRAW);
			gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		}
	}
	
	/**
	 * Reads a subset of the OBJ format: v and vn lines give three floats, vt lines two, and f
	 * lines their first three v/t/n corners, with 1-based indices turned 0-based. Each corner then
	 * gets its own copy of position, texture and normal data, so the output is unindexed triangles
	 * drawn in order.
	 */
	private void loadObj() {
		try {
			
			AssetManager am = mContext.getAssets();
			
		 ArrayList<Float> vlist = new ArrayList<Float>();          
         ArrayList<Float> tlist= new ArrayList<Float>();
         ArrayList<Float> nlist= new ArrayList<Float>();
         ArrayList<FacePoint> fplist = new ArrayList<FacePoint>();
         
         float v;
         
         long vertexIndex;
         int texIndex,normIndex;
         
         BufferedReader inb = new BufferedReader(new InputStreamReader(am.open("BitmapFont.obj")), 1024);
         String str;
         while((str=inb.readLine())!=null){          
                 // Tokens are expected to be separated by a single space, since the split is on
                 // exactly one space character.
                 final String[] tmp = str.split(" ");
                 if(tmp[0].equalsIgnoreCase("v")){
                         for (int i = 1;i<4; i++){
                                 v =  Float.parseFloat(tmp[i]);
                                         vlist.add(v);
                         }
                 }
                 if(tmp[0].equalsIgnoreCase("vn")){
                         for(int i = 1;i<4; i++){
                            v =  Float.parseFloat(tmp[i]);
                            nlist.add(v);
                         }
                 }
                 if(tmp[0].equalsIgnoreCase("vt")){
                         for (int i = 1;i<3; i++){
                            v =  Float.parseFloat(tmp[i]);
                                         tlist.add(v);
                         }
                 }
                 // Only corners of the v/t/n form are read; a corner written without texture or
                 // normal indices has no ftmp[1] or ftmp[2].
                 if(tmp[0].equalsIgnoreCase("f")){                 		
                         for(int i = 1;i<4; i++){
                                 final String[] ftmp = tmp[i].split("/");      
                                 vertexIndex = Integer.parseInt(ftmp[0])-1;
                                 texIndex = Integer.parseInt(ftmp[1])-1;
                                 normIndex = Integer.parseInt(ftmp[2])-1;                              
                                 fplist.add(new FacePoint(vertexIndex,texIndex,normIndex));
                         }
                         NBFACES++;
                 }
		 }
		 inb.close();
			// Each corner writes three position floats, two texture floats and three normal
			// floats, so byte sizes are corners times 4 times that count; native byte order lets
			// GL read the floats directly.
			final ByteBuffer vbb = ByteBuffer.allocateDirect(fplist.size() * 4 *3);
		    vbb.order(ByteOrder.nativeOrder());
		    mVertexBuffer = vbb.asFloatBuffer();
		    final ByteBuffer vtbb = ByteBuffer.allocateDirect(fplist.size() * 4 *2);
		    vtbb.order(ByteOrder.nativeOrder());
		    mTexBuffer = vtbb.asFloatBuffer();
		    final ByteBuffer nbb = ByteBuffer.allocateDirect(fplist.size() * 4 *3);
		    nbb.order(ByteOrder.nativeOrder());
		    mNormBuffer = nbb.asFloatBuffer();
           
            // Corner j copies the triple starting at Vi*3, so vertex index 4 reads entries 12, 13
            // and 14 of vlist.
            for(int j=0;j<fplist.size();j++){
            	mVertexBuffer.put(vlist.get((int)(fplist.get(j).Vi*3  )));
            	mVertexBuffer.put(vlist.get((int)(fplist.get(j).Vi*3+1)));
            	mVertexBuffer.put(vlist.get((int)(fplist.get(j).Vi*3+2)));
            	mTexBuffer.put(tlist.get(fplist.get(j).Ti*2));
            	mTexBuffer.put(tlist.get(fplist.get(j).Ti*2+1));
            	mNormBuffer.put(nlist.get(fplist.get(j).Ni*3));
            	mNormBuffer.put(nlist.get(fplist.get(j).Ni*3+1));
            	mNormBuffer.put(nlist.get(fplist.get(j).Ni*3+2));
            }
            mIndexBuffer = CharBuffer.allocate(fplist.size());
            for(int j=0;j<fplist.size();j++){
            	mIndexBuffer.put((char) j);
            }

            // Rewinding is needed because the puts left each position at the end, and glBufferData
            // reads from the current position.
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
	 * Does nothing until textures exists, and needs getChars to have filled stringInt first. For
	 * each glyph it translates the texture matrix by the cell offset, draws the whole mesh in
	 * yellow, undoes the translation and moves the modelview right by 0.75, so after "AB" the
	 * caller's modelview is left 1.5 units further along x.
	 */
	public void draw(GL10 gl){
		if(gl!=null && textures!=null){
			for(int i = 0;i<stringInt.size();i++){			
				setStringTexture(stringInt.get(i));

				// Push and pop act on the matrix mode current at this point, which is why the
				// texture translation is undone by hand further down.
				gl.glPushMatrix();
						gl.glMatrixMode(GL10.GL_TEXTURE);
						gl.glTranslatef(textshiftx, textshifty, 0.0f);
						gl.glMatrixMode(GL10.GL_MODELVIEW);
						gl.glEnable(GL10.GL_CULL_FACE);
						gl.glEnable(GL10.GL_TEXTURE_2D);
				
				    	gl.glEnable(GL10.GL_BLEND);
				    	// This blend adds src*src to dst*(1-src) per channel, so dark parts of the
				    	// glyph leave the background visible.
				    	gl.glBlendFunc(GL10.GL_SRC_COLOR, GL10.GL_ONE_MINUS_SRC_COLOR);
				    	mColor = Color.YELLOW;
			    	  	gl.glEnable(GL11.GL_COLOR_MATERIAL);
				    	// Color channels 0-255 are scaled to 0-1; yellow gives (1, 1, 0, 1).
				    	gl.glColor4f((float)Color.red(mColor)/255, (float)Color.green(mColor)/255, (float)Color.blue(mColor)/255, (float)Color.alpha(mColor)/255);
					    textures.setTexture(mTex);
				
					    gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTexBufferIndex);
					    gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
					    gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
					    gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);
					    gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mNormBufferIndex);
					    gl11.glNormalPointer(GL10.GL_FLOAT, 0, 0);
					    gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, mIndexBufferIndex);
					    // The count is the number of corners, matching the sequential index list.
					    gl11.glDrawElements(GL10.GL_TRIANGLES, mIndexBuffer.capacity(), GL11.GL_UNSIGNED_SHORT, 0);
						      
					    gl.glDisable(GL10.GL_CULL_FACE);
						gl.glDisable(GL10.GL_BLEND);

						// Resets to white and turns off color material so later drawing is not
						// tinted.
						gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
						gl.glDisable(GL11.GL_COLOR_MATERIAL);
					    gl.glMatrixMode(GL10.GL_TEXTURE);
						// Subtracting the same offsets restores the texture matrix, as long as
						// nothing in between changed textshiftx or textshifty.
						gl.glTranslatef(-textshiftx, -textshifty, 0.0f);
						gl.glMatrixMode(GL10.GL_MODELVIEW);
				gl.glPopMatrix();
				// Applied after the pop, so the shift accumulates across glyphs and remains in the
				// caller's modelview.
				gl.glTranslatef(-fontspace, 0, 0);
			}
			
		}	
	}
	
	
	/**
	 * One face corner as zero-based indices into the position, texture and normal lists; Vi is a
	 * long and is cast to int when read.
	 */
	private class FacePoint {
    	
        public long Vi;
        public int Ti;
        public int Ni;

        public FacePoint(long vertexIndex, int texIndex, int normIndex){
                Vi = vertexIndex;
                Ti = texIndex;
                Ni= normIndex;
        }
    }

	/**
	 * Needs Init to have run, since it calls through gl11; it deletes the four buffer names and
	 * zeroes the fields but leaves the atlas texture loaded.
	 */
	public void freeHardwareBuffers() {
		final int[] buffer = new int[1];
		{
			buffer[0] = mVertBufferIndex;
			gl11.glDeleteBuffers(1, buffer, 0);
		}
		{
			buffer[0] = mTexBufferIndex;
			gl11.glDeleteBuffers(1, buffer, 0);
		}
		{
			buffer[0] = mNormBufferIndex;
			gl11.glDeleteBuffers(1, buffer, 0);
		}
		{
			buffer[0] = mIndexBufferIndex;
			gl11.glDeleteBuffers(1, buffer, 0);
		}
		mVertBufferIndex = 0;
		mIndexBufferIndex = 0;
		mTexBufferIndex = 0;
		mNormBufferIndex = 0;
		Log.d("FGF","Number hardware buffer freed");
	}
	
}
