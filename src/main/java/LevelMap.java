/*
 * Builds and queries the playfield of one level. loadLevel reads the level's tile images from one
 * packed resource and decodes the map's tile records into Cell entries, each filed under the
 * 100-pixel column of its left edge. It then places a hard-coded set of game objects for the
 * chosen world and level. addObject also registers each object as a Cell in several neighbouring
 * columns, so the column scans that find tiles also find platform objects. draw renders only the
 * columns around the hero plus nearby objects. The find methods report hits by writing to the
 * public hit and tileHit fields, and the constructor runs the first load, so game and the canvas
 * must be ready before construction.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelMap
{
	/**
	 * Per-level row capacity for worlds 1, 2 and 3, indexed by level - 1. loadLevel gives every
	 * column this many slots plus 10, so world 1 level 1 gets 89 + 10 = 99 slots per column.
	 */
	public int[] bucketDepth1 = new int[]{89, 52, 109, 47};
	public int[] bucketDepth2 = new int[]{77, 62, 66, 91};
	public int[] bucketDepth3 = new int[]{56, 102, 73, 54};
	/**
	 * Number of 100-pixel columns per level, indexed by level - 1; world 1 level 1 has 31 columns,
	 * covering x from 0 to 3099. loadLevel sizes buckets and bucketSizes from these, and addObject
	 * reads them again through game.world and game.stage to clamp its column window.
	 */
	public static int[] bucketCount1 = new int[]{31, 35, 32, 29};
	public static int[] bucketCount2 = new int[]{51, 54, 39, 18};
	public static int[] bucketCount3 = new int[]{47, 32, 41, 43};
	/**
	 * Translate the raw tile id byte of a map record into an index into game.levelImages; -1 marks
	 * ids that get no counted Cell, and index 0 keeps its default 0. The lengths 40, 44 and 42
	 * bound the raw ids each world's map data may contain.
	 */
	public int[] tileMap1= new int[40];
	public int[] tileMap2= new int[44];
	public int[] tileMap3= new int[42];
	/**
	 * Supplies world, stage, hero, viewport and the levelImages array that draw, loadLevel and
	 * Cell.updateBounds index into.
	 */
	public Game game;
	/**
	 * Highest column that received a counted tile during the last loadLevel; it is only written
	 * and printed in this class.
	 */
	public int maxBucket;
	/**
	 * Byte length of each image stored back to back in a world's Tiles resource. loadLevel reads
	 * exactly this many bytes per image in array order, so order and lengths must match the
	 * resource.
	 */
	public int[] imageSizes1;
	public int[] imageSizes2;
	public int[] imageSizes3;
	/**
	 * Results of the last findTileAt, findTile and findTileInBucket (hit fields) and of
	 * findSolidTile and findSolidTileInBucket (tileHit fields), each minus offsetX or offsetY; -1
	 * means no hit has been recorded yet.
	 */
	public int hitY= -1, hitX= -1, hitBottom= -1, hitRight= -1, tileHitY= -1, tileHitX= -1, tileHitBottom= -1, tileHitRight= -1;
	/**
	 * Bounds of the cell found by the last successful solid-tile search; it is the cell's own
	 * Rect, not a copy.
	 */
	public Rect hitTile;
	/**
	 * Subtracted from every coordinate the find methods store; no code in this class assigns them,
	 * so they stay 0 unless set from outside, and draw's parameters of the same name shadow them.
	 */
	public int offsetX,offsetY;
	/**
	 * Width in pixels of one column. The code divides by the literal 100 rather than by this
	 * constant, so the two must be kept equal.
	 */
	public static final int BUCKET_SIZE = 100;
	/**
	 * Grows by one element per addObject call; draw, the update methods and findObjectAt walk it
	 * in insertion order.
	 */
	public GameObject[] objects = new GameObject[0];
	/**
	 * Images to read per world and level, indexed [world - 1][level - 1]; each filled row equals
	 * the length of that world's imageSizes array (27, 28, 41).
	 */
	public int[][] imageCounts= new int[4][4];
	/**
	 * Cells per column: row k holds tiles whose left edge lies in x range k*100 to k*100 + 99,
	 * plus the object cells addObject appends. Only the first bucketSizes[k] slots are live.
	 */
	public LevelMap.Cell[][] buckets= new LevelMap.Cell[0][0];
	/**
	 * Live cell count per column and also the next free slot, so a Cell written at
	 * buckets[k][bucketSizes[k]] is ignored by every scan until this count is incremented.
	 */
	public int[] bucketSizes= new int[56];
	/**
	 * Raw map bytes, held only while loadLevel decodes them and set to null afterwards.
	 */
	public byte[] tileData;
	public LevelMap(Game game, Image[] images)
	{
		// Raw id 0 keeps the default 0 in all three tables, so it maps to image 0. Example: in
		// world 1 raw id 11 maps to image 16, and ids 13, 15, 16 and 17 map to -1 and are dropped.
		this.tileMap1[1] = 1;
		this.tileMap1[2] = 2;
		this.tileMap1[3] = 2;
		this.tileMap1[4] = 3;
		this.tileMap1[5] = 4;
		this.tileMap1[6] = 5;
		this.tileMap1[7] = 6;
		this.tileMap1[8] = 8;
		this.tileMap1[9] = 7;
		this.tileMap1[10] = 8;
		this.tileMap1[11] = 16;
		this.tileMap1[12] = 16;
		this.tileMap1[13] = -1;
		this.tileMap1[14] = 9;
		this.tileMap1[15] = -1;
		this.tileMap1[16] = -1;
		this.tileMap1[17] = -1;
		this.tileMap1[18] = 10;
		this.tileMap1[19] = 11;
		this.tileMap1[20] = 12;
		this.tileMap1[21] = 12;
		this.tileMap1[22] = 13;
		this.tileMap1[23] = 14;
		this.tileMap1[24] = 15;
		this.tileMap1[25] = 16;
		this.tileMap1[26] = 16;
		this.tileMap1[27] = 17;
		this.tileMap1[28] = 18;
		this.tileMap1[29] = 18;
		this.tileMap1[30] = 19;
		this.tileMap1[31] = 20;
		this.tileMap1[32] = 21;
		this.tileMap1[33] = 19;
		this.tileMap1[34] = 22;
		this.tileMap1[35] = 23;
		this.tileMap1[36] = 23;
		this.tileMap1[37] = 24;
		this.tileMap1[38] = 25;
		this.tileMap1[39] = 26;
		// World 2 maps raw 43 to image 27, the last of its 28 images; loadLevel also uses
		// tileMap2[43] to choose the image for that world's moving objects.
		this.tileMap2[1] = 1;
		this.tileMap2[2] = 1;
		this.tileMap2[3] = 1;
		this.tileMap2[4] = 2;
		this.tileMap2[5] = 3;
		this.tileMap2[6] = 3;
		this.tileMap2[7] = 14;
		this.tileMap2[8] = 4;
		this.tileMap2[9] = 5;
		this.tileMap2[10] = 6;
		this.tileMap2[11] = 7;
		this.tileMap2[12] = 8;
		this.tileMap2[13] = 9;
		this.tileMap2[14] = 10;
		this.tileMap2[15] = 11;
		this.tileMap2[16] = 12;
		this.tileMap2[17] = 13;
		this.tileMap2[18] = 14;
		this.tileMap2[19] = 14;
		this.tileMap2[20] = 14;
		this.tileMap2[21] = 15;
		this.tileMap2[22] = 16;
		this.tileMap2[23] = 17;
		this.tileMap2[24] = 18;
		this.tileMap2[25] = 18;
		this.tileMap2[26] = 18;
		this.tileMap2[27] = 19;
		this.tileMap2[28] = 19;
		this.tileMap2[29] = 19;
		this.tileMap2[30] = 20;
		this.tileMap2[31] = 20;
		this.tileMap2[32] = 20;
		this.tileMap2[33] = 20;
		this.tileMap2[34] = 20;
		this.tileMap2[35] = 20;
		this.tileMap2[36] = 21;
		this.tileMap2[37] = 21;
		this.tileMap2[38] = 22;
		this.tileMap2[39] = 23;
		this.tileMap2[40] = 24;
		this.tileMap2[41] = 25;
		this.tileMap2[42] = 26;
		this.tileMap2[43] = 27;
		// World 3 maps ids one to one up to 34, drops id 35, and then shifts by one, so raw 41
		// becomes image 40, the last of its 41 images.
		this.tileMap3[1] = 1;
		this.tileMap3[2] = 2;
		this.tileMap3[3] = 3;
		this.tileMap3[4] = 4;
		this.tileMap3[5] = 5;
		this.tileMap3[6] = 6;
		this.tileMap3[7] = 7;
		this.tileMap3[8] = 8;
		this.tileMap3[9] = 9;
		this.tileMap3[10] = 10;
		this.tileMap3[11] = 11;
		this.tileMap3[12] = 12;
		this.tileMap3[13] = 13;
		this.tileMap3[14] = 14;
		this.tileMap3[15] = 15;
		this.tileMap3[16] = 16;
		this.tileMap3[17] = 17;
		this.tileMap3[18] = 18;
		this.tileMap3[19] = 19;
		this.tileMap3[20] = 20;
		this.tileMap3[21] = 21;
		this.tileMap3[22] = 22;
		this.tileMap3[23] = 23;
		this.tileMap3[24] = 24;
		this.tileMap3[25] = 25;
		this.tileMap3[26] = 26;
		this.tileMap3[27] = 27;
		this.tileMap3[28] = 28;
		this.tileMap3[29] = 29;
		this.tileMap3[30] = 30;
		this.tileMap3[31] = 31;
		this.tileMap3[32] = 32;
		this.tileMap3[33] = 33;
		this.tileMap3[34] = 34;
		this.tileMap3[35] = -1;
		this.tileMap3[36] = 35;
		this.tileMap3[37] = 36;
		this.tileMap3[38] = 37;
		this.tileMap3[39] = 38;
		this.tileMap3[40] = 39;
		this.tileMap3[41] = 40;
		// Lengths 27, 28 and 41 equal the image counts in imageCounts, which loadLevel uses to
		// size levelImages for each world.
		this.imageSizes1 = new int[]{646, 281, 451, 294, 381, 1777, 316, 417, 440, 514, 279, 581, 326, 233, 222, 511, 476, 359, 288, 839, 625, 1959, 696, 473, 334, 1016, 236};
		this.imageSizes2 = new int[]{290, 469, 464, 429, 641, 577, 532, 645, 655, 561, 732, 618, 612, 626, 663, 1153, 1141, 1016, 176, 391, 424, 698, 829, 955, 650, 446, 480, 646};
		this.imageSizes3 = new int[]{328, 283, 270, 260, 265, 329, 333, 339, 332, 595, 561, 695, 378, 292, 406, 350, 413, 413, 363, 299, 299, 360, 381, 308, 315, 444, 664, 838, 927, 874, 1642, 479, 290, 492, 279, 888, 1016, 789, 750, 646, 646};
		// All four levels of a world read the same number of images; the fourth row of imageCounts
		// is left as zeros.
		this.imageCounts[0][0] = 27;
		this.imageCounts[0][1] = 27;
		this.imageCounts[0][2] = 27;
		this.imageCounts[0][3] = 27;
		this.imageCounts[1][0] = 28;
		this.imageCounts[1][1] = 28;
		this.imageCounts[1][2] = 28;
		this.imageCounts[1][3] = 28;
		this.imageCounts[2][0] = 41;
		this.imageCounts[2][1] = 41;
		this.imageCounts[2][2] = 41;
		this.imageCounts[2][3] = 41;

		// game must be stored before loadLevel, which dereferences it throughout, and the tables
		// above must already be filled because loading indexes them.
		this.game = game;
		loadLevel(game.world, game.stage);
	}

	/**
	 * Draws the tile cells of the columns around the hero, culled against game.viewport, then
	 * every non-null object that lies inside a box around the hero. Each cell is drawn at its
	 * stored x and y shifted by the given offsets, using levelImages[imageIndex].
	 */
	public void draw(Graphics g, int offsetX, int offsetY)
	{
		// Column under the hero's screen x in map space. Example: screenBounds.x - offsetX = 450
		// gives column 4, and the steps below widen the range to columns 3 through 6.
		int firstBucket = (this.game.hero.screenBounds.x - offsetX) / 100;
		int lastBucket = firstBucket;
		if(firstBucket > 0)
		{
			firstBucket--;
		}

		// The two extra columns are added only when they stay inside buckets; near the right end
		// only the hero's column and the one to its left are drawn.
		if(lastBucket < (this.buckets.length - 3))
		{
			lastBucket += 2;
		}
		// Clamps a negative column when the hero lies left of the offset; integer division rounds
		// toward zero, so values from -99 to -1 already give column 0.
		if(firstBucket < 0)
		{
			firstBucket = 0;
		}
	
		for(int k = firstBucket; k <= lastBucket; k++)
		{
			// Rows also hold the cells appended by addObject, which carry image index 0 and the
			// object's position at the time it was added.
			for(int j = 0; j < this.bucketSizes[k]; j++)
			{
				if(!this.buckets[k][j].bounds.intersects(this.game.viewport))
				{
					continue;
				}

				// With anchor 0 the image's top-left corner is placed at the given point.
				g.drawImage(this.game.levelImages[this.buckets[k][j].imageIndex], this.buckets[k][j].x + offsetX, this.buckets[k][j].y + offsetY, 0);
			}
		}
		// Object positions are fixed point with 10 fraction bits, so >> 10 gives pixels. 180 and 100
		// are the margins beyond the range rectangle.
		for(int i = 0; i < this.objects.length; i++)
			if(this.objects[i] != null && this.objects[i].posX >> 10 >= this.game.hero.screenBounds.x - offsetX - 180 && this.objects[i].posX >> 10 <= this.game.hero.screenBounds.x - offsetX + this.game.hero.screenBounds.width + 100 && this.objects[i].posY >> 10 >= this.game.hero.screenBounds.y - offsetY - 100 && this.objects[i].posY >> 10 <= this.game.hero.screenBounds.y - offsetY + this.game.hero.screenBounds.height + 100)
				this.objects[i].render(g);
	}

	/**
	 * Finds the first enabled cell whose bounds contain (x, y) and returns its y minus offsetY,
	 * also storing hitX and hitY. It scans the point's column plus the ones to the left and right,
	 * because cells are filed by their left edge and may reach into the next column. On a miss
	 * both hit fields are reset and -1 is returned.
	 */
	public int findTileAt(int x, int y)
	{
		// Example: x = 250 gives column 2, so columns 1, 2 and 3 are scanned; at column 0 the scan
		// covers columns 0 and 1, and at the last column it stops at the array end.
		int bucketx = x / 100;
		if(bucketx < 0 || bucketx >= this.buckets.length)
		{
			return -1;
		}
		int k = bucketx;
		if(bucketx != 0)
		{
			k--;
		}
		// Null and disabled cells are skipped, so object cells that addObject registered for
		// anything other than a platform never match here.
		for(; k < bucketx + 2 && k < this.buckets.length; k++)
			for(int j = 0; j < this.bucketSizes[k]; j++)
				if(this.buckets[k][j] != null)
					if(this.buckets[k][j].enabled)
						if(buckets[k][j].bounds.contains(x, y))
						{
							// Uses the cell's stored x and y, which for tile cells equal the
							// origin of its bounds.
							this.hitY = this.buckets[k][j].y - this.offsetY;
							this.hitX = this.buckets[k][j].x - this.offsetX;
							return this.buckets[k][j].y - this.offsetY;
						}	
		this.hitY= -1;
		this.hitX= -1;
		return -1;
	}

	/**
	 * Reports whether an enabled cell's bounds intersect the given rectangle, looking first in the
	 * column of bounds.x and then, on no match, in the column to its left. On a hit it records the
	 * cell's top, left, bottom and right edges in hitY, hitX, hitBottom and hitRight, each minus
	 * the matching offset.
	 */
	public boolean findTile(Rect bounds)
	{
		int bucketx = bounds.x / 100;
		if(bucketx < 0 || bucketx >= this.buckets.length)
		{
			// A rectangle whose left edge lies outside the map columns is treated as touching
			// nothing, and the hit fields are left untouched.
			return false;
		}
		for(int k = 0; k < this.bucketSizes[bucketx]; k++)
			if(this.buckets[bucketx][k] != null)
				if(this.buckets[bucketx][k].enabled)
					if(this.buckets[bucketx][k].bounds.intersects(bounds))
					{
						// Bottom is top + height and right is left + width. Example: a cell at
						// (300, 480) sized 32 by 16, with zero offsets, yields hitY 480, hitX 300,
						// hitBottom 496 and hitRight 332.
						this.hitY = this.buckets[bucketx][k].bounds.y - this.offsetY;
						this.hitX = this.buckets[bucketx][k].bounds.x - this.offsetX;
						this.hitBottom = this.buckets[bucketx][k].bounds.y + this.buckets[bucketx][k].bounds.height - this.offsetY;
						this.hitRight = this.buckets[bucketx][k].bounds.x + this.buckets[bucketx][k].bounds.width - this.offsetX;
						return true;
					}	
		// Only the column immediately to the left is tried, because a cell filed there can extend
		// into this one; column 0 has no left neighbour.
		if(bucketx != 0)
		{
			return findTileInBucket(bounds, bucketx - 1);
		}
		// A miss clears only hitY and hitX; hitBottom and hitRight keep the values of the last
		// hit, so callers should read them only after a true result.
		this.hitY= -1;
		this.hitX= -1;
		return false;
	}

	/**
	 * The same intersection search as the first pass of findTile, limited to one given column and
	 * writing the same four hit fields. On a miss it resets hitY and hitX to -1 and returns false.
	 */
	public boolean findTileInBucket(Rect bounds, int bucketx)
	{
		if(bucketx < 0 || bucketx > this.buckets.length)
		{
			return false;
		}
		// Returns on the first match in slot order, so where tiles overlap, the one decoded
		// earlier wins.
		for(int k = 0; k < this.bucketSizes[bucketx]; k++)
			if(this.buckets[bucketx][k] != null)
				if(this.buckets[bucketx][k].enabled)
					if(this.buckets[bucketx][k].bounds.intersects(bounds))
					{
						this.hitY = this.buckets[bucketx][k].bounds.y - this.offsetY;
						this.hitX = this.buckets[bucketx][k].bounds.x - this.offsetX;
						this.hitBottom = this.buckets[bucketx][k].bounds.y + this.buckets[bucketx][k].bounds.height - this.offsetY;
						this.hitRight = this.buckets[bucketx][k].bounds.x + this.buckets[bucketx][k].bounds.width - this.offsetX;
						return true;
					}	
		this.hitY= -1;
		this.hitX= -1;
		return false;
	}

	/**
	 * The same column-then-left-column search as findTile, but the result goes to hitTile and the
	 * tileHit fields, so a caller can keep a tile hit and a solid hit at the same time. A miss in
	 * both columns leaves all of these fields unchanged and returns false.
	 */
	public boolean findSolidTile(Rect r)
	{
		int bucketx = r.x / 100;
		if(bucketx < 0 || bucketx >= this.buckets.length)
		{
			return false;
		}
		for(int k = 0; k < this.bucketSizes[bucketx]; k++)
			if(this.buckets[bucketx][k] != null)
				if(this.buckets[bucketx][k].enabled)
					if(this.buckets[bucketx][k].bounds.intersects(r))
					{
						// hitTile refers to the cell's own Rect; for object cells this is the
						// GameObject's bounds instance itself.
						this.hitTile = this.buckets[bucketx][k].bounds;
						this.tileHitY = this.buckets[bucketx][k].bounds.y - this.offsetY;
						this.tileHitX = this.buckets[bucketx][k].bounds.x - this.offsetX;
						this.tileHitBottom = this.buckets[bucketx][k].bounds.y + this.buckets[bucketx][k].bounds.height - this.offsetY;
						this.tileHitRight = this.buckets[bucketx][k].bounds.x + this.buckets[bucketx][k].bounds.width - this.offsetX;
						return true;
					}
		// For column 0 there is no left neighbour, so found stays false.
		boolean found = false;
		if(bucketx != 0)
		{
			found = findSolidTileInBucket(r, bucketx - 1);
		}
		return found;
	}

	/**
	 * Single-column pass used by findSolidTile for the left neighbour. It stores the first enabled
	 * cell in slot order whose bounds intersect r and leaves the tileHit fields unchanged on a
	 * miss.
	 */
	public boolean findSolidTileInBucket(Rect r, int bucketx)
	{
		if(bucketx < 0 || bucketx > this.buckets.length)
		{
			return false;
		}
		for(int k = 0; k < this.bucketSizes[bucketx]; k++)
			if(this.buckets[bucketx][k] != null)
				if(this.buckets[bucketx][k].enabled)
					if(this.buckets[bucketx][k].bounds.intersects(r))
					{
						this.hitTile = this.buckets[bucketx][k].bounds;
						this.tileHitY = this.buckets[bucketx][k].bounds.y - this.offsetY;
						this.tileHitX = this.buckets[bucketx][k].bounds.x - this.offsetX;
						this.tileHitBottom = this.buckets[bucketx][k].bounds.y + this.buckets[bucketx][k].bounds.height - this.offsetY;
						this.tileHitRight = this.buckets[bucketx][k].bounds.x + this.buckets[bucketx][k].bounds.width - this.offsetX;
						return true;
					}	
		return false;
	}

	/**
	 * Rebuilds the map for the given world and level. It releases the images and, on level 1 or
	 * when Apocalypse.reloadImages is set, rereads them, then decodes the map records into cells
	 * and adds the level's objects. level indexes the four-entry tables as level - 1, so it must
	 * be 1 to 4, and only worlds 1 to 3 build anything. loadProgress on the canvas advances
	 * throughout, and canvas.exiting is cleared at the end.
	 */
	public void loadLevel(int world, int level)
	{
		// Heap in use is total minus free memory; it is printed before and after the images are
		// released.
		System.out.println("MEMORY USED dolevel 1: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
		// Runs before the new arrays are allocated and clears images only under the same condition
		// that makes this call reread them, so images reused by a later level are kept.
		unloadImages(level);
		System.out.println("MEMORY USED dolevel 2: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
		// Each load starts from fresh tables: bucketSizes is all zeros and every column gets
		// bucketDepth + 10 slots. Example: world 2 level 3 gives 39 columns of 66 + 10 = 76 slots.
		this.maxBucket = 0;
		if(world == 1)
		{
			this.bucketSizes = new int[bucketCount1[level - 1]];
			this.buckets = new Cell[bucketCount1[level - 1]][bucketDepth1[level - 1] + 10];
		}
		if(world == 2)
		{
			this.bucketSizes = new int[bucketCount2[level - 1]];
			this.buckets = new Cell[bucketCount2[level - 1]][bucketDepth2[level - 1] + 10];
		}
		if(world == 3)
		{
			this.bucketSizes = new int[bucketCount3[level - 1]];
			this.buckets = new Cell[bucketCount3[level - 1]][bucketDepth3[level - 1] + 10];
		}
		if(world == 1)
		{
			// Resets the load screen with a per-world value before any image is read; the branch
			// for reused images below repeats the same reset.
			Apocalypse.instance.canvas.resetLoadState(30);
			if(level == 1 || Apocalypse.reloadImages)
			{
				this.game.levelImages = new Image[27];
			}
		}
		if(world == 2)
		{
			Apocalypse.instance.canvas.resetLoadState(31);
			if(level == 1 || Apocalypse.reloadImages)
			{
				// Dropping the old array before System.gc() lets it be reclaimed before the
				// 28-slot array is allocated.
				this.game.levelImages = null;
				System.gc();
				this.game.levelImages = new Image[28];
			}
		}
		if(world == 3)
		{
			Apocalypse.instance.canvas.resetLoadState(44);
			if(level == 1 || Apocalypse.reloadImages)
			{
				this.game.levelImages = new Image[41];
			}
		}
		// The repaint thread starts before the slow reads, so it is already running while
		// loadProgress is advanced below.
		Apocalypse.instance.canvas.startRepaintThread();
		if(level == 1 || Apocalypse.reloadImages)
		{
			// The flag is cleared here, after unloadImages has already acted on it, so one forced
			// reload covers exactly one load.
			if(Apocalypse.reloadImages)
			{
				Apocalypse.reloadImages = false;
			}
			// All images of a world sit back to back in one resource and are read in order, so
			// image n starts where image n - 1 ended.
			InputStream stream = ResourceLoader.class.getResourceAsStream("/res/level" + world + "/Tiles" + world + ".dat");
			// This allocation replaces the per-world one above; its size comes from imageCounts,
			// which equals the imageSizes length for the world.
			this.game.levelImages = new Image[this.imageCounts[world - 1][level - 1]];
			for(int imageNum = 0; imageNum < this.game.levelImages.length; ++imageNum)
			{
				System.out.println("i 1 : " + imageNum);
				try
				{
					byte[] data;
					if(world == 1)
					{
						data = new byte[this.imageSizes1[imageNum]];
					}
					else if(world == 2)
					{
						data = new byte[this.imageSizes2[imageNum]];
					}
					else if(world == 3)
					{
						data = new byte[this.imageSizes3[imageNum]];
					}
					else
					{
						data = null;
					}
					// InputStream.read may return fewer bytes than requested, so the loop keeps
					// filling the rest of the buffer until it is full or read returns -1 at end of
					// stream.
					int num = 0;
					int offset = 0;
					do
					{
						num = stream.read(data,offset,data.length - offset);
						offset += num;
					} while(num != -1 && offset < data.length);

					// createImage decodes the whole buffer as one image; each byte count has to be
					// exact, or this image and every later one in the stream start at the wrong
					// place.
					this.game.levelImages[imageNum] = Image.createImage(data, 0, data.length);
				}
				catch(Exception e)
				{
					// A failed read or decode is printed and skipped, leaving that slot null, and
					// the loop moves on to the next image.
					e.printStackTrace();
					System.out.println("error reading image");
				}
				try
				{
					// Each image is followed by a 90 ms pause and one step of loadProgress.
					Thread.sleep(90L);
				}
				catch(Exception e)
				{
					
				}
			
				Apocalypse.instance.canvas.loadProgress += 1;
				System.out.println("i: " + imageNum);
			}
			try
			{
				// The stream is closed once after all images are read; errors on close are
				// ignored.
				stream.close();
			}
			catch(Exception e)
			{
				
			}
		
			stream = null;
		}
		else
		{
			// Images are still loaded: only advance the progress display
			if(world == 1)
			{
				Apocalypse.instance.canvas.resetLoadState(30);
			}
			if(world == 2)
			{
				Apocalypse.instance.canvas.resetLoadState(31);
			}
			if(world == 3)
			{
				Apocalypse.instance.canvas.resetLoadState(44);
			}
			// Adds one progress step per existing image, 40 ms apart, so the counter advances by
			// the same total as a full load.
			for(int imageNum = 0; imageNum < this.game.levelImages.length; ++imageNum)
			{
				Apocalypse.instance.canvas.loadProgress += 1;
				try
				{
					Thread.sleep(40L);
				}
				catch(Exception e)
				{
					
				}
			}
		}
		
		// Map data is read after the images because Cell.updateBounds, called during decoding,
		// needs each image's width and height.
		ResourceLoader.loadMap(world, level);
		this.tileData = ResourceLoader.getMapData(world, level);
		// bucketX carries the current record's column across its three words, since only the x
		// word computes it.
		int bucketX = 0;
		int tileX = 0;
	
		// Each tile record is three little-endian words: x, y, then tile id and solid flag
		int i;
		for(i = 0; i < this.tileData.length; i += 2)
		{
			// i % 6 selects the word within the record: 0 is x, 2 is y, 4 is id and flag. Example:
			// bytes 0x20 then 0x03 give x = 0x0320 = 800, so the cell goes into column 8.
			if(i % 6 < 2)
			{
				tileX = (ResourceLoader.toUnsigned(this.tileData[i + 1]) << 8) + ResourceLoader.toUnsigned(this.tileData[i]);
				bucketX = tileX / 100;
				// The new Cell is written at the column's free slot and stays invisible to other
				// methods until the third word counts it.
				this.buckets[bucketX][this.bucketSizes[bucketX]] = new LevelMap.Cell();
				this.buckets[bucketX][this.bucketSizes[bucketX]].x = tileX;
			}
			if(i % 6 < 4 && i % 6 >= 2)
			{
				this.buckets[bucketX][this.bucketSizes[bucketX]].y = (ResourceLoader.toUnsigned(this.tileData[i + 1]) << 8) + ResourceLoader.toUnsigned(this.tileData[i]);
			}
			if(i % 6 < 6 && i % 6 >= 4)
			{
				// The low byte is the raw tile id, translated through this world's tileMap, and
				// the high byte at i + 1 is the solid flag. Example: in world 1 raw id 22 becomes
				// image 13.
				int tileIndex = ResourceLoader.toUnsigned(this.tileData[i]);
				if(world == 1)
				{
					tileIndex = this.tileMap1[tileIndex];
				}
				if(world == 2)
				{
					tileIndex = this.tileMap2[tileIndex];
				}
				if(world == 3)
				{
					tileIndex = this.tileMap3[tileIndex];
				}
				this.buckets[bucketX][this.bucketSizes[bucketX]].imageIndex = tileIndex;
				// Bounds are built only for ids that map to an image, because updateBounds indexes
				// levelImages with imageIndex.
				if(tileIndex != -1)
				{
					this.buckets[bucketX][this.bucketSizes[bucketX]].updateBounds();
				}
				// Any nonzero flag byte enables the cell, which is what every find method requires
				// before testing bounds.
				if(ResourceLoader.toUnsigned(this.tileData[i + 1]) != 0)
				{
					this.buckets[bucketX][this.bucketSizes[bucketX]].enabled = true;
				}
				// A record that maps to -1 is not counted, so its slot is overwritten by the next
				// record that falls in the same column.
				if(tileIndex != -1)
				{
					this.bucketSizes[bucketX]++;
					if(bucketX > this.maxBucket)
					{
						this.maxBucket = bucketX;
					}
				}
			}
		}
		System.out.println("maxBucket: " + this.maxBucket);
	
		// The raw bytes are no longer needed once every record is decoded.
		this.tileData = null;
		Apocalypse.instance.canvas.loadProgress += 1;
		Apocalypse.instance.canvas.loadProgress += 1;
		// Objects are added after the tiles, so in each column the object cells follow the tile
		// cells. Objects built with type 0 get setMovement with a second point and a number, type
		// 3 objects get initCrystals and type 1 objects get addPowerup; world 1 uses image 0 for
		// its type 0 objects and image 1 for the rest.
		if(world == 1)
		{
			if(level == 1)
			{
				GameObject obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 820, 948, 0);
				obj.setMovement(944, 948, 40, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 824, 577, 0);
				obj.setMovement(824, 700, 60, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 924, 577, 0);
				obj.setMovement(924, 700, 60, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 2720, 600, 0);
				obj.setMovement(2720, 300, 50, false);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 392, 577, 0);
				obj.setMovement(392, 340, 50, false);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 340, 340, 0);
				obj.setMovement(340, 118, 50, false);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 1375, 575, 0);
				obj.setMovement(1375, 957, 70, true);
				this.addObject(obj);
				
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 432, 880, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 512, 880, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 592, 880, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 553, 802, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 480, 560, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 736, 560, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1296, 960, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1488, 560, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1584, 960, 3);
				obj.initCrystals(4);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2448, 784, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2192, 480, 3);
				obj.initCrystals(5);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2352, 261, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1200, 320, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1790, 223, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2350, 92, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 690, 88, 1);
				obj.addPowerup(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1552, 544, 1);
				obj.addPowerup(20);
				this.addObject(obj);
			}
			if(level == 2)
			{
				GameObject obj = new GameObject(this.game, new Image[]{ this.game.levelImages[0]}, 1443, 277, 0);
				obj.setMovement(1443, 637, 80, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 1762, 637, 0);
				obj.setMovement(1762, 277, 80, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 3086, 277, 0);
				obj.setMovement(3086, 720, 120, false);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 2300, 709, 0);
				obj.setMovement(2300, 408, 120, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 1225, 721, 0);
				obj.setMovement(1225, 564, 40, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 1169, 601, 0);
				obj.setMovement(1169, 440, 50, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 1108, 652, 0);
				obj.setMovement(1108, 552, 45, true);
				this.addObject(obj);
				
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 368, 736, 3);
				obj.initCrystals(4);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 800, 736, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 976, 368, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1152, 736, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1520, 832, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1840, 832, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1968, 736, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2176, 368, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2608, 832, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2928, 832, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3184, 256, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2176, 256, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2980, 240, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1568, 640, 1);
				obj.addPowerup(20);
				this.addObject(obj);
			}
			if(level == 3)
			{
				GameObject obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]} , 2248, 514, 0);
				obj.setMovement(2248, 270, 60, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]},2854, 112, 0);
				obj.setMovement(2854, 770, 100, false);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]} , 360, 700, 0);
				obj.setMovement(360, 296, 70, false);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]} , 1094, 954, 0);
				obj.setMovement(1372, 954, 70, false);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]} , 2475, 240, 0);
				obj.setMovement(2475, 350, 60, true);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]} , 2685, 476, 0);
				obj.setMovement(2685, 616, 60, true);
				this.addObject(obj);
				
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 624, 64, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1280, 288, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1472, 288, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj = new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1632, 160, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1808, 272, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2688, 608, 3);
				obj.initCrystals(5);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2688, 624, 3);
				obj.initCrystals(5);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2464, 384, 3);
				obj.initCrystals(4);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1705, 572, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1216, 572, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 548, 684, 3);
				obj.initCrystals(4);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 340, 888, 3);
				obj.initCrystals(4);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1517, 936, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 436, 696, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1424, 272, 1);
				obj.addPowerup(2);
				this.addObject(obj);
			}
			if(level == 4)
			{
				GameObject obj = new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 1380, 320, 0);
				obj.setMovement(1380, 208, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 2520, 448, 0);
				obj.setMovement(2520, 616, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 764, 808, 0);
				obj.setMovement(656, 720, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[0]}, 1460, 560, 0);
				obj.setMovement(1460, 720, 60, true);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 282, 208, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]},46, 352, 3);
				obj.initCrystals(5);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1152, 368, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1488, 208, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1776, 144, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2432, 432, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2176, 624, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2096, 544, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1552, 544, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1008, 529, 3);
				obj.initCrystals(4);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1120, 608, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 162, 662, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 250, 662, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1056, 928, 3);
				obj.initCrystals(4);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1424, 928, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2224, 960, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1776, 128, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1280, 592, 1);
				obj.addPowerup(2);
				this.addObject(obj);
			}

		}
		if(world == 2)
		{
			System.out.println("røv!");
			if(level == 1)
			{
				// World 2 type 0 objects use levelImages[tileMap2[43]], which is image 27.
				GameObject obj = new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 592, 1136, 0);
				obj.setMovement(374, 1136, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 735, 1472, 0);
				obj.setMovement(579, 1472, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 1055, 913, 0);
				obj.setMovement(1055, 1278, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 2624, 736, 0);
				obj.setMovement(2824, 736, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 2944, 736, 0);
				obj.setMovement(3144, 736, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 3264, 736, 0);
				obj.setMovement(3464, 736, 60, true);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 800, 816, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 912, 880, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 880, 1120, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 192, 1152, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 880, 1456, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1134, 1456, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1632, 992, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2016, 912, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2336, 720, 3);
				obj.initCrystals(4);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2848, 928, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3168, 928, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3488, 928, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 4591, 288, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 688, 1104, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1168, 880, 1);
				obj.addPowerup(4);
				this.addObject(obj);
			}
			if(level == 2)
			{
				GameObject obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 1538, 1678, 0);
				obj.setMovement(1538, 1470, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 1908, 1678, 0);
				obj.setMovement(1908, 1406, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 2290, 1422, 0);
				obj.setMovement(2290, 1692, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 2480, 1692, 0);
				obj.setMovement(2634, 1692, 40, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 3104, 990, 0);
				obj.setMovement(3104, 928, 20, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 4256, 590, 0);
				obj.setMovement(4256, 288, 70, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 2914, 1360, 0);
				obj.setMovement(2914, 1150, 70, false);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 448, 1680, 3);
				obj.initCrystals(3);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 576, 1600, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 894, 1602, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 816, 1536, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1136, 1680, 3);
				obj.initCrystals(1);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1744, 1392, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2384, 1680, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2832, 1632, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2864, 1376, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2928, 784, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3328, 656, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3984, 672, 3);
				obj.initCrystals(2);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 4816, 352, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 528, 1664, 1);
				obj.addPowerup(3);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2176, 1376, 1);
				obj.addPowerup(4);
				this.addObject(obj);

				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3056, 1120, 1);
				obj.addPowerup(20);
				this.addObject(obj);
			}
			if(level == 3)
			{
				GameObject obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 2690, 1744, 0);
				obj.setMovement(2690, 1904, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 162, 256, 0);
				obj.setMovement(162, 586, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 1120, 1088, 0);
				obj.setMovement(1120, 1354, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 1554, 1648, 0);
				obj.setMovement(1554, 1880, 60, true);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 320, 240, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 256, 592, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 560, 592, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 832, 608, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 944, 816, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 960, 944, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1008, 1072, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1024, 1360, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1456, 1632, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1696, 1888, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2080, 1792, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2816, 1728, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3040, 1600, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3232, 1424, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3390, 1392, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 224, 576, 1);
				obj.addPowerup(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1456, 1616, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3360, 1376, 1);
				obj.addPowerup(2);
				this.addObject(obj);
			}
			if(level == 4)
			{
				GameObject obj = new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap2[43]]}, 1346, 1482, 0);
				obj.setMovement(1346, 1196, 60, false);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 976, 848, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1376, 720, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1088, 496, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 640, 384, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 208, 1248, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 624, 1568, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 992, 1568, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1136, 1168, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 544, 368, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 208, 1232, 1);
				obj.addPowerup(20);
				this.addObject(obj);
			}

		}


		// Worlds other than 1, 2 and 3 add no objects; each world handles only levels 1 to 4.
		if(world == 3)
		{
			if(level == 1)
			{
				// World 3 type 0 objects use levelImages[tileMap3[41]], image 40, the last one
				// loaded for this world.
				GameObject obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 642, 1154, 0);
				obj.setMovement(642, 924, 60, true);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 928, 1186, 0);
				obj.setMovement(1066, 1186, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 1326, 1154, 0);
				obj.setMovement(1326, 924, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 1938, 448, 0);
				obj.setMovement(1938, 302, 60, false);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 240, 1168, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 848, 1168, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1152, 1168, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 896, 912, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1184, 912, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1200, 640, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1984, 640, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2000, 288, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2000, 224, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1872, 244, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1872, 288, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3152, 640, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3552, 256, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 4128, 192, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 256, 1152, 1);
				obj.addPowerup(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1152, 624, 1);
				obj.addPowerup(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2418, 624, 1);
				obj.addPowerup(20);
				this.addObject(obj);
			}
			if(level == 2)
			{
				GameObject obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 1344, 1680, 0);
				obj.setMovement(1584, 1680, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 2242, 1684, 0);
				obj.setMovement(2242, 1312, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 2738, 948, 0);
				obj.setMovement(2738, 1312, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 2864, 200, 0);
				obj.setMovement(2864, 482, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 1216, 1281, 0);
				obj.setMovement(1216, 880, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 690, 1682, 0);
				obj.setMovement(690, 1280, 60, false);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 336, 672, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 912, 864, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1076, 1264, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1230, 1664, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2096, 1662, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2447, 1295, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2559, 928, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2816, 464, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2720, 192, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2736, 176, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2640, 912, 1);
				obj.addPowerup(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2448, 1280, 1);
				obj.addPowerup(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1088, 1248, 1);
				obj.addPowerup(20);
				this.addObject(obj);
			}

			if(level == 3)
			{
				GameObject obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 2305, 1200, 0);
				obj.setMovement(2305, 1668, 120, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 2416, 1298, 0);
				obj.setMovement(2416, 1668, 90, false);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 720, 192, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1408, 320, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1712, 336, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1904, 336, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1834, 542, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1920, 704, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2096, 880, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2160, 1072, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2208, 1184, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1872, 1648, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2960, 1376, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3184, 1194, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3280, 1024, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3616, 942, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 735, 176, 1);
				obj.addPowerup(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1936, 320, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2176, 1168, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2423, 976, 1);
				obj.addPowerup(3);
				this.addObject(obj);
			}

			if(level == 4)
			{
				GameObject obj = new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 1568, 672, 0);
				obj.setMovement(1568, 270, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 1204, 880, 0);
				obj.setMovement(1204, 470, 140, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 2978, 892, 0);
				obj.setMovement(2978, 672, 60, false);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[this.tileMap3[41]]}, 4016, 1048, 0);
				obj.setMovement(4016, 688, 60, false);
				this.addObject(obj);
			
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 240, 192, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 448, 272, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 720, 384, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 640, 256, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1296, 416, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1280, 864, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1648, 864, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1920, 944, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 2352, 784, 3);
				obj.initCrystals(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3200, 816, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3360, 752, 3);
				obj.initCrystals(1);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3968, 1024, 3);
				obj.initCrystals(2);
				this.addObject(obj);
				
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3870, 1008, 1);
				obj.addPowerup(3);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 3968, 1008, 1);
				obj.addPowerup(20);
				this.addObject(obj);
				obj= new GameObject(this.game, new Image[]{this.game.levelImages[1]}, 1520, 640, 1);
				obj.addPowerup(2);
				this.addObject(obj);
			}

		}

		System.out.println("ITEMS added");
		// Together with the two steps after decoding, loading has now advanced loadProgress by
		// three beyond the per-image steps.
		Apocalypse.instance.canvas.loadProgress += 1;


		try
		{
			// The thread waits two seconds after the map and objects are built; only then is
			// canvas.exiting set to false.
			Thread.sleep(2000L);
		}
		catch(Exception e)
		{
			
		}
	
		Apocalypse.instance.canvas.exiting = false;
		System.gc();
	}

	/**
	 * Nulls each slot of game.levelImages, requesting a collection after each, but only when level
	 * is 1 or Apocalypse.reloadImages is set, the same condition under which loadLevel rereads
	 * images. The array object itself stays in place. It must run before loadLevel clears
	 * reloadImages, or a forced reload would keep the old images.
	 */
	public void unloadImages(int level)
	{
		if((level == 1 || Apocalypse.reloadImages) && this.game.levelImages != null)
		{
			for(int i = 0; i < this.game.levelImages.length; i = i + 1)
			{
				this.game.levelImages[i] = null;
				System.gc();
			}
		}
		System.gc();
	}

	/**
	 * Calls update(0) on each entry of objects in insertion order, with no distance filter and no
	 * null test.
	 */
	public void updateObjects()
	{
		for(int i = 0; i < this.objects.length; ++i)
			this.objects[i].update(0);
	}

	/**
	 * Passes tick to each non-null object's update. Crystals are updated only when within 100
	 * pixels horizontally and 30 vertically of the hero, and all other objects are always updated.
	 */
	public void updateNearby(int tick)
	{
		for(int i = 0; i < this.objects.length; ++i)
			if(this.objects[i] != null)
			{
				if(this.objects[i].type == GameObject.TYPE_CRYSTAL)
				{
					// Object and hero positions are fixed point with 10 fraction bits; the
					// difference is taken first and then shifted to pixels. Example: a crystal 80
					// px right and 20 px above the hero passes (80 < 100, 20 < 30), one 120 px
					// away horizontally does not.
					if(Math.abs(this.objects[i].posX - this.game.hero.xFixed) >> 10 < 100 && Math.abs(this.objects[i].posY - this.game.hero.yFixed) >> 10 < 30)
						this.objects[i].update(tick);
				}
				else
					this.objects[i].update(tick);
			}
	}

	/**
	 * Registers o as a Cell in a window of columns around its start column and appends it to
	 * objects. Each such Cell holds o.bounds, so the column scans test the object's own Rect, and
	 * only platform objects are enabled for the find methods. Must be called after loadLevel has
	 * allocated buckets for the level.
	 */
	public void addObject(GameObject o)
	{
		// Column of the start x after dropping the 10 fraction bits. Example: a start of 820 px
		// gives column 8, k becomes 4 and j becomes 12, so cells go into columns 4 through 11,
		// with j exclusive.
		int oj = (o.startX >> 10) / 100;
		int k = oj;
		int j = oj;
		if(oj > 0)
			k -= 4;
		// j is widened only when more than four columns remain to the right, otherwise it stays at
		// oj and the window ends at oj - 1. The column count comes from game.world and game.stage,
		// so these must name the level loadLevel just built.
		if(this.game.world == 1 && oj < bucketCount1[game.stage-1] - 4)
			j += 4;
		if(this.game.world == 2 && oj < bucketCount2[game.stage-1] - 4)
			j += 4;
		if(this.game.world == 3 && oj < bucketCount3[game.stage-1] - 4)
			j += 4;
		// For columns 1 to 3, k - 4 is negative and is clamped to 0; for column 0, k stays 0 and
		// the window is columns 0 to 3.
		if(k < 0)
			k = 0;
		for(int i = k; i < j; ++i)
		{
			// Each column in the window gets one Cell at its next free slot, counted at once, so a
			// row's capacity has to cover its tiles plus every object window that overlaps the
			// column.
			this.buckets[i][this.bucketSizes[i]] = new LevelMap.Cell();
			this.buckets[i][this.bucketSizes[i]].x = o.bounds.x;
			this.buckets[i][this.bucketSizes[i]].y = o.bounds.y;
			this.buckets[i][this.bucketSizes[i]].imageIndex = 0;
			if(o.type != GameObject.TYPE_PLATFORM)
				this.buckets[i][this.bucketSizes[i]].enabled = false;
			else
				this.buckets[i][this.bucketSizes[i]].enabled = true;
			// Assigning o.bounds stores the same Rect reference, so any change made to that Rect
			// is also seen through the cell.
			this.buckets[i][this.bucketSizes[i]].bounds = o.bounds;
			this.bucketSizes[i]++;
		}
		// objects is copied into an array one element longer on each call, which keeps insertion
		// order.
		GameObject[] temp = new GameObject[this.objects.length+1];
		System.arraycopy(this.objects, 0, temp, 0, this.objects.length);
		temp[this.objects.length] = o;
		this.objects = temp;
	}

	/**
	 * Returns the first object in insertion order whose bounds contain (x, y), (x, y + 5) or (x, y
	 * + 10), testing all three points on one object before moving to the next, or null if none
	 * does.
	 */
	public GameObject findObjectAt(int x, int y, boolean activate)
	{
		for(int i = 0; i < this.objects.length; ++i)
		{
			// With activate set, ready is cleared on every object examined up to and including the
			// match, and objects after it keep their ready value; the matched object then gets
			// activate().
			if(activate)
			{
				this.objects[i].ready = false;
			}

			if(this.objects[i].bounds.contains(x, y))
			{
				if(activate)
				{
					this.objects[i].activate();
				}
				return this.objects[i];
			}
			// The points 5 and 10 pixels lower also count, so a point a little above an object's
			// top edge still finds it.
			if(this.objects[i].bounds.contains(x, y + 5))
			{
				if(activate)
				{
					this.objects[i].activate();
				}
				return this.objects[i];
			}
			if(this.objects[i].bounds.contains(x, y + 10))
			{
				if(activate)
				{
					this.objects[i].activate();
				}
				return this.objects[i];
			}
		}
		return null;
	}

	/**
	 * Puts every platform back at its start.
	 */
	public void resetPlatforms()
	{
		for(int i = 0; i < this.objects.length; ++i)
			if(this.objects[i].type == GameObject.TYPE_PLATFORM)
				this.objects[i].reset();
	}

	/**
	 * Drops every column and the buckets array itself; bucketSizes, objects and the images are
	 * left as they are. draw and the find methods read buckets.length, so loadLevel must allocate
	 * new columns before they are called again.
	 */
	public void clear()
	{
		for(int i = 0; i < this.buckets.length; ++i)
			this.buckets[i] = null;
		this.buckets = null;
		System.gc();
	}

	/**
	 * One placed image: x and y are its map position, imageIndex selects from game.levelImages,
	 * bounds serves the hit tests and draw's viewport test, and only enabled cells are matched by
	 * the find methods. As a non-static inner class it reaches game through its enclosing
	 * LevelMap.
	 */
	private class Cell
	{
		public int x;
		public int y;
		public int imageIndex;
		public Rect bounds;
		public boolean enabled;

		Cell()
		{
			// New cells start disabled; loadLevel enables tile cells whose flag byte is nonzero,
			// and addObject enables cells of platform objects.
			this.enabled = false;
		}

		public void updateBounds()
		{
			// Bounds take the image's pixel size at the cell's position, so imageIndex must name a
			// loaded slot of game.levelImages when this runs.
			this.bounds = new Rect(this.x, this.y, game.levelImages[this.imageIndex].getWidth(), game.levelImages[this.imageIndex].getHeight());
		}
	}
}
