/*
 * Converts the chart desk's saved state between a VTD-XML navigator and the XML text shown below.
 * Parsing reads the root's two attributes, turns each ChartWrapper child into a ChartWrapperInfo,
 * and leaves the cursor back on the root. Writing emits the same element and attribute names the
 * parser reads, one wrapper per line.
 */
package jedi.v7.P1.client.frame.chart;

import java.awt.Rectangle;

import com.ximpleware.VTDNav;

/**
 * Reads and writes the chart desk's user file:
 * <pre>
 * &lt;Chart activateFrame="key" frameMode="true|false"&gt;
 *   &lt;ChartWrapper key="" instrument="" cycle="" guides="a;b" x="" y="" width="" height=""/&gt;
 * &lt;/Chart&gt;
 * </pre>
 */
public class ChartTopPanelCfgParser {
	private static final String Token_Root = "Chart";
	private static final String Token_Wrapper = "ChartWrapper";
	private static final String Attr_ActivateFrame = "activateFrame";
	private static final String Attr_FrameMode = "frameMode";
	private static final String Attr_Key = "key";
	private static final String Attr_Instrument = "instrument";
	private static final String Attr_Cycle = "cycle";
	private static final String Attr_Guides = "guides";
	private static final String Split_Guides = ";";

	private ChartTopPanelCfgParser() {
	}

	/** Parses from the root element the navigator stands on. */
	public static ChartTopPanelCfgInfo parseChartTopPanelCfg(VTDNav vn) throws Exception {
		ChartTopPanelCfgInfo info = new ChartTopPanelCfgInfo();
		String value = attr(vn, Attr_ActivateFrame);
		// An empty activateFrame leaves the default 0; text that is no integer throws
		// NumberFormatException and the whole parse fails.
		if (value != null && value.length() > 0) info.setActivateFrame(Integer.parseInt(value));
		value = attr(vn, Attr_FrameMode);
		// A missing frameMode keeps the default true; any text other than "true" in any case reads
		// as false.
		if (value != null) info.setFrameMode(Boolean.parseBoolean(value));
		if (vn.toElement(VTDNav.FIRST_CHILD, Token_Wrapper)) {
			do {
				// The key attribute is required: without it Integer.parseInt(null) throws and no
				// info is returned.
				ChartWrapperInfo wrapper = new ChartWrapperInfo(Integer.parseInt(attr(vn, Attr_Key)));
				wrapper.setInstrument(attr(vn, Attr_Instrument));
				value = attr(vn, Attr_Cycle);
				if (value != null) wrapper.setCycle(Integer.parseInt(value));
				value = attr(vn, Attr_Guides);
				// For example guides="MA;BOLL" gives {"MA", "BOLL"}; an empty or absent attribute
				// gives an empty array rather than {""}.
				wrapper.setGuidesNames(value == null || value.length() == 0 ? new String[0] : value.split(Split_Guides));
				wrapper.setInternalFrameBounds(new Rectangle(intAttr(vn, "x"), intAttr(vn, "y"), intAttr(vn, "width"),
						intAttr(vn, "height")));
				info.addChartWrapperInfo(wrapper);
			} while (vn.toElement(VTDNav.NEXT_SIBLING, Token_Wrapper));
			// Puts the cursor back on the root so the caller's navigator stands where it did; with
			// no wrappers the cursor never left.
			vn.toElement(VTDNav.PARENT);
		}
		return info;
	}

	private static String attr(VTDNav vn, String name) throws Exception {
		int i = vn.getAttrVal(name);
		// getAttrVal returns -1 for an absent attribute, which becomes null here.
		return i >= 0 ? vn.toString(i) : null;
	}

	private static int intAttr(VTDNav vn, String name) throws Exception {
		String value = attr(vn, name);
		// A missing bound reads as 0, so a wrapper without width gets a zero-width frame.
		return value == null ? 0 : Integer.parseInt(value);
	}

	public static String convertChartTopPanelCfgInfo(ChartTopPanelCfgInfo info) {
		StringBuilder sb = new StringBuilder();
		sb.append('<').append(Token_Root).append(' ').append(Attr_ActivateFrame).append("=\"").append(info.getActivateFrame())
				.append("\" ").append(Attr_FrameMode).append("=\"").append(info.isFrameMode()).append("\">\r\n");
		ChartWrapperInfo[] wrappers = info.getAllChartWrapperInfo();
		for (int i = 0; i < wrappers.length; i++) {
			ChartWrapperInfo w = wrappers[i];
			StringBuilder guides = new StringBuilder();
			for (int j = 0; j < w.getGuidesNames().length; j++) {
				if (j > 0) guides.append(Split_Guides);
				guides.append(w.getGuidesNames()[j]);
			}
			// The bounds must be non-null here; ChartWrapperInfo starts with 0,0,400,300.
			Rectangle b = w.getInternalFrameBounds();
			sb.append("  <").append(Token_Wrapper).append(' ').append(Attr_Key).append("=\"").append(w.getKey()).append("\" ")
					.append(Attr_Instrument).append("=\"").append(escape(w.getInstrument())).append("\" ").append(Attr_Cycle)
					.append("=\"").append(w.getCycle()).append("\" ").append(Attr_Guides).append("=\"")
					.append(escape(guides.toString())).append("\" x=\"").append(b.x).append("\" y=\"").append(b.y)
					.append("\" width=\"").append(b.width).append("\" height=\"").append(b.height).append("\"/>\r\n");
		}
		sb.append("</").append(Token_Root).append(">\r\n");
		return sb.toString();
	}

	private static String escape(String text) {
		if (text == null) return "";
		// & is replaced first; otherwise the & of an already produced &lt; would be escaped again
		// into &amp;lt;.
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
