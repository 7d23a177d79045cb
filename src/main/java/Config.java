import javax.microedition.lcdui.Graphics;

/**
 * The hero: walks, jumps, ducks, falls onto enabled tiles and moving platforms, fires shots and
 * keeps lives and energy. It moves the world's camera, and holds the screen figures the world
 * is drawn with. Positions are fixed point with 10 fraction bits, like the actors'.
 */
public class Config {
	public static final int screenWidth = 176;
	public static final int screenHeight = 204;
	public static final int HERO_WIDTH = 16;
	public static final int HERO_HEIGHT = 32;
	// Feet below the hero's top.
	public static final int heroOffsetY = HERO_HEIGHT;

	public static final int STATE_STAND = 0;
	public static final int STATE_WALK = 1;
	public static final int STATE_AIR = 3;
	public static final int STATE_DUCK = 4;
	public static final int STATE_SPAWN = 5;
	public static final int STATE_DYING = 6;
	public static final int STATE_COMPLETE = 7;
	public static final int STATE_FINISHED = 8;

	public static final int WEAPON_SINGLE = -1;
	public static final int WEAPON_TRIPLE = 1;
	public static final int WEAPON_FLAME = 2;
	public static final int WEAPON_FLAME_WIDE = 0;

	public static final int WALK_SPEED = 3 << 10;
	public static final int JUMP_SPEED = -12 << 10;
	public static final int GRAVITY = 1 << 10;
	public static final int MAX_FALL = 10 << 10;
	public static final int SHOT_SPEED = 8 << 10;
	public static final int SHOT_RANGE = 40;
	public static final int FIRE_DELAY = 4;
	public static final int ENERGY_FULL = 16384;

	public Game world;
	public int lives = 3;
	public int energy = ENERGY_FULL;
	public int maxEnergy = ENERGY_FULL;
	public int flags;
	public int weaponType = WEAPON_SINGLE;
	public int upgradedWeaponType = WEAPON_SINGLE;
	public int frame;
	public int state = STATE_AIR;
	public int offsetY;

	// World position, fixed point, and the world-pixel rectangle.
	public int xFixed, yFixed;
	public Rect bounds = new Rect(HERO_WIDTH, HERO_HEIGHT);
	// The same rectangle on screen, that is less the camera's view origin.
	public Rect screenBounds = new Rect(HERO_WIDTH, HERO_HEIGHT);
	// Reused each tick for the contact and right-edge probes.
	public Rect around = new Rect(HERO_WIDTH + 2, HERO_HEIGHT + 2);
	public Rect edge = new Rect(1, HERO_HEIGHT);
	public int vx, vy;
	public int facing = Actor.DIR_RIGHT;
	public GameObject platform;
	public int stateStart;
	/**
	 * Starting at -FIRE_DELAY lets a shot through on frame 0: 0 - (-4) is 4, not under the delay.
	 */
	public int lastShot = -FIRE_DELAY;

	/**
	 * There are nine slots. addShot drops a shot silently when all are taken, so three triple
	 * volleys fill them.
	 */
	public Rect[] shots = new Rect[9];
	public int[] shotVx = new int[shots.length];
	public int[] shotVy = new int[shots.length];
	public int[] shotX = new int[shots.length];
	public int[] shotY = new int[shots.length];
	public int[] shotAge = new int[shots.length];

	public AnimatedSprite walkSprite, standSprite, duckSprite, jumpSprite, completeSprite;
	public AnimatedSprite singleShot, flameShot;

	public Config(Game world) {
		this.world = world;
		// The next stage's hero keeps the weapon taken; a new game (no hero yet) starts without.
		if (world.hero != null) {
			upgradedWeaponType = world.hero.upgradedWeaponType;
		}
		walkSprite = ResourceLoader.getSprite("HeroLeft.kspr");
		standSprite = ResourceLoader.getSprite("HeroStand.kspr");
		duckSprite = ResourceLoader.getSprite("HeroDuck.kspr");
		jumpSprite = ResourceLoader.getSprite("HeroJump.kspr");
		completeSprite = ResourceLoader.getSprite("heroComplete.kspr");
		singleShot = ResourceLoader.getSprite("singleShot.kspr");
		flameShot = ResourceLoader.getSprite("flameShot.kspr");
	}

