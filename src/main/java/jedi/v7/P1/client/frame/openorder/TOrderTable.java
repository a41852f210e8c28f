/*
 * Swing table of open orders that lets the user edit an order, view its instrument details or open
 * a chart for it. The constructor builds three actions once and installs two listeners. A left
 * click on model column 0, 4, 5 or 6 opens the edit dialog, and hovering over those same columns
 * shows a hand cursor. The popup customizer rebuilds the context menu for the row in the inherited
 * popupMenuRowIndex, and all three actions read their order from that row. Both the click path and
 * the menu path go through editOrder, which refuses orders whose instrument is not tradable.
 */
package jedi.v7.P1.client.frame.openorder;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.EditOrderDialog;
import jedi.v7.P1.client.dialog.InstrumentInfoDialog;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class TOrderTable extends MTP3ClientTable {
	/**
	 * Built once and reused by every popup menu; its enabled state is reset each time the menu is
	 * customized.
	 */
	private Action editOrderAction;
	
	private Action instruInfoAction;
	
	private Action chartAction;
	public TOrderTable(MTP3SortableTableModel model) {
		super(model);
		editOrderAction=createEditorOrderAction();
		instruInfoAction=createLookInstrumentInfo();
		chartAction = createChartAction();
		addMouseMotionListener();
		addMouseListener();
	}

	private Action createChartAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Column 0 of the model holds the order object itself, not a display value, so the
				// row's order is read from there.
				TOrders4CFD order=(TOrders4CFD)sortableModel.getValueAt(popupMenuRowIndex, 0);
				if (order != null) {
					showChartDialog(order.getInstrument());
				}
			}
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_Chart);
		return action;
	}

	/**
	 * Does nothing if the instrument is null, if it has no quote data, or if there is no chart
	 * panel in JEDIContext.
	 */
	private void showChartDialog(String instrument) {
		if (instrument == null) {
			return;
		}
		QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(instrument);
		if (quoteData == null) {
			return;
		}
		if(JEDIContext.chartTopPanel != null){
			JEDIContext.chartTopPanel.addNewChart(instrument);
		}
	}
	
	private Action createLookInstrumentInfo(){
		Action action = new AbstractAction(){

			public void actionPerformed(ActionEvent e) {
				TOrders4CFD order=(TOrders4CFD)sortableModel.getValueAt(popupMenuRowIndex, 0);
				InstrumentInfoDialog.showInstrumentInfoDialog(order.getInstrument());
			}
			
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_LookInstrumentInfo);
		return action;
	}

	private void addMouseListener() {
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// Right-button and popup-trigger releases are left to the popup menu, so a right
				// click never also opens the edit dialog.
				if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
					return;
				}

				int column = columnAtPoint(e.getPoint());
				int row = rowAtPoint(e.getPoint());

				if (column < 0 || row < 0) {
					return; // not on data
				}
				// Converts to the model index so the clickable columns stay the same after the
				// user reorders columns.
				int columnIndex = convertColumnIndexToModel(column);
				
				Object obj = TOrderTable.this.getModel().getValueAt(row, 0);

				if (obj == null) {
					return;
				}
				
				// These are the same model columns that get the hand cursor in mouseMoved; keep
				// the two lists in step.
				switch (columnIndex) {
				case 0:
				case 4:
				case 5://IFD的停损限价
				case 6://IFD的停损限价
					editOrder((TOrders4CFD) obj);
					break;
				}
			}
		});
	}
	
	/**
	 * The single entry point for editing. An order whose instrument is not tradable is ignored
	 * without any message, and only the order ID is passed on to the dialog.
	 */
	private void editOrder(TOrders4CFD order){
		if(order==null){
			return;
		}
		
		if(!CommDataUtil.isTradable(InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument()))){
			return;
		}
		
		EditOrderDialog.showTradeDialog(order.getOrderID());
	}

	private void addMouseMotionListener() {
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				int selectedColumn = columnAtPoint(e.getPoint());
				int columnIndex=convertColumnIndexToModel(selectedColumn);				
				// The hover cursor marks the columns that a click will act on, matching the switch
				// in mouseReleased.
				switch (columnIndex) {
				case 0:
				case 4:
				case 5://IFD的停损限价
				case 6://IFD的停损限价
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					break;
				default:
					setCursor(Cursor.getDefaultCursor());

				}
			}
		});
	}
	
	protected PopupMenuCustomizer createPopupMenuCustomizer() {
		PopupMenuCustomizer customizer = new PopupMenuCustomizer() {
			public void customize(JPopupMenu menu) {
				// The menu is cleared and rebuilt on each call, so a row that does not hold a
				// TOrders4CFD gets an empty menu.
				menu.removeAll();
				Object obj = sortableModel.getValueAt(popupMenuRowIndex, 0);
				if (obj instanceof TOrders4CFD) {					
				    String instru=((TOrders4CFD)obj).getInstrument();
				    Instrument instrument=InstrumentDoc.getInstrumentDoc().getInstrument(instru);
				    boolean tradable=CommDataUtil.isTradable(instrument);
					// The edit entry stays in the menu but is disabled when the instrument is not
					// tradable, which matches the check in editOrder.
					editOrderAction.setEnabled(tradable);
					menu.add(editOrderAction);
					menu.add(instruInfoAction);
					menu.add(chartAction);
				}
			}
		};
		return customizer;
	}
	
	private Action createEditorOrderAction(){
		Action action = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				TOrders4CFD orderNode = (TOrders4CFD)sortableModel.getValueAt(popupMenuRowIndex, 0);
				if(orderNode!=null){
					editOrder(orderNode);
				}
			}		
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_EditOrder);
		return action;
	}

	public String getTableID() {
		// A fixed identifier that the base table can use to tell this table apart from the others.
		return "order";
	}
}
