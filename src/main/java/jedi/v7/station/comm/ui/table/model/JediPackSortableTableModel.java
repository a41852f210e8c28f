/*
 * Wraps the column-filterable model in JIDE's SortableTableModel and takes column comparisons from
 * the wrapped model's compareFromColumnIndex. Sorting is reported as off when no comparator is
 * set, since every comparison would then return 0.
 */
package jedi.v7.station.comm.ui.table.model;

import com.jidesoft.grid.SortableTableModel;

public class JediPackSortableTableModel extends SortableTableModel {
    private static final long serialVersionUID = -5537468368708478780L;
    private JediActualColumnFilterableTableModel actualColumnFilterableModel = null;

    /**
     * 此构造方法必须在一般初始化模型后，完成模型上盖的初始化
     *
     * @param tablemodel
     */
    public JediPackSortableTableModel(JediActualColumnFilterableTableModel tablemodel) {
        super(tablemodel);
        actualColumnFilterableModel = tablemodel;
    }

    /**
     * 判断模型是否可以排序
     * @return
     */
    public boolean isSortable() {
        //如果model中没有设置Comparable，则不需要排序
        return actualColumnFilterableModel.getRowComparable() == null ? false : super.isSortable();
    }

    public int compare(Object o1, Object o2, int column) {
        return actualColumnFilterableModel.compareFromColumnIndex(o1, o2, column);
    }
}
