/*
 * Builds its rows from another model's currently shown rows: the constructor subscribes to the
 * source's update event, so each completed source update calls updateTable here, which converts
 * the source's showing data through the subclass.
 */
package jedi.v7.station.comm.ui.table.model;

import java.util.ArrayList;

public abstract class JediActualColumnFilterableIntegrateTableModel<T, U>
        extends JediActualColumnFilterableTableModel<T> implements _JediActualColumnFilterableTableModelUpdateListener {
    private static final long serialVersionUID = -952466261411968278L;
    private JediActualColumnFilterableTableModel<U> detectedModel = null;

    public JediActualColumnFilterableIntegrateTableModel(JediActualColumnFilterableTableModel<U> oriModel) {
        detectedModel = oriModel;
        detectedModel.addTableModelUpdateListener(this);
    }

    public void onDetectedModelUpdated() throws Exception {
        updateTable();
    }

    @Override
    protected T[] getOriginalRowData() {
        try {
            return convertShowingData(detectedModel.getShowingData());
        } catch (Exception e) {
            // A failure is printed and yields null; with no row filter set, that leaves this table
            // with zero rows.
            e.printStackTrace();
        }
        return null;
    }

    protected abstract T[] convertShowingData(ArrayList<U> showingData);
}