	/**
	 * Pixels, the hero's top left corner.
	 */
	public void setPosition(int x, int y) {
		xFixed = x << 10;
		yFixed = y << 10;
		vx = 0;
		vy = 0;
		platform = null;
		updateBounds();
		followCamera();
	}

	/**
	 * Starts a life: no motion, no shots, no camera shake. The world then sets the start position,
	 * empties the energy and puts the hero in state 5, where it refills.
	 */
	public void respawn() {
		vx = 0;
		vy = 0;
		offsetY = 0;
		platform = null;
		facing = Actor.DIR_RIGHT;
		stateStart = frame;
		for (int i = 0; i < shots.length; i++) {
			shots[i] = null;
		}
	}

	public boolean isDead() {
		return lives <= 0;
	}

	public void fire() {
		if (state >= STATE_SPAWN || frame - lastShot < FIRE_DELAY) {
			return;
		}
		lastShot = frame;
		int x = facing == Actor.DIR_RIGHT ? bounds.x + bounds.width : bounds.x - 4;
		// When ducking, bounds already covers the lower half, so this is 24 px below the standing
		// top; when standing it is 10 px.
		int y = bounds.y + (state == STATE_DUCK ? bounds.height / 2 : HERO_HEIGHT / 3);
		int speed = SHOT_SPEED * facing;
		// WEAPON_FLAME falls to the single-shot branch; it differs only in damage and sprite.
		if (weaponType == WEAPON_TRIPLE) {
			// The outer shots drift 2 px per tick up and down.
			addShot(x, y, speed, -SHOT_SPEED / 4);
			addShot(x, y, speed, 0);
			addShot(x, y, speed, SHOT_SPEED / 4);
		} else if (weaponType == WEAPON_FLAME_WIDE) {
			addShot(x, y - 4, speed, 0);
			addShot(x, y + 4, speed, 0);
		} else {
			addShot(x, y, speed, 0);
		}
	}

	private void addShot(int x, int y, int speedX, int speedY) {
		for (int i = 0; i < shots.length; i++) {
			if (shots[i] == null) {
				shots[i] = new Rect(x, y, 4, 4);
				shotX[i] = x << 10;
				shotY[i] = y << 10;
				shotVx[i] = speedX;
				shotVy[i] = speedY;
				shotAge[i] = 0;
				return;
			}
		}
	}

	/**
	 * Takes a powerup weapon: 1 triple, 2 flame, 0 the wide flame. It stays with the hero from
	 * stage to stage (flags 2).
	 */
	public void updateShots(int type) {
		weaponType = type;
		upgradedWeaponType = type;
		flags = 2;
	}

	/**
	 * Damage the hero's shots deal to r; the shots that hit it are spent.
	 */
	public int damageFrom(Rect r) {
		int damage = 0;
		if (r == null) {
			return 0;
		}
		for (int i = 0; i < shots.length; i++) {
			if (shots[i] != null && shots[i].intersects(r)) {
				// Damage follows the weapon held at the hit, not when the shot was fired.
				damage += weaponType == WEAPON_FLAME || weaponType == WEAPON_FLAME_WIDE ? 2 : 1;
				shots[i] = null;
			}
		}
		return damage;
	}

	/**
	 * True when r hurt the hero: energy drains by damage, and at zero a life is lost.
	 */
	public boolean hitBy(Rect r, int damage) {
		if (r == null || state >= STATE_SPAWN || !r.intersects(bounds)) {
			return false;
		}
		// There is no grace period: an overlapping r drains energy again on every call.
		energy -= damage;
		if (energy <= 0) {
			energy = 0;
			loseLife();
		}
		return true;
	}

	/**
	 * 1 while the hero touches r (a side or the head counts), else 0.
	 */
	public int checkContact(Rect r) {
		if (r == null) {
			return 0;
		}
		around.x = bounds.x - 1;
		around.y = bounds.y - 1;
		around.height = bounds.height + 2;
		return around.intersects(r) ? 1 : 0;
	}

	private void loseLife() {
		lives--;
		state = STATE_DYING;
		stateStart = frame;
	}

