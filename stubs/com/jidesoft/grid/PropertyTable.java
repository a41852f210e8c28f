// Stand-in for JIDE Grids' PropertyTable (commercial, not on Maven Central).
package com.jidesoft.grid;

import java.awt.Color;

import javax.swing.table.TableModel;

/**
 * A read-only name/value table for a PropertyTableModel. Its properties are a flat list, so there
 * are no categories to expand and no tree lines, expand icons or margin to draw.
 */
public class PropertyTable extends JideTable {

    private static final long serialVersionUID = 1L;

    public PropertyTable(TableModel model) {
        super(model);
    }

    public void expandAll() {
    }

    public void setExpandIconVisible(boolean visible) {
    }

    public void setShowTreeLines(boolean show) {
    }

    public void setShowLeafNodeTreeLines(boolean show) {
    }

    public void setShowsRootHandles(boolean show) {
    }

    public void setMarginBackground(Color color) {
    }
}
