import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Frame holder that draws one of several per-frame Sprites at (x, y), optionally mirrored. Copies
 * share the frames and sprites arrays, so a transform or position set on a shared Sprite is
 * overwritten on every paint.
 */
public class AnimatedSprite {
	public int	width;
	public int	height;
	public int	x;
	public int	y;
	public int	frame;
	public int	frameCount;
	public Image[] frames;
	public boolean visible = true;
	public int	transform;
	public Image image;
	public static final int FLIP_MIRROR = 1;
	public static final int FLIP_NONE = 0;
	public Sprite[] sprites;

	/**
	 * Needs frames set first; builds one Sprite per frame image so paint can index by frame.
	 */
	public void createSprites ()
	{
		sprites = new Sprite[frames.length];
		
		for( int i = 0; i < frames.length; i++ ) {
			sprites[i] = new Sprite( frames[i] );
		}
	}
	
	public AnimatedSprite() {
	}
	
	public void setVisible( boolean vis ) {
		visible = vis;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public int getFrame() {
		return frame;
	}
	
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getFrameCount() {
		return frameCount;
	}
	
	/**
	 * Shares frames and sprites with spr; position, frame, transform and visibility start at
	 * defaults.
	 */
	public AnimatedSprite( AnimatedSprite spr ) {
		frames = spr.frames;
		frameCount = spr.frameCount;
		width = spr.width;
		height = spr.height;
		sprites = spr.sprites;
	}
	
	public void setPosition( int x, int y ) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Clamps only the upper end: a negative frame is stored as is and paint would then index out
	 * of range. With frameCount 0 the frame becomes -1.
	 */
	public void setFrame( int frame ) {
		this.frame = frame;
		if( this.frame >= frameCount ) {
			this.frame = frameCount -1;
		}
	}
	
	/**
	 * Does not set sprites, so paint on the result fails unless createSprites is called on it.
	 */
	public AnimatedSprite copy() {
		AnimatedSprite spr = new AnimatedSprite();
		
		spr.width = width;
		spr.height = height;
		spr.frameCount = frameCount;
		spr.frames = frames;
		
		return spr;
	}
	
	public void setTransform( int transform ) {
		this.transform = transform;
	}
	
	public int getTransform() {
		return transform;
	}
	
	/**
	 * Sets transform and position on the shared Sprite right before painting, because other
	 * AnimatedSprite copies may have changed them.
	 */
	public void paint( Graphics g ) {
		if( !visible )
			return;
		
		if( transform == FLIP_MIRROR ) {
			sprites[frame].setTransform( Sprite.TRANS_MIRROR );
			sprites[frame].setPosition(x, y);
			sprites[frame].paint(g);
		} else {
			sprites[frame].setTransform( Sprite.TRANS_NONE );
			sprites[frame].setPosition(x, y);			
			sprites[frame].paint(g);
		}
	}
}
