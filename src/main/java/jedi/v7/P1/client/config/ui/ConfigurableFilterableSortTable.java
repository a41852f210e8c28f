/*
 * Swing table whose column layout and row height are saved to and restored from the shared UI
 * configuration tree. A table with a non-null table ID registers an inner ConfigUtil under the
 * UIConfigManager root. ConfigUtil writes the table's columns into a Table element; on reset it
 * sorts the stored column IDs and rebuilds the visible columns through
 * createPresetColumnsFromModel. createPresetColumnFromModel starts that reset from whichever
 * element the manager resolves for this table.
 */
package jedi.v7.P1.client.config.ui;

import allone.xml.parser.XMLNode;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.TableColumnProperty;
import jedi.v7.P1.client.frame.trade1.IDTableCfgParser;
import jedi.v7.P1.client.frame.trade1.IDTableProperty;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public abstract class ConfigurableFilterableSortTable<T> extends JediFilterableSortTable<T> {
	private static final long serialVersionUID = -3583912625139088323L;

	private ConfigurableFilterableSortTable<T>.ConfigUtil cfgUtil;

	public ConfigurableFilterableSortTable(JediActualColumnFilterableTableModel<T> model) {
		this(model, true);
	}

	public ConfigurableFilterableSortTable(JediActualColumnFilterableTableModel<T> model, boolean autoDestroy) {
		super(model, autoDestroy);
		initConfigUtil();
	}

	private void initConfigUtil() {
		// Tables without an ID get no ConfigUtil, so the reset and the corner-button lookup do
		// nothing for them.
		if (getTableID() != null) {
			this.cfgUtil = new ConfigUtil();
			UIConfigManager.getInstance().addChild(this.cfgUtil);
		}
	}

	public void createPresetColumnFromModel() {
		try {
			if (this.cfgUtil != null)
				this.cfgUtil.resetToDefaultConfig();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void createPresetColumnsFromModel(String[] presetColIDs) {
		if (this.actualModel == null) {
			return;
		}

		TableColumnModel cm = getColumnModel();
		// All current view columns are removed first, so the result holds only the preset IDs, in
		// the order given.
		while (cm.getColumnCount() > 0) {
			cm.removeColumn(cm.getColumn(0));
		}

		for (String colID : presetColIDs) {
			int index = this.actualModel.getColumnIndex(colID);
			// IDs unknown to the model, or marked not visible, are skipped. For example, presets
			// [a, x, b] with x unknown give view columns a, then b.
			if (index >= 0) {
				if (this.actualModel.isColumnVisable(colID)) {
					TableColumn newColumn = new TableColumn(index);
					newColumn.setIdentifier(colID);
					addColumn(newColumn);
				}
			}
		}
		// This is reached when every preset ID was skipped, including when the array is empty.
		if (getColumnModel().getColumnCount() == 0) {
			this.actualModel.fireTableStructureChanged();
		}
	}

	public JScrollPane createContainerScrollPane() {
		JScrollPane scrollPanel = new JScrollPane(this);
		scrollPanel.getViewport().setBackground(ClientColor.Color_TableScroll_bg);
		scrollPanel.setBackground(ClientColor.Color_TableScroll_bg);
		// The corner button is shown only when this table's resolved configuration says so;
		// without a config element it stays hidden.
		boolean showButton = false;
		if (this.cfgUtil != null) {
			XMLNode xmlNode = UIConfigManager.getInstance().getXMLNode(this.cfgUtil.getID());
			if (xmlNode != null) {
				IDTableCfgParser xmlNodeParser = new IDTableCfgParser();
				IDTableProperty prop = xmlNodeParser.parseXMLNode(xmlNode);
				showButton = prop.isShowCornerButton();
			}
		}
		if (this.columnSelectButton != null && showButton) {
			scrollPanel.setCorner("UPPER_RIGHT_CORNER", this.columnSelectButton);
			// The vertical scroll bar is kept on so that the upper-right corner holding the button
			// is laid out.
			scrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return scrollPanel;
	}

	private class ConfigUtil extends AbstractConfigurableComponent implements TableXMLConstant {
		private IDTableCfgParser xmlNodeParser = new IDTableCfgParser();

		public ConfigUtil() {
		}

		/**
		 * For example, table ID Orders gives Table_Orders, which is the id the manager searches
		 * for in the XML files.
		 */
		public String getID() {
			if (ConfigurableFilterableSortTable.this.getTableID() == null) {
				return null;
			}
			return "Table_" + ConfigurableFilterableSortTable.this.getTableID();
		}

		protected XMLNode createSelfXMLConfig() {
			String id = getID();
			if (id == null)
				return null;

			XMLNode xmlNode = new XMLNode();
			xmlNode.setName("Table");
			xmlNode.setPro("id", id);
			// showCornerButton records whether the button currently sits inside a container, such
			// as the scroll pane corner.
			xmlNode.setPro("showCornerButton", String.valueOf(
					(ConfigurableFilterableSortTable.this.columnSelectButton != null) && (ConfigurableFilterableSortTable.this.columnSelectButton.getParent() != null)));
			xmlNode.setPro("rowHeight", String.valueOf(ConfigurableFilterableSortTable.this.getRowHeight()));
			xmlNode.setPro("version", String.valueOf(getVersion()));

			int columnCount = ConfigurableFilterableSortTable.this.actualModel.getColumnCount();
			
			// One Column element is written per model column, in model order. Each records its
			// index, whether the model resolves its ID, and that resolved index as showOrder. A
			// lookup failure is logged and recorded as not shown.
			for (int i = 0; i < columnCount; i++) {
				String colID = ConfigurableFilterableSortTable.this.getActualModel().getColumnIDFromColumnIndex(i);
				XMLNode colNode = new XMLNode();
				colNode.setName("Column");
				colNode.setPro("id", colID);
				colNode.setPro("index", String.valueOf(i));
				try {
					int index = ConfigurableFilterableSortTable.this.getActualModel().getColumnIndex(colID);
					boolean shown = index >= 0;
					colNode.setPro("shown", String.valueOf(shown));
					if (shown)
						colNode.setPro("showOrder", String.valueOf(index));
				} catch (Exception ex) {
					System.out.println("Exception:" + colID);
					colNode.setPro("shown", "false");
				}
				xmlNode.addSubNode(colNode);
			}
			return xmlNode;
		}

		public boolean resetSelfConfig(XMLNode xmlNode) {
			
			final IDTableProperty prop = this.xmlNodeParser.parseXMLNode(xmlNode);
			if (prop != null) {
				String[] visibleIDs = ConfigurableFilterableSortTable.this.getActualModel().getVisibleColumnIDs();
				if (visibleIDs != null) {
					String[] propIDs = prop.getAllVisibleColumnID();
					// Two shown columns compare by showOrder, a shown column sorts after an
					// unshown one, and two unshown columns compare by index. For example, shown
					// orders 2 and 0 put the order-0 column first.
					Arrays.sort(propIDs, new Comparator<String>() {
						@Override
						public int compare(String id1, String id2) {
							TableColumnProperty o1 = prop.getTableColumnProperty(id1);
							TableColumnProperty o2 = prop.getTableColumnProperty(id2);

							if (o1.isShown() && o2.isShown()) {
								return o1.getShowOrder() - o2.getShowOrder();
							}

							if (o1.isShown()) {
								return 1;
							}

							if (o2.isShown()) {
								return -1;
							}

							return o1.getIndex() - o2.getIndex();
						}
					});

					ConfigurableFilterableSortTable.this.createPresetColumnsFromModel(propIDs);
				}
			}

			ConfigurableFilterableSortTable.this.setRowHeight(prop.getRowHeight());
			return true;
		}

		public int getVersion() {
			// Reads version from the element the manager resolves for this table; a missing
			// element or an unreadable attribute yields 0.
			XMLNode defaultNode = UIConfigManager.getInstance().getXMLNode(getID());
			try {
				return defaultNode.getProInt("version");			
			}catch (Exception e) {
			}
			return 0;
		}
	}
}
