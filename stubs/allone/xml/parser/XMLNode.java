/*
 * Stand-in for the maker's XML library (allone.xml.parser), which is not available: one XML
 * element with its name, attributes, text and child elements.
 * XMLCaptain builds it from a file or stream; the client also builds it to write its settings.
 */
package allone.xml.parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class XMLNode {

	private String name;
	private String value;
	private final LinkedHashMap<String, String> pros = new LinkedHashMap<String, String>();
	private final List<XMLNode> subNodes = new ArrayList<XMLNode>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The element's own text (its text and CDATA children, trimmed), or null if it has none.
	 */
	public String getValue() {
		return value;
	}

	void setValue(String value) {
		this.value = value;
	}

	/** The attribute's value, or null if the element has no such attribute. */
	public String getPro(String proName) {
		return pros.get(proName);
	}

	public void setPro(String proName, String proValue) {
		pros.put(proName, proValue);
	}

	public boolean containsPro(String proName) {
		return pros.containsKey(proName);
	}

	public int getProSize() {
		return pros.size();
	}

	/** The name of the index-th attribute, in the order they were read or set. */
	public String getProName(int index) {
		return new ArrayList<String>(pros.keySet()).get(index);
	}

	/** Throws IllegalArgumentException when the attribute is absent, NumberFormatException when it is no int. */
	public int getProInt(String proName) {
		return Integer.parseInt(requirePro(proName));
	}

	/** Throws IllegalArgumentException when the attribute is absent, NumberFormatException when it is no long. */
	public long getProLong(String proName) {
		return Long.parseLong(requirePro(proName));
	}

	/** "true" or "false", ignoring case; anything else, or no attribute, throws IllegalArgumentException. */
	public boolean getProBoolean(String proName) {
		String text = requirePro(proName);
		if (text.equalsIgnoreCase("true")) {
			return true;
		}
		if (text.equalsIgnoreCase("false")) {
			return false;
		}
		throw new IllegalArgumentException("attribute " + proName + " of <" + name + "> is not a boolean: " + text);
	}

	private String requirePro(String proName) {
		String text = pros.get(proName);
		if (text == null) {
			throw new IllegalArgumentException("<" + name + "> has no attribute " + proName);
		}
		return text.trim();
	}

	public int getSubNodeSize() {
		return subNodes.size();
	}

	public XMLNode getSubNode(int index) {
		return subNodes.get(index);
	}

	public void addSubNode(XMLNode node) {
		subNodes.add(node);
	}
}
