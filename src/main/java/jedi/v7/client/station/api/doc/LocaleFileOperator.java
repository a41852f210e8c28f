package jedi.v7.client.station.api.doc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps data received from the server between runs, one serialized file a name under
 * user.dir/runtime, so that only changed data has to be sent again.
 */
public class LocaleFileOperator {

	private static File getFile(String name) {
		return new File(new File(System.getProperty("user.dir"), "runtime"), name + ".dat");
	}

	/**
	 * The stored object, or null when there is none or it cannot be read.
	 */
	public static Object loadRuntimeData(String name) {
		File file = getFile(name);
		if (!file.isFile()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean storeRuntimeData(String name, Object data) {
		File file = getFile(name);
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(data);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
