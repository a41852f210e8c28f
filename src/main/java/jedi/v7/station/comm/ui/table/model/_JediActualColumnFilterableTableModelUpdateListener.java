/*
 * Callback fired after a model finishes updating its shown rows.
 */
package jedi.v7.station.comm.ui.table.model;

public interface _JediActualColumnFilterableTableModelUpdateListener {
    public void onDetectedModelUpdated() throws Exception;
}
