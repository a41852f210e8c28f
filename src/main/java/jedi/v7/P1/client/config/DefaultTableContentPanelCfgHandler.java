package jedi.v7.P1.client.config;

import com.ximpleware.VTDNav;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTable;

import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * Saves and restores the visible columns of a content panel's tables, one TableProperty element
 * per table in the order of getAllTableComponents():
 * <ClientCaptain><TableProperty version="1" visibleColumns="0,2,1"/></ClientCaptain>.
 * Without visibleColumns a table keeps all its columns.
 */
public class DefaultTableContentPanelCfgHandler extends ContentPanelCfgHandler {
	public static final String TokenName_Root = "ClientCaptain";
	public static final String TokenName_TableProperty = "TableProperty";
	public static final String AttrName_Version = "version";
	public static final String AttrName_VisibleColumns = "visibleColumns";

	protected Set tableSet = new LinkedHashSet();

	// No initializers: both are set by the parse that runs inside the super constructor.
	private List<TableProperty> tableProperties;
	private int version;

	public DefaultTableContentPanelCfgHandler(ContentPanel contentPanel, File configFile) {
		super(contentPanel, configFile);
		JTable[] tables = contentPanel.getAllTableComponents();
		if (tables != null) {
			for (int i = 0; i < tables.length; i++) {
				if (tables[i] != null) {
					tableSet.add(tables[i]);
				}
			}
		}
	}

	protected boolean parseUserSetting(VTDNav vn) {
		return parseTableProperty(vn);
	}

	/**
	 * Reads every TableProperty child of the root and leaves the cursor on the root. A bad column
	 * list gives false.
	 */
	protected boolean parseTableProperty(VTDNav vn) {
		List<TableProperty> list = new ArrayList<TableProperty>();
		try {
			if (vn.toElement(VTDNav.FIRST_CHILD, TokenName_TableProperty)) {
				do {
					int index = vn.getAttrVal(AttrName_Version);
					if (index >= 0) {
						version = Integer.parseInt(vn.toString(index).trim());
					}
					TableProperty prop = new TableProperty();
					index = vn.getAttrVal(AttrName_VisibleColumns);
					if (index >= 0) {
						String text = vn.toString(index).trim();
						if (text.length() > 0) {
							String[] parts = text.split(",");
							int[] cols = new int[parts.length];
							for (int i = 0; i < parts.length; i++) {
								cols[i] = Integer.parseInt(parts[i].trim());
							}
							prop.setVisibleColumns(cols);
						}
					}
					list.add(prop);
				} while (vn.toElement(VTDNav.NEXT_SIBLING, TokenName_TableProperty));
				vn.toElement(VTDNav.PARENT);
			}
			tableProperties = list;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Applies the parsed columns to the tables; false when the file could not be parsed.
	 */
	public boolean initContentPanel() {
		if (!isParseUserSettingSucceed()) {
			return false;
		}
		if (tableProperties != null) {
			Iterator iter = tableSet.iterator();
			for (int i = 0; i < tableProperties.size() && iter.hasNext(); i++) {
				JEDIUIUtil.setTableStatus(tableProperties.get(i), (JTable) iter.next());
			}
		}
		return true;
	}

	public String saveTableInfoToString(JTable table) {
		int[] cols = JEDIUIUtil.getVisibleColumnIndexArray(table);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cols.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(cols[i]);
		}
		return "<" + TokenName_TableProperty + " " + AttrName_Version + "=\"" + Math.max(version, 1) + "\" "
				+ AttrName_VisibleColumns + "=\"" + sb + "\"/>\r\n";
	}

	public String getUserSettingInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + TokenName_Root + ">\r\n");
		for (Iterator iter = tableSet.iterator(); iter.hasNext();) {
			sb.append(saveTableInfoToString((JTable) iter.next()));
		}
		sb.append("</" + TokenName_Root + ">\r\n");
		return sb.toString();
	}
}
