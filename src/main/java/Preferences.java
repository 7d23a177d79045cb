import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * Int settings kept in the record store "Preferences": the Options ("sound": 0 on, -1 off, and the
 * key bindings "keyLeft" ...) and the saved game ("Level", "Stage", "Lives", "Energy", "Score",
 * "Flags"). A setting never stored reads as 0.
 */
public class Preferences {
	public static final String STORE = "Preferences";
	private static Hashtable settings;

	/**
	 * Loads the store only on first use. If reading fails, the entries read before the failure
	 * stay, and the load is not retried.
	 */
	private static Hashtable settings() {
		if (settings == null) {
			settings = new Hashtable();
			try {
				DataInputStream in = readRecord(STORE);
				// The record holds the entry count, then a UTF key and an int value for each
				// entry. An empty store gives no entries.
				for (int count = in == null ? 0 : in.readInt(); count > 0; count--) {
					settings.put(in.readUTF(), new Integer(in.readInt()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return settings;
	}

	public static int getInt(String key) {
		Integer value = (Integer) settings().get(key);
		return value == null ? 0 : value.intValue();
	}

	public static void setInt(String key, int value) {
		settings().put(key, new Integer(value));
	}

	/**
	 * Writes every setting as one record.
	 */
	public static void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// The count goes first so settings() knows how many key and value pairs follow.
			out.writeInt(settings().size());
			for (Enumeration keys = settings.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				out.writeUTF(key);
				out.writeInt(getInt(key));
			}
			writeRecord(STORE, bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The one record of the named store, or null while nothing is stored there.
	 */
	static DataInputStream readRecord(String name) throws Exception {
		// Passing true creates the store on first use, so an unknown name reads as null instead of
		// failing.
		RecordStore store = RecordStore.openRecordStore(name, true);
		byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
		store.closeRecordStore();
		return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
	}

	static void writeRecord(String name, byte[] data) throws Exception {
		RecordStore store = RecordStore.openRecordStore(name, true);
		// Only record 1 is used. Once it exists, it is overwritten in place.
		if (store.getNumRecords() > 0) {
			store.setRecord(1, data, 0, data.length);
		} else {
			store.addRecord(data, 0, data.length);
		}
		store.closeRecordStore();
	}

	/**
	 * The world's sound: gunfire through the canvas's SoundManager while the sound command is on
	 * and setting key is on (0).
	 */
	public static void playSound(String key) {
		Game game = Apocalypse.instance.gameCanvas;
		if (game.soundOn && getInt(key) == 0) {
			// Always plays id 5 with i 0, whatever key was passed. An i of 0 never hits the i 10
			// cutoff in play.
			game.screen.sounds.play(0, 5);
		}
	}
}
