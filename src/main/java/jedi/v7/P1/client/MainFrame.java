/*
 * Builds and runs the trading client's main window as a lazily created singleton: a docking holder
 * whose own workspace holds a DockPanel, whose docking manager in turn holds the trading frames
 * and, in its workspace, the chart. initMainFrame must be called once after getInstance; it
 * creates the panels and bars, restores layouts from files under the working directory's
 * config/frameLayout, and reads per-user preferences into JEDIContext. Closing asks for
 * confirmation, then saves layouts, panel settings and preferences before the context is destroyed
 * and the process exits. The static dockPanel and the chartPanel field are shared by nearly every
 * method and are only valid after initComponent has run.
 */
package jedi.v7.P1.client;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ui.UIConfigManager;
import jedi.v7.P1.client.dialog.DialogManager;
import jedi.v7.P1.client.dialog.DialogType;
import jedi.v7.P1.client.dialog.MessageToAccountDialog;
import jedi.v7.P1.client.floatBlock.FloatBlockPopupPane;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.JEDIDockFrame;
import jedi.v7.P1.client.frame.accactivity.AccActivityFramePanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.mixed.MixedManager;
import jedi.v7.P1.client.frame.chart.ChartFramePanel;
import jedi.v7.P1.client.frame.closeposition.ClosePositionFramePanel;
import jedi.v7.P1.client.frame.foreign.histroy.ForeignHistroy_FramePanel;
import jedi.v7.P1.client.frame.foreign.request.ForeignRequest_FramePanle;
import jedi.v7.P1.client.frame.message.MessageFramePanel;
import jedi.v7.P1.client.frame.message.MsgToAccountBoard;
import jedi.v7.P1.client.frame.openorder.OpenOrderFramePanel;
import jedi.v7.P1.client.frame.openpos.TTradeFramePanel;
import jedi.v7.P1.client.frame.openpossummary.OpenPosSummary_FramePanle;
import jedi.v7.P1.client.frame.price.PriceFramePanel;
import jedi.v7.P1.client.frame.statusbar.JEDIStatusBar;
import jedi.v7.P1.client.frame.trace.FocusMKTFramePanel;
import jedi.v7.P1.client.frame.trace.RecentTradeFramePanel;
import jedi.v7.P1.client.frame.trade1.TradeFramePanel;
import jedi.v7.P1.client.frame.util.BankConfigUtil;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.menubar.SystemMenuBar;
import jedi.v7.P1.client.menubar.SystemToolBar;
import jedi.v7.P1.client.menubar.help.RiskModelUndecoratedPanel;
import jedi.v7.P1.client.news.NewsFramePanel;
import jedi.v7.P1.client.news.source.NewsSourceManager;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.util.ActionManager;
import jedi.v7.P1.client.util.ActionWrapper;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.P1.client.util.EbankUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Two docking managers are in play: this holder's own, whose workspace holds dockPanel and which
 * is loaded last in initLayout, and dockPanel's, which owns every trading frame and the chart
 * workspace and is what the show, hide and lookup helpers use.
 */
public class MainFrame extends DefaultDockableBarDockableHolder {

	private static final long serialVersionUID = -7766553340363727414L;

	/**
	 * Combined with the user name and lower-cased to give dockPanel's docking profile key, so each
	 * login keeps a separate profile.
	 */
	private static final String ProfileKey_Prefix = "JEDIClient_";
	private static final String defaultLayoutFile = "layout.txt";
	private static String defaultBarLayoutFile = "barlayout.txt";
	private static final String DefaultLayout = "Default";

	/**
	 * Static and assigned only in initComponent; every frame helper dereferences it, so calling
	 * them before initMainFrame fails with a NullPointerException, except getAllJEDIDockFrame,
	 * which returns null.
	 */
	private static DockPanel dockPanel;
	private SystemToolBar systemToolBar;
	private SystemMenuBar sysMenuBar;
	private JEDIStatusBar statusBar;

	/**
	 * Guarded by initLock so that concurrent first calls to getInstance still construct only one
	 * window.
	 */
	private static MainFrame instance = null;
	private static Object initLock = new Object();
	
	/**
	 * Set true in the same locked block that creates the instance, so it reports construction
	 * only, not whether initMainFrame has finished.
	 */
	private static boolean inited = false;
	
