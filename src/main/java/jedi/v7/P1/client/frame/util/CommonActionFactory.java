/*
 * Builds Swing Action objects for the client's context menus and switch buttons, each with a
 * localized Lang label stored as its NAME. Panel actions look up a docked frame by a fixed key
 * through MainFrame.getInstance().getJEDIDockFrame when clicked, cast its frame panel to the
 * expected type, and then either switch the visible content panel by a string key or set the
 * profit/loss style of its "pricepairs" content panel. Public get* methods delegate to private
 * create* builders, and every call builds a new Action. Instrument-bound actions capture the
 * instrument string and forward it to dialogs, the chart panel, the focus market panel or a float
 * block popup. The class keeps no state, and frames are resolved only when an action fires, so an
 * action built before its frame exists works once the frame is registered.
 */
package jedi.v7.P1.client.frame.util;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.InstrumentInfoDialog;
import jedi.v7.P1.client.floatBlock.FloatBlockPopupPane;
import jedi.v7.P1.client.frame.JEDIDockFrame;
import jedi.v7.P1.client.frame.price.PriceFramePanel;
import jedi.v7.P1.client.frame.price.PricePairsPanel;
import jedi.v7.P1.client.frame.price.ProfitLossStyleListener;
import jedi.v7.P1.client.frame.tools.ComponentInstanceLocator;
import jedi.v7.P1.client.frame.trace.FocusMKTFramePanel;
import jedi.v7.P1.client.frame.trace.RecentTradeFramePanel;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * Only static factory methods and no fields, so callers never instantiate it.
 */
public class CommonActionFactory {

	
	/**
	 * 当调用获取其它Panel最近交易过的产品列表的SwitchAction
	 */
	public static Action getSwitchRecentTradeAction() {
		return CommonActionFactory.createRecentTradeAction();
	}

	/**
	 * The frame is looked up on every click rather than when the action is built; a missing frame
	 * or a null frame panel makes the click do nothing.
	 */
	private static Action createRecentTradeAction() {
		Action action = new AbstractAction() {
					public void actionPerformed(ActionEvent e) {

						// The key must match the name the frame is registered under in MainFrame;
						// an unknown key returns null and the action is a no-op.
						JEDIDockFrame dockFrame = MainFrame.getInstance().getJEDIDockFrame("RecentTradeFrame");

						if (dockFrame != null) {
							// The panel under "RecentTradeFrame" must be a RecentTradeFramePanel,
							// otherwise this cast throws ClassCastException inside the event
							// handler.
							RecentTradeFramePanel mainPanel = (RecentTradeFramePanel) dockFrame
									.getFramePanel();

							if (mainPanel != null)

								mainPanel
										.changeCurentContentPanel("recenttrade");

						}

					}
				};

		// Action.NAME is the text Swing shows when the action is put into a menu item or button.
		action.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToRecentTrade);

