/*
 * Decides from a column's ID whether that column is shown.
 */
package jedi.v7.station.comm.ui.table.filter;

public interface JediTableColumnFilterInterface {
    /**
     * 根据columnID判断当前列是否可见
     * @param columnID
     * @return
     */
    public boolean isVisable(String columnID);
}
