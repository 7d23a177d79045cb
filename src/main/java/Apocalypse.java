import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * The MIDlet users launch. The shell (GameMIDlet) builds the canvas and through it the world;
 * this class adds the menu, the key tables and bindings, the saved game and the highscores, and
 * runs the game thread: intro and menu, a game, then name entry or the menu, again.
 */
public class Apocalypse extends GameMIDlet implements Runnable {
	static {
		// The world is built inside the shell's constructor and takes its sprites from set 1.
		ResourceLoader.loadSpriteSet(1);
	}

	public static final int KEY_LEFT = 0;
	public static final int KEY_RIGHT = 1;
	public static final int KEY_JUMP = 2;
	public static final int KEY_JUMP_LEFT = 3;
	public static final int KEY_JUMP_RIGHT = 4;
	public static final int KEY_DUCK = 5;
	public static final int KEY_FIRE = 6;
	public static final int KEY_PAUSE = 7;
	public static final int KEY_BACK = 8;
	public static final int KEY_START = 9;

	// Each key as the shell's canvas passes it (game action; soft keys as 121 and 120) and raw,
	// as the world canvas gets it once it is current.
	public static int[] leftKeys = { Canvas.KEY_NUM4, Canvas.LEFT, -3 };
	public static int[] rightKeys = { Canvas.KEY_NUM6, Canvas.RIGHT, -4 };
	public static int[] upKeys = { Canvas.KEY_NUM2, Canvas.UP, -1 };
	public static int[] downKeys = { Canvas.KEY_NUM8, Canvas.DOWN, -2 };
	public static int[] fireKeys = { Canvas.KEY_NUM5, Canvas.FIRE, -5 };
	public static int[] softLeftKeys = { 121, -6 };
	public static int[] softRightKeys = { 120, -7 };

	// Bindings set in Options.
	public static int[] keyLeft = leftKeys;
	public static int[] keyRight = rightKeys;
	public static int[] keyJump = upKeys;
	public static int[] keyJumpLeft = { Canvas.KEY_NUM1 };
	public static int[] keyJumpRight = { Canvas.KEY_NUM3 };
	public static int[] keyDuck = downKeys;
	public static int[] keyFire = fireKeys;

	public static Apocalypse instance;
	public static boolean skipIntro;
	public static boolean reloadImages;
	public static boolean soundEnabled;
	public static TextTables highscores;
	public static SaveData saveData = new SaveData();
	public static Random random = new Random();

	public Game gameCanvas;
	public GameScreen2 canvas;
	public Thread gameThread;
	public boolean loadPending;

	public Apocalypse() {
		instance = this;
		gameCanvas = gameScreen.game;
		keyLeft = binding("keyLeft", keyLeft);
		keyRight = binding("keyRight", keyRight);
		keyJump = binding("keyJump", keyJump);
		keyJumpLeft = binding("keyJumpLeft", keyJumpLeft);
		keyJumpRight = binding("keyJumpRight", keyJumpRight);
		keyDuck = binding("keyDuck", keyDuck);
		keyFire = binding("keyFire", keyFire);
		// A stored 0, which is also what an unset key reads as, means sound on.
		soundEnabled = Preferences.getInt("sound") == 0;
		highscores = new TextTables();

		// The menu screen is built while set 0 is loaded; set 1 is restored afterwards so the
		// world's later sprite loads use it again.
		ResourceLoader.loadSpriteSet(0);
		canvas = new GameScreen2(false);
		gameCanvas.setMenu(canvas);
		canvas.setWorld(gameCanvas);
		ResourceLoader.loadSpriteSet(1);
	}

	/**
	 * Options stores each binding's first key; one still on its default keeps the whole table.
	 */
	private static int[] binding(String key, int[] keys) {
		int stored = Preferences.getInt(key);
		return stored == 0 || stored == keys[0] ? keys : new int[] { stored };
	}

	public void startApp() {
		super.startApp();
		// startApp runs again after a pause; the game thread is started only on the first call.
		if (gameThread == null) {
			gameThread = new Thread(this);
			gameThread.start();
		}
	}

	public void run() {
		// The intro and the first menu repaint the menu screen itself, so it is shown meanwhile.
		display.setCurrent(canvas);
		canvas.showScreen("", false, 0);
		display.setCurrent(gameScreen);
		while (true) {
			gameCanvas.resetGame();
			// The saved state is restored after resetGame, which would otherwise overwrite it, and
			// the flag is cleared so only one game starts from it.
			if (loadPending) {
				loadPending = false;
				gameCanvas.restoreState();
				reloadImages = true;
			}
			gameCanvas.runLoop();
			if (highscores.isHighscore(gameCanvas.getScore())) {
				canvas.showScreen("", false, 4);
			} else {
				canvas.showScreen("", false, 3);
			}
		}
	}

	public void saveGame() {
		// These keys match loadGame's, which reads them back in SaveData's order. A stored world
		// of 0 is taken as nothing saved.
		Preferences.setInt("Level", gameCanvas.world);
		Preferences.setInt("Stage", gameCanvas.stage);
		Preferences.setInt("Lives", gameCanvas.hero.lives);
		Preferences.setInt("Energy", gameCanvas.hero.energy);
		Preferences.setInt("Flags", gameCanvas.hero.flags);
		Preferences.setInt("Score", gameCanvas.score);
		Preferences.save();
	}

	/**
	 * Takes the saved game from the record store; the world gets it before the next game starts.
	 * With nothing saved the next game starts at world 1, stage 1.
	 */
	public void loadGame() {
		saveData.values[0] = Preferences.getInt("Level");
		saveData.values[1] = Preferences.getInt("Stage");
		saveData.values[2] = Preferences.getInt("Lives");
		saveData.values[3] = Preferences.getInt("Energy");
		saveData.values[4] = Preferences.getInt("Flags");
		saveData.values[5] = Preferences.getInt("Score");
		loadPending = saveData.values[0] != 0;
	}

	public static boolean isKey(int key, int[] keys) {
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == key) {
				return true;
			}
		}
		return false;
	}

	public static boolean keyMatches(int key, int action) {
		switch (action) {
		case KEY_LEFT:
			return isKey(key, keyLeft);
		case KEY_RIGHT:
			return isKey(key, keyRight);
		case KEY_JUMP:
			return isKey(key, keyJump);
		case KEY_JUMP_LEFT:
			return isKey(key, keyJumpLeft);
		case KEY_JUMP_RIGHT:
			return isKey(key, keyJumpRight);
		case KEY_DUCK:
			return isKey(key, keyDuck);
		case KEY_FIRE:
			return isKey(key, keyFire);
		case KEY_PAUSE:
			// Pause and back stay on the soft keys; Options bindings do not reach them.
			return isKey(key, softRightKeys);
		case KEY_BACK:
			return isKey(key, softLeftKeys);
		case KEY_START:
			// Start uses the default fire table, not keyFire, so it keeps working after fire is
			// rebound.
			return isKey(key, fireKeys);
		}
		// An unknown action matches no key.
		return false;
	}

	public static Font getFont() {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	public static Font getMenuFont() {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}

	/**
	 * 0..1023.
	 */
	public static int random() {
		// The remainder keeps nextInt's sign, -1023 to 1023, and abs folds it, so 0 comes up half
		// as often as each other value; -2049 gives 1.
		return Math.abs(random.nextInt() % 1024);
	}

	public static int nextRandom() {
		return random();
	}

	/**
	 * The saved game as Game.restoreState reads it: world, stage, lives, energy, flags, score.
	 */
	public static class SaveData {
		public int[] values = new int[6];
	}
}
