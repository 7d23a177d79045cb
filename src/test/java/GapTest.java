/*
 * Runs one game through all twelve stages and checks that the hero can jump the first gap in each
 * stage's floor. Between stages it calls Midlet.nextStage. In each stage it locates the gap by
 * probing the floor, sets the hero down just before it, runs right and jumps, then checks that the
 * hero landed beyond the gap and back at standing height.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The floor gap of each of the twelve stages is jumped from its run-up.
 */
public class GapTest {
	static final int RIGHT = -4, UP = -1;

	@Test
	public void theHeroJumpsTheFloorGapOfEachStageFromItsRunUp() throws Exception {
		Game game = StageTest.startGame();
		Apocalypse.skipIntro = true;
		for (int stage = 1; stage <= 12; stage++) {
			if (stage > 1) {
				// As at the end of a stage, without the save prompt.
				Midlet.nextStage(game);
			}
			Config hero = game.hero;
			int floor = ResourceLoader.mapHeight - 16;
			int x = 25;
			// Probes one pixel under the floor top at x 25, 75, 125 and so on. If 175 finds a tile
			// and 225 finds none, gap is 200, midway between the last solid probe and the first
			// empty one.
			while (game.levelMap.findTileAt(x, floor + 1) >= 0) {
				x += 50;
			}
			int gap = x - 25;
			Midlet.waitFor(() -> hero.state == Config.STATE_STAND, 10000);
			// Puts the hero 26 px left of that midpoint and one pixel above standing height, so it
			// settles onto the floor before the run starts.
			hero.setPosition(gap - 26, floor - Config.HERO_HEIGHT - 1);
			Midlet.waitFor(() -> hero.state == Config.STATE_STAND, 5000);
			game.keyPressed(RIGHT);
			try {
				Midlet.waitFor(() -> hero.bounds.x >= gap - 20, 5000);
				game.keyPressed(UP);
				Midlet.waitFor(() -> hero.state == Config.STATE_AIR, 5000);
				game.keyReleased(UP);
				Midlet.waitFor(() -> hero.state != Config.STATE_AIR, 5000);
			} finally {
				game.keyReleased(RIGHT);
			}
			String where = "stage " + game.world + "-" + game.stage + ", gap at " + gap;
			// The hero must pass gap + 25, the first probe that found no tile, and its top must
			// sit exactly one hero height above the floor.
			assertTrue(hero.bounds.x > gap + 25, where);
			assertEquals(floor - Config.HERO_HEIGHT, hero.bounds.y, where);
		}
	}
}
