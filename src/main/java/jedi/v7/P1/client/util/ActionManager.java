/*
 * Builds the client's menu and toolbar Swing actions and hands them out by string ID from one
 * shared registry. The first getAction call runs init under a lock. init builds each known action
 * through createAction and registers it with wrapAction, so from then on each ID maps to a single
 * wrapper. wrapAction keeps whatever wrapper was stored first for an ID, so a later call with the
 * same ID gets that wrapper back and its new action is dropped. Each handler opens a dialog,
 * report, browser page or confirmation over the main frame, and the withdraw path picks a bank
 * screen from a type string taken from configuration.
 */
package jedi.v7.P1.client.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.Ebank1608Config;
import jedi.v7.P1.client.dialog.AboutDialog;
import jedi.v7.P1.client.dialog.DialogManager;
import jedi.v7.P1.client.dialog.DialogType;
import jedi.v7.P1.client.dialog.InforSettingDialog;
import jedi.v7.P1.client.dialog.TradeDialog;
import jedi.v7.P1.client.floatBlock.FloatBlockPopupPane;
import jedi.v7.P1.client.frame.bank.BOC.BOC_Manager;
import jedi.v7.P1.client.frame.bank.CCB.CCB_Manager;
import jedi.v7.P1.client.frame.bank.CIB.WithdrawDialog_CIB;
import jedi.v7.P1.client.frame.bank.HXB.WithdrawMainDialog_HXB;
import jedi.v7.P1.client.frame.bank.aip.AipBank_Manager;
import jedi.v7.P1.client.frame.bank.allinpay.AllinPayBank_ManagerDialog;
import jedi.v7.P1.client.frame.bank.banknew.BankCaptain;
import jedi.v7.P1.client.frame.bank.chinapaysh.Chianpaysh_Manager;
import jedi.v7.P1.client.frame.bank.elink.Elink_Manager;
import jedi.v7.P1.client.frame.bank.hxsb.HXSBMainPanel;
import jedi.v7.P1.client.frame.bank.mixed.MixedManager;
import jedi.v7.P1.client.frame.bank.simple.WithdrawDialog_Simple;
import jedi.v7.P1.client.frame.bank.simple2.WithdrawMainDialog_Simple2;
import jedi.v7.P1.client.frame.bank.simple3.WithdrawMainDialog_SimpleMainDilaog;
import jedi.v7.P1.client.frame.pricewarning.PriceWarningDialog;
import jedi.v7.P1.client.frame.toolbar.LeaveWordPanel;
import jedi.v7.P1.client.frame.toolbar.UserSettingPanel;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.menubar.help.RiskTipPanel;
import jedi.v7.P1.client.util.jasper.JasperReportDialog;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * All members are static, so the action map and the init flag are shared by the whole client.
 */
public class ActionManager implements ActionConstant {
    
    /**
     * Becomes true only as the last step of init, and is read and written only while initLock is
     * held, so the 21 built-in actions are created once.
     */
    private static boolean inited = false;
    
    //原因：　确保首次使用Action包装类前创建的Action包装为了ActionWrapper实例
    private static Object initLock = new Object();
    
