/*
 * Models one level object whose type picks its behaviour: a platform that bounces between a start
 * and a target point, a box that releases items when the hero touches it, a row of crystals
 * collected for score, or a looping animation. A game loop calls update once per tick and render
 * once per frame, and both read world.hero, world.levelMap and the world camera. Positions and
 * velocities are fixed point, while bounds and item rectangles are in pixels. setMovement,
 * initCrystals, addPowerup or setSprite must run before the first update, depending on the type.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameObject {
	public AnimatedSprite sprite;
	// Positions are fixed point with 10 fractional bits
	public int startX;
	public int startY;
	public Rect bounds;
	public int type;
	public static final int TYPE_PLATFORM = 0;
	public static final int TYPE_POWERUP = 1;
	public static final int TYPE_SHOOTER = 2;
	public static final int TYPE_CRYSTAL = 3;
	public static final int TYPE_ANIMATION = 4;
	/**
	 * -1 means no wait is being timed; otherwise it holds the tick at which the current wait
	 * began.
	 */
	public int waitStart = -1;
	public int targetX;
	public int targetY;
	public Game	world;
	public int posX;
	public int posY;
	public int velX;
	public int velY;
	public boolean collected;
	/**
	 * After each platform update this holds the distance moved that tick (new posX minus old), in
	 * fixed point.
	 */
	public int prevX;
	public boolean looping;
	
	public int crystalCount = 1;
	/**
	 * Pixel rectangle per crystal; a null entry is a crystal already collected, and both update
	 * and render skip it.
	 */
	public Rect[] crystalBounds;
	public int[] crystalStates;
	
	/**
	 * Item id per slot, -1 when empty; addPowerup fills the slots in order.
	 */
	public int[] powerupSlots;
	public Rect[]	powerupBounds;
	public static final int ITEM_HEART = 20;

	public static final int ITEM_SINGLE = 1;
	public static final int ITEM_TRIPLE = 2;
	public static final int ITEM_FLAME = 3;
	public static final int ITEM_FLAME2 = 4;
	
	public AnimatedSprite heartSprite;
	public AnimatedSprite tripleSprite;
	public boolean ready;
	public boolean returning;
	public AnimatedSprite flameSprite;
	public AnimatedSprite flameSprite2;
	public int time;
	public boolean	initialized;
	public boolean finished;
	/**
	 * Fixed-point y shared by every item slot; it rises once the box has been hit.
	 */
	public int powerupY;

	public GameObject( Game world, Image[] frames, int x, int y, int type ) {
		finished = false;
		
		powerupSlots = new int[3];
		powerupBounds = new Rect[3];
		ready = true;
		returning = false;
		time = -1;
		initialized = false;
		
		this.frames = frames;
		startX = x << 10;
		startY = y << 10;
		posX = startX;
		posY = startY;
		this.world = world;
		this.type = type;
		
		if( frames != null ) {
			bounds = new Rect( x >> 10, y >> 10, frames[0].getWidth(), frames[0].getHeight() );
		} else {
			bounds = new Rect( x >> 10, y >> 10, 10, 10 );
		}
		
		if( type == TYPE_CRYSTAL ) {
			sprite = ResourceLoader.getSprite( "crystal.kspr" );
		}

		if( type == TYPE_POWERUP ) {
			powerupY = posY;
			sprite = ResourceLoader.getSprite( "extra.kspr" );
			sprite.setPosition( x, y );
			heartSprite = ResourceLoader.getSprite( "powerup-heart.kspr" );
			tripleSprite = ResourceLoader.getSprite( "ExtraTriple.kspr" );
			flameSprite = ResourceLoader.getSprite( "ExtraFlame.kspr" );
			flameSprite2 = ResourceLoader.getSprite( "ExtraFlame.kspr" );
			for( int i = 0; i < powerupSlots.length; i++ ) {
				powerupSlots[i] = -1;
				// Slots sit side by side, one heart width plus 4 pixels apart: with x 100 and a
				// 12-pixel heart they start at 100, 116 and 132.
				powerupBounds[i] = new Rect( x +(i*(heartSprite.width+4)), y, heartSprite.width, heartSprite.height );
			}
			collected = false;
		}
	}
	
	public void render( Graphics g ) {
		switch (type) {
		case TYPE_PLATFORM:
			for( int i = 0; i < 1; i++ ) {
				// World position and camera offset are both fixed point, so each is shifted to
				// pixels before they are added.
				g.drawImage( frames[0], (posX >> 10) + (world.cameraX >> 10) + i *frames[0].getWidth(), (posY >> 10) + (world.cameraY >> 10), 0 );
			}
			break;
		case TYPE_POWERUP:
			sprite.setPosition( (startX+world.cameraX) >> 10, (startY+world.cameraY) >> 10 );
			sprite.paint( g );
			
			// Items are drawn only after the box has been hit.
			if( !collected )
				return;
			
			for( int i = 0; i < powerupSlots.length; i++ ) {
				if( powerupBounds[i] != null ) {
					if( powerupSlots[i] == ITEM_HEART ) {
						heartSprite.setPosition( powerupBounds[i].x + (world.cameraX >> 10), powerupBounds[i].y + (world.cameraY >> 10) );
						heartSprite.paint(g);
					}
					if( powerupSlots[i] == ITEM_TRIPLE ) {
						tripleSprite.setPosition( powerupBounds[i].x + (world.cameraX>>10), powerupBounds[i].y + (world.cameraY >> 10) );
						tripleSprite.paint(g);
					}
					if( powerupSlots[i] == ITEM_FLAME ) {
						flameSprite.setPosition( powerupBounds[i].x + (world.cameraX >> 10), powerupBounds[i].y + (world.cameraY >> 10) );
						flameSprite.paint(g);
					}
					if( powerupSlots[i] == ITEM_FLAME2 ) {
						flameSprite2.setPosition( powerupBounds[i].x + (world.cameraX >> 10), powerupBounds[i].y + (world.cameraY >> 10) );
						flameSprite2.paint(g);
					}
				}
			}
			
			break;
			
		case TYPE_CRYSTAL:
			g.setColor( 255,255,255 );
			// Every crystal uses the same sprite, which is moved i sprite widths to the right and
			// given its frame just before each paint.
			for( int i = 0; i < crystalCount; i++ ) {
				if( crystalBounds[i] != null ) {
					boolean sparkle = false;
					
					if( crystalStates[i] == 0 && Apocalypse.random() > 980 ) {
						sparkle = true;
					}
					sprite.setPosition( (posX >> 10) + i * sprite.width + ( world.cameraX>>10), (posY >> 10) + ( world.cameraY >>10) );
					sprite.setFrame( 0 );
					// An idle crystal (state 0) starts to sparkle only when the random roll is
					// above 980. States 0 and 1 show frame 1, states 2 and 3 show frame 2, and
					// states 4 and 5 show frame 1. State 6 resets to 0 and shows frame 0, so one
					// sparkle lasts seven renders.
					if( sparkle || crystalStates[i] != 0 ) {
						if( crystalStates[i] <= 1 ) {
							sprite.setFrame( 1 );
							crystalStates[i]++;
						} else if( crystalStates[i] <= 3 ) {
							sprite.setFrame( 2 );
							crystalStates[i]++;
						} else if( crystalStates[i] <= 5 ) {
							sprite.setFrame( 1 );
							crystalStates[i]++;
						} else if( crystalStates[i] <= 7 ) {
							crystalStates[i] = 0;
						}
					}
					
					sprite.paint( g );
				}
			}
			
			break;

		case TYPE_ANIMATION:
			sprite.paint( g );
			break;
			
		default:
			break;
		}
	}
	
	public int		UP	= -1;
	public int		DOWN	= 1;
	public int		LEFT	= -1;
	public int		RIGHT	= 1;
	
	public int vertDirection;
	public int horzDirection;
	
	public void update(int time) {		
		this.time  = time;
		
		if( type == TYPE_PLATFORM ) {
			// The wait timer runs unless ready, collected and returning are all true. When exactly
			// 100 ticks have passed since waitStart, the platform starts returning and the timer
			// clears.
			if( !ready || !collected || !returning ) {
				if( waitStart == -1 ) {
					waitStart = time;
				} else {
					if( time - waitStart == 100 ) {
						returning = true;
						waitStart = -1;
					}
				}
			}
			
			// A platform moves only while it is ready, looping or returning.
			if( !ready && !looping && !returning )
				return;
			
			if( returning ) {
				// minX and minY are the hero's distances to the nearer end of the path, with the
				// hero's y moved down by Config.heroOffsetY pixels. Returning stops and the wait
				// restarts once the platform's distance from the hero is within 5000 units (about
				// 4.9 pixels) of those values on both axes.
				int minX = Math.min( Math.abs( startX-world.hero.xFixed ), Math.abs( targetX-world.hero.xFixed ) );
				int minY = Math.min( Math.abs(startY-(world.hero.yFixed+(Config.heroOffsetY<<10))), Math.abs(targetY-(world.hero.yFixed+(Config.heroOffsetY<<10))) );

				int distX = Math.abs( posX-world.hero.xFixed );
				int distY = Math.abs( posY-(world.hero.yFixed+(Config.heroOffsetY<<10)) );
				
				int offsetY = Math.abs( distY-minY );
				int offsetX = Math.abs( distX-minX );
				
				if( offsetY < 5000 && offsetX < 5000 ) {
					waitStart = time;
					returning = false;
					
					return;
				}
		}

			prevX = posX;
			posX += velX;
			posY += velY;
			
			// Passing either end clamps the position to that end and reverses the velocity. The
			// paired checks cover both orders of start and target on each axis.
			if( horzDirection == RIGHT && (posX > targetX || posX < startX ) ) {
				if( posX > targetX ) posX = targetX;
				if( posX < startX ) posX = startX;
				velX *= -1;
			}
			if( horzDirection == LEFT && (posX > startX || posX < targetX ) ) {
				if( posX > startX ) posX = startX;
				if( posX < targetX ) posX = targetX;
				velX *= -1;
			}

			if( vertDirection == DOWN && (posY > targetY || posY < startY ) ) {
				if( posY > targetY ) posY = targetY;
				if( posY < startY ) posY = startY;
				velY *= -1;
			}
			if( vertDirection == UP && (posY > startY || posY < targetY ) ) {
				if( posY > startY ) posY = startY;
				if( posY < targetY ) posY = targetY;
				velY *= -1;
			}
				
			// Turns prevX into the new posX minus the old one, which is the displacement left
			// after clamping.
			prevX = prevX - posX;
			prevX *= -1;
				
			bounds.x = posX >> 10;
			bounds.y = posY >> 10;
		}
		
		if( type == TYPE_CRYSTAL ) {
			// On the first update the crystal row drops 2 pixels at a time until levelMap.findTile
			// reports a tile. The row then rests with its bottom at levelMap.hitY, and the loop
			// stops only once such a tile is found.
			if( !initialized ) {
				Rect r = new Rect( posX >> 10, posY >> 10, sprite.width, sprite.height );
				
				while( !finished ) {
					r.y += 2;
					if( world.levelMap.findTile( r ) ) {
						posY = (world.levelMap.hitY - sprite.height) << 10;

						for( int i = 0; i < crystalBounds.length; i++ ) {
							crystalBounds[i].y = posY >> 10;
						}
						
						finished = true;
					}
				}
				
				initialized = true;
			}
			
			// Touching a crystal adds 100 to the score and nulls its bounds, so it is not drawn or
			// scored again.
			for( int i = 0; i < crystalBounds.length; i++ ) {
				if( crystalBounds[i] != null && crystalBounds[i].intersects( world.hero.bounds ) ) {
					world.score += 100;
					Preferences.getInt( "sound" );
					crystalBounds[i] = null;
				}
			}
		}

		if( type == TYPE_POWERUP ) {
			for( int i = 0; i < powerupSlots.length; i++ ) {
				if( powerupSlots[i] != -1 && powerupBounds[i] != null ) {
					powerupBounds[i].y = powerupY >> 10;

					if( world.hero.checkContact( powerupBounds[i] ) > 0 ) {
						collected = true;
						sprite.setFrame( 1 );
					}
					
					// An item is picked up only once the box has been hit. A heart adds a life,
					// and the other items pass shot codes 1, 0 and 2 to updateShots; the slot's
					// bounds are then nulled.
					if( world.hero.bounds.intersects( powerupBounds[i] ) && collected ) {
						Preferences.getInt( "sound" );
						
						if( powerupSlots[i] == ITEM_HEART ) {
							world.hero.lives++;
						}
						if( powerupSlots[i] == ITEM_TRIPLE ) {
							world.hero.updateShots( 1 );
						}
						if( powerupSlots[i] == ITEM_FLAME2 ) {
							world.hero.updateShots( 0 );
						}
						if( powerupSlots[i] == ITEM_FLAME ) {
							world.hero.updateShots( 2 );
						}
						powerupBounds[i] = null;
					}
				}
			}
			
			if( collected ) {
				// After the hit, items rise 500 fixed-point units per update, just under half a
				// pixel.
				powerupY -= 500;
			}
		}
		
		if( type == TYPE_ANIMATION ) {
			// Cycles through the frames by tick count, so frameCount must not be 0.
			sprite.setFrame( time%sprite.frameCount );
		}
	}
	
	/**
	 * Stores id in the first empty slot; nothing happens when all three slots are full or the
	 * object is not a powerup.
	 */
	public void addPowerup( int id ) {
		if( type == TYPE_POWERUP ) {
			for( int i = 0; i < powerupSlots.length; i++ ) {
				if( powerupSlots[i] == -1 ) {
					powerupSlots[i] = id;
					return;
				}
			}
		}
	}
	
	public void setSprite( AnimatedSprite spr ) {
		sprite = spr;
		sprite.setPosition( startX >> 10, startY >> 10 );
	}

	/**
	 * x and y are target pixels and speed is the intended number of updates for the trip. For
	 * example, start x 10, target x 35 and speed 10 give 25600/10 = 2560, which is floored to 2048
	 * (two whole pixels). steps is then 25600/2048 = 12, so velY is the y distance divided by 12.
	 * If velX floors to 0, velY stays as the y distance divided by speed.
	 */
	public void setMovement( int x, int y, int speed, boolean loop ) {
		looping = loop;

		targetX = x << 10;
		targetY = y << 10;

		if( targetX < startX ) {
			horzDirection = LEFT;
		} else {
			horzDirection = RIGHT;
		}

		if( targetY < startY ) {
			vertDirection = UP;
		} else {
			vertDirection = DOWN;
		}
		
		velX = (targetX-startX)/speed;
		velY = (targetY-startY)/speed;

		velX = (velX >> 10) << 10;

		if( velX != 0 ) {
			int steps = (targetX-startX)/velX;
			velY = (targetY-startY)/steps;
		}
	}
	
	/**
	 * A crystal object needs this call before its first update or render, because both read these
	 * arrays. Crystals start at startX, one sprite width apart, and the first update replaces
	 * their y.
	 */
	public void initCrystals( int count ) {
		if( type == TYPE_CRYSTAL ) {
			crystalCount = count;
			
			crystalBounds = new Rect[count];
			crystalStates = new int[count];
			for( int i = 0; i < count; i++ ) {
				crystalBounds[i] = new Rect( (startX >> 10) + i * sprite.width, bounds.y >> 10, sprite.width, sprite.height );
				crystalStates[i] = 0;
			}
		}
	}
	
	public void activate() {
		collected = true;
		ready = true;
	}
	
	/**
	 * Moves the object back to its start; velocity and direction are left as they are.
	 */
	public void reset() {
		posX = startX;
		posY = startY;
		
		bounds.x = posX >> 10;
		bounds.y = posY >> 10;
	}
	
	public Image[] frames;
}
