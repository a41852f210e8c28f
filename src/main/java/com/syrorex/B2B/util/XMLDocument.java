package com.syrorex.B2B.util;

import java.util.ArrayList;

/**
 * A piece of XML kept as text. Elements are found by their tag name alone (no attributes, no
 * nesting of the same tag), which is the form of every B2B message.
 */
public class XMLDocument {
	private String document;

	public XMLDocument(String document) {
		this.document = document == null ? "" : document;
	}

	/**
	 * The content of the first element named tag, or null when there is none.
	 */
	public XMLDocument getValue(String tag) {
		ArrayList<XMLDocument> list = find(tag, true);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The content of the first element named tag as text, "" when there is none.
	 */
	public String getValueNoNull(String tag) {
		XMLDocument value = getValue(tag);
		return value == null ? "" : value.toString();
	}

	/**
	 * The contents of every element named tag, in document order.
	 */
	public ArrayList<XMLDocument> getDocuments(String tag) {
		return find(tag, false);
	}

	private ArrayList<XMLDocument> find(String tag, boolean firstOnly) {
		ArrayList<XMLDocument> list = new ArrayList<XMLDocument>();
		String open = "<" + tag + ">";
		String close = "</" + tag + ">";
		int from = 0;
		while (true) {
			int start = document.indexOf(open, from);
			if (start < 0)
				break;
			int end = document.indexOf(close, start + open.length());
			if (end < 0)
				break;
			list.add(new XMLDocument(document.substring(start + open.length(), end)));
			if (firstOnly)
				break;
			from = end + close.length();
		}
		return list;
	}

	/**
	 * The same XML with one element or text per line, each indented by indent per level.
	 */
	public XMLDocument getFormatDocument(String indent) {
		StringBuffer sb = new StringBuffer();
		int level = 0;
		int pos = 0;
		while (pos < document.length()) {
			int lt = document.indexOf('<', pos);
			if (lt != pos) {
				int end = lt < 0 ? document.length() : lt;
				sb.append(document.substring(pos, end));
				pos = end;
				continue;
			}
			int gt = document.indexOf('>', lt);
			if (gt < 0) {
				sb.append(document.substring(lt));
				break;
			}
			String tag = document.substring(lt, gt + 1);
			boolean closing = tag.startsWith("</");
			if (closing)
				level--;
			boolean afterText = sb.length() > 0 && sb.charAt(sb.length() - 1) != '>';
			if (!(closing && afterText)) {
				if (sb.length() > 0)
					sb.append('\n');
				for (int i = 0; i < level; i++)
					sb.append(indent);
			}
			sb.append(tag);
			if (!closing && !tag.endsWith("/>") && !tag.startsWith("<?") && !tag.startsWith("<!"))
				level++;
			pos = gt + 1;
		}
		return new XMLDocument(sb.toString());
	}

	public String toString() {
		return document;
	}
}
