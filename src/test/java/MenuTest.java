/*
 * Drives the start of the program through the menu canvas: the intro, the seven-entry main menu,
 * one text screen, and Options. Order 0 starts the MIDlet and watches the intro before any other
 * test skips it. The Options test toggles sound and rebinds left, then clears the cached settings
 * so they are read back from the record store.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The start: intro, main menu, its text screens and Options.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class MenuTest {
	static final int RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	@Test
	@Order(0)
	public void theIntroPlaysOnTheMenuScreenUntilPressOk() throws Exception {
		Apocalypse midlet = Midlet.start();
		GameScreen2 menu = midlet.canvas;
		assertSame(menu, midlet.display.getCurrent());
		// The intro must reach its third text within 30 s, with introIndex then at 2.
		Midlet.waitFor(() -> Strings.get("IntroText3").equals(menu.currentText), 30000);
		assertEquals(2, menu.introIndex);
	}

	@Test
	@Order(1)
	public void startReachesTheMenuAndItsSevenEntriesCycle() throws Exception {
		GameScreen2 menu = Midlet.toMenu().canvas;
		assertEquals(GameScreen2.MENU_START, menu.menuSelection);
		// Each RIGHT steps the selection by one, and the seventh press wraps it back to 0.
		for (int i = 1; i <= 7; i++) {
			Midlet.press(RIGHT);
			assertEquals(i % 7, menu.menuSelection);
		}
	}

	@Test
	@Order(2)
	public void aTextScreenOpensAndTheRightSoftKeyReturns() throws Exception {
		GameScreen2 menu = Midlet.open(GameScreen2.MENU_ABOUT);
		// Mode 2 is the text screen and mode 3 is the main menu, which the right soft key returns
		// to.
		assertEquals(2, menu.mode);
		assertEquals(GameScreen2.MENU_ABOUT, menu.screenType);
		Midlet.waitFor(() -> menu.textLines[1].length() > 0, 5000);
		assertTrue(menu.currentText.endsWith(Strings.get("About")));
		Midlet.press(SOFT_RIGHT);
		assertEquals(3, menu.mode);
		assertEquals(GameScreen2.MENU_ABOUT, menu.menuSelection);
	}

	@Test
	@Order(3)
	public void optionsAreKeptInTheRecordStore() throws Exception {
		GameScreen2 menu = Midlet.open(GameScreen2.MENU_OPTIONS);
		boolean vibration = menu.soundOn;
		Midlet.press(FIRE);
		assertEquals(!vibration, menu.soundOn);
		// Moves down to the next option. FIRE there waits for a key, and '0' then becomes the
		// first left key.
		Midlet.press(-2);
		Midlet.press(FIRE);
		assertTrue(menu.awaitingKey);
		Midlet.press('0');
		assertEquals('0', Apocalypse.keyLeft[0]);
		Midlet.press(SOFT_RIGHT);
		assertEquals(3, menu.mode);

		Midlet.rereadPreferences();
		// After the toggle, the stored "sound" value is -1 when sound was on before and 0 when it
		// was off.
		assertEquals(vibration ? -1 : 0, Preferences.getInt("sound"));
		assertEquals('0', Preferences.getInt("keyLeft"));
		// Read back at the next start: a default keeps its whole table, a rebind is that one key.
		Method binding = Apocalypse.class.getDeclaredMethod("binding", String.class, int[].class);
		binding.setAccessible(true);
		assertSame(Apocalypse.upKeys, binding.invoke(null, "keyJump", Apocalypse.upKeys));
		assertArrayEquals(new int[] { '0' }, (int[]) binding.invoke(null, "keyLeft", Apocalypse.leftKeys));
	}
}
