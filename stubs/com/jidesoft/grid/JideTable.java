// Stand-in for JIDE Grids' JideTable (commercial, not on Maven Central).
package com.jidesoft.grid;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** The base of the grid tables; a plain JTable here. */
public class JideTable extends JTable {

    private static final long serialVersionUID = 1L;

    public JideTable(TableModel model) {
        super(model);
    }
}
