/*
 * A timer task that asks its canvas to repaint on every run; the timer's schedule sets the rate.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.TimerTask;

public class RepaintTask
    extends TimerTask
{
    //The display to draw on
    FullCanvas canvas;

    public RepaintTask(FullCanvas canvas)
    {
        this.canvas = canvas;

    }

    public void run()
    {
        canvas.repaint();
    }
}
