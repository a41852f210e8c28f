/*
 * Installs a column-chooser popup on a client table's header and, optionally, a chooser button in
 * the upper-right corner of the enclosing scroll pane. installColumnSelectUnit first requires more
 * than one model column. It then looks two parents up for a JScrollPane. Finally it stores a
 * TableColumnChooser subclass under the client property "TableColumnChooser" before calling
 * TableColumnChooser.install. The subclass fills each popup with a reset action, a chooser-dialog
 * action, a separator and the library's column items, then strips disabled entries.
 */
package jedi.v7.P1.client.frame.util;

import com.jidesoft.grid.TableColumnChooser;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;

public class TablePopMenuCustomizer{
	
	/**
	 * Convenience overload that always asks for the corner button as well.
	 */
	public static void installColumnSelectUnit(MTP3ClientTable table){
		 installColumnSelectUnit(table, true);
	}
	public static void installColumnSelectUnit(MTP3ClientTable table, boolean setScrollCornerButton){
		
		MTP3ClientTable tempTable = table;
		// A null table, or a table whose model has zero or one column, returns here with no popup
		// and no button installed.
		if(table == null || table.getModel().getColumnCount() <= 1) return;
		
		if(table.getParent() != null){
			// A table shown in a JScrollPane has the viewport as its parent, so the scroll pane is
			// the grandparent; any other nesting skips only the corner button, not the popup.
			Container container = table.getParent().getParent();
			if(container instanceof JScrollPane){
				JScrollPane tableScrollPane = (JScrollPane)container;
				int[] fixColumns = table.getFixColumns();	
				if(setScrollCornerButton){
					
					tableScrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER,
							TableColumnChooser.getTableColumnChooserButton(table, fixColumns, null));
					// Keeping the vertical bar always shown keeps the upper-right corner present,
					// where the chooser button sits.
					tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				}
			}
		}
		
		
		TableColumnChooser chooser = new TableColumnChooser(){
		      @Override
			protected void createColumnChooserMenuItems(JPopupMenu popup,
		                                                JTableHeader lTableHeader,
		                                                int[] includedColumns,
		                                                int excludedColumn)
		      {
		    	  	popup.add(CommonActionFactory.createResetTableColumnAction(tempTable));
		    	  	int[] fixColumns = tempTable.getFixColumns();
		    	  	// A chooser button is built here only to borrow its action, which is renamed
		    	  	// so it reads as a menu entry.
		    	  	Action selectColumnDlgAction = TableColumnChooser.getTableColumnChooserButton(tempTable, fixColumns, null).getAction();
		    	  	selectColumnDlgAction.putValue(Action.NAME, Lang.CommLabel_SelectTableColumm);
		    	  	popup.add(selectColumnDlgAction);
		    	  	popup.addSeparator();
		            // Passes the table's fix columns in place of the includedColumns argument
		            // received by this override.
		            super.createColumnChooserMenuItems(popup, lTableHeader, fixColumns, excludedColumn);

		    	  	// drop disabled entries from the popup
		    	  	Component[] comps = popup.getComponents();
		    	  	// Iterates the array fetched before any removal, so removing an entry does not
		    	  	// shift the indexes still to visit.
		    	  	if(comps != null && comps.length > 0){
		    	  		for (int i = 0; i < comps.length; i++) {
							if(!comps[i].isEnabled()){
								popup.remove(comps[i]);
							}
						}
		    	  	}else return;
		      }
		 };
		 table.putClientProperty("TableColumnChooser", chooser);
		 TableColumnChooser.install(table);
	}
	
	
	
}