    /**
     * The check and the set of inited both happen under initLock, so a second thread arriving
     * during the first build waits and then skips the work. wrapAction takes the actionMap lock
     * nested inside initLock.
     */
    private static void init(){
        synchronized (initLock) {
            if(!inited){
                // Each ID is written twice, once for createAction and once as the map key; the two
                // must match or the action is stored under another name. An ID createAction
                // doesn't know yields null, which wrapAction drops without registering.
                wrapAction(createAction("LeaveWord"), "LeaveWord");
                wrapAction(createAction("HandBook"), "HandBook");
                wrapAction(createAction("Withdraw"), "Withdraw");
                wrapAction(createAction("DefaultLayout"), "DefaultLayout");
                wrapAction(createAction("PriceWarning"), "PriceWarning");
                wrapAction(createAction("CMDTrade"), "CMDTrade");
                wrapAction(createAction("MKTTrade"), "MKTTrade");
                wrapAction(createAction("UserSetting"), "UserSetting");
                wrapAction(createAction("ShowReport_AccSummary_Day"), "ShowReport_AccSummary_Day");
                wrapAction(createAction("ShowReport_AccSummary_Week"), "ShowReport_AccSummary_Week");
                wrapAction(createAction("ShowReport_AccSummary_Month"), "ShowReport_AccSummary_Month");
                wrapAction(createAction("ShowReport_AccSummary_UserDefined"), "ShowReport_AccSummary_UserDefined");
                wrapAction(createAction("AboutClient"), "AboutClient");
                wrapAction(createAction("AboutClient_Toolbar"), "AboutClient_Toolbar");
                wrapAction(createAction("LeaveWord_Toolbar"), "LeaveWord_Toolbar");
                wrapAction(createAction("Logout"), "Logout");
                wrapAction(createAction("HandBook_Toolbar"), "HandBook_Toolbar");
                wrapAction(createAction("RiskTip"), "RiskTip");
                wrapAction(createAction("RiskTip_Toolbar"), "RiskTip_Toolbar");
                wrapAction(createAction("ShowReport_FundAccSummary"), "ShowReport_FundAccSummary");
                wrapAction(createAction("ShowReport_FundAccStream"), "ShowReport_FundAccStream");
                // If any createAction call throws, this line is not reached and the next getAction
                // retries init; IDs that were already stored are kept, because wrapAction returns
                // the existing entry.
                inited = true;
            }
        }
    }
    
    /**
     * Keys are action IDs. HashMap itself is not thread-safe, so every read and write here is
     * wrapped in synchronized(actionMap).
     */
    private static Map<String, ActionWrapper> actionMap = new HashMap<String, ActionWrapper>();
    /**
     * A null action returns null and leaves the map untouched. The first registration for an ID
     * wins: if "Logout" is already stored, wrapAction(other, "Logout") returns the stored wrapper
     * and other is never bound. Because this method is public, a caller that registers an ID
     * before init runs also makes init's own action for that ID be dropped.
     */
    public static ActionWrapper wrapAction(Action action, String actionID){
        if(action == null){
            return null;
        }
        synchronized (actionMap) {
            if(actionMap.containsKey(actionID)){
                return actionMap.get(actionID);
            }else{
                DefaultActionWrapper wrapper = new DefaultActionWrapper();
                ActionWrapper actionWrapper = wrapper.bindAction(action, actionID);
                // The map stores what bindAction returns, and that same object is returned to the
                // caller.
                actionMap.put(actionID, actionWrapper);
                return actionWrapper;
            }
        }
    }
    
    /**
     * init runs first so the built-in IDs are present before the lookup. An unknown ID returns
     * null.
     */
    public static ActionWrapper getAction(String id){
        init();
        synchronized (actionMap) {
            return actionMap.get(id);
        }
    }
    
    /**
     * Plain string dispatch. Every ID listed in init has a branch here, and any other ID falls
     * through to null. A null actionID throws at the first equals call.
     */
    private static Action createAction(String actionID){
        if(actionID.equals("LeaveWord")){
            return createLeaveWordAction();
        }else if(actionID.equals("LeaveWord_Toolbar")){
            return createLeaveWord_ToolbarAction();
        }else if(actionID.equals("HandBook")){
            return createHandBookAction();
        }else if(actionID.equals("HandBook_Toolbar")){
            return createHandBook_ToolbarAction();
        }else if(actionID.equals("Withdraw")){
            return createWithdrawAction();
        }else if(actionID.equals("DefaultLayout")){
            return createDefaultLayoutAction();
        }else if(actionID.equals("PriceWarning")){
            return createPriceWarningAction();
        }else if(actionID.equals("CMDTrade")){
            return createCMDTradeAction();
        }else if(actionID.equals("MKTTrade")){
            return createMKTTradeAction();
        }else if(actionID.equals("UserSetting")){
            return createUserSettingAction();
        }else if(actionID.equals("ShowReport_AccSummary_Day")){
            return createDayReportAction();
        }else if(actionID.equals("ShowReport_AccSummary_Week")){
            return createWeekReportAction();
        }else if(actionID.equals("ShowReport_AccSummary_Month")){
            return createMonthReportAction();
        }else if(actionID.equals("ShowReport_AccSummary_UserDefined")){
            return createUserDefinedReportAction();
        }else if(actionID.equals("AboutClient")){
            return createAboutAction();
        }else if(actionID.equals("AboutClient_Toolbar")){
            return createAbout_ToolbarAction();
        }else if(actionID.equals("Logout")){
            return createLogoutWinAction();
        }else if(actionID.equals("ShowReport_FundAccSummary")){
            return createFundSummaryReportAction();
        }else if(actionID.equals("ShowReport_FundAccStream")){
            return createFundStreamReportAction();
        }else if(actionID.equals("RiskTip")){
            return createRiskTipAction();
        }else if(actionID.equals("RiskTip_Toolbar")){
            return createRiskTip_ToolBarAction();
        }
        return null;
    }
    
