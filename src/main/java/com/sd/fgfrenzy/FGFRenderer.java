/*
 * Runs a field-goal kicking game on a GLSurfaceView. The GL thread calls onSurfaceCreated, then
 * onSurfaceChanged, which sets the projection and builds or rebuilds the drawables, then
 * onDrawFrame once per frame. Each frame works out a pause state from the public static screen
 * flags and draws the field offset by the ball's flight, then the HUD and any flagged menu
 * screens. While play is unpaused it also advances the kick in calcKick, which scores the ball
 * through isFGgood and, on landing, moves to the next kick spot and swaps turns. Scores, counters
 * and flags are static fields shared with other code, and resetNums copies the counters into the
 * digit displays every frame. The clock counts only unpaused frame time, and UpdateClock ends the
 * game by time, kicks or points according to GameMode.playto.
 */
package com.sd.fgfrenzy;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements the three GLSurfaceView.Renderer callbacks. The drawables stay null until the first
 * onSurfaceChanged, so the setter methods and SurfaceDestroyed need that call to have run first.
 */
public class FGFRenderer implements GLSurfaceView.Renderer {
	private Context mContext;
	
	/**
	 * Scene, HUD and menu drawables. Each is created once in onSurfaceChanged and initialised
	 * again against the new GL on later calls. onDrawFrame null-checks most of them before
	 * drawing.
	 */
	private Ground Ground1;
	private Sky Sky1;
	private Football Football;
	private Stadium Stadium;
	private Lines Lines;
	private Posts Posts;
	private Goal Goal1;
	private BottomHUDBG Bhudbg;
	private TopHUDBG Thudbg;
	/**
	 * Digit displays. Each shows the last number given to getDigits, so resetNums rewrites them
	 * every frame from the counters.
	 */
	private BitmapFontNum Score;
	private BitmapFontNum ScoreP2;
	private BitmapFontNum Wind;
	private BitmapFontNum KicksMade;
	private BitmapFontNum KicksTotal;
	private BitmapFontNum KicksMadeP2;
	private BitmapFontNum KicksTotalP2;
	private BitmapFontNum YLnum;
	private BitmapFontNum Seconds;
	private BitmapFontNum Minutes;
	/**
	 * Reused text displays. Menu1 to Menu5 each hold one string, so every use in onDrawFrame sets
	 * the string right before drawing. One object can show several strings in a frame; Menu2 draws
	 * both YARDS and MPH in the HUD.
	 */
	private BitmapFont Timecolon;
	private BitmapFont PlusScore;
	private BitmapFont InARow;
	private BitmapFont InARowPts;
	private BitmapFont GameOverText;
	private BitmapFont Menu1;
	private BitmapFont Menu2;
	private BitmapFont Menu3;
	private BitmapFont Menu4;
	private BitmapFont Menu5;
	private KickIsGood KickIsGood;
	private Arrow Arrow1;
	private MenuBG MenuBG;
	private MenuCard MenuCard;
	private MenuTitle MenuTitle;
	private MainMenu MainMenu;
	private Check Check;
	private Checkbox Checkbox;
	private ExitCheckMenu ExitCheckMenu;
	private Pause Pause1;
	
	/**
	 * GL handle passed to every draw call; refreshed in onSurfaceCreated and onSurfaceChanged.
	 */
	private GL10 mGl;
	private boolean surfacecreated;
	
	/**
	 * Current kick spot, loaded from GameMode.xpositions and zpositions. The goal window is tested
	 * at depth 60, so the kick length is 60 minus zpos.
	 */
	public static float xpos;
	public static float ypos;
	public static float zpos;	
	
	/**
	 * onDrawFrame uses only camy and camz. calcKick pulls camz back once the ball passes depth 45
	 * and puts it back to -7 after the kick.
	 */
	private float camx,camy,camz;
	private float upX,upY,upZ;
	/**
	 * Ball offset from the kick spot. calcKick computes it on each kick frame and zeroes it when
	 * the kick ends.
	 */
	private float fbx,fby,fbz;
	private float dirx,diry,dirz;
	/**
	 * pitch is copied into theta at the start of calcKick and reset to 40 after every kick.
	 */
	private float pitch,theta;
	/**
	 * True while a kick is in flight. calcKick runs only while it is set, and clears it when the
	 * ball lands or times out. The end-of-game checks wait for it to be false.
	 */
	public static boolean kickstart;
	/**
	 * Both follow gamepaused each frame. totalTime grows only when clockrunning is true and
	 * waspaused is false.
	 */
	private boolean clockrunning;
	public static boolean inprogress;
	private boolean waspaused;
	
	//Light Variables
	 private float lightPosition[]={500, 10000, 5000, 1};
	 /**
	  * The light arrays are copied into direct FloatBuffers in the constructor, because glLightfv
	  * reads from a Buffer. A fourth position component of 1 makes LIGHT0 a positional light at
	  * (500, 10000, 5000).
	  */
	 private FloatBuffer lightPositionBuffer;
	 private float lightDiffuse[]={1, 1, 1, 1};
	 private FloatBuffer lightDiffuseBuffer;
	 private float lightColor[]={1, 1, 1, 1};
	 private FloatBuffer lightColorBuffer;
	 private float lightAmbient[]={0.5F, 0.5F, 0.5F, 1};
	 private FloatBuffer lightAmbientBuffer;
	
	//Scene Setup Variables
	private boolean fgisgood;
	/**
	 * Set once isFGgood scores a kick. It stops the same kick from scoring again on later frames
	 * while the ball is still inside the 59.5 to 60.5 window. Cleared when the kick ends.
	 */
	private boolean hasresult;
	/**
	 * True when windspeed is negative. It picks the arrow direction, while the Wind digits show
	 * only the magnitude.
	 */
	private boolean negwind;
	/**
	 * Band of the last made kick, set in isFGgood. onDrawFrame reads these flags to place and
	 * colour the Goal highlight, and all are cleared at the end of the kick.
	 */
	private boolean goalL;
	private boolean goalR;
	private boolean goalML;
	private boolean goalMR;
	private boolean goalM;
	private boolean twoplayers;
	
	
	//Game Variables
	public static boolean anypressed;
	public static float touchx,touchy;
	public static float tilty, tiltx, tiltz,tiltdeg;
	/**
	 * calcKick divides X by 350 and Y by 160 to get the launch speed terms.
	 */
	public static float kvelocityX,kvelocityY;
	public static GameMode GameMode;
	/**
	 * Any of these except flip2p pauses the game in onDrawFrame and draws the matching screen.
	 * flip2p turns the view half a turn on player 2's turns.
	 */
	public static boolean playerscreen,playtoscreen,totimescreen,tokickscreen,topointsscreen,
	startscreen,diffscreen,optionmenu,highscorescreen,mainmenu,arcadescreen, flip2p;
	public static boolean exitcheckmenu = false;
	private int roframe = 0;
	
	/**
	 * player1turn changes only in two-player games, at the end of each kick.
	 */
	static boolean gamepaused,gameover,player1turn;
	/**
	 * Set at the end of a kick to (random - 0.5) * 10 * GameMode.gmode. With gmode 2 that lies
	 * between -10 and 10. The display shows the truncated magnitude, so -3.7 shows 3 with negwind
	 * set.
	 */
	static float windspeed = 0;
	/**
	 * Launch velocity components, rebuilt on every kick frame in calcKick.
	 */
	private double Vx,Vy,Vz;
	/**
	 * Kick time counter. It gains 1.8 per unpaused frame, so tframe/60 grows 0.03 per frame.
	 * Passing 500, after about 278 frames, ends the kick.
	 */
	private double tframe;
	
	/**
	 * Player 1 counters. ResetScores resets these together with player 2's.
	 */
	public static int score,kickstotal,kicksmade;
	private static int p2score,p2kickstotal,p2kicksmade;
	/**
	 * Kicks remaining, shown in place of the total when GameMode.playto is 1.
	 */
	private static int kicksleft,p2kicksleft;
	public static boolean newgamestart;
	/**
	 * Kick length shown by YLnum.
	 */
	private int kickYL;
	/**
	 * Streak count and streak bonus for each player. streakon marks a streak under way.
	 */
	private static int inarowpts = 0;
	private static int inarownum = 0;
	private static boolean streakon = false;
	private static int inarowptsp2 = 0;
	private static int inarownump2 = 0;
	private static boolean streakonp2 = false;
	
