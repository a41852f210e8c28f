package jedi.v7.station.comm.ui.table.action;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jedi.v7.station.comm.ui.table.JediFilterableSortTable;

/**
 * Each handler forwards to the table. Any exception the table throws is printed and dropped here, so it never
 * reaches the Swing event dispatcher.
 */
public class JediFilterableSortTableAction extends MouseAdapter {
    private JediFilterableSortTable table = null;

    public JediFilterableSortTableAction(JediFilterableSortTable table) {
        this.table = table;
    }

    public void mouseReleased(MouseEvent e) {
        try {
            table.__onMouseRealse(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void mouseMoved(MouseEvent e) {
        try {
            table.__onMouseMove(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void mouseClicked(MouseEvent e) {
        try {
            table.__onMouseClicked(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
