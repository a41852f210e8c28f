/*
 * Shows a panel listing the user's CFD trades for one instrument and lets the user pick buy and
 * sell trades to hedge against each other. The table model filters trades from the user document
 * down to this instrument and supplies no orders, and a fixed column filter shows five columns. On
 * commit, the selected trades are split into buy and sell tickets by their buy/sell flag, and the
 * hedge request runs on a background thread. The result is then handled on the Swing event thread,
 * where a success goes to switchToTradeResultPanel and a failure is shown as an error. The commit
 * components are disabled until the request finishes.
 */
package jedi.v7.P1.client.frame.trade1;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.AbstractErrMsgPanel;
import jedi.v7.P1.client.frame.component.DefaultErrorMsgPanel;
import jedi.v7.P1.client.frame.component.TradePanelFather;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIHandler;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_HedgeCFD;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterCreaterInterface;
import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterInterface;
import jedi.v7.station.comm.ui.table.filter.notify.JediTableColumnFilterChangedListener;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TradeHedgePanel extends TradePanelFather implements QuoteReceiver {

	private String instrument;
	private TradeTable table;
	private TradeTableModel tradeTableModel;

	/**
	 * Holds the components returned by getCommitComponents; createButtonPanel adds the commit
	 * button, so it is filled during construction.
	 */
	private List<JComponent> commitCompVec = new ArrayList<JComponent>();

	public TradeHedgePanel(String instrument) {
		this.instrument = instrument;
		// Must run before layoutComponent, because createTablePanel reads the table built here.
		initComponent();
		layoutComponent();
	}

	private void initComponent() {
		initTable();
	}

	private void initTable() {
		tradeTableModel = new TradeTableModel(false) {
			
			@Override
			protected void initModelOthers() {
				FreshUIHandler.addFreshUIInterface(this);
			}
			
			@Override
			protected TTrade4CFD[] getOriginalTrades() {
				TTrade4CFD[] trades = UserDoc.getUserDoc()
						.getTrade4CFDVec();
				List<TTrade4CFD> list = new ArrayList<TTrade4CFD>();
				for (TTrade4CFD trade : trades) {
					// The match is exact and case-sensitive, so a trade for any other instrument
					// name never appears.
					if (trade.getInstrument().equals(TradeHedgePanel.this.instrument)) {
						list.add(trade);
					}
				}
				return list.toArray(new TTrade4CFD[0]);
			}

			@Override
			protected TOrders4CFD[] getOriginalOrders() {
				// Returns no orders, so the table lists trades only.
				return new TOrders4CFD[0];
			}
		};
		table = new TradeTable(tradeTableModel, false, true);

		JediTableColumnFilterCreaterInterface filterCreater = new JediTableColumnFilterCreaterInterface() {
			JediTableColumnFilterInterface filter = new JediTableColumnFilterInterface() {

				@Override
				public boolean isVisable(String columnID) {
					// Any column ID outside these five returns false, so a column with any other
					// ID, such as "Profit", is hidden.
					if (columnID.equals("Instrument")
							|| columnID.equals("Lots")
							|| columnID.equals("TradeType")
							|| columnID.equals("OpenPrice")
							|| columnID.equals("OrderID")) {
						return true;
					}
					return false;
				}
			};

			@Override
			public JComponent getUI() {
				// There is no filter UI, and since the filter never changes, addListener below has
				// nothing to report.
				return null;
			}

			@Override
			public JediTableColumnFilterInterface getFilter() {
				return filter;
			}

			@Override
			public void addListener(
					JediTableColumnFilterChangedListener listener) {
				// just ignore
			}
		};
		JediFilterableSortTable.initJediFilterableSortTable(table,
				new TradeTableRenderer(), null,
				new TradeTableRowComparator(), filterCreater, null, null);
	}

	private void layoutComponent() {
		JPanel container = new JPanel(new BorderLayout(0, 0));
		container.setOpaque(false);
		container.add(createTablePanel());
		container.add(createButtonPanel(), BorderLayout.SOUTH);

		setLayout(new BorderLayout());
		add(container);
		setBackground(ClientColor.Color_TableScroll_bg);
		// The preferred size is 450 by 230 pixels, and the empty border leaves no margin at the
		// bottom.
		setPreferredSize(new Dimension(450, 230));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
	}

	private JPanel createTablePanel() {
		JPanel container = new JPanel(new BorderLayout());
		container.add(table.createContainerScrollPane());
		return container;
	}

	@Override
	public void recQuoteData(QuoteData quoteData) {

	}

	@Override
	protected AbstractErrMsgPanel createErrorMsgPanel() {
		return new DefaultErrorMsgPanel();
	}

	@Override
	protected JComponent[] getCommitComponents() {
		return commitCompVec.toArray(new JComponent[0]);
	}

	protected JPanel createButtonPanel() {
		JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 3));
		container.setOpaque(false);

		final JButton commitButton = new JButton(Lang.CommLabel_Commit);
		{
			// Registering the button here makes getCommitComponents return it.
			commitCompVec.add(commitButton);
		}
		final JButton closeButton = new JButton(Lang.CommLabel_Cancel);
		commitButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				final long[] sellTickets = getHedgeTickets(false);
				final long[] buyTickets = getHedgeTickets(true);
				// Both sides are required, so a selection of only buy trades shows the message and
				// sends no request.
				if (sellTickets.length == 0 || buyTickets.length == 0) {
					JOptionPane.showMessageDialog(commitButton,
							Lang.PleaseSelectHedgeTrades);
					return;
				}
				// The commit components are disabled before the thread starts, so a second click
				// cannot send another hedge while the first one runs.
				setEnableCommitComponents(false);
				new Thread() {
					@Override
					public void run() {
						try {
							TradeResult_HedgeCFD result = TradeAPI
									.getInstance().doHedgeCFDTrade(
											CommDataUtil.getDefaultAccount(),
											instrument, sellTickets, buyTickets);
							dealWithResult(result, CommDataUtil.TradeType_Hedge);
						} finally {
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									setEnableCommitComponents(true);
								}
							});
						}
					}
				}.start();
			}
		});

		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				SwingUtilities.getWindowAncestor(closeButton).dispose();
			}
		});

		container.add(commitButton);
		container.add(closeButton);
		return container;
	}

	protected final void dealWithResult(
			final TradeResult_HedgeCFD result, final int tradeType) {
		final TradeResult_HedgeCFD tempResult = result;
		final int tempTradeType = tradeType;
		// This is called from the worker thread, so the UI work is posted to the event thread.
		// Because invokeLater runs tasks in order, this result is handled before the re-enable
		// posted in the finally block.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// A null result is ignored without any message.
				if (tempResult != null) {
					switch (tempResult.getResult()) {
					// A result of 0 means success. Any other value looks up the label for the
					// error code and shows it.
					case 0:
						switchToTradeResultPanel(tempResult, tempTradeType);
						break;
					default:
						String errMsg = ClientLanguageCaptain
								.getErrorCodeLabel(tempResult.get_errCode());
						showError(tempResult.get_errCode(), errMsg);
						break;
					}
				}
			}
		});
	}

	/**
	 * Each call re-reads the current selection and builds both lists, then returns one side. Any
	 * flag other than 1 counts as a sell. For example, selecting tickets 11 (flag 1), 12 (flag 2)
	 * and 13 (flag 1) gives buy [11, 13] and sell [12], in selection order.
	 */
	private long[] getHedgeTickets(boolean buyNotSell) {
		TTrade4CFD[] trades = tradeTableModel.getSelectedTrades();
		List<TTrade4CFD> sellList = new ArrayList<TTrade4CFD>();
		List<TTrade4CFD> buyList = new ArrayList<TTrade4CFD>();
		for (TTrade4CFD obj : trades) {
			// 1 marks a buy trade
			if (obj.getBuySell() == 1) {
				buyList.add(obj);
			} else {
				sellList.add(obj);
			}
		}
		long[] buytickets = new long[buyList.size()];
		for (int i = 0; i < buyList.size(); i++) {
			TTrade4CFD trade = buyList.get(i);
			buytickets[i] = trade.getTicket();
		}
		long[] sellTickets = new long[sellList.size()];
		for (int i = 0; i < sellList.size(); i++) {
			TTrade4CFD trade = sellList.get(i);
			sellTickets[i] = trade.getTicket();
		}
		return buyNotSell ? buytickets : sellTickets;
	}
}
