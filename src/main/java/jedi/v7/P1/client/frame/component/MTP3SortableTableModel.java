/*
 * Sort wrapper that reports unsortable until a TableParamComparator is set, sorts by one column at
 * a time, and does not re-sort on updates. Comparisons go through that one comparator after it is
 * pointed at the column.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.grid.SortableTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

public class MTP3SortableTableModel extends SortableTableModel {
  private TableParamComparator comparator;

  public MTP3SortableTableModel(TableModel tableModel) {
    super(tableModel);
    setAutoResort(false);
    setMultiColumnSortable(false);
    setSortPriority(0);
  }

  @Override
  public boolean isSortable() {
    return comparator == null ? false : super.isSortable();
  }

  public void setComparator(TableParamComparator comparator) {
    this.comparator = comparator;
  }

  public Comparator getComparator(int columnIndex) {
    comparator.setIndex(columnIndex);
    return comparator;
  }

  public int compare(Object o1, Object o2, int column) {
    // The local copy makes the null check and the use hit the same object. Locking it keeps
    // another call of this method from changing the column index before compare runs. With no
    // comparator, every pair compares equal.
    TableParamComparator tempComp = comparator;
    if (tempComp == null) {
      return 0;
    }
    synchronized (tempComp) {
      tempComp.setIndex(column);
      return tempComp.compare(o1, o2);
    }
  }

}
