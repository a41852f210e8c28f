/*
 * Stand-in server, not the maker's: reader of the stand-in server's data file (standin-data.txt).
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file: one record a line, {@code kind name key=value key="value with spaces" ...}; '#' starts a
 * comment line.
 */
public class Data {

	public static class Rec {
		public final String kind;
		public final String name;
		public final Map<String, String> values = new LinkedHashMap<String, String>();

		Rec(String kind, String name) {
			this.kind = kind;
			this.name = name;
		}

		public String get(String key, String def) {
			String v = values.get(key);
			return v == null ? def : v;
		}

		public double num(String key, double def) {
			String v = values.get(key);
			return v == null ? def : Double.parseDouble(v);
		}

		public int integer(String key, int def) {
			String v = values.get(key);
			return v == null ? def : Integer.parseInt(v);
		}
	}

	private final List<Rec> recs = new ArrayList<Rec>();

	/** Reads the file, or when it does not exist the class-path resource standin/standin-data.txt. */
	public static Data load(File file) throws IOException {
		if (file.exists()) {
			return load(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
		}
		InputStream in = Data.class.getResourceAsStream("standin-data.txt");
		if (in == null) {
			throw new IOException("stand-in data file not found: " + file.getAbsolutePath());
		}
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			List<String> lines = new ArrayList<String>();
			for (String l = r.readLine(); l != null; l = r.readLine()) {
				lines.add(l);
			}
			return load(lines);
		} finally {
			in.close();
		}
	}

	private static Data load(List<String> lines) {
		Data d = new Data();
		for (String line : lines) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			List<String> tokens = tokens(line);
			Rec r = new Rec(tokens.get(0), tokens.size() > 1 ? tokens.get(1) : "");
			for (int i = 2; i < tokens.size(); i++) {
				String t = tokens.get(i);
				int eq = t.indexOf('=');
				if (eq > 0) {
					r.values.put(t.substring(0, eq), t.substring(eq + 1));
				}
			}
			d.recs.add(r);
		}
		return d;
	}

	/** Splits on blanks, keeping a double-quoted part (quotes removed) in one token. */
	private static List<String> tokens(String line) {
		List<String> list = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		boolean any = false;
		for (char c : line.toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				any = true;
			} else if (Character.isWhitespace(c) && !quoted) {
				if (any) {
					list.add(sb.toString());
				}
				sb.setLength(0);
				any = false;
			} else {
				sb.append(c);
				any = true;
			}
		}
		if (any) {
			list.add(sb.toString());
		}
		return list;
	}

	public List<Rec> all(String kind) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec r : recs) {
			if (r.kind.equals(kind)) {
				list.add(r);
			}
		}
		return list;
	}

	public Rec first(String kind) {
		List<Rec> l = all(kind);
		return l.isEmpty() ? new Rec(kind, "") : l.get(0);
	}
}