	/**
	 * Last minute and second values sent to the clock digits, so UpdateClock calls the setters
	 * only when a value changes.
	 */
	private static int showmins,showsecs;
	private int frame;
	/**
	 * Ball spin angle in degrees for glRotatef. It grows in calcKick and is zeroed when the kick
	 * ends.
	 */
	private int fbframe;
	private int goverframe;

    /**
     * Times at the start of the frame's work and after drawing. Their difference sets how long the
     * frame sleeps.
     */
    private long startTime;
    private long endTime;
    public float startgametime;
    public static float vW,vH;
    private long deltaTime;
    private long newstarttime;
    private long lastEndTime;
    /**
     * Unpaused play time in milliseconds, the only input to the clock in UpdateClock.
     */
    private static long totalTime;
    private long pausedTime;
    private int buttonwait;
    
    /**
     * Index into GameMode.xpositions and zpositions for the current spot.
     */
    private int poscount = 0;
    
	/**
	 * Points text for the last made kick, such as +300.
	 */
	private static String plusscore;
	/**
	 * Separator drawn between minutes and seconds. UpdateClock sets it to ":0" to pad seconds
	 * below 10.
	 */
	private String clocksecs;

	private String clockshow;

	
	/**
	 * Runs Init, then builds the light buffers. GL calls wait for the surface callbacks.
	 */
	public FGFRenderer(Context context) 
	{
        mContext = context;
        this.Init();     
        
		
		// Each float takes 4 bytes, and native order lets GL read the values as written.
		// position(0) rewinds after put so glLightfv reads from the first element.
		ByteBuffer tbb = ByteBuffer.allocateDirect(lightDiffuse.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		lightDiffuseBuffer = tbb.asFloatBuffer();
		lightDiffuseBuffer.put(lightDiffuse);
		lightDiffuseBuffer.position(0);
		
		ByteBuffer tbb2 = ByteBuffer.allocateDirect(lightPosition.length * 4);
		tbb2.order(ByteOrder.nativeOrder());
		lightPositionBuffer = tbb2.asFloatBuffer();
        lightPositionBuffer.put(lightPosition);
        lightPositionBuffer.position(0);
        
        ByteBuffer lc = ByteBuffer.allocateDirect(lightColor.length * 4);
        lc.order(ByteOrder.nativeOrder());
        lightColorBuffer = lc.asFloatBuffer();
        lightColorBuffer.put(lightColor);
        lightColorBuffer.position(0);
        
        ByteBuffer la = ByteBuffer.allocateDirect(lightAmbient.length * 4);
        la.order(ByteOrder.nativeOrder());
        lightAmbientBuffer = la.asFloatBuffer();
        lightAmbientBuffer.put(lightAmbient);
        lightAmbientBuffer.position(0);
        
  	}
	/**
	 * Each setter passes a value to one display object. Those fields are null until
	 * onSurfaceChanged has run, so none of these may be called before it.
	 */
	public void setScore(int score)
	{
		Score.getDigits(score);
	}
	public void setKT(int kt)
	{
		KicksTotal.getDigits(kt);
	}
	public void setKM(int km)
	{
		KicksMade.getDigits(km);
	}
	public void setScoreP2(int score)
	{
		ScoreP2.getDigits(score);
	}
	public void setKTP2(int kt)
	{
		KicksTotalP2.getDigits(kt);
	}
	public void setKMP2(int km)
	{
		KicksMadeP2.getDigits(km);
	}
	public void setWind(int wind)
	{
		Wind.getDigits(wind);
	}
	public void setYL(int yn)
	{
		YLnum.getDigits(yn);
	}
	public void setSeconds(int seconds)
	{
		Seconds.getDigits(seconds);
	}
	public void setTimeColon(String s)
	{
		Timecolon.getChars(s);
	}
	public void setMinutes(int minutes)
	{
		Minutes.getDigits(minutes);
	}
	public void setPlusScore(String s)
	{
		PlusScore.getChars(s);
	}
	public void setInARow(String s)
	{
		InARow.getChars(s);
	}
	public void setInARowPts(String s)
	{
		InARowPts.getChars(s);
	} 
	public void setGOText(String s)
	{
		GameOverText.getChars(s);
	}
	public void setMenu1(String s)
	{
		Menu1.getChars(s);
	}
	public void setMenu2(String s)
	{
		Menu2.getChars(s);
	}
	public void setMenu3(String s)
	{
		Menu3.getChars(s);
	}
	public void setMenu4(String s)
	{
		Menu4.getChars(s);
	}
	public void setMenu5(String s)
	{
		Menu5.getChars(s);
	}
	
	/**
	 * Sets the static state to a new game's start: a fresh GameMode, the first kick spot, player 1
	 * to kick, a zeroed clock, the camera at (0, -1, -7) and pitch 40.
	 */
	public void Init()
	{
		gameover = false;
		//Initialize gamemodes----------------------------------------------
		GameMode = new GameMode(true,true,1,0,2,0,0);
		 //Initialize starting fb position
		xpos = GameMode.xpositions[0];
		zpos = GameMode.zpositions[0];  
		
		// Measured to the goal plane at z 60, as calcKick does.
		kickYL = (int)(60f - zpos);
		// Two-player turns begin with player 1, and calcKick flips the turn after each kick.
		player1turn = true;
		//Initialize game variables------------------------------
		totalTime = 0;
		showmins = 0;
		showsecs = 0;
		clocksecs = new String(":");
		plusscore = new String("0");
		//Initalize Vectors
		camx=0; camy=-1; camz=-7;
		upX=0; upY=0; upZ=0;  
		pitch=40;
		
	}
	/**
	 * Sets GL state once per surface: texturing, blending, alpha test, back-face culling and depth
	 * testing.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		mGl = gl;
		surfacecreated = true;
		// Frames start again here, so the time without them is not game time.
		lastEndTime = System.currentTimeMillis();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DITHER);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0, 0, 0, .5f);							
		gl.glClearDepthf(1.0f);									
		gl.glEnable(GL10.GL_DEPTH_TEST);						
		// LEQUAL lets geometry drawn at the same depth as earlier geometry still pass.
		gl.glDepthFunc(GL10.GL_LEQUAL);							
		gl.glEnable(GL10.GL_ALPHA_TEST);
		
		gl.glEnable(GL10.GL_CULL_FACE);						
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_FASTEST);	
	}

	/**
	 * Each frame runs in order. It resets scores if a new game was flagged and refreshes the digit
	 * displays, works out the pause state, then draws the field, the HUD and any flagged screens.
	 * If unpaused it steps the kick. It then times out anypressed, sleeps to fill a 17 ms frame
	 * and adds the frame time to the clock.
	 */
	public void onDrawFrame(GL10 gl) 
	{
		if(gl==null){
			return;
		}
		
		// ResetScores must run before resetNums so the displays show zeroed counters this frame.
		// resetNums then clears newgamestart, so the reset happens once.
		if(newgamestart){
			ResetScores();
		}
		resetNums();
		
		// All thirteen screen flags pause play. Kick physics and the clock stop while any of them
		// is set.
		if(mainmenu||optionmenu||exitcheckmenu||gameover||playtoscreen||tokickscreen||
				playerscreen||totimescreen||topointsscreen||startscreen||diffscreen||
				arcadescreen||highscorescreen)
			gamepaused=true;
		else
			gamepaused = false;
		// waspaused takes this frame's value, so the clock check at the end of the frame uses the
		// same pause state as the physics step.
		waspaused = gamepaused;
		if(gamepaused)
			clockrunning = false;
		else
			clockrunning = true;
			   	
        startTime = System.currentTimeMillis();
        
		// GameMode.clockstart is a one-shot request. It is cleared before StartClock so the clock
		// is zeroed only once.
		if(GameMode.clockstart){
			GameMode.clockstart=false;
			StartClock();
		}
			
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// Vertex, normal and texture-coordinate arrays are enabled for the objects drawn below.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);				// Enable vertex Buffer
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);				// Enable normal Buffer
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);		// Enable texture Buffer
		
