/*
 * Builds the main window's docked menu bar with file, instrument, view, optional plug-in tool,
 * trade, report, system-setting and help menus, plus an optional withdraw action. Actions are
 * either fetched from ActionManager by key or built here as field initializers, which run before
 * initComponent. Several actions open shared singleton dialogs (InforSettingDialog,
 * EbankInforSettingDialog) by swapping in a new content panel. The view and colour menus are
 * emptied and rebuilt each time they open, so their items match the frames and schemes present at
 * that moment. Frame visibility is read and toggled by frame key through MainFrame's
 * getJEDIDockFrame, showFrame and hideFrame.
 */
package jedi.v7.P1.client.menubar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.MainFrameDockableBar;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.AboutDialog;
import jedi.v7.P1.client.dialog.EbankInforSettingDialog;
import jedi.v7.P1.client.dialog.InforSettingDialog;
import jedi.v7.P1.client.frame.JEDIDockFrame;
import jedi.v7.P1.client.frame.search.SearcherPanel;
import jedi.v7.P1.client.frame.toolbar.ChangeEbankPasswordPanel;
import jedi.v7.P1.client.frame.toolbar.ChangePasswordPanel;
import jedi.v7.P1.client.frame.toolbar.LeaveWordPanel;
import jedi.v7.P1.client.plug.PlugManager;
import jedi.v7.P1.client.util.ActionManager;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.MenuManager;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;

/**
 * 主菜单工具条
 *
 */
public class SystemMenuBar extends MainFrameDockableBar{
	/**
	 * Field initializers run after the super constructor and before initComponent, so every action
	 * here exists when the menus are assembled.
	 */
	private Action defaultLayoutAction = ActionManager.getAction("DefaultLayout");
	private Action changeLoginInforAction = createChangeLoginInforAction();//改密码
	private Action changeEbankPwdAction = createChangeEbankPwdAction();// 改出入金密码
	private Action logoutAction = createLogoutAction();//注销
	private Action aboutAction = createAboutAction() ;
	private Action win_ChartAction = createWin_ChartAction();

	private Action trade_SJXDAction = ActionManager.getAction("MKTTrade"); //市价下单
	private Action trade_WTXDAction = ActionManager.getAction("CMDTrade"); //委托下单
	private Action trade_JGYJAction =  ActionManager.getAction("PriceWarning"); // 价格预警
	
	private Action sysSetting_UserAction = ActionManager.getAction("UserSetting"); //使用者配置
	private Action withdrawAction = ActionManager.getAction("Withdraw");//出金
	
	/**
	 * Created on the first use of the about action and reused after that.
	 */
	private AboutDialog dialog;
	
