/*
 * Top-level price frame that holds a price table panel and a price pairs panel, and shows the
 * pairs panel first. On construction it feeds the hot instruments to its children, applies
 * colours, registers itself as JEDIContext.priceFramePanel and resets its frame configuration.
 * Instrument lists enter through switchToCommMkt, which drops invisible instruments, sorts the
 * rest by their sort value and passes the result to every PriceContentPanel child. The layout is
 * saved and restored by PriceFramePanelCfgHandler. Reading uses the file chosen by getInitCfgFile,
 * which falls back to DefaultPriceFrame.xml when the user's file is missing or older.
 */
package jedi.v7.P1.client.frame.price;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.Icon;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.ContentPanelInfo;
import jedi.v7.P1.client.panel.TitleBar;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class PriceFramePanel extends InstrumentFramePanel {
    /**
     * The content panels are created before switchToHotMarket runs, because that call only reaches
     * the children that already exist.
     */
    public PriceFramePanel(DockPanel dockPanel) {
        super(dockPanel);
        initComponent();
        switchToHotMarket();
        updateColor();
        JEDIContext.priceFramePanel = this;
        resetFramePanelCfg();
    }

    /**
     * Both panels go through the overridden addContentPanel, so any paging handler is attached to
     * the combo box when it exists. The pairs panel becomes the current panel.
     */
    private void initComponent() {
        PriceTablePanel tablePanel = new PriceTablePanel(dockPanel);
        addContentPanel(tablePanel);
        PricePairsPanel pairPanel = new PricePairsPanel(dockPanel,
                PriceTypeInterface.PriceType_Common,
                PairsTypeInterface.PairsType_PriceTable);
        addContentPanel(pairPanel);
        changeCurentContentPanel(pairPanel.getPanelId());
    }

    /**
     * Keeps instruments that are visible and flagged hot (getIsHot() == 1) and hands them to
     * switchToCommMkt. Nothing happens when there are no content panels or the instrument document
     * returns null. An empty hot list is still passed on, so the children receive an empty array.
     */
    public void switchToHotMarket() {
        ContentPanelInfo[] infos = getAllContentPanelInfo();
        if (infos != null) {
            Instrument[] instruments = InstrumentDoc.getInstrumentDoc().getInstruments();
            if (instruments != null) {
                ArrayList<Instrument> list = new ArrayList<Instrument>();
                for (int i = 0; i < instruments.length; i++) {
                    if (CommDataUtil.isInstrumentVisible(instruments[i]) && instruments[i].getIsHot() == 1) {
                        list.add(instruments[i]);
                    }
                }
                switchToCommMkt(list.toArray(new Instrument[0]));
            }
        }
    }

    /**
     * instruments must not be null once content panels exist, because its length is read directly.
     * Children that are not PriceContentPanel are skipped. Each matching child gets its own new
     * array built from the same sorted list.
     */
    public void switchToCommMkt(Instrument[] instruments) {
        ContentPanelInfo[] infos = getAllContentPanelInfo();
        if (infos != null) {
            ArrayList<Instrument> list = new ArrayList<Instrument>();
            for (int i = 0; i < instruments.length; i++) {
                if (CommDataUtil.isInstrumentVisible(instruments[i])) {
                    list.add(instruments[i]);
                }
            }
            //排序
            Collections.sort(list,
                    //默认排序
                    new Comparator() {
                public int compare(Object o1, Object o2) {
                    Instrument instr1 = (Instrument) o1;
                    Instrument instr2 = (Instrument) o2;
                    // Ascending by getSort(). For example, sorts 5 and 2 give 3, so the instrument
                    // with sort 2 comes first. Collections.sort is stable, so instruments with
                    // equal sorts keep their input order.
                    return instr1.getSort() - instr2.getSort();
                }
            }
            );

            for (int i = 0; i < infos.length; i++) {
                ContentPanel panel = getContentPanel(infos[i].getPanelId());
                if (panel instanceof PriceContentPanel) {
                    ( (PriceContentPanel) panel).switchToCommMkt(list.toArray(new Instrument[0]));
                }
            }
        }
    }

    protected TitleBar createFrameTitleBar() {
        return null;
    }

    /**
     * Besides the base registration, a panel that handles paging is attached to comboBox so the
     * page controls drive it. removeContentPanel undoes this.
     */
    public void addContentPanel(ContentPanel contentPanel) {
        super.addContentPanel(contentPanel);
        if (comboBox != null && contentPanel instanceof PaginationHandler) {
            comboBox.addPaginationHandler((PaginationHandler) contentPanel);
        }
    }

    /**
     * Detaches a paging panel from comboBox so the combo box no longer drives a removed panel.
     */
    public void removeContentPanel(ContentPanel contentPanel) {
        super.removeContentPanel(contentPanel);
        if (comboBox != null && contentPanel instanceof PaginationHandler) {
            comboBox.removePaginationHander((PaginationHandler) contentPanel);
        }
    }

    public String getFrameTitle() {
        return Lang.FrameTitle_Price;
    }

    /**
     * The config handler writes this key as the panelID of the saved FramePanel element.
     * getInitCfgFile looks up its init info with the same literal.
     */
    public String getFrameKey() {
        return "PriceFrame";
    }

    public String getFrameSideTitle() {
        return Lang.FrameSideTitle_Price;
    }

    public String getFrameTabTitle() {
        return Lang.FrameTabTitle_Price;
    }

    protected Icon getFramePanelIcon() {
        return IconImageFactory.getImageIcon(ClientImage.Icon_FrameIcon_Price);
    }

    /**
     * The returned handler also saves and restores the instrument list shown by the price table.
     */
    public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
        return new PriceFramePanelCfgHandler(this, initCfgFile);
    }

    /**
     * Looks up the child with id "pricetable" and returns null when it is not a PriceContentPanel.
     * The config handler then writes an empty instrument element.
     */
    public String[] getInstruments() {
        ContentPanel panel = getContentPanel("pricetable");
        if (panel instanceof PriceContentPanel) {
            return ( (PriceContentPanel) panel).getInstruments();
        }
        return null;
    }

    /**
     * With saveNotRead true, returns the user's path whether or not the file exists: user name
     * plus "_" plus the configured file name, under config/clientUICfg. It returns null when the
     * PriceFrame init info is absent or disabled. When reading, the user's file is used only if it
     * exists, is a regular file and is not older than DefaultPriceFrame.xml; otherwise the default
     * file is returned.
     */
    public File getInitCfgFile(boolean saveNotRead) {
        //用户自定义界面配置文件
        String filePath = null;
        InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("PriceFrame");
        if (initCaptainInfo != null && initCaptainInfo.isEnable()) {
            String fileName = initCaptainInfo.getFileName();

            filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg" +
                    File.separator + ClientAPI.getUserName() + "_" + fileName;
            File file = new File(filePath);
            if (saveNotRead)
                return file;

            // This calls the override below, which compares CurrentContentPanel versions. For
            // example, user version 1 and default version 2 force the default file.
            boolean compareVersion = comparePriceVersion(filePath, "DefaultPriceFrame.xml");
            if (file.exists() && file.isFile() && !compareVersion) {
                return file;
            } else {
                filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator +
                        "clientUICfg" + File.separator + "DefaultPriceFrame.xml";
                return new File(filePath);
            }

        }
        else if (!saveNotRead) {
            filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg" +
                    File.separator + "DefaultPriceFrame.xml";
            return new File(filePath);
        }
        return null;
    }

    /**
     * Overrides the parent check to read the version from CurrentContentPanel nodes instead of
     * TableProperty. The other rules are the same: a missing or unreadable file counts as version
     * 0, the last matching node wins, and only a strictly higher default version returns true.
     */
    protected boolean comparePriceVersion(String filePath, String defaultFile) {
        int selfVesion = 0;
        int defaultVesion = 0;
        try {
            if (new File(filePath).exists()) {
                XMLNode xmlNode = XMLCaptain.parseFile(filePath);
                for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
                    XMLNode subNode = xmlNode.getSubNode(i);
                    if (subNode.getName().equalsIgnoreCase("CurrentContentPanel")) {
                        selfVesion = subNode.getProInt("version");
                    }
                }

            }
        } catch (Exception e) {
             selfVesion = 0;
            e.printStackTrace();
        }
        try {
            String defaultFilePath = System.getProperty("user.dir") + File.separator + "config" + File.separator +
                    "clientUICfg" + File.separator + defaultFile;
            XMLNode defaultXmlNode = XMLCaptain.parseFile(defaultFilePath);
            for (int i = 0; i < defaultXmlNode.getSubNodeSize(); i++) {
                XMLNode subNode = defaultXmlNode.getSubNode(i);
                if (subNode.getName().equalsIgnoreCase("CurrentContentPanel")) {
                    defaultVesion = subNode.getProInt("version");
                }
            }
        } catch (Exception e) {
            defaultVesion = 0;
            e.printStackTrace();
        }
        if (defaultVesion > selfVesion) {
            return true;
        } else {
            return false;
        }
    }

    public String getFrameTooltip() {
        return Lang.FrameTooltip_Price;
    }
}
