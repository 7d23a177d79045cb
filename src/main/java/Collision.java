/**
 * Line checks against the level map by testing the bounding rectangle of the segment.
 */
public class Collision {
	public static int	negX;
	public static int	negY;
	public static Rect	temp	=	new Rect(0,0,0,0);
	static public boolean overlaps( int x0, int y0, int x1, int y1, LevelMap map ) {
		// Determine how wide the bounding rect of the line is. Width and height are inclusive, so
		// the rectangle is never empty; for example x 3 to 7 gives width 5.
		temp.x = Math.min(x0,x1);
		temp.y = Math.min(y0,y1);
		temp.width = Math.max(x0,x1) - Math.min(x0,x1) + 1;
		temp.height = Math.max(y0,y1) - Math.min(y0,y1) + 1;

		if( map.findTile( temp ) )
			return true;
		
		return false;
	}
}