		return action;
	}

	public static Action getSwitchFocusMktAction() {
		return CommonActionFactory.createSwitchFocusMktAction();

	}

	/**
	 * Switches the focus market frame to its own "focusmkt" content;
	 * createSwitchTableAction_FocusMktPanel does the same switch under the table label.
	 */
	private static Action createSwitchFocusMktAction() {
		Action action = new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						JEDIDockFrame dockFrame = MainFrame.getInstance()
								.getJEDIDockFrame("FocusMKTFrame");

						if (dockFrame != null) {
							FocusMKTFramePanel mainPanel = (FocusMKTFramePanel) dockFrame
									.getFramePanel();

							if (mainPanel != null)

								mainPanel
										.changeCurentContentPanel("focusmkt");
						}

					}
				};

		action.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToFocusMkt);

		return action;
	}

	/**
	 * Shows the "pricepairs" content of the price frame; reached through
	 * getSwitchPricePairsAction_PricePanel.
	 */
	private static Action createSwitchPairsAction_PricePanel() {
		Action action = new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						JEDIDockFrame dockFrame = MainFrame.getInstance()
								.getJEDIDockFrame("PriceFrame");

						if (dockFrame != null) {
							PriceFramePanel mainPanel = (PriceFramePanel) dockFrame
									.getFramePanel();

							if (mainPanel != null)

								mainPanel
										.changeCurentContentPanel("pricepairs");
						}

					}
				};

		action.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToPairs);

		return action;
	}

	/**
	 * Shows the "pricetable" content of the price frame; reached through
	 * getSwitchPriceTableAction_PricePanel.
	 */
	private static Action createSwitchTableAction_PricePanel() {
		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("PriceFrame");

				if (dockFrame != null) {
					PriceFramePanel mainPanel = (PriceFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null)

						mainPanel
								.changeCurentContentPanel("pricetable");

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToTable);

		return action1;

	}

	// 在FocusMkt面板上的SwitchAction

	public static Action getSwitchPriceTableAction_FocusMktPanel() {
		return CommonActionFactory.createSwitchTableAction_FocusMktPanel();

	}

	/**
	 * Same target key as createSwitchFocusMktAction ("focusmkt"); only the label differs, so the
	 * focus market frame's table view is its "focusmkt" content.
	 */
	private static Action createSwitchTableAction_FocusMktPanel() {
		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("FocusMKTFrame");

				if (dockFrame != null) {
					FocusMKTFramePanel mainPanel = (FocusMKTFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null)

						mainPanel
								.changeCurentContentPanel("focusmkt");

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToTable);

		return action1;

	}

	// For RecentTrade Panel

	public static Action getSwitchPriceTableAction_RecentTradePanel() {
		return CommonActionFactory.createSwitchTableAction_RecentTradePanel();

	}

	/**
	 * Same switch to "recenttrade" as createRecentTradeAction, but labelled as the table view for
	 * menus on the recent trade panel.
	 */
	private static Action createSwitchTableAction_RecentTradePanel() {
		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("RecentTradeFrame");

				if (dockFrame != null) {
					RecentTradeFramePanel mainPanel = (RecentTradeFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null)

						mainPanel
								.changeCurentContentPanel("recenttrade");

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToTable);

		return action1;

	}

	// For Price Pannel
	public static Action getSwitchPriceTableAction_PricePanel() {
		return CommonActionFactory.createSwitchTableAction_PricePanel();

	}

	// 在FocusMkt面板上的SetRecentTradePairsStyleAction

	public static Action getSwitchAbsStylePairsAction_FocusMktPanel() {
		Action action1 = CommonActionFactory
				.createSwitchAbsStylePairsAction_FocusMktPanel();
		return action1;

	}

	/**
	 * Sets absolute profit/loss display on the pairs panel inside the focus market frame, without
	 * switching which content panel is visible.
	 */
	private static Action createSwitchAbsStylePairsAction_FocusMktPanel() {
		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("FocusMKTFrame");

				if (dockFrame != null) {
					FocusMKTFramePanel mainPanel = (FocusMKTFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null) {

						// The content panel is fetched by key on every click, and there is no null
						// check on it, so the frame panel must have a "pricepairs" content panel
						// registered before the action fires.
						PricePairsPanel pricePaneilPanel = (PricePairsPanel) mainPanel
								.getContentPanel("pricepairs");

						pricePaneilPanel
								.setProfitLossStyle(ProfitLossStyleListener.ProfitLossStyle_ABS);

					}

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_PairsAbsStyle);

		return action1;

	}

	// For RecentTrade

	public static Action getSwitchAbsStylePairsAction_RecentTradePanel() {
		Action action1 = CommonActionFactory
				.createSwitchAbsStylePairsAction_RecentTradePanel();
		return action1;

	}

	/**
	 * Same as the focus market variant, applied to the pairs panel of the recent trade frame.
	 */
	private static Action createSwitchAbsStylePairsAction_RecentTradePanel() {
		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("RecentTradeFrame");

				if (dockFrame != null) {
					RecentTradeFramePanel mainPanel = (RecentTradeFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null) {

						PricePairsPanel pricePaneilPanel = (PricePairsPanel) mainPanel
								.getContentPanel("pricepairs");

						pricePaneilPanel
								.setProfitLossStyle(ProfitLossStyleListener.ProfitLossStyle_ABS);

					}

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_PairsAbsStyle);

		return action1;

	}

	public static Action getSwitchAbsStylePairsAction_PricePanel() {
		Action action1 = CommonActionFactory
				.createSwitchAbsStylePairsAction_PricePanel();
		return action1;

	}

	/**
	 * 用于PriceTable中的方法
	 */
	private static Action createSwitchAbsStylePairsAction_PricePanel() {
		// Applies absolute profit/loss style to the pairs panel of the price frame; the frame
		// panel must be a PriceFramePanel holding a "pricepairs" PricePairsPanel.
		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("PriceFrame");

				if (dockFrame != null) {
					PriceFramePanel mainPanel = (PriceFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null) {

						PricePairsPanel pricePaneilPanel = (PricePairsPanel) mainPanel
								.getContentPanel("pricepairs");

						pricePaneilPanel
								.setProfitLossStyle(ProfitLossStyleListener.ProfitLossStyle_ABS);

					}

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_PairsAbsStyle);

		return action1;

	}

	public static Action getSwitchPercentStylePairsAction_RecentTradePanel() {

		Action action1 = CommonActionFactory
				.createSwitchPercentStylePairsAction_RecentTradePanel();
		return action1;

	}

	/**
	 * Percent counterpart of the absolute-style action for the recent trade frame; only the style
	 * constant and label differ.
	 */
	private static Action createSwitchPercentStylePairsAction_RecentTradePanel() {

		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("RecentTradeFrame");

				if (dockFrame != null) {
					RecentTradeFramePanel mainPanel = (RecentTradeFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null) {

						PricePairsPanel pricePaneilPanel = (PricePairsPanel) mainPanel
								.getContentPanel("pricepairs");

						pricePaneilPanel
								.setProfitLossStyle(ProfitLossStyleListener.ProfitLossStype_Percent);

					}

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_PairsPercentStyle);

		return action1;

	}

	public static Action getSwitchPercentStylePairsAction_FocusMktPanel() {

		Action action1 = CommonActionFactory
				.createSwitchPercentStylePairsAction_FocusMktPanel();
		return action1;

	}

	/**
	 * Percent profit/loss style for the pairs panel inside the focus market frame.
	 */
	private static Action createSwitchPercentStylePairsAction_FocusMktPanel() {

		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("FocusMKTFrame");

				if (dockFrame != null) {
					FocusMKTFramePanel mainPanel = (FocusMKTFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null) {

						PricePairsPanel pricePaneilPanel = (PricePairsPanel) mainPanel
								.getContentPanel("pricepairs");

						pricePaneilPanel
								.setProfitLossStyle(ProfitLossStyleListener.ProfitLossStype_Percent);

					}

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_PairsPercentStyle);

		return action1;

	}

	public static Action getSwitchPercentStylePairsAction_PricePanel() {

		Action action1 = CommonActionFactory
				.createSwitchPercentStylePairsAction_PricePanel();
		return action1;

	}

	/**
	 * 用于PriceTable中的方法
	 */
	private static Action createSwitchPercentStylePairsAction_PricePanel() {

		// Percent profit/loss style for the pairs panel of the price frame.
		Action action1 = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIDockFrame dockFrame = MainFrame.getInstance()
						.getJEDIDockFrame("PriceFrame");

				if (dockFrame != null) {
					PriceFramePanel mainPanel = (PriceFramePanel) dockFrame
							.getFramePanel();

					if (mainPanel != null) {

						PricePairsPanel pricePaneilPanel = (PricePairsPanel) mainPanel
								.getContentPanel("pricepairs");

						pricePaneilPanel
								.setProfitLossStyle(ProfitLossStyleListener.ProfitLossStype_Percent);

					}

				}

			}
		};

		action1.putValue(Action.NAME, Lang.CommLabel_Action_PairsPercentStyle);

		return action1;

	}

	
	/**
	 * 用于将Price中hot market的trade pairs菜单选项转换到pricepairs panel
	 */
	public static Action getSwitchPricePairsAction_HotMktPanel() {

		return CommonActionFactory.createSwitchPairsAction_HotMktPanel();

	}

	/**
	 * The hot market frame's panel is cast to PriceFramePanel, so the frame registered as
	 * "HotMKTFrame" must hold that panel type for the switch to work.
	 */
	private static Action createSwitchPairsAction_HotMktPanel() {
		Action action = new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						JEDIDockFrame dockFrame = MainFrame.getInstance()
								.getJEDIDockFrame("HotMKTFrame");

						if (dockFrame != null) {
							PriceFramePanel mainPanel = (PriceFramePanel) dockFrame
									.getFramePanel();

							if (mainPanel != null)

								mainPanel
										.changeCurentContentPanel("pricepairs");
						}

					}
				};

		action.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToPairs);

		return action;
	}

	
	
	public static Action getSwitchPricePairsAction_PricePanel() {

		return CommonActionFactory.createSwitchPairsAction_PricePanel();
	}



	public static Action getSwitchPricePairsAction_FocusMktPanel() {
		return CommonActionFactory.createSwitchPairsAction_FocusMktPanel();

	}
	
	
	
	/**
	 * Switches the focus market frame to its "pricepairs" content, reusing the same key as the
	 * price frame.
	 */
	private static Action createSwitchPairsAction_FocusMktPanel() {
		Action action = new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						JEDIDockFrame dockFrame = MainFrame.getInstance()
								.getJEDIDockFrame("FocusMKTFrame");

						if (dockFrame != null) {
							FocusMKTFramePanel mainPanel = (FocusMKTFramePanel) dockFrame
									.getFramePanel();

							if (mainPanel != null)

								mainPanel
										.changeCurentContentPanel("pricepairs");
						}

					}
				};

		action.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToPairs);

		return action;
	}

	
	public static Action getSwitchPricePairsAction_RecentTradePanel() {
		return CommonActionFactory.createSwitchPairsAction_RecentTradePanel();
	}
	
	
	
	/**
	 * Switches the recent trade frame to its "pricepairs" content.
	 */
	private static Action createSwitchPairsAction_RecentTradePanel() {
		Action action = new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						JEDIDockFrame dockFrame = MainFrame.getInstance()
								.getJEDIDockFrame("RecentTradeFrame");

						if (dockFrame != null) {
							RecentTradeFramePanel mainPanel = (RecentTradeFramePanel) dockFrame
									.getFramePanel();

							if (mainPanel != null)

								mainPanel
										.changeCurentContentPanel("pricepairs");
						}

					}
				};

		action.putValue(Action.NAME, Lang.CommLabel_Action_SwitchToPairs);

		return action;
	}

	
	
	
	/**
	 * The table is bound when the action is built, so each table needs its own action instance.
	 */
	public static Action createResetTableColumnAction(final JTable table) {

		final JTable tempTable = table;
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				JEDIUIUtil.resetAllTableColumn(tempTable);
			}
		};

		action.putValue(Action.NAME, Lang.CommLabel_ResetTableColumn);
		return action;
	}

	
	
	
	/**
	 * The instrument is captured at creation; every click opens the info dialog for that same
	 * instrument.
	 */
	public static Action createLookInstrumentInfo(final String instrument) {
		Action lookInstrumentInfoAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				InstrumentInfoDialog.showInstrumentInfoDialog(instrument);
			}
		};

		lookInstrumentInfoAction.putValue(
						Action.NAME,
						Lang.CommLabel_Action_LookInstrumentInfo);
		return lookInstrumentInfoAction;
	}

	public static Action createChartAction(final String instrument) {

		Action chartAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// chartTopPanel is a static field on JEDIContext; while it is null the click does
				// nothing instead of failing.
				if (JEDIContext.chartTopPanel != null)
					JEDIContext.chartTopPanel.addNewChart(instrument);
				
			}
		};

		chartAction.putValue(Action.NAME, Lang.CommLabel_Action_Chart);
		return chartAction;
	}

	
	
	/**
	 * Opens the trade dialog for the captured instrument through JEDIUIUtil on each click.
	 */
	public static Action createTradeAction(final String instrument) {
		final Action tradeAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {

				JEDIUIUtil.showTradeDialog(instrument);
			}

		};

		tradeAction.putValue(Action.NAME, Lang.CommLabel_Action_Trade);
		return tradeAction;
	}

	/**
	 * Removes the captured instrument from the focus market list; a null instrument makes the
	 * action do nothing.
	 */
	public static Action createRemoveFocusMktAction(final String instrument) {

		final Action removeFocusMktAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				if (instrument != null) {
					JEDIDockFrame dockFrame = MainFrame.getInstance()
							.getJEDIDockFrame("FocusMKTFrame");

					// The instanceof test covers both a missing frame (panel stays null) and a
					// frame holding another panel type, so this action never throws a cast error,
					// unlike the switch actions above.
					FramePanel panel = dockFrame == null ? null : dockFrame.getFramePanel();
					if (panel instanceof FocusMKTFramePanel) {
						FocusMKTFramePanel focusMKtframePanel = (FocusMKTFramePanel) panel;
						focusMKtframePanel
								.removeInstrumentToFocusMkt(instrument);
					}

				}

			}

		};

		removeFocusMktAction
				.putValue(Action.NAME, Lang.CommLabel_Action_RemoveFocusMktAction);
		return removeFocusMktAction;
	}

	
	
	/**
	 * Mirror of the remove action: appends the captured instrument to the focus market panel with
	 * the same null and type guards.
	 */
	public static Action createAppendFocusMktAction(final String instrument) {

		final Action appendFocusMktAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				if (instrument != null) {
					JEDIDockFrame dockFrame = MainFrame.getInstance()
							.getJEDIDockFrame("FocusMKTFrame");

					FramePanel panel = dockFrame == null ? null : dockFrame.getFramePanel();
					if (panel instanceof FocusMKTFramePanel) {
						FocusMKTFramePanel focusMKtframePanel = (FocusMKTFramePanel) panel;
						focusMKtframePanel
								.appendInstrumentToFocusMkt(instrument);
					}

				}

			}

		};

		appendFocusMktAction
				.putValue(Action.NAME, Lang.CommLabel_Action_AppendFocusMktAction);
		return appendFocusMktAction;
	}

	
	/**
	 * Opens the order command dialog for the captured instrument through JEDIUIUtil.
	 */
	public static Action createOrderCommandAction(final String instrument) {
		final Action orderCommandAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {

				JEDIUIUtil.showOpenCommandDialog(instrument);
			}

		};

		orderCommandAction.putValue(Action.NAME,
				Lang.CommLabel_Action_OpenOrderCommand);
		return orderCommandAction;
	}

	
	/**
	 * The popup pane for the instrument is obtained from
	 * FloatBlockPopupPane.getFloatBlockPopupPane each click, positioned at the mouse pointer,
	 * shown, then validated and packed.
	 */
	public static Action createFloatBolckAction(final String instrument) {
		final Action floatBlockAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				FloatBlockPopupPane floatBlockPopupPane = FloatBlockPopupPane
						.getFloatBlockPopupPane(instrument);

				// The pointer location is read at click time, so the block appears where the mouse
				// is when the action fires, not where the menu was opened.
				Point p = MouseInfo.getPointerInfo().getLocation();
				ComponentInstanceLocator.displayedExactAtScreen(
						floatBlockPopupPane, p);

				// Positioning happens before the block is shown, and pack runs last, after the
				// block is shown and validated.
				floatBlockPopupPane.showPopupBlock();
				floatBlockPopupPane.validate();
				floatBlockPopupPane.pack();

			}

		};

		floatBlockAction.putValue(Action.NAME,
				Lang.CommLabel_Action_FloatBlockPrice);
		return floatBlockAction;
	}

}
