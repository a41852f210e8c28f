/*
 * Stand-in for the maker's resource library (allone.util.resource), which is not available. It
 * reads the key=value text files behind the client's language, font, colour and image settings.
 *
 * Files: getKeyValueResource(path, enc) reads the file path. getKeyValueResource(path, locale,
 * enc) reads each of path, path_<language> and path_<language>_<COUNTRY> (path_ + locale, such as
 * config/lang/lang_zh_CN) that exists, in that order, later keys overriding earlier ones; a null
 * locale reads path alone. If none exists, FileNotFoundException. The encoding is enc, a Java
 * charset name; null or empty means UTF-16. A leading byte-order mark is dropped.
 *
 * Lines: key=value, split at the first '='. The key is trimmed, the value kept as written. Blank
 * lines, lines starting with '#' and lines with no '=' are skipped; a key given twice keeps the
 * last value. In values \n is a newline, \t a tab and \\ one backslash; other backslashes stay.
 *
 * Typed values, by prefix (the rest is trimmed); getParam returns:
 *   color:R,G,B or color:R,G,B,A (0-255)    java.awt.Color
 *   color:#RRGGBB (any Color.decode text)   java.awt.Color
 *   font:Name,style,size                    java.awt.Font; style 0 plain, 1 bold, 2 italic,
 *                                           3 bold italic, or PLAIN, BOLD, ITALIC, BOLDITALIC
 *   decimal:1.5                             java.math.BigDecimal
 *   string:text                             the String "text" (for a text that starts with a prefix)
 *   anything else                           the String as written
 * A typed value that does not parse fails the load with IllegalArgumentException.
 * getStringParam returns the text after the prefix; both return null for an absent key.
 */
package allone.util.resource;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class KeyValueResource {

	private static final String DefaultEncoding = "UTF-16";

	private final HashMap<String, String> texts = new HashMap<String, String>();
	private final HashMap<String, Object> params = new HashMap<String, Object>();

	private KeyValueResource() {
	}

	public static KeyValueResource getKeyValueResource(String path, String enc) throws Exception {
		return getKeyValueResource(path, null, enc);
	}

	public static KeyValueResource getKeyValueResource(String path, Locale locale, String enc) throws Exception {
		List<String> names = new ArrayList<String>();
		names.add(path);
		if (locale != null) {
			addName(names, path + "_" + locale.getLanguage());
			addName(names, path + "_" + locale.getLanguage() + "_" + locale.getCountry());
			addName(names, path + "_" + locale);
		}
		Charset charset = Charset.forName(enc == null || enc.trim().length() == 0 ? DefaultEncoding : enc.trim());
		KeyValueResource kvr = new KeyValueResource();
		boolean found = false;
		for (String name : names) {
			File file = new File(name);
			if (file.isFile()) {
				kvr.load(file, charset);
				found = true;
			}
		}
		if (!found) {
			throw new FileNotFoundException(path + (locale == null ? "" : " (nor its files for " + locale + ")"));
		}
		return kvr;
	}

	private static void addName(List<String> names, String name) {
		if (!name.endsWith("_") && !names.contains(name)) {
			names.add(name);
		}
	}

	private void load(File file, Charset charset) throws Exception {
		String content = new String(Files.readAllBytes(file.toPath()), charset);
		if (content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}
		String[] lines = content.split("\r\n|\r|\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			int eq = line.indexOf('=');
			if (eq < 0 || line.trim().startsWith("#")) {
				continue;
			}
			String key = line.substring(0, eq).trim();
			String value = unescape(line.substring(eq + 1));
			try {
				put(key, value);
			} catch (Exception e) {
				throw new IllegalArgumentException(file + " line " + (i + 1) + ", key " + key + ": " + e.getMessage(), e);
			}
		}
	}

	private void put(String key, String value) {
		String text = value;
		Object param = value;
		if (value.startsWith("color:")) {
			text = value.substring("color:".length()).trim();
			param = parseColor(text);
		} else if (value.startsWith("font:")) {
			text = value.substring("font:".length()).trim();
			param = parseFont(text);
		} else if (value.startsWith("decimal:")) {
			text = value.substring("decimal:".length()).trim();
			param = new BigDecimal(text);
		} else if (value.startsWith("string:")) {
			text = value.substring("string:".length());
			param = text;
		}
		texts.put(key, text);
		params.put(key, param);
	}

	private static Color parseColor(String text) {
		String[] parts = text.split(",");
		if (parts.length == 1) {
			return Color.decode(text);
		}
		if (parts.length != 3 && parts.length != 4) {
			throw new IllegalArgumentException("bad color " + text);
		}
		int r = Integer.parseInt(parts[0].trim());
		int g = Integer.parseInt(parts[1].trim());
		int b = Integer.parseInt(parts[2].trim());
		int a = parts.length == 4 ? Integer.parseInt(parts[3].trim()) : 255;
		return new Color(r, g, b, a);
	}

	private static Font parseFont(String text) {
		String[] parts = text.split(",");
		if (parts.length != 3) {
			throw new IllegalArgumentException("bad font " + text);
		}
		String style = parts[1].trim().toUpperCase(Locale.ENGLISH);
		int styleValue;
		if (style.equals("PLAIN")) {
			styleValue = Font.PLAIN;
		} else if (style.equals("BOLD")) {
			styleValue = Font.BOLD;
		} else if (style.equals("ITALIC")) {
			styleValue = Font.ITALIC;
		} else if (style.equals("BOLDITALIC")) {
			styleValue = Font.BOLD | Font.ITALIC;
		} else {
			styleValue = Integer.parseInt(style);
			if (styleValue < 0 || styleValue > 3) {
				throw new IllegalArgumentException("bad font style " + style);
			}
		}
		return new Font(parts[0].trim(), styleValue, Integer.parseInt(parts[2].trim()));
	}

	private static String unescape(String text) {
		if (text.indexOf('\\') < 0) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				char next = text.charAt(i + 1);
				if (next == 'n') {
					sb.append('\n');
					i++;
					continue;
				} else if (next == 't') {
					sb.append('\t');
					i++;
					continue;
				} else if (next == '\\') {
					sb.append('\\');
					i++;
					continue;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** The value as text (for a typed value, the text after its prefix), or null if absent. */
	public String getStringParam(String key) {
		return texts.get(key);
	}

	/** The typed value (String, Color, Font or BigDecimal), or null if absent. */
	public Object getParam(String key) {
		return params.get(key);
	}

	/** A copy of all keys and their typed values. */
	public HashMap<String, Object> getParamMap() {
		return new HashMap<String, Object>(params);
	}
}
