/*
 * Connects the MIDlet lifecycle and a menu of commands to a single GameScreen canvas. The
 * constructor builds the screen on this MIDlet's display, gives the screen a back-reference, and
 * registers this object as its command listener. startApp, pauseApp and destroyApp pass straight
 * to the screen's resume, pause and destroy. commandAction matches the pressed command by identity
 * against the fields. It then either changes the screen's running state or toggles the game's
 * sound flag.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet
    extends MIDlet
    implements CommandListener
{
    //Commands
    private Command exitCommand = new Command("Exit", Command.EXIT, 99);
    /**
     * In MIDP a lower priority number marks a more important command, so Exit at 99 ranks below
     * all the others.
     */
    private Command stopGoCommand = new Command("Stop/Go", Command.SCREEN, 1);
    private Command soundOnCommand = new Command("Sound: ON", Command.SCREEN, 1);
    private Command soundOffCommand = new Command("Sound: OFF", Command.SCREEN, 1);
    private Command helpCommand = new Command("Help", Command.HELP, 2);
    private Command aboutCommand = new Command("About", Command.HELP, 30);

    //The display for this MIDlet
    Display display;

    //The canvas - where all the magic takes place
    GameScreen gameScreen;


    public GameMIDlet()
    {
        //Get the display for this MIDlet
        display = Display.getDisplay(this);

        //Create the Canvas
        gameScreen = new GameScreen(display);

        gameScreen.midlet = this;

        // Sound starts on, so its command is the one that turns it off.
        gameScreen.addCommand(stopGoCommand);
        gameScreen.addCommand(soundOffCommand);
        gameScreen.addCommand(helpCommand);
        gameScreen.addCommand(aboutCommand);
        gameScreen.addCommand(exitCommand);
        gameScreen.setCommandListener(this);
}

    public void startApp()
    {
        gameScreen.resume();

    }

    public void pauseApp()
    {
        gameScreen.pause();

    }

    public void destroyApp(boolean unconditional)
    {
        gameScreen.destroy();
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable d)
    {
        // Comparing with == works because each command is created once in these fields, and the
        // screen holds those same instances.
        if (c == stopGoCommand)
        {
            // When isRunning is true, resume clears the flag and makes the screen current;
            // otherwise pause sets the flag and requests a repaint.
            if (gameScreen.isRunning())
                gameScreen.resume();
            else
                gameScreen.pause();
        }
        else if (c == helpCommand)
        {
        	gameScreen.pause();
        }
        else if (c == exitCommand)
        {
            destroyApp(false);
            notifyDestroyed();
        }
        else if (c == aboutCommand)
        {
        	    // about pressed: nothing to do
        }
        else if (c == soundOnCommand)
        {
        	// The flag lives on the game object; swapping the commands keeps one sound command on
        	// the menu, and its label names the current state.
        	gameScreen.game.soundOn = true;
        	gameScreen.removeCommand( soundOnCommand );
        	gameScreen.addCommand( soundOffCommand );
        }
        else if (c == soundOffCommand)
        {
        	gameScreen.game.soundOn = false;
        	gameScreen.removeCommand(soundOffCommand);
        	gameScreen.addCommand( soundOnCommand );
        }
    }

}
