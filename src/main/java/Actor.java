import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Actor
{

	public int spawnTick = -1; // tick at which the actor was activated
	public Game world;

	public boolean bumped = false;
	public int damage = 100; // amount hero will get injured
	public boolean onGround = false; // boolean we'll use for falling enemies
	public static final int KIND_NEUTRAL = 0;
	public static final int KIND_FRIENDLY = 1;
	
	public int variant = 0; // selects the explosion style
	public AnimatedSprite sprite;
	public AnimatedSprite effect;
	public AnimatedSprite altSprite;
	public Rect bounds, rangeBox;
	public int rangeInset, pad; 
	public int spawnX; // position of where first spawned

	public int xFixed, yFixed; // fixed-point position in world coordinates
	public static int DIR_LEFT = -1;
	public static int DIR_RIGHT = 1;
	public int facing = DIR_LEFT; // -1 (left) or +1 (right), with left being
									// default
	public int cycleLength;
	public int blinkFrames;
	public int idleFrame;
	public int spareCounter; 
	public boolean dirty;
	public int state;
	public static final int STATE_NONE = 0; // not active
	public static final int STATE_WALK = 1;
	public static final int STATE_TURN = 2;
	public static final int STATE_DYING = 3;
	public static final int STATE_FALL = 4;
	public static final int STATE_SHOOT = 5;
	public int animTick = -1;
	public int walkStart = -1;
	public int speed, turnStart = -1;
	public boolean active = false;
	public int health = 3;
	public int scoreValue;
	public boolean finished = false;
	public int deathStart = -1; 

	public static final int KIND_FIXED = 0; // a fixed (non-moving) actor
	public static final int KIND_WALKER = 1; // ground-based walker
	public static final int KIND_FLYER_FIXED = 2;
	public static final int KIND_SHOOTER = 3; // walker that turns to face the hero
	public static final int KIND_JUMPER = 4; // bobs up and down
	public static final int KIND_BOSS_BASE = 5; // follows the hero vertically

	// bosses
	public static final int KIND_BOSS = 20; // boss dropping from above
	public static final int KIND_ROUTE = 21; // follows a route
	public static final int KIND_SWARM = 22; // "swarm"--
	public static final int KIND_MONSTER_SPAWNER = 23; // spawns monsters
	public static final int KIND_SLIDER = 24;
	public static final int KIND_CLIMBER = 25;
	public static final int KIND_SPAWNER_ALT = 26;

	// falling objects
	public static final int KIND_FLYER_LOW = 40;
	public static final int KIND_FLYER_HIGH = 41;
	public static final int SPEED_NONE = 0; // not moving
	public static final int SPEED_SLOW = 1;
	public static final int SPEED_MEDIUM = 2;
	public static final int SPEED_FAST = 3;

	public int yVelocity = 2500;
	public int jumpStart = -1;
	public int phase = -1;
	public int kind;
	public boolean hitFlag = false;

	public int prevX; // value of previous value of xFixed (for determining
						// whether it was a side-collision)
	public int prevY; // value of yFixed (for determining whether it was a
						// top/bottom collision)

	public static int BEHAVIOR_NONE = 0;
	public static int BEHAVIOR_CHARGE = 1;
	public static int BEHAVIOR_TRACK = 2;
	public int behavior = BEHAVIOR_NONE;
	public Rect[] shots;
	public int shotVx, shotVy, shotX, shotY, shotSpeed = 6000;
	public boolean flashing = false;
	public int lastShotTick = -1;
	public int lastHitTick = -1;
	public int tick;
	public Rect[] segments = new Rect[20]; // allow all actors to have segments
											// in case they want to

	public Actor[] children = new Actor[10];

	public int spawnCount;
	public boolean scattered = false;
	public Rect[] debris = new Rect[10];

	public int[] bobOffsets =
	{ 0, -1000, -2000, -1000, 0, 1000, 2000, 1000, 0 };


	public Actor(int x, int y, Game world, int variant,
			int speed, int facing, int health, int cycleLength, int blinkFrames,
			int idleFrame, int kind, AnimatedSprite sprite,
			AnimatedSprite effect, int scoreValue, int behavior, int damage)
	{

		// Debris rects are allocated once here, so the explosion code in render can reuse them
		// every frame.
		for (int i = 0; i < debris.length; i++)
		{
			debris[i] = new Rect(10, 10);
		}

		spawnX = x;
		this.damage = damage;
		this.variant = variant;
		if (kind == KIND_FLYER_LOW || kind == KIND_FLYER_HIGH)
		{
			// Falling-object kinds start with a strong upward velocity. update halves it each
			// tick, then flips it to fall.
			yVelocity = -32000;
		}
		this.scoreValue = scoreValue;
		this.cycleLength = cycleLength;
		this.blinkFrames = blinkFrames;
		this.idleFrame = idleFrame;
		this.kind = kind;
		this.health = health;
		this.world = world;
		this.facing = facing;
		if (facing == DIR_RIGHT)
		{
			sprite.setTransform(Sprite.TRANS_MIRROR_ROT180);
		}
		this.speed = speed;
		this.sprite = sprite;
		this.effect = effect;
		this.bounds = new Rect(0, 0, sprite.width, sprite.height);
		// Positions are fixed point with 10 fractional bits, 1024 units per pixel. A spawn at
		// pixel x=50 gives xFixed 51200, and every >>10 below turns this back into pixels.
		xFixed = x << 10;
		yFixed = y << 10;

		this.prevX = xFixed;
		this.prevY = yFixed;

		sprite.setPosition(x, y);
		this.state = STATE_NONE;
		this.sprite.setFrame(idleFrame);
		
		if (kind == KIND_SWARM)
		{
			// Only the first 5 swarm segments are filled and the other 15 stay null. render and
			// update skip null segments.
			for (int i = 0; i < 5; i++)
			{
				this.segments[i] = new Rect((xFixed >> 10)
						+ Apocalypse.nextRandom() % 100, (yFixed >> 10)
						+ Apocalypse.nextRandom() % 100, sprite.width, sprite.height);
			}
		}

		// boss base and jumper has no downward acceleration
		if (kind == KIND_JUMPER || kind == KIND_BOSS_BASE)
		{
			yVelocity = 0;
		}

		this.behavior = behavior;

		if (this.behavior > BEHAVIOR_NONE)
		{
			shots = new Rect[1];
			shots[0] = new Rect(x * 1000, y * 1000, 5, 5);
		}

		// The range box is the middle third of the sprite. A width of 30 gives an inset of 10 and
		// a box 10 px wide.
		rangeInset = sprite.width / 3;

		// This is built while bounds is still at 0,0. update re-derives the x and y from bounds
		// plus rangeInset each tick.
		rangeBox = new Rect(this.bounds.x + rangeInset, this.bounds.y,
				this.bounds.width - 2 * rangeInset, this.bounds.height);
		this.bounds.x = x; // bounds start at the spawn point
		this.bounds.y = y;

		if (kind == KIND_ROUTE)
		{
			// initialize the route
			segments[0] = new Rect(50, 900, 10, 10);
			segments[1] = new Rect(50, 920, 10, 10);
			segments[2] = new Rect(50, 940, 10, 10);
			segments[3] = new Rect(50, 960, 10, 10);
			segments[4] = new Rect(50, 980, 10, 10);
			segments[5] = new Rect(70, 1000, 10, 10);
			segments[6] = new Rect(90, 1000, 10, 10);
			segments[7] = new Rect(110, 1000, 10, 10);
			segments[8] = new Rect(130, 1000, 10, 10);
			segments[9] = new Rect(150, 1000, 10, 10);
			segments[10] = new Rect(150, 980, 10, 10);
			segments[11] = new Rect(150, 960, 10, 10);
			segments[12] = new Rect(150, 940, 10, 10);
			segments[13] = new Rect(150, 920, 10, 10);
			segments[14] = new Rect(150, 900, 10, 10);
			segments[15] = new Rect(130, 900, 10, 10);
			segments[16] = new Rect(110, 900, 10, 10);
			segments[17] = new Rect(90, 900, 10, 10);
			segments[18] = new Rect(70, 900, 10, 10);
			segments[19] = new Rect(50, 900, 10, 10);

		}

	}

	public void render(Graphics g)
	{
		if (!active)
		{
			return;
		}

		this.sprite.setPosition((this.xFixed + world.cameraX)
				>> 10,
				(this.yFixed + world.cameraY) >> 10);
		if (this.facing == DIR_LEFT)
		{
			this.sprite.setTransform(Sprite.TRANS_NONE);
		}
		else
		{
			this.sprite.setTransform(Sprite.TRANS_MIRROR_ROT180);
		}

		// explosion
		if (this.state == STATE_DYING && this.deathStart != -1
				&& this.variant == 0)
		{
			int explosionX = ((this.world.cameraX) >> 10) + this.rangeBox.x;
			int explosionY = ((this.yFixed + this.world.cameraY) >> 10)
					+ this.sprite.height
					- this.effect.height;
			for (int i = 0; i < 1; i++)
			{
				this.effect.setPosition(explosionX + i * 4, explosionY);
				this.effect.paint(g);
			}

		}
		else if (this.state == STATE_DYING && this.deathStart != -1
				&& this.variant == 1)
		{

			// bitwise operators on xFixed/yFixed to determine starting x/y
			// place
			int originX = this.xFixed >> 10;
			int originY = this.yFixed >> 10;

			// BASIC drop monster "falling off"
			if (kind >= KIND_FLYER_LOW && kind != KIND_BOSS)
			{
				for (int i = 0; i < 3; i++)
				{
					// dirty keeps the debris spots chosen on the first dying frame, so the
					// explosion does not jump around on later frames.
					if (!this.dirty)
					{
						// get the current x/y location of the monster
						this.debris[i].x = originX
								+ (Apocalypse.nextRandom() / (100 - this.sprite.width));

						this.debris[i].y = originY
								+ (Apocalypse.nextRandom() / (100 - this.sprite.height));
					}
					this.effect.setPosition(this.debris[i].x
							+ (this.world.cameraX >> 10),
							this.debris[i].y
									+ (this.world.cameraY >> 10));

					this.effect.paint(g);

				}

				this.dirty = true;

				return;

			}
			else if (kind < KIND_FLYER_LOW && kind != KIND_BOSS)
			{
				// if it's a "walker" then explode at the onsite location
				for (int i = 0; i < 3; i++)
				{
					if (!this.dirty)
					{
						// snag the current board game location
						this.debris[i].x = originX
								+ (Apocalypse.nextRandom() / (100 - this.sprite.width));

						this.debris[i].y = originY
								+ (Apocalypse.nextRandom() / (100 - this.sprite.height));
					}
					this.effect.setPosition(this.debris[i].x
							+ (this.world.cameraX >> 10),
							this.debris[i].y
									+ (this.world.cameraY >> 10));

					this.effect.paint(g);

				}

				this.dirty = true;
				return;
			}

			else if (this.kind == KIND_BOSS)
			{
				this.sprite.paint(g);

				// scatter the debris anew once per explosion cycle
				if ((this.tick % this.effect.frameCount) == 0)
				{
					this.dirty = false;
				}

				for (int i = 0; i < 10; i++)
				{
					if (!this.dirty)
					{
						this.debris[i].x = originX
								+ (Apocalypse.nextRandom() / (this.sprite.width >> 4));
						this.debris[i].y = originY
								+ (Apocalypse.nextRandom() / (this.sprite.height >> 2));
					}

					this.effect.setFrame(this.tick % this.effect.frameCount);

					this.effect.setPosition(this.debris[i].x
							+ (this.world.cameraX >> 10),
							this.debris[i].y
									+ (this.world.cameraY >> 10));

					this.effect.paint(g);

				}

				this.dirty = true;

				return;
			}

		}
		else
		{

			if (this.flashing)
			{
				if (this.tick % 2 == 0)
				{
					this.sprite.paint(g); // hit and flashing
				}
			}
			else
			{
				g.setColor(0xFF, 100, 100);
				if (this.kind == KIND_ROUTE)
				{
					for (int i = 0; i < 10; i++)
					{
						// This draws the 10 route points behind the current one, walking
						// backwards. Java % can be negative, so it is wrapped. For example, tick 3
						// and i 5 gives -2, which becomes 18.
						int index = (this.tick - i)
								% this.segments.length;
						if (index < 0)
						{
							index += this.segments.length;
						}

						this.sprite.setPosition(
								this.segments[index].x
										+ (this.world.cameraX >> 10),
								this.segments[index].y
										+ (this.world.cameraY >> 10));
						this.sprite.paint(g);
					} // draw the last ten route points behind the current one

				} /* kind route */
				else if (this.kind == KIND_BOSS && this.active)
				{
					// rendering handled by draw of sprite
					this.sprite.paint(g);
				}
				else if (this.kind == KIND_SWARM)
				{
					for (int i = 0; i < this.segments.length; i++)
					{
						if (this.segments[i] != null)
						{
							this.sprite.setPosition(
									this.segments[i].x
											+ (this.world.cameraX >> 10),
									this.segments[i].y
											+ (this.world.cameraY >> 10));
							this.sprite.paint(g);
						}

					}
				}
				else if (this.kind == KIND_MONSTER_SPAWNER || this.kind == KIND_SPAWNER_ALT)
				{
					for (int i = 0; i < this.children.length; i++)
					{
						if (this.children[i] != null)
						{
							this.children[i].render(g);
						}
					}
				}

				else if ((this.kind == KIND_FLYER_LOW || this.kind == KIND_FLYER_HIGH) && this.active)
				{

					this.sprite.paint(g);

				}

				// draw normally
				if (this.kind != KIND_BOSS && this.kind != KIND_SWARM
						&& this.kind != KIND_MONSTER_SPAWNER
						&& this.kind != KIND_FLYER_LOW
						&& this.kind != KIND_FLYER_HIGH
						&& this.kind != KIND_SPAWNER_ALT)
				{

					this.sprite.paint(g);
				}

			}

			if (this.behavior > BEHAVIOR_NONE && this.shots[0] != null)
			{
				this.world.monsterShotSprite.setPosition(this.shots[0].x
						+ (this.world.cameraX >> 10),
						this.shots[0].y
								+ (this.world.cameraY >> 10));
				this.world.monsterShotSprite.paint(g);
			}

		}

	}

	public void update(int tick, boolean scrolling)
	{

		// An actor more than 200 px from its spawn x turns back. Turning and dying actors are left
		// alone.
		if (Math.abs(this.spawnX - (this.xFixed >> 10)) > 200
				&& this.state != STATE_TURN
				&& this.state != STATE_DYING)
		{
			this.turnAround();
		}

		this.tick = tick;

		// check flashing/damage
		if (tick - this.lastHitTick > 4)
		{
			this.flashing = false;
		}

		checkActivation();

		// prevX and prevY are taken before this tick's movement. The boss-base collision code
		// compares against them to tell which side was hit.
		this.prevX = this.xFixed;
		this.prevY = this.yFixed;

		if (!this.active)
		{
			return;
		}
		
		// policy: actors below 20 are "normal" actors ; 20 and up are bosses
		if (this.kind < KIND_BOSS)
		{
			this.hitFlag = false;
			updateShots(tick);


			// still visible while dying
			if (this.state == STATE_DYING)
			{
				if (this.deathStart == -1)
				{
					this.deathStart = tick;
				}
				else if ((tick - this.deathStart)	< (2 * this.effect.getFrameCount())
						&& this.deathStart != -1)
				{
					// animate the explosion, 2 ticks per frame
					this.effect.setFrame(((tick - this.deathStart) / 2) % this.effect.getFrameCount());
				}
				else
				{
					// we're finished
					this.finished = true;
				}
			}

			// fixed actors sit still and wait to be killed
			if (this.kind == KIND_FIXED)
			{

				
				// update the x/y's of its bounding box
				this.bounds.x = xFixed >> 10;
				this.bounds.y = yFixed >> 10;
				
				this.rangeBox.x = this.bounds.x + this.rangeInset;
				this.rangeBox.y = this.bounds.y;
				
				// update the position of the sprites
				this.sprite.setPosition(
						(this.xFixed + this.world.cameraX)
								>> 10,
						(this.yFixed + this.world.cameraY)
								>> 10);

				this.effect.setPosition(
						(this.xFixed + this.world.cameraX)
								>> 10,
						(this.yFixed + this.world.cameraY)
								>> 10);
				
				// Damage is skipped only on the tick where dying has started but deathStart is not
				// yet recorded. takeDamage itself ignores actors that are already dying.
				if (this.state != STATE_DYING || this.deathStart != -1)
				{
					takeDamage(tick);

				}

				applyContact();
			
				return;
			

			}
			
			
			
			

			// movement for anything that's not a boss
			if (this.kind != KIND_WALKER
					&& this.yVelocity > 7500)
			{
				// clamp the yVelocity (but only if not a walker)
				this.yVelocity = 7500;

			}

			// don't worry about any of this if we're dying
			if (this.health <= 0)
			{
				return;
			}

			if (this.facing == DIR_RIGHT)
			{
				this.sprite.setTransform(Sprite.TRANS_MIRROR_ROT180);

			}
			else
			{
				this.sprite.setTransform(Sprite.TRANS_NONE);
			}

			if (this.state == STATE_TURN)
			{
				if (this.turnStart == -1)
				{
					this.turnStart = tick;
				}
				// A turn lasts 13 ticks. The turn frame shows for the first 3 ticks, then the idle
				// frame, and then the state moves on by kind.
				if (tick - this.turnStart > 12)
				{
					// once turn ends, back to walking
					if (this.kind == KIND_SHOOTER || this.kind == KIND_FLYER_FIXED)
					{
						this.state = STATE_WALK;
					}

					// the jumper actually starts shooting
					if (this.kind == KIND_BOSS_BASE || this.kind == KIND_JUMPER)
					{
						this.state = STATE_SHOOT;
					}

					this.turnStart = -1;
				}
				else if (tick - this.turnStart < 3)
				{
					// we're turning
					this.sprite.setFrame(this.cycleLength + this.blinkFrames
							- 1);
				}
				else
				{
					this.sprite.setFrame(this.idleFrame);
				}

			}
			if (this.state == STATE_WALK || this.state == STATE_SHOOT)
			{
				if (this.walkStart == -1)
				{
					this.walkStart = tick;

				}
				this.animTick = tick - this.walkStart;
				// Each walk frame is shown for 2 ticks. With cycleLength 4 the counter runs 0..7,
				// and then walkStart moves forward by 8.
				if (this.animTick > (this.cycleLength * 2) - 1)
				{ // 2 frames per tick
					this.walkStart += this.cycleLength * 2;
					this.animTick = tick - this.walkStart;
				}

				if (this.animTick <= (this.sprite.frameCount) * 2)
				{
					this.sprite.setFrame(this.animTick / 2);
				}
				else
				{
					this.animTick = 0;
					this.sprite.setFrame((this.animTick) / 2);
				}

				// move it
				this.xFixed += this.speed * this.facing;
			}


			if (this.kind == KIND_BOSS_BASE)
			{
				// follows the hero vertically
				boolean boundHit = this.bounds.intersects(this.world.hero.bounds);

				// The boss base moves down (+2500) or up (-2500) toward the hero's y plus one
				// screen height. It only does this while it is not touching the hero and not
				// grounded.
				if (this.bounds.y + this.sprite.height <= this.world.hero.bounds.y + Config.screenHeight
						&& !boundHit
						&& !this.onGround)
				{
					this.yVelocity = 2500;
				}
				if (this.bounds.y + this.sprite.height >= this.world.hero.bounds.y + Config.screenHeight
						&& !boundHit
						&& !this.onGround)
				{
					this.yVelocity = -2500;
				}
				// if the boss faces the wrong way, fix it (if we're not
				// turning)
				if (this.state == STATE_SHOOT)
				{
					if (((this.xFixed < this.world.hero.xFixed
							&& this.facing == DIR_LEFT)
							|| (this.xFixed > this.world.hero.xFixed
									&& this.facing == DIR_RIGHT))
							&& this.state != STATE_TURN)
					{
						this.turnAround();
					}
				}

			}
			this.yFixed += this.yVelocity;

			// update the bounding box so we can check for collisions
			this.bounds.x = this.xFixed >> 10;
			this.bounds.y = this.yFixed >> 10;
			this.rangeBox.x = this.bounds.x + this.rangeInset;
			this.rangeBox.y = this.bounds.y;

			// shooting monsters turn around to face the hero

			if (this.kind == KIND_SHOOTER)
			{
				if (this.state == STATE_WALK)
				{
					if (((this.xFixed < this.world.hero.xFixed
							&& this.facing == DIR_LEFT)
							|| (this.xFixed > this.world.hero.xFixed
									&& this.facing == DIR_RIGHT))
							&& this.state != STATE_TURN)
					{
						this.turnAround();
					}

				}
			}
			// encounter solid tiles?
			this.onGround = false;
			boolean hitBottom = false;
			if (this.facing == DIR_LEFT)
			{
				hitBottom = this.world.levelMap.findSolidTile(this.bounds); // just
																			// use
																			// its
																			// left
																			// bounds
			}
			if (this.facing == DIR_RIGHT)
			{
				// for right position, add to the x pos by the sprites width
				// only if sprite is big
				if (this.sprite.width > 40)
				{
					// Big sprites probe for tiles at their right edge when facing right. The shift
					// is undone afterwards, so bounds.x stays the left edge.
					this.bounds.x += this.sprite.width;
				}

				hitBottom = this.world.levelMap.findSolidTile(this.bounds);
				if (this.sprite.width > 40)
				{
					this.bounds.x -= this.sprite.width; // subtract amount so when
														// we fix the bounds next
														// tick, we don't have
														// weird behavior
				}
			}

			if (hitBottom) // yep
			{
				// first make sure we're standing
				this.onGround = true;

				// react to the tile depending on the kind
				switch (this.kind)
				{
				case KIND_BOSS_BASE:

					// The side of the collision is inferred from the movement since prevX and
					// prevY. Vertical hits reverse and undo the last vertical step. Horizontal
					// hits turn the actor around.
					if (this.yFixed > this.prevY
							&& (this.xFixed == this.prevX || (this.prevY >> 10)
									+ this.sprite.height <= this.world.levelMap.tileHitY))
					{
						this.yFixed = this.yFixed + -1 * this.yVelocity; // bounce
																			// back
																			// vertically
						this.yVelocity = -1 * this.yVelocity;
					}
					else if (this.yFixed < this.prevY
							&& (this.xFixed == this.prevX || (this.prevY
									>> 10) >= this.world.levelMap.tileHitBottom))
					{
						this.yFixed = this.yFixed + -1 * this.yVelocity;
						this.yVelocity = -1 * this.yVelocity;
					}
					else if (this.xFixed < this.prevX
							&& (this.yFixed == this.prevY || (this.prevX
									>> 10) >= this.world.levelMap.tileHitRight))
					{
						if (this.state != STATE_TURN)
							this.turnAround();
					}
					else if (this.xFixed > this.prevX
							&& (this.yFixed == this.prevY || (this.prevX
									>> 10)
									+ this.sprite.width <= this.world.levelMap.tileHitX))
					{
						if (this.state != STATE_TURN)
							this.turnAround();
					}

					break;
				case KIND_JUMPER:
					if (this.state != STATE_TURN)
					{
						this.turnAround();
					}
					break;
				case KIND_FLYER_FIXED:

					if (this.world.levelMap.hitTile.y
							> this.bounds.y
							&& !this.bumped)
					{
						// The actor is snapped so its bottom rests on the tile top. bumped makes
						// this happen only once, and later hits turn it instead.
						this.yFixed = (this.world.levelMap.hitTile.y
								- this.sprite.height) << 10;
						this.bumped = true;
					}
					// only run into it if it is not currently turning
					else if (this.state != STATE_TURN)
						this.turnAround();
					this.yVelocity = 0;
					break;
				case KIND_SHOOTER:
					if (this.world.levelMap.hitTile.y
							> this.bounds.y
							&& !this.bumped)
					{
						this.yFixed = (this.world.levelMap.hitTile.y - this.sprite.height)
								<< 10;
						this.bumped = true;

					}
					// only turn around if not currently turning and grounded
					else if (this.state != STATE_TURN && this.yVelocity == 0)
						this.turnAround();
					this.yVelocity = 0;
					break;

				}

			}

			// The ground probe is the sprite's horizontal centre, 5 px below its feet. A result of
			// -1 means no tile, which is what triggers the ledge turn below.
			int groundTile = this.world.levelMap.findTileAt(
					(this.xFixed >> 10) + this.sprite.width / 2,
							(this.yFixed >> 10) + this.sprite.height + 5);
			
			// Find the tile underneath the mid-point of the sprite. If there
			// is none and we're not falling, turn around (except jumpers and
			// boss bases); otherwise a falling monster falls faster.
			if (this.kind != KIND_JUMPER && this.kind != KIND_BOSS_BASE
					&& this.facing == DIR_LEFT && groundTile == -1
					&& this.yVelocity == 0)
			{
				if (this.state != STATE_TURN)
					this.turnAround();
			}
			else if (this.kind != KIND_JUMPER && this.kind != KIND_BOSS_BASE
					&& this.facing == DIR_RIGHT && groundTile == -1
					&& this.yVelocity == 0)
			{
				if (this.state != STATE_TURN)
					this.turnAround();
			}
			else
			{
				// algorithm to make the monster fall faster
				if (this.kind != KIND_BOSS_BASE && this.yVelocity != 0)
				{
					// Falling speed grows by 1.5x each tick, for example 2500, 3750, 5625. The
					// non-walker clamp above limits it to 7500 at the next tick.
					this.yVelocity += this.yVelocity / 2;
				}
			}

			if (this.kind == KIND_JUMPER
					|| (this.kind == KIND_BOSS_BASE && this.yVelocity == 0)) // jumper
																				// bobs
																				// up
																				// and
																				// down
			{
				this.sprite.setPosition(
						(this.xFixed + this.world.cameraX)
								>> 10,
						(this.yFixed + this.world.cameraY + this.bobOffsets[tick
								% 9]) >> 10);
			}
			else
			{
				this.sprite.setPosition((this.xFixed + this.world.cameraX)
						>> 10,
						(this.yFixed + this.world.cameraY)
								>> 10);
			}

			this.effect.setPosition(
					(this.xFixed + this.world.cameraX) >> 10,
					(this.yFixed + this.world.cameraY)
					>> 10);

		} // end if actor doesn't have a special kind

		// falling objects
		if ((this.kind == KIND_FLYER_LOW || this.kind == KIND_FLYER_HIGH)
				&& this.active)
		{
			if (this.yVelocity != 0)
			{

				// An upward velocity loses half its size each tick: -32000, -16000, -8000 and so
				// on. Once it is between -400 and 0 it flips to +400, then grows by 1.5x per tick
				// up to a cap of 16000.
				if (this.yVelocity < -400)
				{
					this.yVelocity -= this.yVelocity / 2;
				}
				else if (this.yVelocity > -400 && this.yVelocity < 0)
				{
					this.yVelocity = 400;
				}
				else if (this.yVelocity >= 400)
				{
					this.yVelocity += this.yVelocity / 2;
				}

				if (this.yVelocity > 16000)
				{
					this.yVelocity = 16000;
				}
			}

			this.yFixed += this.yVelocity;

			// The sprite frame is chosen by velocity band: 0 rising, 1 to 3 falling faster and
			// faster, 4 at rest. Exactly +400 matches none of these, so the frame is left
			// unchanged.
			if (this.yVelocity < -400)
			{
				this.sprite.setFrame(0);
			}
			else if (this.yVelocity > 400 && this.yVelocity <= 3000)
			{
				this.sprite.setFrame(1);
			}
			else if (this.yVelocity > 3000 && this.yVelocity <= 10000)
			{
				this.sprite.setFrame(2);
			}
			else if (this.yVelocity > 10000 && this.yVelocity <= 16000)
			{
				this.sprite.setFrame(3);
			}
			else if (this.yVelocity == 0)
			{
				this.sprite.setFrame(4);
			}

			// update the x/y's of its bounding box
			this.bounds.x = this.xFixed >> 10;
			this.bounds.y = this.yFixed >> 10;
			this.rangeBox.x = this.bounds.x + this.rangeInset;
			this.rangeBox.y = this.bounds.y;

			// solid object hit?
			if (this.world.levelMap.findSolidTile(this.bounds))
			{
				// Subtraction binds tighter than <<, so this is (tileHitY - height) << 10.
				this.yFixed = this.world.levelMap.tileHitY
						- this.sprite.height << 10;
				this.yVelocity = 0;
			}

			// landed on a flying object?
			GameObject objectBelow = this.world.levelMap.findObjectAt(
					this.xFixed >> 10,
					(this.yFixed >> 10) + this.sprite.height,
					false);
			if (objectBelow != null) // yep
			{
				// Same precedence: (object top - height) << 10 puts the actor's bottom on the
				// object.
				this.yFixed = objectBelow.bounds.y - this.sprite.height
						<< 10;
			}

			if (this.state == STATE_DYING)
			{
				if (this.deathStart == -1)
				{
					this.deathStart = tick;
				}
				else if ((tick - this.deathStart) < (2 * this.effect.getFrameCount())
						&& this.deathStart != -1)
				{
					// animate the explosion, 2 ticks per frame
					this.effect.setFrame(((tick - this.deathStart) / 2) % this.effect.getFrameCount());
				}
				else
				{
					// we're finished
					this.finished = true;
				}
			}

		}

		if (this.kind == KIND_BOSS && this.active)
		{
			// look for the begin state here, as well as whether the monster
			// is back up high enough to drop again.

			
			if (this.phase == -1
					|| (this.phase == 3 && this.bounds.y < 170))
			{
				this.phase = 1;
				this.yVelocity = 10000;

				// randomly set the x position so it doesn't hit the same thing
				// every time.. just make sure it doesn't go so far left or
				// right, that we still hit the object.

				int offset = Apocalypse.nextRandom();
				// The shift is a quarter of a random value, and its sign comes from the value's
				// parity. Targets left of x 536 are mirrored to the other side. Targets right of
				// 1036 snap to 786, halfway between those limits.
				int startX = offset >> 2;

				if (offset % 2 == 0)
				{
					startX *= -1;
				}

				if (((this.xFixed >> 10) + startX) < 536)
				{
					this.xFixed += (startX * -1) << 10;
				}
				else if (((this.xFixed >> 10) + startX) > 1036)
				{
					this.xFixed = 786 << 10;
				}
				else
				{
					this.xFixed += (startX) << 10;
				}

			}

			if (this.phase == 1)
			{

				if (this.world.levelMap.findSolidTile(this.bounds))
				{
					this.yFixed = (this.world.levelMap.hitTile.y - this.sprite.height) << 10;
					this.phase = 2;
					this.yVelocity = 0;
					this.jumpStart = tick;
					// The world scrolls only while the boss is on the ground. This is cleared when
					// it jumps or dies.
					this.world.scrolling = true;
				}

			}

			// stay on the ground for a while, then jump back up
			if (this.phase == 2)
			{
				// Exact equality means the boss stays down exactly 26 ticks. A skipped tick value
				// would keep it grounded.
				if (tick - this.jumpStart == 26)
				{
					this.phase = 3; // jump
					this.yVelocity = -5000;
					this.jumpStart = tick;
					this.world.scrolling = false;

				}
			}

			if (this.state == STATE_DYING)
			{
				this.world.scrolling = false;
				if (this.deathStart == -1)
				{
					this.deathStart = tick;
				}
				else if ((tick - this.deathStart) < (20 * this.effect.getFrameCount()))
				{
					// animate the explosion, 2 ticks per frame
					this.effect.setFrame(((tick - this.deathStart) / 2) % this.effect.getFrameCount());
				}
				else
				{
					// we're finished
					this.finished = true;
					// The world's boss reference is cleared only once the explosion has fully
					// finished.
					this.world.boss = null;
				}

				if (!this.world.levelMap.findSolidTile(this.bounds))
				{
					this.yVelocity = 1500;
				}
				else
				{ // don't go through the floor.
					this.yVelocity = 0;
				}

			}
			this.yFixed += this.yVelocity;

			// update the x/y's of its bounding box
			this.bounds.x = this.xFixed >> 10;
			this.bounds.y = this.yFixed >> 10;

			this.rangeBox.x = this.bounds.x + this.rangeInset;
			this.rangeBox.y = this.bounds.y;

		} // if (kind == KIND_BOSS)

		if (this.kind == KIND_ROUTE && this.active)
		{
			if (this.state != STATE_DYING)
			{
				// One route point per tick, so a full loop of the 20 points takes 20 ticks.
				this.xFixed = this.segments[tick % this.segments.length].x
						<< 10;
				this.yFixed = this.segments[tick % this.segments.length].y
						<< 10;
			}

			if (this.state == STATE_DYING)
			{
				this.world.scrolling = false;
				if (this.deathStart == -1)
				{
					this.deathStart = tick;
				}
				else if ((tick - this.deathStart) < (20 * this.effect.getFrameCount()))
				{
					// animate the explosion, 2 ticks per frame
					this.effect.setFrame(((tick - this.deathStart) / 2) % this.effect.getFrameCount());
				}
				else
				{
					// we're finished
					this.finished = true;
				}

				if (!this.world.levelMap.findSolidTile(this.bounds))
				{
					this.yVelocity = 1500;
				}
				else
				{ // don't go through the floor.
					this.yVelocity = 0;
				}

			}

			this.yFixed += this.yVelocity;

			// update the x/y's of its bounding box
			this.bounds.x = this.xFixed >> 10;
			this.bounds.y = this.yFixed >> 10;

			this.rangeBox.x = this.bounds.x + this.rangeInset;
			this.rangeBox.y = this.bounds.y;

		} // if (kind == KIND_ROUTE)

		if (this.kind == KIND_SWARM && this.active)
		{
			// "falling" behavior (but not clipping through anything)
			if (this.state != STATE_DYING)
			{
				for (int i = 0; i < this.segments.length; i++)
				{
					if (this.segments[i] != null)
					{
						if (!this.world.levelMap.findSolidTile(this.segments[i]))
						{
							// Each swarm segment drops 1 px per tick until it overlaps a solid
							// tile.
							this.segments[i].y++;
						}

					}
				}

			}

			if (this.state == STATE_DYING)
			{
				this.world.scrolling = false;
				if (this.deathStart == -1)
				{
					this.deathStart = tick;
				}
				else if ((tick - this.deathStart) < (20 * this.effect.getFrameCount()))
				{
					// animate the explosion, 2 ticks per frame
					this.effect.setFrame(((tick - this.deathStart) / 2) % this.effect.getFrameCount());
				}
				else
				{
					// we're finished
					this.finished = true;
				}

			}

			this.yFixed += this.yVelocity;

			// update the x/y's of its bounding box
			this.bounds.x = this.xFixed >> 10;
			this.bounds.y = this.yFixed >> 10;

			this.rangeBox.x = this.bounds.x + this.rangeInset;
			this.rangeBox.y = this.bounds.y;

		} // if (kind == KIND_SWARM)

		if (this.kind == KIND_MONSTER_SPAWNER && this.active)
		{
			int monstersSpawned = 0;

			for (int i = 0; i < this.children.length; i++)
			{
				// Spawn at most one monster per tick

				if (tick % 15 == 0 && this.children[i] == null && monstersSpawned == 0 && this.spawnCount < 10)
				{
					// + binds tighter than >>, so each coordinate is (fixed position + random
					// spread) >> 10, in pixels.
					this.children[i] = new Actor(this.xFixed + (Apocalypse.nextRandom() * 5 * this.sprite.width) >> 10, this.yFixed + (Apocalypse.nextRandom() * 3 * this.sprite.height) >> 10, this.world, 1, 2000, Actor.DIR_LEFT, 5, 4, 1, 3, KIND_FLYER_HIGH, ResourceLoader.getSprite("dropMonster.kspr"), ResourceLoader.getSprite("explosionBig.kspr"), 500, BEHAVIOR_NONE, this.damage);
					
					monstersSpawned = 1;
					this.spawnCount++;
				}

				if (this.children[i] != null)
				{
					this.children[i].update(tick, true);



					if (this.children[i].isFinished())
					{
						this.children[i] = null;
					}
				}

			}
		}

		if (this.kind == KIND_SPAWNER_ALT && this.active)
		{
			int monstersSpawned = 0;

			for (int i = 0; i < this.children.length; i++)
			{
				// Spawn at most one monster per tick

				if (tick % 5 == 0 && this.children[i] == null && monstersSpawned == 0 && this.spawnCount < 8)
				{
					// Left or right?
					if (Apocalypse.nextRandom() % 2 == 0)
					{
						this.children[i] = new Actor(this.xFixed >> 10, this.yFixed >> 10, this.world, 0, 5000, Actor.DIR_LEFT, 5, 2, 2, 3, Actor.KIND_FLYER_FIXED, ResourceLoader.getSprite("monster3.kspr"), ResourceLoader.getSprite("explosion.kspr"), 500, BEHAVIOR_NONE, this.damage);
					}
					else
					{
						this.children[i] = new Actor(this.xFixed >> 10, this.yFixed >> 10, this.world, 0, 5000, Actor.DIR_RIGHT, 5, 2, 2, 3, Actor.KIND_FLYER_FIXED, ResourceLoader.getSprite("monster3.kspr"), ResourceLoader.getSprite("explosion.kspr"), 500, BEHAVIOR_NONE, this.damage);
					}
					
					monstersSpawned = 1;
					this.spawnCount++;
				}

				if (this.children[i] != null)
				{
					this.children[i].update(tick, true);



					if (this.children[i].isFinished())
					{
						this.children[i] = null;
					}
				}

			}
		}
		
		
		
		// Same rule as for fixed actors: damage is skipped only on the tick where dying begins.
		if (this.state != STATE_DYING || this.deathStart != -1)
		{
			takeDamage(tick);
		}
		
		applyContact();
	} // end of update method

	/** applies damage to the hero and removes shots that hit it **/
	private void applyContact()
	{
		// hit the hero?
		if (this.state != STATE_DYING && !this.world.debugMode
				&& this.kind != KIND_MONSTER_SPAWNER
				&& this.kind != KIND_SPAWNER_ALT)
		{
			// Contact damage uses the full bounds, while damage to this actor uses rangeBox.
			this.world.hero.hitBy(this.bounds, this.damage);

			if (this.behavior != BEHAVIOR_NONE)
			{
				// hero hit by a shot
				for (int i = 0; i < this.shots.length; ++i)
				{
					if (this.shots[i] != null)
					{
						if (this.world.hero.hitBy(this.shots[i], this.damage))
						{
							this.shots[i] = null;
						}
					}
				}
			}
		}
	}

	private void updateShots(int tick)
	{
		// handle shooter
		if (this.behavior == BEHAVIOR_TRACK)
		{
			// Two-frame shooter sprites show frame 1 when firing and return to frame 0 exactly 20
			// ticks later.
			if (tick - this.lastShotTick == 20 && this.lastShotTick != -1
					&& this.sprite.frameCount == 2)
			{
				this.sprite.setFrame(0);
			}

			// Tracking shots fire every 60 ticks, counted from activation.
			if (this.spawnTick != -1 && (tick - this.spawnTick) % 60 == 0)
			{
				if (this.sprite.frameCount == 2)
				{
					this.sprite.setFrame(1);
				}
				this.lastShotTick = tick;
				Preferences.playSound("sound");

				// start the shot at the left of the range box, vertically centered
				this.shotX = this.rangeBox.x << 10;
				this.shotY = (this.rangeBox.y + (this.rangeBox.height / 2))
						<< 10;

				// calculate the slope and figure out which velocity to set as
				// base speed
				this.shotVx = (this.xFixed - this.world.hero.xFixed
						- ((Config.screenWidth / 2)
								<< 10))
						/ 40;
				this.shotVy = (this.yFixed - this.world.hero.yFixed
						- ((Config.screenHeight / 2)
								<< 10))
						/ 40;

				// The dominant axis gets a fixed 3500 units per tick (about 3.4 px), and the other
				// axis is scaled so both arrive together.
				if (Math.abs(this.shotVx) > Math.abs(this.shotVy))
				{
					if (this.shotVx > 0)
					{
						this.shotVx = 3500;
					}
					else
					{
						this.shotVx = -3500;
					}

					int dFixedX = this.xFixed - this.world.hero.xFixed;

					// count is the number of steps to cover the x gap. For example, 350000 / 3500
					// = 100 steps, so shotVy = dy / 100. A zero count falls back to 0 to avoid
					// dividing by zero.
					int count = dFixedX / this.shotVx;
					if (count != 0)
					{
						this.shotVy = (this.yFixed - this.world.hero.yFixed)
								/ count;
					}
					else
					{
						this.shotVy = 0;
					}
				}
				else
				{
					if (this.shotVy > 0)
					{
						this.shotVy = 3500;
					}
					else
					{
						this.shotVy = -3500;
					}

					int dFixedY = this.yFixed - this.world.hero.yFixed;

					int count = dFixedY / this.shotVy;
					if (count != 0)
					{
						this.shotVx = (this.xFixed - this.world.hero.xFixed)
								/ count;
					}
					else
					{
						this.shotVx = 0;
					}
				}

				this.shots[0] = new Rect(this.shotX >> 10,
						this.shotY >> 10, 5, 5);
			}

			if (this.shots[0] != null)
			{
				// move it
				this.shotX -= this.shotVx;
				this.shotY -= this.shotVy;
				this.shots[0].y = this.shotY >> 10;
				this.shots[0].x = this.shotX >> 10;

				// stop when it hits a tile
				if (this.world.levelMap.findSolidTile(this.shots[0]))
				{
					this.shots[0] = null;
				}
			}
		}

		// handle charge
		if (this.behavior == BEHAVIOR_CHARGE)
		{
			// straight pellets

			if (tick % 60 == 0)
			{
				// set start of the shot to be our own x values
				this.shotX = this.xFixed;
				this.shotY = this.yFixed;

				// Charge shots are horizontal only and start at the actor's own position.
				// shotSpeed 6000 is about 5.9 px per tick.
				this.shotVx = this.facing * this.shotSpeed;

				this.shots[0] = new Rect(this.shotX >> 10,
						this.shotY >> 10, 5, 5);
			}

			if (this.shots[0] != null)
			{
				// move it
				this.shotX += this.shotVx;
				this.shots[0].x = this.shotX >> 10;

				// stop when it hits a tile
				if (this.world.levelMap.findSolidTile(this.shots[0]))
				{
					this.shots[0] = null;
				}
			}
		}
	}

	/*
	 * applies the damage dealt by the hero
	 */
	public void takeDamage(int tick)
	{
		// Dying actors take no more damage, so they cannot die twice.
		if (this.state != STATE_DYING)
		{
			int oldHealth = this.health;

			// special case for swarm, which has multiple "lives"
			if (this.kind == KIND_SWARM)
			{
				// every segment can take damage
				for (int i = 0; i < this.segments.length; i++)
				{
					// Swarm damage is the sum taken by every segment slot against the one shared
					// health.
					this.health -= this.world.hero.damageFrom(this.segments[i]);
				}

			}
			else
			{

				this.health -= this.world.hero.damageFrom(this.rangeBox);
			}

			// Any health change starts the flash, and update clears it after 4 ticks.
			if (oldHealth != this.health)
			{
				this.flashing = true;
				this.lastHitTick = tick;

			}

			if (this.health <= 0)
			{
				this.state = STATE_DYING;

			}

		}
	}

	public void turnAround()
	{
		// Reset walkStart so the walk animation restarts from frame 0 after the turn.
		this.state = STATE_TURN;
		this.walkStart = -1;

		this.facing *= -1;

		// step out of any solid tile
		while (this.world.levelMap.findSolidTile(this.bounds))
		{
			if (this.kind != KIND_BOSS_BASE)
			{
				this.xFixed += this.speed * this.facing;
				this.bounds.x = this.xFixed >> 10;
			}
			else
			{
				break;
			}
		}

	}

	/** determines when object can "wake up" **/
	private void checkActivation()
	{
		if (!this.active)
		{
			// A boss wakes when the hero is within 200 px horizontally and within 50 px of the
			// boss's bottom edge.
			if (this.kind == KIND_BOSS) // boss activates when the hero is near
										// and level with its bottom
			{
				if (Math.abs(
						this.world.hero.bounds.x
								- this.bounds.x) < 200
						&& Math.abs(this.world.hero.bounds.y
								- (this.bounds.y + this.sprite.height)) < 50)
				{
					this.active = true;
					this.spawnTick = tick;
				}
			}
			else if (this.kind == KIND_FLYER_LOW) // flyer_low "blows up" at 80
													// px
			{
				if (Math.abs(this.world.hero.bounds.x - this.bounds.x) < 80
						&& Math.abs(
								this.world.hero.bounds.y - this.bounds.y) < 80)
				{
					this.active = true;
					this.spawnTick = tick;
				}
			}
			else if (this.kind == KIND_FLYER_HIGH) // flyer_high activates from
													// far above
			{
				if (Math.abs(
						this.world.hero.bounds.x
								- this.bounds.x) < 200
						&& Math.abs(
								this.world.hero.bounds.y - this.bounds.y) < 1000)
				{
					this.active = true;
					this.spawnTick = tick;
				}
			}
			else
			{
				// normal behavior (range of 200px)
				if (Math.abs(this.world.hero.bounds.x - this.bounds.x) < 200
						&& Math.abs(
								this.world.hero.bounds.y - this.bounds.y) < 200)
				{
					this.active = true;
					this.spawnTick = tick;

					// auto corrections: many monsters need to be automated
					// properly whenever they encounter the hero
					if (this.kind == KIND_SHOOTER || this.kind == KIND_FLYER_FIXED)
					{
						this.state = STATE_WALK;
					}

					if (this.kind == KIND_JUMPER || this.kind == KIND_BOSS_BASE)
					{
						this.state = STATE_SHOOT;
					}

				}
			}

		}
		else if (this.active && this.kind < KIND_BOSS
				&& Math.abs(this.world.hero.bounds.x - this.bounds.x) > 300
				&& Math.abs(
						this.world.hero.bounds.y - this.bounds.y) > 200)
		{
			// deactivate normal actors once the hero is far enough away
			this.active = false;
			this.spawnTick = -1;
			this.walkStart = -1;

		}
	}

	public boolean isFinished()
	{
		return this.finished;
	}
}
