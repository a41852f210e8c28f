// Stand-in for JIDE Grids' AbstractSpanTableModel (commercial, not on Maven Central).
package com.jidesoft.grid;

import javax.swing.table.AbstractTableModel;

/** A table model whose cells may span others; by default no cell does. */
public abstract class AbstractSpanTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    public boolean isCellSpanOn() {
        return false;
    }

    /** The span that covers the cell, or null when it stands alone. */
    public CellSpan getCellSpanAt(int row, int column) {
        return null;
    }
}