	/**
	 * The constructor does no building of its own, so the instance returned here has no panels
	 * until initMainFrame is called on it.
	 */
	public static MainFrame getInstance() {
		synchronized (initLock) {
			if(instance == null){
				instance = new MainFrame();
				inited = true;
			}
		}
		return instance;
	}
	
	public static boolean isInited(){
		return inited;
	}

	/**
	 * Only wires close and open handling; building is left to initMainFrame, which reads the user
	 * name and server configuration and so can only run once those are available.
	 */
	private MainFrame() {
		super();
		// Matters only for the window's own dispose path; processWindowEvent keeps closing
		// requests away from JFrame, so this operation is not applied when the user cancels the
		// logout prompt.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Whichever handler runs, layout and panel settings are saved first, and the finally block
		// still destroys the context and exits the JVM if saving throws.
		this.addWindowListener(new WindowAdapter() {	        	
        	@Override
        	public void windowClosed(WindowEvent e) {
        		try{
        			saveLayout();
        			savePanelSettings();
        		}finally{
        			JEDIContext.destroy(true);
        			System.exit(0);
        		}
        	}
        	@Override
        	public void windowOpened(WindowEvent e) {
        		// Reads JEDIContext.showMainHyperLinkWindow, which initPreferenceConfig sets, so
        		// initMainFrame must have run before the window is first shown.
        		showMainHyperLinkWindow();
        	}
        	@Override
        	public void windowClosing(WindowEvent e) {
        		try{
	        		saveLayout();
	        		savePanelSettings();
        		}finally{
        			JEDIContext.destroy(true);
        			System.exit(0);
        		}
        		
        	}
        });
	}

	/**
	 * Order matters: initComponent creates dockPanel and chartPanel, which initUserSetting then
	 * needs to restore layouts and the workspace state.
	 */
	public void initMainFrame() {
		initComponent();
		initUserSetting();
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		initNewsSourceManager();

		// Unread server messages are shown once the frame is built, unless the user has turned off
		// showing them next time.
		MainFrame.getInstance().showMessageDialog();
		//开启银行签到设置
		new Thread() {
			public void run() {
				//加载银行签到
				if (EbankUtil.isVisiableEbankSign()&& 
						DBClientConfig.isUseOldBankServer()) {
					MixedManager.loadSignUp();
				}
				//加载银行存取款配置文件
				if(BankConfigUtil.getWithdrawType().equals("BANKNEW")){
					BankDoc.getInstance().loadUserBankProfile();
				}
			}
		}.start();
		
		// The risk tip dialog is opened last, after the bank thread has been started.
		if(DBClientConfig.showRiskDialog()){
			this.createRiskModelDialog();
		}
		
	}

