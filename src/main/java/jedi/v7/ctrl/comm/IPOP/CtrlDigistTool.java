package jedi.v7.ctrl.comm.IPOP;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TimeZone;

import jedi.v7.comm.datastruct.DB.InstTypeTree;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.ctrl.comm.LangPack;

/**
 * Digests of the control-server data a client keeps, so that client and server can tell whether the
 * client's copy is current: both compute the MD5 of the data's serialized form.
 */
public class CtrlDigistTool {

	public static byte[] digist(TimeZone timeZone, InstTypeTree[] tree, LangPack langPack) {
		return digist(new Object[] { timeZone, tree, langPack });
	}

	public static byte[] digist(OtherClientConfig[] configs) {
		return digist((Object) configs);
	}

	private static byte[] digist(Object data) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(data);
			out.close();
			return MessageDigest.getInstance("MD5").digest(bytes.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
