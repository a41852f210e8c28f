/*
 * Displays open positions (TTrade4CFD rows) and pending orders (TOrders4CFD rows) in a filterable,
 * sortable Swing table, and turns clicks on them into trading dialogs. Each row's object is read
 * from column 0, and its type decides which handlers run. With canTrade, the constructor builds
 * shared popup Actions and installs two listeners: a motion listener that shows a hand cursor over
 * clickable columns, and a release listener that routes by column ID to order editing, position
 * editing or closing, or the trailing-stop editor. With selectable, a left press on column 0
 * toggles the position's selection in TradeTableModel. The stop-move submit runs on a worker
 * thread and posts every UI change back to the event thread.
 */
package jedi.v7.P1.client.frame.trade1;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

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
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ui.ConfigurableFilterableSortTable;
import jedi.v7.P1.client.dialog.DialogManager;
import jedi.v7.P1.client.dialog.DialogType;
import jedi.v7.P1.client.dialog.EditMktOrderDialog;
import jedi.v7.P1.client.dialog.EditOrderDialog;
import jedi.v7.P1.client.dialog.InstrumentInfoDialog;
import jedi.v7.P1.client.frame.foreign.ForeignDeliveryPanel;
import jedi.v7.P1.client.frame.trade.deliveryPlat.Trade_ShopDeliveryDialog;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.station.comm.IDs.TradeTableConstant;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TradeTable extends ConfigurableFilterableSortTable implements TradeTableConstant{

	private Action editOpenPosAction;
	
	private Action closeOpenPosAction;
	
	private Action instruInfoAction;
	
	private Action chartAction;
	
	private Action editOrderAction;
	
	private Action closeAllAction;
	
	private Action hedgeAction;
	
	/**
	 * Fixed in the constructor; when false the Action fields below stay null, and createPopupeMenu
	 * returns null before it reads any of them.
	 */
	private boolean canTrade;
	
	private boolean selectable;
	
	/**
	 * The two flags are independent: a read-only table can still allow row selection, and a
	 * trading table may have no selection.
	 */
	public TradeTable(JediActualColumnFilterableTableModel model, boolean canTrade , boolean selectable){
		
		super(model);
		this.canTrade = canTrade;
		this.selectable = selectable;
		// Actions must exist before any popup or click handler can use them, so both are set up
		// together here and only for tradable tables.
		if(this.canTrade){
			this.initAction();
			this.registerListener();
		}
		if( selectable ){
			addSelectMouseListener();
		}
		
	}

	private void addSelectMouseListener() {
		
		addMouseListener(new MouseAdapter(){ 
					
					@Override
					public void mousePressed(MouseEvent e) {
						// Only a left press counts; isSelectable() is rechecked even though the
						// listener exists only when selectable was true.
						if( SwingUtilities.isLeftMouseButton(e)
								&& isSelectable() ){
							
							int column = columnAtPoint(e.getPoint()); 
							int row = rowAtPoint(e.getPoint());
							
							// columnAtPoint and rowAtPoint return -1 outside the cells, so column
							// == 0 and row >= 0 together restrict toggling to real rows in the
							// first column.
							if( column == 0
								&& row >= 0 ){
								
								Object obj = getModel().getValueAt( row, 0 );
								if( obj instanceof TTrade4CFD ){
									
									long ticket = ((TTrade4CFD)obj).getTicket();
									
									TradeTableModel model = (TradeTableModel)getActualModel();
									// Flips the current state, so a second press on the same
									// ticket deselects it.
									model.setSelectedPosition(ticket, ! model.isSelectedPosition(ticket) );
									
								}
							}
						}
					}
			
		});
		
	}

	public boolean isSelectable() {
		return selectable;
	}

	private void registerListener(){
		
		this.addMouseMotionListener(new MouseMotionAdapter(){

			@Override
			public void mouseMoved(MouseEvent e) {
				int column = columnAtPoint(e.getPoint()); 
				int row = rowAtPoint(e.getPoint());
				
				// Unlike the release handler, this reads the cell under the pointer rather than
				// column 0, so the cursor depends on that cell value's type.
				Object obj = getValueAt( row, column ); 
				String columnID = getColumnID(column);
				
				if( obj instanceof TTrade4CFD ){
					setCursor_Trade(columnID);
				}else if( obj instanceof TOrders4CFD ){
					setCursor_Order(columnID);
				}else{
					setCursor(Cursor.getDefaultCursor());
				}
				
				
			}
			
		});
		
		
		this.addMouseListener( new MouseAdapter(){

			@Override
			public void mouseReleased(MouseEvent e) {
				// Right-button and popup-trigger releases are skipped so that opening the popup
				// menu does not also open an edit dialog.
				if( !e.isPopupTrigger() && e.getButton() != MouseEvent.BUTTON3 ){
					
					int column = columnAtPoint(e.getPoint()); 
					int row = rowAtPoint(e.getPoint());
					
					if( column < 0
							|| row < 0){
						return ;
					}
					
					String columnID = getColumnID(column);
					
					// Column 0 of the model holds the row object, so the order or position is
					// found no matter which column was clicked.
					Object obj = getModel().getValueAt( row, 0 ); 
					if( obj instanceof TTrade4CFD ){
						
						clickTable((TTrade4CFD)obj, columnID );
						
					}else if( obj instanceof TOrders4CFD ){
						clickTable( ((TOrders4CFD)obj) , columnID);
					}
					
					
				} // if( !e.isPopupTrigger() )				
			}
			
		} );
		
	}
	
	private void initAction(){
		
		editOpenPosAction = createEditorOpenPosAction();
		closeOpenPosAction = createCloseOpenPosAction() ;
		instruInfoAction = createLookInstrumentInfo();
		chartAction = createChartAction();
		this.editOrderAction = createEditorOrderAction();
		this.closeAllAction = createCloseAllAction();
		this.hedgeAction = createHedgeAction();
	}
	
	
	/**
	 * The action reads the inherited currentSelectedRow when it fires, not when the popup is
	 * built; it is added to menus only for position rows, which makes the cast hold.
	 */
	private Action createHedgeAction(){
		
		Action action = new AbstractAction(){
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				TTrade4CFD trade = (TTrade4CFD)getValueAt( 
						currentSelectedRow, 0 );
				if( trade != null ){
					TradeHedgePanel handPanel = new TradeHedgePanel( 
							trade.getInstrument() );
					JEDIUIUtil.showAtDialog(MainFrame.getInstance(), 
							handPanel, Lang.Hedge, true);
				}
				
			}
			
		};
		
		action.putValue(Action.NAME, Lang.Hedge);
		
		return action;
		
	}
	
	private Action createCloseAllAction(){
		
		Action action = new AbstractAction(){

			@Override
			public void actionPerformed(ActionEvent e) {
				TTrade4CFD trade = (TTrade4CFD)getValueAt( currentSelectedRow, 0 );
				if( trade != null ){
					// getBuySell() == 1 is passed as a boolean, so a value of 1 gives true and
					// every other value gives false, matching how isHasHedgeTrades splits sides.
					TradesBatchHandlePanel handPanel = new TradesBatchHandlePanel( 
							trade.getInstrument(),
							trade.getBuySell() == 1 );
					JEDIUIUtil.showAtDialog(MainFrame.getInstance(), 
							handPanel, Lang.BatchClosePosition, true);
				}
			}
			
		};
		
		action.putValue(Action.NAME,  Lang.BatchClosePosition);
		
		return action;
		
	}
	
	
	
	private Action createEditorOrderAction(){
		
		Action action = new AbstractAction(){
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				TOrders4CFD orderNode = (TOrders4CFD)getValueAt( currentSelectedRow, 0 );
				
				if( orderNode != null ){
					editOrder( orderNode );	
				}

			}
			
		};
		
		action.putValue( Action.NAME, Lang.CommLabel_Action_EditOrder );
		
		return action;
		
		
	}
	
	/**
	 * Leaves silently for a null order or one whose instrument CommDataUtil reports as not
	 * tradable, so no dialog appears and the user gets no message.
	 */
	private void editOrder( TOrders4CFD order ){
		
		if( order == null ){
			return ;
		}
		
		if( ! CommDataUtil.isTradable( 
				InstrumentDoc.getInstrumentDoc().getInstrument( order.getInstrument() ) ) ){
			return ;
		}
		
		
		EditOrderDialog.showTradeDialog( order.getOrderID() );
		
	}

	private Action createChartAction() {

		// Shared by position and order menus, so the instrument is taken from whichever row type
		// is selected; other row types do nothing.
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				Object obj = getValueAt( currentSelectedRow, 0 );
				
				
				String instrument = null;
				if( obj instanceof TTrade4CFD ){
					instrument = ((TTrade4CFD)obj).getInstrument();					
				}else if( obj instanceof TOrders4CFD ){
					instrument = ((TOrders4CFD)obj).getInstrument();
				}
				
				if( instrument != null ){
					showChartDialog( instrument );
				}

			}

		};

		action.putValue(Action.NAME, Lang.CommLabel_Action_Chart );

		return action;

	}

	/**
	 * Needs both quote data for the contract and an existing chart panel in JEDIContext; if either
	 * is missing the request is dropped without notice.
	 */
	private void showChartDialog(String contractID) {

		if (contractID == null
				|| InstrumentDoc.getInstrumentDoc().getQuoteData(contractID) == null) {
			return;
		}

		if (JEDIContext.chartTopPanel == null) {
			return;
		}

		JEDIContext.chartTopPanel.addNewChart(contractID);

	}

	private Action createLookInstrumentInfo() {

		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {

				Object obj = getValueAt(currentSelectedRow, 0 );
				
				String instrument = null;
				if( obj instanceof TOrders4CFD ){
					instrument = ((TOrders4CFD)obj).getInstrument();
				}else if( obj instanceof TTrade4CFD ){
					instrument = ((TTrade4CFD)obj).getInstrument();
				}
				
				if( instrument != null ){
					InstrumentInfoDialog.showInstrumentInfoDialog( instrument );
				}
				
			}

		};

		action.putValue(Action.NAME, Lang.CommLabel_Action_LookInstrumentInfo );

		return action;

	}
	
	/**
	 * One listener serves both the Enter key in the field and the submit button. Disabling the
	 * field marks a request in progress, so a second trigger while the worker runs returns at
	 * once.
	 */
	private ActionListener createStopMoveActionListener( final JTextField field ,
			final TTrade4CFD openPosition ){
		
		ActionListener listener = new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				if(!field.isEnabled()){
					return;
				}
				field.setEnabled(false);
				new Thread(){
					
					public void run(){
						
						try {
							
							// Blank input leaves the gap at 0, which then has to pass the same
							// minimum check. Example: minimum 10, input "15" sends 15; input "5"
							// shows the minimum-gap error; input "abc" throws
							// NumberFormatException.
							int gap = 0;
							String inputStr = field.getText().trim();
							if( inputStr.length() > 0 ){
								gap = Integer.parseInt( inputStr );
							}
							
							Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument( 
									openPosition.getInstrument() );
							
							int minGap = instrument.getMoveStopMinGap();
							
							if( gap >= minGap  ){
								
								// This network call runs on the worker thread so the event thread
								// stays free while waiting for the result.
								boolean bol = TradeAPI.getInstance().changeStopMove(
												openPosition.getAccount() , 
												openPosition.getCorOrderID() , 
												gap);
												
								if (bol) {
									// showMessageOnEventThread blocks until the message is closed,
									// so the dialog is disposed only after the user has seen the
									// result.
									showMessageOnEventThread(field,
											Lang.TradeResult_ChangeStopMoveSucceed );
								} else {
									showMessageOnEventThread(field,
											Lang.TradeResult_ChangeStopMoveFailed);
								}

								// The editor window closes after any submission that reached the
								// API, whether it succeeded or failed; validation errors leave it
								// open for correction.
								SwingUtilities.invokeLater(new Runnable(){

									@Override
									public void run() {
										Window window = SwingUtilities.getWindowAncestor( field );
										if (window != null) {
											window.dispose();
										}
									}
									
								});
								
							}else{
								showMessageOnEventThread(field,
										Lang.Error_MoveStopShouldMoreThanMinGap  );
							}
							
						} catch (Exception ex) {
							// Any exception in the block, not only a parse failure, ends up here
							// and shows the format-error message.
							showMessageOnEventThread(field,
									Lang.Error_MoveStopFormatError );
						}finally{
							
							// Queued in finally on every path, so the field is re-enabled once the
							// worker ends even after an exception or a closed window.
							SwingUtilities.invokeLater(new Runnable(){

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
		
		return listener;
		
	}
	
	/**
	 * Shows a message dialog on the event thread and waits until it is dismissed.
	 */
	private void showMessageOnEventThread( final JTextField field , final Object message ){
		try {
			SwingUtilities.invokeAndWait(new Runnable(){
				@Override
				public void run() {
					JOptionPane.showMessageDialog(field, message);
				}
			});
		} catch (Exception ex) {
			// Interruption or a failure inside the dialog is only printed; the worker thread
			// carries on to its finally block.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Opens a trailing-stop editor for the position's linked order (getCorOrderID). It returns at
	 * once when that order is not in UserDoc or its guaranteed-stop flag is 1.
	 */
	private void editStopMove( final TTrade4CFD openPosition ){
		
		TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD( openPosition.getCorOrderID() );
		
		if( orderCFD == null || orderCFD.getIsStopGuaranteed() == 1 ){
			return ;
		}
		
		Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument( openPosition.getInstrument() );
		
		final JTextField field = new JTextField(10);
		final ActionListener listener = createStopMoveActionListener(field, openPosition);
		
		/**
		 * 输入框背景色随输入是否为不小于最小间距的整数而变化, 回车时提交;
		 */
		initStopMoveField( field , openPosition , listener);
		
		int stopMoveGap = orderCFD.getStopMoveGap();

		int minGap = instrument.getMoveStopMinGap();
		// Pre-fills the larger of the instrument minimum and the current gap. Example: minimum 20
		// with current 0 shows "20"; minimum 20 with current 35 shows "35".
		field.setText( ( ((minGap>stopMoveGap)?minGap:stopMoveGap) )+"" );
		
		JPanel container = new JPanel( new BorderLayout() );
		
		JPanel inputPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5,
				3));
		inputPanel.add(field);
		inputPanel.add(
				new JLabel( ">=" + instrument.getMoveStopMinGap() ), 
				BorderLayout.EAST);
		
		JPanel buttonPanel = new JPanel( new FlowLayout(FlowLayout.CENTER, 12 , 3 ) );
		
		JButton okBtn = new JButton( Lang.CommLabel_submit );
		okBtn.addActionListener( listener );
		
		// Cancel only disposes the window that contains the buttons; nothing is sent.
		final JButton cancelBtn = new JButton( Lang.CommLabel_Cancel );
		cancelBtn.addActionListener( new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities
						.getWindowAncestor(cancelBtn);
				if (window != null) {
					window.dispose();
				}
			}
			
		} );
		
		final JButton delBtn = new JButton( Lang.CommLabel_Delete );
		
		// Delete sends a gap of 0 directly on the event thread, skipping the minimum check and the
		// worker thread used by submit.
		delBtn.addActionListener( new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				
				boolean bol = TradeAPI.getInstance().changeStopMove(
								openPosition.getAccount(), openPosition.getCorOrderID(),
								0); 
				if (bol) {
					JOptionPane.showMessageDialog(field,
							Lang.TradeResult_ChangeStopMoveSucceed );
				} else {
					JOptionPane.showMessageDialog(field,
							Lang.TradeResult_ChangeStopMoveFailed);
				}

				Window window = SwingUtilities.getWindowAncestor( field );
				if (window != null) {
					window.dispose();
				}
				
			}
			
		}  );
		
		buttonPanel.add(okBtn);
		buttonPanel.add(cancelBtn);
		buttonPanel.add(delBtn);
		
		container.add( inputPanel );
		container.add( buttonPanel , BorderLayout.SOUTH );
		
		container.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 15));
		
		
		// Passing an empty options array leaves the dialog with none of JOptionPane's own buttons,
		// so it closes only through the window-dispose calls in the custom buttons or the window's
		// close control.
		JOptionPane.showOptionDialog(this.getParent(), new Object[] { container
		}, Lang.TableHeader_StopMove, JOptionPane.CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, new ImageIcon(),
				new String[] {}, null);
		
	}
	
	/**
	 * Insert and remove events run the same check, deferred with invokeLater. Empty text counts as
	 * valid; a non-integer, or an instrument lookup that throws, shows the error colour. Example:
	 * minimum 10, typing "1" turns the field to the error colour, and "12" turns it back.
	 */
	private void initStopMoveField( final JTextField field ,
			final TTrade4CFD openPosition , 
			ActionListener listener ){
		
		field.getDocument().addDocumentListener( new DocumentListener(){

			// Style changes cannot alter the number, so attribute updates are ignored.
			@Override
			public void changedUpdate(DocumentEvent e) {
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				final DocumentEvent de = e;
				SwingUtilities.invokeLater(new Runnable(){
					
					public void run(){
						try {
							String str = de.getDocument().getText(0,
									de.getDocument().getLength()).trim();
							if (str.length() == 0) {
								field
								.setBackground(ClientColor.Color_StopMoveInputValid);
							} else {

								try {

									int value = Integer.parseInt(str);

									Instrument instrument = InstrumentDoc
											.getInstrumentDoc().getInstrument(
													openPosition.getInstrument());
									int minGap = instrument.getMoveStopMinGap();

									if (value >= minGap) {
										field
										.setBackground(ClientColor.Color_StopMoveInputValid);
									} else {
										field
										.setBackground(ClientColor.Color_StopMoveInputError);
									}

								} catch (Exception ex) {

									ex.printStackTrace();

									field
											.setBackground(ClientColor.Color_StopMoveInputError);

								}

							}
						} catch (Exception ex) {

							ex.printStackTrace();

						}  					
					}
				}
				);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				final DocumentEvent de = e;
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						String str;
						try {
							str = de.getDocument().getText(0,
									de.getDocument().getLength()).trim();
						if (str.length() == 0) {
							field.setBackground(ClientColor.Color_StopMoveInputValid);
						} else {

							try {

								int value = Integer.parseInt(str);

								Instrument instrument = InstrumentDoc
										.getInstrumentDoc().getInstrument(
												openPosition.getInstrument());
								int minGap = instrument.getMoveStopMinGap();

								if (value >= minGap) {
									field
									.setBackground(ClientColor.Color_StopMoveInputValid);
								} else {
									field
									.setBackground(ClientColor.Color_StopMoveInputError);
								}

							} catch (Exception ex) {

								ex.printStackTrace();

								field
										.setBackground(ClientColor.Color_StopMoveInputError);

							}

						}
						} catch (Exception ex) {

							ex.printStackTrace();

						} 
					} 
				} );
			}
			
		} );
		
		field.addActionListener( listener );
		
	}

	/**
	 * Unlike closeOpenPosition, this guard checks market-open status through APIDocCaptain rather
	 * than CommDataUtil.isTradable.
	 */
	private void editOpenPosition( TTrade4CFD order ){
		
		
		if( order == null ){
			return ;
		}
		
		if( !APIDocCaptain.isMarketOpen( order.getInstrument() ) ){
			return ;
		}
		
		// The same EditMktOrderDialog serves both edit and close; the preferred-panel constant
		// decides which tab opens for the ticket.
		EditMktOrderDialog.showTradeDialog( order.getTicket() , EditMktOrderDialog.PreferPanel_EditOpenPos );
		
	}
	
	private void closeOpenPosition( TTrade4CFD order ){
		
		if( order == null ){
			return ;
		}
		
		if( ! CommDataUtil.isTradable( 
				InstrumentDoc.getInstrumentDoc().getInstrument( order.getInstrument() ) ) ){
			return ;
		}
		
		
		EditMktOrderDialog.showTradeDialog( order.getTicket() , EditMktOrderDialog.PreferPanel_CloseOpenPos );
		
	}
	
	/**
	 * Order rows open the order editor from any of five columns; clicks on other columns do
	 * nothing. This set must match setCursor_Order.
	 */
	private void clickTable( TOrders4CFD order , String columnID ){
		
		if( columnID.equals("Account") 
				|| columnID.equals( "Instrument" )
				|| columnID.equals( "Limit" ) 
				|| columnID.equals( "Stop" ) 
				|| columnID.equals( "MktPrice" )
				){
			editOrder( order );
		}
		
	}
	
	
	/**
	 * Position rows split by column: Limit or Stop edits the position, StopMove opens the
	 * trailing-stop editor, and Account, MktPrice or Instrument opens the close dialog.
	 */
	private void clickTable( TTrade4CFD trade , String columnID ){
		
		if( columnID.equals( "Limit" )
				|| columnID.equals( "Stop" )
				){
			editOpenPosition(trade);
		}else if( columnID.equals( "StopMove" )
				){
			editStopMove(trade);
		}else if( columnID.equals( "Account" )
				|| columnID.equals( "MktPrice" )
				|| columnID.equals( "Instrument" )
				){
			closeOpenPosition(trade); 
		}
		
	}
	
	/**
	 * The hand-cursor columns here are exactly those handled by clickTable for positions, so the
	 * cursor hints at which cells react; keep the two lists in step.
	 */
	private void setCursor_Trade( String columnID ){
		
		if( columnID.equals( "Account" ) 
				|| columnID.equals("Instrument" )
				|| columnID.equals("Limit")
				|| columnID.equals("Stop")
				|| columnID.equals("StopMove")
				|| columnID.equals("MktPrice") 
				){
			
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			
		}else{
			setCursor( Cursor.getDefaultCursor() );
		}
		
		
	}
	
	/**
	 * Lists the same five columns as the order clickTable; StopMove is absent because order rows
	 * have no trailing-stop action.
	 */
	private void setCursor_Order( String columnID  ){
		
		if( columnID.equals( "Account" ) 
				|| columnID.equals( "Instrument" )
				|| columnID.equals( "Limit" ) 
				|| columnID.equals( "Stop" ) 
				|| columnID.equals( "MktPrice" )
				){
			
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			
		}else{
			setCursor( Cursor.getDefaultCursor() );
		}
		
	}

	private Action createEditorOpenPosAction(){
		
		Action action = new AbstractAction(){
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// The cast relies on this action being placed only in position-row menus.
				TTrade4CFD orderNode = (TTrade4CFD)getValueAt( currentSelectedRow, 0 );
				editOpenPosition(orderNode);

			}
			
		};
		
		action.putValue( Action.NAME, Lang.CommLabel_Action_EditOpenPos );
		
		return action;
		
		
	}
	
	private Action createCloseOpenPosAction(){
		
		Action action = new AbstractAction(){
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				TTrade4CFD orderNode = (TTrade4CFD)getValueAt( currentSelectedRow, 0 );				
				closeOpenPosition( orderNode );
				
			}
			
		};
		
		action.putValue( Action.NAME, Lang.CommLabel_Action_CloseOpenPos );
		
		return action;
		
	}

	@Override
	public String getTableID() {
		// Returns no ID.
		return null;
	}

	@Override
	protected JPopupMenu createPopupeMenu(Object obj, String columnID,
			int row, int column) {
		
		// Every popup on a read-only table returns null, which also keeps the null action fields
		// from being used.
		if( this.canTrade ){
			JPopupMenu menu = new JPopupMenu(); 
			if( obj instanceof TTrade4CFD ){
				
				Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument( 
						((TTrade4CFD)obj).getInstrument() );
				
				boolean tradable = CommDataUtil.isTradable( instrument );				
				boolean mktTradable = CommDataUtil.isMKTTradeable( instrument );
				
				// The Action objects are shared across rows, so their enabled state is reset for
				// the clicked position each time. Closing also needs market-order trading allowed,
				// while editing needs only general tradability.
				editOpenPosAction.setEnabled( tradable );
				closeOpenPosAction.setEnabled( tradable && mktTradable );
				
				menu.add(editOpenPosAction);
				menu.add(closeOpenPosAction);
				menu.add( closeAllAction );
				
				TTrade4CFD trade4CFD = (TTrade4CFD)obj;
				// Delivery entries appear only when configured; a buySell of 1 gets two platform
				// actions and any other value gets one. These Actions are created fresh for each
				// menu because each is bound to this trade.
				if(DBClientConfig.isInitDelivery()){
					if(trade4CFD.getBuySell() == 1){
						menu.add(createDeliveryPlatformAction(trade4CFD));
						menu.add(createShopPlatformAction(trade4CFD));
						
					}else{
						menu.add(createShopDeliveryAction(trade4CFD));
					}
				}
				
				// Hedging is enabled only when the shown data has both sides for this instrument.
				this.hedgeAction.setEnabled( isHasHedgeTrades( instrument.getInstrument() ) );
				menu.add( this.hedgeAction );
				
				if(DBClientConfig.isUseForeignDelivery()){
					menu.add(this.createForeignDelivery(trade4CFD));
				}
				
			}else if( obj instanceof TOrders4CFD ){
				
				menu.add( this.editOrderAction );
				
			}else{
			    // Rows that are neither orders nor positions get no menu at all, not even
			    // instrument info or chart.
			    return null;		
			}
			
			// Instrument info and chart close both the position and the order menus; they work out
			// the instrument from whichever row type is selected.
			menu.add(this.instruInfoAction);
			menu.add(this.chartAction);
			
			return menu;
			
		}else{
			return null;
		}
		
	}
	
	
	/**
	 * The panel is bound to the trade given here and shown with this table as its owner.
	 */
	private Action createForeignDelivery(final TTrade4CFD trade4CFD){
		Action action = new AbstractAction(){
			private static final long serialVersionUID = 3884248288985446614L;
			public void actionPerformed(ActionEvent e) {
				ForeignDeliveryPanel panel = new ForeignDeliveryPanel(trade4CFD);
				panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
				DialogManager.showInDialog(TradeTable.this, panel, DialogType.ForeignDelivery , Lang.LANG10104);
			}
		};
		
		action.putValue( Action.NAME , Lang.LANG10104 );
		
		return action;
	}

	/**
	 * Scans the list from getShowingData and reports true only when the instrument has at least
	 * one buySell == 1 row and at least one row with any other value. Example: one EURUSD buy and
	 * one EURUSD sell give true, and two buys give false. Order rows are skipped.
	 */
	private boolean isHasHedgeTrades( String instrument ){
		
		boolean hasBuy = false;
		boolean hasSell = false;
		
		ArrayList list = getActualModel().getShowingData();
		for( Object obj : list ){
			
			if( obj instanceof TTrade4CFD ){
				if( ((TTrade4CFD) obj).getInstrument().equals( instrument) ){
					if( ((TTrade4CFD) obj).getBuySell() == 1  ){
						hasBuy = true;
					}else{
						hasSell = true;
					}
				}
			}
			
		}
		
		if( hasBuy && hasSell ){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * Each of the three delivery actions opens Trade_ShopDeliveryDialog for the captured trade and
	 * differs only in the dialog-type constant and its label.
	 */
	private Action createDeliveryPlatformAction(final TTrade4CFD trade4CFD){
		Action action = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				Trade_ShopDeliveryDialog.showDialog(trade4CFD, Trade_ShopDeliveryDialog.TRADE_DIALOG_TYPE_PTTH);
			}
		};
		
		action.putValue(Action.NAME, Lang.LANG10032);
		return action;
	}
	
	private Action createShopPlatformAction(final TTrade4CFD trade4CFD){
		Action action = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				Trade_ShopDeliveryDialog.showDialog(trade4CFD, Trade_ShopDeliveryDialog.TRADE_DIALOG_TYPE_DPTH);
			}
		};
		
		action.putValue(Action.NAME, Lang.LANG10033);
		return action;
	}	
	
	private Action createShopDeliveryAction(final TTrade4CFD trade4CFD){
		Action action = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				Trade_ShopDeliveryDialog.showDialog(trade4CFD, Trade_ShopDeliveryDialog.TRADE_DIALOG_TYPE_DPJH);
			}
		};
		
		action.putValue(Action.NAME, Lang.LANG10034);
		return action;
	}
	
}