	/** The home-page pop-up: the server's Popwin link under its Popwin_title, when the user's setting wants it. */
	private void showMainHyperLinkWindow() {
		// Both entries are looked up under per-client config keys; a missing title entry makes the
		// link address serve as its own title.
		OtherClientConfig link = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey(DBClientConfig.propertyKey_PopWinLink));
		OtherClientConfig title = APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey(DBClientConfig.propertyKey_PopWinLinkName));
		// Nothing opens unless the user preference allows it and the server supplied a link.
		if (JEDIContext.showMainHyperLinkWindow && link != null) {
			BrowserCallUtil.callSimpleBrowser(link.getLink(), title == null ? link.getLink() : title.getValue());
		}
	}

	/**
	 * The panel gets an etched border and is passed to DialogManager with the RiskTip dialog type,
	 * owned by the singleton window.
	 */
	private void createRiskModelDialog() {
		RiskModelUndecoratedPanel panel = new RiskModelUndecoratedPanel();
		panel.setBorder(BorderFactory.createEtchedBorder());
		DialogManager.showModelDialog(MainFrame.getInstance(), panel, DialogType.RiskTip, Lang.LANG10112);
	}

	private void initNewsSourceManager() {
		NewsSourceManager.instance.startNewsRefreshTask();
	}

	/**
	 * Returns at once when MsgToAccountBoard.showNextTime is false, so no server query is made.
	 */
	private void showMessageDialog() {
		if(!MsgToAccountBoard.showNextTime){
			return;
		}
		// A null reply is treated like an empty one and nothing is shown.
		MessageToAccount[] msgs = TradeAPI.getInstance().queryMessages();
		if (msgs != null) {
			List<MessageToAccount> msgList = new ArrayList<MessageToAccount>();
			for (MessageToAccount msg : msgs) {
				// Any isRead value other than 1 counts as unread; for flags 1, 0 and 2, the last
				// two messages are shown, and the dialog is skipped when none qualify.
				if (msg.getIsRead() != 1) {
					msgList.add(msg);
				}
			}

			if(msgList.size() > 0){
				MessageToAccountDialog.showMessageDialog(msgList.toArray(new MessageToAccount[0]),false);
			}
		}
	}

	/**
	 * The split priority is set before initLayout so it applies while the saved layout is
	 * restored.
	 */
	private void initUserSetting() {
        dockPanel.getDockingManager().setInitSplitPriority(1);//设置初始化时切换的优先级
        initLayout();
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        FloatBlockPopupPane.loadInitCfg();
        this.initPreferenceConfig();
    }
	
	/**
	 * Each preference is read under its own try, so a bad value for one key does not reset the
	 * others.
	 */
	private void initPreferenceConfig() {	
		int unuseTime = -1;
		try {
			// A missing or non-numeric stored value leaves the idle time at -1; for example, a
			// stored "abc" throws NumberFormatException, which is swallowed.
			unuseTime = Integer.parseInt(UserSettingPreferences.getPreference(UserSettingPreferences._LeaveUnusedTime,"-1"));
		} catch (Exception e) {	}

		boolean flashFlag =true;
		try {
			// Comparison ignores case, so "TRUE" gives true while "yes" or "1" gives false.
			flashFlag = (UserSettingPreferences.getPreference(UserSettingPreferences._PriceFlash,"true")).equalsIgnoreCase("true");
		} catch (Exception e) {}
		
		boolean showPopupFrame =true;
		try {
			showPopupFrame = (UserSettingPreferences.getPreference(UserSettingPreferences._ShowMainHyperLink,"true")).equalsIgnoreCase("true");
		} catch (Exception e) {}
		
		// The values are published through JEDIContext, which savePanelSettings writes back on
		// exit, so changes made during the session persist.
		JEDIContext.showMainHyperLinkWindow = showPopupFrame;
		JEDIContext.flashFlag = flashFlag;
		JEDIContext.levelUnusedTime = unuseTime;
	}

	/**
	 * Thin wrapper over a java.util.prefs node for the per-user settings that savePanelSettings
	 * writes and initPreferenceConfig reads.
	 */
	private static class UserSettingPreferences {
		/**
		 * Built once, when the class is first used, from the configuration ID and the logged-in
		 * user name, so both must be known before then; a later login under another name within
		 * the same JVM would still use this node.
		 */
		private static Preferences prefer = Preferences.userRoot().node(
				"/allone/MTP4/" + Configuration.getID() + "/"
						+ ClientAPI.getUserName() + "/reg/login");

		/** 价格闪动 */
		public static final String _PriceFlash = "priceflash";
		
		/** 是否显示MainFrame的HyperLink窗体 */
		public static final String _ShowMainHyperLink = "showmainhyperlink";
		
		/**闲置自动退出时间*/
		public static final String _LeaveUnusedTime = "leaveunusedtime";
		
		public static String getPreference(String key, String defaultValue) {
			return prefer.get(key, defaultValue);
		}

		public static void savePreference(String key, String value) {
			prefer.put(key, value);
		}
	}

	/**
	 * Restores dockPanel's frame layout, then the dockable bar layout, each falling back from the
	 * user's file to the shared default file to a built-in default.
	 */
	private void initLayout() {
			try{
		    	FrameLayoutManager.getInstance().load();
		    }catch(Exception e){
		    	e.printStackTrace();
		    }
		    
		    //版本不一样 删除旧版本的配置文件
		    if(!FrameLayoutManager.getInstance().isVersionMatch()){
		    	this.clearUserSavedLayoutCfgs();
		    }
		    
			// The user layout file name embeds the user name, so each login restores its own
			// arrangement.
			File layoutFile = new File(getDockFrameLayoutFile());
			File defaultLayoutFile = new File(getDefaultLayoutFile());
			if(layoutFile.exists() && layoutFile.isFile()){
				dockPanel.getDockingManager().loadLayoutDataFromFile(MainFrame.getDockFrameLayoutFile());
			}else{		
				if(defaultLayoutFile.exists() && defaultLayoutFile.isFile()){
					dockPanel.getDockingManager().loadLayoutDataFromFile(MainFrame.getDefaultLayoutFile());
					// The workspace state is set explicitly only when there is no user layout. A saved
					// user layout keeps its own workspace state.
					dockPanel.getDockingManager().setShowWorkspace(chartPanel.isDefaultShowFrame());	
				}else{
					dockPanel.getDockingManager().setShowWorkspace(chartPanel.isDefaultShowFrame());	
				}
			}
			
			// Bar files are loaded by absolute path; when neither exists, resetToDefault places
			// the bars from their initial side, mode and index settings.
			File barLayout = new File(this.getDockableBarLayoutFile());
			File defaultBarLayoutFile = new File(this.getDefaultBarLayoutFile());
			if(barLayout.exists() && barLayout.isFile()){
				this.getDockableBarManager().loadLayoutDataFromFile(barLayout.getAbsolutePath());
			}else{
				if(defaultBarLayoutFile.exists() && defaultBarLayoutFile.isFile()){	
					this.getDockableBarManager().loadLayoutDataFromFile(defaultBarLayoutFile.getAbsolutePath());	
				}else{	
					getDockableBarManager().resetToDefault();
				}
			}
			// Loads the holder's own docking manager layout after dockPanel's frames and the bars
			// have been restored.
			this.getDockingManager().loadLayoutData();
	}

	/**
	 * Closing requests are diverted to a confirmation and never reach super, so JFrame's default
	 * close operation is skipped; every other event, including WINDOW_CLOSED after dispose, takes
	 * the normal path to the listeners.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			confirmDisposeFrame();
		} else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * Cancelling leaves the window open. OK saves the float block state and layout and then
	 * disposes, which raises WINDOW_CLOSED; the windowClosed handler then saves the layout again,
	 * saves panel settings and exits.
	 */
	private void confirmDisposeFrame() {
		int option = JOptionPane.showConfirmDialog(this,
				Lang.Description_DoYouWantLogout,
				Lang.DialogTitle_Logout, JOptionPane.OK_CANCEL_OPTION);
		if (option == JOptionPane.OK_OPTION) {
			FloatBlockPopupPane.saveCurrentState();
			saveLayout();
			dispose();
		}
	}
	
	/**
	 * Only dockPanel's frame layout is replaced; bars and the holder's manager keep their current
	 * state.
	 */
	public void loadLayoutFile(String layout){		
		dockPanel.getDockingManager().loadLayoutDataFromFile(layout);	
	}

	/**
	 * Frame layout, bar layout and the FrameLayoutManager state are saved in separate try blocks,
	 * so a failure in one still lets the others be written.
	 */
	public void saveLayout() {
		try{
			String file = getDockFrameLayoutFile();
			if(file != null){
				File layoutFile = new File(file);
				// The parent is always non-null because the path is built from user.dir plus fixed
				// folders; missing folders are created on first save.
				if (!layoutFile.getParentFile().exists()){
					layoutFile.getParentFile().mkdirs();
				}
				dockPanel.getDockingManager().saveLayoutDataToFile(file);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}

		try{
			String file = getDockableBarLayoutFile();
			if(file != null){
				File layoutFile = new File(file);
				if (!layoutFile.getParentFile().exists()){
					layoutFile.getParentFile().mkdirs();
				}
				// The bar manager may be absent, in which case only the bar file save is skipped.
				DockableBarManager barManager = getDockableBarManager();
				if(barManager != null){
					getDockableBarManager().saveLayoutDataToFile(file);
				}	
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		// FrameLayoutManager keeps the data whose version initLayout checks on the next start.
		try{
			FrameLayoutManager.getInstance().save();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs only from initLayout when FrameLayoutManager reports a version mismatch.
	 */
	private void clearUserSavedLayoutCfgs(){
		File dir = new File(MainFrame.getUserFrameLayoutDir());
		// Only plain files are accepted, so subfolders and their contents survive.
		File[] files = dir.listFiles(new FileFilter(){
			@Override
			public boolean accept(File pathname) {
				if(pathname.isFile() && !pathname.isDirectory()){
					return true;
				}
				return false;
			}
		});
		
		// 目录不存在时没有可删除的文件
		if(files == null){
			return;
		}
		
		// Results of delete are ignored; a file that cannot be removed stays and is picked up
		// again on the next start.
		for(int i=0;i<files.length;i++ ){
			files[i].delete();
		}
	}

	/**
	 * With user.dir /opt/app this yields /opt/app/config/frameLayout/default/Default_layout.txt, a
	 * file shared by every user.
	 */
	public static String getDefaultLayoutFile() {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + 
			File.separator + "frameLayout" + File.separator + "default" + File.separator +
				DefaultLayout +"_"+MainFrame.defaultLayoutFile;
		
		return filePath;
	}
	
	private  String getDefaultBarLayoutFile() {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + 
			File.separator + "frameLayout" + File.separator + "default" + File.separator +
				DefaultLayout +"_"+MainFrame.defaultBarLayoutFile;
		return filePath;
	}

	/**
	 * With user.dir /opt/app and user trader1 this yields
	 * /opt/app/config/frameLayout/user/trader1_7.0.3.140116.01_layout.txt, the fixed middle string
	 * taken as written.
	 */
	public static String getDockFrameLayoutFile() {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + 
				File.separator + "frameLayout" + File.separator + "user" + File.separator + 
				ClientAPI.getUserName()+"_"+"7.0.3.140116.01"+ "_"+MainFrame.defaultLayoutFile;
		return filePath;
	}
	
	public static String getDockableBarLayoutFile() {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + 
			File.separator + "frameLayout" + File.separator + "user" + File.separator + 
			ClientAPI.getUserName()+"_"+"7.0.3.140116.01"+ "_"+MainFrame.defaultBarLayoutFile;
	return filePath;
}
	

	/**
	 * Ends with a separator; clearUserSavedLayoutCfgs lists this directory, and listFiles returns
	 * null when it does not exist.
	 */
	public static String getUserFrameLayoutDir(){
		String filePath = System.getProperty("user.dir") + File.separator + "config" + 
			File.separator + "frameLayout" + File.separator + "user" + File.separator ;
		return filePath;
	}
	
	/**
	 * Placed at PAGE_END of the content pane, below the docking area.
	 */
	private void initStatusBar() {

		statusBar = new JEDIStatusBar();

		this.getContentPane().add(statusBar, BorderLayout.PAGE_END);

	}
	
	/**
	 * The first block saves each dock frame's panel and then the chart, which sits in the
	 * workspace rather than in a dock frame and so needs its own call; the second writes the
	 * JEDIContext values to preferences. Failures in either are contained, but an exception from
	 * UIConfigManager.save propagates to the caller.
	 */
	public void savePanelSettings(){
		try{
			java.util.Collection col = dockPanel.getDockingManager().getAllFrames();
			java.util.Iterator iter = col.iterator();
			while(iter.hasNext()){
				Object obj = iter.next();
				// getAllFrames is walked as names: each element is turned into a string and looked
				// up again, and frames that are not JEDIDockFrame are skipped.
				DockableFrame frame = dockPanel.getDockingManager().getFrame(""+obj);
				if(frame instanceof JEDIDockFrame){
					FramePanel framePanel = ((JEDIDockFrame) frame).getFramePanel();
					framePanel.savePanelSettings();
				}
			}
			//保存chart图表窗口
			chartPanel.savePanelSettings();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try{
			//保存用户信息
			UserSettingPreferences.savePreference(UserSettingPreferences._LeaveUnusedTime, ""+JEDIContext.levelUnusedTime);
			UserSettingPreferences.savePreference(UserSettingPreferences._PriceFlash,""+JEDIContext.flashFlag);
			UserSettingPreferences.savePreference(UserSettingPreferences._ShowMainHyperLink, ""+JEDIContext.showMainHyperLinkWindow);
		}catch(Exception ex){}
		UIConfigManager.getInstance().save();
	}
	
	/**
	 * Each of these helpers takes a frame key, the name dockPanel's docking manager knows the
	 * frame by, such as PriceFrame.
	 */
	public void notifyFrame(String key) {
		dockPanel.getDockingManager().notifyFrame(key);
	}
	
	public void activeFrame(String key) {
		dockPanel.getDockingManager().activateFrame(key);
	}
	
	public void showFrame(String key) {
		dockPanel.getDockingManager().showFrame(key, true);
	}
	
	public void hideFrame(String key) {
		dockPanel.getDockingManager().hideFrame(key);
	}

	/**
	 * Returns null both for an unknown key and for a frame that is not a JEDIDockFrame.
	 */
	public JEDIDockFrame getJEDIDockFrame(String key) {
		DockableFrame frame = dockPanel.getDockingManager().getFrame(key);
		if (frame instanceof JEDIDockFrame) {
			return ((JEDIDockFrame) frame);
		}
		return null;
	}
	
	/**
	 * Returns null rather than an empty array when there is no dock panel, no frame names or an
	 * exception, so callers must check for null.
	 */
	public JEDIDockFrame[] getAllJEDIDockFrame() {
		if(dockPanel == null || dockPanel.getDockingManager() == null){
			return null;
		}
		try{
			// Frames whose names do not resolve to a JEDIDockFrame are left out, so the result can
			// be shorter than the name list.
			String[] keys = dockPanel.getDockingManager().getAllFrameNames().toArray(new String[0]);
			if(keys == null || keys.length == 0){
				return null;
			}
			List<JEDIDockFrame> frameList = new ArrayList<JEDIDockFrame>();
			for(int i=0;i<keys.length;i++){
				JEDIDockFrame frame = getJEDIDockFrame(keys[i]);
				if(frame != null){
					frameList.add(frame);
				}
			}
			return frameList.toArray(new JEDIDockFrame[0]);
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
	}

	
	/**
	 * Assigned in createChartFrame whether or not the chart is shown, so initComponent, initLayout
	 * and savePanelSettings can use it without a null check.
	 */
	private ChartFramePanel chartPanel;
	/**
	 * initFrame must run before the bars are added, because the chart toolbar comes from
	 * chartPanel, which initFrame creates.
	 */
	private void initComponent() {
		
		this.getDockingManager().setInitSplitPriority(1);
		setFrameTitle();
		setFrameIcon();
		dockPanel = new DockPanel(this);
		{
			// For user Trader1 the key becomes jediclient_trader1.
			dockPanel.getDockingManager().setProfileKey((ProfileKey_Prefix+ClientAPI.getUserName()).toLowerCase());
		}
		initFrame();
		initSystemMenuBar();
		initSystemToolBar();
		initStatusBar();
		this.getDockableBarManager().addDockableBar(sysMenuBar);		
		CommandBar chartBar = chartPanel.getToolBar().getToolBar();
		this.getDockableBarManager().addDockableBar(chartBar);
		this.getDockableBarManager().addDockableBar(this.systemToolBar);

		// Added only when at least one help action is plugged in; otherwise no help bar exists.
		CommandBar helpBar = createHelpCommandBar();
		if (helpBar != null) {
			this.getDockableBarManager().addDockableBar(helpBar);
		}

		// The holder's workspace is the outer container, so dockPanel fills the whole area between
		// the bars and the status bar.
		this.getDockingManager().getWorkspace().setLayout(new BorderLayout());
		this.getDockingManager().getWorkspace().add(dockPanel);

	}

	/**
	 * For config value Trading, real name Li, user trader1 and the version shown, the title is
	 * Trading(Li,trader1) followed by a space and the version; with the version hidden the real
	 * name is dropped too, giving Trading(trader1) and a trailing space.
	 */
	private void setFrameTitle() {
		UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(ClientAPI.getUserName());
        // The real name is only used when the version is shown.
        String realName = Configuration.isShowVersion()? userLogin.getRealName() : "";
        
		OtherClientConfig otherConfig =APIDocCaptain.getOtherClientConfig(DBClientConfig.getClientConfigKey("FrameTitle_MainFrame"));
		this.setTitle((otherConfig != null ? otherConfig.getValue() : "")+
						"("+(realName == null || realName.length() == 0?"":realName+",")+
									ClientAPI.getUserName()+") "+(Configuration.isShowVersion()?Configuration.getVersion():""));
	}

	private void setFrameIcon() {
		ImageIcon imgIcon = IconImageFactory.getImageIcon(ClientImage.Icon_MainFrameTitleLogo);
		if(imgIcon != null){
			this.setIconImage(imgIcon.getImage());
		}
	}

	/**
	 * Returns null when none of the three actions is plugged in, so the caller adds nothing.
	 */
	private CommandBar createHelpCommandBar() {
		
		boolean flag = false;
		MainFrameDockableBar helpBar = new MainFrameDockableBar("help");
		helpBar.setTitle(Lang.DockableBarName_Help);
		helpBar.setInitSide(SwingConstants.TOP);
		helpBar.setInitMode(2);
		helpBar.setInitIndex(1);
		helpBar.setOrientation(SwingConstants.HORIZONTAL);
		helpBar.setMenuBar(false);
		helpBar.setFloatable(false);
		helpBar.setStretch(false);
		helpBar.setRearrangable(true);
		helpBar.setHidable(true);
		ActionWrapper leaveWordAction =	ActionManager.getAction("LeaveWord_Toolbar");
		// Each action is added only when isPlugIn reports it enabled for this client.
		if (leaveWordAction.isPlugIn()) {
			helpBar.add(leaveWordAction);
			flag = true;
		}
		ActionWrapper handBookAction =	ActionManager.getAction("HandBook_Toolbar");
		if (handBookAction.isPlugIn()) {
			helpBar.add(handBookAction);
			flag = true;
		}
		ActionWrapper exitAction =	ActionManager.getAction("Logout");
		if (exitAction.isPlugIn()) {
			helpBar.add(exitAction);
			flag = true;
		}
		// Right-to-left orientation makes the buttons lay out from the right edge.
		helpBar.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		helpBar.setAlignmentX(RIGHT_ALIGNMENT);
		
		// Visibility follows whether any component was added; the bar is then only used when flag
		// is set.
		helpBar.setVisible(helpBar.getComponents() != null && helpBar.getComponents().length > 0);
		
		return flag ? helpBar : null;
	}

	/**
	 * Creation order is fixed here, but the returned frames are not kept; frames whose panel is
	 * not shown by default are never created, while the price and message frames are always
	 * attempted.
	 */
	private void initFrame() {
		createPriceFrame();
		createPositionOrderFrame();		
		createOpenPositionFrame();
		createOpenOrderCommandFrame();
		createMessageFrame();
		createRecentTradeFrame();
		createFocusMKTFrame();
		createChartFrame();
		createAccActivityFrame();
		createNewsFrame();
		createClosedPositonFrame();
		createOpenPosSummaryFrame();
		
		// The two foreign-delivery frames exist only when the server configuration enables foreign
		// delivery.
		if(DBClientConfig.isUseForeignDelivery()){
			createForeignRequestFrame();
			createForeignHistroyFrame();
		}
	}

	/**
	 * Like the other south frames, this one starts framed-docked on the south side at index 1
	 * unless a restored layout places it elsewhere.
	 */
	private JEDIDockFrame createForeignHistroyFrame() {
		ForeignHistroy_FramePanel framePanel = new ForeignHistroy_FramePanel(
				dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);
		return frame;
	}

	private JEDIDockFrame createForeignRequestFrame() {
		ForeignRequest_FramePanle framePanel = new ForeignRequest_FramePanle(
				dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);
		return frame;
	}
	
	private JEDIDockFrame createOpenPosSummaryFrame() {
		OpenPosSummary_FramePanle framePanel = new OpenPosSummary_FramePanle(
				dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);

		return frame;
	}
	
	private JEDIDockFrame createClosedPositonFrame() {
		// If the panel is not shown by default, no dock frame is created and null is returned.
		ClosePositionFramePanel framePanel = new ClosePositionFramePanel(dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);

		return frame;
	}

	private JEDIDockFrame createNewsFrame() {
		NewsFramePanel framePanel = new NewsFramePanel(dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);

		return frame;
	}

	/**
	 * Created with no default-show check, so this frame is always attempted.
	 */
	private JEDIDockFrame createMessageFrame() {
		MessageFramePanel framePanel = new MessageFramePanel(dockPanel);
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null) {
			return null;
		}

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);
		return frame;
	}

	private void initSystemMenuBar() {
		sysMenuBar = new SystemMenuBar();
	}

	private void initSystemToolBar() {
		systemToolBar = new SystemToolBar();
	}

	public DockableFrame getDockFrame(final String id) {
		return dockPanel.getDockingManager().getFrame(id);
	}
	
	public DockPanel getDockPanel(){
		return dockPanel;
	}

	/**
	 * Docked west at index 0 with the recent trade and focus market frames, and always attempted
	 * regardless of default-show settings.
	 */
	private JEDIDockFrame createPriceFrame() {
		PriceFramePanel framePanel = new PriceFramePanel(dockPanel);
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;
		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_WEST);
		frame.getContext().setInitIndex(0);
		// Every visibility change asks JEDIUIUtil.requireQuotes to re-evaluate quote needs; hiding
		// this frame also hides the recent trade and focus market frames, so the three west frames
		// disappear together.
		frame.addDockableFrameListener(new DockableFrameAdapter() {
			@Override
			public void dockableFrameAutohidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameHidden(DockableFrameEvent event) {
				//隐藏Price窗体 一起隐藏recent和fmp
				MainFrame.this.hideFrame("RecentTradeFrame");
				MainFrame.this.hideFrame("FocusMKTFrame");
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameAutohideShowing(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}

			
		});
		return frame;
	}

	/**
	 * South-docked like the order frames, and its listener also triggers requireQuotes on every
	 * visibility change.
	 */
	private JEDIDockFrame createOpenPositionFrame() {
		TTradeFramePanel framePanel = new TTradeFramePanel(dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;
		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);
		// No cascading hide here; only the three west frames hide one another.
		frame.addDockableFrameListener(new DockableFrameAdapter() {
			@Override
			public void dockableFrameAutohidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameAutohideShowing(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
		});
		return frame;
	}

	private JEDIDockFrame createPositionOrderFrame() {
		TradeFramePanel framePanel = new TradeFramePanel(dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);
		frame.addDockableFrameListener(new DockableFrameAdapter() {
			@Override
			public void dockableFrameAutohidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameAutohideShowing(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
		});
		return frame;
	}


	private JEDIDockFrame createAccActivityFrame() {
		AccActivityFramePanel framePanel = new AccActivityFramePanel(dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);
		frame.addDockableFrameListener(new DockableFrameAdapter() {
			@Override
			public void dockableFrameAutohidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameAutohideShowing(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
		});
		return frame;
	}

	/**
	 * Shares the west side and index 0 with the price frame.
	 */
	private JEDIDockFrame createRecentTradeFrame() {
		RecentTradeFramePanel framePanel = new RecentTradeFramePanel(dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_WEST);
		frame.getContext().setInitIndex(0);

		// Hiding this frame also hides the price and focus market frames.
		frame.addDockableFrameListener(new DockableFrameAdapter() {
			@Override
			public void dockableFrameAutohidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameHidden(DockableFrameEvent event) {
				//隐藏Recent窗体 一起隐藏price和fmp
				MainFrame.this.hideFrame("PriceFrame");
				MainFrame.this.hideFrame("FocusMKTFrame");
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameAutohideShowing(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}

		});
		return frame;
	}
	
	/**
	 * Third member of the west group; the listener below hides the price and recent trade frames
	 * when this one is hidden.
	 */
	private JEDIDockFrame createFocusMKTFrame() {
		FocusMKTFramePanel framePanel = new FocusMKTFramePanel(dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_WEST);
		frame.getContext().setInitIndex(0);

		frame.addDockableFrameListener(new DockableFrameAdapter() {
			@Override
			public void dockableFrameAutohidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameHidden(DockableFrameEvent event) {
				//隐藏fmp窗体 一起隐藏price和recent
				MainFrame.this.hideFrame("PriceFrame");
				MainFrame.this.hideFrame("RecentTradeFrame");
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabHidden(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameAutohideShowing(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}
			@Override
			public void dockableFrameTabShown(DockableFrameEvent event) {
				JEDIUIUtil.requireQuotes();
			}

		});
		return frame;
	}
	
	/**
	 * The chart is not a dock frame: when shown it fills dockPanel's workspace at a preferred 400
	 * by 400 size, otherwise the workspace is hidden.
	 */
	private void createChartFrame() {
		chartPanel = new ChartFramePanel(dockPanel);
		if(chartPanel.isDefaultShowFrame()){
			dockPanel.getDockingManager().getWorkspace().setPreferredSize(new Dimension(400,400));
			dockPanel.getDockingManager().getWorkspace().setLayout(new BorderLayout());
			dockPanel.getDockingManager().getWorkspace().add(chartPanel);
		}else{
			// initLayout may set the workspace state again from isDefaultShowFrame when no user
			// layout exists.
			dockPanel.getDockingManager().setShowWorkspace(false);	
		}
	}
	
	/**
	 * Toggles dockPanel's workspace, which holds the chart, without touching the dock frames.
	 */
	public void setWorkSpaceVisible(boolean bol){
		dockPanel.getDockingManager().setShowWorkspace(bol);	
	}

	/**
	 * Docked south at index 1 alongside the other order and position frames.
	 */
	private JEDIDockFrame createOpenOrderCommandFrame() {
		OpenOrderFramePanel framePanel = new OpenOrderFramePanel(dockPanel);
		if(!framePanel.isDefaultShowFrame()){
			return null;
		}
		JEDIDockFrame frame = JEDIDockFrame.createDSFrame(framePanel);
		if (frame == null)
			return null;

		frame.getContext().setInitMode(DockContext.STATE_FRAMEDOCKED);
		frame.getContext().setInitSide(DockContext.DOCK_SIDE_SOUTH);
		frame.getContext().setInitIndex(1);
		return frame;
	}
}
