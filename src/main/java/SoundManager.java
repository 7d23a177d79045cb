/*
 * Loads six MIDI effects into prefetched players and builds melodies from two byte arrays on
 * demand, playing or stopping each by a numeric id. The constructor creates, realizes and
 * prefetches each player in turn inside one try block, so a failure leaves that player and every
 * later one null. play and stop share the sound field: play replaces it with a new melody for ids
 * 1 and 13, and stop halts whatever it holds. Both methods swallow any exception, so a null player
 * silently ends the call.
 */
import com.nokia.mid.sound.Sound;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundManager
{
	/**
	 * Holds the melody most recently built by play; it is null until play receives id 1 or 13.
	 */
	Sound sound;

	/**
	 * The screen's destroy closes each of these players.
	 */
	public Player boomPlayer;
	public Player hitPlayer;
	public Player gunfirePlayer;
	public Player laserPlayer;
	public Player gameOverPlayer;
	public Player levelUpPlayer;

	/**
	 * Passed whole to the Sound constructor when play receives id 1.
	 */
	byte[] introMelody =
        { 2,
          74, 58, 64, 4,
          0, 69, 36, -125, 9, 48, -61, 8, 48, -61, 12, 38, -125, 76, 48, -62,
          41, 38, -62, -55, 44, -62, 36, 38, -126, -52, 48, -62, 36, 38, -109,
          12, 48, -125, 12, 48, -62, 104, 73, 22, 32, -37, 11, 21, 36, -48,
          76, 38, 24, 0 };

	/**
	 * Passed whole to the Sound constructor when play receives id 13.
	 */
	byte[] alertMelody =
        { 2 , 74 , 58 , 64 , 4 , 0 , 67 , 32 , 69 , 4 , 96 , 70 , 8 , 48 , -60 ,
          -111 , 65 , 52 , 32 , -62 , 18 , 82 , 5 , 32 , 69 , -123 , 16 , 77 , 8 , 48 ,
          -124 , -111 , -127 , 24 , 32 , -61 , 18 , 69 , 8 , 50 , -126 , -56 , 49 , 2 ,
          -48 , 40 , -62 , 100 , 0 };

	public SoundManager()
    {
        try
        {

        	// Prefetching now lets a later start begin playback without first loading the file.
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
	 * id picks the sound to stop; 99 and unlisted values stop everything. Nothing is stopped when i
	 * is 10.
	 */
	public void stop(int i, int id)
    {
        if (i == 10)
        return;
          try
        {
        switch (id){
        case 1:
                sound.stop();
            break;

        case 2:
            boomPlayer.stop();
                break;

        case 4:
            hitPlayer.stop();
                break;

        // Ids 5 and 7 both stop the gunfire player; the level-up player has no id of its own and
        // stops only through 99 or the default branch.
        case 7:
        case 5:
            gunfirePlayer.stop();
                break;

        case 8:
            laserPlayer.stop();
                break;

        case 12:
            gameOverPlayer.stop();
                break;

        case 13:
            sound.stop();
                break;

        case 99:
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

        // These listed ids behave exactly like an unlisted id: they stop the melody, if one
        // exists, and every player.
        case 3:
        case 6:
        case 9:
        case 10:
        case 11:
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

	public void play(int i, int id)
    {
        // When i is 10 only the game over sound, id 12, still plays.
        if (i == 10 && id != 12)
        return;
        try
        {
        // default is written first, but Java still matches the numbered cases; unlisted ids, along
        // with 6, 7 and 11, do nothing.
        switch (id){
        default:
            break;

        case 1:
            // Each melody request builds a new Sound and stores it in the field, so stop acts on
            // the latest one; it plays with a loop count of 1.
            sound = new Sound(introMelody, 1);
            sound.play(1);
            break;

        case 2:
        case 3:
        boomPlayer.start();
            break;

        case 4:
        hitPlayer.start();
            break;

        case 5:
        gunfirePlayer.start();
            break;

        case 13:
            sound = new Sound(alertMelody, 1);
            sound.play(1);
            break;

        // Ids 8, 9 and 10 all share the laser effect, just as 2 and 3 share the boom.
        case 8:
        case 9:
        case 10:
        laserPlayer.start();
            break;

        case 12:
        gameOverPlayer.start();
            break;

        case 6:
        case 7:
        case 11:
            break;
        }
    }catch(Exception e)
        {
        }
    }
}
