package com.sd.fgfrenzy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Starts the game on a full-screen GLSurfaceView and turns touches into FGFRenderer's input: taps
 * on the menu items and the pause button, and flings that kick. Keeps the ten best scores.
 */
public class FieldGoalFeverActivity extends Activity {
	// The pause button's opacity: visible but see-through.
	public static float ButtonAlpha = 0.5f;
	public static int highscore1, highscore2, highscore3, highscore4, highscore5, highscore6,
			highscore7, highscore8, highscore9, highscore10;

	private static SharedPreferences prefs;

	// Half the height of the HUD plane at z -1 under the 45 degree perspective: tan(22.5).
	private static final float HUDHALF = 0.4142f;
	// HUD y of the menu rows, top to bottom: CONTINUE, then the rows 0.15 apart.
	private static final float[] ROWS = {0.28f, 0.15f, 0f, -0.15f, -0.3f};
	// Minutes, kicks or points offered for each game length, by playto.
	private static final int[][] LENGTHS = {{2, 3, 5}, {10, 20, 30}, {5000, 10000, 20000}};

	FGFRenderer mRenderer;
	private GLSurfaceView mGLView;
	private GestureDetector mGestures;

	// The custom game chosen so far
	private boolean oneplayers;
	private int gmode;
	private int playto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getPreferences(MODE_PRIVATE);
		int[] scores = new int[10];
		for (int i = 0; i < scores.length; i++)
			scores[i] = prefs.getInt("highscore" + (i + 1), 0);
		setScores(scores);

