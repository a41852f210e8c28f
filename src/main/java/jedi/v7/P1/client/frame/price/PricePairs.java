/*
 * A Swing tile that shows live quotes for one instrument and lets the user trade it. The
 * constructor builds a header, a mid panel, sell and buy buttons and a units panel, then applies
 * colors, sets button enablement from tradability, attaches the popup listener and makes the tile
 * a drag source that exports the instrument name. recQuoteData passes each quote to the header,
 * mid panel and both buttons, then queues freshUI on the event thread. A buy or sell click either
 * opens the trade dialog or, in click-trade mode, disables the commit controls and shows a modal
 * waiting panel. It then sends a market CFD trade on a background thread and reports the result
 * back on the event thread.
 */
package jedi.v7.P1.client.frame.price;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jedi.v7.P1.client.APIDataChangeAdapter;
import jedi.v7.P1.client.ClickTradeContext;
import jedi.v7.P1.client.ClickTradeState;
import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.config.model.ConfigModel_PriceMoveGap;
import jedi.v7.P1.client.dialog.UndecorateModalDialogManager;
import jedi.v7.P1.client.frame.component.AbstractTradeResultPanel;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.GradientPanel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.component.TradeResultPanel;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.client.station.api.trade.TradeResult_orderCFD;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5101;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * Implements four callback interfaces so outer code can push quotes, refreshes, profit/loss style
 * changes and color changes into one tile; each callback is passed on to the child parts that
 * handle it.
 */
