/*
 * Callback telling dependents that a table's row data has changed.
 */
package jedi.v7.station.comm.ui.table.filter.notify;

public interface JediTableRowDataChangeForwardListener {
    /**
     * 用于向后传递表格事件，表示表格的行数据已经发生变化 用于通知表格现在进行表格相关检索行为
     */
    public void onJediTableRowChanged();
}
