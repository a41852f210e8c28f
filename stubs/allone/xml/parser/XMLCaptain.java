/*
 * Stand-in for the maker's XML library (allone.xml.parser), which is not available. It parses
 * with the JDK's DOM parser and returns the document element as an XMLNode tree.
 */
package allone.xml.parser;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLCaptain {

	public static XMLNode parseFile(String filePath) throws Exception {
		return parseFile(new File(filePath));
	}

	public static XMLNode parseFile(File file) throws Exception {
		return toXMLNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file));
	}

	public static XMLNode parseStream(InputStream in) throws Exception {
		return toXMLNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
	}

	private static XMLNode toXMLNode(Document doc) {
		return toXMLNode(doc.getDocumentElement());
	}

	private static XMLNode toXMLNode(Element element) {
		XMLNode node = new XMLNode();
		node.setName(element.getTagName());
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			node.setPro(attribute.getNodeName(), attribute.getNodeValue());
		}
		StringBuilder text = new StringBuilder();
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				node.addSubNode(toXMLNode((Element) child));
			} else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(child.getNodeValue());
			}
		}
		String value = text.toString().trim();
		node.setValue(value.length() == 0 ? null : value);
		return node;
	}
}
