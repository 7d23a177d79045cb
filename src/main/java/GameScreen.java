import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Full screen canvas that owns the game, its sounds and a fixed rate repaint timer.
 */
class GameScreen
    extends FullCanvas
{
	public Game game;

	GameMIDlet midlet;

	Display display;

    //Timer used to repaint the display
    Timer timer;

    //The task that is awaken every so often to repaint the screen
    public RepaintTask repaintTask;

    //Screen dimensions
    int width;
    int height;
    boolean running;

  	public SoundManager sounds;

  	public GameScreen(Display display)
    {
  		this.display = display;
        game = new Game();
        game.screen = this;

        //Create this timer
        timer = new Timer();
        repaintTask = new RepaintTask(this);
        // First repaint at once, then one every 60 ms, about 16 frames per second, until the timer
        // is cancelled.
        timer.schedule(repaintTask, 0, 60);

        //Get this screens dimensions
        width  = 176;
        // Size is fixed at 176 by 208 rather than read from the canvas.
        height = 208;
        running  = true;

  		sounds = new SoundManager();
	}

	protected void paint(Graphics g)
 	{
  		// Only the clip area is cleared to black before the game draws over it.
  		int clipULX = g.getClipX();
		int clipULY = g.getClipY();
		int clipWidth  = g.getClipWidth();
		int clipHeight = g.getClipHeight();

		//Paint background black
		g.setColor(0);
		g.fillRect(clipULX, clipULY, clipWidth, clipHeight);

		//Paint the game
		game.paint(g);

	}

	protected void keyPressed(int keyCode)
  	{
  		// Soft keys -7 and -6 become 120 and 121 so the game can tell them apart from game
  		// actions.
  		if (keyCode == -7)
			game.keyPressed(120);	//soft keys are mapped to their own codes
		else if (keyCode == -6)
			game.keyPressed(121);
		else
		{
			// Game actions win over raw codes; other negative codes are dropped.
			if (getGameAction(keyCode) != 0)
				game.keyPressed(getGameAction(keyCode));
			else if (keyCode > 0)
				game.keyPressed(keyCode);
		}
	}

	/**
	 * Uses the same key mapping as keyPressed so presses and releases pair up.
	 */
	protected void keyReleased(int keyCode)
  	{
  		if (keyCode == -7) {
			game.keyReleased(120);
  		} else if (keyCode == -6) {
			game.keyReleased(121);
  		} else {
			if (getGameAction(keyCode) != 0) {
				game.keyReleased(getGameAction(keyCode));
  			} else if (keyCode > 0) {
				game.keyReleased(keyCode);
  			}
  		}
	}

	public void destroy() {
		// The repaint timer stops and the prefetched players are let go.
		timer.cancel();
		try
		{
			sounds.boomPlayer.close();
			sounds.hitPlayer.close();
			sounds.gunfirePlayer.close();
			sounds.laserPlayer.close();
			sounds.gameOverPlayer.close();
			sounds.levelUpPlayer.close();
		}
		catch (Exception e)
		{
		}
	}

	public boolean isRunning()
  	{
  		return running;
  	}

	public void pause() {
		if(!running)
			running = true;
			// repaint is not inside the if, so it runs on every call.
			repaint();
	}

	public void resume() {
		if(running)
		{
			running = false;
			display.setCurrent(this);
		}

	}

	protected void hideNotify()
	{
		// Only state 8 reacts to the canvas being hidden; handleInterrupt runs on each hide in
		// that state.
		if (game.state == 8)
		{
			if (!game.interrupted)
				game.interrupted = true;

			game.handleInterrupt();
		}
	}

}
