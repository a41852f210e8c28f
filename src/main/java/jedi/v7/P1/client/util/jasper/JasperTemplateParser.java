/*
 * Builds a JasperTemplate from the XML text of a report template, reading the root's direct
 * children in document order. Each field element becomes a FieldInfo keyed by its name. Each
 * column element adds one ColumnInfo to the header row and one to the detail row, so the same
 * index in both rows names the same column and column order follows the file. A summary element,
 * when present, is attached to that column's detail ColumnInfo. Bad XML, an unknown class name or
 * a column without header or detail makes the parser throw instead of returning a template.
 */
package jedi.v7.P1.client.util.jasper;

import java.io.StringReader;

import javax.swing.SwingConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads a report template (the class-path files AccountSummary.xml, OpenPosition.xml, ...):
 * <pre>
 * &lt;jasperTemplate name="OpenPosition"&gt;
 *   &lt;field name="lots" path="lots" class="java.lang.Double"/&gt;
 *   &lt;column&gt;
 *     &lt;header align="center"&gt;STR("TableHeader_Lots")&lt;/header&gt;
 *     &lt;detail align="right" pattern="#,##0.00" blankWhenNull="true" sortBy="lots"&gt;STR(lots)&lt;/detail&gt;
 *     &lt;summary align="right" pattern="#,##0.00"&gt;STR(lots)&lt;/summary&gt;
 *   &lt;/column&gt;
 * &lt;/jasperTemplate&gt;
 * </pre>
 * A field's path (default: its name) is the bean property path its value is read from; class
 * defaults to String. Each column gives one header cell and one detail cell, and optionally the
 * detail cell's summary. align is left, center or right (default center).
 */
public class JasperTemplateParser {

	public static JasperTemplate parseJasperTemplate(String text) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
		Element root = doc.getDocumentElement();
		JasperTemplate template = new JasperTemplate();
		// DOM getAttribute returns an empty string, not null, when the attribute is absent.
		template.setName(root.getAttribute("name"));

		// Only direct children are looked at. Text and comment nodes fail the instanceof check,
		// and elements other than field and column are skipped.
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (!(node instanceof Element)) {
				continue;
			}
			Element element = (Element) node;
			if (element.getTagName().equals("field")) {
				String name = element.getAttribute("name");
				// For example, field name="lots" with no path or class gives path "lots" and
				// String.class.
				String path = element.hasAttribute("path") ? element.getAttribute("path") : name;
				// Class.forName throws ClassNotFoundException for an unknown name, and that
				// exception leaves the parser.
				Class fieldClass = element.hasAttribute("class") ? Class.forName(element.getAttribute("class")) : String.class;
				// A second field with the same name replaces the first, since the map keeps one
				// entry per key.
				template.addFieldInfo(name, new FieldInfo(path, fieldClass));
			} else if (element.getTagName().equals("column")) {
				parseColumn(template, element);
			}
		}
		return template;
	}

	private static void parseColumn(JasperTemplate template, Element column) {
		// getChild searches every descendant and takes the first match in document order.
		Element header = getChild(column, "header");
		Element detail = getChild(column, "detail");
		Element summary = getChild(column, "summary");
		// The check runs before either row is touched, so a rejected column adds nothing to the
		// header or detail rows.
		if (header == null || detail == null) {
			throw new IllegalArgumentException("a column needs a header and a detail");
		}
		template.getColumnHeader().addColumnInfo(createColumnInfo(header));
		ColumnInfo detailInfo = createColumnInfo(detail);
		// detailInfo is kept so the summary below attaches to the same object that is now in the
		// detail row.
		template.getDetail().addColumnInfo(detailInfo);
		if (summary != null) {
			SummaryInfo info = new SummaryInfo();
			info.setTextAlignment(parseAlignment(summary));
			// Boolean.parseBoolean gives true only for "true" in any case; a missing attribute
			// reads as empty and gives false.
			info.setBlankWhenNull(Boolean.parseBoolean(summary.getAttribute("blankWhenNull")));
			info.setPattern(getAttribute(summary, "pattern"));
			// Trimming keeps the XML indentation out of the expression text.
			info.setTextExpression(new TextExpression(summary.getTextContent().trim()));
			detailInfo.setSummaryInfo(info);
		}
	}

	private static ColumnInfo createColumnInfo(Element element) {
		ColumnInfo info = new ColumnInfo();
		info.setTextAlignment(parseAlignment(element));
		info.setBlankWhenNull(Boolean.parseBoolean(element.getAttribute("blankWhenNull")));
		info.setPattern(getAttribute(element, "pattern"));
		TextExpression expression = new TextExpression(element.getTextContent().trim());
		// sortBy stays null when absent; JasperTableParamComparator then sorts by the cell text.
		expression.setSortBy(getAttribute(element, "sortBy"));
		info.setTextExpression(expression);
		return info;
	}

	private static int parseAlignment(Element element) {
		String align = element.getAttribute("align");
		// Matching ignores case, so "Left" and "LEFT" both give LEFT; any other value, or none,
		// gives CENTER.
		if (align.equalsIgnoreCase("left")) {
			return SwingConstants.LEFT;
		} else if (align.equalsIgnoreCase("right")) {
			return SwingConstants.RIGHT;
		}
		return SwingConstants.CENTER;
	}

	private static String getAttribute(Element element, String name) {
		// Returns null instead of DOM's empty string, so callers can tell an absent attribute from
		// an empty one.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	private static Element getChild(Element parent, String tagName) {
		NodeList list = parent.getElementsByTagName(tagName);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}
}
