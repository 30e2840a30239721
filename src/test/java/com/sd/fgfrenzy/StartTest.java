package com.sd.fgfrenzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import com.sd.fgfever.R;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

public class StartTest extends GameTest {
	@Test
	public void launchShowsTheTitleMenuOnAGLSurfaceView() {
		assertTrue(((android.view.ViewGroup) host.activity.findViewById(android.R.id.content))
				.getChildAt(0) instanceof GLSurfaceView);
		assertEquals("main menu", Host.screen());
		assertFalse(FGFRenderer.inprogress);
	}

	@Test
	public void leavingInMidGameFreesTheModelsAndResetsTheScoreAndComingBackUploadsThemAgain() throws Exception {
		startArcade();
		kick(0f, -4000f);
		host.tap(px(-0.2f), py(-0.175f)); // pause
		int made = recorder.buffers.size();
		host.leave();
		assertEquals(0, FGFRenderer.score);
		// Four buffers for each of the 19 models and for the one set that every BitmapFont shares
		assertEquals(made - 20 * 4, recorder.buffers.size());
		assertTrue(FGFRenderer.mainmenu);

		// The time away is not played: a game with two seconds left goes on after more away.
		FGFRenderer.GameMode.totalseconds = 2;
		Thread.sleep(2100);
		Set<Integer> left = new HashSet<Integer>(recorder.buffers);
		host.comeBack();
		assertFalse(FGFRenderer.mainmenu);
		assertTrue(FGFRenderer.inprogress);
		recorder.buffers.removeAll(left);
		assertEquals(20 * 4, recorder.buffers.size());
		host.frames(1);
		assertFalse(FGFRenderer.gameover);
	}

	@Test
	public void everyDrawableIsAPowerOfTwoTexture() throws Exception {
		for (Field f : R.drawable.class.getFields()) {
			Bitmap b = BitmapFactory.decodeResource(host.activity.getResources(), f.getInt(null));
			assertEquals(f.getName(), 0, b.getWidth() & (b.getWidth() - 1));
			assertEquals(f.getName(), 0, b.getHeight() & (b.getHeight() - 1));
		}
	}

	@Test
	public void setTextureBindsTheTextureOfThatDrawable() {
		GLTextures textures = new GLTextures(host.gl, host.activity);
		textures.add(R.drawable.sky);
		textures.add(R.drawable.colors);
		recorder.binds.clear();
		textures.loadTextures(); // binds each new texture to upload it
		textures.setTexture(R.drawable.colors);
		textures.setTexture(R.drawable.sky);
		assertEquals(List.of(recorder.binds.get(0), recorder.binds.get(1), recorder.binds.get(1),
				recorder.binds.get(0)), recorder.binds);
	}

	/** How wide the lit pixels of an atlas row run within the 32 pixel cell from x, 0 for none. */
	private static int litWidth(BufferedImage atlas, int x, int row) {
		int first = -1, last = -1;
		for (int i = x; i < x + 32; i++) {
			if ((atlas.getRGB(i, row) & 0xff) > 128) {
				last = i;
				if (first < 0)
					first = i;
			}
		}
		return first < 0 ? 0 : last - first + 1;
	}

	@Test
	public void fontShowsEachCharacterFromItsAtlasCellUpright() throws Exception {
		// The t of the glyph quad's top and bottom corners, as BitmapFont.obj gives them
		List<float[]> v = new ArrayList<float[]>(), vt = new ArrayList<float[]>();
		float tTop = 0, tBottom = 0, yTop = -1, yBottom = 1;
		for (String line : Files.readAllLines(Paths.get("src/main/assets/BitmapFont.obj"))) {
			String[] w = line.split(" ");
			if (w[0].equals("v") || w[0].equals("vt"))
				(w[0].equals("v") ? v : vt).add(new float[] {Float.parseFloat(w[1]), Float.parseFloat(w[2])});
			for (int i = 1; w[0].equals("f") && i < 4; i++) {
				String[] c = w[i].split("/");
				float y = v.get(Integer.parseInt(c[0]) - 1)[1], t = vt.get(Integer.parseInt(c[1]) - 1)[1];
				if (y > yTop) { yTop = y; tTop = t; }
				if (y < yBottom) { yBottom = y; tBottom = t; }
			}
		}
		BitmapFont font = new BitmapFont(host.activity);
		font.Init(host.gl);
		font.getChars("V ");
		recorder.shifts.clear();
		font.draw(host.gl);
		BufferedImage atlas = ImageIO.read(new File("src/main/res/drawable-nodpi/raidersfont.png"));
		String[] v1 = recorder.shifts.get(0).split(","), space = recorder.shifts.get(2).split(",");

		// V is wide at its top and narrow at its foot.
		int x = (int) (Float.parseFloat(v1[0]) * 256);
		float shiftY = Float.parseFloat(v1[1]);
		int top = (int) ((tTop + shiftY) * 256), bottom = (int) ((tBottom + shiftY) * 256);
		assertTrue(litWidth(atlas, x, top + (bottom - top) / 4) > litWidth(atlas, x, top + (bottom - top) * 3 / 4) + 8);
		// The space's cell is dark.
		x = (int) (Float.parseFloat(space[0]) * 256);
		for (int row = 0; row < 32; row++)
			assertEquals(0, litWidth(atlas, x, (int) ((tTop + Float.parseFloat(space[1])) * 256) + row));
	}
}
