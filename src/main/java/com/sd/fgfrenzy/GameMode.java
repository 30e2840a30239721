package com.sd.fgfrenzy;

/**
 * The rules of one game: players, wind, how it ends, and the kick spots it goes through.
 */
public class GameMode {
	public boolean arcade;
	public boolean oneplayers;
	// Wind multiplier: the wind is uniform in +-5 * gmode.
	public int gmode;
	// 0 plays to time, 1 to a number of kicks, 2 to a number of points.
	public int playto;
	public int totalminutes;
	public int totalseconds;
	public int totalkicks;
	public int totalpoints;
	// A one-shot request to start the clock, consumed by FGFRenderer.onDrawFrame.
	public boolean clockstart;

	/**
	 * Kick spots in world units. The goal plane is at z 60, so a spot at z is a 60 - z yard kick.
	 */
	public float[] xpositions = {0f, -4f, 4f, 0f, -8f, 8f, 0f, -6f, 6f, 0f};
	public float[] zpositions = {40f, 38f, 38f, 35f, 32f, 32f, 28f, 25f, 25f, 20f};

	public GameMode(boolean arcade, boolean oneplayers, int gmode, int playto, int totalminutes,
			int totalkicks, int totalpoints) {
		this.arcade = arcade;
		this.oneplayers = oneplayers;
		this.gmode = gmode;
		this.playto = playto;
		this.totalminutes = totalminutes;
		this.totalseconds = totalminutes * 60;
		this.totalkicks = totalkicks;
		this.totalpoints = totalpoints;
	}
}
