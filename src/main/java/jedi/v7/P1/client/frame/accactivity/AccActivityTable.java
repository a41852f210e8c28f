/*
 * Order table for account activity, where column 0 of each row holds a `TOrders4CFD`. A mouse
 * release on model column 0, 4, 5 or 6 opens the edit-order dialog when the instrument is
 * tradable; it counts only when it is not the popup trigger and not button 3. The motion listener
 * shows a hand cursor over those same columns. The popup menu is rebuilt each time from three
 * shared actions: edit order, instrument info and chart. Each reads the order at
 * `popupMenuRowIndex` only when performed.
 */
package jedi.v7.P1.client.frame.accactivity;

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
import jedi.v7.P1.client.frame.TableConstant;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class AccActivityTable extends MTP3ClientTable
{
    /**
     * Built once per table and reused by every popup. Field initializers run after `super(model)`,
     * and the actions read `sortableModel` only when triggered.
     */
    private Action editOrderAction = createEditorOrderAction();
    private Action instruInfoAction = createLookInstrumentInfo();
    private Action chartAction = createChartAction();

    public AccActivityTable(MTP3SortableTableModel model)
    {
        super(model);
        addMouseMotionListener();
        addMouseListener();
	}

    private Action createChartAction()
    {
        Action ac = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The menu adds this action only for rows whose column 0 is a `TOrders4CFD`,
                // matching the check in `customize`.
                TOrders4CFD orderNode = (TOrders4CFD)sortableModel.getValueAt(popupMenuRowIndex, 0);
                if (orderNode == null)
                    return;
                showChartDialog(orderNode.getInstrument());
            }
        };
        ac.putValue(AbstractAction.NAME, Lang.CommLabel_Action_Chart);
        return ac;
    }

    private void showChartDialog(String instrument)
    {
        if (instrument == null)
            return;
        // No chart opens for an instrument without quote data, nor when no chart top panel exists.
        if (InstrumentDoc.getInstrumentDoc().getQuoteData(instrument) == null)
            return;

        if (JEDIContext.chartTopPanel != null)
            JEDIContext.chartTopPanel.addNewChart(instrument);
    }

    private Action createLookInstrumentInfo()
    {
        Action ac = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e)
            {

                TOrders4CFD positionNode = (TOrders4CFD)sortableModel.getValueAt(popupMenuRowIndex, 0);
                if (positionNode == null)
                    return;
                InstrumentInfoDialog.showInstrumentInfoDialog(positionNode.getInstrument());
            }
        };
        ac.putValue(AbstractAction.NAME, Lang.CommLabel_Action_LookInstrumentInfo);
        return ac;
    }
 
    private void addMouseListener()
    {
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void  mouseReleased(MouseEvent e)
            {
                // Right-button and popup-trigger releases do nothing here; that menu comes from
                // the `PopupMenuCustomizer` below.
                if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
                {
                }
                else
                {
                    int viewColumn = columnAtPoint(e.getPoint());
                    int viewRow = rowAtPoint(e.getPoint());
                    // Clicks outside any cell give -1 from `rowAtPoint` or `columnAtPoint` and are
                    // ignored.
                    if(viewColumn<0||viewRow<0)
                        return;
                    int column = convertColumnIndexToModel(viewColumn);
                    Object obj = getModel().getValueAt(viewRow, 0);
					if (obj == null)
						return;
                    // Columns 0, 4, 5 and 6 (instrument, price, IFD limit, IFD stop) open the
                    // editor. For example, a click on the column whose model index is 5 calls
                    // `editOrder`, wherever that column has been dragged in the view.
                    switch (column)
                    {
						case 0:
						case 4:
						case 5:
						case 6:
							editOrder((TOrders4CFD)obj);
                        break;
                    default:
                        break;
                    }

                }

            }

        });
    }

    private void editOrder(TOrders4CFD order)
    {
		if (order == null)
			return;
		// A click on an untradable instrument is silently ignored; the popup disables the same
		// action on the same check, so both paths agree.
		Instrument inst = InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument());
		boolean isInstrumentOn = CommDataUtil.isTradable(inst);
		if (!isInstrumentOn)
			return;
		EditOrderDialog.showTradeDialog(order.getOrderID());
	}

    private void addMouseMotionListener()
    {
        this.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e)
            {
                int viewColumn = columnAtPoint(e.getPoint());
                // Outside any column, `columnAtPoint` gives -1 and `JTable` returns -1 unchanged
                // here. That falls to the default cursor.
                int column = convertColumnIndexToModel(viewColumn);
                switch (column)
					{
					case 0:
					case 4:
					case 5:
					case 6:
						setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                        break;
                    default:
                        setCursor(Cursor.getDefaultCursor());
                        break;
                    }
            }
        });
    }

    @Override
    protected PopupMenuCustomizer createPopupMenuCustomizer()
    {
        PopupMenuCustomizer customizer = new PopupMenuCustomizer() {

            @Override
            public void customize(JPopupMenu menu)
            {
                // Clearing first stops items piling up across openings; a row without an order
                // gives an empty menu.
                menu.removeAll();
				Object obj = sortableModel.getValueAt(popupMenuRowIndex, 0);
				if (obj instanceof TOrders4CFD)
				{
					TOrders4CFD orderNode = (TOrders4CFD)obj;
					String instru = orderNode.getInstrument();
					Instrument inst = InstrumentDoc.getInstrumentDoc().getInstrument(instru);
					boolean isInstrumentOn = CommDataUtil.isTradable(inst);
					// The shared action's enabled state is reset on every opening, so it reflects
					// the row under the current popup.
					editOrderAction.setEnabled(isInstrumentOn);
					menu.add(editOrderAction);
					menu.add(instruInfoAction);
					menu.add(chartAction);
				}

            }
        };
        return customizer;
    }

    private Action createEditorOrderAction()
    {
		Action ac = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e)
			{
				TOrders4CFD orderNode = (TOrders4CFD)sortableModel.getValueAt(popupMenuRowIndex, 0);
				if (orderNode == null)
					return;
				editOrder(orderNode);
            }
        };
        ac.putValue(AbstractAction.NAME, Lang.CommLabel_Action_EditOrder);
        return ac;
    }

    /**
     * Returns the order table ID, so this table is identified as "order".
     */
    @Override
    public String getTableID()
    {
        return TableConstant.TableID_Order;
    }
}
