/*
 * Checks the MIDlet shell inside the emulator: lifecycle calls, each menu command, key mapping
 * from the canvas to the world, sounds gated by the sound setting, and reading the help text.
 * Commands are chosen through the emulator's DisplayAccess after checking that the canvas has
 * registered them. Keys are routed into a KeyRecorder that temporarily replaces the canvas's game
 * and is swapped back in a finally block.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import org.junit.jupiter.api.Test;

/**
 * The MIDlet shell inside the joined program: lifecycle, commands, key mapping, sounds and help.
 */
public class ShellTest {
	/** A world that records the keys the canvas hands it. */
	static class KeyRecorder extends Game {
		/**
		 * Integer.MIN_VALUE marks "nothing recorded yet", as it matches none of the key codes sent
		 * below.
		 */
		int pressed = Integer.MIN_VALUE, released = Integer.MIN_VALUE;

		/**
		 * Synchronized because keys can arrive from the emulator's thread while the test thread
		 * reads the fields.
		 */
		public synchronized void keyPressed(int key) {
			pressed = key;
		}

		public synchronized void keyReleased(int key) {
			released = key;
		}
	}

	/**
	 * Reads the private Command field declared on GameMIDlet from the running Apocalypse instance.
	 */
	static Command command(String name) throws Exception {
		Field field = GameMIDlet.class.getDeclaredField(name);
		field.setAccessible(true);
		return (Command) field.get(Apocalypse.instance);
	}

	/** The emulator's display, which hands the player's keys and commands on. */
	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(Apocalypse.instance).getDisplayAccess();
	}

	/** Chooses a command from the canvas's menu, as the emulator does for the player. */
	static void choose(String name) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		GameScreen canvas = Apocalypse.instance.gameScreen;
		// The command must be among the canvas's own registered commands before it is dispatched
		// as the player's choice.
		assertTrue(((Vector<?>) commands.invoke(canvas)).contains(command(name)));
		display().commandAction(command(name), canvas);
	}

	@Test
	public void theLifecycleReachesTheCanvasAndStartsOneGameThread() throws Exception {
		Apocalypse midlet = Midlet.toMenu();
		Thread thread = midlet.gameThread;
		// Pausing leaves the screen's running flag true, and startApp clears it. The game thread
		// must stay the same object throughout.
		midlet.pauseApp();
		assertTrue(midlet.gameScreen.isRunning());
		midlet.startApp();
		assertFalse(midlet.gameScreen.isRunning());
		assertSame(thread, midlet.gameThread);
	}

	@Test
	public void eachCommandRunsItsBranch() throws Exception {
		Apocalypse midlet = Midlet.toMenu();
		choose("soundOffCommand");
		assertFalse(midlet.gameCanvas.soundOn);
		choose("soundOnCommand");
		assertTrue(midlet.gameCanvas.soundOn);
		// stopGo toggles the running flag: the first choice sets it and the second clears it.
		choose("stopGoCommand");
		assertTrue(midlet.gameScreen.isRunning());
		choose("stopGoCommand");
		assertFalse(midlet.gameScreen.isRunning());
		choose("helpCommand");
		assertTrue(midlet.gameScreen.isRunning());
		// Help leaves the screen running, so startApp clears the flag again for the tests that
		// follow.
		midlet.startApp();
	}

	@Test
	public void keysReachTheWorldMapped() throws Exception {
		Apocalypse midlet = Midlet.toMenu();
		GameScreen canvas = midlet.gameScreen;
		Game world = canvas.game;
		KeyRecorder recorder = new KeyRecorder();
		canvas.game = recorder;
		try {
			// Keys sent through the display are delivered asynchronously, hence the polling. Soft
			// key -7 must reach the world as 120, and -6 as 121.
			display().keyPressed(-7);
			Midlet.waitFor(() -> recorder.pressed == 120, 5000);
			display().keyReleased(-6);
			Midlet.waitFor(() -> recorder.released == 121, 5000);
			// The platform's key code for Canvas.LEFT must reach the world as the game action LEFT
			// itself.
			int left = canvas.getKeyCode(Canvas.LEFT);
			canvas.keyPressed(left);
			assertEquals(Canvas.LEFT, recorder.pressed);
			canvas.keyPressed('#');
			assertEquals('#', recorder.pressed);
			// An unknown code such as -77 is not passed on, so the recorder still holds '#'.
			canvas.keyPressed(-77);
			assertEquals('#', recorder.pressed);
		} finally {
			canvas.game = world;
		}
	}

	@Test
	public void theWorldsSoundPlaysThroughTheCanvasWhileSoundIsOn() throws Exception {
		Apocalypse midlet = Midlet.toMenu();
		final int[] played = { 0 };
		SoundManager sounds = midlet.gameScreen.sounds;
		midlet.gameScreen.sounds = new SoundManager() {
			public void play(int i, int j) {
				played[0] = j;
			}
		};
		try {
			// The replacement SoundManager records only its second argument. With soundOn false
			// nothing plays, and with soundOn true "sound" plays with 5.
			Preferences.setInt("sound", 0);
			midlet.gameCanvas.soundOn = false;
			Preferences.playSound("sound");
			assertEquals(0, played[0]);
			midlet.gameCanvas.soundOn = true;
			Preferences.playSound("sound");
			assertEquals(5, played[0]);
		} finally {
			midlet.gameScreen.sounds = sounds;
		}
	}

	@Test
	public void helpIsReadAsUnicodeText() throws Exception {
		Midlet.start();
		HelpLoader help = new HelpLoader();
		// The first line of help must be "Help" and the second must start with "Walk", read as
		// text through helpText.
		assertEquals("Help", help.helpText.readLine());
		assertTrue(help.helpText.readLine().startsWith("Walk"));
	}
}
