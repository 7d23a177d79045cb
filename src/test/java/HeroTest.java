/*
 * Plays world 1 stage 1 by sending raw keys to the world canvas, then checks the hero's rules
 * directly on the live objects. The tests share one static Game, created on first use by
 * readyHero, and they run in @Order sequence. Later tests therefore see the state earlier ones
 * left: score, lives, position and finally debug mode. The helpers hold keys for counts of game
 * frames, and poll with Midlet.waitFor because the world updates on its own thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * World 1 stage 1 played with the world canvas's raw keys, then the rules the hero rests on.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class HeroTest {
	static final int LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2, FIRE = -5, SOFT_LEFT = -6;
	static Game game;

	/**
	 * Creates the game only once for the whole class. Each later call just waits until the hero
	 * stands again, for example after a respawn.
	 */
	static Config readyHero() throws Exception {
		if (game == null) {
			game = StageTest.startGame();
		}
		Midlet.waitFor(() -> game.hero.state == Config.STATE_STAND, 10000);
		return game.hero;
	}

	static void hold(int key, int frames) throws Exception {
		// Frames are counted from before the press, so hold(RIGHT, 5) releases once
		// Game.frameCount has advanced by at least five.
		int end = Game.frameCount + frames;
		game.keyPressed(key);
		Midlet.waitFor(() -> Game.frameCount >= end, 10000);
		game.keyReleased(key);
	}

	@Test
	@Order(1)
	public void theHeroWalksJumpsAndDucks() throws Exception {
		Config hero = readyHero();
		int x = hero.bounds.x;
		hold(RIGHT, 5);
		assertTrue(hero.bounds.x > x);
		Midlet.waitFor(() -> hero.state == Config.STATE_STAND, 5000);

		int y = hero.bounds.y;
		game.keyPressed(UP);
		// A jump must lift the hero more than 20 px while airborne. The landing check that follows
		// requires it to come back to the same y.
		Midlet.waitFor(() -> hero.state == Config.STATE_AIR && hero.bounds.y < y - 20, 5000);
		game.keyReleased(UP);
		Midlet.waitFor(() -> hero.state == Config.STATE_STAND, 5000);
		assertEquals(y, hero.bounds.y);

		x = hero.bounds.x;
		// Key '1' is expected to jump to the left: the hero ends up standing at a smaller x than
		// where it started.
		game.keyPressed('1');
		Midlet.waitFor(() -> hero.state == Config.STATE_AIR, 5000);
		game.keyReleased('1');
		Midlet.waitFor(() -> hero.state == Config.STATE_STAND, 5000);
		assertTrue(hero.bounds.x < x);

		Midlet.pressRaw(DOWN);
		Midlet.waitFor(() -> hero.state == Config.STATE_DUCK, 5000);
		// Ducked, the feet stay on the ground, and a shot from the short box flies.
		int frame = Game.frameCount;
		// A few frames pass after ducking so that the duck box has settled before the feet are
		// measured.
		Midlet.waitFor(() -> Game.frameCount > frame + 2, 5000);
		int feet = hero.bounds.y + hero.bounds.height;
		hero.facing = Actor.DIR_RIGHT;
		Midlet.pressRaw(FIRE);
		int fired = Game.frameCount;
		Midlet.waitFor(() -> Game.frameCount > fired + 3, 5000);
		// Any non-null slot in hero.shots counts as a shot in flight, sampled more than three
		// frames after firing.
		boolean flies = java.util.Arrays.stream(hero.shots).anyMatch(shot -> shot != null);
		Midlet.pressRaw(RIGHT);
		Midlet.waitFor(() -> hero.state != Config.STATE_DUCK, 5000);
		// Ducked feet must equal the standing feet, y + HERO_HEIGHT, so ducking only shortens the
		// box from the top.
		assertEquals(y + Config.HERO_HEIGHT, feet);
		assertTrue(flies);
	}

	@Test
	@Order(2)
	public void shotsKillAWalkerAndTheScoreRises() throws Exception {
		Config hero = readyHero();
		Actor walker = game.monsterGrid[5][0];
		// Positions are fixed point with 10 fraction bits; for example, an xFixed of 1024000 >> 10
		// gives x 1000. The hero is placed 60 px to the walker's left, at the walker's y.
		hero.setPosition((walker.xFixed >> 10) - 60, walker.yFixed >> 10);
		hero.facing = Actor.DIR_RIGHT;
		// Adds pendingBonus to the score, since the kill's points may still be pending rather than
		// already in score.
		int score = game.score + game.pendingBonus;
		game.keyPressed(FIRE);
		// Keep turned to the walker, which walks on.
		Midlet.waitFor(() -> {
			hero.facing = walker.bounds.x > hero.bounds.x ? Actor.DIR_RIGHT : Actor.DIR_LEFT;
			return walker.finished || walker.state == Actor.STATE_DYING;
		}, 10000);
		game.keyReleased(FIRE);
		Midlet.waitFor(() -> game.score + game.pendingBonus > score, 10000);
	}

	@Test
	@Order(3)
	public void aCrystalIsWorthAHundred() throws Exception {
		readyHero();
		for (int i = 0; i < game.levelMap.objects.length; i++) {
			GameObject crystal = game.levelMap.objects[i];
			if (crystal.type == GameObject.TYPE_CRYSTAL && crystal.crystalBounds[0] != null) {
				int score = game.score;
				game.hero.setPosition(crystal.crystalBounds[0].x, crystal.crystalBounds[0].y - 10);
				// Calls the crystal's update directly on this thread, so the pickup does not
				// depend on when the game loop next runs.
				crystal.update(0);
				assertNull(crystal.crystalBounds[0]);
				// The check is at least 100 rather than exactly 100, because score may grow by
				// other means between the read and the check.
				assertTrue(game.score >= score + 100);
				return;
			}
		}
		throw new AssertionError("no crystal in stage 1-1");
	}

	@Test
	@Order(3)
	public void aTouchedBoxOpensAndItsItemsGoToTheHero() throws Exception {
		Config hero = readyHero();
		for (int i = 0; i < game.levelMap.objects.length; i++) {
			GameObject box = game.levelMap.objects[i];
			if (box.type == GameObject.TYPE_POWERUP && box.powerupBounds[0] != null) {
				int lives = hero.lives;
				int item = box.powerupSlots[0];
				Rect bounds = box.powerupBounds[0];
				// Pausing and sleeping lets the game loop stand still, so only this thread moves
				// the hero and updates the box.
				game.paused = true;
				Thread.sleep(200);
				hero.setPosition(bounds.x, bounds.y);
				box.update(0);
				game.paused = false;
				assertTrue(box.collected);
				assertNull(box.powerupBounds[0]);
				if (item == GameObject.ITEM_HEART) {
					assertEquals(lives + 1, hero.lives);
				} else {
					// If the box held anything other than a heart, the hero's flags must then
					// equal 2.
					assertEquals(2, hero.flags);
				}
				return;
			}
		}
		throw new AssertionError("no box in stage 1-1");
	}

	/** The top of the first tile at x below y, within a jump. */
	static int groundBelow(int x, int y) {
		// Scans at most 100 pixels down from y, the reach this helper counts as a jump.
		for (int below = y; below < y + 100; below++) {
			if (game.levelMap.findTileAt(x, below) >= 0) {
				return below;
			}
		}
		throw new AssertionError("nothing to stand on within a jump below " + x + ", " + y);
	}

	@Test
	@Order(3)
	public void aJumpFromTheLedgeBelowOpensTheHeartBox() throws Exception {
		Config hero = readyHero();
		GameObject box = Midlet.object(game, o -> o.type == GameObject.TYPE_POWERUP && o.powerupSlots[0] == GameObject.ITEM_HEART);
		Rect item = box.powerupBounds[0];
		// The hero stands on the ground under the heart item, 3 px left of it, so a plain jump
		// straight up reaches the box.
		hero.setPosition(item.x - 3, groundBelow(item.x + 2, item.y + item.height) - Config.HERO_HEIGHT - 1);
		Midlet.waitFor(() -> hero.state == Config.STATE_STAND, 5000);
		int lives = hero.lives;
		game.keyPressed(UP);
		Midlet.waitFor(() -> box.collected && hero.lives == lives + 1, 5000);
		game.keyReleased(UP);
	}

	@Test
	@Order(3)
	public void theHeroBoardsTheLiftWithAJumpAndWalksOnItWhileItRises() throws Exception {
		Config hero = readyHero();
		// The lift of stage 1-1, between y 575 and 957.
		GameObject platform = Midlet.object(game, o -> (o.startX >> 10) == 1375);
		int ground = groundBelow(platform.bounds.x - 20, platform.targetY >> 10);
		hero.setPosition(platform.bounds.x - 24, ground - Config.HERO_HEIGHT - 1);
		// Waits until the lift is moving down (velY > 0) and is near its low end below y 930, with
		// the hero standing beside it.
		Midlet.waitFor(() -> hero.state == Config.STATE_STAND && platform.velY > 0 && platform.bounds.y > 930, 20000);
		// Jump right, then drop onto it once over it.
		game.keyPressed('3');
		try {
			// Holds the jump until the hero's x is within 4 px of the lift's left edge, then lets
			// it fall onto the lift.
			Midlet.waitFor(() -> hero.bounds.x + 4 > platform.bounds.x, 5000);
		} finally {
			game.keyReleased('3');
		}
		Midlet.waitFor(() -> hero.platform == platform, 5000);
		// velY < 0 means the lift is now rising. The hero must still be able to walk right while
		// carried upward.
		Midlet.waitFor(() -> platform.velY < 0, 20000);
		int x = hero.bounds.x;
		hold(RIGHT, 3);
		assertTrue(hero.bounds.x > x);
	}

	@Test
	@Order(4)
	public void energyRunsOutIntoALostLifeAndARespawn() throws Exception {
		Config hero = readyHero();
		int lives = hero.lives;
		int energy = hero.energy;
		// hitBy reports a hit only when the rectangle overlaps the hero's bounds, and a hit takes
		// at least the damage given.
		assertTrue(hero.hitBy(hero.bounds, 1000));
		assertTrue(hero.energy <= energy - 1000);
		// A 1x1 rectangle at the origin does not overlap the hero here, so no damage is taken.
		assertFalse(hero.hitBy(new Rect(0, 0, 1, 1), 1000));
		// Damage of a full energy bar is enough to cost a life and put the hero into the dying
		// state.
		hero.hitBy(hero.bounds, Config.ENERGY_FULL);
		assertEquals(lives - 1, hero.lives);
		assertEquals(Config.STATE_DYING, hero.state);
		Midlet.waitFor(() -> hero.state == Config.STATE_STAND, 10000);
		assertEquals(Config.ENERGY_FULL, hero.energy);
		Rect start = game.startRects[0][0];
		assertTrue(hero.bounds.intersects(start));
	}

	@Test
	@Order(5)
	public void aShotStopsAtATile() throws Exception {
		Config hero = readyHero();
		int floor = ResourceLoader.mapHeight - 16;
		// Builds a shot 20 px above the floor falling at 30 px a tick in fixed point, which must
		// be removed once it reaches the floor tiles.
		hero.shots[0] = new Rect(1000, floor - 20, 4, 4);
		hero.shotX[0] = 1000 << 10;
		hero.shotY[0] = (floor - 20) << 10;
		hero.shotVx[0] = 0;
		hero.shotVy[0] = 30 << 10;
		hero.shotAge[0] = 0;
		Midlet.waitFor(() -> hero.shots[0] == null, 5000);

		// Past the map's right edge there is no bucket to test against.
		int edge = ResourceLoader.mapWidth - 2;
		hero.shots[0] = new Rect(edge, 100, 4, 4);
		hero.shotX[0] = edge << 10;
		hero.shotY[0] = 100 << 10;
		hero.shotVx[0] = Config.SHOT_SPEED;
		hero.shotVy[0] = 0;
		hero.shotAge[0] = 0;
		// The world stands still while the shot flies on in this thread, so a fault shows here.
		game.paused = true;
		Thread.sleep(200);
		try {
			// Capped at SHOT_RANGE ticks. If the shot outlives the cap, the assertNull below fails
			// instead of the loop running on.
			for (int tick = 0; tick < Config.SHOT_RANGE && hero.shots[0] != null; tick++) {
				hero.update(Game.frameCount);
			}
		} finally {
			game.paused = false;
		}
		assertNull(hero.shots[0]);
	}

	@Test
	@Order(6)
	public void theDebugCodeAndTheEndRectangleFinishTheStage() throws Exception {
		readyHero();
		Midlet.typeDebugCode();
		assertTrue(game.debugMode);
		Midlet.pressRaw('9');
		// With debug mode on, '9' and a two-frame walk right must finish stage 1-1. The stage
		// becomes 2 and the menu raises the save prompt.
		hold(RIGHT, 2);
		Midlet.waitFor(() -> game.stage == 2, 10000);
		GameScreen2 menu = Apocalypse.instance.canvas;
		Midlet.waitFor(() -> menu.saveGamePrompt, 10000);
	}
}
