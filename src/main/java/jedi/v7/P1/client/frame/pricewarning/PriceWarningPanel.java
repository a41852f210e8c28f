/*
 * Shows the account's price warnings in a sortable table, with a collapsible configuration panel
 * above it and a close button below. The constructor builds the table model and starts a
 * background thread that loads existing warnings from TradeAPI into it. It then lays out the
 * components and registers the panel as a data-change listener. Incoming quotes go to the
 * configuration panel, and incoming warnings go into the table model. A reached warning brings the
 * window forward, flashes that warning's row label in three rounds and opens a reached-info
 * dialog. The toggle button and the configuration panel's visibility are kept in step in both
 * directions.
 */
package jedi.v7.P1.client.frame.pricewarning;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.util.TablePopMenuCustomizer;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.SwingTaskSequenceUtil;
import jedi.v7.P1.client.util.TableColumnInitUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

public class PriceWarningPanel extends JPanel implements UpdateColorHandler, APIDataChangeListener {

	private MTP3ClientTable priceWarningTable;
	
	/**
	 * Shared by the loader thread, the table and the listener callbacks, which all add or update
	 * rows through it.
	 */
	private PriceWarningTableModel priceWarningTableModel;
	
	private PriceWarningCfgPanel cfgPanel;
	
	private GradientToggleButton displayButton;
	private GradientButton closeButton;
	
	/**
	 * Stays null until createWorkSpace runs; onPriceWarningReached uses it to fetch the
	 * per-warning label it flashes.
	 */
	private PriceWarningTableCellRenderer tableRenderer;
	
	
	public PriceWarningPanel() {
		// Must run before layoutComponent, because the layout adds cfgPanel and priceWarningTable,
		// which are created here.
		initComponent();
		
		layoutComponent();
		
		setPreferredSize(new Dimension(600, 500));
		
		// Registration comes last, so callbacks such as onNewQuote only arrive once cfgPanel and
		// the table exist.
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
	}

	/**
	 * Delegates to the configuration panel; the table itself is not filtered by instrument here.
	 */
	public void setInstrument(String instrument){
		cfgPanel.setInstrument(instrument);
	}
	
	private void initComponent(){
		initPriceWarningTable();
		
		initPriceWarningConfigPanel();
	}
	
	private void initPriceWarningConfigPanel(){
		cfgPanel = new PriceWarningCfgPanel();
		cfgPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		// displayButton is only assigned in layoutComponent, so this listener relies on hide and
		// show events coming after layout; it keeps the toggle's selection equal to the panel's
		// visibility.
		cfgPanel.addComponentListener(new ComponentAdapter(){
			public void componentHidden(ComponentEvent e){
				displayButton.setSelected(false);
			}
			
			public void componentShown(ComponentEvent e){
				displayButton.setSelected(true);
			}
		});
	}
	
	private void initPriceWarningTable(){
		priceWarningTableModel = new PriceWarningTableModel();
		
		// The query runs off the event thread so building the panel does not wait on it; rows are
		// appended one by one, possibly after the table is already on screen.
		new Thread(){
			public void run(){
				PriceWarning[] priceWarning = TradeAPI.getInstance().queryPriceWarning();
				for (int i = 0; i < priceWarning.length; i++) {
					priceWarningTableModel.addPriceWarning(priceWarning[i]);
				}
			}
		}.start();
		
		// The table sees the model through a sortable wrapper, so view rows can differ from model
		// rows.
		priceWarningTable = new PriceWarningTable(new MTP3SortableTableModel(priceWarningTableModel));
		TableColumnInitUtil.initFitTable(priceWarningTable);
	}
	