public class PricePairs extends JPanel implements QuoteReceiver,
		FreshUIInterface, ProfitLossStyleListener, UpdateColorHandler {
	
	/**
	 * Key for quote, click-trade state, price move gap and Instrument lookups, and the drag
	 * payload; when it is null, drag gestures export nothing.
	 */
	private String instrument;
	/**
	 * Receivers fed by recQuoteData, in the order they are added in initComponent; destory clears
	 * it so later quotes reach no child.
	 */
	private Vector quoteRecVec = new Vector();
	
	private PricePairsHeader header;
	private PricePairsMidPanel midPanel;
	
	private PricePairsButton buyButton;
	private PricePairsButton sellButton;
	
	private GradientPanel bottomContainer;
	
	private MouseListener popupMenuListener;
	private MouseMotionListener dragChartListener;
	private PopupMenuCustomizer optionsCustomizer;
	
	private JPanel container; 
	
	private PricePairsBottomPanel pairsBottomPanel;
	
	/**
	 * The buy and sell handlers read click-trade mode from ClickTradeContext, not from this flag.
	 */
	private boolean clickTrade;
	
	/**
	 * Written by the waiting panel's listener when the market reports the order as sent, and read
	 * by that panel's cancel thread; all waiting panels of this tile share this one field.
	 */
	private String messageID;
	
	/**
	 * initComponent must run first, because updateColor and freshUI dereference the children and
	 * the container it creates, and it also builds popupMenuListener, which the next lines attach.
	 * initDragSource comes last so that it walks the finished component tree.
	 */
	public PricePairs(String instrument, final PopupMenuCustomizer optionsCustomizer) {		
		this.instrument = instrument;
		this.optionsCustomizer = optionsCustomizer;
		
		this.initComponent();		
		this.updateColor();
		freshUI();
		
		header.addMouseListener(popupMenuListener);
		buyButton.addMouseListener(popupMenuListener);
		sellButton.addMouseListener(popupMenuListener);
		midPanel.addMouseListener(popupMenuListener);
		
		this.initDragSource();
	}
	public void setClickTrade(boolean clickTrade) {
		if (this.clickTrade == clickTrade) {
			return;
		}				
		this.clickTrade = clickTrade;		
	}
	public boolean isClickTrade() {
		return clickTrade;
	}
	/**
	 * Starts the recursive drag registration at the tile itself, using the platform's default drag
	 * source.
	 */
	private void initDragSource() {
		DragSource dragSource = DragSource.getDefaultDragSource();
		this.initDragSource(dragSource, this);
	}
	/**
	 * Registers a recognizer on comp, then descends into its children unless comp is a JButton or
	 * the units panel. Those two get a recognizer themselves, but their inner parts are left
	 * alone. A container with no children ends the recursion.
	 */
	private void initDragSource(final DragSource dragSource, Component comp) {
		createDragGestureRecognizer(dragSource, comp);

		if ( comp instanceof Container && !(comp instanceof JButton) && !( comp instanceof PricePairsBottomPanel )) {
			final Container container = (Container) comp;
			final Component[] comps = container.getComponents();
			if (comps == null || comps.length <= 0) {
				return;
			}
			for (int i = 0; i < comps.length; i++) {
				initDragSource(dragSource, comps[i]);
			}
		}
	}

	private void createDragGestureRecognizer(final DragSource dragSource,
			Component comp) {
		// Each gesture exports the instrument as a string flavor; getTransferData returns the
		// instrument whatever flavor is asked for.
		dragSource.createDefaultDragGestureRecognizer(comp,
				DnDConstants.ACTION_COPY_OR_MOVE, new DragGestureListener() {
					public void dragGestureRecognized(DragGestureEvent dge) {
						if (instrument != null) {
							Transferable transferable = new Transferable() {
								public Object getTransferData(DataFlavor flavor)
										throws UnsupportedFlavorException,
										IOException {
									return instrument;
								}

								public DataFlavor[] getTransferDataFlavors() {
									return new DataFlavor[] { DataFlavor.stringFlavor };
								}

								public boolean isDataFlavorSupported(
										DataFlavor flavor) {
									return Arrays.asList(
											getTransferDataFlavors())
											.contains(flavor);
								}
							};

							dge.startDrag(null, transferable,
									new DragSourceListener() {
										public void dragDropEnd(
												DragSourceDropEvent dsde) {
											try {
												// A successful drop opens a chart for the
												// instrument, but only if the chart panel exists.
												if (dsde.getDropSuccess()
														&& JEDIContext.chartTopPanel != null) {
													JEDIContext.chartTopPanel
															.addNewChart(instrument);
												}
											} finally {
												// Done in finally so the listener is dropped from
												// the shared default drag source even if adding the
												// chart throws.
												dge.getDragSource()
														.removeDragSourceListener(
																this);
											}
										}

										public void dragEnter(
												DragSourceDragEvent dsde) {

										}

										public void dragExit(DragSourceEvent dse) {

										}

										public void dragOver(
												DragSourceDragEvent dsde) {

										}

										public void dropActionChanged(
												DragSourceDragEvent dsde) {

										}
									});

						}

					}
				});
	}
	
	/**
	 * 
	 * @return the instrument name.
	 */
	public String getInstrument() {
		return instrument;
	}
	
	/**
	 * Layout: the header sits NORTH; the gradient area below holds a vertical box of mid panel,
	 * button row, 1-pixel fixed strut and units panel.
	 */
	private void initComponent() {
		setLayout(new BorderLayout());
		
		container = new JPanel(new BorderLayout());
		container.setOpaque(false);
		
		// The popup menu belongs to the header and is shown over whichever child was clicked. It
		// opens on the press or the release that the platform marks as a popup trigger.
		popupMenuListener = new MouseAdapter() {
			// Passing presses to mouseReleased checks the popup trigger on both events, since
			// platforms differ in which one they flag.
			public void mousePressed(MouseEvent e) {
				mouseReleased(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					final JPopupMenu popupMenu = header.getPopupMenu();
					if (popupMenu != null) {
						popupMenu.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}
		};
		
		header = new PricePairsHeader(instrument, optionsCustomizer);
		header.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		
		bottomContainer = new GradientPanel(GradientPanel.PaintType_Vertical);
		bottomContainer.setLayout(new JideBoxLayout(bottomContainer, JideBoxLayout.X_AXIS));
		bottomContainer.setStartColor(ClientColor.Color_PricePairs_Startbg);
		bottomContainer.setMidColor(ClientColor.Color_PricePairs_Midbg);
		bottomContainer.setEndColor(ClientColor.Color_PricePairs_Endbg);
		
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new JideBoxLayout(bottomPanel, JideBoxLayout.Y_AXIS, 1));
		bottomPanel.setOpaque(false);
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 2, 3));
		
		midPanel = new PricePairsMidPanel(instrument);
		
		buyButton = new PricePairsButton(instrument, true);
		buyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Any nonzero validity code means the units field is unusable, so an error is
				// shown and nothing is traded.
				if ( pairsBottomPanel.isTradeUnitsValid() != 0 ) {
					showErrorInDispatcherThread( Lang.Error_TradeUnitsFormat );
					return;
				}
				
				try {					
					// Click-trade mode trades at once with the entered units and the instrument's
					// configured price move gap; otherwise the full trade dialog opens. Exceptions
					// from either path are only printed.
					ClickTradeState tradeState = ClickTradeContext.getInstance().getClickTradeState( instrument );					
					if ( tradeState.isClickTrade() ) {
						clickTrade_Buy( pairsBottomPanel.getTradeUnits(),
								ConfigModel_PriceMoveGap.getInstance().getPriceMoveGap( instrument ) );
					} else {						
						JEDIUIUtil.showTradeDialog( instrument );
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		
		sellButton = new PricePairsButton(instrument, false);
		sellButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same guard and branching as the buy handler, but it calls clickTrade_Sell.
				if ( pairsBottomPanel.isTradeUnitsValid() != 0 ) {
					showErrorInDispatcherThread( Lang.Error_TradeUnitsFormat );
					return;
				}
				try {
					ClickTradeState tradeState = ClickTradeContext.getInstance().getClickTradeState( instrument );					
					if ( tradeState.isClickTrade() ) {
						clickTrade_Sell( pairsBottomPanel.getTradeUnits(), 
								ConfigModel_PriceMoveGap.getInstance().getPriceMoveGap( instrument ) );
					} else {
						JEDIUIUtil.showTradeDialog( instrument );
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		
		// recQuoteData feeds these receivers in this order.
		quoteRecVec.add(header);
		quoteRecVec.add(midPanel);
		quoteRecVec.add(buyButton);
		quoteRecVec.add(sellButton);
		
		setBorder(BorderFactory.createRaisedBevelBorder());
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new JideBoxLayout(buttonPanel, JideBoxLayout.X_AXIS, 3));
		
		buttonPanel.addMouseListener(popupMenuListener);
		
		// Sell is added first, so it sits on the left of the row.
		buttonPanel.add(sellButton);
		buttonPanel.add(buyButton);
		
		bottomPanel.add(midPanel);
		bottomPanel.add(buttonPanel);
		bottomPanel.add(Box.createVerticalStrut(1), JideBoxLayout.FIX);
		
		pairsBottomPanel = new PricePairsBottomPanel( instrument );
		pairsBottomPanel.setOpaque( false );		
		bottomPanel.add( pairsBottomPanel );
		
		bottomContainer.add( bottomPanel );
		
		container.add(header, BorderLayout.NORTH);
		container.add( bottomContainer );
		
		add(container);
		
	}
	/**
	 * Records the trade as recent, then proceeds only if a cached quote exists. With no quote,
	 * nothing else happens and no message is shown.
	 */
	private void clickTrade_Buy( double units, int floatGap ) {
		JEDIUIUtil.addRecentTradeRecord(instrument, new Date(), false);				

		final QuoteData quote = QuoteDataStore.getQuoteData( instrument );
		if (quote != null) {						
			setEnableCommitComponents( false );
		
			final JPanel waitingPanel = createWaitingPanel();
			
			// Queued, not shown at once, so the action handler returns before the blocking modal
			// opens. Because this is queued before the worker starts, the worker's later dispose
			// request runs after the dialog exists.
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					final JDialog modalDialog = UndecorateModalDialogManager.createModalDialog( PricePairs.this, waitingPanel );
					if ( modalDialog != null ) {
						modalDialog.setVisible( true );
					}
				}
			});
			
			new Thread() {
				public void run() {
					try {
						// The buy side trades at the ask after PriceUtil shifts it for the default
						// account and instrument.
						double tradeAskPrice = PriceUtil.getShiftedAskPrice( 
								quote.getAsk(),
								CommDataUtil.getDefaultAccount(), 
								instrument);
	
						IP_TRADESERV5101 ip5101 = TradeAPI
								.getInstance()
								.createMktCFDTradeIP(
										CommDataUtil.getDefaultAccount(),
										instrument, true, units,
										tradeAskPrice, 
										floatGap, true,
										new long[0], 0, 0, false );
						
							TradeResult_MktCFD result = TradeAPI.getInstance()
									.doMKTCFDTrade(ip5101);
							
							dealWithResult(result, CommDataUtil.TradeType_MKTTrade);							
					} finally {
						SwingUtilities.invokeLater( new Runnable() {
							public void run() {
								// The waiting panel's window is the modal dialog built around it;
								// it is null if createModalDialog returned null, and then only
								// re-enabling happens.
								Window parentWindow = SwingUtilities.getWindowAncestor( waitingPanel );
								if ( parentWindow != null ) {
									parentWindow.dispose();
								}
								setEnableCommitComponents( true );							
							}
						});
					}
				}
			}.start();			
		}
	
	}
	/**
	 * Mirrors clickTrade_Buy, but it sends a sell and passes the quote's bid as is, with no shift
	 * step.
	 */
	private void clickTrade_Sell( double units, int floatGap ) {
		JEDIUIUtil.addRecentTradeRecord(instrument, new Date(), false);				

		final QuoteData quote = QuoteDataStore.getQuoteData( instrument );
		if (quote != null) {
			setEnableCommitComponents( false );

			final JPanel waitingPanel = createWaitingPanel();
			
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					final JDialog modalDialog = UndecorateModalDialogManager.createModalDialog( PricePairs.this, waitingPanel );
					if ( modalDialog != null ) {
						modalDialog.setVisible( true );
					}
				}
			});
			new Thread() {
				public void run() {	
					try {
					IP_TRADESERV5101 ip5101 = TradeAPI
							.getInstance()
							.createMktCFDTradeIP(
									CommDataUtil.getDefaultAccount(),
									instrument, false, units,									
									quote.getBid(), floatGap, true,
									new long[0], 0, 0, false);
					
						TradeResult_MktCFD result = TradeAPI.getInstance()
								.doMKTCFDTrade(ip5101);
						
						dealWithResult(result, CommDataUtil.TradeType_MKTTrade);	
					} finally {
						SwingUtilities.invokeLater( new Runnable() {
							public void run() {
								Window parentWindow = SwingUtilities.getWindowAncestor( waitingPanel );
								if ( parentWindow != null ) {
									parentWindow.dispose();
								}
								setEnableCommitComponents( true );							
							}
						});
					}
				}
			}.start();
		}	
	}	
	
	/**
	 * Builds the body of the modal waiting dialog: a message, a progress icon and a hidden cancel
	 * button. A data-change listener registered here waits for the market to accept the order,
	 * then stores its message ID and, if cancelling is configured, swaps the icon for the cancel
	 * button.
	 */
	private JPanel createWaitingPanel() {
		final JPanel container = new JPanel( new BorderLayout( 5, 3 ));
		
		JPanel panel = new JPanel();
		panel.setLayout( new FlowLayout( FlowLayout.CENTER, 3, 0 ));
		
		JLabel initDocLabel = new JLabel( Lang.Description_HasSendToMkt, JLabel.CENTER );			
		panel.add( initDocLabel );
		
		final JLabel waittingLabel = new JLabel();			
		waittingLabel.setIcon( IconImageFactory.getImageIcon( ClientImage.Icon_login_progress) );			
		panel.add( waittingLabel );
		
		final GradientButton cancelButton = new GradientButton( Lang.CommLabel_Cancel );
		JEDIUIUtil.initJEDIButtonColor( cancelButton );
		cancelButton.setLabelMargin( new Insets( 0, 3, 0, 3 ));
		cancelButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Disabled at once so a second click cannot send another cancel. The cancel
				// request runs off the event thread, and the window is closed afterwards on the
				// event thread.
				cancelButton.setEnabled( false );
				new Thread() {
					public void run() {
						TradeAPI.getInstance().doCancelMktTrade( messageID );
						SwingUtilities.invokeLater( new Runnable() {
							public void run() {
								Window parentWindow = SwingUtilities.getWindowAncestor( container );
								if ( parentWindow != null ) {
									parentWindow.dispose();
								}							
							}
						});
					}
				}.start();
			}
		});
		cancelButton.setVisible( false );
		
		container.add( panel );
		container.add( cancelButton, BorderLayout.EAST );		
		
		final APIDataChangeListener listener = new APIDataChangeAdapter() {
			public void onMktOrderHasSendToMarket( String ipHashID, String msgID ) {
				messageID = msgID;
				
				if ( Configuration.isCancelClickTrade() ) {
					// The callback may come from a non-UI thread, so the swing changes are queued;
					// pack resizes the dialog to fit the button that is now shown.
					SwingUtilities.invokeLater( new Runnable() {
						public void run() {
							cancelButton.setVisible( true );
							waittingLabel.setVisible( false );
							container.repaint();
							
							Window window = SwingUtilities.getWindowAncestor( container );
							if ( window != null ) {
								window.pack();
							}
						}
					});						
				}
			}
		};
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener( listener );
		// The listener is removed when the panel or an ancestor is hidden or taken out of the
		// hierarchy, so closed waiting panels stop receiving callbacks.
		container.addAncestorListener( new AncestorListener () {
			public void ancestorRemoved(AncestorEvent event) {
				APIDataChangeListenerProxy.getInstance().removeAPIDataChangeListener( listener );
			}
			public void ancestorMoved(AncestorEvent event) {}			
			public void ancestorAdded(AncestorEvent event) {}
		});
		
		return container;
	}
	/**
	 * Called from the trade worker thread; it moves to the event thread. A result code of 0 opens
	 * the result window, any other code shows the localized error for its error code, and a null
	 * result is ignored.
	 */
	protected final void dealWithResult(final TradeResult_MktCFD result, 
			final int tradeType ) 
	{
		final TradeResult_MktCFD tempResult = result;
		final int tempTradeType = tradeType;
		
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				if (tempResult != null) {
					final int result = tempResult.getResult();
					switch (result) {
					case 0:
						switchToBCTradeResultPanel( tempResult, tempTradeType );
						break;
					default:
						String errMsg = ClientLanguageCaptain.getErrorCodeLabel( 
								tempResult.get_errCode());
						
						showError( tempResult.get_errCode(), errMsg );
					}
				}
			}
		});		
	}
	/**
	 * Opens a non-modal dialog owned by this tile's window when that window is a JFrame or
	 * JDialog; with any other window, or none, nothing is shown.
	 */
	public final void switchToBCTradeResultPanel( Object result, int tradeType ) {
		final AbstractTradeResultPanel resultPanel = createBCTradeResultPanel( result, tradeType );		
		if ( resultPanel != null ) {			
			Window window = SwingUtilities.getWindowAncestor( this );
			JDialog dialog = null;
			
			if ( window instanceof JFrame ) {
				dialog = new JDialog( (JFrame)window, false );
			} else if ( window instanceof JDialog ) {
				dialog = new JDialog( (JDialog)window, false );
			}
			
			if ( dialog != null ) {
				dialog.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
				dialog.getContentPane().add( resultPanel );
				JEDIUIUtil.setContainerLimpidity( resultPanel );
				dialog.pack();
				
				JEDIUIUtil.locateOwnerCenter( dialog );
				dialog.setVisible( true );
			}			
		}		
	}
	/**
	 * Only market and order CFD results have a panel; any other object yields null, which
	 * switchToBCTradeResultPanel skips.
	 */
	protected final AbstractTradeResultPanel createBCTradeResultPanel( Object result, int tradeType ) {
		if ( result instanceof TradeResult_MktCFD ) {
			return new TradeResultPanel<TradeResult_MktCFD>( (TradeResult_MktCFD) result, tradeType );			
		} else if ( result instanceof TradeResult_orderCFD ) {
			return new TradeResultPanel<TradeResult_orderCFD>( (TradeResult_orderCFD) result, tradeType );
		}
		return null;
	}
	public final void showError( final String errCode, final String errMsg ) {			
		showErrorInDispatcherThread( errCode, errMsg );
	}
	/**
	 * Controls stay disabled while the blocking message dialog is up and are re-enabled
	 * afterwards, regardless of tradability, until the next freshUI. A case-insensitive
	 * ERR_TradeDisabled code gets a dedicated icon.
	 */
	public final void showErrorInDispatcherThread( final String errCode, final String errMsg ) {
		try {
			setEnableCommitComponents( false );
			if ( errCode != null && errCode.equalsIgnoreCase( "ERR_TradeDisabled" )) {
				JOptionPane.showMessageDialog(this, 
						errMsg, 
						Lang.DialogTitle_ErrorInfo,
						JOptionPane.ERROR_MESSAGE,
						IconImageFactory.getImageIcon( ClientImage.Icon_Message_TradeDisabled ));
			} else {
				JOptionPane.showMessageDialog(this, 
						errMsg, 
						Lang.DialogTitle_ErrorInfo,
						JOptionPane.ERROR_MESSAGE);
			}
		
			setEnableCommitComponents( true );							
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Iterates over a copy so the vector can change, for example when destory clears it, without
	 * breaking this loop. Children are updated on the caller's thread, while freshUI is queued on
	 * the event thread.
	 */
	public void recQuoteData(QuoteData quoteData) {
		Iterator iter = new Vector(quoteRecVec).iterator();
		while (iter.hasNext()) {
			QuoteReceiver receiver = (QuoteReceiver) iter.next();
			receiver.recQuoteData(quoteData);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				freshUI();
			}
		});
	}

	/**
	 * Both trade buttons follow the instrument's tradable state, looked up again on each call, so
	 * a quote can re-enable buttons that an error dialog or trade left disabled.
	 */
	public void freshUI() {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		
		boolean tradable = CommDataUtil.isTradable(instru);
		if (!tradable) {
			buyButton.setEnabled(false);
			sellButton.setEnabled(false);
		} else {
			buyButton.setEnabled(true);
			sellButton.setEnabled(true);
		}
		header.freshUI();
	}

	/**
	 * Null checks let this run safely before initComponent has built the children.
	 */
	public void profitLossStyleChanged(int profitLossStyle) {
		if (midPanel != null) {
			midPanel.profitLossStyleChanged(profitLossStyle);
		}
		if (header != null) {
			header.profitLossStyleChanged(profitLossStyle);
		}
	}
	
	/**
	 * Only the mid panel's style is reported; the header's is not consulted.
	 */
	public int getProfitLossStyle() {
		return midPanel.getProfitLossStyle();
	}
	
	private void setBorderColor(Color color) {
		setBorder(BorderFactory.createLineBorder(color)); 
	}
	
	/**
	 * Gradient colors are read again from ClientColor so theme changes take effect. The outer line
	 * border replaces the raised bevel set in initComponent, which the constructor's call here
	 * does at once.
	 */
	public void updateColor() {
		if (header != null) {
			header.updateColor();
		}
		if (midPanel != null) {
			midPanel.updateColor();
		}
		if (buyButton != null) {
			buyButton.updateColor();
		}
		if (sellButton != null) {
			sellButton.updateColor();
		}		
		if (bottomContainer != null) {
			bottomContainer.setStartColor(ClientColor.Color_PricePairs_Startbg);
			bottomContainer.setMidColor(ClientColor.Color_PricePairs_Midbg);
			bottomContainer.setEndColor(ClientColor.Color_PricePairs_Endbg);
		}		
		container.setBorder( BorderFactory.createLineBorder( ClientColor.Color_PricePairsBorder_Inner ));
		
		setBorderColor(ClientColor.Color_PricePairsBorder);
	}

	/**
	 * Removes the popup listener from the four components the constructor attached it to, releases
	 * the units panel, and empties the quote receivers.
	 */
	public void destory() {
		if ( header != null ) {
			header.removeMouseListener( popupMenuListener );
		}
		if ( buyButton != null ) {
			buyButton.removeMouseListener( popupMenuListener );
		}
		if ( sellButton != null ) {
			sellButton.removeMouseListener( popupMenuListener );
		}
		if ( midPanel != null ) {
			midPanel.removeMouseListener( popupMenuListener );
		}
		
		if ( pairsBottomPanel != null ) {
			pairsBottomPanel.destroy();
		}
		
		quoteRecVec.clear();
	}
	/**
	 * The units panel and both buttons always change state together, so no trade can start while
	 * one is in progress or an error is showing.
	 */
	protected void setEnableCommitComponents( boolean enabled ) {
		pairsBottomPanel.setEnabled( enabled );
		buyButton.setEnabled( enabled );
		sellButton.setEnabled( enabled );
	}
	/**
	 * Single-message form used for the units format error; it disables and re-enables the controls
	 * around the dialog in the same way as the two-argument form.
	 */
	public final void showErrorInDispatcherThread( final String errMsg ) {
		try {
			setEnableCommitComponents( false );
			JOptionPane.showMessageDialog(this, 
					errMsg, 
					Lang.DialogTitle_ErrorInfo,
					JOptionPane.ERROR_MESSAGE);
						
			setEnableCommitComponents( true );							
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
}
