/*
 * Shows price warnings in a sortable, filterable table, with a configuration panel that can be
 * collapsed above it and a close button below. The constructor builds the table and the config
 * panel, lays them out, and then registers the panel with the API data-change proxy. Of all the
 * listener callbacks, only onPriceWarningReached does any work. It rebuilds the model's rows,
 * refits the columns and, when a warning has been reached, brings up the host window and the
 * shared message dialog. Close clears the dialog's content and disposes the enclosing window.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.frame.component.GradientToggleButton;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.TableColumnInitUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

public class PriceWarningPanel extends JPanel implements APIDataChangeListener,UpdateColorHandler{

	private static final long serialVersionUID = 6427716476964108170L;
	
	private PriceWarningTable table;

	private PriceWarningTableModel model;
	
	private PriceWarningCfgPanel cfgPanel;
	
	private GradientToggleButton displayButton;
	
	private GradientButton closeButton;
	
	private ShowMessageDialog dialog;
	
	public PriceWarningPanel(){
		// initComponent must run before layoutComponent. Layout reads cfgPanel.isVisible() and
		// wraps the table in a scroll pane, so reversing the order would dereference null fields.
		initComponent();
		layoutComponent();
		setPreferredSize(new Dimension(600, 500));
		// Registration comes last, after model and table exist, because onPriceWarningReached uses
		// both.
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);
	}
	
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
		// keep the toggle button in sync with the config panel's visibility
		cfgPanel.addComponentListener(new ComponentAdapter(){
			public void componentHidden(ComponentEvent e) {
				// displayButton is only assigned in layoutComponent. These handlers depend on
				// layout having run before the config panel is shown or hidden.
				displayButton.setSelected(false);
			}

			public void componentShown(ComponentEvent e) {
				displayButton.setSelected(true);
			}
		});
	}
	
	private void initPriceWarningTable(){
		// The null check means a second call keeps the existing table instead of building another.
		if (table == null){
			table = new PriceWarningTable(getModel());
			// Installs the renderer, editor and comparator for PriceWaringNode rows. The remaining
			// three arguments are passed as null.
			PriceWarningTable.initJediFilterableSortTable(table, new PriceWarningTableCellRenderer(), 
					new PriceWarningTableCellEditor(), new PriceWaringCompare(), null,null,null);
		}
	}
	
	/**
	 * The model is created once and shared by the table and by onPriceWarningReached.
	 */
	private PriceWarningTableModel getModel() {
		if (model == null){
			model = new PriceWarningTableModel();
		}
		return model;
	}

	private void layoutComponent(){
		JPanel container = new JPanel();
		// Stacks the rows vertically with a 3-pixel gap. The two rows added with FIX keep their
		// preferred height, and the workspace takes the layout's default constraint.
		container.setLayout(new JideBoxLayout(container,JideBoxLayout.Y_AXIS,3));
		
		JPanel cfgBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));
		displayButton = new GradientToggleButton(Lang.CommLabel_PriceWarningCfg);
		// The toggle starts in step with the config panel's current visibility.
		displayButton.setSelected(cfgPanel.isVisible());
		displayButton.setLabelMargin(new Insets(3,4,3,4));
		displayButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The visibility change is deferred to a later event-queue turn. The component
				// listener then re-selects the button, which already matches.
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						cfgPanel.setVisible(displayButton.isSelected());
					}
				});
			}
		});
		cfgBtnPanel.add(displayButton);

		container.add(cfgBtnPanel,JideBoxLayout.FIX);
		container.add(cfgPanel,JideBoxLayout.FIX);
		container.add(createWorkSpace());
		
		this.setLayout(new BorderLayout());
		this.add(container);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,3,3));
		closeButton = new GradientButton(Lang.CommLabel_Close);
        
		// Fetches the shared dialog singleton, creating it on the first call.
		dialog = ShowMessageDialog.getInstance();
        closeButton.setLabelMargin(new Insets(3,4,3,4));
        closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if(dialog != null){
					// Clears only the dialog's current message panel, not the dialog window
					// itself.
					dialog.destory();
				}
				// Disposes whichever window hosts this panel, which assumes the panel is inside
				// one.
				SwingUtilities.getWindowAncestor(closeButton).dispose();
			}
        });
		
		buttonPanel.add(closeButton);
		this.add(buttonPanel,BorderLayout.SOUTH);
	}
	
	   protected JComponent createWorkSpace() {
	       JPanel workSpace = new JPanel(new BorderLayout());
	       workSpace.add(new JScrollPane(table));
	       // JScrollPane(table) makes the table the viewport's view, so getParent() is the
	       // viewport. Colouring it fills the area below the last row.
	       table.getParent().setBackground(ClientColor.Color_TableScroll_bg);
	       return workSpace;
	   }

	public String getDiaplayInstrument() {
		return cfgPanel.getSelectedInstrument();
	}

	public void onAccountFundDepositChanged(long accountID) {
		
	}

	public void onInstrumentAccountCfgChanged(long accountID, String instrument) {
		
	}

	public void onInstrumentChanged(String instrument) {
		
	}

	public void onInstrumentGroupCfgChanged(String instrumentGroup,
			String instrument) {
		
	}

	public void onInstrumentTypeChanged(String instrumentType) {
		
	}

	public void onMessageReceive(MessageToAccount message) {
		
	}

	public void onMktOrderHasSendToMarket(String mktOrderID, String instrument) {
		
	}

	public void onMoneyAccountChanged(Long accountID) {
		
	}

	public void onNewAskVolumn(String instrument, double newAskVolumn) {
		
	}

	public void onNewBidVolumn(String instrument, double newBidVolumn) {
		
	}

	public void onNewQuote(QuoteData quote) {
		
	}

	public void onOrderChanged(Long orderID) {
		
	}

	public void onOrderTrade(Long orderID) {
		
	}

	public void onPriceWarningReached(PriceWarning priceWarning) {
		// Rebuilds on a new thread so the caller is not blocked. reCreateData swaps the row array,
		// and updateTable is then called from that same thread.
		new Thread(new Runnable(){
			public void run() {
				model.reCreateData();
				model.updateTable();
			}
		}).start();
		// Runs on the calling thread straight away, without waiting for the rebuild started above.
		TableColumnInitUtil.initFitTable(table);
		// A value of 1 means the price was reached. Any other value only refreshes the table.
		if(priceWarning.getIsPriceReach() == 1){
			Window window = SwingUtilities.getWindowAncestor(this);
			// The popup appears only when the panel sits in a window. That window is made visible
			// as well, so the table is shown alongside the dialog.
			if(window != null ){
				window.setVisible(true);
				ShowMessageDialog.getInstance().showDialog(priceWarning);
			}
		}
	}

	public void onRolloverChanged(String instrument) {
		
	}

	public void onSimpleNews(SimpleNewsNode simpleNewsNode) {
		
	}

	public void onTradeChanged(Long tradeID) {
		
	}

	public void onTradeTypeChanged() {
		
	}

	public void updateColor() {
		
	}
	

}