    /**
     * Builds a fresh RiskTip action, a separate object from the menu one, so blanking NAME here
     * leaves the menu item's label intact.
     */
    private static Action createRiskTip_ToolBarAction() {
        //风险特示说明,未支持添加Icon
        Action action = createRiskTipAction();
        action.putValue(Action.NAME, "");
        return action;
    }

    private static Action createRiskTipAction() {
        //风险特示说明
        Action action = new AbstractAction() {
            private static final long serialVersionUID = 4436256315988418422L;

            @Override
            public void actionPerformed(ActionEvent e) {
                RiskTipPanel panel = new RiskTipPanel();
                panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
                
                // The dialog title is the same Lang text that is used as the action's NAME below.
                // The panel is created anew on each click.
                DialogManager.showInDialog(MainFrame.getInstance(), panel, DialogType.RiskTip, Lang.LANG10112);
            }
        };
        action.putValue(Action.NAME, Lang.LANG10112);
        return action;
    }

    private static Action createFundStreamReportAction() {
        //资金流水报表
        Action action = new AbstractAction() {
            // Unlike the other report actions, this one calls the three-argument updateReport,
            // passing false, with the week period.
            public void actionPerformed(ActionEvent e) {
                JasperReportDialog dialog = JasperReportDialog.getInstance();
                dialog.updateReport(JasperReportDialog.QueryPeriod_Week, JasperReportDialog.QueryType_FundAccountStream, false);
                // updateReport runs before setVisible, so the dialog appears with this query
                // already applied.
                dialog.setVisible(true);
            }
        };
        action.putValue(Action.NAME, Lang.FundStreamReport);
        return action;
    }

