/*
 * Shows open positions in a table and turns mouse actions on it into trading dialogs. A left or
 * middle click on model column 0 or 6 opens the close-position dialog, 7 or 9 opens the edit
 * dialog, and 8 opens a stop-move dialog; the motion listener shows a hand cursor over exactly
 * those columns. When the actual model reports integrate mode, clicks are ignored and the cursor
 * stays default. A right-click menu is rebuilt for the row in the inherited popupMenuRowIndex,
 * reusing four shared Action instances. The stop-move dialog checks its input as it is typed and
 * submits on a worker thread, sending results back to the event thread.
 */
package jedi.v7.P1.client.frame.openpos;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.EditMktOrderDialog;
import jedi.v7.P1.client.dialog.InstrumentInfoDialog;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

@SuppressWarnings("serial")
public class TTradeTable extends MTP3ClientTable {

	
	/**
	 * The field initializers below have already created the four actions by the time the listeners
	 * are attached here, because Java runs them right after super(model) returns.
	 */
	public TTradeTable(MTP3SortableTableModel model) {
		super(model);
		this.addMouseMotionListener();
		this.addMouseListener();
	}

	/**
	 * Each of these actions is created once per table and reused by every popup menu, so its
	 * enabled state is whatever the last customize call set.
	 */
	private Action editOpenPosAction = this.createEditorOpenPosAction();
	
	private Action closeOpenPosAction = this.createCloseOpenPosAction();
	
	private Action instruInfoAction = this.createLookInstrumentInfo();
	
	private Action chartAction = this.createChartAction();
	
