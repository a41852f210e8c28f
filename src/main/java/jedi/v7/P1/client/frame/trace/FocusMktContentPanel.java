/*
 * Shows one price table for a chosen set of instruments and colors its buy and sell cells as
 * quotes arrive. createWorkSpace wraps focusMktTable in a scroll pane, so it relies on
 * initComponent having built the table and its model first. Instruments come in one at a time
 * through appendInstrument, or as a whole list through switchToCommMkt, which
 * FocusMktTableContentPanelCfgHandler calls with the saved names. onNewQuote then feeds each quote
 * into the model and recolors the gradient labels that the shared renderer keeps for each
 * instrument. savePanelSettings writes the current list back through that handler, to a file
 * chosen by getInitCfgFile.
 */
package jedi.v7.P1.client.frame.trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.GradientLabel;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.price.PriceContentPanel;
import jedi.v7.P1.client.frame.price.PriceNodeComparator;
import jedi.v7.P1.client.frame.price.PriceTable;
import jedi.v7.P1.client.frame.price.PriceTableCellRenderer;
import jedi.v7.P1.client.frame.price.PriceTableModel;
import jedi.v7.P1.client.frame.price.PriceTableType;
import jedi.v7.P1.client.frame.price.PriceTypeInterface;
import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.frame.util.CommonActionFactory;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.frame.util.TablePopMenuCustomizer;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.P1.client.util.SwingTaskSequenceUtil;
import jedi.v7.P1.client.util.TableColumnInitUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class FocusMktContentPanel extends PriceContentPanel
{

  /**
   * The table's own model is a sortable wrapper around focusMktTableModel, and that wrapper uses
   * PriceNodeComparator to order the rows.
   */
  private MTP3ClientTable focusMktTable;

  /**
   * addData is given both Instrument rows and QuoteData objects. This same object also serves as
   * the panel's pagination handler and its UI refresh target.
   */
  private PriceTableModel focusMktTableModel;
  /**
   * Besides drawing cells, the renderer holds the buy and sell GradientLabel for each instrument
   * that recQuoteData recolors.
   */
  private PriceTableCellRenderer priceTableCellRenderer;
  
  /**
   * removeAll drops anything already in the menu, so the popup offers only the switch-price-pairs
   * action.
   */
  private PopupMenuCustomizer customizer = new PopupMenuCustomizer()
  {
    public void customize(JPopupMenu pop)
    {
      pop.removeAll();
      pop.add(CommonActionFactory
          .getSwitchPricePairsAction_FocusMktPanel());
    }
  };
  
  public FocusMktContentPanel(DockPanel dockPanel)
  {
    super(dockPanel);
  }

  protected TopControlPanel createTopControlPanel()
  {
    // The focus market panel has no top control bar.
    return null;
  }

  protected JComponent createWorkSpace()
  {
    JPanel workSpace = new JPanel(new BorderLayout());
    workSpace.add(new JScrollPane(focusMktTable));
    // After wrapping, the table's parent is the scroll pane's viewport, so this colors the empty
    // area around the rows.
    focusMktTable.getParent().setBackground(
        ClientColor.Color_TableScroll_bg);
    
    // The listener is on the viewport, not the table, so it reacts to clicks in the empty area
    // outside the rows.
    focusMktTable.getParent().addMouseListener(new MouseAdapter()
        {
          public void mousePressed(MouseEvent e)
          {
            mouseReleased(e);
          }

          public void mouseReleased(MouseEvent e)
          {
            // The popup trigger comes with the press on some platforms and with the release on others.
            if (e.isPopupTrigger())
            {
              JPopupMenu popMenu = new JPopupMenu();
              customizer.customize(popMenu);
              popMenu.show(focusMktTable.getParent(), e.getX(), e.getY());
            }
          }
        });
    
    TablePopMenuCustomizer.installColumnSelectUnit(focusMktTable);
    
    return workSpace;
  }

  protected void initComponent()
  {
    initFocusMktTable();
  }

  private void initFocusMktTable()
  {
    focusMktTableModel = new PriceTableModel(false);

    focusMktTable = new PriceTable(new MTP3SortableTableModel(
            focusMktTableModel), PriceTypeInterface.PriceType_FocusMkt, PriceTableType.TableType_FocusMktTable)
    {
      public String getTableID()
      {
        return "focusmkt";
      }

      public int getVersion()
      {
        return 2;
      }
    };
    
    TablePopMenuCustomizer.installColumnSelectUnit(focusMktTable);
    ((MTP3SortableTableModel) focusMktTable.getModel())
        .setComparator(new PriceNodeComparator());

    priceTableCellRenderer = new PriceTableCellRenderer();
    focusMktTable.setDefaultCellRenderer(priceTableCellRenderer);
  }

  /**
   * The Instrument is added first and then its latest QuoteData from InstrumentDoc, and the column
   * widths are refitted to the new content.
   */
  public void appendInstrument(String instrument)
  {
    Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(
        instrument);
    if (instru != null)
    { // 该兑换存在，才添加相关图元
      focusMktTableModel.addData(instru);
      focusMktTableModel.addData(InstrumentDoc.getInstrumentDoc().getQuoteData(
          instrument));

      TableColumnInitUtil.initFitTable(focusMktTable);
    }

  }

  public void removeInstrument(String instrument)
  {
    // A null name is ignored. Otherwise the model removes the row by name.
    if (instrument == null)
      return;

    focusMktTableModel.removeInstrument(instrument);
  }

  public String getPanelId()
  {
    return "focusmkt";
  }

  public String getPanelLabel()
  {
    return Lang.ContentPanelLabel_FocusMkt;
  }

  public void unloadPanel()
  {
  }

  /**
   * Returns a one-element array holding the model, or null when getCurrentPaginationHandler gives
   * null, which here happens only while focusMktTableModel is unset.
   */
  public PaginationHandler[] getAllPaginationHandler()
  {
    PaginationHandler handler = getCurrentPaginationHandler();
    if( handler != null )
      return new PaginationHandler[]
      { getCurrentPaginationHandler() };
    else
      return null;
  }

  public FreshUIInterface[] getAllFreshUIInterface()
  {
    return new FreshUIInterface[]
    { focusMktTableModel };
  }

  public PaginationHandler getCurrentPaginationHandler()
  {
    return focusMktTableModel;
  }

  public int getAllRows()
  {
    return focusMktTableModel.getAllRows();
  }

  public int getPageNum()
  {
    return focusMktTableModel.getPageNum();
  }

  public void setCurrentPage(int pageIndex)
  {
    focusMktTableModel.setCurrentPage(pageIndex);
  }

  public void setPageRows(int pageRows)
  {
    focusMktTableModel.setPageRows(pageRows);
  }

  public int getPageRows()
  {
    return focusMktTableModel.getPageRows();
  }

  public String[] getInstruments()
  {
    return focusMktTableModel.getInstruments();
  }

  /**
   * Replaces the whole contents of the table, because resetModel empties it first. A null array
   * leaves the table empty, with no quote request and no column refit. For example, with [A, B, C]
   * where B is not visible, the table ends up with rows A and C, each with its latest quote.
   */
  public void switchToCommMkt(Instrument[] instruments)
  {
    if (focusMktTableModel != null)
    {
      focusMktTableModel.resetModel();
      if (instruments != null)
      {

        for (int i = 0; i < instruments.length; i++)
          /* 首先过滤掉不被显示的兑换对 */
          if (CommDataUtil.isInstrumentVisible(instruments[i]))
          {
            /* 重置报价表的兑换对 */
            focusMktTableModel.addData(instruments[i]);
            focusMktTableModel.addData(InstrumentDoc.getInstrumentDoc()
                    .getQuoteData(instruments[i].getInstrument()));
          }
        // New quotes are requested only while the table is on screen. The column refit runs either
        // way.
        if( focusMktTable.isShowing() )
          JEDIUIUtil.requireQuotes(); //申请更新报价
        TableColumnInitUtil.initFitTable(focusMktTable);
      }
    }
  }

  public void onNewQuote(QuoteData quotedata)
  {
    recQuoteData(quotedata);
  }

  /**
   * Stores the quote in the model, then compares its ask and bid with the last quote that
   * QuoteDataStore holds for the instrument to pick the colors of the buy and sell labels. Each
   * branch ends with updateInstrument, so the row repaints with the new label colors.
   */
  private void recQuoteData(QuoteData quoteData)
  {

    if (quoteData == null)
      return;
    if (focusMktTableModel != null)
    {
      focusMktTableModel.addData(quoteData);
    }

    // 给table的绘制带来影响
    final QuoteData tempQuoteData = quoteData;

    // Without a renderer there are no labels to color, so only the model update happens.
    if (priceTableCellRenderer == null)
      return;

    {
      QuoteData origQuoteData = QuoteDataStore.getLastQuoteData(quoteData
          .getInstrument());

      GradientLabel buyLabel = priceTableCellRenderer
          .getGradientLabel_Buy(quoteData.getInstrument());
      GradientLabel sellLabel = priceTableCellRenderer
          .getGradientLabel_Sell(quoteData.getInstrument());
      if (buyLabel != null)
      {
        // Prices closer than 0.00001 count as unchanged. For example, an ask of 1.234505 against
        // 1.23450 differs by 0.000005 and is equal, while 1.2346 against 1.2345 is a rise.
        final boolean equals = (Math.abs(quoteData.getAsk()
                - origQuoteData.getAsk()) < 0.00001);
        final boolean rise = (quoteData.getAsk() > origQuoteData.getAsk());

        // The foreground is black when the price is unchanged, and the rise or fall color
        // otherwise.
        final Color fgColor = equals ? Color.BLACK : (rise ? ClientColor.PriceTable_CellColor_fg_Rise
                : ClientColor.PriceTable_CellColor_fg_Fall);
        // The first runnable applies the flash colors, or the normal buy background when the ask
        // is unchanged. The second runnable restores the normal buy background but keeps the rise
        // or fall foreground.
        if (isNeedFlash(quoteData))
        {
          SwingTaskSequenceUtil.flashComponent(buyLabel, new Runnable()
          {
            public void run()
            {
              if (equals)
              {
                buyLabel
                    .setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
                buyLabel
                    .setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
                buyLabel
                    .setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
                buyLabel.setForeground(fgColor);
              }
              else
              {
                Color startColor = rise ? ClientColor.PriceTable_CellColor_Startbg_Flash_Rise
                        : ClientColor.PriceTable_CellColor_Startbg_Flash_Fall;
                Color midColor = rise ? ClientColor.PriceTable_CellColor_Midbg_Flash_Rise
                        : ClientColor.PriceTable_CellColor_Midbg_Flash_Fall;
                Color endColor = rise ? ClientColor.PriceTable_CellColor_Endbg_Flash_Rise
                        : ClientColor.PriceTable_CellColor_Endbg_Flash_Fall;
                Color flashFgColor = rise ? ClientColor.PriceTable_CellColor_fg_Flash_Rise
                        : ClientColor.PriceTable_CellColor_fg_Flash_Fall;

                buyLabel.setStartColor(startColor);
                buyLabel.setMidColor(midColor);
                buyLabel.setEndColor(endColor);
                buyLabel.setForeground(flashFgColor);
              }

              focusMktTableModel
                  .updateInstrument(tempQuoteData.getInstrument());

            }
          }, new Runnable()
          {
            public void run()
            {
              buyLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
              buyLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
              buyLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
              buyLabel.setForeground(fgColor);
              focusMktTableModel
                  .updateInstrument(tempQuoteData.getInstrument());

            }
          });

        }
        else if (isNeedUpdate(quoteData))
        {
          buyLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
          buyLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
          buyLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
          buyLabel.setForeground(fgColor);
          focusMktTableModel.updateInstrument(tempQuoteData.getInstrument());
        }
      }

      // The sell side mirrors the buy side, using the bid and the sell background colors.
      if (sellLabel != null)
      {
        // Uses the same 0.00001 tolerance as the ask check, this time on the bid.
        final boolean equals = (Math.abs(quoteData.getBid()
                - origQuoteData.getBid()) < 0.00001);
        final boolean rise = (quoteData.getBid() > origQuoteData.getBid());

        final Color fgColor = equals ? Color.BLACK : (rise ? ClientColor.PriceTable_CellColor_fg_Rise
                : ClientColor.PriceTable_CellColor_fg_Fall);
        if (isNeedFlash(quoteData))
        {
          SwingTaskSequenceUtil.flashComponent(sellLabel, new Runnable()
          {
            public void run()
            {
              if (equals)
              {
                sellLabel
                    .setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
                sellLabel
                    .setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
                sellLabel
                    .setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
                sellLabel.setForeground(fgColor);
              }
              else
              {
                Color startColor = rise ? ClientColor.PriceTable_CellColor_Startbg_Flash_Rise
                        : ClientColor.PriceTable_CellColor_Startbg_Flash_Fall;
                Color midColor = rise ? ClientColor.PriceTable_CellColor_Midbg_Flash_Rise
                        : ClientColor.PriceTable_CellColor_Midbg_Flash_Fall;
                Color endColor = rise ? ClientColor.PriceTable_CellColor_Endbg_Flash_Rise
                        : ClientColor.PriceTable_CellColor_Endbg_Flash_Fall;
                Color flashFgColor = rise ? ClientColor.PriceTable_CellColor_fg_Flash_Rise
                        : ClientColor.PriceTable_CellColor_fg_Flash_Fall;

                sellLabel.setStartColor(startColor);
                sellLabel.setMidColor(midColor);
                sellLabel.setEndColor(endColor);
                sellLabel.setForeground(flashFgColor);
              }

              focusMktTableModel
                  .updateInstrument(tempQuoteData.getInstrument());

            }
          }, (equals ? null : new Runnable()
          {
            public void run()
            {
              sellLabel
                  .setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
              sellLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
              sellLabel
                  .setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
              sellLabel.setForeground(fgColor);
              focusMktTableModel
                  .updateInstrument(tempQuoteData.getInstrument());

            }
          }));

        }
        else if (isNeedUpdate(quoteData))
        {
          sellLabel
              .setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
          sellLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
          sellLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
          sellLabel.setForeground(fgColor);
          focusMktTableModel.updateInstrument(tempQuoteData.getInstrument());
        }
      }
    }

  }

  public Icon getContentPanelIcon()
  {
    return IconImageFactory.getImageIcon(ClientImage.Icon_ContentPanel_FocusMkt);
  }

  /**
   * Reapplies the theme colors to the renderer, the table and the viewport background.
   * fireTableDataChanged then makes every cell repaint with them. The null checks let this run
   * before initComponent.
   */
  public void updateColor()
  {
    super.updateColor();
    if (focusMktTable != null)
    {
      if( priceTableCellRenderer != null )
        priceTableCellRenderer.updateColor();
      focusMktTable.updateColor();
      Container container = focusMktTable.getParent();
      if (container != null)
        container.setBackground(ClientColor.Color_TableScroll_bg);
    }
    if (focusMktTableModel != null)
    {
      focusMktTableModel.fireTableDataChanged();
    }
  }

  public boolean isPagable()
  {
    return false; //重点市场不分页
  }

  public String[] getShowingInstrument()
  {
    return focusMktTableModel.getShowingInstruments();
  }

  public JTable[] getAllTableComponents()
  {
    return new JTable[]
    { focusMktTable };
  }

  /**
   * The handler returned here restores the focus instrument list at start-up and writes it back on
   * save.
   */
  @Override
  protected ContentPanelCfgHandler createContentPanelCfgHandler(
      File initCfgFile)
  {
    return new FocusMktTableContentPanelCfgHandler(this, initCfgFile);
  }

  /**
   * Save requests get the personal file <user.dir>/config/clientUICfg/<user>_<fileName>, with no
   * existence check. Read requests use that personal file only if it exists and the version check
   * accepts it. Otherwise they fall back to DefaultFocusMkt.xml in the same folder.
   */
  @Override
  protected File getInitCfgFile(boolean saveNotRead)
  {
    InitCaptainInfo initCaptainInfo = Configuration
        .getInitCaptainInfo("FocusMkt");
    if (initCaptainInfo != null && initCaptainInfo.isEnable())
    {
      String fileName = initCaptainInfo.getFileName();
      String filePath = System.getProperty("user.dir") + File.separator
              + "config" + File.separator + "clientUICfg" + File.separator
              + ClientAPI.getUserName() + "_" + fileName;

      File file = new File(filePath);

      if (saveNotRead)
        return file;

      // 检查个人配置文件版本和默认版本一致性
      boolean compareFileVesion = comparePriceVersion(filePath,
              "DefaultFocusMkt.xml");
      // A true result from comparePriceVersion sends the read to the default file even when the
      // personal file exists.
      if (file.exists() && file.isFile() && !compareFileVesion)
      {
        return file;
      }
      // 个人配置文件版本和默认版本不一致或者不存在个人配置文件
      // 使用默认的配置文件
      filePath = System.getProperty("user.dir") + File.separator + "config"
              + File.separator + "clientUICfg" + File.separator
              + "DefaultFocusMkt.xml";
      return new File(filePath);
    }
    // With no enabled "FocusMkt" entry, reads still get the default file, but saves get null.
    if (!saveNotRead)
    {
      String filePath = System.getProperty("user.dir") + File.separator
              + "config" + File.separator + "clientUICfg" + File.separator
              + "DefaultFocusMkt.xml";
      return new File(filePath);
    }
    return null;
  }

  public void savePanelSettings()
  {
    // The handler is cast to the focus market type so that the panel's current instruments can be
    // copied into it before writing. Save errors are printed and not passed on.
    FocusMktTableContentPanelCfgHandler contentPanelCfgHandler = (FocusMktTableContentPanelCfgHandler) getContentPanelCfgHandler(true);
    if (contentPanelCfgHandler != null)
    {
      contentPanelCfgHandler.setFocusMktNames(getInstruments());
      try
        {
        contentPanelCfgHandler.saveUserSettingInfo();
      } catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }
}