    private static Action createFundSummaryReportAction() {
        //资金户余额表
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                JasperReportDialog dialog = JasperReportDialog.getInstance();
                // Opens on the week period through the two-argument updateReport, the same form
                // the account-summary reports use.
                dialog.updateReport(JasperReportDialog.QueryPeriod_Week, JasperReportDialog.QueryType_FundAccountSummary);
                dialog.setVisible(true);
            }
        };
        action.putValue(Action.NAME, Lang.FundAccountSummary);
        return action;
    }

    private static Action createLogoutWinAction() {
        // Sets an icon and a tooltip but no NAME, so a button bound to this action shows only the
        // exit icon.
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                confirmDisposeFrame();
            }
            
        };
        action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_Exit));
        action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_File_Logout);
        return action;
    }

    /**
     * Only OK proceeds; Cancel or closing the prompt returns without side effects.
     */
    private static void confirmDisposeFrame() {
        int option = JOptionPane.showConfirmDialog(MainFrame.getInstance(), Lang.Description_DoYouWantLogout,
                Lang.DialogTitle_Logout, JOptionPane.OK_CANCEL_OPTION);
        if(option == JOptionPane.OK_OPTION){
            // Float-block state and layout are saved while the frame is still alive; dispose comes
            // last, after both saves.
            FloatBlockPopupPane.saveCurrentState();
            MainFrame.getInstance().saveLayout();
            MainFrame.getInstance().dispose();
        }
    }

    private static Action createLeaveWordAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                InforSettingDialog inforSettingDialog = InforSettingDialog.getInstance();
                // A new LeaveWordPanel replaces the dialog's content on every click. UserSetting
                // uses the same InforSettingDialog, so whichever action ran last decides what the
                // dialog shows.
                inforSettingDialog.changeContentComponent(new LeaveWordPanel());
                inforSettingDialog.setVisible(true);
                // validate and repaint run after setVisible so the swapped-in panel is laid out
                // and drawn.
                inforSettingDialog.validate();
                inforSettingDialog.repaint();
            }
        };
        action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(
                ClientImage.Icon_ToolBarIcon_OnlineCall));
        action.putValue(Action.NAME, Lang.Menu_Help_Consult);
        return action;
    }
    
    /**
     * Keeps the help icon from createHandBookAction, clears the button text and moves the label
     * into the tooltip instead.
     */
    private static Action createHandBook_ToolbarAction(){
        Action action = createHandBookAction();
        action.putValue(Action.NAME, "");
        action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_Help_Book);
        return action;
    }
    
    private static Action createHandBookAction(){
        Action action = new AbstractAction() {
            private static final long serialVersionUID = 3212834419252960072L;
            // The handbook root config is looked up for the current locale. Each of the three
            // failure checks below shows an error dialog anchored to the event source and returns
            // before any browser call, which assumes the source is a Component.
            public void actionPerformed(ActionEvent e) {
                String handbookRoot = "";
                OtherClientConfig clientConfig = APIDocCaptain.getOtherClientConfig(
                        DBClientConfig.getHandbookRoot(ClientLanguageCaptain.getCurrentLocale()));
                if(clientConfig == null){
                    JOptionPane.showMessageDialog((Component) e.getSource(), 
                            Lang.Error_HandbookRootCfgNotFound,
                            Lang.CommLabel_Handbook, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Only the getLink call is inside the try, so only its exceptions reach the
                // "config lost" message.
                try {
                    handbookRoot = clientConfig.getLink();
                } catch (Exception e2) {
                    JOptionPane.showMessageDialog((Component) e.getSource(), 
                            Lang.Error_HandbookRootCfgLose,
                            Lang.CommLabel_Handbook, JOptionPane.ERROR_MESSAGE);
                    e2.printStackTrace();
                    return;
                }
                // A link that is blank or only whitespace, such as "  ", trims to length 0 and
                // gets the same "config lost" message as a failed getLink.
                if(handbookRoot.trim().length() == 0){
                    JOptionPane.showMessageDialog((Component) e.getSource(), 
                            Lang.Error_HandbookRootCfgLose,
                            Lang.CommLabel_Handbook, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                BrowserCallUtil.callSimpleBrowser(handbookRoot, Lang.Menu_Help_Book);
            }
        };
        action.putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(ClientImage.Icon_ToolBarIcon_Help));
        action.putValue(Action.NAME, Lang.Menu_Help_Book);
        return action;
    }
    
    private static Action createWithdrawAction() {
        Action action = new AbstractAction() {
            // The type is resolved the same way as in showWithdrawDialog, and the two copies must
            // be kept in step. With no 1608 config, the preMark mapping is used, then the default
            // type, then the literal "NULL". "NULL" matches no branch in _showWithdrawDlg, so a
            // preMark with no mapping and no default opens nothing.
            public void actionPerformed(ActionEvent e) {
               String withdrawType = "";
               //未配置ebank 1608时按preMark取转账类型
               if(Ebank1608Config.getInstance().isEmpty()){
                   String preMark = ClientAPI.getInstance().getAddressCaptain().getPreMark();
                   //根据preMark进行判断，显示对应的转账界面
                   withdrawType = Configuration.getWithTypeMapValuebyKey(preMark);
                   if(withdrawType == null){
                       withdrawType = Configuration.getDefaultType();
                       if(withdrawType==null){
                           withdrawType = "NULL";
                       }
                   }
               }else{
                   //处理1608的转换类型
                   withdrawType = pretreatmentEbankByG1608();
                   //没有对应的类型时提示并返回
                   if((withdrawType == null) || ("".equalsIgnoreCase(withdrawType))){
                       JOptionPane.showMessageDialog(MainFrame.getInstance(), Lang.LANG10086, Lang.LANG10087,JOptionPane.INFORMATION_MESSAGE);
                       return;
                   }
               }
               _showWithdrawDlg(withdrawType);
            }
        };
        action.putValue(Action.NAME, Lang.Menu_File_Withdraw);
        return action;
    }

    /**
     * 功能:判断G1608用户类型，根据类型显示对应的转账/入金界面
     */
    private static String pretreatmentEbankByG1608() {
        // Looks up the default account's group and its group name, then finds the bank name under
        // the fixed key "G1608". This assumes the account has a group document.
        GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(CommDataUtil.getDefaultAccount());
        String groupName = groupDoc.getGroupConfig().getGroupName();
        return Ebank1608Config.getInstance().getBankNameByGroupName("G1608", groupName);
    }

    /**
     * Runs the same type resolution and dispatch as the Withdraw action, but without needing an
     * ActionEvent.
     */
    public static void showWithdrawDialog(){
        String withdrawType = "";
        if(Ebank1608Config.getInstance().isEmpty()){
            String preMark = ClientAPI.getInstance().getAddressCaptain().getPreMark();
            //根据preMark进行判断，显示对应的转账界面
            withdrawType = Configuration.getWithTypeMapValuebyKey(preMark);
            if(withdrawType == null){
                withdrawType = Configuration.getDefaultType();
                if(withdrawType==null){
                    withdrawType = "NULL";
                }
            }
        }else{
            //处理1608的转换类型
            withdrawType = pretreatmentEbankByG1608();
            //没有对应的类型时提示并返回
            if(("".equalsIgnoreCase(withdrawType)) || (withdrawType == null)){
                JOptionPane.showMessageDialog(MainFrame.getInstance(), Lang.LANG10086, Lang.LANG10087,JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
     
        _showWithdrawDlg(withdrawType);
    }
    
    /**
     * 根据转账类型显示对应的转账界面
     * @param withdrawType 转账类型
     */
    private static void _showWithdrawDlg(String withdrawType){
        // Matching ignores case, so "simple2_link" reaches the SIMPLE2 branch. A type with no
        // branch falls through and shows nothing. withdrawType must be non-null; both callers
        // guarantee that through the "NULL" fallback or the null check.
        if (withdrawType.equalsIgnoreCase("SIMPLE")) {
            long account = CommDataUtil.getDefaultAccount();
            // Before the dialog opens, the withdraw application history is queried with the
            // default account and JEDIContext.password, and the raw map is passed on.
            HashMap map = TradeAPI.getInstance().queryWithdrawApplicationHis(account, JEDIContext.password);
            WithdrawDialog_Simple.showDialog(map);
        } else if (withdrawType.equalsIgnoreCase("LINK")) { //链接类型
            String withdrawLink = DBClientConfig.getWithdrawAndDepositLink();
            // Opens the configured withdraw and deposit link in a browser window 800 by 600 in
            // size.
            BrowserCallUtil.callSimpleBrowser(withdrawLink, Lang.DialogTitle_SendWithdrawApp, 800, 600);

        } else if (withdrawType.equalsIgnoreCase("CIB")) { //兴业类型
            WithdrawDialog_CIB.showDialog();

        } else if (withdrawType.equalsIgnoreCase("HXB")) { //华夏类型
            WithdrawMainDialog_HXB.showDialog();

        } else if (withdrawType.equalsIgnoreCase("SIMPLE2") || withdrawType.equalsIgnoreCase("SIMPLE2_LINK")) {        
            // Both SIMPLE2 spellings share one dialog instance, which receives the original type
            // string.
            WithdrawMainDialog_Simple2.getInstance().showDialog(withdrawType);

        } else if (withdrawType.equalsIgnoreCase("CCB")) {
            CCB_Manager.getInstance().showOperateDialog();
        } else if (withdrawType.equalsIgnoreCase("SIMPLE3")) {
            // The getInstance result is discarded; the call is simply made before the static
            // showDialog.
            WithdrawMainDialog_SimpleMainDilaog.getInstance();
            WithdrawMainDialog_SimpleMainDilaog.showDialog();
        }else if(withdrawType.equalsIgnoreCase("Chinapaysh")){
            Chianpaysh_Manager.getInstance().showOperateDialog();
        }else if(withdrawType.equalsIgnoreCase("elink")){
            Elink_Manager.getInstance().showOperateDialog();
        }else if(withdrawType.equalsIgnoreCase("mixed")){
            MixedManager.showOperater();
        }else if(withdrawType.equalsIgnoreCase("HXSB")){
            // The panel is built per call with a 5-pixel empty border and shown through
            // DialogManager, the same way as RiskTip.
            HXSBMainPanel panel = new HXSBMainPanel();
            panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
            DialogManager.showInDialog(MainFrame.getInstance(), panel, DialogType.Bank_HXSB, Lang.LANG10091);
        } else if (withdrawType.equalsIgnoreCase("BOC")) {
            BOC_Manager.getInstance().showOperateDialog();
        } else if (withdrawType.equalsIgnoreCase("AIP")) {
            AipBank_Manager.getInstance().showOperateDialog();
        }else if(withdrawType.equalsIgnoreCase("allinpay")){
            AllinPayBank_ManagerDialog.showOperater();
        }else if(withdrawType.equalsIgnoreCase("BANKNEW")){
            // This branch calls newInstance, unlike the getInstance used by the CCB, BOC and AIP
            // branches.
            BankCaptain.newInstance().showOperator();
        }
    }
    
    /**
     * 功能：恢复到默认的界面布局
     */
    private static Action createDefaultLayoutAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The prompt shows Lang.Menu_SaveLayout and passes a null title.
                int result = JOptionPane.showConfirmDialog(MainFrame.getInstance(), Lang.Menu_SaveLayout,
                        null, JOptionPane.OK_CANCEL_OPTION);
                if(result == JOptionPane.OK_OPTION){
                    // The current layout is saved before the default layout file is loaded over
                    // it.
                    MainFrame.getInstance().saveLayout();
                    MainFrame.getInstance().loadLayoutFile(MainFrame.getDefaultLayoutFile());
                }
            }
        };
        action.putValue(Action.NAME, Lang.Menu_File_DefaultLayout);
        return action;
    }
    
    /**
     * 功能：价格预警
     */
    private static Action createPriceWarningAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // invokeLater defers opening the dialog to a later turn of the event queue instead
                // of opening it inside this handler.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        PriceWarningDialog.getInstance().setVisible(true);
                    }
                });
            }
        };
        action.putValue(Action.NAME, Lang.Menu_Trade_PriceWarning);
        return action;
    }
    
    private static Action createCMDTradeAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Deferred through invokeLater, like PriceWarning and MKTTrade.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // This action and MKTTrade differ only in this argument, Type_OpenOrder here
                        // and Type_MKTTrade there, and in their label.
                        TradeDialog.showOptionTradeDialog(TradeDialog.Type_OpenOrder);
                    }
                });
            }
        };
        action.putValue(Action.NAME, Lang.TabbedTitle_OpenOrderCmdPanel);
        return action;
    }
    
    private static Action createMKTTradeAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        TradeDialog.showOptionTradeDialog(TradeDialog.Type_MKTTrade);
                    }
                });
            }
        };
        action.putValue(Action.NAME, Lang.TabbedTitle_TradePanel);
        return action;
    }
    
    /**
     * 功能：个人设置
     */
    private static Action createUserSettingAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                InforSettingDialog inforSettingDialog = InforSettingDialog.getInstance();
                // The same content-swap pattern as LeaveWord, on the same shared
                // InforSettingDialog.
                inforSettingDialog.changeContentComponent(new UserSettingPanel());
                inforSettingDialog.setVisible(true);
                inforSettingDialog.validate();
                inforSettingDialog.repaint();
            }
        };
        action.putValue(Action.NAME, Lang.Menu_SysSeeting_Personal);
        return action;
    }
    
    /**
     * 功能：日报表
     */
    private static Action createDayReportAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                JasperReportDialog dialog = JasperReportDialog.getInstance();
                // The day, week, month and user-defined actions differ only in the first argument,
                // QueryPeriod_Day to QueryPeriod_UserDefined, and their label.
                dialog.updateReport(JasperReportDialog.QueryPeriod_Day, JasperReportDialog.QueryType_AccountSummary);
                dialog.setVisible(true);
            }
        };
        // Each period action's label comes from the matching Lang.Period_* text.
        action.putValue(Action.NAME, Lang.Period_Day);
        return action;
    }
    
    /**
     * 功能：周报表
     */
    private static Action createWeekReportAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                JasperReportDialog dialog = JasperReportDialog.getInstance();
                dialog.updateReport(JasperReportDialog.QueryPeriod_Week, JasperReportDialog.QueryType_AccountSummary);
                dialog.setVisible(true);
            }
        };
        action.putValue(Action.NAME, Lang.Period_Week);
        return action;
    }
    
    /**
     * 功能：月报表
     */
    private static Action createMonthReportAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                JasperReportDialog dialog = JasperReportDialog.getInstance();
                dialog.updateReport(JasperReportDialog.QueryPeriod_Month, JasperReportDialog.QueryType_AccountSummary);
                dialog.setVisible(true);
            }
        };
        action.putValue(Action.NAME, Lang.Period_Month);
        return action;
    }
    
    /**
     * 功能：自定义报表
     */
    private static Action createUserDefinedReportAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                JasperReportDialog dialog = JasperReportDialog.getInstance();
                dialog.updateReport(JasperReportDialog.QueryPeriod_UserDefined, JasperReportDialog.QueryType_AccountSummary);
                dialog.setVisible(true);
            }
        };
        action.putValue(Action.NAME, Lang.Period_UserDefined);
        return action;
    }
    
    private static Action createLeaveWord_ToolbarAction(){
        // Keeps the online-call icon from createLeaveWordAction and moves the label from NAME into
        // SHORT_DESCRIPTION.
        Action action = createLeaveWordAction();
        action.putValue(Action.SHORT_DESCRIPTION, Lang.Menu_Help_Consult);
        action.putValue(Action.NAME, "");
        return action;
    }
    
    private static Action createAbout_ToolbarAction(){
        // createAboutAction sets only NAME, so once NAME is blanked this action carries no text,
        // icon or tooltip of its own.
        Action action = createAboutAction();
        action.putValue(Action.NAME, "");
        return action;
    }
    
    private static Action createAboutAction(){
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // A new modal About dialog is created on each click, owned by the main frame.
                AboutDialog dialog = new AboutDialog(MainFrame.getInstance(), Lang.Menu_Help_About, true);
                // pack runs first so getSize returns the real size used for centering.
                dialog.pack();
                Point frameLocate = MainFrame.getInstance().getLocation();
                Dimension framesize = MainFrame.getInstance().getSize();
                Dimension size = dialog.getSize();
                // Centers the dialog on the frame. For a frame at (100, 50) sized 1000×700 and a
                // dialog sized 400×300, the location is (100+300, 50+200) = (400, 250). A dialog
                // larger than the frame gets negative offsets and sits above and left of the
                // frame's corner.
                dialog.setLocation(frameLocate.x + (framesize.width - size.width) / 2, 
                        frameLocate.y + (framesize.height - size.height) / 2);
                dialog.setVisible(true);
            }
        };
        action.putValue(Action.NAME, Lang.Menu_Help_About);
        return action;
    }
    
}
