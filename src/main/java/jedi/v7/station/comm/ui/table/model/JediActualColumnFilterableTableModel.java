/*
 * Table model that holds one object per row and addresses columns by string IDs, with an optional
 * row filter, column filter and row comparator. Setup runs in a fixed order:
 * initModelAfterConstruct registers the columns in display order, builds the ID-to-index map and
 * then runs subclass setup, after which a timer may be started. An update pulls the subclass's
 * original rows, passes them through the row filter and stores the result, then fires the data
 * change, the forward listener, optional auto layout and the model update event, all on the Swing
 * event thread. With the timer running, updateTable only records a request and the timer carries
 * it out later.
 */
package jedi.v7.station.comm.ui.table.model;

import com.jidesoft.grid.AbstractSpanTableModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.SwingUtilities;

import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.compare.JediTableRowComparable;
import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterInterface;
import jedi.v7.station.comm.ui.table.filter.JediTableRowDataFilterInterface;
import jedi.v7.station.comm.ui.table.filter.notify.JediTableColumnFilterChangedListener;
import jedi.v7.station.comm.ui.table.filter.notify.JediTableRowDataChangeForwardListener;
import jedi.v7.station.comm.ui.table.filter.notify.JediTableRowFilterChangedListener;

public abstract class JediActualColumnFilterableTableModel<T> extends AbstractSpanTableModel implements JediTableColumnFilterChangedListener,
        JediTableRowFilterChangedListener {
    private static final long serialVersionUID = -5643228889682471361L;
    /**
     * Owning table; it must be set through __setTable before any update with auto layout or any
     * column filter change, since both call its doAutoLayout.
     */
    protected JediFilterableSortTable<T> table = null;
    /**
     * 在FilterableTable中添加监听，此为纵向过滤<br>
     * 添加列过滤之后立即生效
     */
    protected JediTableColumnFilterInterface columnFilter = null;
    /**
     * 在FilterableTable中添加监听，此为横向过滤<br>
     * 添加模型的数据改变之后立即生效
     */
    protected JediTableRowDataFilterInterface<T> rowFilter = null;
    /**
     * 按实际显示顺序来设置ColumnIDList
     */
    private ArrayList<String> _columnIDList = new ArrayList<String>();
    /**
     * 存放columnID与列名对应情况
     */
    private HashMap<String, String> _columnIDNameMap = new LinkedHashMap<String, String>();
    /**
     * 初始化时构造列索引与列ID的对应关系<br>
     * 方便从ID查询到当前模型中此ID所在的列索引
     */
    protected HashMap<String, Integer> _columnID2IndexMap = new HashMap<String, Integer>();
    /**
     * 数据主容器
     */
    protected T[] tableRowDataVec = null;

    /**
     * 表格内容比较器
     */
    protected JediTableRowComparable<T> rowComparable = null;
    /**
     * 向上层依次传递相关事件的监听器<br>
     * 此监听器为当表格中数据改变后执行，一般用于通知其他依赖此表格的模型数据的重建
     */
    protected JediTableRowDataChangeForwardListener forwardTableRowChangedListner = null;
    /**
     * 是否允许表格在筛选或者过滤后经行重新布局
     */
    private boolean autoLayoutTableForFilterEvent = false;

    /**
     * 用于通知数据已更新事件的监听器集合
     */
    private ArrayList<_JediActualColumnFilterableTableModelUpdateListener> updateListenerList =
            new ArrayList<_JediActualColumnFilterableTableModelUpdateListener>();

    /**
     * Non-null only after startUpdateInThreadModel; its presence switches updateTable from
     * immediate to timer-driven updates, and destroy stops it and clears it.
     */
    private _JediActualColumnFilterableTableModelUpdateThread _updateThread = null;

    public JediActualColumnFilterableTableModel() {
    }

    /**
     * 在此之后建议调用startUpdateInThreadModel()
     */
    public void initModelAfterConstruct() {
        // Order matters: initColumnID2IndexMap reads the list that initColumnBeforeInitModel
        // fills, and subclass setup in initModelOthers can then rely on getColumnIndex.
        initColumnBeforeInitModel();
        initColumnID2IndexMap();
        initModelOthers();
    }

    /**
     * 初始化操作
     */
    protected abstract void initModelOthers();

    /**
     * 启动定时控制的模型数据刷新<br>
     * 如果使用此方法，请时刻保持tableModel中的数据源是静态不变的<br>
     * 且保证在执行此方法前，模型中的initModelAfterConstruct()中已经初始化完毕
     * @param updateInterval 更新频率
     */
    public void startUpdateInThreadModel(int updateInterval) {
        // Only the first call creates the timer; later calls are ignored, so a different interval
        // cannot be applied afterwards.
        if (_updateThread == null) {
            _updateThread = new _JediActualColumnFilterableTableModelUpdateThread(this, updateInterval);
            _updateThread.init();
        }
    }

    public JediFilterableSortTable<T> getTable() {
        return table;
    }

    public void __setTable(JediFilterableSortTable<T> table) {
        this.table = table;
    }

    public void setForwardTableRowChangedListner(JediTableRowDataChangeForwardListener forwardTableRowChangedListner) {
        this.forwardTableRowChangedListner = forwardTableRowChangedListner;
    }

    /**
     * 在FilterableTable中添加监听<br>
     * 添加列过滤之后立即生效
     *
     * @param columnFilter
     */
    public void setColumnFilter(JediTableColumnFilterInterface columnFilter) {
        this.columnFilter = columnFilter;
    }

    /**
     * 在FilterableTable中添加监听<br>
     * 添加模型的数据改变之后立即生效
     *
     * @param rowFilter
     */
    public void setRowFilter(JediTableRowDataFilterInterface<T> rowFilter) {
        this.rowFilter = rowFilter;
    }

    /**
     * 获得指定列号对应的columnID
     *
     * @param columnIndex
     * @return columnID
     */
    public String getColumnIDFromColumnIndex(int columnIndex) {
        return _columnIDList.get(columnIndex);
    }

    /**
     * 获得指定列号对应的列名
     *
     * @param column 索引号
     * @return 列名
     */
    public String getColumnName(int column) {
        String id = this.getColumnIDFromColumnIndex(column);
        // Looks the name up by ID, so a column whose ID was added twice shows the name from the
        // later addition.
        return _columnIDNameMap.get(id);
    }

    public String[] getVisibleColumnIDs() {
        // Keeps display order and drops the hidable columns the filter rejects; with columns a, b,
        // c and the filter hiding b, the result is a, c.
        ArrayList<String> idList = new ArrayList<String>(_columnIDList.size());
        for (String columnID : _columnIDList) {
            if (isColumnVisable(columnID)) {
                idList.add(columnID);
            }
        }
        return idList.toArray(new String[0]);
    }

    public JediTableRowComparable<T> getRowComparable() {
        return rowComparable;
    }

    public void setRowComparable(JediTableRowComparable<T> rowComparable) {
        this.rowComparable = rowComparable;
    }

    /**
     * 获得经过过滤的数据
     * @return 过滤后的数据组
     */
    protected T[] getFilteredRowData() {
        // The original data may be null; it is passed to the filter as is, and the base filter
        // implementation returns null for it.
        T[] dataVec = getOriginalRowData();
        if (rowFilter != null) {
            dataVec = rowFilter.filter(dataVec);
        }
        return dataVec;
    }

    /**
     * 更新表格数据<br>
     * 并对其进行自动布局
     */
    public void updateTable() {
        updateTable(true);
    }

    /**
     * 根据参数决定是否需要对表格进行自动布局
     * @param toAutoLayout 是否自动布局
     */
    public void updateTable(boolean toAutoLayout) {
        // With the timer running, the request is only recorded and applied on the next tick, so
        // several calls within one interval collapse into a single update that uses the last
        // layout flag; otherwise the update finishes before this returns.
        if (_updateThread != null) {
            _updateThread.requestUpdate(toAutoLayout);
        } else {
            _doUpdateTable(toAutoLayout);
        }
    }

    /**
     * 真正进行表格的更新显示数据与事件的发送
     * @param toAutoLayout 是否自动布局
     */
    protected void _doUpdateTable(final boolean toAutoLayout) {
        // All model state changes and events happen on the event thread; from any other thread the
        // same method is re-entered there through invokeAndWait, which blocks the caller until it
        // finishes, and an exception from that call is printed.
        if (SwingUtilities.isEventDispatchThread()) {
            //首先筛选数据
            tableRowDataVec = this.getFilteredRowData();
            //更新表格数据
            this.fireTableDataChanged();
            // Dependents are told after fireTableDataChanged, so they see the new rows; any
            // exception they throw is swallowed without printing.
            if (forwardTableRowChangedListner != null) {
                try {
                    forwardTableRowChangedListner.onJediTableRowChanged();
                } catch (Exception e) {
                }
            }
            if (toAutoLayout) {
                table.doAutoLayout();
            }
            // Fired last, after layout, so listeners such as
            // JediActualColumnFilterableIntegrateTableModel rebuild from the rows just stored;
            // listener exceptions are dropped silently.
            this.fireTableModelUpdateEvent();
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        _doUpdateTable(toAutoLayout);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得在当前模型中筛选之后的数据
     * @return
     */
    public ArrayList<T> getShowingData() {
        // Returns a new list on each call, so callers may change it without touching the model,
        // though the row objects themselves are shared; null data gives an empty list.
        ArrayList<T> list = new ArrayList<T>();
        if (tableRowDataVec == null) {
            return list;
        }
        for (int i = 0; i < tableRowDataVec.length; i++) {
            list.add(tableRowDataVec[i]);
        }
        return list;
    }

    /**
     * table的列过滤条件更改之后被调用
     */
    public void onJediTableColumnFilterChanged() {
        //在列过滤条件发生变化之后，需要让JTabel重新布局
        this.fireTableStructureChanged();
        // The structure change above makes the table rebuild its columns; the layout pass then
        // sizes them, and it needs the table to be set.
        table.doAutoLayout();
    }

    /**
     * 在执行表格的过滤之后 被调用 用于表格的刷新
     */
    public void onJediTableRowFilterChanged() {
        // Runs the update directly rather than through updateTable, so a filter change applies at
        // once even when the timer is running; layout follows autoLayoutTableForFilterEvent.
        _doUpdateTable(autoLayoutTableForFilterEvent);
    }

    /**
     * 获得表格显示数据的列数
     * @return 列数
     */
    public int getColumnCount() {
        // Counts every registered column, hidden or not; visibility is asked separately through
        // isColumnVisable.
        return _columnIDList.size();
    }

    /**
     * 获得表格显示的行数
     * @return 行数
     */
    public int getRowCount() {
        if (tableRowDataVec == null) {
            return 0;
        }
        return tableRowDataVec.length;
    }

    /**
     * 返回指定单元格的对象
     * @param rowIndex
     * @param columnIndex 实际只用到了行号，尽量保持一行的数据一致
     * @return
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (tableRowDataVec == null) {
            return null;
        }
        try {
            // Every cell of a row yields the whole row object, whatever the column; an
            // out-of-range row index is printed and gives null.
            return tableRowDataVec[rowIndex];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 根据设置的columnFilter的条件来检查指定列当前是否可显示
     *
     * @param columnIndex 列索引
     * @return 列是否显示
     */
    public boolean isColumnVisableFromColumnIndex(int columnIndex) {
        return isColumnVisable(getColumnIDFromColumnIndex(columnIndex));
    }

    /**
     * 根据设置的columnFilter的条件来检查指定列当前是否可显示
     *
     * @param columnID 列ID
     * @return 列是否显示 不可隐藏的列或未设置columnFilter时返回true
     */
    public boolean isColumnVisable(String columnID) {
        // Order of checks: a column that cannot be hidden is always visible, even if the filter
        // would reject it, and with no filter every column is visible.
        if (!isColumnHidable(columnID)) {
            return true;
        }
        if (columnFilter == null) {
            return true;
        }
        return columnFilter.isVisable(columnID);
    }

    /**
     * 判断指定列是否可以隐藏
     *
     * @param columnIndex
     * @return
     */
    public boolean isColumnHidableFromColumnIndex(int columnIndex) {
        return isColumnHidable(getColumnIDFromColumnIndex(columnIndex));
    }

    /**
     * 判断指定列是否可以隐藏，子类可重写
     *
     * @param columnID
     * @return
     */
    public boolean isColumnHidable(String columnID) {
        // Only the column at index 0 is kept visible; an unknown ID maps to -1 and so counts as
        // hidable.
        if (getColumnIndex(columnID) == 0) {
            //第一列永远不能隐藏
            return false;
        }
        return true;
    }

    /**
     * 比较两行数据在指定列上的大小，比较的前提是rowComparable不为空，否则返回0
     *
     * @param o1     到比较的数据1
     * @param o2     到比较的数据2
     * @param column 要排序的列
     * @return 小于0，表示o1<o2;等于0，表示o1=o2;大于0，表示o1>o2
     */
    public int compareFromColumnIndex(T o1, T o2, int column) {
        // Without a comparator every pair compares equal, and JediPackSortableTableModel then
        // reports the model as not sortable.
        if (getRowComparable() == null) {
            return 0;
        }
        String columnID = this.getColumnIDFromColumnIndex(column);
        return getRowComparable().compare(o1, o2, columnID);
    }

    /**
     * 根据已添加的列重建columnID与列索引的对应关系<br>
     * 在列初始化的时候必须用addColumnBeforeInit()来添加列以达到正确的效果
     */
    public void initColumnID2IndexMap() {
        // Rebuilds from scratch in display order; if an ID appears twice, the later index wins, so
        // IDs a, b, a map a to 2.
        _columnID2IndexMap.clear();
        for (int i = 0; i < _columnIDList.size(); i++) {
            _columnID2IndexMap.put(_columnIDList.get(i), i);
        }
    }

    /**
     * 在当前初始化的模型中获得指定ID的列的序号
     * 需要在InitModel的时候，手动有序添加上Column
     *
     * @param columnID
     * @return 列序号 如果找不到指定的ID，返回-1
     */
    public int getColumnIndex(String columnID) {
        // Checks containsKey first, so an unknown ID yields -1 instead of unboxing a null.
        if (_columnID2IndexMap.containsKey(columnID)) {
            return _columnID2IndexMap.get(columnID);
        }
        return -1;
    }

    /**
     * 添加一列到模型中<br>
     * 只应该在初始完成此模型的时候调用
     *
     * @param id 列ID
     * @param name 列名
     */
    public void addColumnBeforeInit(String id, String name) {
        // Appends to the display order and records the name; a column added after
        // initColumnID2IndexMap is counted and named, but getColumnIndex does not find it until
        // the map is rebuilt.
        _columnIDNameMap.put(id, name);
        _columnIDList.add(id);
    }

    /**
     * 更新所有的行的数据
     */
    protected void refreshTableData() {
        this.refreshTableData(-1);
    }

    /**
     * 刷新指定的行的数据
     *
     * @param row 指定的行,如果值小于0，刷新整个表格数据
     */
    protected void refreshTableData(final int row) {
        if (SwingUtilities.isEventDispatchThread()) {
            // A negative row refreshes every row; a non-negative row wraps by the row count, so
            // row 7 in a 5-row table refreshes row 2, and with no rows nothing is fired.
            if (row < 0) {
                this.fireTableRowsUpdated(0, this.getRowCount() - 1);
            } else if (this.getRowCount() > 0) {
                this.fireTableRowsUpdated(row % this.getRowCount(), row % this.getRowCount());
            }
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        refreshTableData(row);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 对应于实现抽象方法中的isCellEditable(int rowIndex,int columnIndex)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Resolves the column ID so subclasses can decide editability by ID; the three-argument
        // form returns false unless it is overridden.
        String columnID = getColumnIDFromColumnIndex(columnIndex);
        return isCellEditable(rowIndex, columnIndex, columnID);
    }

    /**
     * @param row 行号
     * @param column 列号
     * @param columnID 对应列的ID
     * @return 默认不可编辑
     */
    public boolean isCellEditable(int row, int column, String columnID) {
        return false;
    }

    /**
     * 在初始化开始之前被调用， 应该按照显示顺序添加每一列的ID
     */
    protected abstract void initColumnBeforeInitModel();

    /**
     * 获得过滤前的原始数据
     *
     * @return
     */
    protected abstract T[] getOriginalRowData();

    /**
     * 请在此方法中清表模型的实际容器，使表格内数据清空
     * 在回收整个表格的时候调用
     */
    protected abstract void clearModelBeforeDestroy();

    /**
     * 获得是否允许表格在筛选或者过滤后经行重新布局
     * @return
     */
    public boolean isAutoLayoutTableForFilterEvent() {
        return autoLayoutTableForFilterEvent;
    }

    /**
     * 设置是否允许表格在筛选或者过滤后经行重新布局
     * @param autoLayoutTableForFilterEvent
     */
    public void setAutoLayoutTableForFilterEvent(boolean autoLayoutTableForFilterEvent) {
        this.autoLayoutTableForFilterEvent = autoLayoutTableForFilterEvent;
    }

    /**
     * 添加TableModel更新的监听器
     * @param listener
     */
    public void addTableModelUpdateListener(_JediActualColumnFilterableTableModelUpdateListener listener) {
        synchronized (updateListenerList) {
            // Unlike the listener invoker, this does not check for duplicates, so a listener added
            // twice is notified twice per update.
            updateListenerList.add(listener);
        }
    }

    /**
     * 删除TableModel更新的监听器
     * @param listener
     */
    public void removeTableModelUpdateListener(_JediActualColumnFilterableTableModelUpdateListener listener) {
        synchronized (updateListenerList) {
            updateListenerList.remove(listener);
        }
    }

    protected void fireTableModelUpdateEvent() {
        synchronized (updateListenerList) {
            // Runs listeners under the list lock in registration order; a throwing listener is
            // ignored without printing and the rest still run.
            for (_JediActualColumnFilterableTableModelUpdateListener listener : updateListenerList) {
                try {
                    listener.onDetectedModelUpdated();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 销毁当前信息
     */
    public void destroy() {
        try {
            // The steps run in order and each is independent: a failing subclass clear is printed
            // and does not keep the timer from stopping or the listeners from being released.
            this.clearModelBeforeDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Once the timer is gone, later updateTable calls run immediately again.
        if (_updateThread != null) {
            _updateThread.destroy();
            _updateThread = null;
        }
        synchronized (updateListenerList) {
            updateListenerList.clear();
        }
        forwardTableRowChangedListner = null;
    }
}
