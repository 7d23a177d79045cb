import com.nokia.mid.sound.Sound;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Owns preloaded MIDI players for effects and builds melody sounds for intro and alert tunes on
 * demand.
 */
public class SoundManager
{
	Sound sound;

	public Player boomPlayer;
	public Player hitPlayer;
	public Player gunfirePlayer;
	public Player laserPlayer;
	public Player gameOverPlayer;
	public Player levelUpPlayer;

	/**
	 * Raw tune data passed to the Sound constructor with format 1.
	 */
	byte[] introMelody =
        { 2,
          74, 58, 64, 4,
          0, 69, 36, -125, 9, 48, -61, 8, 48, -61, 12, 38, -125, 76, 48, -62,
          41, 38, -62, -55, 44, -62, 36, 38, -126, -52, 48, -62, 36, 38, -109,
          12, 48, -125, 12, 48, -62, 104, 73, 22, 32, -37, 11, 21, 36, -48,
          76, 38, 24, 0 };

	byte[] alertMelody =
        { 2 , 74 , 58 , 64 , 4 , 0 , 67 , 32 , 69 , 4 , 96 , 70 , 8 , 48 , -60 ,
          -111 , 65 , 52 , 32 , -62 , 18 , 82 , 5 , 32 , 69 , -123 , 16 , 77 , 8 , 48 ,
          -124 , -111 , -127 , 24 , 32 , -61 , 18 , 69 , 8 , 50 , -126 , -56 , 49 , 2 ,
          -48 , 40 , -62 , 100 , 0 };

	public SoundManager()
    {
        // One exception ends the chain, so later players stay null; later calls are wrapped in
        // catches.
        try
        {

        	// realize and prefetch run up front so start has less work to do during play.
        	boomPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/SFX/boom.mid"), "audio/midi");
        	boomPlayer.realize();
        	boomPlayer.prefetch();


        	hitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/SFX/hit.mid"), "audio/midi");
        	hitPlayer.realize();
        	hitPlayer.prefetch();

            gunfirePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/SFX/gunfire.mid"), "audio/midi");
        	gunfirePlayer.realize();
        	gunfirePlayer.prefetch();

        	laserPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/SFX/singlelaser.mid"), "audio/midi");
        	laserPlayer.realize();
        	laserPlayer.prefetch();

        	gameOverPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/SFX/gameover.mid"), "audio/midi");
        	gameOverPlayer.realize();
        	gameOverPlayer.prefetch();

        	levelUpPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/SFX/levelup.mid"), "audio/midi");
        	levelUpPlayer.realize();
        	levelUpPlayer.prefetch();
        }
        catch (Exception e)
        {
        }
    }

	/**
	 * j picks the sound to stop; 99 and unlisted values stop everything. Nothing is stopped when i
	 * is 10.
	 */
	public void stop(int i, int j)
    {
        if (i == 10)
        return;
          try
        {
        switch (j){
        case 1: // '\001'
                // sound is null until play has built a melody; the resulting exception is
                // swallowed.
                sound.stop();
            break;

        case 2: // '\002'
            boomPlayer.stop();
                break;

        case 4: // '\004'
            hitPlayer.stop();
                break;

        case 7: // '\007'
        case 5: // '\005'
            gunfirePlayer.stop();
                break;

        case 8: // '\b'
            laserPlayer.stop();
                break;

        case 12: // '\f'
            gameOverPlayer.stop();
                break;

        case 13: // '\r'
            sound.stop();
                break;

        case 99: // 'c'
            // No melody has been built before the first play of one.
            if (sound != null)
                sound.stop();
            boomPlayer.stop();
            hitPlayer.stop();
            gunfirePlayer.stop();
            laserPlayer.stop();
            gameOverPlayer.stop();
            levelUpPlayer.stop();
                break;

        case 3: // '\003'
        case 6: // '\006'
        case 9: // '\t'
        case 10: // '\n'
        case 11: // '\013'
        default:
            if (sound != null)
                sound.stop();
            boomPlayer.stop();
            hitPlayer.stop();
            gunfirePlayer.stop();
            laserPlayer.stop();
            gameOverPlayer.stop();
            levelUpPlayer.stop();
            break;
        }
        }catch(Exception e)
        {
        }
    }

	public void play(int i, int j)
    {
        // When i is 10 only the game over sound, j 12, still plays.
        if (i == 10 && j != 12)
        return;
        try
        {
        switch (j){
        default:
            break;

        case 1: // '\001'
            // A new Sound is built on every play of the intro, replacing the previous reference
            // used by stop.
            sound = new Sound(introMelody, 1);
            sound.play(1);
            break;

        case 2: // '\002'
        case 3: // '\003'
        boomPlayer.start();
            break;

        case 4: // '\004'
        hitPlayer.start();
            break;

        case 5: // '\005'
        gunfirePlayer.start();
            break;

        case 13: // '\r'
            sound = new Sound(alertMelody, 1);
            sound.play(1);
            break;

        case 8: // '\b'
        case 9: // '\t'
        case 10: // '\n'
        laserPlayer.start();
            break;

        case 12: // '\f'
        gameOverPlayer.start();
            break;

        // These ids are accepted but play nothing.
        case 6: // '\006'
        case 7: // '\007'
        case 11: // '\013'
            break;
        }
    }catch(Exception e)
        {
        }
    }
}
