/*
 * Base for sortable tables that share a model wrapper, a right-click popup menu, a header
 * renderer, a color scheme and saved layout settings. The constructor wires the mouse listener,
 * the header renderer and an ancestor listener. When the subclass supplies a table ID, it names
 * the component and registers an inner helper with UIConfigManager, which writes and reads row
 * height and font as an XML node. Clicks record the current cell in fields that subclasses can
 * read. Layout and sort changes requested off the event thread are reposted onto it.
 */
package jedi.v7.P1.client.frame.component;

import allone.xml.parser.XMLNode;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.config.ui.AbstractConfigurableComponent;
import jedi.v7.P1.client.config.ui.TableXMLConstant;
import jedi.v7.P1.client.config.ui.UIConfigManager;
import jedi.v7.P1.client.frame.trade1.IDTableCfgParser;
import jedi.v7.P1.client.frame.trade1.IDTableProperty;
import jedi.v7.P1.client.util.TableColumnInitUtil;

/**
 * 所有MTP3的表格的基类
 * 
 */
public abstract class MTP3ClientTable extends SortableTable implements UpdateColorHandler {

  /**
   * The wrapping sort model, kept in its own field. It is still null while the superclass
   * constructor runs, and getModel and isSortable depend on that.
   */
  protected MTP3SortableTableModel sortableModel;

  /**
   * One menu instance is reused for every popup; a fresh customizer fills it before each show.
   */
  protected JPopupMenu tablePopMenu; // pop-up menu(right-button-click pop-up
  // menu)

  protected int currentSelectedColumn = -1;

  /**
   * currentSelectedColumn and currentSelectedRow hold the view indices of the last clicked cell,
   * and stay -1 until the first click lands inside a cell.
   */
  protected int currentSelectedRow = -1;

  /**
   * Row under the last popup trigger; it is also made the selected row before the menu shows.
   */
  protected int popupMenuRowIndex;

  protected JEDITableHeaderRenderer tableHeaderRenderer;

  private ConfigUtil cfgUtil;

  public MTP3ClientTable(MTP3SortableTableModel model) {
    super(model);
    this.sortableModel = model;
    
    // assemble table components and set table properties
    setShowHorizontalLines(true); // horizon grid line
    // Keeps the current row order when data changes, instead of re-sorting on each update.
    setAutoResort(false); // 数据更新时，保持原来的排序

    this.tablePopMenu = new JPopupMenu();

    // add mousehandler to obtain current selected cellelement when pop-up menu
    // appear
    addTableCellSelectMouseListener();

    // 设置表头显示
    this.tableHeaderRenderer = new JEDITableHeaderRenderer();

    // 为表头添加绘制器
    this.getTableHeader().setDefaultRenderer(this.tableHeaderRenderer);

    addFitListener();

    String tableID = getTableID();
    if (tableID != null) {
      setName(tableID);
    }

    // initConfigUtil must run first, because resetDefaultCfg does nothing while cfgUtil is null;
    // so a table whose ID is null gets no default config.
    initConfigUtil();
    resetDefaultCfg();
  }

  public void resetDefaultCfg() {
    if (cfgUtil != null) {
      cfgUtil.resetToDefaultConfig();
    }
  }

  /**
   * Only tables with a non-null ID get a config helper, which is added as a child of the
   * UIConfigManager instance.
   */
  private void initConfigUtil() {
    if (getTableID() != null) {
      cfgUtil = new ConfigUtil();
      UIConfigManager.getInstance().addChild(cfgUtil);
    }
  }

  /**
   * Columns are fitted each time the table gains an ancestor. TableColumnInitUtil's state for this
   * table is dropped when it is removed, so adding it again refits.
   */
  private void addFitListener() {
    this.addAncestorListener(new AncestorListener() {
      @Override
      public void ancestorAdded(AncestorEvent event) {
        TableColumnInitUtil.initFitTable(MTP3ClientTable.this);
      }

      @Override
      public void ancestorMoved(AncestorEvent event) {

      }

      @Override
      public void ancestorRemoved(AncestorEvent event) {
        TableColumnInitUtil.removeTableStatus(MTP3ClientTable.this);
      }
    });
  }

