package com.sd.fgfrenzy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * Launches the game with Host, as the start example does, on a GL stand-in that also keeps the
 * colours, texture shifts and texture bindings it is given, and the buffers made and not deleted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	static class RecordingGL extends GLStandIn {
		final List<String> colors = new ArrayList<String>();
		final List<String> shifts = new ArrayList<String>();
		final List<Object> binds = new ArrayList<Object>();
		final Set<Integer> buffers = new HashSet<Integer>();
		private boolean textureMatrix;

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			if (method.getName().equals("glMatrixMode"))
				textureMatrix = (Integer) args[0] == GL10.GL_TEXTURE;
			if (method.getName().equals("glTranslatef") && textureMatrix)
				shifts.add(args[0] + "," + args[1]);
			if (method.getName().equals("glBindTexture"))
				binds.add(args[1]);
			if (method.getName().equals("glColor4f"))
				colors.add(args[0] + "," + args[1] + "," + args[2]);
			Object result = super.invoke(proxy, method, args);
			for (int i = 0; method.getName().endsWith("Buffers") && i < (Integer) args[0]; i++) {
				Integer id = ((int[]) args[1])[(Integer) args[2] + i];
				if (method.getName().equals("glGenBuffers"))
					buffers.add(id);
				else
					buffers.remove(id);
			}
			return result;
		}
	}

	RecordingGL recorder;
	Host host;

	@Before
	public void launch() {
		// Statics outlive a test here, as they would not outlive the app's process.
		FGFRenderer.mainmenu = FGFRenderer.arcadescreen = FGFRenderer.playerscreen = false;
		FGFRenderer.diffscreen = FGFRenderer.playtoscreen = FGFRenderer.totimescreen = false;
		FGFRenderer.tokickscreen = FGFRenderer.topointsscreen = FGFRenderer.startscreen = false;
		FGFRenderer.optionmenu = FGFRenderer.highscorescreen = FGFRenderer.exitcheckmenu = false;
		FGFRenderer.inprogress = FGFRenderer.kickstart = FGFRenderer.anypressed = FGFRenderer.flip2p = false;
		FGFRenderer.windspeed = 0;
		FieldGoalFeverActivity.highscore1 = 0;
		recorder = new RecordingGL();
		host = new Host(GLStandIn.create(recorder));
		host.frames(1);
	}

	/** The pixel of a HUD point on the 800x480 surface. */
	static float px(float x) {
		return (x / (0.4142f * 800f / 480f) + 1f) / 2f * 800f;
	}

	static float py(float y) {
		return (1f - y / 0.4142f) / 2f * 480f;
	}

	/** Taps the menu row at HUD y and draws frames until the press debounce clears. */
	void tapRow(float y) {
		host.tap(400, py(y));
		host.frames(10);
	}

	void startArcade() {
		tapRow(0.15f); // NEW GAME
		tapRow(0.15f); // ARCADE
		tapRow(0f); // START
	}

	/**
	 * Flings from the current spot so that the ball crosses the goal plane band yards from the
	 * centre of the posts (fbx - xpos, as FGFRenderer measures it), in no wind, and draws frames
	 * until the kick ends.
	 */
	void kick(float band, float velocityY) {
		FGFRenderer.windspeed = 0;
		double t = (60 - FGFRenderer.zpos) / (velocityY / 160 * Math.cos(40));
		float velocityX = (float) ((FGFRenderer.xpos + band) / t * 350 / Math.cos(10));
		float dx = velocityX / 20, dy = velocityY / 20; // in the fling's 50 ms
		host.fling(400 - dx / 2, 240 - dy / 2, 400 + dx / 2, 240 + dy / 2, 50);
		for (int i = 0; i < 400 && FGFRenderer.kickstart; i++)
			host.frames(1);
	}

	/** A private field of the renderer, static where renderer is null. */
	static Object field(FGFRenderer renderer, String name) throws Exception {
		Field f = FGFRenderer.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(renderer);
	}
}
