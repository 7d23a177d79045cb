import java.util.Hashtable;

/**
 * The game's texts, read once from /res/strings.txt: one "key=text" line a key, '|' for a line
 * break within a text.
 */
public class Strings {
	private static Hashtable texts;

	public static String get(String key) {
		// Loaded once. A failed read keeps the lines read so far and is not retried.
		if (texts == null) {
			texts = new Hashtable();
			try {
				TextReader reader = new TextReader(Strings.class.getResourceAsStream("/res/strings.txt"), "UTF-8");
				String line;
				while ((line = reader.readLine()) != null) {
					int split = line.indexOf('=');
					// split > 0 skips lines without '=' and lines starting with it, so a key is
					// never empty.
					if (split > 0) {
						// Only the first '=' splits the line, so a text may itself contain '='.
						texts.put(line.substring(0, split), line.substring(split + 1).replace('|', '\n'));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String text = (String) texts.get(key);
		// An unknown key comes back as itself, so a missing text shows its key.
		return text == null ? key : text;
	}
}