  /**
   * Returns fixed column indices only when the model under the sort wrapper implements
   * FixColumnsInterface; otherwise callers get null and must handle it.
   */
  public int[] getFixColumns() {
    TableModel model = sortableModel.getActualModel();
    if (model instanceof FixColumnsInterface) {
      return ((FixColumnsInterface) model).getFixColumns();
    } else {
      return null;
    }
  }

  /**
   * 如果需要添加特殊的颜色设置，重载{@link #updateUI()}即可
   */
  @Override
  public final void updateColor() {
    // The colors are read from ClientColor's static fields on each call, so calling this again
    // applies changed values; updateUI runs last so its refresh uses them.
    this.setSelectionBackground(ClientColor.Color_TableSelected_bg);
    this.setSelectionForeground(ClientColor.Color_TableCell_Selected_Defaultfg);
    this.setGridColor(ClientColor.Color_TableGrid);
    this.tableHeaderRenderer.updateColor();
    updateUI();
  }

  public abstract String getTableID();

  protected abstract PopupMenuCustomizer createPopupMenuCustomizer();

  public JEDITableHeaderRenderer getTableHeaderRenderer() {
    return this.tableHeaderRenderer;
  }

  @Override
  public boolean getScrollableTracksViewportWidth() {

    // is table's width less than viewport's width?
    if ((autoResizeMode != AUTO_RESIZE_OFF) && (getParent() instanceof JViewport)) {
      if (getParent().getWidth() > getPreferredSize().width) {
        return true;
      }
      return false;
    }
    return autoResizeMode != AUTO_RESIZE_OFF;
  }

  @Override
  public Dimension getPreferredScrollableViewportSize() {
    // The preferred viewport size is the table's current size, so an enclosing scroll pane asks
    // for exactly what the table occupies.
    return getSize();
  }

