/*
 * Shows one report window that fetches account reports for the default account over a chosen
 * period and draws them as tables built from XML templates on the classpath. updateReport sets the
 * report type and period, refreshes which controls are visible and clears old output, then calls
 * startQuery unless the period is user-defined or the caller passes false. startQuery works out
 * fromDate and endDate in fixQueryDate and checks user-defined ranges. It then shows a progress
 * label and runs the TradeAPI call on a new thread, which stores its answer in reportResult;
 * resetResultPanel moves back to the Swing event thread to build the result panel. queryType, the
 * dates, queryFlag and reportResult are instance fields read by both the event thread and the
 * worker thread.
 */
package jedi.v7.P1.client.util.jasper;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ReportTableCfg;
import jedi.v7.P1.client.config.TableConfigNode;
import jedi.v7.P1.client.frame.TableConstant;
import jedi.v7.P1.client.frame.component.JDatePicker;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.IOUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_FundAccountStreamReport;
import jedi.v7.client.station.api.trade.TradeResult_FundSummaryReport;
import jedi.v7.client.station.api.trade.TradeResult_SummaryReport;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 实时查询面板
 * 
 */
public class JasperReportDialog extends JFrame implements TableConstant
{
    private static final long serialVersionUID = -7800493986055525293L;

    // 查询类型
    public static final int QueryType_AccountSummary = 1; // 帐户总览
    /**
     * No code 2 is defined; for any code other than 1, 3 and 4, queryReport fetches nothing and
     * resetResultPanel builds nothing.
     */
    public static final int QueryType_FundAccountStream = 3; // 帐户流水
    public static final int QueryType_FundAccountSummary = 4; // 资金帐户快照

    /**
     * Set by updateReport, then read by queryReport on the worker thread and again by
     * resetResultPanel's runnable on the event thread, so a change between the two decides which
     * branch handles the stored result.
     */
    private int queryType = QueryType_AccountSummary;

    /**
     * Holds exactly one child at a time (progress label, failure label or built report), and its
     * BorderLayout from initComponent makes that child fill the area.
     */
    private JPanel reportContainer; // 报表内容容器
    
    private static JasperReportDialog instance;//唯一实例
    private static Object initLock = new Object();//初始化锁
    /**
     * 获取实时查询面板唯一实例
     * @return
     */
    public static JasperReportDialog getInstance(){
		// The null check and the construction both happen under initLock, so two threads calling
		// at once cannot build two frames.
		synchronized (initLock) {
			if(instance == null){
				instance = new JasperReportDialog();
			}
		}
    	return instance;
    }
    
    /**
     * 构造方法
     */
    private JasperReportDialog()
    {
        // initComponent must run first: layoutComponent adds periodLabel, conditionLabel and
        // reportContainer, which are created there.
        initComponent(); // 初始化组件
        layoutComponent(); // 布局组件
        
        //设置icon image
		ImageIcon imgIcon = IconImageFactory.getImageIcon(ClientImage.Icon_MainFrameTitleLogo);
		// If the icon cannot be loaded the frame keeps the default window icon.
		if(imgIcon != null)
		{
			this.setIconImage(imgIcon.getImage());
		}
    }

    /**
     * 更新报表
     * @param queryType 查询类型
     */
    public void updateReport(int period, int queryType)
    {
    	// Always queries automatically, except when the period is user-defined.
    	updateReport(period, queryType, true);
    }
    
    /**
     * queryType is assigned before anything else because resetQueryCtrlPanel and setFrameTitle
     * read it.
     */
    public void updateReport(int period, int queryType, boolean query){
        this.queryType = queryType;
        
        // The int is boxed to an Integer equal to one of the box items; on a non-editable
        // JComboBox a value not in the list (for example 7) leaves the current selection
        // unchanged.
        periodBox.setSelectedItem(period);

        // Called directly because the periodBox listener fires only when the selection actually
        // changes, while queryType may have changed with the same period.
        resetQueryCtrlPanel();

        reportContainer.removeAll(); // 清空报表内容

        // Both header labels are cleared so a previous report's conditions never show above a new
        // or empty report; updateQueryCondition refills them when a query starts.
        periodLabel.setText(""); // 清空查询条件内容(周期)
        conditionLabel.setText(""); // 清空查询条件内容

        //一般只有用户需要自定义的才不用自动查询
        if (((Integer) periodBox.getSelectedItem()) != QueryPeriod_UserDefined && query == true) 
        {
            // Example: updateReport(4, 3) only clears the area and shows the date pickers, and the
            // user must press the query button; updateReport(2, 3) queries the current week at
            // once.
            startQuery();
        }
        
        //根据查询种类设置title
        setFrameTitle();
    }