	private void layoutComponent(){
		JPanel container = new JPanel();
		container.setLayout(new JideBoxLayout(container, JideBoxLayout.Y_AXIS, 3));
		
		JPanel cfgBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		displayButton = new GradientToggleButton(Lang.CommLabel_PriceWarningCfg);
		displayButton.setLabelMargin(new Insets(3, 4, 3, 4));
		displayButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The visibility change is queued on the event thread; the component listener then
				// sets the toggle's selection to match the panel's new state.
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						cfgPanel.setVisible(displayButton.isSelected());
					}
				});
			}
		});
		cfgBtnPanel.add(displayButton);
		// FIX keeps the button row and the configuration panel at their preferred heights, so the
		// table workspace added next takes the remaining space.
		container.add(cfgBtnPanel, JideBoxLayout.FIX);
		
		container.add(cfgPanel, JideBoxLayout.FIX);
		
		container.add(createWorkSpace());
		
		setLayout(new BorderLayout());
		add(container);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 3));
		closeButton = new GradientButton(Lang.CommLabel_Close);
		closeButton.setLabelMargin(new Insets(3, 4, 3, 4));
		closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Closing disposes whatever window holds this panel, not only the panel.
				SwingUtilities.getWindowAncestor(closeButton).dispose();
			}
		});
		buttonPanel.add(closeButton);
		
		add(buttonPanel, BorderLayout.SOUTH);
	}
	

	protected JComponent createWorkSpace() {
		JPanel workSpace = new JPanel(new BorderLayout());

		workSpace.add(new JScrollPane(priceWarningTable));
		// After wrapping, the table's parent is the scroll pane's viewport, so this colours the
		// area below the last row; called before wrapping, getParent would return null.
		priceWarningTable.getParent().setBackground(ClientColor.Color_TableScroll_bg);
		tableRenderer = new PriceWarningTableCellRenderer();
		// One renderer instance is used for every column and is also kept in tableRenderer, so the
		// flashing code works on the same labels the table paints.
		priceWarningTable.setDefaultCellRenderer(tableRenderer);
		TablePopMenuCustomizer.installColumnSelectUnit(priceWarningTable);
		return workSpace;
	}

	public void onInstrumentAccountCfgChanged(long accountId, String instrument) {}

	public void onInstrumentChanged(String instrument) {}

	public void onInstrumentGroupCfgChanged(String groupName, String groupValue) {}

	public void onInstrumentTypeChanged(String instrumentType) {}

	public void onMessageReceive(MessageToAccount message) {}

	public void onMoneyAccountChanged(Long accountId) {}

	public void onNewAskVolumn(String instrument, double volume) {}

	public void onNewBidVolumn(String instrument, double volume) {}

	/**
	 * Quotes are forwarded only to the configuration panel; the table does not react to prices.
	 */
	public void onNewQuote(QuoteData quoteData) {
		if (cfgPanel != null) {
			cfgPanel.recQuoteData(quoteData);
		}
	}

	public void onOrderChanged(Long orderId) {}

	public void onOrderTrade(Long orderId) {}

	/**
	 * Each warning is added to the model and the columns are re-fitted; when getIsPriceReach() is
	 * not 1, nothing else happens.
	 */
	public void onPriceWarningReached(final PriceWarning priceWarning) {
		priceWarningTableModel.addPriceWarning(priceWarning);
		TableColumnInitUtil.initFitTable(priceWarningTable);
		// 价格警示达到
		if(priceWarning.getIsPriceReach()==1){
			Window window = SwingUtilities.getWindowAncestor(this);
			if (window != null) {
				window.setVisible(true);
			}
			
			if(this.tableRenderer!=null){
				// 闪烁
				int index = priceWarningTableModel.getPriceWarningIndex(priceWarning.getGuid());
				
				final JLabel label = tableRenderer.getRendererLabel(priceWarning.getGuid(), index, false);
				// The label's colours before flashing are saved so the last step of the sequence
				// can restore them.
				final Color origFgColor = label.getForeground();
				final Color origBgColor = label.getBackground();
				if (label != null) {
					// The flash runs on its own thread so its one-second sleeps do not block the
					// event thread. Three flashComponent rounds run, and each step calls
					// updatePriceWarning so the table repaints the row with the label's new
					// colours.
					new Thread() {
						public void run() {
							SwingTaskSequenceUtil.flashComponent(label, new Runnable() {
								public void run() {
									label.setForeground(ClientColor.Color_PriceWarning_Flash1_fg);
									label.setBackground(ClientColor.Color_PriceWarning_Flash1_bg);
									priceWarningTableModel.updatePriceWarning(priceWarning.getGuid());
								}
							}, new Runnable() {
								public void run() {
									label.setForeground(ClientColor.Color_PriceWarning_Flash2_fg);
									label.setBackground(ClientColor.Color_PriceWarning_Flash2_bg);
									priceWarningTableModel.updatePriceWarning(priceWarning.getGuid());
								}
							});

							// Pause between flash rounds; an interrupt only prints the trace, and
							// the next round still runs.
							try {
								Thread.sleep(1000);
							} catch (Exception e) {
								e.printStackTrace();
							}
							SwingTaskSequenceUtil.flashComponent(label, new Runnable() {
								public void run() {
									label.setForeground(ClientColor.Color_PriceWarning_Flash1_fg);
									label.setBackground(ClientColor.Color_PriceWarning_Flash1_bg);
									priceWarningTableModel.updatePriceWarning(priceWarning.getGuid());
								}
							}, new Runnable() {
								public void run() {
									label.setForeground(ClientColor.Color_PriceWarning_Flash2_fg);
									label.setBackground(ClientColor.Color_PriceWarning_Flash2_bg);
									priceWarningTableModel.updatePriceWarning(priceWarning.getGuid());
								}
							});

							try {
								Thread.sleep(1000);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The third round ends with the saved colours instead of the second
							// flash colours, returning the label to its state before the flash.
							SwingTaskSequenceUtil.flashComponent(label, new Runnable() {
								public void run() {
									label.setForeground(ClientColor.Color_PriceWarning_Flash1_fg);
									label.setBackground(ClientColor.Color_PriceWarning_Flash1_bg);
									priceWarningTableModel.updatePriceWarning(priceWarning.getGuid());
								}
							}, new Runnable() {
								public void run() {
									label.setForeground(origFgColor);
									label.setBackground(origBgColor);
									priceWarningTableModel.updatePriceWarning(priceWarning.getGuid());
								}
							});
						}
					}.start();
				}
			}
			
			// Every reached warning opens its own dialog, whether or not the flash ran.
			PriceWarningReachedInfoDialog.showPriceWarningReachInfo(priceWarning);
		}
	}

	public void onRolloverChanged(String rollover) {}

	public void onSimpleNews(SimpleNewsNode newsNode) {}

	public void onTradeChanged(Long tradeId) {}

	public void onTradeTypeChanged() {}

	/**
	 * Re-applies the theme colours to both buttons, then repaints so the table and panels pick up
	 * the new colours.
	 */
	public void updateColor() {
		JEDIUIUtil.initJEDIToggleButtonColor(displayButton);
		JEDIUIUtil.initJEDIButtonColor(closeButton);

		this.repaint();
	}
	
	/**
	 * Unlike the toggle button path, this sets visibility directly on the caller's thread and
	 * forces layout at once; validateTree runs under the tree lock, followed by revalidate and
	 * repaint.
	 */
	public void showPriceWarningCfgPanel(boolean showCfgPanel){
		cfgPanel.setVisible(showCfgPanel);
		synchronized (getTreeLock()) { validateTree(); }
		revalidate();
		repaint();
	}

	/**
	 * Returns the instrument currently selected in the configuration panel.
	 */
	public String getDiaplayInstrument() {
		return cfgPanel.getSelectedInstrument();
	}

	public void onAccountFundDepositChanged(long accountId) {

	}

	public void onMktOrderHasSendToMarket(String orderGuid, String instrument) {

	}

}
