/*
 * Reads game data from the jar's /res directory: sets of sprites packed one after another in .dat
 * files, single .kspr sprites, and level maps whose raw object records stay in the static mapData.
 * loadSpriteSet must run before getSprite, which looks names up in the set loaded last. I/O
 * failures are printed and not rethrown, so callers can receive null or partial results.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class ResourceLoader {
	/**
	 * Row index is the set number passed to loadSpriteSet and must line up with setFiles there;
	 * entry order must match the order of sprites in the matching .dat file.
	 */
	static public String[][] SPRITE_NAMES = {
		{
			"kiloosplash.kspr",
			"jambasplash.kspr",
			"lightning.kspr",
			"arrow.kspr",
			"tilbage.kspr",
			"flueben.kspr"
		},
		{
			"HeroLeft.kspr",
			"HeroStand.kspr",
			"HeroDuck.kspr",
			"HeroJump.kspr", 

			"singleShot.kspr",
			"monster1.kspr",
			"monster3.kspr",
			"energy.kspr",
			"digits.kspr",
			"Life.kspr",
			"monster4.kspr",
			"walker.kspr",
			"badguy.kspr",
			"wallShooter.kspr",
			"extra.kspr",
			"powerup-heart.kspr",
			"explosion.kspr",
			"explosionBig.kspr",
			"monsterShot.kspr",
			"ExtraTriple.kspr",
			"ExtraSingle.kspr",
			"ExtraFlame.kspr",
			"shotHit.kspr",
			"crystal.kspr",
			"flameShot.kspr",
			"dropMonster.kspr",
			"dims.kspr",
			"krabbe.kspr",
			"robot.kspr",
			"heroComplete.kspr"
		},
		{
			"HandBoss.kspr",
		},
	};
	
	static public AnimatedSprite	currentSprite;
	
	/**
	 * Holds six bytes per object from the last loadMap; each load replaces the array.
	 */
	public static byte[] mapData	= new byte[2000];
	
	public static String[] currentNames;
	public static AnimatedSprite[] sprites;
	/**
	 * Per entry of the current set, whether getSprite has already handed out the stored instance.
	 */
	public static boolean[] loaded;
	public static int mapHeight;
	public static int mapWidth;

	/**
	 * Widens a signed byte to 0..255; for example -1 gives 255.
	 */
	public static final int toUnsigned(byte value) {
		if( value < 0 )
			return value+256;
		
		return value;
	}
	

	/**
	 * set selects both the row of SPRITE_NAMES and the entry in setFiles. Dropping the old arrays
	 * before gc lets the previous set be freed before the new one is read.
	 */
	public static void loadSpriteSet( int set ) {
		loaded = null;
		sprites = null;
		System.gc();
		currentNames = SPRITE_NAMES[set];
		
		loaded = new boolean[currentNames.length];
		sprites = new AnimatedSprite[loaded.length];
		String[] setFiles = { "/res/intro.dat", "/res/game.dat", "/res/HandBoss.dat" };
		
		try {
			InputStream input = ResourceLoader.class.getResourceAsStream(setFiles[set]); 
			
			byte[] header = new byte[8];
			
			AnimatedSprite sprite = null;
			
			for( int i = 0; i < currentNames.length; i++ ) {
				int read = 0;
				int sum = 0;
				
				// A single read may return fewer bytes than asked, so it loops until the header is
				// full or the stream ends.
				do {
					read = input.read( header, sum, header.length - sum );
					sum += read;
				} while( read != -1 && sum < header.length );

				// Record layout: an 8-byte header in which byte 3 must be 17, byte 2 is the frame
				// count, and bytes 4-5 and 6-7 are the big-endian width and height (0x01, 0x20
				// give 288). Each frame follows as a 4-byte big-endian length and that many bytes
				// for Image.createImage.
				if(  toUnsigned(header[3]) == 17 ) {
					int frameCount = toUnsigned(header[2]);
					int width = (toUnsigned(header[4])) << 8;
					width += toUnsigned(header[5]);
					int height = (toUnsigned(header[6])) << 8;
					height += toUnsigned(header[7]);
					
					sprite = new AnimatedSprite();
					sprite.frames= new Image[frameCount];
					sprite.width = width;
					sprite.height = height;
					
					sprite.frameCount = frameCount;
					for( int j = 0; j < frameCount; j++ ) {
						int length = toUnsigned((byte)input.read()) << 24;
						length += toUnsigned((byte)input.read()) << 16;
						length += toUnsigned((byte)input.read()) << 8;
						length += toUnsigned((byte)input.read());

						byte[] smallBuffer = new byte[length];
						read = 0;
						sum = 0;

						do {
							read = input.read( smallBuffer, sum, smallBuffer.length - sum );
							sum += read;
						} while( read != -1 && sum < smallBuffer.length );
						sprite.frames[j] = Image.createImage( smallBuffer, 0, smallBuffer.length );
					}
	
					sprite.createSprites();
				} else {
					// Nothing past the header is read here, and this slot receives the sprite from
					// the previous record, or null for the first.
					System.out.println( "Unknown sprite" );
				}
						
				loaded[i] = false;
				sprites[i] = sprite;
			}

			input.close();
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads a single .kspr file with the same record layout, reading each part in full; the result
	 * is also stored in currentSprite.
	 */
	public static AnimatedSprite loadSprite( String name ) {
		DataInputStream input = new DataInputStream( ResourceLoader.class.getResourceAsStream( "/res/"+name ) );
		AnimatedSprite sprite  = null;
		
		try {
			byte[] header = new byte[8];
			
			// readFully throws at end of stream instead of returning short. A sprite created
			// before the failure is still returned.
			input.readFully( header );
			
			if(  toUnsigned(header[3]) == 17 ) {
				int frameCount = toUnsigned(header[2]);
				int width = (toUnsigned(header[4])) << 8;
				width += toUnsigned(header[5]);
				int height = (toUnsigned(header[6])) << 8;
				height += toUnsigned(header[7]);
				
				sprite = new AnimatedSprite();
				sprite.frames= new Image[frameCount];
				sprite.width = width;
				sprite.height = height;
				
				sprite.frameCount = frameCount;
				for( int i = 0; i < frameCount; i++ ) {
					int length = toUnsigned((byte)input.read()) << 24;
					length += toUnsigned((byte)input.read()) << 16;
					length += toUnsigned((byte)input.read()) << 8;
					length += toUnsigned((byte)input.read());

					byte[] smallBuffer = new byte[length];
					input.readFully( smallBuffer );
					sprite.frames[i] = Image.createImage( smallBuffer, 0, smallBuffer.length );
				}

				sprite.createSprites();
			} else {
				System.out.println( "Unknown sprite" );
			}
			input.close();
		} catch( Exception e ) {
			e.printStackTrace();
		}

		currentSprite = sprite;
		return sprite;
	}
	
	/**
	 * The first request for a name returns the stored instance. Later requests get a new
	 * AnimatedSprite that shares its frames and Sprite objects but keeps its own position, frame
	 * and transform. A name missing from the current set prints a message and returns null.
	 */
	public static AnimatedSprite getSprite( String name ) {
		int i;
		
		for( i = 0; i < currentNames.length; i++ ) {
			if( name.equals( currentNames[i] ) )
				break;
		}

		if( i < currentNames.length ) {
			if( !loaded[i] ) {
				loaded[i] = true;
				return sprites[i];
			}
			
			return new AnimatedSprite( sprites[i] );
		}

		System.out.println( name + " not found." );
		return null;
	}
	
	/**
	 * Builds /res/levelW/levelW-L.map; for example world 2, level 3 gives
	 * /res/level2/level2-3.map.
	 */
	public static void loadMap( int world, int level ) {
		InputStream input = null;
		byte[] smallBuffer;
		StringBuffer buffer = new StringBuffer( "/res/" );
		
		buffer.append( "level" );
		buffer.append( world );
		buffer.append( "/level" );
		buffer.append( world );
		buffer.append( "-" );
		buffer.append( level );
		buffer.append( ".map" );
		
		String levelName = buffer.toString();
		
		try {
			input = ResourceLoader.class.getResourceAsStream( levelName );
			
			for( int i = 0; i < 1; i++ ) {
				smallBuffer = new byte[6];
				
				int read;
				int sum = 0;
				do {
					read = input.read( smallBuffer, sum, smallBuffer.length - sum );
					sum += read;
				} while( read != -1 && sum < smallBuffer.length );
				
				// The 6-byte header is little-endian: width in bytes 0-1, height in bytes 2-3 and
				// object count in bytes 4-5 (0x40, 0x01 give 320). objectCount six-byte records
				// follow.
				int objectCount = (toUnsigned(smallBuffer[5])) << 8;
				objectCount += toUnsigned(smallBuffer[4]);

				mapWidth = (toUnsigned(smallBuffer[1])) << 8;
				mapWidth += toUnsigned(smallBuffer[0]);

				mapHeight = (toUnsigned(smallBuffer[3])) << 8;
				mapHeight += toUnsigned(smallBuffer[2]);

				mapData = new byte[objectCount * 6];
				int sum2 = 0;
				int read2;
				do {
					read2 = input.read( mapData, sum2, mapData.length - sum2 );
					sum2 += read2;
				} while( read2 != -1 && sum2 < mapData.length );
			}
			
			input.close();
		} catch( Exception e ) {
			e.printStackTrace();
		}
		
		System.gc();
	}

	/**
	 * Ignores both arguments and returns what the last loadMap read.
	 */
	public static byte[] getMapData(int set, int level) {
		return mapData;
	}

	public static void vibrate( int dur ) {

			// Vibrates only when the "sound" setting is 0.
			if( Preferences.getInt( "sound" ) == 0 ) {
				Display dis = Display.getDisplay( Apocalypse.instance );
				dis.vibrate( dur );
			}
	}
}
