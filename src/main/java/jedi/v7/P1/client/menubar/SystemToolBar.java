/*
 * Builds the main docked toolbar. Each button is a Swing Action with an icon and a tooltip, and
 * clicking it either opens a dialog or shows and hides docked frames through the MainFrame
 * singleton. The constructor registers the bar under the key "systemtoolbar" and then runs
 * initComponent. That method sets the title, docking placement and behaviour, then adds four
 * buttons: price warning, quote windows, chart workspace and messages. Each create method builds a
 * new anonymous AbstractAction and keeps no state here, because the visibility being toggled lives
 * in MainFrame and its docking manager.
 */
package jedi.v7.P1.client.menubar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.MainFrameDockableBar;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.InforSettingDialog;
import jedi.v7.P1.client.dialog.TradeDialog;
import jedi.v7.P1.client.frame.JEDIDockFrame;
import jedi.v7.P1.client.frame.pricewarning.PriceWarningDialog;
import jedi.v7.P1.client.frame.toolbar.UserSettingPanel;
import jedi.v7.P1.client.frame.util.IconImageFactory;

/**
 * 系统主工具条.
 *
 */
public class SystemToolBar extends MainFrameDockableBar {

	public SystemToolBar() {
		super("systemtoolbar");
		initComponent();
	}

	/**
	 * 初始化组件.
	 */
	public void initComponent(){
		// initComponent is public and the constructor has already run it, so calling it again on
		// the same bar appends a second copy of the four buttons.
		setTitle(Lang.DockableBarName_SysToolBar);
		setInitSide(SwingConstants.TOP);
		setInitMode(2);
		setInitIndex(1);
		setOrientation(SwingConstants.HORIZONTAL);
		setFloatable(false);
		setHidable(true);

		// Buttons appear in the order of these add calls. No NAME value is put on any Action, so
		// each carries only its icon, with SHORT_DESCRIPTION as its tooltip text.
		add(this.createPWarningAction());
		add(this.createHQWinAction());
		add(this.createTXFXWinAction());
		add(this.createMsgCtrlAction());

	}
	/**
	 * Opens the option trade dialog in market-trade mode.
	 */
	private Action createSPorderAction(){
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				TradeDialog.showOptionTradeDialog(TradeDialog.Type_MKTTrade);
			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_SJXD));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.TabbedTitle_TradePanel);

		return action;
	}

	/**
	 * Opens the same trade dialog in open-order mode.
	 */
	private Action createWPorderAction(){
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				TradeDialog.showOptionTradeDialog(TradeDialog.Type_OpenOrder);
			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_WTXD));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.TabbedTitle_OpenOrderCmdPanel);

		return action;
	}

	private Action createHQWinAction(){
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Frames are looked up by key, and a null result counts as not showing, so a frame
				// that isn't registered can't force the hide branch. Example: only the focus frame
				// is showing, so all three are hidden. If none is showing, all three are shown in
				// the order recent, focus, price.
				JEDIDockFrame priceFrame = MainFrame.getInstance().getJEDIDockFrame("PriceFrame");
				JEDIDockFrame recentFrame = MainFrame.getInstance().getJEDIDockFrame("RecentTradeFrame");
				JEDIDockFrame focusFrame  = MainFrame.getInstance().getJEDIDockFrame("FocusMKTFrame");
				// 任一行情窗口可见时全部隐藏, 否则全部显示
				if(priceFrame != null && priceFrame.isShowing()
						|| recentFrame != null && recentFrame.isShowing()
						|| focusFrame != null && focusFrame.isShowing()){
					MainFrame.getInstance().hideFrame("PriceFrame");
					MainFrame.getInstance().hideFrame("RecentTradeFrame");
					MainFrame.getInstance().hideFrame("FocusMKTFrame");
				}else{
					MainFrame.getInstance().showFrame("RecentTradeFrame");
					MainFrame.getInstance().showFrame("FocusMKTFrame");
					MainFrame.getInstance().showFrame("PriceFrame");
				}
			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_QuoteWin));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_Win_Quote);

		return action;
	}

	private Action createTXFXWinAction(){
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Reads whether the docking manager's workspace is showing now and writes back the
				// opposite, so each click flips the chart workspace between shown and hidden.
				MainFrame.getInstance().getDockPanel().getDockingManager().setShowWorkspace(!
					MainFrame.getInstance().getDockPanel().getDockingManager().getWorkspace().isShowing());
			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_GraphWin));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_Win_Chart);

		return action;
	}

	private Action createYKCWinAction(){
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// isShowing is called on the looked-up frame directly, so the "PositionFrame" key
				// has to resolve to a frame when clicked.
				if(MainFrame.getInstance().getJEDIDockFrame("PositionFrame").isShowing()){
					MainFrame.getInstance().hideFrame("PositionFrame");
				}else{
					MainFrame.getInstance().showFrame("PositionFrame");
				}

			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_Openposition));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_Win_Opend);

		return action;
	}

	private Action createCommandCtrlAction(){
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Same show/hide toggle as the position action, keyed by "OrderFrame".
				if(MainFrame.getInstance().getJEDIDockFrame("OrderFrame").isShowing()){
					MainFrame.getInstance().hideFrame("OrderFrame");
				}else{
					MainFrame.getInstance().showFrame("OrderFrame");
				}
			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_Orders));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_Win_Order);

		return action;
	}

	private Action createMsgCtrlAction(){
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Same show/hide toggle, keyed by "MessageFrame". This is the last button
				// initComponent adds.
				if(MainFrame.getInstance().getJEDIDockFrame("MessageFrame").isShowing()){
					MainFrame.getInstance().hideFrame("MessageFrame");
				}else{
					MainFrame.getInstance().showFrame("MessageFrame");
				}
			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_SysMsg));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_Win_SysMessage);

		return action;
	}

	private Action createUIStyleWinAction(){
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The settings dialog is a shared instance. Each click swaps in a newly built
				// UserSettingPanel, and validate plus repaint make the dialog lay out and draw the
				// replaced content.
				InforSettingDialog inforSettingDialog = InforSettingDialog.getInstance();
				inforSettingDialog.changeContentComponent(new UserSettingPanel());
				inforSettingDialog.setVisible(true);
				inforSettingDialog.validate();
				inforSettingDialog.repaint();
			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_WinStyle));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_SysSeeting_Personal);

		return action;
	}

	private Action createPWarningAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Shows the shared price warning dialog, so repeated clicks reuse one instance.
				PriceWarningDialog.getInstance().setVisible(true);
			}
		};
		action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_PriceWarning));
		action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_Trade_PriceWarning);

		return action;
	}
}
