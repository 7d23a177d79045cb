/*
 * Runs a side-scrolling platform game on a full-screen canvas. runLoop sleeps frameDelay each
 * frame and then acts on state: in STATE_MENU it calls startLevel (intro screens, then loadStage,
 * then STATE_PLAY), in STATE_PLAY it calls updateGame and repaint, and in STATE_OVER it only
 * repaints. loadStage builds the stage's actors and sorts them into monsterGrid columns 100 map
 * pixels wide, and both updateGame and paint walk those columns. keyPressed and keyReleased set
 * the held-key flags, the pause state and the debug state, which the next frame reads.
 * checkStageEnd calls advanceStage, which steps the stage or world and returns to STATE_MENU so
 * that the loop loads the next stage.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * runLoop blocks in its while loop until running is cleared, and keyPressed is one of the places
 * that clears it. The loop can therefore only end through a key if key events are delivered on a
 * thread other than the one running runLoop. paint draws the game only when state is not
 * STATE_MENU and running is true; otherwise it hands the whole frame to the menu screen.
 */
public class Game extends GameCanvas {

	/**
	 * Passed unchanged to every new LevelMap that loadStage builds, so it has to be assigned
	 * before the first stage loads.
	 */
	public Image[] levelImages;
	/**
	 * Scores at which one extra life is awarded. updateGame checks only the next unreached entry,
	 * so a large jump in score crosses at most one threshold per frame. For example, a score that
	 * rises from 0 to 55000 in one step earns the 20000 life on one frame and the 50000 life on
	 * the following frame.
	 */
	public int[] scoreThresholds = { 20000, 50000, 90000, 140000 };
	/**
	 * Index of the next threshold not yet paid out. Once it equals scoreThresholds.length (4), the
	 * bounds test in updateGame stops all further awards. resetGame sets it back to 0, and
	 * restoreState moves it past thresholds already covered by a saved score.
	 */
	public int thresholdIndex;
	/**
	 * Set by checkStageEnd while the hero stands fully inside the stage's end rectangle, and
	 * cleared when the hero no longer touches that rectangle.
	 */
	public boolean exitReached = false;

	/**
	 * Map-space rectangle used by paint to cull actors. updateGame moves its corner to 25 pixels
	 * up and left of the visible map origin each frame; its size never changes.
	 */
	public Rect viewport = new Rect(0, 0, 201, 229);

	/**
	 * Trigger points arranged as rows of four, with the row chosen by world * stage - 1.
	 * updateSpawnWindow places probeRect on each point in turn. Only row 0, entries 0 to 2, is
	 * filled by the constructor.
	 */
	public int[][] spawnX = new int[16][4];
	public int[][] spawnY = new int[16][4];
	/**
	 * Highest trigger point the hero has touched in the current stage. It is -1 before any touch,
	 * only grows during a stage, and loadStage resets it.
	 */
	public int triggerIndex;
	/**
	 * A single 150 by 150 box that updateSpawnWindow reuses for every trigger point. Its top-left
	 * corner is placed on the point, so the box reaches 150 pixels to the right and 150 pixels
	 * down from it.
	 */
	public Rect probeRect = new Rect(0, 0, 150, 150);

	public int[] barrierBounds = { 0, Config.screenWidth, Config.screenWidth, 0 };
	public int[] barrierLimits = { 0, 0, Config.screenHeight, Config.screenHeight };
	/**
	 * Per-frame camera steps in 1/1024 pixel units, chosen by frameCount % 9. Over the nine frames
	 * the running total goes 0, -3000, -9000, -12000, -12000, -9000, -3000, 0, 0. The deepest
	 * offset is about 11.7 pixels, and the view is back where it started after every full cycle.
	 */
	public int[] scrollSteps = { 0, -3000, -6000, -3000, 0, 3000, 6000, 3000, 0 };

	/**
	 * runLoop branches on these values. STATE_PLAY steps the world each frame, STATE_MENU makes
	 * the next frame call startLevel, and STATE_OVER repaints the frozen scene with the game-over
	 * overlay.
	 */
	public static final int STATE_PLAY = 1;
	public static final int STATE_MENU = 2;
	public static final int STATE_OVER = 3;

	/**
	 * Starting in STATE_MENU means the first pass of runLoop calls startLevel, which loads the
	 * first stage before any updateGame runs.
	 */
	public int state = STATE_MENU;

	/**
	 * Both are 1-based. startRects, endRects, stagesPerWorld and LevelMap's bucket tables are
	 * indexed with world - 1 or stage - 1, so neither value may be 0.
	 */
	public int world = 1;
	public int stage = 1;

	/**
	 * advanceStage reads this with world - 1, so it allows worlds 1 to 4. Moving past the last
	 * stage of world 3 sets world to 4, and startLevel then shows the ending instead of loading a
	 * stage.
	 */
	public static final int[] stagesPerWorld = { 4, 4, 4, 4 };

	/**
	 * Incremented by updateGame once for each actor it removes from monsterGrid after the actor
	 * reports isFinished.
	 */
	public int killCount;
	public boolean transitionPending = false;
	public boolean stageLoaded = false;

	/**
	 * Rectangle for the playfield that lies between the score row at the top and the lives and
	 * energy row at the bottom. loadStage builds it; it stays null until the first stage has
	 * loaded.
	 */
	public Rect clipRect;

	/**
	 * Seeded from the clock, so bonus chunk sizes differ from one run to the next.
	 */
	public Random random = new Random(System.currentTimeMillis());

	/**
	 * score is what the HUD shows. pendingBonus holds points from addBonus that have not yet been
	 * moved into score; updateGame drains it a random chunk at a time.
	 */
	public int score;
	public int pendingBonus;

	/**
	 * These sprites are loaded once in the constructor and kept for the whole game. paint reuses
	 * the single digitsSprite for every score and lives digit by setting its frame and position
	 * before each paint call.
	 */
	public AnimatedSprite digitsSprite;
	public AnimatedSprite lifeSprite;
	public AnimatedSprite energySprite;
	public AnimatedSprite monsterShotSprite;
	public AnimatedSprite shotHitSprite;

	/**
	 * Milliseconds slept at the start of every loop pass. The real frame period is this value plus
	 * the time taken by updateGame and repaint, so 70 gives at most about 14 frames per second.
	 */
	public long frameDelay = 70;
	public Image spareImage;
	/**
	 * Loop flag for runLoop. It is cleared by Back while paused, by Back on the game-over screen
	 * and by startLevel when world 4 is reached, and paint only draws the game while it is true.
	 */
	public boolean running = false;

	/**
	 * Frames stepped since the last loadStage. It selects the scrollSteps entry, is passed to
	 * every update call and blocks the pause key during the first 10 frames of a stage.
	 */
	public static int frameCount = 0;
	public boolean paused = false;
	public boolean ready = false;
	/**
	 * When true, keyReleased also forwards each release to the menu. Set through setMenuActive.
	 */
	public boolean menuActive;
	/**
	 * keyPressed, paint and startLevel all dereference this, so setMenu must be called before any
	 * key arrives or the loop starts.
	 */
	public GameScreen2 menu;
	public LevelMap levelMap;

	// key sequence 8-8-7-8-5-3-7 toggles the debug overlay
	public int[] cheatCode = { Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM7,
			Canvas.KEY_NUM8, Canvas.KEY_NUM5, Canvas.KEY_NUM3, Canvas.KEY_NUM7 };
	/**
	 * Sliding window of the last seven key codes pressed during play, with the oldest at index 0.
	 * It starts all zeros, so seven real key presses are needed before it can match cheatCode.
	 */
	public int[] cheatInput = new int[cheatCode.length];

	/**
	 * Held-key flags. keyPressed sets them, keyReleased clears them, and loadStage, startLevel,
	 * handleInterrupt and resetGame clear them in bulk so a key held across a stage change or a
	 * pause does not keep acting.
	 */
	public boolean leftHeld;
	public boolean rightHeld;
	public boolean jumpHeld;
	public boolean duckHeld;
	public boolean lookHeld = false;
	public boolean downHeld;
	public boolean hitPending;
	public boolean weaponReady = false;

	/**
	 * Camera position in 1/1024 pixel units. paint hands cameraX >> 10 straight to the map, while
	 * updateGame places the viewport at -cameraX >> 10, so the visible map area starts at the
	 * negated camera value.
	 */
	public int cameraX, cameraY;

	/**
	 * The hero. loadStage replaces it with a fresh instance that inherits the lives, energy and
	 * flags of the previous one. resetGame sets it to null, which makes the next loadStage start
	 * from 3 lives and full energy.
	 */
	public Config hero;
	/**
	 * Actors indexed by column and slot, where the column is the actor's pixel x divided by 100.
	 * loadStage gives each column 12 slots. The initial 0 by 0 array lets paint and the clearing
	 * loops run safely before the first stage loads.
	 */
	public Actor[][] monsterGrid = new Actor[0][0];
	/**
	 * Number of slots filled per column when the stage loaded. It is never decremented when an
	 * actor finishes and its slot is nulled, so every loop bounded by it must still check each
	 * slot for null.
	 */
	public int[] monsterCounts = new int[53];
	/**
	 * Staging array of 60 slots. loadStage fills chosen indices, copies the actors into
	 * monsterGrid and then nulls every slot again.
	 */
	public Actor[] monsters = new Actor[60];
	public static final int slotCount = 100;

	/**
	 * Entry 0 is the hero's 100-pixel column. Entry 1 is the column on whichever side of that
	 * column's midpoint the hero stands.
	 */
	public int[] columnState = { 0, 1 };
	public Actor boss;
	/**
	 * Defaults only. loadStage overwrites both from ResourceLoader once the stage's map is built.
	 */
	public int mapWidth = 1482;
	public int mapHeight = 1553;

	/**
	 * Both counters are reset by startLevel at the start of each stage.
	 */
	public int elapsedTicks;
	public int tickCounter;
	/**
	 * Filled from save data by restoreState and copied into the hero there; loadStage then carries
	 * them into the new hero.
	 */
	public int savedLives = 3;
	public int savedEnergy = Config.ENERGY_FULL;
	public int savedFlags;
	public int spareCounter;
	/**
	 * While true, updateGame adds the current scrollSteps entry to both the camera and the hero's
	 * vertical offset, so the scene and the hero move together.
	 */
	public boolean scrolling = false;

