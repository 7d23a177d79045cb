import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The highscore table the menu shows: nine names and scores, best first, kept in the record store
 * "Highscores". The arrays are changed in place, since the menu holds on to them.
 */
public class TextTables {
	/**
	 * Record store name; the constructor and save() must use the same one.
	 */
	public static final String STORE = "Highscores";
	public static String[] highscoreNames = { "---", "---", "---", "---", "---", "---", "---", "---", "---" };
	/**
	 * Kept best first and parsed with Integer.parseInt, so every entry must stay a decimal number.
	 */
	public static String[] highscoreScores = { "4500", "4000", "3500", "3000", "2500", "2000", "1500", "1000", "500" };

	/**
	 * Reads the table back from the record store, if one was saved.
	 */
	public TextTables() {
		try {
			// Null means nothing was saved yet, and the defaults above stay.
			DataInputStream in = Preferences.readRecord(STORE);
			if (in != null) {
				// Reads nine name-then-score pairs, in the order save() writes them. A record that
				// ends early throws at that read, and rows already read keep their new values.
				for (int i = 0; i < highscoreNames.length; i++) {
					highscoreNames[i] = in.readUTF();
					highscoreScores[i] = in.readUTF();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isHighscore(int score) {
		// A score equal to the last row is not a highscore, matching the strict comparison in
		// addEntry.
		return score > Integer.parseInt(highscoreScores[highscoreScores.length - 1]);
	}

	/**
	 * Puts the entry in order and drops the last row; a score that does not beat the last row is
	 * left out.
	 */
	public void addEntry(String name, int score) {
		int row = highscoreScores.length;
		// Moves up while the score beats the row above. With the defaults, 3001 passes 500 through
		// 3000 and stops at row 3 below 3500. A tie goes below the equal row.
		while (row > 0 && score > Integer.parseInt(highscoreScores[row - 1])) {
			row--;
		}
		// Copies from the bottom up so each row is moved before it is overwritten; the old last
		// row falls off.
		for (int i = highscoreScores.length - 1; i > row; i--) {
			highscoreNames[i] = highscoreNames[i - 1];
			highscoreScores[i] = highscoreScores[i - 1];
		}
		// The row equals the length only when the score did not beat the last row; then nothing
		// moved and nothing is written.
		if (row < highscoreScores.length) {
			highscoreNames[row] = name;
			highscoreScores[row] = String.valueOf(score);
		}
	}

	public void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < highscoreNames.length; i++) {
				out.writeUTF(highscoreNames[i]);
				out.writeUTF(highscoreScores[i]);
			}
			Preferences.writeRecord(STORE, bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
