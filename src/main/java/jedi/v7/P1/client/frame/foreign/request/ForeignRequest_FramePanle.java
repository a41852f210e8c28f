/*
 * Hosts the delivery-request table inside a frame. The constructor builds one request table panel,
 * registers it for API data-change events, adds it and makes it the current content panel, then
 * applies colours and the frame config. Every title variant uses the same language entry, and no
 * config handler or init file is supplied.
 */
package jedi.v7.P1.client.frame.foreign.request;

import java.io.File;

import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;

public class ForeignRequest_FramePanle extends FramePanel {

    private static final long serialVersionUID = -9170927559757932086L;
    private ForeignRequest_TablePanel openOrderPanel;

    /**
     * The content panel is created and added first; colours and frame config are applied
     * afterwards.
     */
    public ForeignRequest_FramePanle(DockPanel dockPanel) {
        super(dockPanel);

        initComponent();
        updateColor();
        resetFramePanelCfg();
    }

    private void initComponent()
    {
        openOrderPanel = new ForeignRequest_TablePanel(dockPanel);

        //注册成为api数据监听
        APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(openOrderPanel);

        addContentPanel(openOrderPanel);

        // Switches to the panel using its own getPanelId value.
        changeCurentContentPanel(openOrderPanel.getPanelId());
    }

    @Override
    public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
        return null;
    }

    @Override
    public File getInitCfgFile(boolean saveNotRead) {
        return null;
    }

    @Override
    public String getFrameTitle() {
        return Lang.LANG10105;
    }

    @Override
    public String getFrameSideTitle() {
        return Lang.LANG10105;
    }

    @Override
    public String getFrameTabTitle() {
        return Lang.LANG10105;
    }

    @Override
    public String getFrameTooltip() {
        return Lang.LANG10105;
    }

    @Override
    public String getFrameKey() {
        return "ForeignRequestFrame";
    }
}
