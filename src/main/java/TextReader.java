import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole text resource in the given encoding ("Unicode" for UTF-16 with a byte order mark,
 * "UTF-8" ...) and hands it out line by line.
 */
public class TextReader {
	public String text;
	private int pos;

	public TextReader(InputStream input, String encoding) throws IOException {
		byte[] buffer = new byte[1024];
		int length = 0;
		int read;
		while ((read = input.read(buffer, length, buffer.length - length)) != -1) {
			length += read;
			// Doubles the buffer when it is full, so the next read always has room. For example, a
			// 1500-byte file grows it to 2048.
			if (length == buffer.length) {
				byte[] bigger = new byte[buffer.length * 2];
				System.arraycopy(buffer, 0, bigger, 0, length);
				buffer = bigger;
			}
		}
		input.close();
		text = new String(buffer, 0, length, encoding);
	}

	/**
	 * The next line without its line end, or null after the last one.
	 */
	public String readLine() {
		if (pos >= text.length()) {
			return null;
		}
		int end = text.indexOf('\n', pos);
		if (end == -1) {
			end = text.length();
		}
		String line = text.substring(pos, end);
		// Steps past the '\n'. A text ending in '\n' therefore yields no empty last line.
		pos = end + 1;
		// Strips a trailing '\r', so CRLF files read the same as LF ones.
		if (line.endsWith("\r")) {
			line = line.substring(0, line.length() - 1);
		}
		return line;
	}
}
