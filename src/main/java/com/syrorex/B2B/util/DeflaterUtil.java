/*
 * Encodes the message as GBK bytes and compresses them with zlib-format deflate at the default
 * level, returning the whole compressed output.
 */
package com.syrorex.B2B.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses a B2B message (GBK text) before it is Base64-encoded.
 */
public class DeflaterUtil {
	public static byte[] deflate(String message) throws Exception {
		Deflater deflater = new Deflater();
		deflater.setInput(message.getBytes("GBK"));
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		// Each deflate call fills at most the 1024-byte buffer, so output is drained in rounds
		// until finished() reports that everything after finish() has been written.
		while (!deflater.finished()) {
			int n = deflater.deflate(buf);
			out.write(buf, 0, n);
		}
		deflater.end();
		return out.toByteArray();
	}
}
