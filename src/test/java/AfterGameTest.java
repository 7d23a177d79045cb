import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Saving before stage 2 with a weapon taken, a game over into highscore name entry, Load Game in
 * the menu with nothing saved and with the saved game, and the table's rules.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class AfterGameTest {
	/**
	 * Key codes as the canvases take them; the arrows and soft keys are negative.
	 */
	static final int LEFT = -3, RIGHT = -4, DOWN = -2, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	@Test
	@Order(1)
	public void yesInTheSavePromptStoresTheGame() throws Exception {
		Game game = StageTest.startGame();
		GameScreen2 menu = Apocalypse.instance.canvas;
		game.score = 1234;
		game.hero.lives = 5;
		game.hero.energy = 9000;
		// The hero takes the stage's triple shot box.
		GameObject box = Midlet.object(game, o -> o.powerupSlots[0] == GameObject.ITEM_TRIPLE);
		// Paused and given time so the world thread does not move the hero between placing it and
		// the box's own check.
		game.paused = true;
		Thread.sleep(200);
		game.hero.setPosition(box.powerupBounds[0].x, box.powerupBounds[0].y);
		box.update(0);
		game.paused = false;
		game.advanceStage();
		// Finishing the stage raises the save prompt, and the left soft key answers yes.
		Midlet.waitFor(() -> menu.saveGamePrompt, 10000);
		Midlet.pressRaw(SOFT_LEFT);
		Midlet.waitFor(() -> menu.textDone, 10000);
		Midlet.pressRaw(LEFT);
		Midlet.pressRaw(FIRE);
		// Forces the next reads to come from the record store, not from settings kept in memory.
		Midlet.rereadPreferences();
		assertEquals(1, Preferences.getInt("Level"));
		assertEquals(2, Preferences.getInt("Stage"));
		assertEquals(1234, Preferences.getInt("Score"));
		assertEquals(5, Preferences.getInt("Lives"));
		assertEquals(9000, Preferences.getInt("Energy"));
		Midlet.pressRaw(FIRE);
		Midlet.waitFor(() -> menu.worldIntro, 10000);
		Midlet.pressRaw(SOFT_LEFT);
		Midlet.waitFor(() -> menu.textDone, 10000);
		Midlet.pressRaw(SOFT_LEFT);
		// The triple weapon still being held in stage 2 shows the box's item survived the save and
		// the stage change.
		Midlet.waitFor(() -> game.state == Game.STATE_PLAY && game.stage == 2 && Game.frameCount > 30, 30000);
		assertEquals(Config.WEAPON_TRIPLE, game.hero.weaponType);
	}

	@Test
	@Order(2)
	public void aHighScoreAsksForANameThatTheTableKeeps() throws Exception {
		// The game left running by the first test.
		Game game = Apocalypse.instance.gameCanvas;
		GameScreen2 menu = Apocalypse.instance.canvas;
		// The game ends past its first score threshold, with a bonus still to count.
		game.score = 20000;
		Midlet.waitFor(() -> game.thresholdIndex == 1, 5000);
		game.addBonus(5000);
		game.hero.lives = 0;
		Midlet.waitFor(() -> game.state == Game.STATE_OVER, 5000);
		// Set once the world stands still: every score threshold passed gives a life.
		game.score = 99999;
		Midlet.pressRaw(SOFT_LEFT);
		Midlet.waitFor(() -> menu.nameEntry, 10000);
		Midlet.pressRaw(SOFT_LEFT);
		Midlet.waitFor(() -> menu.textDone, 10000);
		Midlet.pressRaw(FIRE);
		// The first fire enters the cell the cursor starts on.
		assertEquals("A", menu.enteredName);
		// Done is the cell in row 3, column 5.
		for (int i = 0; i < 5; i++) {
			Midlet.pressRaw(RIGHT);
		}
		for (int i = 0; i < 3; i++) {
			Midlet.pressRaw(DOWN);
		}
		Midlet.pressRaw(FIRE);
		assertEquals(GameScreen2.MENU_HIGHSCORE, menu.screenType);
		assertEquals("A", TextTables.highscoreNames[0]);
		assertEquals("99999", TextTables.highscoreScores[0]);
		// Blanked in memory only, so the new table can only get "A" back from the record store.
		TextTables.highscoreNames[0] = "";
		new TextTables();
		assertEquals("A", TextTables.highscoreNames[0]);
	}

	@Test
	@Order(3)
	public void loadingWithNothingSavedStartsAtTheFirstStage() throws Exception {
		// Leaves the highscore screen shown at the end of the previous test.
		Midlet.press(SOFT_RIGHT);
		// Level 0 is what this test treats as no saved game.
		Preferences.setInt("Level", 0);
		GameScreen2 menu = Midlet.open(GameScreen2.MENU_LOAD_GAME);
		Midlet.waitFor(() -> menu.textDone, 10000);
		Midlet.press(LEFT);
		Midlet.press(FIRE);
		Game game = Apocalypse.instance.gameCanvas;
		Midlet.waitFor(() -> menu.worldIntro && menu.mode == 2, 10000);
		assertEquals(1, game.world);
		assertEquals(1, game.stage);
		// Into the stage, then quit from the pause screen back to the menu.
		Midlet.pressRaw(SOFT_LEFT);
		Midlet.waitFor(() -> menu.textDone, 10000);
		Midlet.pressRaw(SOFT_LEFT);
		Midlet.waitFor(() -> game.state == Game.STATE_PLAY && Game.frameCount > 30, 30000);
		// The new game counts no bonus of the last, and its first threshold gives a life.
		assertEquals(0, game.score);
		game.score = 20000;
		// Reaching the first threshold raises the lives to 4, so the threshold counter started
		// over with the new game.
		Midlet.waitFor(() -> game.hero.lives == 4, 5000);
		// Cleared before quitting so the game ends in the menu, not in name entry.
		game.score = 0;
		Midlet.pressRaw(SOFT_RIGHT);
		Midlet.pressRaw(SOFT_LEFT);
		// Mode 3 is the main menu, as Midlet.toMenu waits for it.
		Midlet.waitFor(() -> menu.mode == 3 && menu.running, 10000);
	}

	@Test
	@Order(4)
	public void theMenuLoadsTheSavedGameFromTheRecordStore() throws Exception {
		Midlet.press(SOFT_RIGHT);
		// Drops the Level 0 set in memory by the previous test, so the load sees the game the
		// first test stored.
		Midlet.rereadPreferences();
		GameScreen2 menu = Midlet.open(GameScreen2.MENU_LOAD_GAME);
		Midlet.waitFor(() -> menu.textDone, 10000);
		Midlet.press(LEFT);
		Midlet.press(FIRE);
		Game game = Apocalypse.instance.gameCanvas;
		Midlet.waitFor(() -> menu.saveGamePrompt, 10000);
		assertEquals(2, game.stage);
		assertEquals(1234, game.score);
		assertEquals(5, game.hero.lives);
		assertEquals(9000, game.hero.energy);
	}

	@Test
	@Order(5)
	public void theTableStaysInOrderAndNineLong() {
		TextTables table = Apocalypse.highscores;
		String[] scores = TextTables.highscoreScores;
		// Row 8 is the last row. A score equal to it is no highscore, and addEntry leaves it out.
		int last = Integer.parseInt(scores[8]);
		assertFalse(table.isHighscore(last));
		table.addEntry("LOW", last);
		assertFalse(java.util.Arrays.asList(TextTables.highscoreNames).contains("LOW"));
		// One more than row 3's score beats row 3 but not row 2, so it takes row 3.
		table.addEntry("MID", Integer.parseInt(scores[3]) + 1);
		assertEquals("MID", TextTables.highscoreNames[3]);
		for (int i = 1; i < scores.length; i++) {
			assertTrue(Integer.parseInt(scores[i - 1]) >= Integer.parseInt(scores[i]));
		}
		// addEntry shifts in place, so the table never grows past nine.
		assertEquals(9, scores.length);
	}
}