		//Render---------------------------------------------------------------------------------------------------
		
		gl.glLoadIdentity();
		// LIGHT0 gets its colours and position in onSurfaceChanged. Lighting itself is switched on
		// later, at the end of the field block.
		gl.glEnable(GL10.GL_LIGHT0);
	
		//p2 flip	
		if(!player1turn && flip2p)
			gl.glRotatef(180, 0, 0, 1);
		// The world is shifted opposite to the ball's offset from the kick spot. The football's
		// transform below negates this, so the camera tracks the ball.
		gl.glTranslatef(0, camy, camz);
		gl.glTranslatef(fbx-xpos, -fby, fbz+zpos);
		
		gl.glPushMatrix();
		gl.glTranslatef(0, -0.35f, 0); //moves posts/stadium/sky
		//*RenderObjects*---------------------------------------------------------------------------------	
			
		if(Posts != null)
		{
			Posts.draw(mGl);
		}
		if(Stadium != null)
		{
			Stadium.draw(mGl);
		}
		if(Sky1 != null)
		{
			Sky1.draw(mGl);
		}
		// The bands in isFGgood do not overlap, so at most one goal flag is set per kick and these
		// translations do not compound. The push keeps them off the lines below.
		gl.glPushMatrix();
		// The highlight colour follows the band: 2 for the outer bands, 1 for the inner side
		// bands, 0 for the centre. setColor runs before the null check, so Goal1 must exist
		// whenever a goal flag is set.
		if(goalL)
		{
     		Goal1.setColor(2);
			gl.glTranslatef(-2.4f,0,0);
			if(Goal1!= null)
			{
				Goal1.draw(mGl);
			}
		}
		if(goalR)
		{
			Goal1.setColor(2);
			gl.glTranslatef(2.4f,0,0);
			if(Goal1!= null)
			{
				Goal1.draw(mGl);
			}
		}
		if(goalMR)
		{
			Goal1.setColor(1);
			gl.glTranslatef(-1.2f,0,0);
			if(Goal1!= null)
			{
				Goal1.draw(mGl);
			}
		}
		if(goalML)
		{
			Goal1.setColor(1);
			gl.glTranslatef(1.2f,0,0);
			if(Goal1!= null)
			{
				Goal1.draw(mGl);
			}
		}
		if(goalM)
		{
			Goal1.setColor(0);
			gl.glTranslatef(0,0,0);
			if(Goal1!= null)
			{
				Goal1.draw(mGl);
			}
		}
		gl.glPopMatrix();
		
