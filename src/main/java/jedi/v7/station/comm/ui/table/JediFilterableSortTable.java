/*
 * Provides an abstract JIDE sortable table whose data lives in a filterable actual model, which is
 * wrapped in a pack model that the table itself sees. The constructor links the two models both
 * ways and installs the header renderer, colours, mouse listeners and column chooser, and it can
 * destroy the actual model when the table leaves its ancestor hierarchy. The static init method
 * then wires filters, comparator, renderer and editor, and rebuilds the columns. Mouse events go
 * to a JediFilterableSortTableAction built with this table, while the public double-underscore
 * handlers turn points into view row, column and column ID, track the hovered and selected cells
 * and raise popup menus. Subclasses supply the table ID and popup menu and may override hooks for
 * clicks, cursors and tooltips, each of which receives the cell value as the row object T.
 */
package jedi.v7.station.comm.ui.table;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableUtils;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ui.ConfigurableFilterableSortTable;
import jedi.v7.station.comm.ui.table.action.JediFilterableSortTableAction;
import jedi.v7.station.comm.ui.table.compare.JediTableRowComparable;
import jedi.v7.station.comm.ui.table.editor.JediAbstractTableCellEditor;
import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterCreaterInterface;
import jedi.v7.station.comm.ui.table.filter.JediTableRowDataFilterCreaterInterface;
import jedi.v7.station.comm.ui.table.filter.notify.JediTableRowDataChangeForwardListener;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;
import jedi.v7.station.comm.ui.table.model.JediPackSortableTableModel;
import jedi.v7.station.comm.ui.table.render.JediAbstractTableCellRender;
import jedi.v7.station.comm.ui.table.render.JediDefaultTableHeaderRender;

public abstract class JediFilterableSortTable<T> extends SortableTable
{

    private static final long serialVersionUID = 6675567749613189353L;

    /**
     * The unwrapped model holding rows, filters and column IDs; it is assigned only after the
     * superclass constructor returns, so overrides run from that constructor see it as null.
     */
    protected JediActualColumnFilterableTableModel<T> actualModel = null;

    /**
     * Stays null when the model has at most one column, because the chooser is then not created;
     * createContainerScrollPane checks for that.
     */
    protected AbstractButton columnSelectButton;

    /** 鼠标最后所在的列以及对应的行索引 */
    protected int lastMouseOnColumn = -1;
    protected int lastMouseOnRow = -1;

    /** 记录当前被选中的对象 */
    protected int currentSelectedColumn = -1;
    protected int currentSelectedRow = -1;

    /** 右键点击弹出菜单时,被记录的行索引 */
    protected int popupMenuRowIndex = -1;

    /** 表头渲染类 */
    protected JediDefaultTableHeaderRender tableHeaderRenderer = null;

    /**
     * Filters, comparator and forward listener are placed on the actual model before any structure
     * change is fired, so the first rebuild already sees them; any argument may be null, and that
     * part is then skipped.
     */
    public static void initJediFilterableSortTable(JediFilterableSortTable table, JediAbstractTableCellRender cellRender,
            JediAbstractTableCellEditor cellEditor, JediTableRowComparable comparator,
            JediTableColumnFilterCreaterInterface columnFilterCreater, JediTableRowDataFilterCreaterInterface rowFilterCreater, JediTableRowDataChangeForwardListener rowDataChangeForwardListener)
    {

        JediActualColumnFilterableTableModel tableModel = table.getActualModel();

        if (rowFilterCreater != null)
        {
            tableModel.setRowFilter(rowFilterCreater.getFilter());
            // Registering the model as a listener lets later filter changes reach it, not just the
            // filter taken here.
            rowFilterCreater.addJediTableRowFilterChangedListener(tableModel);
        }

        if (columnFilterCreater != null)
        {
            tableModel.setColumnFilter(columnFilterCreater.getFilter());
            columnFilterCreater.addListener(tableModel);
        }

        if (comparator != null)
        {
            tableModel.setRowComparable(comparator);
        }

        if (rowDataChangeForwardListener != null)
        {
            tableModel.setForwardTableRowChangedListner(rowDataChangeForwardListener);
        }

        if (cellRender != null)
        {
            table.setDefaultCellRenderer(cellRender);
        }

        if (cellEditor != null)
        {
            // The editor reports the column classes it serves and is installed as the default
            // editor for each of them; an empty array installs nothing.
            Class[] columnClassVec = cellEditor.getEmployedColumnClass(table);
            for (int i = 0; i < columnClassVec.length; i++)
            {
                table.setDefaultEditor(columnClassVec[i], cellEditor);
            }
        }

        table.setBackground(ClientColor.Color_TableScroll_bg);
        // Structure changes are fired on either side of createPresetColumnFromModel, which only
        // runs for configurable tables, so the column set is rebuilt both before and after the
        // preset step.
        table.getActualModel().fireTableStructureChanged();
        if (table instanceof ConfigurableFilterableSortTable)
        {
            ((ConfigurableFilterableSortTable) table).createPresetColumnFromModel();
        }
        table.getActualModel().fireTableStructureChanged();
        table.updateTable();

    }

