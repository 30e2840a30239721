package com.sd.fgfrenzy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start example: plays the touch script named by -Dscript on the game under Robolectric, with
 * Host doing the phone's part, and prints what the screen shows after each line. Lines:
 * "tap X Y" (pixels), "fling X1 Y1 X2 Y2 MS", "frames N", "leave" (the app) and "return" (to
 * it); "#" starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void play() throws Exception {
		Host host = new Host(GLStandIn.create(new GLStandIn()));
		host.frames(1);
		System.out.println("start | " + host.describe());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			String[] w = line.trim().split("\\s+");
			try {
				if (w[0].isEmpty() || w[0].startsWith("#"))
					continue;
				else if (w[0].equals("tap") && w.length == 3)
					host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				else if (w[0].equals("fling") && w.length == 6)
					host.fling(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
							Float.parseFloat(w[4]), Integer.parseInt(w[5]));
				else if (w[0].equals("frames") && w.length == 2)
					host.frames(Integer.parseInt(w[1]));
				else if (w[0].equals("leave") && w.length == 1)
					host.leave();
				else if (w[0].equals("return") && w.length == 1)
					host.comeBack();
				else
					throw new IllegalArgumentException();
			}
			catch (IllegalArgumentException e) {
				System.out.println("cannot read, skipped: " + line);
				continue;
			}
			// Frames drawn between touches, long enough for the press debounce to clear; none while
			// the app is left.
			if (!w[0].equals("frames") && !w[0].equals("leave"))
				host.frames(10);
			System.out.println(line.trim() + " | " + host.describe());
		}
	}
}