		// Stacks on the -0.35 above (total -0.64).
		gl.glTranslatef(0, -0.29f, 0); //moves lines
		if(Lines != null)
		{
			Lines.draw(mGl);
		}
		// Lighting is enabled only after the posts, stadium, sky, goal and lines have been drawn.
		gl.glEnable(GL10.GL_LIGHTING); 
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0, -0.3f, 0); //moves football
		// Undoes the world shift exactly. With fbx 2, fby 5 and fbz 10, the world moved by (2 -
		// xpos, -5, 10 + zpos), and this moves the ball back by the opposite amount, so the ball
		// stays in front of the camera while the field moves past.
		gl.glTranslatef(-fbx+xpos, fby, -fbz-zpos);  
		gl.glRotatef(fbframe,1,0,0); //rotates football as it flys
		if(Football != null)
		{
			Football.draw(mGl);
		}
		gl.glPopMatrix();
		
		//HUD
		gl.glLoadIdentity();
		
		// HUD matrix, popped only at the very end of the frame after the menus.
		gl.glPushMatrix();
		
		gl.glEnable(GL10.GL_LIGHTING);
		
		gl.glTranslatef(0,0,-1); //Move Hud -1 =Up/Down, exp, -.5=bask
		
		//p2 screen flip
		if(!player1turn && flip2p)
			gl.glRotatef(180, 0, 0, 1);
		
		
		
		//Draw Pause Icon
		gl.glPushMatrix();
		gl.glTranslatef(-0.2f,-0.2f,0f);
		gl.glScalef(0.05f,.05f,0f);
		if(Pause1 != null)
		{
			Pause1.draw(mGl);
		}
		gl.glPopMatrix();
		
		// playto 0 is time mode (clock shown). Otherwise the kick counters are shown; the top
		// text labels them MADE/LEFT for 1 and MADE/TOTAL for 2.
		if(GameMode.playto==0){
			//Draw Seconds
			gl.glPushMatrix();
			// Under the flip, every HUD element below sits 0.05 lower (0.3 rather than 0.35) to
			// suit the turned view.
			if(!player1turn && flip2p)
				gl.glTranslatef(-0.05f,0.3f,0f);
			else
				gl.glTranslatef(-0.05f,0.35f,0f);
			gl.glScalef(0.05f,.05f,0f);
			if(Seconds != null)
			{
				Seconds.draw(mGl);
			}
			gl.glPopMatrix();
			
			//Draw Minutes
			gl.glPushMatrix();
			if(!player1turn && flip2p)
				gl.glTranslatef(-0.15f,0.3f,0f);
			else
				gl.glTranslatef(-0.15f,0.35f,0f);
			gl.glScalef(0.05f,.05f,0f);
			if(Minutes != null)
			{
				Minutes.draw(mGl);
			}
			gl.glPopMatrix();
			
			//Draw clock colon
			gl.glPushMatrix();
			if(!player1turn && flip2p)
				gl.glTranslatef(-0.12f,0.3f,0f);
			else
				gl.glTranslatef(-0.12f,0.35f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setTimeColon(clocksecs);
			if(Timecolon != null)
			{
				Timecolon.draw(mGl);
			}
			gl.glPopMatrix();
		}
		else{
			//Draw KT
			gl.glPushMatrix();
			if(!player1turn && flip2p)
				gl.glTranslatef(-0.05f,0.3f,0f);
			else
				gl.glTranslatef(-0.05f,0.35f,0f);
			gl.glScalef(0.035f,.035f,0f);
			// In kicks and points modes the counters shown are those of the player who is kicking.
			if(player1turn){
				if(KicksTotal != null)
				{
					KicksTotal.draw(mGl);
				}
			}
			else{
				if(KicksTotalP2 != null)
				{
					KicksTotalP2.draw(mGl);
				}
			}
			gl.glPopMatrix();
			
			//Draw KM
			gl.glPushMatrix();
			if(!player1turn && flip2p)
				gl.glTranslatef(-0.15f,0.3f,0f);
			else
				gl.glTranslatef(-0.15f,0.35f,0f);
			gl.glScalef(0.035f,.035f,0f);
			if(player1turn){
				if(KicksMade != null)
				{
					KicksMade.draw(mGl);
				}
			}
			else{
				if(KicksMadeP2 != null)
				{
					KicksMadeP2.draw(mGl);
				}
			}
			gl.glPopMatrix();
		}
		
		//Draw Score
		gl.glPushMatrix();
		if(!player1turn && flip2p)
			gl.glTranslatef(0.2f,0.3f,0f);
		else
			gl.glTranslatef(0.2f,0.35f,0f);
		gl.glScalef(0.05f,.05f,0f);
		if(player1turn){
			if(Score != null)
			{
				Score.draw(mGl);
			}
		}
		else{
			if(ScoreP2 != null)
			{
				ScoreP2.draw(mGl);
			}
		}
		gl.glPopMatrix();
		
		//Draw Player 1/ Player 2
		if(!flip2p && !GameMode.oneplayers){
			gl.glPushMatrix();
			gl.glTranslatef(0.06f,0.3f,0f);
			gl.glScalef(0.035f,.035f,0f);
			Menu5.fontspace=-.6f;
			if(player1turn){
				setMenu5("PLAYER 1");
			}
			else{
				setMenu5("PLAYER 2");
			}
			if(Menu5 != null){
				Menu5.draw(mGl);
			}
			Menu5.fontspace=-.75f;
			gl.glPopMatrix();
		}
		
		//Draw KickIsGood
		if(fgisgood){
			// fgisgood stays true from the frame the kick scores until it lands, so the banner,
			// points and streak show for the rest of the flight.
			gl.glPushMatrix();
			gl.glScalef(.5f,.5f,.5f);
			if(KickIsGood != null)
			{
				KickIsGood.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.07f,-0.1f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setPlusScore(plusscore);
			if(PlusScore != null)
			{
				PlusScore.draw(mGl);
			}
			gl.glPopMatrix();
			
			// The streak line appears from the second made kick in a row, using the kicking
			// player's counters.
			if(inarownum > 1 && player1turn){
				gl.glPushMatrix();
				gl.glTranslatef(-0.17f,-0.16f,0f);
				gl.glScalef(0.05f,.04f,0f);
				setInARow(Integer.toString(inarownum)+ " IN A ROW");
				if(InARow != null)
				{
					InARow.draw(mGl);
				}
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(-0.07f,-0.23f,0f);
				gl.glScalef(0.05f,.05f,0f);
				setInARowPts("+"+Integer.toString(inarowpts));
				if(InARowPts != null)
				{
					InARowPts.draw(mGl);
				}
				gl.glPopMatrix();
			}
			if(inarownump2 > 1 && !player1turn){
				gl.glPushMatrix();
				gl.glTranslatef(-0.17f,-0.16f,0f);
				gl.glScalef(0.05f,.04f,0f);
				setInARow(Integer.toString(inarownump2)+ " IN A ROW");
				if(InARow != null)
				{
					InARow.draw(mGl);
				}
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(-0.07f,-0.23f,0f);
				gl.glScalef(0.05f,.05f,0f);
				setInARowPts("+"+Integer.toString(inarowptsp2));
				if(InARowPts != null)
				{
					InARowPts.draw(mGl);
				}
				gl.glPopMatrix();
			}
		}
		
	
		
		//Draw Bottom HUD bg
		gl.glPushMatrix();
		if(!player1turn && flip2p)
			gl.glTranslatef(0f,-0.44f,0f);
		else
			gl.glTranslatef(0f,-0.39f,0f);
		gl.glScalef(0.6f,.5f,.5f);
		if(Bhudbg != null)
		{
			Bhudbg.draw(mGl);
		}
		gl.glPopMatrix();
		
		//Draw Top HUD bg
		gl.glPushMatrix();
		if(!player1turn && flip2p)
			gl.glTranslatef(0f,0.41f,0f);
		else
			gl.glTranslatef(0f,0.46f,0f);
		gl.glScalef(0.6f,.5f,.5f);
		if(Thudbg != null)
		{
			Thudbg.draw(mGl);
		}
		gl.glPopMatrix();
		
		//Draw Top Text
		if(GameMode.playto==0){
			gl.glPushMatrix();
			if(!player1turn && flip2p)
				gl.glTranslatef(-0.15f,0.33f,0f);
			else
				gl.glTranslatef(-0.15f,0.38f,0f);
			gl.glScalef(0.015f,.015f,0f);
			setMenu1("TIME LEFT                SCORE");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
		}
		else if(GameMode.playto==1){
			gl.glPushMatrix();
			if(!player1turn && flip2p)
				gl.glTranslatef(-0.175f,0.33f,0f);
			else
				gl.glTranslatef(-0.175f,0.38f,0f);
			gl.glScalef(0.015f,.015f,0f);
			setMenu1("MADE   LEFT               SCORE");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
		}
		else{
			gl.glPushMatrix();
			if(!player1turn && flip2p)
				gl.glTranslatef(-0.175f,0.33f,0f);
			else
				gl.glTranslatef(-0.175f,0.38f,0f);
			gl.glScalef(0.015f,.015f,0f);
			setMenu1("MADE    TOTAL               SCORE");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
		}
		
		//Draw YL #
		gl.glPushMatrix();
		if(!player1turn && flip2p)
			gl.glTranslatef(-0.13f,-0.33f,0f);
		else
			gl.glTranslatef(-0.13f,-0.28f,0f);
		gl.glScalef(0.05f,.05f,0f);
		if(YLnum != null)
		{
			YLnum.draw(mGl);
		}
		gl.glPopMatrix();
		
		//Draw YL text
		gl.glPushMatrix();
		if(!player1turn && flip2p)
			gl.glTranslatef(-0.1f,-0.34f,0f);
		else
			gl.glTranslatef(-0.1f,-0.29f,0f);
		gl.glScalef(0.02f,.02f,0f);
		setMenu2("YARDS");
		if(Menu2 != null)
		{
			Menu2.draw(mGl);
		}
		gl.glPopMatrix();
		
		//Draw Wind #
		gl.glPushMatrix();
		if(!player1turn && flip2p)
			gl.glTranslatef(0.15f,-0.33f,0f);
		else
			gl.glTranslatef(0.15f,-0.28f,0f);
		gl.glScalef(0.05f,.05f,0f);
		if(Wind != null)
		{
			Wind.draw(mGl);
		}
		gl.glPopMatrix();
		
		//Draw Wind text
		gl.glPushMatrix();
		if(!player1turn && flip2p)
			gl.glTranslatef(0.18f,-0.34f,0f);
		else
			gl.glTranslatef(0.18f,-0.29f,0f);
		gl.glScalef(0.02f,.02f,0f);
		setMenu2("MPH");
		if(Menu2 != null)
		{
			Menu2.draw(mGl);
		}
		gl.glPopMatrix();
		
		//Draw Wind Arrow
		gl.glPushMatrix();
		// The arrow turns +90 degrees for negative wind and -90 otherwise, with x offsets that
		// differ by 0.01.
		if(negwind){
			if(!player1turn && flip2p)
				gl.glTranslatef(0.05f,-0.33f,0f);
			else
				gl.glTranslatef(0.05f,-0.28f,0f);
			gl.glScalef(0.05f,.05f,0f);
			gl.glRotatef(90f, 0, 0, 1f);
			if(Arrow1 != null)
			{
				Arrow1.draw(mGl);
			}
		}
		else{
			if(!player1turn && flip2p)
				gl.glTranslatef(0.04f,-0.33f,0f);
			else
				gl.glTranslatef(0.04f,-0.28f,0f);
			gl.glScalef(0.05f,.05f,0f);
			gl.glRotatef(-90f, 0, 0, 1f);
			if(Arrow1 != null)
			{
				Arrow1.draw(mGl);
			}
		}
		gl.glPopMatrix();
		
		//Menus
		if(!player1turn && flip2p)
			gl.glRotatef(180, 0, 0, 1);
		
		//Draw MainMenu
		if(mainmenu){
			// When flipped, a second half turn is applied before the menus. It cancels the HUD's
			// turn, so the menus are drawn the same way up on either player's turn.
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			// The title shows only when no game is in progress. CONTINUE takes its place while a
			// game is in progress.
			if(!inprogress){
				gl.glPushMatrix();
				gl.glTranslatef(-0.05f,0.18f,0f);
				gl.glScalef(0.5f,.5f,0f);
				if(MenuTitle != null)
				{
					MenuTitle.draw(mGl);
				}
				gl.glPopMatrix();
			}
			
			if(inprogress){
				gl.glPushMatrix();
				gl.glTranslatef(-0.175f,0.28f,0f);
				gl.glScalef(0.05f,.05f,0f);
				setMenu1("CONTINUE");
				if(Menu1 != null)
				{
					Menu1.draw(mGl);
				}
				gl.glPopMatrix();
			}
			 
			gl.glPushMatrix();
			gl.glTranslatef(-0.175f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("NEW GAME");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.15f,0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("OPTIONS");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.2f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			Menu4.fontspace=-.65f;
			setMenu4("HIGH SCORES");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			Menu4.fontspace=-.75f;
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,-0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu5("EXIT");
			if(Menu5 != null)
			{
				Menu5.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Arcade or Custom Select
		if(arcadescreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			// Rotating before translating puts the card at x +0.2 instead of the main menu's -0.2,
			// turned half a turn. The text on this screen, and on the other screens that do the
			// same, sits near x 0.
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("ARCADE");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0f,-0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("CUSTOM");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu5("BACK");
			if(Menu5 != null)
			{
				Menu5.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Number of Players Screen
		if(playerscreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.2f,0.3f,0f);
			// The x scale is half the y scale to squeeze the longer heading.
			gl.glScalef(0.025f,.05f,0f);
			setMenu2("# OF PLAYERS");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.095f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("1");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.095f,-0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("2");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.15f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("BACK");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Difficulty Screen
		if(diffscreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0f,0.3f,0f);
			gl.glScalef(0.025f,.05f,0f);
			setMenu1("DIFFICULTY");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("EASY");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.0f,-0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("NORMAL");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("HARD");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu5("BACK");
			if(Menu5 != null)
			{
				Menu5.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Play To Screen
		if(playtoscreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.15f,0.3f,0f);
			gl.glScalef(0.025f,.05f,0f);
			setMenu1("GAME LENGTH");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("TIME");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.12f,0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("KICKS");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.14f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("POINTS");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,-0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu5("BACK");
			if(Menu5 != null)
			{
				Menu5.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Points Screen
		if(topointsscreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0f,0.3f,0f);
			gl.glScalef(0.025f,.05f,0f);
			setMenu1("# OF POINTS");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("5000");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.0125f,-0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("10000");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.0125f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("20000");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("BACK");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Time Screen
		if(totimescreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.0f,0.3f,0f);
			gl.glScalef(0.025f,.05f,0f);
			setMenu1("# OF MINUTES");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("2 MIN");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("3 MIN");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("5 MIN");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("BACK");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw To Kick Screen
		if(tokickscreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.0f,0.3f,0f);
			gl.glScalef(0.025f,.05f,0f);
			setMenu1("# OF KICKS");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.05f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("10");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.05f,-0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("20");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.05f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("30");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu5("BACK");
			if(Menu5 != null)
			{
				Menu5.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Start Screen
		if(startscreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.125f,0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("START");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Option Menu
		if(optionmenu){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.14f,0.0f,0f);
			gl.glScalef(0.025f,.03f,0f);
			Menu3.fontspace=-.5f;
			setMenu3("2 PLAYER FLIP SCREEN");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			Menu3.fontspace=-.75f;
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.18f,0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			if(Checkbox != null)
			{
				Checkbox.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.18f,0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			// The tick is drawn over the box only while flip2p is on.
			if(Check!= null && flip2p)
			{
				Check.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("BACK");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			
		}
		//Draw HighScores
		if(highscorescreen){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			Menu1.fontspace=-.6f;
			setMenu1("HIGH SCORES");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			Menu1.fontspace=-.75f;
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,0.225f,0f);
			gl.glScalef(.04f,.04f,0f);
			// The ten entries are read from static fields on FieldGoalFeverActivity.
			setMenu2(" 1. "+Integer.toString(FieldGoalFeverActivity.highscore1));
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,0.175f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu2(" 2. "+Integer.toString(FieldGoalFeverActivity.highscore2));
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,0.125f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu2(" 3. "+Integer.toString(FieldGoalFeverActivity.highscore3));
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,0.075f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu3(" 4. "+Integer.toString(FieldGoalFeverActivity.highscore4));
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,0.025f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu3(" 5. "+Integer.toString(FieldGoalFeverActivity.highscore5));
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,-0.025f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu3(" 6. "+Integer.toString(FieldGoalFeverActivity.highscore6));
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,-0.075f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu3(" 7. "+Integer.toString(FieldGoalFeverActivity.highscore7));
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,-0.125f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu4(" 8. "+Integer.toString(FieldGoalFeverActivity.highscore8));
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,-0.175f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu4(" 9. "+Integer.toString(FieldGoalFeverActivity.highscore9));
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.1f,-0.225f,0f);
			gl.glScalef(.04f,.04f,0f);
			setMenu4("10. "+Integer.toString(FieldGoalFeverActivity.highscore10));
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.025f,-0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu5("BACK");
			if(Menu5 != null)
			{
				Menu5.draw(mGl);
			}
			gl.glPopMatrix();
			
			
		}
		//Draw ExitCheckMenu
		if(exitcheckmenu){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.2f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.0f,0.3f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu1("EXIT?");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.03f,0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu2("YES");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.05f,-0.0f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu3("NO");
			if(Menu3 != null)
			{
				Menu3.draw(mGl);
			}
			gl.glPopMatrix();
		}
		//Draw Game Over Message
		if(gameover){
			gl.glPushMatrix();
			if(MenuBG != null)
			{
				MenuBG.draw(mGl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glRotatef(180, 0, 0, 1);
			gl.glTranslatef(-0.15f,0f,0f);
			if(MenuCard != null)
			{
				MenuCard.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.15f,0.25f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu1("GAME OVER");
			if(Menu1 != null)
			{
				Menu1.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(0.15f,0.1f,0f);
			// Player 1's final score comes from the Score digits, which resetNums keeps current on
			// every frame.
			gl.glScalef(0.035f,.05f,0f);
			if(Score != null)
			{
				Score.draw(mGl);
			}
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(-0.19f,0.1f,0f);
			gl.glScalef(0.025f,.03f,0f);
			Menu2.fontspace=-.5f;
			setMenu2("PLAYER 1");
			if(Menu2 != null)
			{
				Menu2.draw(mGl);
			}
			Menu2.fontspace=-.75f;
			gl.glPopMatrix();
			if(!GameMode.oneplayers){
				gl.glPushMatrix();
				gl.glTranslatef(0.15f,0.0f,0f);
				gl.glScalef(0.035f,.05f,0f);
				if(ScoreP2 != null)
				{
					ScoreP2.draw(mGl);
				}
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(-0.19f,0f,0f);
				gl.glScalef(0.025f,.03f,0f);
				Menu3.fontspace=-.5f;
				setMenu3("PLAYER 2");
				if(Menu3 != null)
				{
					Menu3.draw(mGl);
				}
				Menu3.fontspace=-.75f;
				gl.glPopMatrix();
			}
			gl.glPushMatrix();
			gl.glTranslatef(0.025f,-0.15f,0f);
			gl.glScalef(0.05f,.05f,0f);
			setMenu4("BACK");
			if(Menu4 != null)
			{
				Menu4.draw(mGl);
			}
			gl.glPopMatrix();
			
		}
		
		// Pops the HUD matrix pushed after the HUD's glLoadIdentity.
		gl.glPopMatrix();

		
		
		frame++;
		// Physics steps only on unpaused frames, so a kick freezes mid-air while any screen is
		// open and resumes from the same tframe.
		if(!gamepaused && kickstart){
			tframe = tframe + 1.8f;
			calcKick();
		}
		// anypressed is cleared on the tenth frame after it is seen. With frames of at least 17
		// ms, that is about 170 ms or more.
		if(anypressed)
			buttonwait++;
		if(buttonwait>=10){
			anypressed=false;
			buttonwait = 0;
		}
		
		// CALCULATE EXECUTION TIME and DELAY
        endTime = System.currentTimeMillis();
        deltaTime = endTime - startTime;
        // If drawing took 5 ms the thread sleeps 12 ms. Frames slower than 17 ms are not delayed.
        if (deltaTime < 17) {
            try {
            	//Delay 17ms to get 60FPS
                Thread.sleep(17 - deltaTime);
            } catch (InterruptedException e) {
                Log.e("BA", "Sleep Error =" + e);
                e.printStackTrace();
            }
        }
        
        //GAME CLOCK AND ENDING CONDITIONS
        if(clockrunning && !waspaused){
	        // endTime is read before the sleep, so each delta also covers the previous frame's
	        // sleep. lastEndTime is updated on paused frames too, so time spent paused is never
	        // added when play resumes.
	        totalTime += endTime - lastEndTime;
	    	UpdateClock();
        }
        lastEndTime = endTime;
	}
	/**
	 * Scores a kick once the ball, measured from the kick spot, is inside the goal window: depth
	 * 59.5 to 60.5, height above 3.333 and lateral offset within 3 either way. The offset picks a
	 * band. Beyond 1.8 gives 150, 0.6 to 1.8 gives 300 and within 0.6 gives 500, on either side.
	 * An offset of exactly ±0.6 or ±1.8 matches no band, so the kick counts as made with no band
	 * points.
	 */
	private void isFGgood(){

		if(fbz+zpos > 59.5f && fbz+zpos < 60.5f &&
				fby > 3.333f && 
				fbx-xpos < 3f && fbx-xpos > -3f){
			fgisgood = true;
			hasresult = true;
			// Because streakon is set here, the in-a-row block below always increments inarownum
			// on a made kick. 1st make gives 1 (no bonus), 2nd gives 2 (+200), 3rd gives 3 (+300).
			if(player1turn)
				streakon = true;
			else
				streakonp2 = true;
			if(player1turn){
				kicksmade++;
				setKM(kicksmade);
			}
			else{
				p2kicksmade++;
				setKMP2(p2kicksmade);
			}
			if(fbx-xpos < 3f && fbx-xpos > 1.8){
				if(player1turn)
					score+=150;
				else
					p2score+=150;
				plusscore=new String("+150");
				goalL = true;
			}
			if(fbx-xpos > -3f && fbx-xpos < -1.8){
				if(player1turn)
					score+=150;
				else
					p2score+=150;
				plusscore=new String("+150");
				goalR = true;
			}
			if(fbx-xpos < 1.8 && fbx-xpos > .6){
				if(player1turn)
					score+=300;
				else
					p2score+=300;
				plusscore=new String("+300");
				goalMR = true;
			}
			if(fbx-xpos > -1.8 && fbx-xpos < -.6){
				if(player1turn)
					score+=300;
				else
					p2score+=300;
				plusscore=new String("+300");
				goalML = true;
			}
			if(fbx-xpos > -.6 && fbx-xpos < .6){
				if(player1turn)
					score+=500;
				else
					p2score+=500;
				plusscore=new String("+500");
				goalM = true;
			}
			
			//if in a row
			if(player1turn){
				if(!streakon){
					streakon = true;
				}
				else{
					inarownum++;
				}
				if(inarownum > 1)
					inarowpts = inarownum * 100;
				else
					inarowpts = 0;
				// The bonus goes into the same score update as the band points. A third straight
				// make through the centre adds 500 + 300 = 800.
				score+=inarowpts;
				setScore(score);
			}
			else{
				if(!streakonp2){
					streakonp2 = true;
				}
				else{
					inarownump2++;
				}
				if(inarownump2 > 1)
					inarowptsp2 = inarownump2 * 100;
				else
					inarowptsp2 = 0;
				p2score+=inarowptsp2;
				setScoreP2(p2score);
			}
			Log.i("FGF",Integer.toString(inarownum));
			Log.i("FGF",Integer.toString(inarowpts));
		}
	}
	/**
	 * Builds the shown clock from totalTime and checks the current mode's end-of-game rule; it
	 * runs only on unpaused frames. Example: totalseconds 120, totalminutes 2, totalTime 30500.
	 * That gives sec 30, min 0, secl 89 and minl 1, then secl becomes 89 - 60 = 29, so the clock
	 * shows 1:29.
	 */
	private void UpdateClock(){
		//seconds elapsed
		int sec = (int)(totalTime/1000);
		//minutes elapsed
		int min = sec/60;
		//total seconds left on the clock
		int secl = GameMode.totalseconds - sec - 1;
		//minutes left on the clock
		int minl = GameMode.totalminutes - min - 1;
		//seconds of clock they see
		secl = secl - (minl*60);

		
		//check for end of game
		if(GameMode.playto==0 && sec>=GameMode.totalseconds && !kickstart){
    		// Time mode ends once time has run out and no kick is in flight, so a kick taken at
    		// the buzzer still finishes and scores.
    		gameover = true;
    		inprogress=false;
    	}
		if(GameMode.playto==1){
			if(GameMode.oneplayers){
				if(kickstotal>=GameMode.totalkicks && !kickstart){
					gameover = true;
					inprogress=false;
				}
			}
			else{
				// In two-player kicks mode the game waits for player 2's count, because player 2
				// kicks second in each round.
				if(p2kickstotal>=GameMode.totalkicks && !kickstart){
					gameover = true;
					inprogress=false;
				}
			}
		}
		if(GameMode.playto==2){
			if(GameMode.oneplayers){
				if(score>=GameMode.totalpoints && !kickstart){
					gameover = true;
					inprogress=false;
				}
			}
			else{
				// In two-player points mode, the first player to reach the target ends the game.
				if((score>=GameMode.totalpoints||p2score>=GameMode.totalpoints)
						&& !kickstart){
					gameover = true;
					inprogress=false;
				}
			}
		}
    	// Once gameover is set, the next frame is paused and UpdateClock stops running. So
    	// checkScores runs only on the frame the game ends.
    	if(gameover && GameMode.arcade){
    		FieldGoalFeverActivity.checkScores();
    	}
		
		// After time runs out the digits stop updating and keep their last values.
		if(sec<GameMode.totalseconds){
			//format 5:29 with zero beforehand
			if(secl<10)
				clocksecs= new String(":0");
			else
				clocksecs= new String(":");  
			//set up digits if they changed
			if(showmins != minl)
				setMinutes(minl);
			// plusscore is pushed again whenever the seconds change.
			if(showsecs !=secl){
				setSeconds(secl);
				setPlusScore(plusscore); //Update for score change
			}
			showmins = minl; 
			showsecs = secl;
		}
	}
	/**
	 * Zeroes the play time. onDrawFrame calls it when GameMode.clockstart is set. newstarttime
	 * keeps the frame's start time.
	 */
	private void StartClock(){
		//start timer
		newstarttime = startTime;
		totalTime = 0;
	}
	/**
	 * Places the ball for the current kick time with a closed-form formula rather than by stepping
	 * velocities. With t = tframe/60: x is Vx*t plus wind drift 0.05*windspeed*t², y is Vy*t -
	 * 4.9t² plus 0.5, and z is Vz*t. When the ball reaches the ground or tframe passes 500, it
	 * ends the kick and sets up the next one.
	 */
	private void calcKick(){

			theta = pitch;
			fbframe+=28.5f;
			// On a flipped player 2 turn, the sign of every component is reversed to match the
			// half-turn view. Math.cos and Math.sin take radians, so cos(10) and the theta terms
			// are fixed factors while pitch stays 40.
			if(!player1turn && flip2p){
				Vx = -(kvelocityX/350f * (Math.cos(10)));
				Vz = -(kvelocityY/160f * (Math.cos(theta)));
				Vy = kvelocityY/160f * (Math.sin(theta));
			}
			else{
				Vx = kvelocityX/350f * (Math.cos(10));
				Vz = kvelocityY/160f * (Math.cos(theta));
				Vy = -(kvelocityY/160f * (Math.sin(theta)));
			}
			
			// Example: windspeed 4 at tframe 120 (t = 2) drifts the ball 0.05 * 4 * 4 = 0.8 to the
			// side.
			double tempx = Vx * (tframe/60) - ( ((((-(windspeed)/2) * .1f)) * (tframe/60) )* (tframe/60)); //(1/2)*(.05*a)*(t/60)*(t/60)
			// Example: Vy 10 at tframe 120 gives 20 - 19.6 = 0.4, so fby is 0.9.
			double tempy = Vy * (tframe/60) - 4.9 * (tframe/60) * (tframe/60); // (1/2)*g*(t/60)*(t/60)
			double tempz = Vz * (tframe/60);
			
			fbx = (float)tempx;
			fbz = (float)tempz;
			fby = (float)tempy + .5f;
			// Skipped once this kick has scored, so points are added only once.
			if(!hasresult){
				isFGgood();
			}
			// Past depth 45 the camera backs away with the ball. At depth 50, camz becomes 45 - 50
			// - 7 = -12.
			if((fbz+zpos) > (45)){
				camz = 45-(fbz+zpos) - 7;
			}
			// tframe above 500 ends kicks that never come down.
			if(fby <= 0 || tframe > 500){ //KICK RESULT
				//Trigger new scene here
				if(!GameMode.oneplayers){
					if(!player1turn){
						poscount++;
					}
				}
				else{
					poscount++;
				}
				// Wraps back to the first spot after the last.
				if(poscount >= GameMode.zpositions.length)
					poscount = 0;
				xpos = GameMode.xpositions[poscount];
				zpos = GameMode.zpositions[poscount];
				fbx = 0; fby=0; fbz=0;
				kickstart = false;
				hasresult = false;
				tframe = 0;
				fbframe = 0;
				camz = -7;
				if(GameMode.oneplayers){
					windspeed = ((float)Math.random()-.5f)*10f*GameMode.gmode;
				}
				else if(!player1turn){
					windspeed = ((float)Math.random()-.5f)*10f*GameMode.gmode;
				}
				//wind arrow
				if(windspeed < 0){
					negwind = true;
					setWind((int)-windspeed);
				}
				else{
					negwind = false;
					setWind((int)windspeed);
				}
				
				// Example: a zpositions entry of 25 gives a 35-yard kick.
				kickYL = (int)(60f - GameMode.zpositions[poscount]); //yard length
				setYL(kickYL);
				pitch=40;
				// The kick is counted for the player who just kicked, before the turns switch
				// below.
				if(player1turn){
					kickstotal++;
					setKT(kickstotal);
				}
				else{
					p2kickstotal++;
					setKTP2(p2kickstotal);
				}
				//If kick mode
				if(GameMode.playto==1){ //MadeLeft
					// In kicks mode the total display shows kicks left instead. With 10 kicks and
					// 3 taken it shows 7.
					if(player1turn){
						kicksleft = GameMode.totalkicks - kickstotal;
						setKT(kicksleft);
					}
					else{
						p2kicksleft = GameMode.totalkicks - p2kickstotal;
						setKTP2(p2kicksleft);
					}
				}
				//reset for goal
				goalL = false;
				goalR = false;
				goalML = false;
				goalMR = false;
				goalM = false;
				
				//if missed reset in a rows
				if(player1turn){
					// A miss ends the kicker's streak. A made kick keeps it, since isFGgood has
					// already counted it.
					if(!fgisgood){
						streakon = false; 
						inarowpts = 0;
						inarownum = 0;
					}
				}
				else{
					if(!fgisgood){
						streakonp2 = false; 
						inarowptsp2 = 0;
						inarownump2 = 0;
					}
				}
				//switch turns
				if(!GameMode.oneplayers){
					// The turn switches only after all the per-player updates above have used the
					// kicker's side.
					if(player1turn)
						player1turn=false;
					else
						player1turn=true;
				}
				// Cleared last because the streak check above reads it.
				fgisgood = false;
			}
	}
	/**
	 * Zeroes both players' scores, counts, streaks and the clock, and sets kicks left to
	 * GameMode.totalkicks. It changes only the static fields; resetNums in onDrawFrame copies the
	 * new values into the displays.
	 */
	public static void ResetScores(){
		kickstotal = 0;
		kicksmade = 0;
		score = 0;
		p2score = 0;
		p2kicksmade = 0;
		p2kickstotal = 0;
		totalTime = 0;
		showsecs = 0;
		showmins = 0;
		inarowpts = 0;
		inarownum = 0;
		streakon = false;
		inarowptsp2 = 0;
		inarownump2 = 0;
		streakonp2 = false;
		kicksleft = GameMode.totalkicks;
		p2kicksleft = GameMode.totalkicks;
	}
	/**
	 * Copies the counters into the digit displays each frame, so they match the static fields
	 * whatever code changed them. In kicks mode the total displays get the kicks left. Clearing
	 * newgamestart here limits a new-game reset to one frame.
	 */
	private void resetNums(){
		setScore(score);
		setScoreP2(p2score);
		setKM(kicksmade);
		setKMP2(p2kicksmade);
		if(GameMode.playto==1){
			setKT(kicksleft);
			setKTP2(p2kicksleft);
		}
		else{
			setKT(kickstotal);
			setKTP2(p2kickstotal);
		}
		newgamestart=false;
	}
	
	/**
	 * Frees the GPU buffers of the drawables and resets the scores. Each field used here must
	 * already have been created by onSurfaceChanged.
	 */
	public void SurfaceDestroyed(){
		Ground1.freeHardwareBuffers();
		Sky1.freeHardwareBuffers();
		Football.freeHardwareBuffers();
		Stadium.freeHardwareBuffers();
		Lines.freeHardwareBuffers();
		Posts.freeHardwareBuffers();
		Score.freeHardwareBuffers();
		KicksTotal.freeHardwareBuffers();
		KicksMade.freeHardwareBuffers();
		ScoreP2.freeHardwareBuffers();
		KicksTotalP2.freeHardwareBuffers();
		KicksMadeP2.freeHardwareBuffers();
		Wind.freeHardwareBuffers();
		YLnum.freeHardwareBuffers();
		Seconds.freeHardwareBuffers();
		Timecolon.freeHardwareBuffers();
		Minutes.freeHardwareBuffers();
		KickIsGood.freeHardwareBuffers();
		Arrow1.freeHardwareBuffers();
		MenuBG.freeHardwareBuffers();
		MenuCard.freeHardwareBuffers();
		MenuTitle.freeHardwareBuffers();
		MainMenu.freeHardwareBuffers();
		ExitCheckMenu.freeHardwareBuffers();
		Pause1.freeHardwareBuffers();
		Bhudbg.freeHardwareBuffers();
		Thudbg.freeHardwareBuffers();
		Goal1.freeHardwareBuffers();
		PlusScore.freeHardwareBuffers();
		InARow.freeHardwareBuffers();
		InARowPts.freeHardwareBuffers();
		GameOverText.freeHardwareBuffers();
		Menu1.freeHardwareBuffers();
		Menu2.freeHardwareBuffers();
		Menu3.freeHardwareBuffers();
		Menu4.freeHardwareBuffers();
		Menu5.freeHardwareBuffers();
		Checkbox.freeHardwareBuffers();
		Check.freeHardwareBuffers();
		ResetScores();
		
	}
	
	/**
	 * Sets the light, viewport and projection for the new size. It then creates each drawable on
	 * the first call, or frees the old buffers on later calls, and runs Init against the current
	 * GL. Finally it restores the display values from the counters and the wind.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		float r;
		// A height of 0 is raised to 1 so the aspect ratio below stays finite.
		if (height == 0) { 
			height = 1; 
		}  
		vW = width;
		vH = height;
		if(gl != null){
			mGl = gl;

			gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightDiffuseBuffer);        
			gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPositionBuffer);
			gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbientBuffer);
			gl.glShadeModel(GL10.GL_SMOOTH);
			
			gl.glViewport(0, 0, width, height); 
			gl.glMatrixMode(GL10.GL_PROJECTION); 
			gl.glLoadIdentity(); 
			r = (float)width / height; 
			// 45-degree vertical field of view, near plane 0.1 and far plane 2,000,000,000.
			GLU.gluPerspective(gl, 45.0f, r, 0.1f, 2000000000f); 
			
			gl.glMatrixMode(GL10.GL_MODELVIEW); 
			gl.glLoadIdentity();
			
			// On a rebuild the same object is kept, so the reference held here does not change;
			// its buffers are freed and built again for the current GL.
			if(Ground1 == null){
				Ground1 = new Ground(mContext);
			}
			else{
				Ground1.freeHardwareBuffers();
			}
			Ground1.Init(mGl);
			if(Sky1 == null){
				Sky1 = new Sky(mContext);
			}
			else{
				Sky1.freeHardwareBuffers();
			}
			Sky1.Init(mGl);
			if(Stadium == null){
				Stadium = new Stadium(mContext);
			}
			else{
				Stadium.freeHardwareBuffers();
			}
			Stadium.Init(mGl);
			if(Posts == null){
				Posts = new Posts(mContext);
			}
			else{
				Posts.freeHardwareBuffers();
			}
			Posts.Init(mGl);
			if(Goal1 == null){
				Goal1 = new Goal(mContext);
			}
			else{
				Goal1.freeHardwareBuffers();
			}
			Goal1.Init(mGl);
			if(Bhudbg == null){
				Bhudbg = new BottomHUDBG(mContext);
			}
			else{
				Bhudbg.freeHardwareBuffers();
			}
			Bhudbg.Init(mGl);
			if(Thudbg == null){
				Thudbg = new TopHUDBG(mContext);
			}
			else{
				Thudbg.freeHardwareBuffers();
			}
			Thudbg.Init(mGl);
			
			if(Score == null)
			{
				Score = new BitmapFontNum(mContext);
			}
			else
			{
				Score.freeHardwareBuffers();
			}
			Score.Init(mGl);
			if(ScoreP2 == null)
			{
				ScoreP2 = new BitmapFontNum(mContext);
			}
			else
			{
				ScoreP2.freeHardwareBuffers();
			}
			ScoreP2.Init(mGl);
			if(Wind == null)
			{
				Wind = new BitmapFontNum(mContext);
			}
			else
			{
				Wind.freeHardwareBuffers();
			}
			Wind.Init(mGl);
			if(KicksMade == null)
			{
				KicksMade = new BitmapFontNum(mContext);
			}
			else
			{
				KicksMade.freeHardwareBuffers();
			}
			KicksMade.Init(mGl);
			if(KicksTotal == null)
			{
				KicksTotal = new BitmapFontNum(mContext);
			}
			else
			{
				KicksTotal.freeHardwareBuffers();
			}
			KicksTotal.Init(mGl);
			if(KicksMadeP2 == null)
			{
				KicksMadeP2 = new BitmapFontNum(mContext);
			}
			else
			{
				KicksMadeP2.freeHardwareBuffers();
			}
			KicksMadeP2.Init(mGl);
			if(KicksTotalP2 == null)
			{
				KicksTotalP2 = new BitmapFontNum(mContext);
			}
			else
			{
				KicksTotalP2.freeHardwareBuffers();
			}
			KicksTotalP2.Init(mGl);
			if(YLnum == null)
			{
				YLnum = new BitmapFontNum(mContext);
			}
			else
			{
				YLnum.freeHardwareBuffers();
			}
			YLnum.Init(mGl);
			if(Seconds == null)
			{
				Seconds = new BitmapFontNum(mContext);
			}
			else
			{
				Seconds.freeHardwareBuffers();
			}
			Seconds.Init(mGl);
			if(Timecolon == null)
			{
				Timecolon = new BitmapFont(mContext);
			}
			else
			{
				Timecolon.freeHardwareBuffers();
			}
			Timecolon.Init(mGl);
			if(Minutes == null)
			{
				Minutes = new BitmapFontNum(mContext);
			}
			else
			{
				Minutes.freeHardwareBuffers();
			}
			Minutes.Init(mGl);
			if(PlusScore == null)
			{
				PlusScore = new BitmapFont(mContext);
			}
			else
			{
				PlusScore.freeHardwareBuffers();
			}
			PlusScore.Init(mGl);
			if(InARow == null)
			{
				InARow = new BitmapFont(mContext);
			}
			else
			{
				InARow.freeHardwareBuffers();
			}
			InARow.Init(mGl);
			if(InARowPts == null)
			{
				InARowPts = new BitmapFont(mContext);
			}
			else
			{
				InARowPts.freeHardwareBuffers();
			}
			InARowPts.Init(mGl);
			
			if(GameOverText == null)
			{
				GameOverText = new BitmapFont(mContext);
			}
			else
			{
				GameOverText.freeHardwareBuffers();
			}
			GameOverText.Init(mGl);
			
			
			if(Menu1 == null)
			{
				Menu1 = new BitmapFont(mContext);
			}
			else
			{
				Menu1.freeHardwareBuffers();
			}
			Menu1.Init(mGl);
			
			if(Menu2 == null)
			{
				Menu2 = new BitmapFont(mContext);
			}
			else
			{
				Menu2.freeHardwareBuffers();
			}
			Menu2.Init(mGl);
			
			if(Menu3 == null)
			{
				Menu3 = new BitmapFont(mContext);
			}
			else
			{
				Menu3.freeHardwareBuffers();
			}
			Menu3.Init(mGl);
			
			if(Menu4 == null)
			{
				Menu4 = new BitmapFont(mContext);
			}
			else
			{
				Menu4.freeHardwareBuffers();
			}
			Menu4.Init(mGl);
			
			if(Menu5 == null)
			{
				Menu5 = new BitmapFont(mContext);
			}
			else
			{
				Menu5.freeHardwareBuffers();
			}
			Menu5.Init(mGl);
			if(Lines == null){
				Lines = new Lines(mContext);
			}
			else{
				Lines.freeHardwareBuffers();
			}
			Lines.Init(mGl);
			if(Football == null){
				Football = new Football(mContext);
			}
			else{
				Football.freeHardwareBuffers();
			}
			Football.Init(mGl);
			if(KickIsGood == null)
			{
				KickIsGood = new KickIsGood(mContext);
			}
			else
			{
				KickIsGood.freeHardwareBuffers();
			}
			KickIsGood.Init(mGl);
			if(Arrow1 == null){
				Arrow1 = new Arrow(mContext);
			}
			else{
				Arrow1.freeHardwareBuffers();
			}
			Arrow1.Init(mGl);
			if(MenuBG == null){
				MenuBG = new MenuBG(mContext);
			}
			else{
				MenuBG.freeHardwareBuffers();
			}
			MenuBG.Init(mGl);
			
			if(MenuCard == null){
				MenuCard = new MenuCard(mContext);
			}
			else{
				MenuCard.freeHardwareBuffers();
			}
			MenuCard.Init(mGl);
			
			if(MenuTitle == null){
				MenuTitle = new MenuTitle(mContext);
			}
			else{
				MenuTitle.freeHardwareBuffers();
			}
			MenuTitle.Init(mGl);
			
			if(MainMenu == null){
				MainMenu = new MainMenu(mContext);
			}
			else{
				MainMenu.freeHardwareBuffers();
			}
			MainMenu.Init(mGl);
			if(ExitCheckMenu == null){
				ExitCheckMenu = new ExitCheckMenu(mContext);
			}
			else{
				ExitCheckMenu.freeHardwareBuffers();
			}
			ExitCheckMenu.Init(mGl);
			
			if(Pause1 == null){
				Pause1 = new Pause(mContext);
			}
			else{
				Pause1.freeHardwareBuffers();
			}
			Pause1.Init(mGl);
			if(Check == null){
				Check = new Check(mContext);
			}
			else{
				Check.freeHardwareBuffers();
			}
			Check.Init(mGl);
			if(Checkbox == null){
				Checkbox = new Checkbox(mContext);
			}
			else{
				Checkbox.freeHardwareBuffers();
			}
			Checkbox.Init(mGl);
			// Pushes the current counters, the kick length and the fixed texts into the newly
			// initialised displays.
			setYL(kickYL);
			setScore(score);
			setKM(kicksmade);
			setKT(kickstotal);
			setScoreP2(p2score);
			setKMP2(p2kicksmade);
			setKTP2(p2kickstotal);
			setTimeColon(clocksecs);
			setGOText("GAME OVER");
			setMenu4("BACK");
			// Same sign split as at the end of calcKick: the arrow direction comes from the sign,
			// and the digits get the truncated magnitude.
			if(windspeed < 0){
				negwind = true;
				setWind((int)-windspeed);
			}
			else{
				negwind = false;
				setWind((int)windspeed);
			}
			

		}
	}
	/**
	 * Static, so it can be called without a renderer instance. It closes the main and option
	 * menus; if no other screen flag is set, the next frame runs unpaused.
	 */
	public static void onResume(){
		//On return, close the main and option menus
		mainmenu = false;
		optionmenu = false;
	}

}
