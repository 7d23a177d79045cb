import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Pause and resume, a fall out of the map, and the three ways a game ends back in the menu: quit
 * from the pause screen, the game completed after world 3, and Game Over.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class GameEndTest {
	static final int FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
	static Game game;
	static GameScreen2 menu;

	/**
	 * Each call starts a new game from the menu, so tests using it do not carry state from earlier
	 * games.
	 */
	static void play() throws Exception {
		game = StageTest.startGame();
		menu = Apocalypse.instance.canvas;
	}

	/** No score in the table's reach, so the game ends in the menu. */
	static void clearScore() {
		// Both are cleared, since a pending bonus is counted into the score when the game ends.
		game.score = 0;
		game.pendingBonus = 0;
	}

	@Test
	@Order(1)
	public void theRightSoftKeyPausesAndResumes() throws Exception {
		play();
		Midlet.pressRaw(SOFT_RIGHT);
		assertTrue(game.paused);
		// While paused, the frame counter must not move at all.
		int frame = Game.frameCount;
		Thread.sleep(300);
		assertEquals(frame, Game.frameCount);
		Midlet.pressRaw(SOFT_RIGHT);
		Midlet.waitFor(() -> Game.frameCount > frame, 5000);
	}

	@Test
	@Order(2)
	public void aFallOutOfTheMapCostsALifeAndRespawnsAtTheStart() throws Exception {
		// Plays on in the game the first test started.
		Config hero = game.hero;
		int lives = hero.lives;
		Rect start = game.startRects[0][0];
		// A y of the map's height puts the hero below the bottom edge of the map.
		hero.setPosition(start.x, ResourceLoader.mapHeight);
		Midlet.waitFor(() -> hero.lives == lives - 1 && hero.state == Config.STATE_STAND, 10000);
		assertTrue(hero.bounds.intersects(start));
	}

	@Test
	@Order(3)
	public void quitFromThePauseScreenReturnsToTheMenu() throws Exception {
		Midlet.pressRaw(SOFT_RIGHT);
		// Cleared after pausing, so the world cannot add score before the quit.
		clearScore();
		Midlet.pressRaw(SOFT_LEFT);
		Midlet.waitFor(() -> menu.mode == 3, 10000);
	}

	@Test
	@Order(4)
	public void theLastStageOfWorldThreeEndsOnTheGameCompletedScreen() throws Exception {
		play();
		// From stage 3-3 into 3-4, whose boss the end screen lets go: world 3's tiles load as for a
		// loaded game, and no save prompt on the way.
		Apocalypse.reloadImages = true;
		Apocalypse.skipIntro = true;
		game.paused = true;
		game.world = 3;
		game.stage = 3;
		// Out of 3-3 into 3-4.
		Midlet.nextStage(game);
		Midlet.waitFor(() -> Game.frameCount > 30, 30000);
		// Reset so later stages show their intros again.
		Apocalypse.skipIntro = false;
		Midlet.typeDebugCode();
		// With debug on, '9' and a held right key finish the stage, as in HeroTest.
		Midlet.pressRaw('9');
		clearScore();
		game.keyPressed(-4);
		Midlet.waitFor(() -> menu.gameCompleted && menu.running, 10000);
		// Right is held until the end screen appears and only then released.
		game.keyReleased(-4);
		Midlet.pressRaw(FIRE);
		Midlet.waitFor(() -> menu.mode == 3, 10000);
	}

	@Test
	@Order(5)
	public void gameOverAndOkReturnToTheMenu() throws Exception {
		play();
		// With no lives left, the world goes to STATE_OVER by itself.
		game.hero.lives = 0;
		Midlet.waitFor(() -> game.state == Game.STATE_OVER, 5000);
		clearScore();
		Midlet.pressRaw(SOFT_LEFT);
		Midlet.waitFor(() -> menu.mode == 3, 10000);
	}
}
