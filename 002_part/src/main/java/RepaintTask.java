import com.hellomoto.fullscreen.FullCn;

import java.util.TimerTask;

/**
 * Timer task that asks the canvas for a repaint on each tick.
 */
public class RepaintTask
    extends TimerTask
{
    //The display to draw on
    FullCn canvas;

    public RepaintTask(FullCn canvas)
    {
        this.canvas = canvas;

    }

    public void run()
    {
        canvas.repaint();
    }
}