    /**
     * Initialised after the superclass constructor but before the constructor body, so it exists
     * when initDefaultMouseEventListener registers it.
     */
    private JediFilterableSortTableAction actionImpl = new JediFilterableSortTableAction(this);

    /**
     * Defaults autoDestroy to true, so the actual model is destroyed when the table leaves its
     * ancestor hierarchy.
     */
    public JediFilterableSortTable(JediActualColumnFilterableTableModel<T> model)
    {
        this(model, true);
    }

    public JediFilterableSortTable(JediActualColumnFilterableTableModel<T> model, boolean autoDestroy)
    {
        // The table's own model is the pack wrapper; while JTable's constructor runs, overridden
        // methods such as createDefaultColumnsFromModel already execute with actualModel still
        // null.
        super(new JediPackSortableTableModel(model));

        // 在整个生命周期里第一次调用
        model.initModelAfterConstruct();
        this.actualModel = model;
        this.actualModel.__setTable(this);
        this.tableHeaderRenderer = new JediDefaultTableHeaderRender();
        // getTableID is called during construction, so its implementation runs before the
        // subclass's own field initialisers; a null ID leaves the component name unset.
        String tableID = getTableID();
        if (tableID != null)
        {
            setName(tableID);
        }

        // 设置表头默认渲染器
        this.getTableHeader().setDefaultRenderer(tableHeaderRenderer);

        // 初始化mose event监听类
        initDefaultMouseEventListener();

        setShowHorizontalLines(true);
        resetAllTableColumn();
        updateColor();
        // Must run after actualModel is assigned, as it reads column IDs and hidable flags from
        // it.
        initColumnColumnChooser();

        // With single selection, getSelectedItems normally yields at most one item.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setRowHeight(25);

        if (autoDestroy)
        {
            addAncestorListener(new AncestorListener()
            {

                @Override
                public void ancestorAdded(AncestorEvent event)
                {

                }

                @Override
                public void ancestorMoved(AncestorEvent event)
                {
                }

                @Override
                public void ancestorRemoved(AncestorEvent event)
                {
                    // ancestorRemoved also fires when the table or an ancestor is hidden, not only
                    // when it is removed from the hierarchy, so hiding a parent destroys the model
                    // as well.
                    getActualModel().destroy();
                }
            });
        }

    }

    /**
     * Reapplies the ClientColor values to selection, grid and header, then calls updateUI so the
     * new look is shown.
     */
    public final void updateColor()
    {
        setSelectionBackground(ClientColor.Color_TableSelected_bg);
        setSelectionForeground(ClientColor.Color_TableCell_Selected_Defaultfg);
        setGridColor(ClientColor.Color_TableGrid);
        tableHeaderRenderer.updateColor();
        updateUI();
    }

    public JediActualColumnFilterableTableModel<T> getActualModel()
    {
        return actualModel;
    }

    protected JediPackSortableTableModel getPackSortTableModel()
    {
        return (JediPackSortableTableModel) super.getModel();
    }