    /**
     * 设置frame的标题
     */
    private void setFrameTitle(){
        // Unknown types get an empty title. The FundAccountSummary case runs on into default,
        // which only breaks, so its title is kept.
        String title = "";
        switch(queryType){
            case QueryType_AccountSummary:
                title = Lang.Menu_Account;
                
                break;
            case QueryType_FundAccountStream:
                title = Lang.FundAccountStream;
                
                break;
            case QueryType_FundAccountSummary:
                title = Lang.FundAccountSummary;
                
            default:
                
                break;
        }
        
        setTitle(title);
    }
    
    /**
     * 设置查询日期范围
     * @throws Exception 
     */
    private void fixQueryDate() throws Exception
    {
        // Each preset period ends on the system trade day. A parse failure here throws out to
        // startQuery, which reports a date-format error.
        int queryPeriod = (Integer) periodBox.getSelectedItem();
        String tradeDayStr = SystemDoc.getSystemDoc().getSystemConfig().getTradeDay();
        switch (queryPeriod)
        {
            case QueryPeriod_Day:
                // fromDate and endDate refer to the same Date object for a one-day range.
                fromDate = endDate = TimeUtil.parseDayStr(tradeDayStr);
                break;
            case QueryPeriod_Week:
                endDate = TimeUtil.parseDayStr(tradeDayStr); // 查询结束日设置为当前交易日
                // The configured time zone decides the weekday and day-of-month, not the JVM
                // default zone.
                Calendar calendar = Calendar.getInstance(Configuration.getTimeZone());
                calendar.setTime(endDate);
                // 1 is Calendar.SUNDAY. The result is the Sunday of the calendar week that
                // contains the trade day. The week is taken to start on Sunday.
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                fromDate = calendar.getTime();
                break;
            case QueryPeriod_Month:
                endDate = TimeUtil.parseDayStr(tradeDayStr); // 查询结束日设置为当前交易日
                calendar = Calendar.getInstance(Configuration.getTimeZone());
                calendar.setTime(endDate);
                // Example: a trade day on the 17th gives a range from the 1st of that month to the
                // 17th; time-of-day fields from the parsed date are kept.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                fromDate = calendar.getTime();
                break;
            case QueryPeriod_UserDefined:
                // User-defined dates are taken straight from the pickers; startQuery checks them
                // afterwards.
                fromDate = beginDatePicker.getSelectedDate();
                endDate = endDatePicker.getSelectedDate();
                break;
        }
    }

    // 查询标志位
    private boolean queryFlag = false;

    // 查询日期范围placard
    private JLabel periodLabel;
    private JLabel conditionLabel; // 查询条件placard
    /**
     * createQueryResultPanel writes the current table's title here and getQueryConditions reads it
     * back, so each table receives the sheet name set just before it is built.
     */
    private JLabel sheetName;

    // 查询日期范围
    public static final int QueryPeriod_Day = 1;
    /**
     * These codes are also the items of periodBox; its renderer maps each one to a Lang text.
     */
    public static final int QueryPeriod_Week = 2;
    public static final int QueryPeriod_Month = 3;
    public static final int QueryPeriod_UserDefined = 4;

    // 查询结果
    private Object reportResult;

    // 起始日期
    private Date fromDate;
    // 结束日期
    private Date endDate;
    // 查询按钮
    private JButton queryButton;
    // 查询周期面板
    private JPanel queryPeriodPanel;
    // 查询周期选择器
    private JComboBox<Integer> periodBox;
    // 起始日期选择器
    private JDatePicker beginDatePicker;
    // 结束日期选择器
    private JDatePicker endDatePicker;
    // 自定义日期范围容器面板
    private JPanel userDefinedPeriodPanel;

