/*
 * Starts a game from the main menu and checks world 1 stage 1: that it loads, that an actor moves,
 * how tiles are hit, where crystals rest, and how a looping platform moves. startGame is shared
 * with the other tests; it steps through the world intro text and the loading screen until the
 * world plays. @BeforeAll runs it once for this class, so the tests share one live game.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Start in the menu, the world intro, the loading screen, then world 1 stage 1 and its map rules.
 */
public class StageTest {
	static Game game;

	/** Start, past the world intro, until the stage plays. */
	static Game startGame() throws Exception {
		// Opens START, waits for the world intro's text box, then pages it on and off with the
		// left soft key.
		GameScreen2 menu = Midlet.open(GameScreen2.MENU_START);
		Apocalypse midlet = Apocalypse.instance;
		// Its text box opens once the menu's intro timer has run out.
		Midlet.waitFor(() -> menu.worldIntro && menu.mode == 2, 10000);
		Midlet.press(-6);
		Midlet.waitFor(() -> menu.textDone, 10000);
		Midlet.press(-6);
		// The menu must be exiting with loading under way before the world canvas is awaited.
		Midlet.waitFor(() -> menu.exiting && menu.loadProgress > 0, 10000);
		Game world = midlet.gameCanvas;
		// More than 30 frames must have passed, so the stage has run a while before tests use it.
		Midlet.waitFor(() -> world.state == Game.STATE_PLAY && Game.frameCount > 30, 30000);
		return world;
	}

	@BeforeAll
	static void play() throws Exception {
		game = startGame();
	}

	@Test
	public void theFirstStageLoadsAndItsActorsMove() throws Exception {
		assertEquals(1, game.world);
		assertEquals(1, game.stage);
		assertEquals(27, game.levelImages.length);
		assertTrue(game.levelMap.objects.length > 0);
		assertNotNull(game.monsterGrid[5][0]);
		Actor walker = game.monsterGrid[5][0];
		int x = walker.xFixed;
		walker.active = true;
		walker.state = Actor.STATE_WALK;
		// An update of 1000 on an active walking walker must change its fixed-point x.
		walker.update(1000, true);
		assertTrue(walker.xFixed != x);
	}

	@Test
	public void tilesAreHitOnlyWhereTheyOverlap() {
		LevelMap map = game.levelMap;
		int floor = ResourceLoader.mapHeight - 16;
		// The 10x10 box reaches 5 px into the floor tile, so it hits, and hitTile records the
		// floor's top y.
		assertTrue(map.findSolidTile(new Rect(1000, floor - 5, 10, 10)));
		assertEquals(floor, map.hitTile.y);
		// A rectangle resting on the tile only touches it.
		assertFalse(map.findSolidTile(new Rect(1000, floor - 10, 10, 10)));
		assertEquals(floor, map.findTileAt(1005, floor + 1));
		assertEquals(-1, map.findTileAt(1005, floor - 1));
		// The last bucket has no bucket to its right.
		assertEquals(-1, map.findTileAt(map.bucketSizes.length * 100 - 1, floor + 1));
	}

	@Test
	public void crystalsSettleOnTheGroundBelowThem() {
		for (int i = 0; i < game.levelMap.objects.length; i++) {
			GameObject crystal = game.levelMap.objects[i];
			if (crystal.type == GameObject.TYPE_CRYSTAL) {
				assertTrue(crystal.finished);
				// A 2x1 probe just under the crystal sprite's bottom must hit a tile, so every
				// crystal has finished settling onto ground.
				Rect below = new Rect(crystal.posX >> 10, (crystal.posY >> 10) + crystal.sprite.height, 2, 1);
				assertTrue(game.levelMap.findTile(below));
			}
		}
	}

	@Test
	public void aLoopingPlatformTurnsAtBothEnds() {
		GameObject platform = new GameObject(game, new javax.microedition.lcdui.Image[] { game.levelImages[0] }, 100, 200, 0);
		// The platform starts at x 100. Over 40 ticks it must be seen at both x 100 and x 200, and
		// its y must stay at 200.
		platform.setMovement(200, 200, 10, true);
		int left = 100, right = 100;
		for (int tick = 0; tick < 40; tick++) {
			platform.update(tick);
			left = Math.min(left, platform.bounds.x);
			right = Math.max(right, platform.bounds.x);
		}
		assertEquals(100, left);
		assertEquals(200, right);
		assertEquals(200, platform.bounds.y);
	}
}