	public void update(int tick) {
		frame = tick;
		if (state == STATE_SPAWN) {
			// The world is frozen until the energy is full again.
			energy += 1024;
			if (energy >= maxEnergy) {
				energy = maxEnergy;
				state = STATE_AIR;
			}
			followCamera();
			return;
		}
		if (state == STATE_DYING) {
			// With no lives left the hero stays dying and never respawns.
			if (tick - stateStart > 20 && lives > 0) {
				// world and stage count from 1.
				Rect start = world.startRects[world.world - 1][world.stage - 1];
				respawn();
				maxEnergy = ENERGY_FULL;
				energy = 0;
				state = STATE_SPAWN;
				setPosition(start.x, start.y + 48);
			}
			return;
		}
		if (state == STATE_FINISHED) {
			return;
		}
		updateShotPositions();
		if (state == STATE_COMPLETE) {
			// Two ticks per frame; setFrame holds the last frame, and 5 frames finish after 10
			// ticks.
			completeSprite.setFrame((tick - stateStart) / 2);
			if (tick - stateStart >= completeSprite.frameCount * 2) {
				state = STATE_FINISHED;
			}
			followCamera();
			return;
		}

		// Every state but STATE_AIR counts as grounded, so walking, standing and ducking can all
		// jump.
		boolean onGround = state != STATE_AIR;
		// Ducking lasts until a direction or a jump is pressed.
		if (world.duckHeld && onGround && !world.leftHeld && !world.rightHeld) {
			state = STATE_DUCK;
		} else if (state == STATE_DUCK) {
			state = STATE_STAND;
		}

		vx = 0;
		// Right is tested last, so it wins when both directions are held.
		if (world.leftHeld && state != STATE_DUCK) {
			vx = -WALK_SPEED;
			facing = Actor.DIR_LEFT;
		}
		if (world.rightHeld && state != STATE_DUCK) {
			vx = WALK_SPEED;
			facing = Actor.DIR_RIGHT;
		}
		if (world.jumpHeld && onGround) {
			vy = JUMP_SPEED;
			state = STATE_AIR;
			platform = null;
		}

		if (platform != null && state != STATE_AIR) {
			// Ride the platform, which has moved already: stand on its top, then take its
			// movement this tick, before walking.
			yFixed = (platform.bounds.y - HERO_HEIGHT) << 10;
			updateBounds();
			// moveX adds prevX straight to xFixed, so it is taken as the platform's step in fixed
			// point.
			moveX(platform.prevX);
		}
		moveX(vx);

		// Gravity also pulls while grounded; moveY then hits the tile below and snaps back, which
		// keeps the landing check live each tick.
		vy += GRAVITY;
		if (vy > MAX_FALL) {
			vy = MAX_FALL;
		}
		moveY(vy);

		if (state != STATE_AIR && state != STATE_DUCK) {
			state = vx != 0 ? STATE_WALK : STATE_STAND;
		}
		if (world.exitReached && state != STATE_AIR) {
			state = STATE_COMPLETE;
			stateStart = tick;
		}
		followCamera();
	}

	private void moveX(int dx) {
		if (dx == 0) {
			return;
		}
		int old = xFixed;
		xFixed += dx;
		int maxX = (ResourceLoader.mapWidth - HERO_WIDTH) << 10;
		if (xFixed < 0) {
			xFixed = 0;
		}
		if (xFixed > maxX) {
			xFixed = maxX;
		}
		updateBounds();
		// A blocked step is undone whole, so the hero can stop up to 3 px short of a wall rather
		// than touching it.
		if (solid(bounds)) {
			xFixed = old;
			updateBounds();
		}
	}

	private void moveY(int dy) {
		yFixed += dy;
		updateBounds();
		LevelMap map = world.levelMap;
		if (solid(bounds)) {
			if (dy > 0) {
				// yFixed is the standing top, also while ducking.
				yFixed = (map.hitTile.y - HERO_HEIGHT) << 10;
				if (state == STATE_AIR) {
					state = STATE_STAND;
				}
			} else {
				yFixed = (map.hitTile.y + map.hitTile.height) << 10;
			}
			vy = 0;
			updateBounds();
		} else if (dy > 0 && state != STATE_AIR && state != STATE_DUCK && platform == null) {
			// Walked off a ledge.
			state = STATE_AIR;
		}
		if (state != STATE_AIR) {
			// The platform is looked up under the middle of the feet.
			platform = map.findObjectAt(bounds.x + bounds.width / 2, bounds.y + bounds.height, true);
			if (platform != null && platform.type != GameObject.TYPE_PLATFORM) {
				platform = null;
			}
		}
	}

