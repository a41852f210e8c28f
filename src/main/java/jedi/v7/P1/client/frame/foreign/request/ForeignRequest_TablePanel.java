package jedi.v7.P1.client.frame.foreign.request;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_SimpleList;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;

/**
 * Content panel listing the default account's pending foreign delivery requests. The list is
 * loaded when the panel is built and again whenever the account's positions change (a request or
 * a cancel changes them). It reads and writes no config file and has no top control panel.
 */
public class ForeignRequest_TablePanel extends ContentPanel
{
    private ForeignRequest_Table table;
    private ForeignRequest_TableModel model;

    public ForeignRequest_TablePanel(DockPanel dockPanel)
    {
        super(dockPanel);
    }

    @Override
    protected void initComponent()
    {
        reload();
    }

    private ForeignRequest_Table getTable()
    {
        if( null == table )
        {
            table = new ForeignRequest_Table(getModel());
            ForeignRequest_Table.initJediFilterableSortTable(table, new ForeignRequest_TableRender(), null, new ForeignRequest_TableCompare(), null, null, null);
        }
        return table;
    }

    private ForeignRequest_TableModel getModel()
    {
        if( null == model )
        {
            model = new ForeignRequest_TableModel();
        }
        return model;
    }

    /**
     * Queries off the event thread and sets the rows on the event thread; on failure the rows stay
     * as they are.
     */
    private void reload()
    {
        new Thread("ForeignRequest-query") {
            public void run() {
                final TradeResult_SimpleList<ForexDeliveryOrder> result = TradeAPI.getInstance().getForexDeliveryOrders(
                        CommDataUtil.getDefaultAccount());
                if( result.isSucceed() )
                {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getModel().updateForexDeliveryOrders(result.getReportList().toArray(new ForexDeliveryOrder[0]));
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onTradeChanged(Long accountID)
    {
        if( accountID != null && accountID.longValue() == CommDataUtil.getDefaultAccount() )
        {
            reload();
        }
    }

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
        JPanel workSpace = new JPanel(new BorderLayout());
        workSpace.add(getTable().createContainerScrollPane());
        return workSpace;
    }

    @Override
    public JTable[] getAllTableComponents()
    {
        return new JTable[] { getTable() };
    }

    @Override
    protected File getInitCfgFile(boolean saveNotRead)
    {
        return null;
    }

    @Override
    public String getPanelId()
    {
        return "ForeignRequestFrame";
    }

    @Override
    public String getPanelLabel()
    {
        return Lang.LANG10105;
    }
}