	public SystemMenuBar() {
		super("systemmenubar");
		initComponent();
	}
	
	
	public void initComponent() {
		setTitle(Lang.DockableBarName_SysMenuBar);
		setInitSide(SwingConstants.TOP);
		setInitMode(2);
		setInitIndex(0);
		setOrientation(SwingConstants.HORIZONTAL);
		setMenuBar(true);
		setFloatable(false);
		setRearrangable(false);
		/**  文件 **/
		JMenu fileMenu = new JMenu(Lang.Menu_File);
		// 默认布局
		fileMenu.add(defaultLayoutAction);
		fileMenu.addSeparator();
		// 修改登录密码
		fileMenu.add(changeLoginInforAction);
		fileMenu.addSeparator();
		// The e-bank password item and its separator appear only when the client config allows it.
		if(DBClientConfig.isVisible4EbankPwd()){
			fileMenu.add(changeEbankPwdAction);
			fileMenu.addSeparator();
		}
		// 注销
		fileMenu.add(logoutAction);
		
		/** 选择品种 **/
		JMenu instruMenu = new JMenu(Lang.Menu_InstruChoose);
		// This menu has no items, so a mouse click on its title is what opens the search panel
		// inside the shared info dialog.
		instruMenu.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				SearcherPanel searcherPanel=new SearcherPanel();
				// The dialog is a singleton whose content is replaced on each click; validate and
				// repaint redraw it with the swapped panel.
				InforSettingDialog inforSettingDialog=InforSettingDialog.getInstance();
				inforSettingDialog.changeContentComponent(searcherPanel.getAccountInfoPane());
				inforSettingDialog.setVisible(true);
				inforSettingDialog.validate();
				inforSettingDialog.repaint();
			}
		});
		/** 交易 **/
		JMenu tradeMenu = new JMenu(Lang.Menu_Trade);
		tradeMenu.add(trade_SJXDAction);
		tradeMenu.add(trade_WTXDAction);
		tradeMenu.add(trade_JGYJAction);
		JMenu reportMenu = MenuManager.constructMenu("Report");
		// The fund-account report entries are added only for users with fund rights.
		if(DBClientConfig.hasFundRight()){
			reportMenu.add(ActionManager.getAction("ShowReport_FundAccSummary"));
			reportMenu.add(ActionManager.getAction("ShowReport_FundAccStream"));
		}
		
		/** 系统设置 **/
		JMenu sysMenu = new JMenu(Lang.Menu_SysSeeting);
		JMenuItem sub1OptionItem;		
		sub1OptionItem = new JMenuItem(sysSetting_UserAction);
		sysMenu.add(sub1OptionItem);
		// The colour schemes of clientConfig.xml, listed afresh on each open.
		final JMenu colorMenu = new JMenu(Lang.Menu_SysSeeting_ColorStyle);
		colorMenu.addMenuListener(new MenuListener() {
			public void menuCanceled(MenuEvent e) {
			}

			public void menuDeselected(MenuEvent e) {
			}

			public void menuSelected(MenuEvent e) {
				// Clearing first matters, otherwise each opening would append another copy of the
				// scheme items.
				colorMenu.removeAll();
				JEDIUIUtil.getLookAndFeelMenu(colorMenu.getPopupMenu());
			}
		});
		sysMenu.add(colorMenu);
		
		/** 查看 **/
		JMenu viewMenu = createWindowCtrlMenu(); // 创建一个带子项的菜单
		
		/** 帮助 **/
		JMenu helpMenu = MenuManager.constructMenu("Help");
		this.add(fileMenu);
		// The withdraw action goes straight onto the bar rather than into a menu, unless the
		// default type is "NULL", compared case-insensitively.
		if(!Configuration.getDefaultType().equalsIgnoreCase("NULL")){
			this.add(withdrawAction);
		}
		this.add(instruMenu);
		this.add(viewMenu);
		
		// Null when plug-ins fail to build or throw, and then no tool menu is added.
		final JMenu toolMenu = this.createToolMenu();
		if(toolMenu != null) this.add(toolMenu);
		if(tradeMenu != null) this.add(tradeMenu);
		if(reportMenu != null) this.add(reportMenu);
		if(sysMenu != null) this.add(sysMenu);
		if(helpMenu != null) this.add(helpMenu);
		this.validate();
	}

	/**
	 * Moves the dockable-bar manager's context-menu items into a new JMenu; since a Swing
	 * component has one parent, adding each item takes it out of the popup.
	 */
	private JMenu createDockableBarCtrlButton(){
		JMenu button = new JMenu(Lang.Menu_DockableBarMenu);
		JPopupMenu menu = MainFrame.getInstance().getDockableBarManager().getContextMenu();
		Component[] comps =menu.getComponents();
		for (Component comp : comps) {
			button.add(comp);
		}
		return button;
	}
	
	/**
	 * 显示图表
	 * 
	 * @return Action
	 */

	private Action createWin_ChartAction() {
		Action action = new AbstractAction() {

			public void actionPerformed(final ActionEvent e) {

				// Toggles the docking workspace: shown becomes hidden and hidden becomes shown.
				MainFrame.getInstance().getDockPanel().getDockingManager().setShowWorkspace(!MainFrame.getInstance().getDockPanel().getDockingManager().getWorkspace().isShowing());
			}
		};
		action.putValue(Action.NAME, Lang.Menu_Win_Chart);
		return action;
	}
	
	private Action createLogoutAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				int option =JOptionPane.showConfirmDialog(MainFrame.getInstance(),
						 Lang.Description_DoYouWantLogout, Lang.DialogTitle_Logout,
						  JOptionPane.OK_CANCEL_OPTION);
				// Only OK disposes the main frame; cancelling or closing the confirm dialog keeps
				// the session open.
				if(option==JOptionPane.OK_OPTION)
					MainFrame.getInstance().dispose();
			}
		};
		action.putValue(Action.NAME, Lang.Menu_File_Logout);
		return action;
	}
	
	private Action createChangeLoginInforAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// The dialog work is queued on the event thread with invokeLater instead of
				// running inside the action call.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						InforSettingDialog inforSettingDialog = InforSettingDialog.getInstance();
						inforSettingDialog.changeContentComponent(new ChangePasswordPanel());
						inforSettingDialog.setVisible(true);
						inforSettingDialog.validate();
						inforSettingDialog.repaint();
					}
				});
			}
		};
		action.putValue(Action.NAME, Lang.Menu_File_PSW);
		return action;
	}
	
	private Action createChangeEbankPwdAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						EbankInforSettingDialog inforSettingDialog = EbankInforSettingDialog.getInstance();
						inforSettingDialog.changeContentComponent(new ChangeEbankPasswordPanel());
						inforSettingDialog.setVisible(true);
						inforSettingDialog.validate();
						inforSettingDialog.repaint();
					}
				});
			}
		};
		action.putValue(Action.NAME, Lang.LANG10077);
		return action;
	}
	
	

	private Action createHelpInforAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				String handbookRoot = "";
				// Looks up the handbook config for the current locale. A null config, an exception
				// from getLink, or a blank link each shows an error dialog and returns.
				OtherClientConfig clientConfig=APIDocCaptain.getOtherClientConfig(DBClientConfig.getHandbookRoot(ClientLanguageCaptain.getCurrentLocale()));
				if(clientConfig==null){
					// The event source is cast to Component to parent the message, so this action
					// needs a component as its source.
					JOptionPane.showMessageDialog(((Component)e.getSource()),Lang.Error_HandbookRootCfgNotFound, Lang.CommLabel_Handbook,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					handbookRoot = clientConfig.getLink();
				} catch (Exception e2) {
					JOptionPane.showMessageDialog(((Component)e.getSource()),Lang.Error_HandbookRootCfgLose, Lang.CommLabel_Handbook,
							JOptionPane.ERROR_MESSAGE);
					e2.printStackTrace();
					return;
				}
				// Blank after trimming counts as missing, e.g. a link of "   " trims to length 0.
				if(handbookRoot.trim().length()==0){
					JOptionPane.showMessageDialog(((Component)e.getSource()),Lang.Error_HandbookRootCfgLose,Lang.CommLabel_Handbook,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		};
		action.putValue(Action.NAME, Lang.Menu_Help_Book);
		return action;
	}
	
	private Action createConsultAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				InforSettingDialog inforSettingDialog = InforSettingDialog.getInstance();
				inforSettingDialog.changeContentComponent(new LeaveWordPanel());
				inforSettingDialog.setVisible(true);
				inforSettingDialog.validate();
				inforSettingDialog.repaint();
			}
		};
		action.putValue(Action.NAME, Lang.Menu_Help_Consult);
		return action;
	}
	
	private Action createAboutAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (dialog == null) {
					dialog = new AboutDialog(MainFrame.getInstance(), Lang.Menu_Help_About, true);
				}
				// pack runs before getSize, so the centring below uses the packed size.
				dialog.pack();
				
				Point frameLocate = MainFrame.getInstance().getLocation();
				Dimension framesize = MainFrame.getInstance().getSize();
				Dimension size = dialog.getSize();
				// Centres the dialog on the frame, e.g. frame x=100, width 800 and dialog width
				// 400 give x = 100 + (800 - 400) / 2 = 300.
				dialog.setLocation(frameLocate.x + (framesize.width - size.width) / 2, frameLocate.y + (framesize.height - size.height) / 2);				
				dialog.setVisible(true);
			}
		};
		action.putValue(Action.NAME, Lang.Menu_Help_About);
		return action;
	}
	
	private JMenu createToolMenu()
	{
		try{
			boolean bol = PlugManager.getInstance().buildPlugs();
			// A false result from buildPlugs means no tool menu; any exception is printed and also
			// ends in null.
			if(!bol) return null;
			JMenu menu = PlugManager.getInstance().createPlugMenu();
			menu.setText(Lang.Tool);
			return menu;
		}catch(Exception ex){ ex.printStackTrace();}
		return null;		
	}
	
	private JMenu createWindowCtrlMenu() {


		final JMenu viewMenu = new JMenu(Lang.Menu_Win);
		viewMenu.addMenuListener(new MenuListener() {

			public void menuCanceled(MenuEvent e) {
			}

			public void menuDeselected(MenuEvent e) {
			}

			public void menuSelected(MenuEvent e) {
				// Rebuilt on every opening so items and their check marks match the frames that
				// exist and are showing now.
				viewMenu.removeAll();
				
				// Collects the keys of all current frames; the single-frame items below appear
				// only for keys found here.
				JEDIDockFrame frames[] = MainFrame.getInstance().getAllJEDIDockFrame();
				Set<String> frameNameSet = new HashSet<String>();
				if (frames != null) {
					for (JEDIDockFrame frame : frames) {
						frameNameSet.add(frame.getFrameKey());
					}
				}
				// The four quote frames share one menu item, shown when at least one of them
				// exists.
				Set<String> frameIDs = new HashSet<String>();
				frameIDs.add("PriceFrame");
				frameIDs.add("FocusMKTFrame");
				frameIDs.add("HotMKTFrame");
				frameIDs.add("RecentTradeFrame");
				if (hasWindow(frameIDs.toArray(new String[0]))) {
					viewMenu.add(createWindowCtrlMenuItem(frameIDs.toArray(new String[0]), Lang.Menu_Win_Quote));
				}

				JCheckBoxMenuItem item = new JCheckBoxMenuItem(win_ChartAction);
				// The chart item's check mark mirrors whether the workspace is showing at opening
				// time.
				item.setSelected(MainFrame.getInstance().getDockPanel().getDockingManager().getWorkspace().isShowing());
				viewMenu.add(item);
				
				if (frameNameSet.contains("TradeFrame")) {
					viewMenu.add(createWindowCtrlMenuItem(new String[]{"TradeFrame"}, Lang.FrameTitle_Trade));
				}
				if (frameNameSet.contains("OrderFrame")) {
					viewMenu.add(createWindowCtrlMenuItem(new String[]{"OrderFrame"}, Lang.Menu_Win_Order));
				}
				if (frameNameSet.contains("PositionFrame")) {
					viewMenu.add(createWindowCtrlMenuItem(new String[]{"PositionFrame"}, Lang.FrameTitle_OpenPosition));
				}
				if (frameNameSet.contains("AccActivityFrame")) {
					viewMenu.add(createWindowCtrlMenuItem(new String[]{"AccActivityFrame"}, Lang.AccountActivity));
				}
				if (frameNameSet.contains("MessageFrame")) {
					viewMenu.add(createWindowCtrlMenuItem(new String[]{"MessageFrame"}, Lang.FrameTitle_Message));
				}
				if (frameNameSet.contains("NewsFrame")) {
					viewMenu.add(createWindowCtrlMenuItem(new String[]{"NewsFrame"}, Lang.News));
				}
				if (frameNameSet.contains("ClosedPositionFrame")) {
					viewMenu.add(createWindowCtrlMenuItem(new String[]{"ClosedPositionFrame"}, Lang.FrameTitle_ClosedPosition));
				}
				if (frameNameSet.contains("OpenPosSummaryFrame")) {
					viewMenu.add(createWindowCtrlMenuItem(new String[]{"OpenPosSummaryFrame"}, Lang.FrameTitle_OpenPosSummary));
				}
				viewMenu.addSeparator();
				// The dockable-bar submenu is rebuilt at the end of each opening.
				viewMenu.add(createDockableBarCtrlButton());

			}
		});
		return viewMenu;
	}

	private JMenuItem createWindowCtrlMenuItem(String[] frameIDs, String menuName) {
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(createWindowCtrlAction(frameIDs, menuName));
		// Checked when at least one frame of the group is showing.
		item.setSelected(hasWindowShowing(frameIDs));
		return item;
	}

	private Action createWindowCtrlAction(final String[] frameIDs, String actionName) {

		Action action = new AbstractAction() {

			public void actionPerformed(final ActionEvent e) {

				// Group toggle: if any frame is showing, all are hidden; if none is, all are
				// shown. E.g. with only PriceFrame visible, the quote item hides all four quote
				// frames.
				setWindowVisible(frameIDs, !hasWindowShowing(frameIDs));
			}
		};
		action.putValue(Action.NAME, actionName);
		return action;
	}

	/**
	 * Applies the same visibility to each key in turn through MainFrame.
	 */
	private void setWindowVisible(String[] frameIDs, boolean visible) {
		for (String id : frameIDs) {
			if (visible) {
				MainFrame.getInstance().showFrame(id);
				continue;
			}
			MainFrame.getInstance().hideFrame(id);
		}
	}

	private boolean hasWindowShowing(String[] frameIDs) {
		for (String id : frameIDs) {
			JEDIDockFrame frame = MainFrame.getInstance().getJEDIDockFrame(id);
			// A missing frame counts as not showing; an existing frame must actually be on screen
			// to count.
			if (frame != null && frame.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks existence only, not visibility: true as soon as any key maps to a frame.
	 */
	public boolean hasWindow(String[] frameIDs) {
		for (String id : frameIDs) {
			JEDIDockFrame frame = MainFrame.getInstance().getJEDIDockFrame(id);
			if (frame != null) {
				return true;
			}
		}
		return false;
	}

}