	/**
	 * An enabled tile or platform overlaps r; the map's hit test only looks at r's left edge
	 * bucket, so the right edge is probed as well.
	 */
	private boolean solid(Rect r) {
		LevelMap map = world.levelMap;
		if (map.findSolidTile(r)) {
			return true;
		}
		edge.x = r.x + r.width - 1;
		edge.y = r.y;
		edge.height = r.height;
		return map.findSolidTile(edge);
	}

	private void updateShotPositions() {
		for (int i = 0; i < shots.length; i++) {
			if (shots[i] != null) {
				int x0 = shotX[i] >> 10;
				int y0 = shotY[i] >> 10;
				shotX[i] += shotVx[i];
				shotY[i] += shotVy[i];
				shots[i].x = shotX[i] >> 10;
				shots[i].y = shotY[i] >> 10;
				shotAge[i]++;
				// A shot stops at the first tile on its way, at the map's edges, or after its range.
				if (shots[i].x < 0 || shots[i].x >= ResourceLoader.mapWidth || shotAge[i] > SHOT_RANGE
						|| Collision.overlaps(x0, y0, shots[i].x, shots[i].y, world.levelMap)) {
					shots[i] = null;
				}
			}
		}
	}

	private void updateBounds() {
		bounds.x = xFixed >> 10;
		bounds.y = yFixed >> 10;
		bounds.height = HERO_HEIGHT;
		if (state == STATE_DUCK) {
			bounds.y += HERO_HEIGHT / 2;
			bounds.height = HERO_HEIGHT / 2;
		}
	}

	/**
	 * Centres the view on the hero, inside the map, plus the world's shake offset.
	 */
	private void followCamera() {
		// For a hero at x 100, 100 + 8 - 88 puts the view's left edge at 20.
		int viewX = (xFixed >> 10) + HERO_WIDTH / 2 - screenWidth / 2;
		int viewY = (yFixed >> 10) + HERO_HEIGHT / 2 - screenHeight / 2;
		// The upper clamps run first, so a map smaller than the screen still ends at view 0.
		if (viewX > ResourceLoader.mapWidth - screenWidth) {
			viewX = ResourceLoader.mapWidth - screenWidth;
		}
		if (viewY > ResourceLoader.mapHeight - screenHeight) {
			viewY = ResourceLoader.mapHeight - screenHeight;
		}
		if (viewX < 0) {
			viewX = 0;
		}
		if (viewY < 0) {
			viewY = 0;
		}
		world.cameraX = -(viewX << 10);
		world.cameraY = -(viewY << 10) + offsetY;
		screenBounds.x = bounds.x - viewX;
		screenBounds.y = bounds.y - viewY;
		screenBounds.height = bounds.height;
	}

	public void render(Graphics g) {
		int x = (xFixed + world.cameraX) >> 10;
		int y = (yFixed + world.cameraY) >> 10;
		AnimatedSprite sprite = standSprite;
		if (state == STATE_AIR) {
			sprite = jumpSprite;
		} else if (state == STATE_DUCK) {
			sprite = duckSprite;
		} else if (state == STATE_WALK) {
			sprite = walkSprite;
			sprite.setFrame((frame / 2) % sprite.frameCount);
		} else if (state >= STATE_COMPLETE) {
			sprite = completeSprite;
		}
		// Blinks while dying or refilling.
		if ((state != STATE_DYING && state != STATE_SPAWN) || frame % 2 == 0) {
			// Facing right paints mirrored, so the unmirrored frames face left.
			sprite.setTransform(facing == Actor.DIR_RIGHT ? AnimatedSprite.FLIP_MIRROR : AnimatedSprite.FLIP_NONE);
			// This bottom-aligns sprites of any height with the hero's feet.
			sprite.setPosition(x, y + HERO_HEIGHT - sprite.height);
			sprite.paint(g);
		}
		for (int i = 0; i < shots.length; i++) {
			if (shots[i] != null) {
				// Shots in flight change look when the weapon changes.
				AnimatedSprite shot = weaponType == WEAPON_FLAME || weaponType == WEAPON_FLAME_WIDE ? flameShot : singleShot;
				shot.setTransform(shotVx[i] > 0 ? AnimatedSprite.FLIP_NONE : AnimatedSprite.FLIP_MIRROR);
				shot.setPosition(shots[i].x + (world.cameraX >> 10), shots[i].y + (world.cameraY >> 10));
				shot.paint(g);
			}
		}
	}
}
