/*
 * Shows a non-modal dialog for one open position, found by ticket in UserDoc, with one tab to edit
 * the position and one to close it. showTradeDialog either reuses one shared instance or builds a
 * new dialog, depending on the static create type. In both cases the dialog is registered with
 * APIDataChangeListenerProxy, so quote, trade and market-send events reach its two panels.
 * setOpenPosition rebuilds all content through initComponent, and resetStatus clears it on
 * closing, so the panel fields are null while the dialog holds no content. The static tradeDialog
 * points at the most recently built instance and backs getDiaplayInstrument.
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
import jedi.v7.P1.client.frame.component.ClosePositionPanel;
import jedi.v7.P1.client.frame.component.new2.EditPositionPanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.user.UserDoc;

public class EditMktOrderDialog extends JDialog implements APIDataChangeListener {

	public static final int DialogCreateType_Single = 1;

	public static final int DialogCreateType_New = 2;

	public static final int PreferPanel_EditOpenPos = 1;

	public static final int PreferPanel_CloseOpenPos = 2;

	/**
	 * Read by showTradeDialog and initComponent on every call, so a change through
	 * setDialogCreateType affects only dialogs shown afterwards. It selects both reuse versus new
	 * instance and hide versus dispose on close.
	 */
	private static int dialogCreateType = DialogCreateType_Single;

	/**
	 * Every constructor sets this, so in New mode it tracks the latest dialog built rather than
	 * one reused dialog.
	 */
	private static EditMktOrderDialog tradeDialog;

	private JideTabbedPane tabbedPane;
	private EditPositionPanel editMKTOrderPanel;
	private JLabel instrumentLabel;
	private ClosePositionPanel closePanel;

	private TTrade4CFD openPosition;
	
	/**
	 * The tab that initComponent selects. A value other than the two PreferPanel constants leaves
	 * the tab pane's default selection.
	 */
	private int preferPanel = PreferPanel_EditOpenPos;

	/**
	 * A ticket with no position in UserDoc shows an information message and no dialog. In Single
	 * mode the shared dialog is rebuilt for the new position and tab. In New mode each call
	 * registers a fresh dialog, which leaves the proxy again when it is closed and disposed.
	 */
	public static void showTradeDialog(long ticket, int preferPanel) {
		TTrade4CFD tempOpenPos = UserDoc.getUserDoc()
				.getTrade4CFD(new Long(ticket));

		if (tempOpenPos != null) {
			if (dialogCreateType == DialogCreateType_Single) {
				EditMktOrderDialog tradeDialog = getSingleDialog(tempOpenPos, preferPanel);
				tradeDialog.setVisible(true);
			} else if (dialogCreateType == DialogCreateType_New) {
				EditMktOrderDialog dialog = new EditMktOrderDialog(
						MainFrame.getInstance(), tempOpenPos, false, preferPanel);
				APIDataChangeListenerProxy.getInstance()
						.addAPIDataChangeListener(dialog);
				dialog.setVisible(true);
			}
		} else {
			JOptionPane.showMessageDialog(MainFrame.getInstance(),
					Lang.Error_OpenPositionNotExist,
					Lang.TradeName_EditOpenPosition,
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	private void setPreferPanel(int preferPanel)
	{
		this.preferPanel=preferPanel;
	}

	private EditMktOrderDialog(Frame owner, TTrade4CFD openPosition, boolean modal,int preferPanel)
			throws HeadlessException {
		super(owner, Lang.DialogTitle_EditMKTOrder, modal);
		this.preferPanel=preferPanel;

		// Every window state change calls JEDIUIUtil.requireQuotes, and closing also clears the
		// content. Only a disposing dialog is deregistered, because a hidden shared dialog is
		// shown again later and stays registered.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				resetStatus();
				if (EditMktOrderDialog.this.getDefaultCloseOperation() == DISPOSE_ON_CLOSE) {
					APIDataChangeListenerProxy.getInstance()
							.removeAPIDataChangeListener(EditMktOrderDialog.this);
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

		// Components are built before centering, so the 350x320 size set in initComponent is used;
		// on a 1920x1080 screen the corner lands at (785, 380).
		setOpenPosition(openPosition);

		tradeDialog = this;

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	private void setOpenPosition(TTrade4CFD openPosition) {
		this.openPosition = openPosition;

		initComponent();

	}

	@SuppressWarnings("deprecation")
	private void resetStatus() {
		
		
		// Only the close panel gets a destroy call before the content is removed.
		if(closePanel!=null)
		{
			closePanel.destroy();
		}
		
		
		getContentPane().removeAll();

		tabbedPane = null;
		editMKTOrderPanel = null;
		closePanel = null;
		
	}

	/**
	 * The first call creates and registers the shared dialog. Later calls only swap the position
	 * and tab, so the dialog is registered once.
	 */
	private static EditMktOrderDialog getSingleDialog(TTrade4CFD openPosition,int preferPanel) {
		if (tradeDialog == null) {
			tradeDialog = new EditMktOrderDialog(MainFrame.getInstance(),
					openPosition, false,preferPanel);
			APIDataChangeListenerProxy.getInstance()
					.addAPIDataChangeListener(tradeDialog);
		} else {
			// The tab choice must be stored before setOpenPosition, because initComponent reads
			// preferPanel while building the tabs.
			tradeDialog.setPreferPanel(preferPanel);
			tradeDialog.setOpenPosition(openPosition);
		}
		return tradeDialog;
	}

	private void initComponent() {

		// Clears earlier content so that repeated rebuilds do not stack labels and tab panes in
		// the content pane.
		this.resetStatus();

		this.getContentPane().setBackground(ClientColor.Color_TableScroll_bg);

		if (dialogCreateType == DialogCreateType_Single) {
			setDefaultCloseOperation(HIDE_ON_CLOSE);
		} else if (dialogCreateType == DialogCreateType_New) {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}

		tabbedPane = new JideTabbedPane();
		tabbedPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		// Both panels receive the same TTrade4CFD object that is held in openPosition.
		closePanel = new ClosePositionPanel(openPosition);
		editMKTOrderPanel = new EditPositionPanel(openPosition);

		tabbedPane.addTab(Lang.TabbedTitle_EditorMKTOrderPanel,
				editMKTOrderPanel);
		tabbedPane
				.addTab(Lang.TabbedTitle_CloseMKTOrderPanel, closePanel);
		
		
		switch(this.preferPanel)
		{
			case PreferPanel_EditOpenPos:
			{
				tabbedPane.setSelectedComponent(this.editMKTOrderPanel);
				break;
			}
			case PreferPanel_CloseOpenPos:
			{
				tabbedPane.setSelectedComponent(this.closePanel);
				break;
			}
		}

		// The label text is the instrument tag; refreshUI below adds the instrument's icon.
		instrumentLabel = new JLabel(GlobeParamSet
				.getInstrumentTag(this.openPosition.getInstrument()));
		this.getContentPane().add(instrumentLabel, BorderLayout.NORTH);
		this.getContentPane().add(tabbedPane);
		this.refreshUI();
		this.setSize(new Dimension(350, 320));
	}

	
	
	
	private void refreshUI() {
		if (openPosition != null) {
			instrumentLabel.setIcon(IconUtil.getTradeIcon(openPosition
					.getInstrument()));
		}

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
		// After closing, resetStatus has cleared the panels but a shared dialog stays registered,
		// so events arriving then are dropped here.
		if(closePanel!=null)
		closePanel.onMktOrderHasSendToMarket(ipHashID, msgID) ;
		
	}
	
	@Override
	public void onNewQuote(QuoteData quoteData) {
		
		// Quotes are matched by instrument, so only prices for the shown position reach the
		// panels, and only the panels that currently exist.
		if (quoteData == null || openPosition == null)
			return;
		if (quoteData.getInstrument().equals(openPosition.getInstrument())) {


			if(editMKTOrderPanel!=null)
			editMKTOrderPanel.recQuoteData(quoteData);
			
			if(closePanel!=null)
			closePanel.recQuoteData(quoteData);

		}

	}

	@Override
	public void onOrderChanged(Long orderID) {

	}

	@Override
	public void onRolloverChanged(String instrument) {

	}

	@Override
	public void onSimpleNews(SimpleNewsNode SimpleNews) {

	}

	@Override
	public void onTradeChanged(Long account) {
		// Forwards the account to each panel that exists; after closing, both are null and nothing
		// happens.
		if(editMKTOrderPanel!=null)
		{
			editMKTOrderPanel.openPositionChanged(account);
		}
		if(closePanel!=null)
		{
			closePanel.openPositionChanged(account);
		}
	}

	@Override
	public void onTradeTypeChanged() {

	}

	@Override
	public void onOrderTrade(Long ticket) {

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
	public void onInstrumentTypeChanged(String instrumentType) {
		
	}

	@Override
	public void onMoneyAccountChanged(Long aid) {
		
	}

	@Override
	public void onAccountFundDepositChanged(long aid)
	{
		
	}
	
	/**
	 * Returns the position's instrument only while the dialog in tradeDialog is on screen. A
	 * hidden, disposed or never-built dialog yields null.
	 */
	public static String getDiaplayInstrument() {
		if (tradeDialog != null && tradeDialog.isShowing()) {
			return tradeDialog.openPosition.getInstrument();
		}
		return null;
	}

}