		mRenderer = new FGFRenderer(this);
		mGLView = new GLSurfaceView(this) {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Queued first, so it runs on the GL thread while the context is still current.
				queueEvent(new Runnable() {
					public void run() {
						mRenderer.SurfaceDestroyed();
					}
				});
				super.surfaceDestroyed(holder);
			}
		};
		mGLView.setRenderer(mRenderer);
		setContentView(mGLView);

		mGestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				tap(e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				fling(velocityX, velocityY);
				return true;
			}
		});
		FGFRenderer.mainmenu = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FGFRenderer.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestures.onTouchEvent(event);
	}

	private static boolean screenOpen() {
		return FGFRenderer.mainmenu || FGFRenderer.arcadescreen || FGFRenderer.playerscreen
				|| FGFRenderer.diffscreen || FGFRenderer.playtoscreen || FGFRenderer.totimescreen
				|| FGFRenderer.tokickscreen || FGFRenderer.topointsscreen || FGFRenderer.startscreen
				|| FGFRenderer.optionmenu || FGFRenderer.highscorescreen || FGFRenderer.exitcheckmenu
				|| FGFRenderer.gameover;
	}

	/**
	 * With no screen open and no kick in flight, the fling's velocity in pixels per second kicks.
	 */
	private void fling(float velocityX, float velocityY) {
		if (screenOpen() || FGFRenderer.kickstart)
			return;
		FGFRenderer.kvelocityX = velocityX;
		FGFRenderer.kvelocityY = velocityY;
		FGFRenderer.kickstart = true;
	}

	/**
	 * Acts on the item drawn under the tap on the screen that is open. A tap is taken once per
	 * press: none while FGFRenderer.anypressed is set, and a taken tap sets it.
	 */
	private void tap(float px, float py) {
		if (FGFRenderer.anypressed)
			return;
		// Pixels to the HUD plane, y from +HUDHALF at the top of the screen to -HUDHALF.
		float y = (1f - 2f * py / FGFRenderer.vH) * HUDHALF;
		float x = (2f * px / FGFRenderer.vW - 1f) * HUDHALF * FGFRenderer.vW / FGFRenderer.vH;
		// The row under the tap, -1 for none: the items stand on the card, 0.3 to each side.
		int item = -1;
		for (int i = 0; i < ROWS.length; i++) {
			if (Math.abs(x) < 0.3f && Math.abs(y - ROWS[i]) < 0.06f)
				item = i;
		}

		if (!screenOpen()) {
			// The pause button, turned with the HUD for player 2 when flip2p is set.
			if (!FGFRenderer.player1turn && FGFRenderer.flip2p) {
				x = -x;
				y = -y;
			}
			if (Math.abs(x + 0.2f) > 0.05f || y < -0.2f || y > -0.15f)
				return;
			FGFRenderer.mainmenu = true;
		}
		else if (FGFRenderer.mainmenu) {
			if (item == 0 && FGFRenderer.inprogress)
				FGFRenderer.mainmenu = false;
			else if (item == 1)
				FGFRenderer.arcadescreen = true;
			else if (item == 2)
				FGFRenderer.optionmenu = true;
			else if (item == 3)
				FGFRenderer.highscorescreen = true;
			else if (item == 4)
				FGFRenderer.exitcheckmenu = true;
			else
				return;
			FGFRenderer.mainmenu = false;
		}
		else if (FGFRenderer.arcadescreen) {
			if (item == 1) {
				FGFRenderer.GameMode = new GameMode(true, true, 1, 0, 2, 0, 0);
				FGFRenderer.startscreen = true;
			}
			else if (item == 2)
				FGFRenderer.playerscreen = true;
			else if (item == 3)
				FGFRenderer.mainmenu = true;
			else
				return;
			FGFRenderer.arcadescreen = false;
		}
		else if (FGFRenderer.playerscreen) {
			if (item == 1 || item == 2) {
				oneplayers = item == 1;
				FGFRenderer.diffscreen = true;
			}
			else if (item == 3)
				FGFRenderer.arcadescreen = true;
			else
				return;
			FGFRenderer.playerscreen = false;
		}
		else if (FGFRenderer.diffscreen) {
			// EASY, NORMAL and HARD give the wind multiplier 1, 2 and 3.
			if (item >= 1 && item <= 3) {
				gmode = item;
				FGFRenderer.playtoscreen = true;
			}
			else if (item == 4)
				FGFRenderer.playerscreen = true;
			else
				return;
			FGFRenderer.diffscreen = false;
		}
		else if (FGFRenderer.playtoscreen) {
			if (item >= 1 && item <= 3) {
				playto = item - 1;
				FGFRenderer.totimescreen = playto == 0;
				FGFRenderer.tokickscreen = playto == 1;
				FGFRenderer.topointsscreen = playto == 2;
			}
			else if (item == 4)
				FGFRenderer.diffscreen = true;
			else
				return;
			FGFRenderer.playtoscreen = false;
		}
		else if (FGFRenderer.totimescreen || FGFRenderer.tokickscreen || FGFRenderer.topointsscreen) {
			if (item >= 1 && item <= 3) {
				int n = LENGTHS[playto][item - 1];
				FGFRenderer.GameMode = new GameMode(false, oneplayers, gmode, playto,
						playto == 0 ? n : 0, playto == 1 ? n : 0, playto == 2 ? n : 0);
				FGFRenderer.startscreen = true;
			}
			else if (item == 4)
				FGFRenderer.playtoscreen = true;
			else
				return;
			FGFRenderer.totimescreen = false;
			FGFRenderer.tokickscreen = false;
			FGFRenderer.topointsscreen = false;
		}
		else if (FGFRenderer.startscreen) {
			if (item != 2)
				return;
			FGFRenderer.startscreen = false;
			FGFRenderer.newgamestart = true;
			FGFRenderer.GameMode.clockstart = true;
			FGFRenderer.inprogress = true;
			FGFRenderer.player1turn = true;
		}
		else if (FGFRenderer.optionmenu) {
			if (item == 2)
				FGFRenderer.flip2p = !FGFRenderer.flip2p;
			else if (item == 3) {
				FGFRenderer.optionmenu = false;
				FGFRenderer.mainmenu = true;
			}
			else
				return;
		}
		else if (FGFRenderer.highscorescreen) {
			if (item != 4)
				return;
			FGFRenderer.highscorescreen = false;
			FGFRenderer.mainmenu = true;
		}
		else if (FGFRenderer.exitcheckmenu) {
			if (item == 1)
				finish();
			else if (item == 2)
				FGFRenderer.mainmenu = true;
			else
				return;
			FGFRenderer.exitcheckmenu = false;
		}
		else {
			// Game over
			if (item != 3)
				return;
			FGFRenderer.gameover = false;
			FGFRenderer.mainmenu = true;
		}
		FGFRenderer.anypressed = true;
	}

	private static int[] getScores() {
		return new int[] {highscore1, highscore2, highscore3, highscore4, highscore5, highscore6,
				highscore7, highscore8, highscore9, highscore10};
	}

	private static void setScores(int[] s) {
		highscore1 = s[0];
		highscore2 = s[1];
		highscore3 = s[2];
		highscore4 = s[3];
		highscore5 = s[4];
		highscore6 = s[5];
		highscore7 = s[6];
		highscore8 = s[7];
		highscore9 = s[8];
		highscore10 = s[9];
	}

	/**
	 * Puts FGFRenderer.score into its place among the ten best, moving the lower ones down, and
	 * saves the table. A score below the tenth changes nothing.
	 */
	public static void checkScores() {
		int[] scores = getScores();
		int score = FGFRenderer.score;
		for (int i = 0; i < scores.length; i++) {
			if (score > scores[i]) {
				int lower = scores[i];
				scores[i] = score;
				score = lower;
			}
		}
		setScores(scores);
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < scores.length; i++)
			editor.putInt("highscore" + (i + 1), scores[i]);
		editor.apply();
	}
}
