package com.syrorex.B2B.util;

/**
 * Base64 text for the signed and compressed B2B messages.
 */
public class Base64 {
	public String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * Line breaks in the text are ignored.
	 */
	public byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
