import java.lang.reflect.Field;

/**
 * Starts the MIDlet once per test JVM the way MicroEmulator's headless mode runs it, and presses
 * keys on the canvas the player presses them on.
 */
public class Midlet {
	/**
	 * One start per JVM. The MIDlet and its statics carry over between test classes, so tests rely
	 * on the state others leave.
	 */
	static boolean started;

	public static Apocalypse start() throws Exception {
		if (!started) {
			// Apocalypse is not touched before the emulator is up: its class loads sprites.
			started = true;
			// Runs in the system class loader, so the tests and the MIDlet share one set of
			// classes and statics, and Apocalypse.instance is seen here.
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "Apocalypse" });
			waitFor(() -> Apocalypse.instance != null && Apocalypse.instance.canvas.running, 20000);
		}
		return Apocalypse.instance;
	}

	/** Start to the main menu, skipping the intro with Ok. */
	public static Apocalypse toMenu() throws Exception {
		Apocalypse midlet = start();
		GameScreen2 menu = midlet.canvas;
		// Already in the menu, no Ok is sent, since one would open the selected entry.
		if (menu.mode != 3) {
			waitFor(() -> menu.frameCounter > 20, 20000);
			press(-6);
		}
		// The menu takes keys once it runs, a moment after its mode is set.
		waitFor(() -> menu.mode == 3 && menu.running, 5000);
		return midlet;
	}

	/** From the menu, right until the entry shows, then fire to open it. */
	public static GameScreen2 open(int entry) throws Exception {
		GameScreen2 menu = toMenu().canvas;
		// At most one full cycle of the seven entries. An entry never found leaves the selection
		// where the cycle ends, and that one is opened.
		for (int i = 0; i < 7 && menu.menuSelection != entry; i++) {
			press(-4);
		}
		press(-5);
		return menu;
	}

	public static void press(int keyCode) {
		// Keys go to the menu screen; pressRaw sends them to the world canvas instead.
		Apocalypse.instance.gameScreen.keyPressed(keyCode);
		Apocalypse.instance.gameScreen.keyReleased(keyCode);
	}

	/** Presses a key on the world canvas itself, current after a world intro. */
	public static void pressRaw(int keyCode) {
		Apocalypse.instance.gameCanvas.keyPressed(keyCode);
		Apocalypse.instance.gameCanvas.keyReleased(keyCode);
	}

	/** Types the debug code 8-8-7-8-5-3-7 on the world canvas; it toggles debug mode. */
	public static void typeDebugCode() {
		int[] code = { '8', '8', '7', '8', '5', '3', '7' };
		for (int i = 0; i < code.length; i++) {
			pressRaw(code[i]);
		}
	}

	/** Past the world's current stage, through the world intro, into the next stage. */
	public static void nextStage(Game game) throws Exception {
		GameScreen2 menu = Apocalypse.instance.canvas;
		game.paused = true;
		game.advanceStage();
		game.paused = false;
		waitFor(() -> menu.worldIntro && menu.running, 10000);
		// The first soft key ends the intro text and the second starts the stage, as in
		// StageTest.startGame.
		pressRaw(-6);
		waitFor(() -> menu.textDone, 10000);
		pressRaw(-6);
		waitFor(() -> game.state == Game.STATE_PLAY, 30000);
	}

	/** The last of the stage's objects that matches. */
	public static GameObject object(Game game, java.util.function.Predicate<GameObject> matches) {
		// Keeps the last match; null when nothing matches.
		GameObject found = null;
		for (int i = 0; i < game.levelMap.objects.length; i++) {
			if (matches.test(game.levelMap.objects[i])) {
				found = game.levelMap.objects[i];
			}
		}
		return found;
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	public static void waitFor(Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// Polls every 20 ms. An exception from the condition ends the wait at once.
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Forgets the settings read so far, so the next read comes from the record store. */
	public static void rereadPreferences() throws Exception {
		Field settings = Preferences.class.getDeclaredField("settings");
		settings.setAccessible(true);
		// Clears the static field that holds the settings in memory.
		settings.set(null, null);
	}
}