	/**
	 * Indexed by [world - 1][stage - 1] for 3 worlds of 4 stages. The hero is placed at (x, y +
	 * 48) of the start rectangle when a stage loads and on every respawn. The end rectangle is the
	 * exit checked by checkStageEnd and the debug teleport target.
	 */
	public Rect[][] startRects = new Rect[3][4];
	public Rect[][] endRects = new Rect[3][4];
	/**
	 * Flipped each time the seven-key cheat sequence is completed. While on, paint shows world,
	 * stage and hero position, and key 9 moves the hero to the exit.
	 */
	public boolean debugMode = false;

	/**
	 * Rebuilt by updateGame during normal play and drawn by paint. They start empty, so no digits
	 * appear until the first update has run.
	 */
	public String lifeText = "";
	public String scoreText = "";
	public boolean respawnPending = false;
	public boolean fireHeld = false;
	/**
	 * Set when a fall below the map has cost a life and cleared once the fall reaches the respawn
	 * depth, so each fall costs exactly one life.
	 */
	public boolean deathHandled = false;

	// The shell's canvas, its sound switch, and whether the canvas was hidden during play.
	public GameScreen screen;
	public boolean soundOn = true;
	public boolean interrupted = false;

	/**
	 * Builds the canvas, loads the HUD and shot sprites, and fills the fixed tables of start, end
	 * and trigger points. No stage is loaded here; runLoop's first STATE_MENU pass does that.
	 */
	public Game() {
		// Passing false to GameCanvas keeps key events enabled, so keyPressed, keyReleased and
		// keyRepeated are called for every key.
		super(false);
		this.setFullScreenMode(true);

		this.digitsSprite = ResourceLoader.getSprite("digits.kspr");
		this.lifeSprite = ResourceLoader.getSprite("Life.kspr");
		// Anchors the lives icon 1 pixel from the left and bottom edges. paint draws the lives
		// digits starting 2 pixels to the right of the icon.
		this.lifeSprite.setPosition(1, Config.screenHeight - this.lifeSprite.height - 1);
		this.energySprite = ResourceLoader.getSprite("energy.kspr");

		// Every start and end box is 50 by 96 pixels. The y + 48 offset used when placing the hero
		// puts it halfway down its start box.
		this.startRects[0][0] = new Rect(23, 768, 50, 96);
		this.endRects[0][0] = new Rect(2703, 16, 50, 96);
		this.startRects[0][1] = new Rect(39, 160, 50, 96);
		this.endRects[0][1] = new Rect(39, 640, 50, 96);
		this.startRects[0][2] = new Rect(23, 0, 50, 96);
		this.endRects[0][2] = new Rect(1863, 952, 50, 96);
		this.startRects[0][3] = new Rect(23, 33, 50, 96);
		this.endRects[0][3] = new Rect(2479, 832, 50, 96);
		this.startRects[1][0] = new Rect(471, 816, 50, 96);
		this.endRects[1][0] = new Rect(4775, 206, 50, 96);
		this.startRects[1][1] = new Rect(279, 1600, 50, 96);
		this.endRects[1][1] = new Rect(5063, 336, 50, 96);
		this.startRects[1][2] = new Rect(3511, 1312, 50, 96);
		this.endRects[1][2] = new Rect(487, 160, 50, 96);
		this.startRects[1][3] = new Rect(807, 768, 50, 96);
		this.endRects[1][3] = new Rect(807, 1088, 50, 96);
		this.startRects[2][0] = new Rect(135, 1088, 50, 96);
		this.endRects[2][0] = new Rect(4359, 112, 50, 96);
		this.startRects[2][1] = new Rect(2551, 113, 50, 96);
		this.endRects[2][1] = new Rect(135, 592, 50, 96);
		this.startRects[2][2] = new Rect(391, 112, 50, 96);
		this.endRects[2][2] = new Rect(3719, 912, 50, 96);
		this.startRects[2][3] = new Rect(3671, 944, 50, 96);
		this.endRects[2][3] = new Rect(247, 336, 50, 96);

		this.monsterShotSprite = ResourceLoader.getSprite("monsterShot.kspr");
		this.shotHitSprite = ResourceLoader.getSprite("shotHit.kspr");

		// Only world 1 stage 1 has trigger points, three of them. Its fourth entry and every other
		// row stay at the array's default of 0.
		this.spawnX[0][0] = 230;
		this.spawnY[0][0] = 930;
		this.spawnX[0][1] = 430;
		this.spawnY[0][1] = 930;
		this.spawnX[0][2] = 1230;
		this.spawnY[0][2] = 930;

	}

