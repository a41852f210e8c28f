/*
 * Shows the default account's delivery-order history for a chosen time range in a sortable,
 * filterable table. The work space stacks a filter row (begin picker, end picker, query button)
 * above the table's scroll pane. Pressing query disables the filter controls and runs onQuery on a
 * new background thread, which fetches records through TradeAPI. The rows then go to the model, or
 * an error dialog is shown, through SwingUtilities.invokeLater, and the controls are re-enabled on
 * the event thread. The table, model, pickers and button are each created lazily by their getter
 * and reused afterwards.
 */
package jedi.v7.P1.client.frame.foreign.histroy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.JDatePicker;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_SimpleList;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;
import jedi.v7.station.comm.ui.util.ClientUIUitil;

public class ForeignHistroy_TablePanel extends ContentPanel
{
    private JDatePicker beginDatePicker;
    private JDatePicker endDatePicker;
    private ForeignHistroy_Table table;
    private ForeignHistroy_TableModel model;
    private JButton queryButton;

    public ForeignHistroy_TablePanel(DockPanel dockPanel)
    {
        super(dockPanel);
    }

    /**
     * Left empty because every component is built lazily by the getters when createWorkSpace asks
     * for them.
     */
    @Override
    protected void initComponent()
    {

    }

    /**
     * Builds the table once, backed by the shared model, with the history renderer and comparator
     * wired in; later calls return the same instance, so the work space and getAllTableComponents
     * see one table.
     */
    private ForeignHistroy_Table getOpenPosSummaryTable()
    {
        if( null == table )
        {
            table = new ForeignHistroy_Table(getModel());
            ForeignHistroy_Table.initJediFilterableSortTable(table, new ForeignHistroy_TableRender(), null, new ForeignHistroy_TableCompare(), null, null, null);
        }
        return table;
    }

    /**
     * Single model instance shared by the table and by the update posted from onQuery.
     */
    private ForeignHistroy_TableModel getModel()
    {
        if( null == model )
        {
            model = new ForeignHistroy_TableModel();
        }
        return model;
    }

    /**
     * Returns null because this panel supplies no config handler; the top control panel and init
     * config file overrides below also return null.
     */
    @Override
    protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile)
    {
        return null;
    }

    @Override
    protected TopControlPanel createTopControlPanel()
    {
        return null;
    }

    @Override
    protected JComponent createWorkSpace()
    {
        // BorderLayout puts the filter row at the top; the scroll pane is added without a
        // constraint, so it goes to CENTER and takes the remaining space.
        JPanel workSpace = new JPanel(new BorderLayout());
        workSpace.add(createFilterPanel(), BorderLayout.NORTH);
        workSpace.add(getOpenPosSummaryTable().createContainerScrollPane());
        return workSpace;
    }

    private JPanel createFilterPanel()
    {
        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filterPanel.setOpaque(false);

        filterPanel.add(ClientUIUitil.createKVComponent(Lang.BeginTime, getBeignDatePicker(), 50, 4));
        filterPanel.add(ClientUIUitil.createKVComponent(Lang.EndTime, getEndDatePicker(), 50, 4));

        filterPanel.add(getQueryButton());


        return filterPanel;
    }

    @Override
    public JTable[] getAllTableComponents()
    {
        return new JTable[] { getOpenPosSummaryTable() };
    }

    @Override
    protected File getInitCfgFile(boolean saveNotRead)
    {
        return null;
    }

    @Override
    public String getPanelId()
    {
        return "ForeignHistroyFrame";
    }

    @Override
    public String getPanelLabel()
    {
        return Lang.LANG10106;
    }

    /**
     * Creates the begin picker on the first call and presets it to one day before now; for
     * example, opened at 14:30 it shows 14:30 on the previous day.
     */
    private JDatePicker getBeignDatePicker()
    {
        if( null == beginDatePicker )
        {
            beginDatePicker = new JDatePicker(JDatePicker.STYLE_CN_DATETIME1);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -1);

            try
            {
                beginDatePicker.setSelectedDate(calendar.getTime());
            }
            catch (ParseException e)
            {
                // A ParseException is only printed, and the picker keeps whatever its constructor
                // selected.
                e.printStackTrace();
            }
        }

        return beginDatePicker;
    }

    /**
     * Unlike the begin picker, no date is preset here, so the picker keeps its constructor's
     * default.
     */
    private JDatePicker getEndDatePicker()
    {
        if( null == endDatePicker )
        {
            endDatePicker = new JDatePicker(JDatePicker.STYLE_CN_DATETIME1);
        }
        return endDatePicker;
    }

    private JButton getQueryButton()
    {
        if( null == queryButton )
        {
            queryButton = new JButton(Lang.CommLabel_Query);
            queryButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Runs on the event thread before the worker starts, so a second query cannot
                    // be launched while one is in flight.
                    setComponentEnable(false);
                    // onQuery makes a blocking TradeAPI call, so it runs off the event thread to
                    // keep the UI responsive.
                    new Thread() {
                        public void run() {
                            try
                            {
                                onQuery();
                            }
                            finally
                            {
                                // Re-enabling sits in finally so the controls come back even if
                                // onQuery throws; it is posted to the event thread because Swing
                                // components are only touched there.
                                SwingUtilities.invokeLater(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        setComponentEnable(true);
                                    }
                                });
                            }

                        }
                    }.start();
                }
            });
        }

        return queryButton;
    }

    /**
     * Runs on the worker thread: it reads the range, calls TradeAPI synchronously, and reaches
     * Swing only through invokeLater.
     */
    private void onQuery()
    {
        Date fromTime = null;
        try
        {
            // If the picker text cannot be parsed, fromTime stays null and is passed to the API as
            // null.
            fromTime = getBeignDatePicker().getSelectedDate();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        Date endTime = null;
        try
        {
            // On a ParseException, endTime stays null and the query still goes ahead with it.
            endTime = getEndDatePicker().getSelectedDate();
        }
        catch (ParseException e)
        {

        }

        TradeResult_SimpleList<ForexDeliveryOrderHis> result = TradeAPI.getInstance().getForexDeliveryOrderHis(
                CommDataUtil.getDefaultAccount(), fromTime, endTime);

        if( result.isSucceed() )
        {
            // The list is copied into an array so the runnable captures a fixed snapshot; the
            // model replaces its rows with that snapshot.
            final ForexDeliveryOrderHis[] forexDeliveryOrderHisVec = result.getReportList().toArray(new ForexDeliveryOrderHis[0]);
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    getModel().updateForexDeliveryOrderHis(forexDeliveryOrderHisVec);
                }
            });
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // The dialog is anchored to the query button, so it appears over this panel.
                    JOptionPane.showMessageDialog(getQueryButton(),Lang.Error_QueryOrderOptionFalied, "", JOptionPane.ERROR_MESSAGE);
                }
            });
        }
    }

    /**
     * Toggles the button and both pickers together so the range cannot change while a query runs.
     */
    private void setComponentEnable(boolean enable)
    {
        getQueryButton().setEnabled(enable);
        getBeignDatePicker().setEnabled(enable);
        getEndDatePicker().setEnabled(enable);

    }


}
