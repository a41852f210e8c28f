package jedi.v7.P1.client.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.APIDataChangeAdapter;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.OpenOrderCommandPanel;
import jedi.v7.P1.client.frame.component.new2.TradePanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.IconUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * The trade dialog: a market trade tab (new2.TradePanel, which asks for confirmation when configured) and an entry order tab
 * (OpenOrderCommandPanel) for the instrument chosen at its top. One dialog is kept and reused;
 * quotes, volumes and sent-order notices reach its panels while it exists.
 */
public class TradeDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/** Type of showTradeDialog: the market trade tab. */
	public static final int Type_MKTTrade = 1;
	/** Type of showTradeDialog: the entry order tab. */
	public static final int Type_OpenOrder = 2;

	private static TradeDialog tradeDialog;

	private final JComboBox instrumentBox = new JComboBox();
	private final JTabbedPane tabbedPane = new JTabbedPane();
	private TradePanel tradePanel;
	private OpenOrderCommandPanel openOrderPanel;
	private String instrument;
	/** True while the instrument box is filled from code. */
	private boolean filling;

	/** Opens the dialog on the instrument with the tab of the type (1 market, 2 entry order). */
	public static void showTradeDialog(String instrument, int type) {
		if (instrument == null || InstrumentDoc.getInstrumentDoc().getInstrument(instrument) == null) {
			return;
		}
		if (tradeDialog == null) {
			tradeDialog = new TradeDialog();
		}
		tradeDialog.changeInstrument(instrument);
		tradeDialog.tabbedPane.setSelectedIndex(type == Type_OpenOrder ? 1 : 0);
		tradeDialog.setVisible(true);
		tradeDialog.toFront();
	}

	/**
	 * Opens the dialog with the tab of the type on the instrument it showed last, else on the first
	 * visible instrument.
	 */
	public static void showOptionTradeDialog(int type) {
		String instrument = tradeDialog == null ? null : tradeDialog.instrument;
		if (instrument == null) {
			Instrument[] instruments = getVisibleInstruments();
			if (instruments.length == 0) {
				return;
			}
			instrument = instruments[0].getInstrument();
		}
		showTradeDialog(instrument, type);
	}

	/** The instrument of the dialog while it shows, else null. */
	public static String getDiaplayInstrument() {
		if (tradeDialog != null && tradeDialog.isShowing()) {
			return tradeDialog.instrument;
		}
		return null;
	}

	private static Instrument[] getVisibleInstruments() {
		Instrument[] all = InstrumentDoc.getInstrumentDoc().getInstruments();
		List<Instrument> list = new ArrayList<Instrument>();
		if (all != null) {
			for (Instrument instru : all) {
				if (CommDataUtil.isInstrumentVisible(instru)) {
					list.add(instru);
				}
			}
		}
		Instrument[] result = list.toArray(new Instrument[0]);
		Arrays.sort(result, new Comparator<Instrument>() {
			public int compare(Instrument i1, Instrument i2) {
				return i1.getSort() - i2.getSort();
			}
		});
		return result;
	}

	private TradeDialog() {
		super(MainFrame.getInstance(), Lang.Menu_Trade, false);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		getContentPane().setBackground(ClientColor.Color_TableScroll_bg);
		instrumentBox.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof String) {
					setText(GlobeParamSet.getInstrumentTag((String) value));
					setIcon(IconUtil.getTradeIcon((String) value));
				}
				return this;
			}
		});
		instrumentBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (!filling && e.getStateChange() == ItemEvent.SELECTED) {
					final String chosen = (String) e.getItem();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							changeInstrument(chosen);
						}
					});
				}
			}
		});
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(new APIDataChangeAdapter() {
			@Override
			public void onNewQuote(final QuoteData quoteData) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (quoteData != null && quoteData.getInstrument().equals(instrument) && tradePanel != null) {
							tradePanel.recQuoteData(quoteData);
							openOrderPanel.recQuoteData(quoteData);
						}
					}
				});
			}

			@Override
			public void onNewAskVolumn(String instr, double volumn) {
				if (tradePanel != null) tradePanel.onNewAskVolumn(instr, volumn);
			}

			@Override
			public void onNewBidVolumn(String instr, double volumn) {
				if (tradePanel != null) tradePanel.onNewBidVolumn(instr, volumn);
			}

			@Override
			public void onMktOrderHasSendToMarket(String sendOrderID, String instr) {
				if (tradePanel != null) tradePanel.onMktOrderHasSendToMarket(sendOrderID, instr);
			}
		});

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				JEDIUIUtil.requireQuotes();
			}
		});
	}

	/** Shows the instrument: the box lists the visible instruments, the panels are built anew. */
	private void changeInstrument(String newInstrument) {
		instrument = newInstrument;
		filling = true;
		try {
			instrumentBox.removeAllItems();
			for (Instrument instru : getVisibleInstruments()) {
				instrumentBox.addItem(instru.getInstrument());
			}
			if (((javax.swing.DefaultComboBoxModel) instrumentBox.getModel()).getIndexOf(newInstrument) < 0) {
				instrumentBox.addItem(newInstrument);
			}
			instrumentBox.setSelectedItem(newInstrument);
		} finally {
			filling = false;
		}
		int selected = Math.max(0, tabbedPane.getSelectedIndex());
		tabbedPane.removeAll();
		// a trade result replaces the content pane's panels: the box and the tabs are put back each time
		getContentPane().removeAll();
		getContentPane().add(instrumentBox, BorderLayout.NORTH);
		getContentPane().add(tabbedPane);
		tradePanel = new TradePanel(newInstrument);
		openOrderPanel = new OpenOrderCommandPanel(newInstrument);
		tabbedPane.addTab(Lang.TabbedTitle_TradePanel, tradePanel);
		tabbedPane.addTab(Lang.TabbedTitle_OpenOrderCmdPanel, openOrderPanel);
		tabbedPane.setSelectedIndex(selected);
		pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
		JEDIUIUtil.requireQuotes();
	}
}