	/**
	 * Rebuilds everything for the current world and stage. It clears input, allocates the actor
	 * columns, carries the hero's lives, energy and flags into a new hero, creates the stage's
	 * actors, buckets them by x, builds a new LevelMap and places the hero at the start. It
	 * expects world to be 1, 2 or 3, and stage to be a valid index into that world's bucket table.
	 */
	public void loadStage() {

		// The old map is told to release its images before the new stage's actors and map are
		// built.
		if (this.levelMap != null) {
			this.levelMap.unloadImages(this.stage);
		}
		// Clears every held-key flag so that a key still down from the previous stage does not
		// move the new hero.
		this.leftHeld = false;
		this.rightHeld = false;
		this.jumpHeld = false;
		this.duckHeld = false;
		this.scrolling = false;
		this.lookHeld = false;
		this.downHeld = false;
		this.weaponReady = false;
		this.hitPending = false;
		// -1 lets the first trigger point (index 0) fire in the new stage.
		this.triggerIndex = -1;

		// Prints used heap (total minus free) as a diagnostic at this and the later numbered
		// checkpoints; nothing reads the values.
		System.out
				.println("MEMORY USED 1: "
						+ (Runtime.getRuntime().totalMemory() - Runtime
								.getRuntime().freeMemory()));

		// Each world has its own table of column counts, indexed by stage - 1. The grid gets one
		// row per column and 12 slots in each row, and monsterCounts is replaced so every count
		// starts at 0.
		if (this.world == 1) {
			this.monsterCounts = new int[LevelMap.bucketCount1[this.stage - 1]];
			this.monsterGrid = new Actor[LevelMap.bucketCount1[this.stage - 1]][12];
		}
		if (this.world == 2) {
			this.monsterCounts = new int[LevelMap.bucketCount2[this.stage - 1]];
			this.monsterGrid = new Actor[LevelMap.bucketCount2[this.stage - 1]][12];
		}
		if (this.world == 3) {
			this.monsterCounts = new int[LevelMap.bucketCount3[this.stage - 1]];
			this.monsterGrid = new Actor[LevelMap.bucketCount3[this.stage - 1]][12];
		}
		for (int i = 0; i < this.monsterGrid.length; i++) {
			for (int j = 0; j < this.monsterGrid[i].length; j++) {
				this.monsterGrid[i][j] = null;
			}
		}
		// Empties the staging array so that only the slots filled below for this stage are
		// bucketed.
		for (int i = 0; i < this.monsters.length; i++) {
			this.monsters[i] = null;
		}
		this.paused = false;
		// Requests a collection now that the previous stage's actors are no longer referenced
		// here, before the new ones are allocated.
		System.gc();
		frameCount = 0;
		this.cameraX = 0;
		this.cameraY = 0;

		System.out
				.println("MEMORY USED 2: "
						+ (Runtime.getRuntime().totalMemory() - Runtime
								.getRuntime().freeMemory()));
		// Defaults for a hero that does not exist yet, either on the first load or after
		// resetGame. Otherwise the three values come from the outgoing hero, so lives and energy
		// survive from one stage to the next.
		int lives = 3;
		int energy = Config.ENERGY_FULL;
		int flags = 0;
		if (this.hero != null) {
			lives = this.hero.lives;
			energy = this.hero.energy;
			flags = this.hero.flags;
		}
		this.hero = new Config(this);
		this.hero.lives = lives;
		this.hero.energy = energy;
		// Maximum energy is set to the energy carried in, so a hero who enters with less than
		// ENERGY_FULL keeps that lower ceiling for the stage.
		this.hero.maxEnergy = energy;
		this.hero.flags = flags;
		// A flags value of exactly 2 is the only one that swaps in the upgraded weapon; any other
		// value keeps the default weapon type.
		if (flags == 2) {
			this.hero.weaponType = this.hero.upgradedWeaponType;
		}
		// respawn runs first, so the zero energy and STATE_SPAWN assigned after it take effect
		// over whatever respawn sets. updateGame skips map and actor updates while the hero is in
		// STATE_SPAWN.
		this.hero.frame = frameCount;
		this.hero.respawn();
		this.hero.energy = 0;
		this.hero.state = Config.STATE_SPAWN;
		if (this.world == 1) {
			if (this.stage == 1) {
				// Slots are filled by explicit index and do not have to be contiguous. In this
				// stage slots 2, 10 to 14, 16, 18 to 20, 31 and 32 stay null, and the bucketing
				// pass skips null slots. Walkers built with BEHAVIOR_NONE fail paint's first draw
				// test and fall through to its kind tests. The BEHAVIOR_TRACK wall shooters in
				// slots 15 and 17 pass that first test and are drawn every frame.
				this.monsters[0] = new Actor(500, 950, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[1] = new Actor(555, 950, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[3] = new Actor(665, 950, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[4] = new Actor(1165, 950, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[5] = new Actor(1350, 920, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[6] = new Actor(611, 72, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[7] = new Actor(1591, 550, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[8] = new Actor(1660, 550, this, 0, 2000,
						Actor.DIR_LEFT, 10, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[9] = new Actor(1710, 550, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[15] = new Actor(988, 480, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[17] = new Actor(1032, 273, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[21] = new Actor(1683, 950, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[22] = new Actor(1653, 950, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[23] = new Actor(1623, 950, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[24] = new Actor(2458, 746, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 100);
				this.monsters[25] = new Actor(2573, 259, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 100);
				this.monsters[26] = new Actor(2533, 259, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 100);
				this.monsters[27] = new Actor(2368, 259, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 100);
				this.monsters[28] = new Actor(2328, 259, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 100);
				this.monsters[29] = new Actor(1704, 318, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[30] = new Actor(1654, 318, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[33] = new Actor(1600, 250, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[34] = new Actor(1550, 250, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[35] = new Actor(1500, 250, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[36] = new Actor(1350, 89, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[37] = new Actor(1400, 89, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[38] = new Actor(1450, 89, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[39] = new Actor(1500, 89, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[40] = new Actor(1830, 188, this, 1, 3000,
						Actor.DIR_LEFT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.boss = this.monsters[10];
			}
			// This stage uses slot 58, near the end of the 60-slot array. The order of assignment
			// does not matter, so slot 16 can be set before slot 5: bucketing walks the slots by
			// index afterwards, and an actor's column depends only on its x.
			if (this.stage == 2) {
				this.monsters[1] = new Actor(175, 225, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[2] = new Actor(223, 225, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[3] = new Actor(336, 165, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[4] = new Actor(520, 616, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[16] = new Actor(320, 550, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[5] = new Actor(320, 432, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[9] = new Actor(577, 650, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[10] = new Actor(852, 225, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[11] = new Actor(900, 225, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[12] = new Actor(948, 225, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[13] = new Actor(1202, 225, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 100);
				this.monsters[14] = new Actor(1250, 225, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[15] = new Actor(1298, 225, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[17] = new Actor(655, 550, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[18] = new Actor(655, 430, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[19] = new Actor(1024, 206, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"), ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[20] = new Actor(1408, 370, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[22] = new Actor(1408, 530, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[23] = new Actor(1509, 541, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2, ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 100);
				this.monsters[24] = new Actor(1824, 300, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[26] = new Actor(1824, 460, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[27] = new Actor(2016, 184, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[28] = new Actor(2112, 184, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[30] = new Actor(2228, 206, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"), ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[31] = new Actor(2496, 550, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[32] = new Actor(2496, 432, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				// BEHAVIOR_CHARGE actors, like BEHAVIOR_TRACK ones, pass paint's first draw test
				// and are rendered every frame, wherever they are on the map.
				this.monsters[35] = new Actor(2700, 725, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 100);
				this.monsters[38] = new Actor(2610, 826, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 100);

				this.monsters[40] = new Actor(2368, 562, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[41] = new Actor(2368, 452, this, 1, 2000,
						Actor.DIR_LEFT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[42] = new Actor(2082, 330, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[43] = new Actor(1952, 288, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[45] = new Actor(1952, 568, this, 1, 2000,
						Actor.DIR_RIGHT, 5, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[46] = new Actor(1566, 694, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[47] = new Actor(1345, 724, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[49] = new Actor(1413, 724, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[50] = new Actor(770, 720, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 100);
				this.monsters[52] = new Actor(690, 720, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 100);
				this.monsters[55] = new Actor(530, 720, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 100);
				this.monsters[57] = new Actor(450, 720, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 100);

				this.monsters[58] = new Actor(400, 690, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

			}

			// From this stage on, the last constructor argument varies between entries (150, 200,
			// 300, 500) instead of being 100 throughout. Each slot keeps whatever value it is
			// given here.
			if (this.stage == 3) {
				this.monsters[1] = new Actor(460, 32, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[2] = new Actor(800, 84, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[4] = new Actor(880, 84, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[6] = new Actor(960, 84, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[8] = new Actor(1438, 276, this, 1, 3000,
						Actor.DIR_RIGHT, 20, 4, 0, 4, 2,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);

				this.monsters[9] = new Actor(1630, 117, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[11] = new Actor(1840, 215, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[12] = new Actor(2135, 6, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[14] = new Actor(2335, 6, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[16] = new Actor(2500, 6, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[19] = new Actor(2780, 800, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[20] = new Actor(2608, 736, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[21] = new Actor(2565, 564, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[22] = new Actor(2240, 482, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[23] = new Actor(2608, 224, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[24] = new Actor(2424, 374, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[25] = new Actor(2464, 374, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[26] = new Actor(2504, 374, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[27] = new Actor(2192, 318, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[28] = new Actor(2304, 401, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[29] = new Actor(1974, 430, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[30] = new Actor(1920, 448, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[31] = new Actor(1862, 554, this, 1, 3000,
						Actor.DIR_RIGHT, 20, 4, 0, 4, 2,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[32] = new Actor(1772, 554, this, 1, 3000,
						Actor.DIR_RIGHT, 20, 4, 0, 4, 2,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[33] = new Actor(1682, 554, this, 1, 3000,
						Actor.DIR_RIGHT, 20, 4, 0, 4, 2,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[34] = new Actor(1502, 502, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[35] = new Actor(1156, 496, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[37] = new Actor(1256, 496, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[39] = new Actor(1356, 496, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[40] = new Actor(912, 621, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[41] = new Actor(554, 680, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[42] = new Actor(604, 680, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[43] = new Actor(110, 520, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[44] = new Actor(38, 880, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 200);
				this.monsters[45] = new Actor(344, 880, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[46] = new Actor(385, 880, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[47] = new Actor(1008, 792, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[49] = new Actor(1520, 792, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
			}

			// Slots 1 to 11 here come in rows of three walkers spaced 80 pixels apart. Walkers at
			// x 324, 404 and 484 land in columns 3, 4 and 4 when bucketed.
			if (this.stage == 4) {
				this.monsters[1] = new Actor(324, 194, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[3] = new Actor(404, 194, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[5] = new Actor(484, 194, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[6] = new Actor(580, 154, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[7] = new Actor(220, 337, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[9] = new Actor(300, 337, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[11] = new Actor(380, 337, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[12] = new Actor(704, 100, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[13] = new Actor(813, 399, this, 1, 3000,
						Actor.DIR_RIGHT, 20, 4, 0, 4, 2,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[14] = new Actor(1080, 361, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[16] = new Actor(1240, 361, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[18] = new Actor(1400, 361, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[19] = new Actor(1240, 330, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[20] = new Actor(1071, 207, this, 1, 3000,
						Actor.DIR_RIGHT, 20, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[21] = new Actor(1762, 120, this, 1, 3000,
						Actor.DIR_LEFT, 20, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[22] = new Actor(1780, 320, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 23,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[23] = new Actor(2304, 350, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[24] = new Actor(2368, 350, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[27] = new Actor(880, 517, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[29] = new Actor(960, 517, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[31] = new Actor(1040, 517, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[32] = new Actor(67, 468, this, 1, 3000,
						Actor.DIR_LEFT, 20, 4, 0, 4, 2,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[33] = new Actor(392, 468, this, 1, 3000,
						Actor.DIR_LEFT, 20, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[34] = new Actor(980, 560, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[35] = new Actor(357, 671, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[36] = new Actor(407, 671, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[37] = new Actor(457, 671, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[38] = new Actor(1744, 590, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[39] = new Actor(1864, 645, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[40] = new Actor(2434, 725, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[41] = new Actor(1730, 770, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[43] = new Actor(1870, 770, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[45] = new Actor(2010, 770, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[46] = new Actor(982, 762, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[47] = new Actor(1032, 762, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[48] = new Actor(1082, 762, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);

				this.monsters[50] = new Actor(625, 932, this, 1, 3000,
						Actor.DIR_LEFT, 20, 4, 0, 4, 2,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);

				this.monsters[51] = new Actor(825, 932, this, 1, 3000,
						Actor.DIR_LEFT, 20, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);

				this.monsters[52] = new Actor(1035, 917, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[54] = new Actor(1080, 917, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[56] = new Actor(1375, 837, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 23,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

			}
		}
		// World 2 reads its column counts from LevelMap.bucketCount2, so every x used below has to
		// fall inside that table's range for the stage.
		if (this.world == 2) {
			if (this.stage == 1) {
				this.monsters[0] = new Actor(976, 933, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[1] = new Actor(915, 1086, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[2] = new Actor(703, 840, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[3] = new Actor(709, 1090, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[4] = new Actor(389, 1311, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[5] = new Actor(450, 1311, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[6] = new Actor(530, 1311, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[7] = new Actor(425, 1239, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[8] = new Actor(620, 840, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[9] = new Actor(32, 1048, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[10] = new Actor(32, 1128, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[11] = new Actor(147, 1268, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[12] = new Actor(272, 1400, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[13] = new Actor(372, 1450, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[14] = new Actor(472, 1400, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[15] = new Actor(688, 1328, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[16] = new Actor(892, 1436, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[17] = new Actor(992, 1436, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[18] = new Actor(1092, 1436, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[19] = new Actor(959, 1246, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[20] = new Actor(1009, 1205, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[21] = new Actor(1059, 1153, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[22] = new Actor(1214, 888, this, 1, 3000,
						Actor.DIR_LEFT, 20, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[23] = new Actor(1320, 888, this, 1, 3000,
						Actor.DIR_LEFT, 20, 4, 0, 4, 2,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);
				this.monsters[24] = new Actor(1269, 811, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[25] = new Actor(1562, 977, this, 0, 1000,
						Actor.DIR_LEFT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[26] = new Actor(1612, 977, this, 0, 1000,
						Actor.DIR_LEFT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[27] = new Actor(1662, 977, this, 0, 1000,
						Actor.DIR_LEFT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				// Slots 27 and 28 both use x 1612. Any number of actors may share a column as long
				// as that column holds no more than 12.
				this.monsters[28] = new Actor(1612, 977, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[29] = new Actor(1958, 868, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[30] = new Actor(2096, 720, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[31] = new Actor(2260, 705, this, 0, 5000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[33] = new Actor(2360, 705, this, 0, 5000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[35] = new Actor(2460, 705, this, 0, 5000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[36] = new Actor(2896, 705, this, 0, 8000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[37] = new Actor(3216, 705, this, 0, 8000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[38] = new Actor(3638, 702, this, 0, 1000,
						Actor.DIR_LEFT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[39] = new Actor(3757, 561, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 23,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[40] = new Actor(4213, 540, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				// Slot 41 shares its exact position with slot 40. Both go to column 42 and take
				// two of its 12 slots.
				this.monsters[41] = new Actor(4213, 540, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[42] = new Actor(4432, 350, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[43] = new Actor(4432, 420, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[44] = new Actor(4432, 490, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[45] = new Actor(4128, 336, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[46] = new Actor(4241, 377, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[47] = new Actor(4280, 377, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[48] = new Actor(4588, 207, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[50] = new Actor(4771, 230, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
			}

			if (this.stage == 2) {
				this.monsters[0] = new Actor(560, 1655, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[2] = new Actor(680, 1655, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[4] = new Actor(1135, 1647, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[6] = new Actor(1282, 1596, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[7] = new Actor(1313, 1596, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[8] = new Actor(1340, 1596, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);

				this.monsters[9] = new Actor(1645, 1660, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[10] = new Actor(1745, 1660, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[11] = new Actor(1845, 1660, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				// Slot 12 sits on the same point as slot 11, and slots 14 and 15 share a point
				// further on. Each pair is still two independent actors.
				this.monsters[12] = new Actor(1845, 1660, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[13] = new Actor(1750, 1444, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[14] = new Actor(2200, 1330, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[15] = new Actor(2200, 1330, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[16] = new Actor(2013, 1370, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[17] = new Actor(2397, 1664, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[18] = new Actor(2425, 1664, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[19] = new Actor(2744, 1634, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[20] = new Actor(2917, 1634, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[21] = new Actor(2720, 1344, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[22] = new Actor(2720, 1450, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[23] = new Actor(2720, 1566, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[24] = new Actor(3022, 1116, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[25] = new Actor(3080, 1116, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[26] = new Actor(3232, 846, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[27] = new Actor(3232, 920, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[28] = new Actor(2981, 785, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[29] = new Actor(2981, 732, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[30] = new Actor(3160, 704, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[32] = new Actor(3260, 704, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[34] = new Actor(3360, 704, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[35] = new Actor(3712, 672, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[36] = new Actor(3725, 871, this, 0, 6000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[37] = new Actor(3617, 896, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[39] = new Actor(3752, 896, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[41] = new Actor(3986, 662, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[42] = new Actor(4096, 800, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[43] = new Actor(4096, 700, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[44] = new Actor(4162, 578, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[45] = new Actor(4200, 578, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[46] = new Actor(4304, 191, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 23,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

				this.monsters[47] = new Actor(4458, 255, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[49] = new Actor(4538, 255, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[51] = new Actor(4618, 255, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[52] = new Actor(4776, 400, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[54] = new Actor(4936, 400, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[55] = new Actor(5016, 400, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[56] = new Actor(4904, 281, this, 1, 3000,
						Actor.DIR_RIGHT, 20, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);

			}

			// Slot numbers rise as x falls in this stage, but that does not affect bucketing.
			// Column 29 (x 2900 to 2999) gets four actors: slots 2, 3, 5 and 6.
			if (this.stage == 3) {

				this.monsters[0] = new Actor(3334, 1366, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[1] = new Actor(3384, 1366, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[2] = new Actor(2948, 1496, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[3] = new Actor(2948, 1496, this, 0, 4000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[4] = new Actor(2853, 1600, this, 0, 5000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[5] = new Actor(2922, 1698, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[6] = new Actor(2980, 1698, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[7] = new Actor(2793, 1698, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[8] = new Actor(2850, 1698, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[9] = new Actor(2556, 1884, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[10] = new Actor(2626, 1884, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[13] = new Actor(2044, 1870, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[14] = new Actor(2104, 1870, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[15] = new Actor(1881, 1870, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[16] = new Actor(1898, 1793, this, 0, 1000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[17] = new Actor(1584, 1536, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[18] = new Actor(1313, 1525, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 23,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);
				this.monsters[19] = new Actor(1263, 1474, this, 0, 4000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[20] = new Actor(1163, 1574, this, 0, 4000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[21] = new Actor(1063, 1500, this, 0, 4000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 5,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[22] = new Actor(867, 1444, this, 0, 4000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[23] = new Actor(883, 1474, this, 0, 4000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[24] = new Actor(1037, 1344, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[25] = new Actor(1040, 1060, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[26] = new Actor(980, 1060, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[27] = new Actor(920, 1060, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[28] = new Actor(906, 1020, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[29] = new Actor(803, 984, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[30] = new Actor(951, 924, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[31] = new Actor(804, 864, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[32] = new Actor(627, 547, this, 0, 3000,
						Actor.DIR_RIGHT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[33] = new Actor(597, 567, this, 0, 3000,
						Actor.DIR_RIGHT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[34] = new Actor(567, 587, this, 0, 3000,
						Actor.DIR_RIGHT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[35] = new Actor(241, 571, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);
				this.monsters[37] = new Actor(401, 571, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500, Actor.BEHAVIOR_NONE, 150);

				this.monsters[39] = new Actor(268, 160, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 23,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 100);

			}

			if (this.stage == 4) {

				// Most robots and walkers in this stage use BEHAVIOR_TRACK or BEHAVIOR_CHARGE, so
				// paint draws nearly all of them every frame rather than only inside the viewport.
				this.monsters[0] = new Actor(1048, 840, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[1] = new Actor(1237, 835, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[2] = new Actor(1298, 835, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[3] = new Actor(1400, 835, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);

				this.monsters[4] = new Actor(1383, 709, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[5] = new Actor(1317, 650, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[6] = new Actor(1320, 520, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);

				this.monsters[7] = new Actor(1180, 430, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[8] = new Actor(1094, 488, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[9] = new Actor(817, 433, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[10] = new Actor(844, 433, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[11] = new Actor(688, 400, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[13] = new Actor(623, 454, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[15] = new Actor(545, 376, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[16] = new Actor(489, 520, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[17] = new Actor(416, 496, this, 0, 4000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[18] = new Actor(311, 536, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[19] = new Actor(331, 600, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[20] = new Actor(240, 544, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[21] = new Actor(230, 664, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[22] = new Actor(304, 698, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[23] = new Actor(160, 864, this, 0, 4000,
						Actor.DIR_LEFT, 1, 0, 1, 1, 4,
						ResourceLoader.getSprite("dims.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[24] = new Actor(120, 896, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[25] = new Actor(224, 860, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[26] = new Actor(272, 1145, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[27] = new Actor(184, 1232, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[28] = new Actor(232, 1233, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[29] = new Actor(336, 1296, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[30] = new Actor(472, 1488, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[31] = new Actor(528, 1517, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[32] = new Actor(560, 1517, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 500);
				this.monsters[33] = new Actor(616, 1560, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[34] = new Actor(696, 1584, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[35] = new Actor(728, 1584, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[36] = new Actor(688, 1504, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

				this.monsters[37] = new Actor(816, 1648, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[38] = new Actor(920, 1648, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[39] = new Actor(952, 1560, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[40] = new Actor(1020, 1640, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[41] = new Actor(1232, 1552, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[42] = new Actor(1130, 1152, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[43] = new Actor(974, 1152, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[44] = new Actor(1120, 1056, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);

			}
		}
		// World 3 uses LevelMap.bucketCount3 for its column counts.
		if (this.world == 3) {
			if (this.stage == 1) {
				this.monsters[0] = new Actor(343, 1152, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[1] = new Actor(400, 1152, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[2] = new Actor(513, 1152, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[4] = new Actor(780, 1152, this, 1, 3000,
						Actor.DIR_LEFT, 20, 4, 0, 4, 3,
						ResourceLoader.getSprite("monster4.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 300);

				this.monsters[5] = new Actor(840, 1152, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 3,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				// The monster1 and monster3 actors first appear in world 3. Like every other
				// entry, each one is constructed fresh on every load of this stage.
				this.monsters[6] = new Actor(1151, 1152, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[7] = new Actor(1272, 1169, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[8] = new Actor(1336, 1152, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[9] = new Actor(864, 896, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 3,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[10] = new Actor(943, 896, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 3,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[11] = new Actor(1168, 912, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[12] = new Actor(1208, 912, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[13] = new Actor(1272, 912, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[15] = new Actor(988, 648, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[16] = new Actor(1105, 624, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[17] = new Actor(1184, 624, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[18] = new Actor(1328, 624, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[19] = new Actor(1504, 624, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[20] = new Actor(988, 648, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[21] = new Actor(896, 528, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[22] = new Actor(1680, 536, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[23] = new Actor(1872, 496, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 200);

				this.monsters[24] = new Actor(2000, 624, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 3,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[25] = new Actor(2056, 544, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[26] = new Actor(2016, 400, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[27] = new Actor(2232, 488, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 200);
				this.monsters[28] = new Actor(2344, 560, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[29] = new Actor(2408, 624, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[30] = new Actor(2592, 560, this, 0, 4000,
						Actor.DIR_LEFT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[31] = new Actor(2768, 622, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[32] = new Actor(2880, 544, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[33] = new Actor(3040, 624, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[34] = new Actor(3247, 608, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);

				this.monsters[35] = new Actor(3296, 528, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 200);

				this.monsters[36] = new Actor(3408, 576, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[37] = new Actor(3548, 560, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);

				this.monsters[38] = new Actor(3456, 136, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[39] = new Actor(3592, 136, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 200);

				this.monsters[40] = new Actor(3688, 224, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[41] = new Actor(3840, 224, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[42] = new Actor(4144, 176, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

			}

			if (this.stage == 2) {
				// Slots 1 to 12 here alternate between filled and empty in places (2, 9 and 11
				// stay null), and the bucketing pass skips the empty ones.
				this.monsters[1] = new Actor(376, 664, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[3] = new Actor(583, 712, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[4] = new Actor(680, 648, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 200);
				this.monsters[5] = new Actor(664, 744, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[6] = new Actor(864, 848, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[7] = new Actor(951, 848, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[8] = new Actor(836, 792, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[10] = new Actor(893, 744, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[12] = new Actor(1035, 792, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[14] = new Actor(1136, 848, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[15] = new Actor(1232, 720, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[17] = new Actor(992, 1248, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[19] = new Actor(760, 1248, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[20] = new Actor(688, 1168, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[21] = new Actor(760, 1648, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[22] = new Actor(856, 1648, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[23] = new Actor(848, 1576, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 200);
				this.monsters[24] = new Actor(944, 1616, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[25] = new Actor(1024, 1616, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[26] = new Actor(1104, 1616, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[27] = new Actor(1208, 1648, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[28] = new Actor(1256, 1648, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 3,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[29] = new Actor(1248, 1568, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 200);

				this.monsters[30] = new Actor(1516, 1580, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 4,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 200);
				this.monsters[33] = new Actor(1837, 1616, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[34] = new Actor(1915, 1616, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[35] = new Actor(1996, 1616, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[36] = new Actor(2104, 1648, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 3,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[37] = new Actor(2192, 1648, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 3,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[38] = new Actor(2376, 1296, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 3,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[39] = new Actor(2416, 1280, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[40] = new Actor(2472, 1280, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[41] = new Actor(2576, 1280, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);

				this.monsters[43] = new Actor(2648, 912, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[45] = new Actor(2534, 928, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[47] = new Actor(2424, 856, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[49] = new Actor(2608, 792, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[51] = new Actor(2704, 600, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[53] = new Actor(2704, 472, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);

				this.monsters[54] = new Actor(2800, 448, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[55] = new Actor(2760, 176, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[56] = new Actor(2650, 176, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 2,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

			}

			if (this.stage == 3) {
				// Even slots 0 and 2 stay null here, while slots 3 to 25 are filled almost
				// continuously.
				this.monsters[1] = new Actor(696, 176, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 2,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[3] = new Actor(1096, 208, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[4] = new Actor(1204, 136, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[5] = new Actor(1228, 240, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[6] = new Actor(1400, 304, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[7] = new Actor(1608, 216, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[8] = new Actor(1584, 352, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[9] = new Actor(1704, 320, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[10] = new Actor(1840, 320, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 2,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[11] = new Actor(1968, 320, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 2,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[13] = new Actor(1948, 184, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[15] = new Actor(2140, 248, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[16] = new Actor(2128, 352, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[17] = new Actor(2203, 392, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[18] = new Actor(2202, 520, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[19] = new Actor(2128, 544, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[20] = new Actor(1533, 424, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[21] = new Actor(1584, 544, this, 1, 2000,
						Actor.DIR_LEFT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[22] = new Actor(1576, 632, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[23] = new Actor(1592, 688, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[24] = new Actor(1712, 688, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 2,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[25] = new Actor(1896, 688, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 2,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[28] = new Actor(2092, 760, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[30] = new Actor(2152, 1064, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[31] = new Actor(2200, 1168, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[32] = new Actor(2248, 1632, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[34] = new Actor(2136, 1600, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);
				this.monsters[36] = new Actor(1976, 1600, this, 1, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 40,
						ResourceLoader.getSprite("dropMonster.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500, Actor.BEHAVIOR_NONE, 500);

				this.monsters[39] = new Actor(2833, 1632, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[41] = new Actor(2680, 1632, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[42] = new Actor(2688, 1360, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[43] = new Actor(2936, 1360, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

				this.monsters[44] = new Actor(2969, 1264, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[45] = new Actor(3135, 1360, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[46] = new Actor(3261, 1120, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[47] = new Actor(3136, 912, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[48] = new Actor(3408, 976, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[49] = new Actor(3616, 976, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);

			}

			if (this.stage == 4) {
				// The final stage. Its actors run from x 3968 on the right down to the boss at
				// 786, and only the boss is referenced outside the grid.
				this.monsters[1] = new Actor(3968, 1008, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[3] = new Actor(3799, 656, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[5] = new Actor(3718, 656, this, 0, 4000,
						Actor.DIR_RIGHT, 5, 4, 3, 3, 2,
						ResourceLoader.getSprite("robot.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				this.monsters[7] = new Actor(3440, 560, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[8] = new Actor(3376, 736, this, 0, 2000,
						Actor.DIR_RIGHT, 5, 4, 0, 0, 2,
						ResourceLoader.getSprite("krabbe.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 150);
				this.monsters[9] = new Actor(3296, 816, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[10] = new Actor(3200, 816, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[11] = new Actor(3280, 592, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[12] = new Actor(3120, 656, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[13] = new Actor(3152, 864, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 3,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[15] = new Actor(2848, 656, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[16] = new Actor(2808, 656, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[18] = new Actor(2648, 584, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 200);
				this.monsters[19] = new Actor(2672, 784, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 3,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[20] = new Actor(2616, 784, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[21] = new Actor(2496, 784, this, 0, 5000,
						Actor.DIR_LEFT, 5, 2, 2, 3, 2,
						ResourceLoader.getSprite("monster3.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[22] = new Actor(2304, 768, this, 1, 6000,
						Actor.DIR_LEFT, 5, 3, 3, 4, 3,
						ResourceLoader.getSprite("monster1.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_NONE, 200);
				this.monsters[23] = new Actor(2144, 736, this, 1, 2000,
						Actor.DIR_RIGHT, 10, 1, 0, 0, 0,
						ResourceLoader.getSprite("wallShooter.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 100);
				this.monsters[24] = new Actor(2208, 856, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[25] = new Actor(2112, 888, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[26] = new Actor(2112, 800, this, 1, 3000,
						Actor.DIR_RIGHT, 15, 1, 1, 0, 5,
						ResourceLoader.getSprite("badguy.kspr"),
						ResourceLoader.getSprite("explosionBig.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 200);
				this.monsters[27] = new Actor(2004, 840, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[28] = new Actor(2022, 920, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[29] = new Actor(1916, 936, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 3,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_TRACK, 150);
				this.monsters[31] = new Actor(1808, 888, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[32] = new Actor(1631, 856, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);
				this.monsters[34] = new Actor(1312, 856, this, 0, 2000,
						Actor.DIR_LEFT, 5, 4, 1, 3, 2,
						ResourceLoader.getSprite("walker.kspr"),
						ResourceLoader.getSprite("explosion.kspr"), 500,
						Actor.BEHAVIOR_CHARGE, 150);

				// The boss's explosion sprite is fetched into a local variable before the
				// constructor call; its own sprite comes from ResourceLoader.loadSprite rather
				// than getSprite.
				AnimatedSprite bossExplosionSprite = ResourceLoader.getSprite("explosionBig.kspr");
				this.monsters[37] = new Actor(786, 260, this, 1, 2000,
						Actor.DIR_LEFT, 60, 4, 1, 3, 20,
						ResourceLoader.loadSprite("HandBoss.kspr"),
						bossExplosionSprite, 500, Actor.BEHAVIOR_NONE, 100);

				// Kept in boss as a second reference to the same actor that bucketing places in
				// column 7.
				this.boss = this.monsters[37];

			}
		}

		System.out
				.println("MEMORY USED 3: "
						+ (Runtime.getRuntime().totalMemory() - Runtime
								.getRuntime().freeMemory()));

		// sort monsters into buckets of 100 map pixels by their x position
		int column = 0;
		// The first pass copies every non-null staging slot into monsterGrid, in slot order.
		for (int i = 0; i < this.monsters.length; i++) {
			if (this.monsters[i] != null) {
				// The shift by 10 drops the fraction bits to give pixels, and dividing by 100
				// gives the column. An actor at pixel x 2573 goes to column 25 and takes slot
				// monsterCounts[25]. If the column is not below the stage's bucket count, or a
				// 13th actor arrives in one column, the assignment throws
				// ArrayIndexOutOfBoundsException.
				column = this.monsters[i].xFixed >> 10;
				column /= 100;
				this.monsterGrid[column][this.monsterCounts[column]] = this.monsters[i];
				this.monsterCounts[column]++;
			}
		}

		System.out
				.println("MEMORY USED 4: "
						+ (Runtime.getRuntime().totalMemory() - Runtime
								.getRuntime().freeMemory()));
		System.out
				.println("MEMORY USED 5: "
						+ (Runtime.getRuntime().totalMemory() - Runtime
								.getRuntime().freeMemory()));

		// After this pass the staging array is empty again, and within this class the actors are
		// reachable only through monsterGrid.
		for (int i = 0; i < this.monsters.length; i++) {
			if (this.monsters[i] != null) {
				this.monsters[i] = null;
			}
		}
		// The previous map is cleared and a collection requested before the new map is
		// constructed, so the old map's data can be reclaimed first.
		if (this.levelMap != null) {
			this.levelMap.clear();
		}
		System.gc();

		// The new map is built from the shared levelImages and its objects are updated before the
		// map size is read from ResourceLoader.
		this.levelMap = new LevelMap(this, this.levelImages);
		this.levelMap.updateObjects();

		// Both values are taken from ResourceLoader after the LevelMap is built, so they overwrite
		// the defaults in the field initializers. updateGame compares mapHeight against the hero's
		// Y to detect a fall out of the map.
		this.mapWidth = ResourceLoader.mapWidth;
		this.mapHeight = ResourceLoader.mapHeight;
		// Left in STATE_MENU on purpose. startLevel, which called this method, sets STATE_PLAY
		// once this method returns.
		this.state = STATE_MENU;

		System.out
				.println("MEMORY USED 6: "
						+ (Runtime.getRuntime().totalMemory() - Runtime
								.getRuntime().freeMemory()));

		// Same placement rule as a respawn: the start box's x and its y plus 48.
		this.hero.setPosition(this.startRects[this.world - 1][this.stage - 1].x,
				this.startRects[this.world - 1][this.stage - 1].y + 48);

		// The clip starts 2 pixels below the top digit row and leaves a band of the same height at
		// the bottom. For a digit height of 10 on a 200-pixel screen, it runs from y 12 with
		// height 176, ending at 188.
		this.clipRect = new Rect(0, this.digitsSprite.height + 2, Config.screenWidth,
				Config.screenHeight - (2 * this.digitsSprite.height + 4));

		// A pause left over from the previous stage would freeze the new one, so it is cleared.
		this.paused = false;

	}

	/**
	 * Always returns a value from 0 to 1023. The mask also covers Integer.MIN_VALUE, whose
	 * Math.abs is still negative: MIN_VALUE & 1023 is 0.
	 */
	public int nextRandom() {
		return Math.abs(this.random.nextInt()) & 1023;
	}

	/**
	 * Only called from runLoop while in STATE_OVER, once per frame.
	 */
	private void collectGarbage() {
		System.gc();
	}

	/**
	 * Called from runLoop whenever state is STATE_MENU. It resets the counters and input, shows
	 * the menu screens for the world, loads the stage and then switches to STATE_PLAY.
	 */
	private void startLevel() {
		this.elapsedTicks = 0;
		this.tickCounter = 0;

		this.leftHeld = false;
		this.rightHeld = false;
		this.jumpHeld = false;
		this.duckHeld = false;
		this.scrolling = false;

		System.out
				.println("MEMORY USED: "
						+ (Runtime.getRuntime().totalMemory() - Runtime
								.getRuntime().freeMemory()));

		// World 1 shows screen 5 before screen 6 only from stage 2 on, and only when skipIntro is
		// off. Stage 1, or skipIntro, shows screen 6 alone. Worlds 2 and 3 follow the same pattern
		// with screens 7 and 8 but test skipIntro alone.
		if (this.world == 1) {
			repaint();
			if ((this.stage == 1) || (Apocalypse.skipIntro)) {
				this.menu.showScreen("", false, 6);
			} else {
				this.menu.showScreen("", false, 5);
				this.menu.showScreen("", false, 6);
			}
			// loadStage runs after the screens are shown. Clearing menu.running afterwards makes
			// keyPressed send keys to the game again instead of to the menu.
			loadStage();
			this.menu.running = false;
		}
		if (this.world == 2) {
			repaint();
			if (Apocalypse.skipIntro) {
				this.menu.showScreen("", false, 7);
			} else {
				this.menu.showScreen("", false, 5);
				this.menu.showScreen("", false, 7);
			}
			loadStage();
			this.menu.running = false;
		}

		if (this.world == 3) {
			repaint();
			if (Apocalypse.skipIntro) {
				this.menu.showScreen("", false, 8);
			} else {
				this.menu.showScreen("", false, 5);
				this.menu.showScreen("", false, 8);
			}
			loadStage();
			this.menu.running = false;
		}

		// Reached when advanceStage moves past world 3. The ending screen is shown, the current
		// sprite's first frame and the reference to it are dropped, and running is cleared, so
		// runLoop leaves its loop after this pass without calling updateGame.
		if (this.world == 4) {
			repaint();
			this.menu.showScreen("fisse", false, 9);

			ResourceLoader.currentSprite.frames[0] = null;
			ResourceLoader.currentSprite = null;
			System.gc();
			running = false;
		}

		// Set for every world. For world 4 the loop has already been told to stop, so STATE_PLAY
		// is never acted on there.
		this.state = STATE_PLAY;
	}

	/**
	 * One frame of play. It fires if fire is held, pays out a threshold life, applies scrolling,
	 * tracks the hero's column, handles falls below the map, drains bonus points, updates the map,
	 * hero, viewport and trigger points, then updates and removes nearby actors, checks the exit
	 * and rebuilds the HUD strings. The actor pass and the HUD rebuild are skipped while the hero
	 * is spawning or dying.
	 */
	private void updateGame() {

		// Together with keyPressed's immediate fire call, this keeps calling fire every frame
		// while the fire key is down.
		if (this.fireHeld) {
			this.hero.fire();
		}

		// At most one threshold is crossed per frame because the index is checked once, not in a
		// loop.
		if (this.thresholdIndex < this.scoreThresholds.length
				&& this.score >= this.scoreThresholds[this.thresholdIndex]) {
			this.hero.lives += 1;
			this.thresholdIndex += 1;
		}

		// The same step is applied to the camera and to the hero's offset, so the two stay aligned
		// while the view shakes through the nine-step cycle.
		if (this.scrolling) {
			this.cameraY += this.scrollSteps[frameCount
					% this.scrollSteps.length];
			this.hero.offsetY += this.scrollSteps[frameCount
					% this.scrollSteps.length];
		}

		// For hero x 275: column 2, and 275 > 250, so entry 1 becomes 3. For x 230: column 2, and
		// 230 is not above 250, so entry 1 becomes 1. In column 0 left of x 51, neither branch
		// runs and entry 1 keeps its old value.
		int column = this.hero.bounds.x / 100;
		if (column != this.columnState[0]) {
			this.columnState[0] = column;
		}
		if (this.hero.bounds.x > column * 100 + 50) {
			this.columnState[1] = (column + 1);
		} else if (this.columnState[0] != 0) {
			this.columnState[1] = (column - 1);
		}

		// isDead moves the game to STATE_OVER. Because the rest of the method still runs this
		// frame, the HUD strings are rebuilt once more as long as the hero is not spawning or
		// dying.
		if (this.hero.isDead()) {
			this.state = STATE_OVER;
		}
		// Falling 50 pixels below the map costs one life exactly once. deathHandled stops this from
		// repeating on every later frame until the respawn below resets it.
		if ((this.hero.yFixed >> 10) > this.mapHeight + 50 && !this.deathHandled) {
			this.hero.lives -= 1;
			this.weaponReady = false;
			this.hitPending = false;
			this.deathHandled = true;
		}
		// At 100 pixels below the map the hero respawns only if lives remain. Lives are clamped at
		// zero so the HUD never shows a negative count. deathHandled is cleared afterwards so the
		// next fall costs a life again.
		if ((this.hero.yFixed >> 10) > this.mapHeight + 100) {
			if (this.hero.lives > 0) {
				this.hero.frame = frameCount;
				this.hero.respawn();
				this.hero.energy = 0;
				this.hero.state = Config.STATE_SPAWN;
				this.hero.setPosition(this.startRects[this.world - 1][this.stage - 1].x,
						this.startRects[this.world - 1][this.stage - 1].y + 48);
				this.levelMap.resetPlatforms();
				this.respawnPending = false;
			}
			if (this.hero.lives < 0) {
				this.hero.lives = 0;
			}
			this.deathHandled = false;
		}
		// transfer pending bonus points into the score in random chunks
		if (this.pendingBonus > 0) {
			// A chunk of 0 to 146 points (1023 / 7) is halved until it fits. With 100 pending and
			// a roll of 980: 140 halves to 70, score gains 70 and 30 stay pending. A roll of 0
			// moves nothing that frame.
			int i = nextRandom() / 7;
			while (this.pendingBonus - i < 0) {
				i /= 2;
			}

			this.score += i;
			this.pendingBonus -= i;

		}
		// The map's objects near the hero only advance while the hero is neither spawning nor
		// dying.
		if ((this.hero.state != Config.STATE_SPAWN) && (this.hero.state != Config.STATE_DYING)) {
			this.levelMap.updateNearby(frameCount);
		}
		this.hero.update(frameCount);
		// Multiplication binds tighter than the shift, so this is (-cameraX) >> 10: the camera
		// offset negated and turned into pixels, minus a 25-pixel margin.
		this.viewport.x = (-1 * this.cameraX >> 10) - 25;
		this.viewport.y = (-1 * this.cameraY >> 10) - 25;
		// Runs every frame, including while spawning, so touching a trigger point is recorded at
		// once.
		updateSpawnWindow();
		if ((this.hero.state != Config.STATE_SPAWN) && (this.hero.state != Config.STATE_DYING)) {
			// The chain amounts to max(column - 4, 0). A hero at x 730 is in column 7, so columns
			// 3 to 10 are scanned: 400 pixels to the left and up to 400 past the hero's column,
			// limited by the number of columns.
			int n = this.hero.bounds.x / 100;
			if (n >= 4) {
				n -= 4;
			} else if (n == 3) {
				n -= 3;
			} else if (n == 2) {
				n -= 2;
			} else if (n == 1) {
				n--;
			}
			// The inner loop runs only up to the count filled at load and checks for null, because
			// slots of finished actors are nulled without the count shrinking.
			for (int col = n; (col < n + 8) && (col < this.monsterCounts.length); col++) {
				for (int slot = 0; slot < this.monsterCounts[col]; slot++) {
					if (this.monsterGrid[col][slot] != null) {
						// Actors in the window are stepped only when within one screen height of
						// the hero vertically, except the boss kind, which steps at any height.
						// Actors outside the 8-column window are not stepped at all.
						if ((Math.abs(this.monsterGrid[col][slot].bounds.y
								- this.hero.bounds.y) < Config.screenHeight)
								|| (this.monsterGrid[col][slot].kind == Actor.KIND_BOSS)) {
							this.monsterGrid[col][slot]
									.update(frameCount, true);
						}
						// The finished check runs even for actors that were not stepped this
						// frame. A finished actor's score value goes to pendingBonus, and its slot
						// is nulled so that neither this loop nor paint sees it again.
						if (this.monsterGrid[col][slot].isFinished()) {
							addBonus(this.monsterGrid[col][slot].scoreValue);

							this.monsterGrid[col][slot] = null;
							this.killCount += 1;
						}
					}
				}
			}
			// Runs after the actor pass, so an advanceStage triggered here clears the grid only
			// after this frame's actor updates are done.
			checkStageEnd();
			// Pads the score with leading zeros to six characters. Length is read once before the
			// loop: for 1234 the length is 4, so i runs 0 and 1 and the text becomes 001234.
			// Scores with six or more digits are left as they are.
			this.scoreText = (String.valueOf(this.score));
			int length = this.scoreText.length();
			for (int i = 0; i + length < 6; i++) {
				this.scoreText = ("0" + this.scoreText);
			}
			this.lifeText = (String.valueOf(this.hero.lives));
			// This return is the last statement of the branch, so it does not change the outcome.
			return;
		}
	}

	/**
	 * Called by the platform's repaint handling. While a stage is showing, it draws the map and
	 * actors clipped to the playfield, then the hero, then the HUD unclipped, then any game-over,
	 * pause or debug overlay on top. Otherwise the menu draws the frame.
	 */
	public void paint(Graphics graphics) {
		if ((this.state != STATE_MENU) && (running)) {
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
			graphics.setClip(this.clipRect.x, this.clipRect.y,
					this.clipRect.width, this.clipRect.height);
			// The map is drawn at the camera offset in whole pixels, so the 10 fraction bits are
			// dropped here.
			this.levelMap.draw(graphics, this.cameraX >> 10, this.cameraY >> 10);
			// Unlike updateGame, this walks all 12 slots of every column rather than stopping at
			// the count, and the null check skips finished actors.
			for (int i = 0; i < this.monsterCounts.length; i++) {
				for (int j = 0; j < this.monsterGrid[i].length; j++) {
					if (this.monsterGrid[i][j] != null) {
						// Actors that have a behavior, or are of kind 26, are always drawn. Kind-0
						// actors are drawn only inside a box around the hero. Everything else is
						// drawn only when it overlaps the viewport, or when the hero has fallen
						// below the map.
						if ((this.monsterGrid[i][j].behavior != Actor.BEHAVIOR_NONE)
								|| (this.monsterGrid[i][j].kind == Actor.KIND_SPAWNER_ALT)) {
							this.monsterGrid[i][j].render(graphics);
						} else if ((this.monsterGrid[i][j].kind == Actor.KIND_FIXED)
								&& (this.monsterGrid[i][j].bounds.x >= (this.hero.xFixed >> 10) - 280)
								&& (this.monsterGrid[i][j].bounds.x <= (this.hero.xFixed >> 10) + 35
										+ 250)
								&& (this.monsterGrid[i][j].bounds.y >= (this.hero.yFixed >> 10) - 280)
								&& (this.monsterGrid[i][j].bounds.y <= (this.hero.yFixed >> 10)
										+ 43 + 200)
								&& (this.hero.yFixed >> 10 < this.mapHeight)) {
							this.monsterGrid[i][j].render(graphics);
						} else {
							if ((this.monsterGrid[i][j].bounds
									.intersects(this.viewport))
									|| (this.hero.yFixed >> 10 > this.mapHeight)) {
								this.monsterGrid[i][j].render(graphics);
							}

						}

					}

				}

			}

			// The hero is drawn after the actors so that it appears in front of them. The clip is
			// reset right afterwards so the HUD can use the top and bottom bands.
			this.hero.render(graphics);
			graphics.setClip(0, 0, Config.screenWidth, Config.screenHeight);
			// Score digits are drawn from the last character backwards, moving left by one digit
			// width each time. With digit width 8, the text 001234 puts 4 at screenWidth - 10 and
			// 3 at screenWidth - 18, and so on to the leftmost 0 at screenWidth - 50.
			int k = 0;
			for (int l = 0; l < this.scoreText.length(); l++) {
				this.digitsSprite.setFrame(this.scoreText
						.charAt(this.scoreText.length() - 1 - l) - '0');
				this.digitsSprite.setPosition(Config.screenWidth - k - 10, 1);
				k += this.digitsSprite.width;
				this.digitsSprite.paint(graphics);
			}

			// Lives digits run left to right from 2 pixels past the life icon, on the same bottom
			// row as the icon.
			this.lifeSprite.paint(graphics);
			k = 0;
			for (int l = 0; l < this.lifeText.length(); l++) {
				this.digitsSprite.setFrame(this.lifeText.charAt(l) - '0');
				this.digitsSprite.setPosition(this.lifeSprite.width + 2 + k,
						Config.screenHeight - this.digitsSprite.height - 1);
				k += this.digitsSprite.width;
				this.digitsSprite.paint(graphics);
			}

			// One bar for each whole 1024 units of energy, plus a partial bar when below
			// ENERGY_FULL. Energy 5632 below full gives 5 + 1 = 6 bars, frames 0 to 5. Bar 0 sits
			// 16 bar widths left of the right edge, and each later bar one width further right.
			// Energy 0 below full still draws bar 0.
			int bars = this.hero.energy >> 10;
			if (this.hero.energy < Config.ENERGY_FULL) {
				bars++;
			}
			for (int bar = 0; bar < bars; bar++) {
				this.energySprite.setPosition(
						Config.screenWidth - (16 - bar) * this.energySprite.width - 1,
						Config.screenHeight - this.energySprite.height - 1);
				this.energySprite.setFrame(bar);
				this.energySprite.paint(graphics);
			}

			// The dimming tiles are laid 5 by 5 from the top-left corner. The text and the
			// soft-key bar are drawn over them.
			if (this.state == STATE_OVER) {
				for (int tx = 0; tx < 5; tx++) {
					for (int ty = 0; ty < 5; ty++) {
						graphics.drawImage(this.menu.alphaTile, tx
								* this.menu.alphaTile.getWidth(), ty
								* this.menu.alphaTile.getHeight(), 0);
					}
				}
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM,
						Font.STYLE_BOLD, Font.SIZE_LARGE));
				graphics.setColor(0, 0, 0);
				// The label is drawn twice: first in black offset 1 pixel right and down, then in
				// white at the centred position, which gives it a shadow.
				graphics.drawString(Strings.get("GameOver"),
						1 + (Config.screenWidth - graphics.getFont().stringWidth(
								Strings.get("GameOver"))) / 2, 1 + (Config.screenHeight
								- graphics.getFont().getHeight()) / 2,
						Graphics.TOP | Graphics.LEFT);
				graphics.setColor(255, 255, 255);
				graphics.drawString(Strings.get("GameOver"), (Config.screenWidth - graphics
						.getFont().stringWidth(Strings.get("GameOver"))) / 2,
						(Config.screenHeight - graphics.getFont().getHeight()) / 2,
						Graphics.TOP | Graphics.LEFT);
				graphics.setFont(Apocalypse.getMenuFont());
				int height = graphics.getFont().getHeight();
				// The soft-key bar is one font height plus 4 pixels tall, spans the canvas width
				// reported by getWidth and holds the Ok label at its left.
				int barTop = Config.screenHeight - height - 4;

				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, barTop, getWidth(), Config.screenHeight - barTop);
				graphics.setColor(0, 0, 0);
				graphics.drawString(Strings.get("Ok"), 2,
						Config.screenHeight - (height + 1), Graphics.TOP | Graphics.LEFT);
			}

			// Same dimming and shadowed label as game over. The bar holds Quit at the left and
			// Back ending at x 174.
			if (this.paused) {
				for (int tx = 0; tx < 5; tx++) {
					for (int ty = 0; ty < 5; ty++) {
						graphics.drawImage(this.menu.alphaTile, tx
								* this.menu.alphaTile.getWidth(), ty
								* this.menu.alphaTile.getHeight(), 0);
					}
				}
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM,
						Font.STYLE_BOLD, Font.SIZE_LARGE));
				graphics.setColor(0, 0, 0);
				graphics.drawString(Strings.get("Pause"),
						1 + (Config.screenWidth - graphics.getFont().stringWidth(
								Strings.get("Pause"))) / 2, 1 + (Config.screenHeight
								- graphics.getFont().getHeight()) / 2,
						Graphics.TOP | Graphics.LEFT);
				graphics.setColor(255, 255, 255);
				graphics.drawString(Strings.get("Pause"), (Config.screenWidth - graphics
						.getFont().stringWidth(Strings.get("Pause"))) / 2,
						(Config.screenHeight - graphics.getFont().getHeight()) / 2,
						Graphics.TOP | Graphics.LEFT);
				graphics.setFont(Apocalypse.getMenuFont());
				int height = graphics.getFont().getHeight();

				int barTop = Config.screenHeight - height - 4;

				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, barTop, getWidth(), Config.screenHeight - barTop);
				graphics.setColor(0, 0, 0);
				graphics.drawString(Strings.get("Quit"), 2,
						Config.screenHeight - (height + 1), Graphics.TOP | Graphics.LEFT);
				graphics.drawString(Strings.get("Back"),
						174 - graphics.getFont().stringWidth(Strings.get("Back")),
						Config.screenHeight - (height + 1), Graphics.TOP | Graphics.LEFT);
			}

			// Drawn last, so the debug lines sit above every other overlay.
			if (this.debugMode) {
				graphics.setColor(255, 255, 255);
				graphics.drawString("Level: " + this.world + " Stage: "
						+ this.stage, 0, 20, 0);
				graphics.drawString("heroX: "
						+ this.hero.bounds.x + " heroY: " + this.hero.bounds.y, 0,
						40, 0);
			}

		} else {
			// Shown while a stage is being loaded or once the loop has stopped.
			this.menu.paint(graphics);
		}
	}

	public int getScore() {
		return this.score;
	}

	/**
	 * Repeats need no extra handling: a held key keeps its flag from keyPressed until keyReleased
	 * clears it.
	 */
	public void keyRepeated(int key) {
		super.keyRepeated(key);
	}

	/**
	 * Synchronized with keyReleased so a press and a release are never handled at the same time.
	 * While the menu is running every key goes to it. During play the key goes through the debug
	 * jump, the cheat window, the pause and back handling and then the movement flags. On the
	 * game-over screen only Back does anything.
	 */
	public synchronized void keyPressed(int key) {
		if (this.menu.running) {
			this.menu.keyPressed(key);
		} else {
			// In debug mode the '9' key moves the hero straight to the stage's end rectangle.
			if ((this.debugMode) && (key == Canvas.KEY_NUM9)) {
				this.hero.setPosition(this.endRects[this.world - 1][this.stage - 1].x, this.endRects[this.world - 1][this.stage - 1].y);
			}
			// Shifts the window left by one and appends the new key. Keys still enter the window
			// while paused, in STATE_MENU or on the game-over screen, but not while the menu is
			// running.
			for (int i = 0; i < this.cheatCode.length - 1; i++) {
				this.cheatInput[i] = this.cheatInput[(i + 1)];
			}
			this.cheatInput[(this.cheatCode.length - 1)] = key;
			boolean matching = true;
			// Stops at the first mismatch. Only a full match of all seven codes, 8 8 7 8 5 3 7,
			// reaches the last index and flips debugMode. Starting the sequence over needs seven
			// fresh presses.
			for (int i = 0; (i < this.cheatCode.length) && (matching); i++) {
				if (this.cheatInput[i] != this.cheatCode[i]) {
					matching = false;
				} else if (i == this.cheatCode.length - 1) {
					matching = true;
					this.debugMode = (!this.debugMode);
				}
			}
			// While a stage is loading, the key goes to the menu as well and none of the play
			// handling below runs.
			if (this.state == STATE_MENU) {
				this.menu.keyPressed(key);
				return;
			}
			if (this.state != STATE_OVER) {
				// Pausing is refused during the first 10 frames of a stage, and a second press of
				// the pause key resumes. Back only acts while paused: it stops runLoop and the
				// menu.
				if ((Apocalypse.keyMatches(key, Apocalypse.KEY_PAUSE))
						&& (!this.paused) && (frameCount > 10)) {
					handleInterrupt();
				} else if ((Apocalypse.keyMatches(key, Apocalypse.KEY_PAUSE))
						&& (this.paused)) {
					this.paused = false;
				} else if ((Apocalypse.keyMatches(key, Apocalypse.KEY_BACK))
						&& (this.paused)) {
					running = false;
					this.menu.running = false;
				}
				// Each mapping is tested separately, so a key that matches several actions sets
				// every matching flag on the same press.
				if (!this.paused) {
					if (Apocalypse.keyMatches(key, Apocalypse.KEY_LEFT)) {
						this.leftHeld = true;
						this.duckHeld = false;
					}
					if (Apocalypse.keyMatches(key, Apocalypse.KEY_RIGHT)) {
						this.rightHeld = true;
						this.duckHeld = false;
					}
					if (Apocalypse.keyMatches(key, Apocalypse.KEY_DUCK)) {
						// A duck is ignored in the air, and it also requires that the hero is not
						// walking and that no direction is held. Pressing a direction or jump
						// clears a pending duck.
						if (this.hero.state == Config.STATE_AIR) {
							this.duckHeld = false;
						} else if ((this.hero.state != Config.STATE_WALK) && (!this.leftHeld)
								&& (!this.rightHeld)) {
							this.duckHeld = true;
						}
					}
					if (Apocalypse.keyMatches(key, Apocalypse.KEY_JUMP)) {
						this.jumpHeld = true;
						this.duckHeld = false;
					}

					// Fires once at the moment of the press. fireHeld then makes updateGame fire
					// again on every frame until the key is released.
					if (Apocalypse.keyMatches(key, Apocalypse.KEY_FIRE)) {
						this.hero.fire();
						this.fireHeld = true;
					}

					// The diagonal jump keys set both the jump flag and a direction flag, and
					// their release clears both again.
					if (Apocalypse.keyMatches(key, Apocalypse.KEY_JUMP_LEFT)) {
						this.jumpHeld = true;
						this.leftHeld = true;
					}
					if (Apocalypse.keyMatches(key, Apocalypse.KEY_JUMP_RIGHT)) {
						this.jumpHeld = true;
						this.rightHeld = true;
					}

				}
			}
			// Back on the game-over screen stops the loop. The pause and movement block above is
			// skipped in this state, so no other key has any effect here.
			if ((this.state == STATE_OVER)
					&& (Apocalypse.keyMatches(key, Apocalypse.KEY_BACK))) {
				running = false;
				return;
			}
			if ((this.state == STATE_MENU)
					&& (Apocalypse.keyMatches(key, Apocalypse.KEY_START))) {
				this.state = STATE_PLAY;
			}

		}

	}

	/**
	 * Runs regardless of state or pause, so held flags are cleared in every state. A diagonal jump
	 * release clears both of its flags even if the plain direction key is still down.
	 */
	public synchronized void keyReleased(int key) {
		if (this.menuActive) {
			this.menu.keyReleased(key);
		}
		if (Apocalypse.keyMatches(key, Apocalypse.KEY_LEFT)) {
			this.leftHeld = false;
		}
		if (Apocalypse.keyMatches(key, Apocalypse.KEY_RIGHT)) {
			this.rightHeld = false;
		}
		if (Apocalypse.keyMatches(key, Apocalypse.KEY_JUMP)) {
			this.jumpHeld = false;
		}
		if (Apocalypse.keyMatches(key, Apocalypse.KEY_JUMP_RIGHT)) {
			this.jumpHeld = false;
			this.rightHeld = false;
		}
		if (Apocalypse.keyMatches(key, Apocalypse.KEY_JUMP_LEFT)) {
			this.jumpHeld = false;
			this.leftHeld = false;
		}

		if (Apocalypse.keyMatches(key, Apocalypse.KEY_FIRE)) {
			this.fireHeld = false;
		}
	}

	/**
	 * Returns to a new game at world 1 stage 1 with no score, no pending bonus and no awarded
	 * thresholds. Setting hero to null makes the next loadStage give the new hero 3 lives, full
	 * energy and no flags. STATE_MENU makes runLoop load the stage on its next pass.
	 */
	public void resetGame() {
		this.leftHeld = false;
		this.rightHeld = false;
		this.jumpHeld = false;
		this.duckHeld = false;
		this.scrolling = false;
		this.paused = false;

		this.state = STATE_MENU;
		this.world = 1;
		this.stage = 1;
		this.score = 0;
		this.thresholdIndex = 0;
		this.pendingBonus = 0;
		this.hero = null;
		System.gc();
	}

	/**
	 * Runs frames until running is cleared. The loop keeps going when a frame throws, and after it
	 * ends the actor grid is emptied and the pause cleared.
	 */
	public void runLoop() {
		running = true;
		while (running) {
			try {
				try {
					// The sleep is the same frameDelay whether paused or not. An interrupted sleep
					// is swallowed and the frame continues.
					if (!this.paused) {
						Thread.sleep(this.frameDelay);
					} else {
						Thread.sleep(this.frameDelay);
					}
				} catch (Exception ignored) {
				}
				if (!this.paused) {
					if (this.state == STATE_PLAY) {
						// An exception from updateGame or repaint is printed and the frame is
						// dropped without advancing frameCount, so the next pass tries the same
						// frame again.
						try {
							updateGame();
							repaint();
							frameCount += 1;
						} catch (Exception ex) {
							ex.printStackTrace();
							System.out.println(ex.toString());
						}
					}
					// The three state checks are separate, not else-if. When updateGame calls
					// advanceStage, the STATE_MENU check runs startLevel in the same pass. When
					// updateGame reaches STATE_OVER, the last check repaints the game-over screen
					// at once.
					if (this.state == STATE_MENU) {
						startLevel();
					}
					if (this.state == STATE_OVER) {
						collectGarbage();
						repaint();
					}
				}
				// While paused the world is not stepped, but the screen is still repainted each
				// pass so the pause overlay stays visible.
				if (this.paused) {
					repaint();
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		for (int i = 0; i < this.monsterGrid.length; i++) {
			for (int j = 0; j < this.monsterGrid[i].length; j++) {
				this.monsterGrid[i][j] = null;
			}
		}

		this.paused = false;
		System.gc();
	}

	/**
	 * Moves to the next stage, and after the world's last stage to stage 1 of the next world:
	 * world 1 stage 4 becomes stage 5, which is above 4, so it becomes world 2 stage 1. It then
	 * returns to STATE_MENU so runLoop's next state check calls startLevel, and empties the grid
	 * so that no actor from the finished stage is updated or drawn again.
	 */
	public void advanceStage() {
		this.stage += 1;
		if (this.stage > stagesPerWorld[(this.world - 1)]) {
			this.world += 1;
			this.stage = 1;
		}
		this.state = STATE_MENU;
		this.transitionPending = false;
		this.stageLoaded = false;

		for (int i = 0; i < this.monsterGrid.length; i++) {
			for (int j = 0; j < this.monsterGrid[i].length; j++) {
				this.monsterGrid[i][j] = null;
			}
		}
		System.gc();
	}

	/**
	 * The hero counts as at the exit only when its x is past the box's left edge and its right
	 * edge, x + HERO_WIDTH, is short of the box's right edge. With the box at 2703 and width 50, a
	 * hero 30 wide at x 2710 ends at 2740, which is less than 2753, so it is inside. A partial
	 * overlap leaves exitReached as it was, and the stage advances only once the hero is in
	 * STATE_FINISHED while touching the box.
	 */
	private void checkStageEnd() {
		if (this.hero.bounds.intersects(this.endRects[this.world - 1][this.stage - 1])) {
			if ((this.hero.bounds.x > this.endRects[this.world - 1][this.stage - 1].x)
					&& (this.hero.bounds.x + Config.HERO_WIDTH < this.endRects[this.world - 1][this.stage - 1].x
							+ this.endRects[this.world - 1][this.stage - 1].width)) {
				this.exitReached = true;
			}
			if (this.hero.state == Config.STATE_FINISHED) {
				advanceStage();
			}
		} else {
			this.exitReached = false;
		}
	}

	/**
	 * The canvas was hidden: the world pauses as the pause key pauses it.
	 */
	public void handleInterrupt() {
		// The movement flags are cleared along with the pause so the hero does not keep moving on
		// a key that was down when play stopped.
		this.paused = true;
		this.leftHeld = false;
		this.rightHeld = false;
		this.jumpHeld = false;
		this.duckHeld = false;
	}

	/**
	 * Points are only queued here. updateGame moves them into score a random chunk per frame, so
	 * the HUD counts up gradually.
	 */
	public void addBonus(int points) {
		this.pendingBonus += points;
	}

	/**
	 * Controls whether keyReleased also forwards releases to the menu.
	 */
	public void setMenuActive(boolean active) {
		this.menuActive = active;
	}

	/**
	 * Must be called before keys arrive or runLoop starts, because both use the menu without
	 * checking for null.
	 */
	public void setMenu(GameScreen2 screen) {
		this.menu = screen;
	}

	/**
	 * Reads the save slots in fixed order: world, stage, lives, energy, flags and score. The
	 * values are placed into the hero, creating one if needed, so the next loadStage carries them
	 * into the new hero.
	 */
	public void restoreState() {
		this.world = Apocalypse.saveData.values[0];
		this.stage = Apocalypse.saveData.values[1];
		this.savedLives = Apocalypse.saveData.values[2];
		this.savedEnergy = Apocalypse.saveData.values[3];
		this.savedFlags = Apocalypse.saveData.values[4];
		this.score = Apocalypse.saveData.values[5];
		if (this.hero == null) {
			this.hero = new Config(this);
		}
		this.hero.lives = this.savedLives;
		this.hero.energy = this.savedEnergy;
		this.hero.flags = this.savedFlags;
		// The saved lives already hold those of the thresholds the saved score has passed.
		while (this.thresholdIndex < this.scoreThresholds.length
				&& this.score >= this.scoreThresholds[this.thresholdIndex]) {
			this.thresholdIndex += 1;
		}
	}

	/**
	 * Uses row world * stage - 1, so world 1 stage 1 reads row 0 and world 2 stage 3 reads row 5.
	 * Points at or below triggerIndex are skipped. The first later point whose box the hero
	 * touches becomes the new triggerIndex, and the break allows at most one advance per frame.
	 * Starting from -1, touching point 0 sets it to 0, and the next frame checks from point 1.
	 */
	private void updateSpawnWindow() {
		for (int i = 0; i < this.spawnX[(this.world * this.stage - 1)].length; i++) {
			this.probeRect.x = this.spawnX[(this.world * this.stage - 1)][i];
			this.probeRect.y = this.spawnY[(this.world * this.stage - 1)][i];
			if ((i > this.triggerIndex) && (this.hero.bounds.intersects(this.probeRect))) {
				this.triggerIndex = i;
				break;
			}
		}
	}
}
