/*
 * Streams are read fully into bytes or UTF-8 text, a single serialized object is read or written,
 * and text is saved to a file. The reading methods close the stream they are given even on
 * failure; outputObject closes it after a successful write.
 */
package jedi.v7.P1.client.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Stream and file helpers. Text is UTF-8; objects are Java-serialized.
 */
public class IOUtil {
	public static byte[] loadBytesFromIS(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Stops at end of stream, when read returns -1.
			while ((n = is.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			is.close();
		}
	}

	public static String readTextFromIS(InputStream is) throws IOException {
		// Decoding only after the whole stream is read keeps multi-byte characters that straddle
		// two 4096-byte reads intact.
		return new String(loadBytesFromIS(is), "UTF-8");
	}

	public static Object loadObjectFromInputStream(InputStream is) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(is);
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}

	public static void outputObject(OutputStream os, Object obj) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(os);
		out.writeObject(obj);
		out.flush();
		// Closing the object stream also closes os, so the caller cannot write to it afterwards.
		out.close();
	}

	/**
	 * Writes the text to the file, creating its folder; false when it cannot be written.
	 */
	public static boolean saveTextInfoToFile(String text, File file) {
		if (text == null || file == null) {
			return false;
		}
		if (file.getParentFile() != null) {
			// The mkdirs result is ignored; a folder that could not be made shows up as the
			// IOException below and a false return.
			file.getParentFile().mkdirs();
		}
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			try {
				writer.write(text);
			} finally {
				// Closes the file even when write throws; the exception still reaches the catch
				// and gives false.
				writer.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