    /**
     * 开始查询
     */
    private void startQuery()
    {
        try
        {
            // Must run before fromDate and endDate are read below. Any exception here returns
            // early, before the button is disabled, leaving the window ready for another try.
            this.fixQueryDate(); // 设置日期范围（跟据周期）
            int queryPeriod = (Integer) periodBox.getSelectedItem();
            if (queryPeriod == JasperReportDialog.QueryPeriod_UserDefined)
            {
                // Only user-defined ranges are checked. A failed range check, or a start after the
                // end, shows an error and returns without starting a worker.
                if (!TimeUtil.compareTimeRange(fromDate, endDate)) // 检查日期范围是否出错
                {
                    JOptionPane.showMessageDialog(this, Lang.LANG10041, "", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                else if (fromDate.after(endDate)) // 检查起始日期是否在结束日期之后
                {
                    JOptionPane.showMessageDialog(this, Lang.LANG10042, "", JOptionPane.ERROR_MESSAGE); // 起始日期不能在结束日期之后
                    return;
                }
            }
        }
        catch (Exception e)
        {// 日期格式错误
            e.printStackTrace();
            JOptionPane.showMessageDialog(this.getContentPane(), Lang.Error_DateFormat, "", JOptionPane.ERROR_MESSAGE); // 日期格式错误
            return;
        }

        // Disabled until one of the resetResultPanel_* methods enables it again in its finally
        // block; no other code here enables it.
        queryButton.setEnabled(false); // 设置button、可查询属性为false
        updateQueryCondition(); // 更新查询条件文本
        reportContainer.removeAll(); // 删除报表内容
        // The progress label fills the container while the worker runs.
        reportContainer.add(createQueryProgressLabel()); // 添加提示label

        // The TradeAPI call runs off the event thread so the window keeps repainting while the
        // server answers.
        new Thread()
        {
            public void run()
            {
                try
                {
                    // While set, the resetResultPanel_* methods return early. It is cleared in
                    // finally before the rebuild is queued, so the queued runnable normally sees
                    // false; if a newer query has set it again by then, the older rebuild is
                    // skipped.
                    queryFlag = true;

                    queryReport(); // 查询报表

                }
                finally
                {
                    queryFlag = false;

                    // Queued even if queryReport throws (for example on a bad type list in the
                    // config); reportResult then still holds whatever it held before.
                    resetResultPanel(reportResult); // 重新构造结果面板

                }
            }

        }.start();

    }

    private void queryReport()
    {
        // Runs on the worker thread. Each branch replaces reportResult with a fresh result object.
        switch (queryType)
        {
            case QueryType_AccountSummary:
                this.reportAccountSummary();
                break;

            case QueryType_FundAccountStream:
                this.reportFundAccountStream();
                break;
            case QueryType_FundAccountSummary:
                this.reportFundAccountSummary();
                break;

            default:

                break;
        }
    }

    private void reportFundAccountStream()
    {
        // The dates were set by fixQueryDate on the event thread before this thread started.
        String fromTradeDay = TimeUtil.formatToDayTime(fromDate);
        String endTradeDay = TimeUtil.formatToDayTime(endDate);

		//从配置文件获取条目信息
		ReportTableCfg tableCfg = Configuration.getReportTableCfg("fundaccountstream");
        // Used when there is no "fundaccountstream" table config. A config, even one with an empty
        // type string, replaces it, so the list sent can be empty.
        int[] type = new int[]{1, 6};
        if(tableCfg != null)
        {        
    		//解析组装类型字符串
    		type = parseTableCfg_Type(tableCfg);
        }
    	
        // The report is always for the account from CommDataUtil.getDefaultAccount, not one chosen
        // in this window.
        reportResult = TradeAPI.getInstance().report_fund_account_stream(fromTradeDay, endTradeDay, CommDataUtil.getDefaultAccount(), 0L, type);
    }

    /**
     * 解析表格配置类型
     * @param tableCfg
     * @return
     */
    private int[] parseTableCfg_Type(ReportTableCfg tableCfg) 
    {
        // Example: a type of " 1, 6 " splits on commas and trims each part to give {1, 6}. A null
        // or empty type gives an empty array. An entry such as "x" or an empty part from "1,,6"
        // throws NumberFormatException.
        int[] types = new int[]{};

        if (tableCfg != null) 
        {
            String type = tableCfg.getType();
            if (type != null && type.length() > 0) 
            {
                String[] typeArray = type.split(",");
                types = new int[typeArray.length];
                for (int i = 0; i < typeArray.length; ++i) 
                {
                    types[i] = Integer.parseInt(typeArray[i].trim());
                }
                return types;
            }
        }
        return types;
    }

    private void reportFundAccountSummary()
    {   
        // Takes no dates, so the range computed in fixQueryDate is not sent for this type.
        reportResult = TradeAPI.getInstance().report_fund_summary_account(CommDataUtil.getDefaultAccount());
    }

    private void reportAccountSummary()
    {
        String fromTradeDay = TimeUtil.formatToDayTime(fromDate);
        String endTradeDay = TimeUtil.formatToDayTime(endDate);
        
		//从配置文件获取条目信息
		ReportTableCfg tableCfg = Configuration.getReportTableCfg("accountstream");
    	// Unlike the fund stream report, the default here is an empty type list when no
    	// "accountstream" config exists.
    	int[] type = new int[]{};
		if(tableCfg != null){        
    		//解析组装类型字符串
    		type = parseTableCfg_Type(tableCfg);
		}

		reportResult = TradeAPI.getInstance().report_Summary_Account(fromTradeDay, endTradeDay, CommDataUtil.getDefaultAccount(), type);
    }

    /**
     * 重新构造查询结果面板
     */
    private void resetResultPanel(final Object report)
    {
        // Swing components may only be changed on the event thread, so the rebuild is posted there
        // instead of running on the worker.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // queryType is read when this runnable runs, not when the query started, so a
                // result in reportResult whose type does not match it is skipped.
                switch (queryType)
                {
                    case QueryType_AccountSummary:
                        if (reportResult == null || reportResult instanceof TradeResult_SummaryReport)
                            JasperReportDialog.this.resetResultPanel_AccountSummary();
                        break;

                    case QueryType_FundAccountStream:
                        if (reportResult == null || reportResult instanceof TradeResult_FundAccountStreamReport)
                            JasperReportDialog.this.resetResultPanel_FundAccountStream();
                        break;

                    case QueryType_FundAccountSummary:
                        if (reportResult == null || reportResult instanceof TradeResult_FundSummaryReport)
                            JasperReportDialog.this.resetResultPanel_FundAccountSummary();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * The cast runs before the try, so a result of another class fails before the button is
     * touched; resetResultPanel checks the class first to avoid that.
     */
    private void resetResultPanel_AccountSummary()
    {
        TradeResult_SummaryReport summReport = (TradeResult_SummaryReport) reportResult;
        try
        {
            // Leaves the newer query's progress label in place; the finally block still enables
            // the button.
            if (queryFlag)
            {
                return; //正在查询时，忽略过程中的调整信息
            }

            reportContainer.removeAll();
            if (summReport.isSucceed())
            {
                reportContainer.add(createResultPanel(summReport)); // 添加报表到container
            }
            else
            {
                // Failure replaces the area with a centered error label.
                reportContainer.setLayout(new BorderLayout());
                reportContainer.add(createQueryFailedLabel());
            }
        }
        finally
        {
            this.queryButton.setEnabled(true);
        }
        // These refresh calls are reached only when the try did not return early, that is, when
        // the area was actually rebuilt.
        reportContainer.invalidate(); // 刷新报表container
        reportContainer.repaint();
        reportContainer.doLayout();
        reportContainer.updateUI();
    }

    /**
     * Same flow as the account summary rebuild, for the fund account stream result.
     */
    private void resetResultPanel_FundAccountStream()
    {
        TradeResult_FundAccountStreamReport summReport = (TradeResult_FundAccountStreamReport) reportResult;
        try
        {
            if (queryFlag)
            {
                return; // 正在查询时，忽略过程中的调整信息
            }

            reportContainer.removeAll();
            if (summReport.isSucceed())
            {
                reportContainer.add(createResultPanel(summReport)); // 添加报表到container
            }
            else
            {
                reportContainer.setLayout(new BorderLayout());
                reportContainer.add(createQueryFailedLabel());
            }
        }
        finally
        {
            this.queryButton.setEnabled(true);
        }
        reportContainer.invalidate(); // 刷新报表container
        reportContainer.repaint();
        reportContainer.doLayout();
        reportContainer.updateUI();
    }

    /**
     * Same flow as the account summary rebuild, for the fund account snapshot result.
     */
    private void resetResultPanel_FundAccountSummary()
    {
        TradeResult_FundSummaryReport summReport = (TradeResult_FundSummaryReport) reportResult;
        try
        {
            if (queryFlag)
            {
                return; // 正在查询时，忽略过程中的调整信息
            }

            reportContainer.removeAll();
            if (summReport.isSucceed())
            {
                reportContainer.add(createResultPanel(summReport)); // 添加报表到container
            }
            else
            {
                reportContainer.setLayout(new BorderLayout());
                reportContainer.add(createQueryFailedLabel());
            }
        }
        finally
        {
            this.queryButton.setEnabled(true);
        }
        reportContainer.invalidate(); // 刷新报表container
        reportContainer.repaint();
        reportContainer.doLayout();
        reportContainer.updateUI();
    }

    private Date getBeginDate()
    {
        return fromDate;
    }

    private Date getEndDate()
    {
        return endDate;
    }

    /**
     * 创建账户金额面板
     * @return
     */
    private JPanel createAccSummaryPanel()
    {
        // Only the first flag is set, which selects the account summary template and table key 1.
        return createQueryResultPanel(true, false, false, false, false, false); // 账户总览
    }

    /**
     * 创建查询进度label
     * @return
     */
    private JLabel createQueryProgressLabel()
    {
        // Shown in reportContainer while the worker thread runs.
        JLabel progressLabel = new JLabel(Lang.CommLabel_Query + "...", JLabel.CENTER);
        progressLabel.setFont(ClientFont.Font_QueryProgress);
        return progressLabel;
    }
    /**
     * 创建查询失败label
     * @return
     */
    private JLabel createQueryFailedLabel(){
        // Shown when the server reports that the query failed.
        JLabel progressLabel = new JLabel(Lang.Error_Default, JLabel.CENTER);
        progressLabel.setFont(ClientFont.Font_QueryFailed);
        return progressLabel;
    }
    

    /**
     * 创建资金流水面板
     * @return
     */
    private JPanel createAccStreamPanel()
    {
        // Selects the account stream template and table key 5.
        return JasperReportDialog.this.createQueryResultPanel(false, false, true, false, false, false); // 账户流水
    }

    /**
     * 创建平仓列表面板
     * @return
     */
    private JPanel createClosedPosPanel()
    {
        // Selects the closed position template and table key 3.
        return JasperReportDialog.this.createQueryResultPanel(false, false, false, true, false, false); // 平仓明细
    }

    /**
     * 创建持仓列表
     * @return
     */
    private JPanel createOpenPosPanel()
    {
        // Selects the open position template and table key 4.
        return JasperReportDialog.this.createQueryResultPanel(false, false, false, false, true, false); // 当前持仓
    }

    /**
     * 创建订单资金面板
     * @return
     */
    private JPanel createOpenOrderPanel()
    {
        // Selects the order template and table key 6.
        return JasperReportDialog.this.createQueryResultPanel(false, false, false, false, false, true); // 订单明细
    }

    /**
     * 创建查询结果面板
     * @param accountSummary 账户总览
     * @param tradeSummary 交易总览
     * @return
     */
    private JPanel createQueryResultPanel(boolean accountSummary, boolean tradeSummary, boolean accountStream, boolean closedPosition, boolean openPosition, boolean openOrder)
    {
        // The first true flag, tested in the order accountSummary, accountStream, closedPosition,
        // openPosition, openOrder, picks a template, a bean wrapper, a table key and a sheet
        // title; tradeSummary has no branch. Any failure ends in the null return at the bottom.
        try
        {
            int reportKey = 0;
            InputStream fis = null;
            JasperBeanWrapper beanWrapper = null; // 数据包装类（用来解析数据）
            try
            {
                if (accountSummary)
                { // 账户总览
                    // The key picks both the row list from getTableMap and the totals from
                    // getSummaryMap of the same report.
                    reportKey = 1;
                    TableConfigNode node = Configuration.getTableConfig("accountsummary");
                    // A missing config node or a type of "normal" in any letter case picks the
                    // full template; any other type, such as "Simple", picks the _Simple file.
                    boolean isNormal = node == null || node.getType().equalsIgnoreCase("Normal");
                    fis = getClass().getClassLoader().getResourceAsStream(isNormal ? "AccountSummary.xml" : "AccountSummary_Simple.xml");
                    beanWrapper = new AccountSummaryWrapper();
                    // Set before the table is built so getQueryConditions passes this title to it.
                    sheetName.setText(Lang.ReportTabbedTitle_AccountSummary);
                }
                else if (accountStream)
                { // 账户流水
                    reportKey = 5;
                    fis = getClass().getClassLoader().getResourceAsStream("AccountStream.xml");
                    beanWrapper = new AccountStreamWrapper();
                    sheetName.setText(Lang.ReportTabbedTitle_AccountStream);
                }
                else if (closedPosition)
                { // 平仓明细
                    reportKey = 3;
                    TableConfigNode node = Configuration.getTableConfig("closedposition");
                    boolean isNormal = node == null || node.getType().equalsIgnoreCase("Normal");
                    fis = getClass().getClassLoader().getResourceAsStream(isNormal ? "ClosedPosition.xml" : "ClosedPosition_Simple.xml");
                    beanWrapper = new ClosePositionWrapper();
                    sheetName.setText(Lang.ReportPanelLabel_ClosePosition);
                }
                else if (openPosition)
                { // 持仓明细
                    reportKey = 4;
                    TableConfigNode node = Configuration.getTableConfig("openposition");
                    boolean isNormal = node == null || node.getType().equalsIgnoreCase("Normal");
                    fis = getClass().getClassLoader().getResourceAsStream(isNormal ? "OpenPosition.xml" : "OpenPosition_Simple.xml");
                    beanWrapper = new OpenPositionWrapper();
                    sheetName.setText(Lang.ReportPanelLabel_OpenPosition);
                }
                else if (openOrder)
                { // 订单明细
                    reportKey = 6;
                    fis = getClass().getClassLoader().getResourceAsStream("OpenOrder.xml");
                    beanWrapper = new OpenOrderWrapper();
                    sheetName.setText(Lang.ReportPanelLabel_OrdersReport);
                }


                // Reads the shared result as an account summary report; only
                // createResultPanel(TradeResult_SummaryReport) calls the create*Panel helpers. A
                // null or failed report gives null.
                TradeResult_SummaryReport summaryReport = (TradeResult_SummaryReport) reportResult;
                if (summaryReport == null || !summaryReport.isSucceed())
                {
                	System.out.println("RESULT:NULL");
                    return null;
                }

                try
                {
                    // The whole template is read as text, parsed, then filled with this key's rows
                    // and totals plus the header texts from getQueryConditions.
                    String fileText = IOUtil.readTextFromIS(fis);
                    JasperTemplate template = JasperTemplateParser.parseJasperTemplate(fileText);
                    return JasperUtil.createJasperTablePanel(template,
                            ((List) summaryReport.getTableMap().get(reportKey)), beanWrapper,
                            ((Map) summaryReport.getSummaryMap().get(reportKey)),
                            this.getQueryConditions());

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
            finally
            {
                // The template stream is closed whether or not a table was built; an error while
                // closing is ignored.
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                        fis = null;
                    }
                    catch (Exception ignore)
                    {
                        fis = null;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        return null;
    }

    /**
     * Public so report code can read the header texts, in the fixed order period range, user line,
     * sheet name.
     */
    public String[] getQueryConditions()
    {
        String[] conditions = new String[]
        { this.periodLabel.getText(), this.conditionLabel.getText(), this.sheetName.getText() };
        return conditions;
    }

    /**
     * 创建资金账户流水面板
     * @return
     */
    private JPanel createResultPanel(TradeResult_FundAccountStreamReport report) 
    {
        // A failed report gives an empty BorderLayout panel. A successful one stacks a single
        // table from FundAccStream.xml along the Y axis with a 7-pixel gap.
        JPanel reportPane = new JPanel();

        if (!report.isSucceed()) 
        {
            reportPane.setLayout(new BorderLayout());
        } else 
        {
            reportPane.setLayout(new JideBoxLayout(reportPane,
                    JideBoxLayout.Y_AXIS, 7));

            InputStream fis = getClass().getClassLoader().getResourceAsStream("FundAccStream.xml");

            if (report != null && report.isSucceed()) 
            {
                try 
                {
                    String fileText = IOUtil.readTextFromIS(fis);
                    JasperTemplate template = JasperTemplateParser.parseJasperTemplate(fileText);
                    // The stream records become the row list; no bean wrapper is passed, and the
                    // totals come from the report's own summary map.
                    JPanel tablePanel = JasperUtil.createJasperTablePanel(
                            template, Arrays.asList(report
                                    .getFundAccountStreamVec()), null, report
                                    .getSummaryMap(), this.getQueryConditions());
                    reportPane.add(tablePanel, JideBoxLayout.FIX);
                    
                } catch (Exception ex) 
                {
                    ex.printStackTrace();
                }
            }
        }
        return reportPane;
    }

    /**
     * 创建资金账户摘要面板
     * @return
     */
    private JPanel createResultPanel(TradeResult_FundSummaryReport report) 
    {
        // Built the same way as the fund stream panel, from FundAccSummary.xml and the fund
        // capital detail records.
        JPanel reportPane = new JPanel();

        if (!report.isSucceed()) 
        {
            reportPane.setLayout(new BorderLayout());
        } else 
        {
            reportPane.setLayout(new JideBoxLayout(reportPane,
                    JideBoxLayout.Y_AXIS, 7));

            InputStream fis = getClass().getClassLoader().getResourceAsStream("FundAccSummary.xml");

            if (report != null && report.isSucceed()) 
            {
                try 
                {
                    String fileText = IOUtil.readTextFromIS(fis);
                    JasperTemplate template = JasperTemplateParser.parseJasperTemplate(fileText);
                    JPanel tablePanel = JasperUtil.createJasperTablePanel(
                            template, Arrays.asList(report
                                    .getFundCapitalDetailsVec()), null, report
                                    .getSummaryMap(), this.getQueryConditions());
                    reportPane.add(tablePanel, JideBoxLayout.FIX);
                    
                } catch (Exception ex) 
                {
                    ex.printStackTrace();
                }
            }
        }
        return reportPane;
    }

    /**
     * 创建查询结果面板（总览、账户流水、平仓明细、当前持仓、订单管理）
     * @return
     */
    private JPanel createResultPanel(TradeResult_SummaryReport report)
    {
        // Stacks five titled tables, in order: account summary, closed positions, open positions,
        // orders, account stream. Each helper rewrites sheetName, so afterwards it holds the
        // account stream title.
        JPanel reportPane = new JPanel();

        if (!report.isSucceed())
        {
            reportPane.setLayout(new BorderLayout());
            return reportPane;
        }

        reportPane.setLayout(new JideBoxLayout(reportPane, JideBoxLayout.Y_AXIS, 7));

        reportPane.add(this.createTableContainer(Lang.ReportTabbedTitle_AccountSummary, this.createAccSummaryPanel()), JideBoxLayout.FIX);
        //添加平仓明细表格
        reportPane.add(this.createTableContainer(Lang.ReportPanelLabel_ClosePosition, this.createClosedPosPanel()), JideBoxLayout.FIX);
        //添加持仓表格
        reportPane.add(this.createTableContainer(Lang.ReportPanelLabel_OpenPosition, this.createOpenPosPanel()), JideBoxLayout.FIX);
        //添加订单明细表格
        reportPane.add(this.createTableContainer(Lang.ReportPanelLabel_OrdersReport, this.createOpenOrderPanel()), JideBoxLayout.FIX);
        //添加账户流水表格
        reportPane.add(this.createTableContainer(Lang.ReportTabbedTitle_AccountStream, this.createAccStreamPanel()), JideBoxLayout.FIX);

        return reportPane;
    }

    /**
     * 创建表格容器
     * @param title 表格标题
     * @param tablePanel 表格面板
     * @return
     */
    private JPanel createTableContainer(String title, JPanel tablePanel)
    {
        // The title sits above the table with a 3-pixel gap; the table takes the center.
        JPanel panel = new JPanel(new BorderLayout(0, 3));
        JLabel label = new JLabel(title, JLabel.CENTER);
        label.setFont(ClientFont.Font_ReportTableTitle);
        panel.add(label, BorderLayout.NORTH);
        panel.add(tablePanel);

        return panel;
    }

    /**
     * 初始化组件
     */
    private void initComponent()
    {
        // sheetName is created later, in layoutComponent.
        this.periodLabel = new JLabel();
        this.periodLabel.setHorizontalAlignment(JLabel.CENTER);
        this.periodLabel.setFont(ClientFont.Font_ReportHeader);
        this.conditionLabel = new JLabel(); // 初始化查询条件placard
        this.conditionLabel.setHorizontalAlignment(JLabel.CENTER);
        this.conditionLabel.setFont(ClientFont.Font_ReportHeader);

        this.reportContainer = new JPanel(new BorderLayout()); // 初始化报表容器

    }

    /**
     * 更新查询条件placard
     */
    private void updateQueryCondition()
    {
        // Runs on the event thread just before the worker starts, using the dates fixQueryDate has
        // just set.
        Date fromDate = this.getBeginDate(); // 获取起始日期
        Date endDate = this.getEndDate(); // 获取结束日期
        String fromTradeDay = TimeUtil.formatToDayTime(fromDate);
        String endTradeDay = TimeUtil.formatToDayTime(endDate);
        UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(ClientAPI.getUserName());
        // The user's real name comes from UserDoc for the logged-in user name; a fixed run of
        // spaces separates the two parts.
        String queryTypeString = Lang.CommLabel_RealName + userLogin.getRealName() + "             " + Lang.CommLabel_UserName + ClientAPI.getUserName();

        // Reads as the From label, the start day, the To label and the end day, separated by
        // single spaces.
        this.periodLabel.setText(Lang.CommLabel_From + " " + fromTradeDay + " " + Lang.CommLabel_To + " " + endTradeDay); // 更新查询日期范围文本
        this.conditionLabel.setText(queryTypeString); // 设置查询条件文本
    }

    /**
     * 布局组件
     */
    private void layoutComponent()
    {
        this.sheetName = new JLabel();

        // Controls sit at the top. Below them, a scroll pane holds the header labels over
        // reportContainer, so tall stacked reports scroll.
        JPanel container = new JPanel(new BorderLayout(0, 8));
        container.add(createQueryCtrlPanel(), BorderLayout.NORTH); // 添加查询条件面板

        JPanel contentPanel = new JPanel(new BorderLayout(0, 8));
        // 创建内容面板头部
        JPanel northPanel = new JPanel(new BorderLayout(0, 3));
        northPanel.add(this.periodLabel);
        northPanel.add(this.conditionLabel, BorderLayout.SOUTH);

        contentPanel.add(northPanel, BorderLayout.NORTH);
        contentPanel.add(this.reportContainer);
        
        container.add(new JScrollPane(contentPanel));
        container.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.getContentPane().add(container);
        
        // The window is sized before centering, since the centering uses its size. The title stays
        // Menu_Account until updateReport sets one for the report type.
        this.setSize(new Dimension(800, 600)); // 设置窗口大小
        this.setTitle(Lang.Menu_Account); // 设置窗口标题
        
        JEDIUIUtil.locateOwnerCenter(this); //居中显示
    }

    /**
     * 创建查询条件面板
     * @return
     */
    private JPanel createQueryCtrlPanel()
    {
        // The first addItem in initPeriodBox makes Day the initial selection. Until
        // resetQueryCtrlPanel first runs, the date pickers stay visible whatever the selection.
        JPanel container = new JPanel();
        this.queryPeriodPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        container.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 2));

        this.queryPeriodPanel.add(new JLabel(Lang.TimeSelect)); // 日期范围String
        this.userDefinedPeriodPanel = this.createUserDefinedPeriodPanel(); // 构造自定义日期选择面板
        this.initPeriodBox(); // 初始化周期选择器
        this.queryPeriodPanel.add(periodBox); // 添加查询周期
        this.queryPeriodPanel.add(this.userDefinedPeriodPanel); // 添加自定义周期选择面板

        this.queryButton = new JButton(Lang.CommLabel_Query); // 实例化查询按钮
        this.queryButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Runs on the event thread; a click while a query is in flight cannot happen
                // because startQuery disables this button.
                JasperReportDialog.this.startQuery();
            }
        });

        container.add(this.queryPeriodPanel);
        container.add(this.queryButton);
        return container;
    }

    /**
     * Only the fund account snapshot hides the period controls, because its query takes no dates;
     * unknown types show them.
     */
    private boolean isPeriodPanelVisible()
    {

        switch (queryType)
        {

            case QueryType_AccountSummary: // 账户总览
                return true;//返回true,显示列表

            case QueryType_FundAccountStream: // 资金流水
                return true;
            case QueryType_FundAccountSummary: //资金账户摘要
                return false;// 实时查询无查询周期
            default:
                break;
        }
        return true;
    }

    /**
     * 初始化查询周期选择器
     */
    private void initPeriodBox()
    {
        // Items are the period codes as Integers; the renderer below turns them into display text.
        this.periodBox = new JComboBox<Integer>();
        this.periodBox.addItem(QueryPeriod_Day);
        this.periodBox.addItem(QueryPeriod_Week);
        this.periodBox.addItem(QueryPeriod_Month);
        this.periodBox.addItem(QueryPeriod_UserDefined);

        this.periodBox.setRenderer(new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                String text = "";
                // A code outside 1 to 4 would show as an empty entry.
                int queryPeriod = (Integer) value;
                switch (queryPeriod)
                {
                    case QueryPeriod_Day:
                        text = Lang.Period_Day;
                        break;
                    case QueryPeriod_Week:
                        text = Lang.Period_Week;
                        break;
                    case QueryPeriod_Month:
                        text = Lang.Period_Month;
                        break;
                    case QueryPeriod_UserDefined:
                        text = Lang.Period_UserDefined;
                        break;
                }
                label.setText(text);
                return label;
            }
        });
        // The box is sized from the UserDefined entry as drawn by the renderer above.
        this.periodBox.setPrototypeDisplayValue(JasperReportDialog.QueryPeriod_UserDefined);
        this.periodBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // itemStateChanged fires for both the deselected and the selected item, so this
                // runs twice per change; it only reads current state, so the outcome is the same.
                resetQueryCtrlPanel();
            }
        });

    }

    private void resetQueryCtrlPanel()
    {
        // Example: type 4 hides the period panel and the date range label whatever the selection;
        // type 1 with UserDefined selected shows the date pickers.
        this.userDefinedPeriodPanel.setVisible(this.isUserDefinedPeriodEnabled()); // 根据周期选项更新自定义周期面板状态
        this.queryPeriodPanel.setVisible(this.isPeriodPanelVisible()); // 根据查询类型更新周期面板状态
        this.periodLabel.setVisible(this.isPeriodPanelVisible()); // 根据查询类型更新查询日期范围label状态
    }

    /**
     * 判断自定义周期面板是否可见
     * @return
     */
    private boolean isUserDefinedPeriodEnabled()
    {
        // Compares the selected Integer with the boxed code 4 by value.
        return this.periodBox.getSelectedItem().equals(JasperReportDialog.QueryPeriod_UserDefined);
    }

    /**
     * 创建自定义周期面板
     * @return
     */
    private JPanel createUserDefinedPeriodPanel()
    {
        // Both pickers get the same ten-character prototype value, so they are sized alike.
        this.beginDatePicker = new JDatePicker(JDatePicker.STYLE_CN_DATE1); // 设置起始日期选择器
        this.beginDatePicker.setPrototypeDisplayValue("AAAAAAAAAA");
        this.endDatePicker = new JDatePicker(JDatePicker.STYLE_CN_DATE1); // 设置结束日期选择器
        this.endDatePicker.setPrototypeDisplayValue("AAAAAAAAAA");

        JPanel userDefineContainer = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        // Non-opaque, so the parent panel's background shows behind the picker row.
        userDefineContainer.setOpaque(false);
        userDefineContainer.add(new JLabel(Lang.CommLabel_From));
        userDefineContainer.add(this.beginDatePicker);
        userDefineContainer.add(new JLabel(Lang.CommLabel_To));
        userDefineContainer.add(this.endDatePicker);

        return userDefineContainer;
    }

}
