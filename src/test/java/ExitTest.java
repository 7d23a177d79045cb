import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

/**
 * Exit in the menu ends the MIDlet, and the emulator takes back the screen.
 */
public class ExitTest {
	@Test
	public void exitInTheMenuEndsTheMidlet() throws Exception {
		Midlet.toMenu();
		// While the menu runs, this MIDlet is the emulator's current one; Exit must hand that
		// over.
		assertSame(Apocalypse.instance, MIDletBridge.getCurrentMIDlet());
		Midlet.open(GameScreen2.MENU_EXIT);
		Midlet.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Apocalypse.instance, 10000);
	}
}