    @Override
    public boolean getScrollableTracksViewportWidth()
    {
        // With auto-resize on inside a viewport, columns stretch only while the viewport is wider
        // than the preferred width: a viewport 800 px wide against a preferred 600 gives true,
        // while 500 against 600 gives false and a horizontal scroll bar. Outside a viewport the
        // auto-resize mode alone decides.
        if (autoResizeMode != AUTO_RESIZE_OFF)
        {
            if (getParent() instanceof JViewport)
            {
                if (getParent().getWidth() > getPreferredSize().width)
                {
                    return true;
                }
                return false;
            }
        }
        return autoResizeMode != AUTO_RESIZE_OFF;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize()
    {
        // Uses the current size, so the scroll pane asks for whatever space the table already
        // occupies.
        return getSize();
    }

    public void doAutoLayout()
    {
        // Column widths are computed on the event thread only; calls from other threads are
        // reposted there and re-enter this method.
        if (SwingUtilities.isEventDispatchThread())
        {
            TableUtils.autoResizeAllColumns(this);
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    doAutoLayout();
                }
            });
        }
    }

    @Override
    public void setSortable(boolean flag)
    {
        // A final copy of the flag for the Runnable.
        final boolean tempFlag = flag;
        if (SwingUtilities.isEventDispatchThread())
        {
            super.setSortable(flag);
            // Both the JIDE flag and the pack model's flag are set, and isSortable reads only the
            // pack model's.
            getPackSortTableModel().setSortable(flag);
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    setSortable(tempFlag);
                }
            });
        }
    }

    @Override
    public boolean isSortable()
    {
        // Returns false while no model is installed.
        if (getPackSortTableModel() != null)
        {
            return getPackSortTableModel().isSortable();
        }
        return false;
    }

    /**
     * Returning null or a menu with no items shows nothing.
     */
    protected abstract JPopupMenu createPopupeMenu(T rowdata, String columnID, int rowIndex, int columnIndex);

    /**
     * Returning null keeps the current cursor.
     */
    protected Cursor getCursor(T rowdata, String columnID, int rowIndex, int columnIndex)
    {
        return null;
    }

    // 初始化鼠标事件监听
    protected void initDefaultMouseEventListener()
    {
        // The same action object receives both click and motion events.
        addMouseListener(actionImpl);
        addMouseMotionListener(actionImpl);
        // Where the popup trigger comes with the press (X11), the press opens the menu.
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                if (e.isPopupTrigger())
                {
                    actionImpl.mouseReleased(e);
                }
            }
        });
    }

    /**
     * Maps a point to a column ID through the view column under it.
     */
    public String columnIDAtPoint(Point point)
    {
        int colIndex = columnAtPoint(point);
        return getColumnID(colIndex);
    }

    /**
     * 获取当前被选中的列索引
     */
    public final int getCurrentSelectedColumn()
    {
        return currentSelectedColumn;
    }

    /**
     * 获取当前被选中的行索引
     */
    public final int getCurrentSelectedRow()
    {
        return currentSelectedRow;
    }

    /**
     * 取出LANG值重新设置文本显示
     */

    public void updateUIText()
    {
        // Header text is looked up by model index because the view may reorder columns and omits
        // invisible ones.
        int colCount = this.getColumnModel().getColumnCount();
        for (int i = 0; i < colCount; i++)
        {
            TableColumn tc = this.getColumnModel().getColumn(i);
            int index = tc.getModelIndex();
            tc.setHeaderValue(this.getModel().getColumnName(index));
        }
        doAutoLayout();
    }

    public void resetAllTableColumn()
    {
        // Unlike doAutoLayout, this resizes at once on the calling thread.
        TableUtils.autoResizeAllColumns(this);

    }

    /**
     * 表格的标识,非空时用作组件名称
     */
    public abstract String getTableID();

    public String getColumnID(int column)
    {
        // View columns skip invisible model columns: if model column 1 is invisible, view column 1
        // maps to model column 2 and yields that column's ID.
        int noSortColumn = convertColumnIndexToModel(column);
        return actualModel.getColumnIDFromColumnIndex(noSortColumn);
    }

    public void __onMouseClicked(final MouseEvent e)
    {
        // Clicks outside any cell are ignored; isLeftButton is true only for BUTTON1.
        int column = this.columnAtPoint(e.getPoint());
        int row = this.rowAtPoint(e.getPoint());
        if (column >= 0 && row >= 0)
        {
            // The cell value is taken as the row object T, so the model must return the row data
            // for any column.
            T temprowdata = (T) this.getValueAt(row, column);
            String columnID = this.getColumnID(column);

            onMouseClicked(column, row, columnID, temprowdata, e.getButton() == MouseEvent.BUTTON1, e);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onMouseClicked(int column, int row, String columnID, T t, boolean isLeftButton, MouseEvent e)
    {

    }

    /**
     * 右键点击响应
     */
    public void __onMouseRealse(final MouseEvent e)
    {
        int column = this.columnAtPoint(e.getPoint());
        int row = this.rowAtPoint(e.getPoint());

        if (column >= 0 && row >= 0)
        {
            // Marks the released cell as updated so it repaints.
            actualModel.fireTableCellUpdated(row, convertColumnIndexToModel(column));

            // When the selected cell changes, both the new and the previous row are repainted; on
            // the first selection the old indices are still -1, so only the new row is repainted.
            if (currentSelectedColumn != column || currentSelectedRow != row)
            {
                int oldCol = currentSelectedColumn;
                int oldRow = currentSelectedRow;
                currentSelectedColumn = column;
                currentSelectedRow = row;
                actualModel.fireTableRowsUpdated(currentSelectedRow, currentSelectedRow);
                if (oldCol >= 0 && oldRow >= 0)
                {
                    actualModel.fireTableRowsUpdated(oldRow, oldRow);
                }
            }

        }

        // Reached on release, and on a press that is the popup trigger (see initDefaultMouseEventListener).
        if (e.isPopupTrigger() && column >= 0 && row >= 0)
        {
            // The row under the pointer is recorded and selected before the menu is built, so menu
            // actions can use popupMenuRowIndex and the selection.
            popupMenuRowIndex = row;
            setRowSelectionInterval(popupMenuRowIndex, popupMenuRowIndex);

            T temprowdata = (T) this.getValueAt(row, column);
            JPopupMenu popupMenu = createPopupeMenu(temprowdata, this.getColumnID(column), row, column);
            // Nothing is shown for a null menu or one without items.
            if (popupMenu != null && popupMenu.getSubElements().length > 0)
            {
                popupMenu.show(e.getComponent(), e.getX(), e.getY());
            }
        }

    }

    /**
     * 鼠标move事件处理
     */
    public void __onMouseMove(final MouseEvent e)
    {
        // The previous cell is kept so the cursor hook runs only when the pointer enters a
        // different cell; leaving all cells resets both indices to -1, so re-entering the same
        // cell calls the hook again.
        int _lastMouseOnColumn = lastMouseOnColumn;
        int _lastMouseOnRow = lastMouseOnRow;
        this.lastMouseOnColumn = columnAtPoint(e.getPoint());
        this.lastMouseOnRow = rowAtPoint(e.getPoint());
        if (lastMouseOnColumn >= 0 && lastMouseOnRow >= 0)
        {
            if(_lastMouseOnColumn != lastMouseOnColumn || _lastMouseOnRow != lastMouseOnRow)
            {
            	T temprowdata = (T) getValueAt(lastMouseOnRow, lastMouseOnColumn);
                String columnID = this.getColumnID(lastMouseOnColumn);
                __onResetCursor(temprowdata, columnID, lastMouseOnRow, lastMouseOnColumn);
            }
        }
    }

    @Override
    public String getToolTipText(MouseEvent e)
    {
        int column = this.columnAtPoint(e.getPoint());
        int row = this.rowAtPoint(e.getPoint());

        T t = (T) this.getValueAt(row, column);

        String columnID = this.getColumnID(column);

        // A subclass tooltip wins; when the hook returns null, the superclass tooltip, taken from
        // the cell renderer, is used.
        String tooltip = getToolTipText(t, columnID, row, column);
        if (tooltip == null)
        {
            return super.getToolTipText(e);
        }

        return tooltip;

    }

    /**
     * Returning null falls back to the superclass tooltip.
     */
    protected String getToolTipText(T t, String columnID, int row, int column)
    {
        return null;
    }

    private void __onResetCursor(T t, String columnID, int row, int column)
    {
        Cursor cursor = getCursor(t, columnID, row, column);
        if (cursor == null)
        {
            return;
        }
        // Setting the same cursor instance again is skipped.
        if (cursor == this.getCursor())
        {
            return;
        }
        setCursor(cursor);
    }

    @Override
    public void createDefaultColumnsFromModel()
    {
        // While the superclass constructor runs, actualModel is still null, so no columns are
        // built at that point.
        if (actualModel != null)
        {
            // 先删除掉所有列
            TableColumnModel cm = getColumnModel();
            // All existing columns are removed first so a rebuild never duplicates them.
            while (cm.getColumnCount() > 0)
            {
                cm.removeColumn(cm.getColumn(0));
            }

            // 依次添加列
            TableColumn newColumn;

            for (int i = 0; i < actualModel.getColumnCount(); i++)
            {
                String columnID = actualModel.getColumnIDFromColumnIndex(i);

                // Invisible columns get no TableColumn, so view indices shift past them, while
                // each added column keeps its model index and carries its ID as identifier.
                if (actualModel.isColumnVisable(columnID))
                {
                    newColumn = new TableColumn(i);
                    newColumn.setIdentifier(columnID);
                    addColumn(newColumn);
                }
            }
        }
    }

    /**
     * 更新表格显示
     */
    public void updateTable()
    {
        actualModel.updateTable();
    }

    public void sortColumn(int column)
    {
        try
        {
            // Negative indexes, such as the -1 from an unknown column ID, are ignored; any
            // exception from sorting is printed and not rethrown.
            if (column < 0)
            {
                return;
            }
            JediPackSortableTableModel m = (JediPackSortableTableModel) getModel();
            m.sortColumn(column);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sortColumn(String columnID)
    {
        // The index comes from the actual model, so this sorts by model column rather than by view
        // column.
        int column = actualModel.getColumnIndex(columnID);
        if (column >= 0)
        {
            sortColumn(column);
        }
    }

    public JScrollPane createContainerScrollPane()
    {
        JScrollPane scrollPanel = new JScrollPane(this);
        scrollPanel.getViewport().setBackground(ClientColor.Color_TableScroll_bg);
        scrollPanel.setBackground(ClientColor.Color_TableScroll_bg);
        if (columnSelectButton != null)
        {
            // A scroll pane's upper right corner only appears while the vertical scroll bar is
            // showing, so the policy is forced to always show it and keep the chooser button
            // reachable.
            scrollPanel.setCorner(JScrollPane.UPPER_RIGHT_CORNER, columnSelectButton);
            scrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        }
        return scrollPanel;
    }

    /**
     * 初始化高级修改表格属性的选择按钮
     */
    private void initColumnColumnChooser()
    {
        // A table with one column or none gets no chooser, and columnSelectButton stays null.
        if (this.getModel().getColumnCount() <= 1)
        {
            return;
        }
        ArrayList<Integer> fixColumnList = new ArrayList<Integer>();
        // Columns that are not hidable are passed as fixed, so the chooser cannot hide them: with
        // four columns where only column 0 is not hidable, fixColumnVec is {0}.
        for (int i = 0; i < actualModel.getColumnCount(); i++)
        {
            String columnID = actualModel.getColumnIDFromColumnIndex(i);
            if (!actualModel.isColumnHidable(columnID))
            {
                fixColumnList.add(i);
            }
        }

        final int[] fixColumnVec = new int[fixColumnList.size()];
        for (int i = 0; i < fixColumnVec.length; i++)
        {
            fixColumnVec[i] = fixColumnList.get(i);
        }

        columnSelectButton = TableColumnChooser.getTableColumnChooserButton(this, fixColumnVec, null);
        final JTable temptable = this;
        final int[] fixedColumVecPara = fixColumnVec;
        // The header popup is replaced by a single action, taken from a fresh chooser button and
        // renamed with the localised label.
        TableColumnChooser chooser = new TableColumnChooser()
        {
            @Override
            protected void createColumnChooserMenuItems(JPopupMenu popup, JTableHeader header, int[] fixedColumns,
                    int clickingColumn)
            {
                Action action = TableColumnChooser.getTableColumnChooserButton(temptable, fixedColumVecPara, null).getAction();
                action.putValue(Action.NAME, Lang.CommLabel_SelectTableColumm);
                popup.add(action);
            }
        };
        // The custom chooser is stored as a client property before install is called.
        putClientProperty("TableColumnChooser", chooser);
        TableColumnChooser.install(this);
    }

    public ArrayList<T> getSelectedItems()
    {
        // With no columns there is no column 0 to read, so an empty list is returned.
        if (getColumnCount() <= 0)
        {
            return new ArrayList<T>();
        }
        ArrayList<T> list = new ArrayList<T>();
        int[] riv = getSelectedRows();
        for (int i = 0; i < riv.length; i++)
        {
            // Column 0 is read for each selected view row, which relies on every cell yielding the
            // row object.
            list.add((T) getValueAt(riv[i], 0));
        }
        return list;
    }
}