	private Action createChartAction()
	{
		Action cA = new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				// Row 0 of the model holds the row object, which is either a grouped node or a
				// single trade; any other value leaves instrument null and nothing happens.
				Object obj = sortableModel.getValueAt(popupMenuRowIndex, 0);
				
				String instrument = null;
				
				if(obj instanceof TradeIntegrateNode)
				{
					 instrument = ((TradeIntegrateNode)obj).getInstrument();
				}
				else if(obj instanceof TTrade4CFD)
				{
					 instrument = ((TTrade4CFD)obj).getInstrument();
				}
				
				if(instrument != null)
				{
					showChartDialog(instrument);
				}
			}
		};
		cA.putValue(Action.NAME, Lang.CommLabel_Action_Chart);
		return cA;
	}
	
	private void showChartDialog(String instrument)
	{
		// A chart is added only if quote data exists for the instrument and the shared chart panel
		// has been set up; otherwise the click is silently ignored.
		if(instrument !=  null && InstrumentDoc.getInstrumentDoc().getQuoteData(instrument) != null)
		{
			if(JEDIContext.chartTopPanel != null)
			{
				JEDIContext.chartTopPanel.addNewChart(instrument);
			}
		}
	}
	
	private Action createLookInstrumentInfo()
	{
		Action action = new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				
					Object obj = sortableModel.getValueAt(popupMenuRowIndex, 0);
					
					// Starts as an empty string rather than null, so the info dialog is still
					// opened, with an empty name, when the row holds neither known type.
					String instrument = "";
					
					if(obj instanceof TradeIntegrateNode)
					{
						 instrument = ((TradeIntegrateNode)obj).getInstrument();
					}
					else if(obj instanceof TTrade4CFD)
					{
						 instrument = ((TTrade4CFD)obj).getInstrument();
					}
					
					InstrumentInfoDialog.showInstrumentInfoDialog(instrument);
			}
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_LookInstrumentInfo);
		return action;
	}
	
	/**
	 * The OK button and the Enter key in the field both use the same listener, so both paths share
	 * its guard against double submission.
	 */
	private ActionListener createStopMoveActionListener(final JTextField field, final TTrade4CFD openPosition)
	{
		return new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				// A disabled field means a submission is still running, so a second Enter or OK
				// press is dropped until the finally block enables the field again.
				if(!field.isEnabled())
				{
					return;
				}
				field.setEnabled(false);
				final String inputStr = field.getText().trim();
				new Thread()
				{

					public void run()
					{
						try
						{
							// Empty input becomes a gap of 0, which passes only if the
							// instrument's minimum gap is 0 or less. Example: with a minimum of
							// 10, "8" shows the min-gap error and keeps the dialog open, while
							// "15" sends 15.
							int gap = 0;
							if(inputStr.length() > 0)
							{
								gap = Integer.parseInt(inputStr);
							}
							Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
							int minGap = instrument.getMoveStopMinGap();
							if(gap >= minGap)
							{
								// The trade call is made off the event thread so the dialog stays
								// responsive; any exception it throws ends in the same catch as a
								// bad number and shows the format error.
								boolean bol = TradeAPI.getInstance().changeStopMove(openPosition.getAccount(),openPosition.getCorOrderID(), gap);
								
								if(bol)
								{
									showStopMoveMessage(field, Lang.TradeResult_ChangeStopMoveSucceed, true);
								}
								else
								{
									showStopMoveMessage(field, Lang.TradeResult_ChangeStopMoveFailed, true);
								}
								
							}
							else
							{
								showStopMoveMessage(field, Lang.Error_MoveStopShouldMoreThanMinGap, false);
							}
						}
						catch(Exception ex)
						{
							showStopMoveMessage(field, Lang.Error_MoveStopFormatError, false);
						}
						finally
						{
							SwingUtilities.invokeLater(new Runnable()
							{
								
								@Override
								public void run() {
									field.setEnabled(true);
								}
							});
						}
					}
				}.start();
			}
		};
	}

	/**
	 * Runs on the event thread. When close is true, the window holding the field is disposed only
	 * after the user dismisses the modal message, which ends the option dialog started in
	 * editStopMove.
	 */
	private void showStopMoveMessage(final JTextField field, final Object message, final boolean close)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JOptionPane.showMessageDialog(field, message);
				if(close)
				{
					Window window = SwingUtilities.getWindowAncestor(field);
					if(window != null)
					{
						window.dispose();
					}
				}
			}
		});
	}

	/**
	 * Does nothing if the position's linked order is not in the user document or has a guaranteed
	 * stop (flag 1).
	 */
	private void editStopMove(final TTrade4CFD openPosition)
	{
		
		final TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
		if(orderCFD == null)
		{
			return;
		}
		if(orderCFD.getIsStopGuaranteed()!=1)
		{
			Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
			final JTextField field = new JTextField(10);
			ActionListener listener = this.createStopMoveActionListener(field, openPosition);
			this.initStopMoveField(field, openPosition, listener);
			
			int stopMoveGap = orderCFD.getStopMoveGap();
			int minGap = instrument.getMoveStopMinGap();
			// Pre-fills the larger of the current gap and the minimum. Example: a current gap of 0
			// with a minimum of 10 shows "10".
			field.setText((minGap>stopMoveGap?minGap:stopMoveGap)+"");
			
			
			JPanel container = new JPanel(new BorderLayout());
			JPanel inputPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
			inputPanel.add(field);
			inputPanel.add(new JLabel(">="+instrument.getMoveStopMinGap()),BorderLayout.EAST);
			
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 3));
			JButton okBtn = new JButton(Lang.CommLabel_submit);
			okBtn.addActionListener(listener);
			final JButton cancelBtn = new JButton(Lang.CommLabel_Cancel);
			cancelBtn.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent e) {
					Window window = SwingUtilities.getWindowAncestor(cancelBtn);
					if(window != null)
					{
						window.dispose();
					}
				}
				
			});
			JButton delBtn = new JButton(Lang.CommLabel_Delete);
			delBtn.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e) {
					// Deleting sends a gap of 0 and, unlike OK, makes the trade call directly on
					// the event thread before closing the dialog.
					boolean bol = TradeAPI.getInstance().changeStopMove(openPosition.getAccount(),openPosition.getCorOrderID(), 0);
					
					if(bol)
					{
						JOptionPane.showMessageDialog(field, Lang.TradeResult_ChangeStopMoveSucceed);
					}
					else
					{
						JOptionPane.showMessageDialog(field, Lang.TradeResult_ChangeStopMoveFailed);
					}
					
					Window window = SwingUtilities.getWindowAncestor(field);
					if(window != null)
					{
						window.dispose();
					}
				}
			});
			buttonPanel.add(okBtn);
			buttonPanel.add(cancelBtn);
			buttonPanel.add(delBtn);
			container.add(inputPanel);
			container.add(buttonPanel,BorderLayout.SOUTH);
			container.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 15));
						
			// An empty options array and a blank icon leave the panel's own three buttons as the
			// only controls. The call is modal and returns once one of them disposes the window.
			JOptionPane.showOptionDialog(getParent(), new Object[]{container},Lang.TableHeader_StopMove, JOptionPane.OK_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE, new ImageIcon(), new String[0], null);
		}
	}

	/**
	 * Colours the field as the user types and wires Enter to the submit listener. The colour is
	 * only a hint; the submit path checks the value again.
	 */
	private void initStopMoveField(final JTextField field, final TTrade4CFD openPosition, ActionListener listener)
	{
		field.getDocument().addDocumentListener(new DocumentListener()
		{

			@Override
			public void changedUpdate(DocumentEvent e) {
				
			}

			@Override
			public void insertUpdate(final DocumentEvent e) {
				final DocumentEvent de = e;
				// The check is deferred with invokeLater and reads the whole document, so it sees
				// the full text after the edit. Example: with a minimum of 10, typing "1" turns
				// the field to the error colour and "15" back to the valid one.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						try
						{
							String str = de.getDocument().getText(0, de.getDocument().getLength()).trim();
							// Empty text counts as valid here, though submitting it sends 0 and
							// may then fail the minimum-gap check.
							if(str.length() == 0)
							{
								field.setBackground(ClientColor.Color_StopMoveInputValid);
							}
							else
							{
								try
								{
									int value = Integer.parseInt(str);
									Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
									int minGap = instrument.getMoveStopMinGap();
									if(value >= minGap)
									{
										field.setBackground(ClientColor.Color_StopMoveInputValid);
									}
									else
									{
										field.setBackground(ClientColor.Color_StopMoveInputError);
									}
								}
								catch(Exception ex)
								{
									ex.printStackTrace();
									field.setBackground(ClientColor.Color_StopMoveInputError);
								}
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
				});
			}

			@Override
			public void removeUpdate(final DocumentEvent e) {
				
				final DocumentEvent de = e;
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						try
						{
							String str = de.getDocument().getText(0, de.getDocument().getLength()).trim();
							if(str.length() == 0)
							{
								field.setBackground(ClientColor.Color_StopMoveInputValid);
							}
							else
							{
								try
								{
									int value = Integer.parseInt(str);
									Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(openPosition.getInstrument());
									int minGap = instrument.getMoveStopMinGap();
									if(value >= minGap)
									{
										field.setBackground(ClientColor.Color_StopMoveInputValid);
									}
									else
									{
										field.setBackground(ClientColor.Color_StopMoveInputError);
									}
								}
								catch(Exception ex)
								{
									ex.printStackTrace();
									field.setBackground(ClientColor.Color_StopMoveInputError);
								}
							}
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
				});
			}
			
		});
		field.addActionListener(listener);
	}

	private void editOpenPosition(TTrade4CFD order)
	{
		if(order == null)
		{
			return;
		}
		if(!APIDocCaptain.isMarketOpen(order.getInstrument()))//行情关闭，不能编辑持仓单
		{
			return;
		}
		EditMktOrderDialog.showTradeDialog(order.getTicket(), EditMktOrderDialog.PreferPanel_EditOpenPos);
	}
	
	private void closeOpenPosition(TTrade4CFD order)
	{
		if(order == null)
		{
			return;
		}
		// Only checks that the instrument is tradable. The popup's close action also requires
		// market-order trading, so a column click may allow a close that the menu would disable.
		if(!CommDataUtil.isTradable(InstrumentDoc.getInstrumentDoc().getInstrument(order.getInstrument())))
		{
			return;
		}
		EditMktOrderDialog.showTradeDialog(order.getTicket(), EditMktOrderDialog.PreferPanel_CloseOpenPos);
	}
	
	private void addMouseListener()
	{
		this.addMouseListener(new MouseAdapter()
		{

			@Override
			public void mouseReleased(MouseEvent e) {
				
				// In integrate mode the rows are grouped nodes rather than trades, so click
				// handling stops here; otherwise the casts below would fail.
				if( ((TTradeTableModel)sortableModel.getActualModel()).isIntegrate() )
				{
					return;
				}
				
				// Right-button and popup-trigger releases go to the inherited popup handling, so
				// only other buttons reach the column actions.
				if(!e.isPopupTrigger() && e.getButton() != MouseEvent.BUTTON3)
				{
					int column = columnAtPoint( e.getPoint() );
					int row = rowAtPoint(e.getPoint());
					// columnAtPoint and rowAtPoint return -1 outside any cell, which skips clicks
					// on empty space below the rows.
					if((column >= 0) && (row >= 0))
					{
						int columnIndex = convertColumnIndexToModel(column);
						
						Object obj = getModel().getValueAt(row, 0);
						if(obj == null)
						{
							return;
						}
						
						// Actions follow the model column index, so a column dragged to a new view
						// position keeps its action. Example: the stop-move column still opens the
						// stop-move dialog after it is moved first.
						switch(columnIndex)
						{
						case 9://TP
						{
							editOpenPosition((TTrade4CFD)obj);
							break;
						}
					    case 8:{
							editStopMove((TTrade4CFD)obj);
							break;
					    }
						case 6:
						{
							closeOpenPosition((TTrade4CFD)obj);
							break;
						}
						case 7://MKT
						{
							editOpenPosition((TTrade4CFD)obj);
							break;
						}
						case 0:
						{
							closeOpenPosition((TTrade4CFD)obj);
							break;
						}
						default:
						{
							break;
						}
						}
					}
				}
			}
		});
	}
	
	private void addMouseMotionListener()
	{
		this.addMouseMotionListener(new MouseMotionAdapter()
		{

			@Override
			public void mouseMoved(MouseEvent e) {
				
				if( ((TTradeTableModel)sortableModel.getActualModel()).isIntegrate() )
				{
					setCursor(Cursor.getDefaultCursor());
					return;
				}
				
				int selectedColumn = columnAtPoint(e.getPoint());
				// A point outside every column gives -1, which falls to the default cursor.
				int columnIndex = convertColumnIndexToModel(selectedColumn);
				
				switch(columnIndex)
				{
				case 9:
				case 8:
				case 6:
				case 7:
				case 0:
				{
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					break;
				}
				default:
				{
					setCursor(Cursor.getDefaultCursor());
					break;
				}
				}
			}
		});
		
	}
	
	@Override
	protected PopupMenuCustomizer createPopupMenuCustomizer() {
		
		PopupMenuCustomizer customizer = new PopupMenuCustomizer()
		{

			@Override
			public void customize(JPopupMenu menu) {
				// The shared actions are added again each time the menu opens, so the old items
				// must be removed first to avoid duplicates.
				menu.removeAll();
				
				Object obj = sortableModel.getValueAt(popupMenuRowIndex, 0);
				
				String instru = null;
				
				if(obj instanceof TradeIntegrateNode)
				{
					 instru = ((TradeIntegrateNode)obj).getInstrument();
				}
				else if(obj instanceof TTrade4CFD)
				{
					 instru = ((TTrade4CFD)obj).getInstrument();
				}
				
				if(instru != null)
				{
					Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(instru);
					if(obj instanceof TTrade4CFD)//为TTrade4CFD
					{
						// Edit needs a tradable instrument; close needs that and also market-order
						// trading. Grouped nodes get only the info and chart items.
						boolean tradable = CommDataUtil.isTradable(instrument);
						boolean mktTradable = CommDataUtil.isMKTTradeable(instrument);
						editOpenPosAction.setEnabled(tradable);
						closeOpenPosAction.setEnabled(tradable && mktTradable);
						menu.add(editOpenPosAction);
						menu.add(closeOpenPosAction);
					}
					menu.add(instruInfoAction);
					
					menu.add(chartAction);
				}
			}
			
		};
		return customizer;
	}
	
	private Action createEditorOpenPosAction()
	{
		Action action = new AbstractAction()
		{

			@Override
			public void actionPerformed(ActionEvent e) {
				// The cast holds because this action is added to the menu only when row 0 of the
				// popup row is a trade.
				TTrade4CFD orderNode = (TTrade4CFD)sortableModel.getValueAt(popupMenuRowIndex, 0);
				editOpenPosition(orderNode);
			}
			
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_EditOpenPos);
		return action;
	}
	
	private Action createCloseOpenPosAction()
	{
		Action action = new AbstractAction()
		{

			@Override
			public void actionPerformed(ActionEvent e) {
				TTrade4CFD orderNode = (TTrade4CFD)sortableModel.getValueAt(popupMenuRowIndex, 0);
				closeOpenPosition(orderNode);
			}
			
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_CloseOpenPos);
		return action;
	}

	@Override
	public String getTableID() {
	
		// A constant identifier for this table that callers of getTableID receive; changing it
		// changes that key.
		return "openposition";
	}
	
}