  public void doLayoutForMtp3Table() {
    // Column resizing runs on the event dispatch thread; a call from any other thread reposts
    // itself there and returns at once.
    if (SwingUtilities.isEventDispatchThread()) {
      resetAllTableColumn();
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          doLayoutForMtp3Table();
        }
      });
    }
  }

  @Override
  public void setSortable(boolean flag) {
    // tempFlag is final so the anonymous Runnable can read it. On the event thread, both the
    // table's flag and the wrapper's flag are set.
    final boolean tempFlag = flag;
    if (SwingUtilities.isEventDispatchThread()) {
      super.setSortable(flag);
      sortableModel.setSortable(flag);
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          setSortable(tempFlag);
        }
      });
    }

  }

  @Override
  public TableModel getModel() {
    // Falls back to the superclass model while sortableModel is still null, which is the case
    // during the superclass constructor.
    return sortableModel == null ? super.getModel() : sortableModel;
  }

  @Override
  public boolean isSortable() {
    // Once the wrapper exists, sortability comes from it, and it reports false until a comparator
    // is set.
    if (sortableModel == null) {
      return super.isSortable();
    } else {
      return sortableModel.isSortable();
    }

  }

  // ---------------------------support methods---------------------------

  /**
   * TableCellSelectMouseListener records the selected cell on mouse release,
   * and pop-up a pop-up menu for the clicked row on a popup trigger;
   * 
   */
  protected void addTableCellSelectMouseListener() {
    this.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        // On platforms that raise the popup trigger on press, the event goes through the release
        // handler, so both cases share one path.
        if (e.isPopupTrigger()) {
          mouseReleased(e);
        }
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        int column = columnAtPoint(e.getPoint());
        int row = rowAtPoint(e.getPoint());
        if ((column >= 0) && (row >= 0)) {
          // The clicked cell is always repainted. When it differs from the stored cell, the new
          // row and then the previous row are refreshed. The previous row is skipped while no cell
          // had been recorded (-1).
          sortableModel.fireTableCellUpdated(row, column);
          if ((currentSelectedColumn != column) || (currentSelectedRow != row)) {
            int oldCol = currentSelectedColumn;
            int oldRow = currentSelectedRow;
            currentSelectedColumn = column;
            currentSelectedRow = row;
            sortableModel.fireTableRowsUpdated(currentSelectedRow, currentSelectedRow);
            if ((oldCol >= 0) && (oldRow >= 0)) {
              sortableModel.fireTableRowsUpdated(oldRow, oldRow);
            }
          }
        }
        // The popup trigger (on press or on release, by platform) opens the menu only over a real cell.
        if (e.isPopupTrigger() && (column >= 0) && (row >= 0)) {
          popupMenuRowIndex = row;
          // Selecting the row first makes the menu act on the row under the pointer, not on an
          // earlier selection.
          setRowSelectionInterval(popupMenuRowIndex, popupMenuRowIndex);
          // A new customizer is requested on every popup; a null one means no menu is shown.
          PopupMenuCustomizer menuCustomizer = createPopupMenuCustomizer();
          if (menuCustomizer != null) {
            menuCustomizer.customize(tablePopMenu);
            tablePopMenu.show(e.getComponent(), e.getX(), e.getY());
          }

        }
      }
    });
  }

  public final int getCurrentSelectedColumn() {
    return currentSelectedColumn;
  }

  public final int getCurrentSelectedRow() {
    return currentSelectedRow;
  }

  public void updateUIText() {
    // Each header is refreshed through its model index, because the view column order can differ
    // from the model after columns are moved. For example, view column 0 showing model column 2
    // gets model column 2's name. Widths are then refit for the new texts.
    int colCount = getColumnModel().getColumnCount();
    for (int i = 0; i < colCount; i++) {
      TableColumn tc = getColumnModel().getColumn(i);
      int index = tc.getModelIndex();
      tc.setHeaderValue(getModel().getColumnName(index));
    }
    doLayoutForMtp3Table();
  }

  public void resetAllTableColumn() {
    TableUtils.autoResizeAllColumns(this);
  }

  /**
   * This value is written into the saved XML. The helper reads it through this method, so a
   * subclass override changes the saved version.
   */
  public int getVersion() {
    return 1;
  }

  private class ConfigUtil extends AbstractConfigurableComponent implements
      TableXMLConstant {
    private IDTableCfgParser xmlNodeParser = new IDTableCfgParser();

    public ConfigUtil() {
    }

    @Override
    public String getID() {
      // The config ID is the table ID with a "Table_" prefix, for example "order" gives
      // "Table_order"; it is null when there is no table ID.
      if (MTP3ClientTable.this.getTableID() == null) {
        return null;
      } else {
        return new StringBuilder("Table_").append(
          MTP3ClientTable.this.getTableID()).toString();
      }
    }

    @Override
    protected XMLNode createSelfXMLConfig() {
      // Writes a "Table" node with id, rowHeight and version and, when a font is set, the font as
      // name|style|size. For example, a bold 12-point Dialog font is stored as "Dialog|1|12".
      String id = getID();
      if (id == null) {
        return null;
      }
      XMLNode xmlNode = new XMLNode();
      xmlNode.setName("Table");
      xmlNode.setPro("id", id);
      xmlNode.setPro("rowHeight", new StringBuilder(String.valueOf(MTP3ClientTable.this
          .getRowHeight())).toString());
      xmlNode.setPro("version", new StringBuilder(String.valueOf(getVersion()))
          .toString());

      Font font = MTP3ClientTable.this.getFont();
      if (font != null) {
        xmlNode.setPro("font", new StringBuilder(String.valueOf(font.getName()))
            .append("|").append(font.getStyle()).append("|").append(font.getSize())
            .toString());
      }

      return xmlNode;
    }

    @Override
    public boolean resetSelfConfig(XMLNode xmlNode) {
      // Applies a parsed node: the row height always, and the font only when the parser yields
      // one. If the parser returns null, nothing is applied and the result is false.
      IDTableProperty prop = xmlNodeParser.parseXMLNode(xmlNode);
      if (prop != null) {
        MTP3ClientTable.this.setRowHeight(prop.getRowHeight());
        Font font = prop.getFont();
        if (font != null) {
          MTP3ClientTable.this.setFont(font);
        }
        return true;
      } else {
        return false;
      }
    }

    @Override
    public int getVersion() {
      return MTP3ClientTable.this.getVersion();
    }

  }
}
