/*
 * Stand-in for the maker's cipher library (allone.crypto), which is not available. It encrypts
 * bank and e-bank passwords with AES/CBC/PKCS5Padding from the JDK. The AES key is the first 16
 * bytes of SHA-256 of the UTF-8 key text (the aeid or account id), the IV the last 16 bytes, so
 * the same password and key always give the same text; the result is the Base64 of the cipher
 * bytes of the UTF-8 password. A server that holds the password can check a request by
 * encrypting its own copy with the same key and comparing.
 */
package allone.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypt {

	/**
	 * Encrypts plain with key. A null plain gives null; a null key counts as "".
	 */
	public static String encryptALLONE(String plain, String key) {
		if (plain == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(
					(key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
					new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
			return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			// AES and SHA-256 are always present in the JDK.
			throw new IllegalStateException(e);
		}
	}
}
