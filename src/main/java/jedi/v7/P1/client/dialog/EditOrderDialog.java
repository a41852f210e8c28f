/*
 * Shows a dialog for editing a pending order, found by ID in UserDoc, with one tab holding an
 * EditOrderPanel. The constructor itself registers each instance with APIDataChangeListenerProxy,
 * so dialogs in both Single and New modes receive quote and order-change events. The shared Single
 * instance reaches the constructor only once and so is registered once. setOrder and initComponent
 * rebuild all content from the stored order, and resetStatus removes it on closing. The static
 * tradeDialog tracks the latest built instance for getDiaplayInstrument.
 */
package jedi.v7.P1.client.dialog;

import allone.NewsServer.dataStrcture.SimpleNewsNode;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.EditOrderPanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.user.UserDoc;

public class EditOrderDialog extends JDialog implements APIDataChangeListener {

	public static final int DialogCreateType_Single = 1;

	public static final int DialogCreateType_New = 2;

	private static int dialogCreateType = DialogCreateType_Single;

	private static EditOrderDialog tradeDialog;
	private JideTabbedPane tabbedPane;

	private EditOrderPanel editOrderPanel;
	private JLabel instrumentLabel;

	private TOrders4CFD order;

	/**
	 * An unknown order ID shows an information message instead. In Single mode, getSingleDialog
	 * builds the content through setOrder or the constructor, and initComponent then runs again.
	 * Because initComponent starts with resetStatus, one set of components remains.
	 */
	public static void showTradeDialog(long orderID) {
		TOrders4CFD tempOrder = UserDoc.getUserDoc().getOrder4CFD(orderID);

		if (tempOrder != null) {
			if (dialogCreateType == DialogCreateType_Single) {
				EditOrderDialog tradeDialog = getSingleDialog(tempOrder);
				tradeDialog.initComponent();
				tradeDialog.setVisible(true);
			} else if (dialogCreateType == DialogCreateType_New) {
				EditOrderDialog dialog = new EditOrderDialog(MainFrame
						.getInstance(), tempOrder, false);
				dialog.setVisible(true);
			}
		} else {
			JOptionPane.showMessageDialog(MainFrame.getInstance(),
					Lang.Error_OrderNotExist, Lang.TradeName_EditOrder,
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private EditOrderDialog(Frame owner, TOrders4CFD order, boolean modal)
			throws HeadlessException {
		super(owner, Lang.DialogTitle_EditOrder, modal);

		// Each window event requests quotes again, and closing empties the content. Only a
		// disposing dialog is deregistered, because a hidden shared dialog is shown again later.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				resetStatus();
				if (EditOrderDialog.this.getDefaultCloseOperation() == DISPOSE_ON_CLOSE) {
					APIDataChangeListenerProxy.getInstance()
							.removeAPIDataChangeListener(EditOrderDialog.this);
				}
				JEDIUIUtil.requireQuotes();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				resetStatus();
				JEDIUIUtil.requireQuotes();
			}

			@Override
			public void windowActivated(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}

			@Override
			public void windowIconified(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}

			@Override
			public void windowOpened(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}
		});

		setOrder(order);
		// Registration comes after setOrder, so the panel exists before the first event can
		// arrive.
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(this);

		tradeDialog = this;

		// Centering uses the 400x500 size set in initComponent; on a 1920x1080 screen the corner
		// lands at (760, 290).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	@SuppressWarnings("deprecation")
	private void resetStatus() {
		getContentPane().removeAll();
		tabbedPane = null;
		editOrderPanel = null;
	}

	private void setOrder(TOrders4CFD order) {
		this.order = order;
		initComponent();
	}

	private static EditOrderDialog getSingleDialog(TOrders4CFD order) {
		if (tradeDialog == null) {
			tradeDialog = new EditOrderDialog(MainFrame.getInstance(), order,
					false);

		} else {
			tradeDialog.setOrder(order);
		}
		return tradeDialog;
	}

	private void initComponent() {

		resetStatus();

		this.getContentPane().setBackground(ClientColor.Color_TableScroll_bg);

		// Single mode hides the dialog so the shared instance survives closing, while New mode
		// disposes each dialog.
		if (dialogCreateType == DialogCreateType_Single) {
			setDefaultCloseOperation(HIDE_ON_CLOSE);
		} else if (dialogCreateType == DialogCreateType_New) {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}

		tabbedPane = new JideTabbedPane();
		tabbedPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		// The panel gets the order stored by setOrder. showTradeDialog never passes a null order.
		editOrderPanel = new EditOrderPanel(order);

		tabbedPane.addTab(Lang.TabbedTitle_EditorOrderPanel, editOrderPanel);

		instrumentLabel = new JLabel(GlobeParamSet
				.getInstrumentTag(this.order.getInstrument()));
		this.getContentPane().add(instrumentLabel, BorderLayout.NORTH);
		this.getContentPane().add(tabbedPane);
		this.refreshUI();
		// pack lays out the components, then setSize replaces the packed size with a fixed
		// 400x500.
		this.pack();
		this.setSize(new Dimension(400, 500));
	}

	public static void setDialogCreateType(int createType) {
		dialogCreateType = createType;
	}

	@Override
	public void onInstrumentAccountCfgChanged(long accountID,
			String instrument) {

	}

	@Override
	public void onInstrumentChanged(String instrument) {

	}

	@Override
	public void onInstrumentGroupCfgChanged(String group, String cfg) {

	}

	@Override
	public void onMktOrderHasSendToMarket(String ipHashID, String msgID) {
		
	}


	@Override
	public void onNewQuote(QuoteData quoteData) {

		// Only quoteData is checked, because order is set in the constructor and is non-null from
		// then on.
		if (quoteData == null)
			return;
		if (quoteData.getInstrument().equals(order.getInstrument())) {



			if (editOrderPanel != null)
				editOrderPanel.recQuoteData(quoteData);

		}

	}

	@Override
	public void onOrderChanged(Long account) {

		// Forwards the ID to the panel. After closing, the panel is null and the event is dropped.
		if (editOrderPanel != null)
			editOrderPanel.openOrderChanged(account);

	}

	@Override
	public void onRolloverChanged(String instrument) {

	}

	@Override
	public void onSimpleNews(SimpleNewsNode SimpleNews) {

	}

	@Override
	public void onTradeChanged(Long ticket) {

	}

	@Override
	public void onTradeTypeChanged() {

	}

	@Override
	public void onInstrumentTypeChanged(String instrumentType) {

	}

	private void refreshUI() {
		if (order != null) {
			instrumentLabel.setIcon(IconUtil.getTradeIcon(order
					.getInstrument()));
		}

	}

	@Override
	public void onOrderTrade(Long orderID) {
		
	}

	@Override
	public void onMoneyAccountChanged(Long aid) {
		
	}

	@Override
	public void onMessageReceive(MessageToAccount acctMsg) {
		
	}

	@Override
	public void onNewAskVolumn(String instrument, double seconds) {
		
	}

	@Override
	public void onNewBidVolumn(String instrument, double seconds) {
		
	}

	@Override
	public void onPriceWarningReached(PriceWarning PWarning) {
		
	}

	@Override
	public void onAccountFundDepositChanged(long aid)
	{
		
	}
	
	/**
	 * Returns the order's instrument only while the latest built dialog is on screen, otherwise
	 * null.
	 */
	public static String getDiaplayInstrument() {
		if (tradeDialog != null && tradeDialog.isShowing()) {
			return tradeDialog.order.getInstrument();
		}
		return null;
	}


}
