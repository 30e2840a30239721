package com.sd.fgfrenzy;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.opengles.GL11;

/**
 * A stand-in for the phone that hosts the game: what its GL thread and touch screen would do. It
 * launches FieldGoalFeverActivity under Robolectric, makes the renderer's surface calls on a GL
 * stand-in, delivers touches to the activity as MotionEvents, and leaves the app and comes back.
 */
public class Host {
	public final ActivityController<FieldGoalFeverActivity> controller;
	public final FieldGoalFeverActivity activity;
	public final FGFRenderer renderer;
	public final GL11 gl;

	public Host(GL11 gl) {
		this.gl = gl;
		controller = Robolectric.buildActivity(FieldGoalFeverActivity.class).setup();
		activity = controller.get();
		renderer = activity.mRenderer;
		surface();
	}

	/** The GL thread's calls for a new surface of 800x480. */
	private void surface() {
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
	}

	/**
	 * Leaving the app: the activity pauses and stops, and the window manager destroys the view's
	 * surface. On a phone that returns once the GL thread has run the events queued before it; this
	 * GL thread never had a surface, so the host waits for them.
	 */
	public void leave() throws InterruptedException {
		controller.pause().stop();
		GLSurfaceView view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
		view.surfaceDestroyed(view.getHolder());
		CountDownLatch queued = new CountDownLatch(1);
		view.queueEvent(queued::countDown);
		queued.await();
	}

	/** Coming back: the activity restarts and resumes, and the GL thread gets a new surface. */
	public void comeBack() {
		controller.restart().resume();
		surface();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			renderer.onDrawFrame(gl);
	}

	private void touch(int action, long down, long time, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, now, now, x, y);
		touch(MotionEvent.ACTION_UP, now, now + 50, x, y);
	}

	/** A swipe from (x1, y1) to (x2, y2) taking ms milliseconds, with a move every 10 ms. */
	public void fling(float x1, float y1, float x2, float y2, int ms) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, now, now, x1, y1);
		for (int t = 10; t < ms; t += 10)
			touch(MotionEvent.ACTION_MOVE, now, now + t, x1 + (x2 - x1) * t / ms, y1 + (y2 - y1) * t / ms);
		touch(MotionEvent.ACTION_UP, now, now + ms, x2, y2);
	}

	public static String screen() {
		return FGFRenderer.mainmenu ? "main menu" : FGFRenderer.arcadescreen ? "new game"
				: FGFRenderer.playerscreen ? "players" : FGFRenderer.diffscreen ? "difficulty"
				: FGFRenderer.playtoscreen ? "game length" : FGFRenderer.totimescreen ? "minutes"
				: FGFRenderer.tokickscreen ? "kicks" : FGFRenderer.topointsscreen ? "points"
				: FGFRenderer.startscreen ? "start" : FGFRenderer.optionmenu ? "options"
				: FGFRenderer.highscorescreen ? "high scores" : FGFRenderer.exitcheckmenu ? "exit"
				: FGFRenderer.gameover ? "game over" : "play";
	}

	/** What the screen shows now, in one line. */
	public String describe() {
		String s = "screen: " + screen() + (FGFRenderer.mainmenu && !FGFRenderer.inprogress ? " (title)" : "")
				+ " | in progress: " + FGFRenderer.inprogress + " | game over: " + FGFRenderer.gameover
				+ " | turn: player " + (FGFRenderer.player1turn ? 1 : 2) + " | score: " + FGFRenderer.score
				+ " | kicks: " + FGFRenderer.kicksmade + "/" + FGFRenderer.kickstotal
				+ " | spot: " + FGFRenderer.xpos + "," + FGFRenderer.zpos + " | wind: " + FGFRenderer.windspeed
				+ (FGFRenderer.flip2p ? " | flip 2p" : "") + (activity.isFinishing() ? " | exited" : "");
		if (FGFRenderer.highscorescreen)
			s += " | high scores: " + FieldGoalFeverActivity.highscore1 + " " + FieldGoalFeverActivity.highscore2
					+ " " + FieldGoalFeverActivity.highscore3 + " " + FieldGoalFeverActivity.highscore4
					+ " " + FieldGoalFeverActivity.highscore5 + " " + FieldGoalFeverActivity.highscore6
					+ " " + FieldGoalFeverActivity.highscore7 + " " + FieldGoalFeverActivity.highscore8
					+ " " + FieldGoalFeverActivity.highscore9 + " " + FieldGoalFeverActivity.highscore10;
		return s;
	}
}
