/*
 * Shows instruments and their live quotes in one sortable, paginated price table inside a dock
 * panel. initComponent builds the model and table first. createWorkSpace then wraps the table in a
 * scroll pane, adds the viewport popup and makes the table a drag source, so a successful drop of
 * a row can open a chart for that instrument. switchToCommMkt refills the model for a market.
 * onNewQuote pushes each quote into the model and colours the buy and sell cells against the
 * previous quote held by QuoteDataStore, while pagination and configuration-file calls are handed
 * to the model and to DefaultTableContentPanelCfgHandler.
 */
package jedi.v7.P1.client.frame.price;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.DefaultTableContentPanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.GradientLabel;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PageRowsComboBox;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.component.PaginationListener;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.P1.client.frame.util.CommonActionFactory;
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

public class PriceTablePanel extends PriceContentPanel {
  /**
   * Created in initPriceTable; createWorkSpace uses it without a null check, so initComponent must
   * have run before the workspace is built.
   */
  private MTP3ClientTable priceTable;
  /**
   * Underlying model that the sortable wrapper inside priceTable delegates to; it is also this
   * panel's only PaginationHandler and FreshUIInterface.
   */
  private PriceTableModel priceTableModel;
  /**
   * Supplies the per-instrument gradient labels that onNewQuote recolours; it stays null until
   * initPriceTable runs, which onNewQuote and updateColor both check.
   */
  private PriceTableCellRenderer priceTableCellRenderer;
  /**
   * The viewport popup is rebuilt on each trigger: whatever the menu held is cleared and only the
   * switch-price-pairs action is added.
   */
  private PopupMenuCustomizer customizer = new PopupMenuCustomizer() {
    public void customize(JPopupMenu menu) {
      menu.removeAll();
      menu.add(CommonActionFactory.getSwitchPricePairsAction_PricePanel());
    }
  };

  public PriceTablePanel(DockPanel dockPanel) {
    super(dockPanel);
  }

  /**
   * Do nothing and return null.
   */
  @Override
  protected TopControlPanel createTopControlPanel() {
    return null;
  }

  /**
   * @return a <code>JPanel</code> instance contains all contents on work area part of this panel
   */
  @Override
  protected JComponent createWorkSpace() {
    JPanel workSpace = new JPanel(new BorderLayout());
    JScrollPane scrollPane = new JScrollPane(priceTable);
    priceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The table's parent is the viewport of the scroll pane created just above, so getParent is
    // non-null here; its background fills the area below the last row.
    priceTable.getParent().setBackground(ClientColor.Color_TableScroll_bg);
    // The popup trigger (press or release, by platform) is checked only on the viewport, so clicks
    // on the rows themselves do not reach this listener.
    priceTable.getParent().addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        mouseReleased(e);
      }

      public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
          // A new menu is made for every trigger and filled by customizer, so nothing from an
          // earlier popup carries over.
          JPopupMenu popMenu = new JPopupMenu();
          customizer.customize(popMenu);
          popMenu.show(priceTable.getParent(), e.getX(), e.getY());
        }
      }
    });
    workSpace.add(scrollPane);
    TablePopMenuCustomizer.installColumnSelectUnit(priceTable);
    // Drag support is registered only here, so the table accepts drags only after the workspace
    // has been built.
    initDragSource();
    return workSpace;
  }

  /**
   * Makes the price table a drag source that carries the selected row's instrument name as a
   * string; a successful drop can open a chart for it.
   */
  private void initDragSource() {
    DragSource dragSource = DragSource.getDefaultDragSource();
    dragSource.createDefaultDragGestureRecognizer(priceTable, DnDConstants.ACTION_COPY_OR_MOVE, new DragGestureListener() {
      public void dragGestureRecognized(DragGestureEvent dge) {
        // The drag uses the current selection, not the row under the gesture; with no selection
        // (-1) no drag starts.
        int row = priceTable.getSelectedRow();
        if (row >= 0) {

          // getActualRowAt maps the view row, which can differ once the sorted wrapper reorders
          // rows, to the index used by priceTableModel, whose column 0 holds the instrument name.
          final String instrument = (String) priceTableModel.getValueAt(priceTable.getActualRowAt(row), 0);
          if (instrument != null) {
            Transferable transferable = new Transferable() {
              // Returns the instrument name for whatever flavor is asked; only stringFlavor is
              // advertised below.
              public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
                return instrument;
              }

              public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.stringFlavor };
              }

              public boolean isDataFlavorSupported(DataFlavor flavor) {
                return Arrays.asList(getTransferDataFlavors()).contains(flavor);
              }
            };
            // A null cursor lets the drag source pick the default cursor for the action.
            dge.startDrag(null, transferable, new DragSourceListener() {
              public void dragDropEnd(DragSourceDropEvent dsde) {
                try {
                    // Only a successful drop while a chart panel exists adds a chart; a cancelled
                    // or rejected drop does nothing.
                    if (dsde.getDropSuccess() && JEDIContext.chartTopPanel!= null) {
                        JEDIContext.chartTopPanel.addNewChart(instrument);
                    }
                }
                finally {
                  // Removing the listener in finally detaches it even if adding the chart throws,
                  // so it serves only this one drag.
                  dge.getDragSource().removeDragSourceListener(this);
                }
              }

              public void dragEnter(DragSourceDragEvent dsde) {
              }

              public void dragExit(DragSourceEvent dse) {
              }

              public void dragOver(DragSourceDragEvent dsde) {
              }

              public void dropActionChanged(DragSourceDragEvent dsde) {
              }
            });
          }
        }
      }
    });
  }

  /**
   * The model is created first because PriceTable wraps it in an MTP3SortableTableModel; the
   * comparator is set on that wrapper, so displayed order follows PriceNodeComparator rather than
   * insertion order.
   */
  private void initPriceTable() {
    priceTableModel = new PriceTableModel();
    priceTableModel.addPaginationListener(new PaginationListener() {
      // A page change or a page-size change requests fresh quotes only while the table is on
      // screen; pageNumChanged and rowsNumChanged are ignored.
      public void currentPageChanged(int pageIndex) {
        if (priceTable.isShowing()) {
          JEDIUIUtil.requireQuotes();
        }
      }

      public void pageNumChanged(int pageNum) {
      };

      public void pageRowsChanged(int pageRows) {
        if (priceTable.isShowing()) {
          JEDIUIUtil.requireQuotes();
        }
      }

      public void rowsNumChanged(int rowNum) {
      };
    });
    priceTable = new PriceTable(new MTP3SortableTableModel(priceTableModel), PriceTypeInterface.PriceType_Common, PriceTableType.TableType_PriceTable);
    ((MTP3SortableTableModel) priceTable.getModel()).setComparator(new PriceNodeComparator());
    priceTableCellRenderer = new PriceTableCellRenderer();
    // set default table cell render
    priceTable.setDefaultCellRenderer(priceTableCellRenderer);
  }

  /**
   * Replaces the table content with the given market's instruments. Each visible instrument is
   * added, followed by its current quote from InstrumentDoc, so a row starts with the latest known
   * prices. A null array leaves the model empty and skips both the quote request and the column
   * fitting.
   */
  public void switchToCommMkt(Instrument[] instruments) {
    priceTableModel.resetModel();
    if (instruments != null) {
      for (int i = 0; i < instruments.length; i++) {
        if (CommDataUtil.isInstrumentVisible(instruments[i])) {
          priceTableModel.addData(instruments[i]);
          QuoteData currData = InstrumentDoc.getInstrumentDoc().getQuoteData(instruments[i].getInstrument());
          priceTableModel.addData(currData);
        }
      }
      if (priceTable.isShowing()) {
        JEDIUIUtil.requireQuotes();
      }
      // Columns are refitted after filling so their widths match the new content.
      TableColumnInitUtil.initFitTable(priceTable);
    }
  }

  /**
   * @return the id of this panel
   */
  public String getPanelId() {
    return "pricetable";
  }

  /**
   * @return Lang.ContentPanelLabel_PriceTable
   */
  public String getPanelLabel() {
    return Lang.ContentPanelLabel_PriceTable;
  }

  public void unloadPanel() {
  };

  /**
   * @return a <code>PaginationHandler</code> array
   */
  public PaginationHandler[] getAllPaginationHandler() {
    // Wraps the single model handler; null is returned only while no model exists, before
    // initComponent.
    PaginationHandler handler = getCurrentPaginationHandler();
    if (handler != null) {
      return new PaginationHandler[] { getCurrentPaginationHandler() };
    } else {
      return null;
    }
  }

  /**
   * @return the current <code>PaginationHandler</code> in application
   */
  public PaginationHandler getCurrentPaginationHandler() {
    return priceTableModel;
  }

  /**
   * get row number of whole table mode.
   */
  public int getAllRows() {
    return priceTableModel.getAllRows();
  }

  /**
   * get page number of whole table mode.
   */
  public int getPageNum() {
    return priceTableModel.getPageNum();
  }

  /**
   * set current show page number of table model.
   */
  public void setCurrentPage(int pageIndex) {
    priceTableModel.setCurrentPage(pageIndex);
  }

  /**
   * set page rows of table model.
   */
  public void setPageRows(int pageRows) {
    priceTableModel.setPageRows(pageRows);
  }

  /**
   * get page rows of table model.
   */
  public int getPageRows() {
    return priceTableModel.getPageRows();
  }

  /**
   * Bid last seen per instrument name, used only for the console trace in onNewQuote; entries are
   * never removed.
   */
  HashMap<String, Double> tempmap = new HashMap<String, Double>();

  /**
   * @param quotedata
   *          the new quote data.
   */
  public void onNewQuote(QuoteData quotedata) {
    if (quotedata == null) {
      return;
    }
    String tempinst = quotedata.getInstrument();
    Double d = tempmap.get(tempinst);
    // prints a trace when the quote's last bid differs from the bid received before
    if (d != null) {
      double temp = d.doubleValue();
      double current = quotedata.getLastBid();
      // Differences under 0.000001 count as equal; for example a stored bid of 1.23450 and a
      // lastBid of 1.23452 differ by 0.00002, so a line is printed.
      if (Math.abs(temp - current) > 0.000001) {
        System.out.println("Instrument: " + quotedata.getInstrument() + " bid : " + quotedata.getBid() + "  lastBid: "
            + quotedata.getLastBid() + " d: " + d);
      }
    }
    // Stores this quote's bid, not its lastBid, so the next quote's lastBid is checked against
    // this bid.
    tempmap.put(tempinst, Double.valueOf(quotedata.getBid()));
    if (priceTableModel != null) {
      priceTableModel.addData(quotedata);
    }
    final QuoteData tempQuoteData = quotedata;
    if (priceTableCellRenderer != null) {
      // QuoteDataStore gives its previous quote for the instrument, or its current one when it
      // holds no older quote; the rise and fall tests below compare against that.
      QuoteData origQuoteData = QuoteDataStore.getLastQuoteData(quotedata.getInstrument());
      // Either label may be null, and that side is then skipped.
      final GradientLabel buyLabel = priceTableCellRenderer.getGradientLabel_Buy(quotedata.getInstrument());
      final GradientLabel sellLabel = priceTableCellRenderer.getGradientLabel_Sell(quotedata.getInstrument());
      if (buyLabel != null) {
        // Buy cells follow the ask. An ask of 1.10000 against a previous 1.100005 is within
        // 0.00001, so it counts as unchanged with black text; an ask of 1.10050 against 1.10000
        // counts as a rise and gets the rise colour.
        final boolean equals = Math.abs(quotedata.getAsk() - origQuoteData.getAsk()) < 0.00001;
        final boolean rise = quotedata.getAsk() > origQuoteData.getAsk();
        final Color fgColor = equals ? java.awt.Color.black : (rise ? ClientColor.PriceTable_CellColor_fg_Rise
            : ClientColor.PriceTable_CellColor_fg_Fall);

        // When flashing, the first step applies the flash gradient and calls updateInstrument, and
        // the second restores the resting buy gradient; otherwise the resting colours are set
        // directly, and only when isNeedUpdate returns true.
        boolean needFlash = isNeedFlash(quotedata);

        if (needFlash) {
          SwingTaskSequenceUtil.flashComponent(buyLabel, new Runnable() {
            public void run() {
              if (equals) {
                buyLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
                buyLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
                buyLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
                buyLabel.setForeground(fgColor);
              } else {
                Color startColor = rise ? ClientColor.PriceTable_CellColor_Startbg_Flash_Rise
                    : ClientColor.PriceTable_CellColor_Startbg_Flash_Fall;
                Color midColor = rise ? ClientColor.PriceTable_CellColor_Midbg_Flash_Rise
                    : ClientColor.PriceTable_CellColor_Midbg_Flash_Fall;
                Color endColor = rise ? ClientColor.PriceTable_CellColor_Endbg_Flash_Rise
                    : ClientColor.PriceTable_CellColor_Endbg_Flash_Fall;
                // This local fgColor shadows the outer one only inside the rise/fall branch; the
                // restore step still uses the outer rise, fall or black colour.
                Color fgColor = rise ? ClientColor.PriceTable_CellColor_fg_Flash_Rise
                    : ClientColor.PriceTable_CellColor_fg_Flash_Fall;
                buyLabel.setStartColor(startColor);
                buyLabel.setMidColor(midColor);
                buyLabel.setEndColor(endColor);
                buyLabel.setForeground(fgColor);
              }
              PriceTablePanel.this.priceTableModel.updateInstrument(tempQuoteData.getInstrument());
            }
          }, new Runnable() {
            public void run() {
              buyLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
              buyLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
              buyLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
              buyLabel.setForeground(fgColor);
              PriceTablePanel.this.priceTableModel.updateInstrument(tempQuoteData.getInstrument());
            }
          });
        } else {
          boolean needUpdate = isNeedUpdate(quotedata);
          if (needUpdate) {
            buyLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Buy);
            buyLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Buy);
            buyLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Buy);
            buyLabel.setForeground(fgColor);
            priceTableModel.updateInstrument(tempQuoteData.getInstrument());
          }
        }
      }
      if (sellLabel != null) {
        // Sell cells follow the bid, with the same 0.00001 tolerance and colour choice as the buy
        // side.
        final boolean equals = Math.abs(quotedata.getBid() - origQuoteData.getBid()) < 0.00001;
        final boolean rise = quotedata.getBid() > origQuoteData.getBid();
        final Color fgColor = equals ? java.awt.Color.black : (rise ? ClientColor.PriceTable_CellColor_fg_Rise
            : ClientColor.PriceTable_CellColor_fg_Fall);
        boolean needFlash = isNeedFlash(quotedata);
        if (needFlash) {
          SwingTaskSequenceUtil.flashComponent(sellLabel, new Runnable() {
            public void run() {
              if (equals) {
                sellLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
                sellLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
                sellLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
                sellLabel.setForeground(fgColor);

              } else {
                Color startColor = rise ? ClientColor.PriceTable_CellColor_Startbg_Flash_Rise
                    : ClientColor.PriceTable_CellColor_Startbg_Flash_Fall;
                Color midColor = rise ? ClientColor.PriceTable_CellColor_Midbg_Flash_Rise
                    : ClientColor.PriceTable_CellColor_Midbg_Flash_Fall;
                Color endColor = rise ? ClientColor.PriceTable_CellColor_Endbg_Flash_Rise
                    : ClientColor.PriceTable_CellColor_Endbg_Flash_Fall;
                Color fgColor = rise ? ClientColor.PriceTable_CellColor_fg_Flash_Rise
                    : ClientColor.PriceTable_CellColor_fg_Flash_Fall;
                sellLabel.setStartColor(startColor);
                sellLabel.setMidColor(midColor);
                sellLabel.setEndColor(endColor);
                sellLabel.setForeground(fgColor);
              }
              PriceTablePanel.this.priceTableModel.updateInstrument(tempQuoteData.getInstrument());
            }
          }, equals ? null : new Runnable() {
            public void run() {
              sellLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
              sellLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
              sellLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
              sellLabel.setForeground(fgColor);
              PriceTablePanel.this.priceTableModel.updateInstrument(tempQuoteData.getInstrument());
            }
          });
        } else {
          boolean needUpdate = isNeedUpdate(quotedata);
          if (needUpdate) {
            sellLabel.setStartColor(ClientColor.PriceTable_CellColor_Startbg_Sell);
            sellLabel.setMidColor(ClientColor.PriceTable_CellColor_Midbg_Sell);
            sellLabel.setEndColor(ClientColor.PriceTable_CellColor_Endbg_Sell);
            sellLabel.setForeground(fgColor);
            priceTableModel.updateInstrument(tempQuoteData.getInstrument());
          }
        }
      }
    }
  }

  /**
   * Page-size selector offering 10, 20 or 50 rows. The combo box is registered as a pagination
   * listener of the model and the model as a handler of the box, so each side can follow changes
   * made through the other.
   */
  public class PriceTableTopControlPanel extends TopControlPanel {
    public PriceTableTopControlPanel() {
      initComponent();
      updateColor();
    }

    private void initComponent() {
      setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
      JPanel container = new JPanel();
      container.setOpaque(false);
      container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS, 5));
      PageRowsComboBox comboBox = new PageRowsComboBox(new int[] { 10, 20, 50 });
      container.add(new JLabel(Lang.CommLabel_PanelContainRowNum), JideBoxLayout.FIX);
      container.add(comboBox, JideBoxLayout.FIX);
      // The box starts on the model's current page size, so priceTableModel must already exist
      // when this panel is built.
      comboBox.setPageRows(priceTableModel.getPageRows());
      priceTableModel.addPaginationListener(comboBox);
      comboBox.addPaginationHandler(priceTableModel);
      add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
      add(container);
      add(Box.createVerticalStrut(3), JideBoxLayout.FIX);
    }
  }

  public String[] getInstruments() {
    return priceTableModel.getInstruments();
  }

  public FreshUIInterface[] getAllFreshUIInterface() {
    return new FreshUIInterface[] { priceTableModel };
  }

  /**
   * Before initComponent the table is null and only the superclass colours change. The viewport
   * background is set again here because createWorkSpace set it only once.
   */
  @Override
  public void updateColor() {
    super.updateColor();
    if (priceTable != null) {
      if (priceTableCellRenderer != null) {
        priceTableCellRenderer.updateColor();
      }
      priceTable.updateColor();
      Container container = priceTable.getParent();
      if (container != null) {
        container.setBackground(ClientColor.Color_TableScroll_bg);
      }
    }
  }

  public String[] getShowingInstrument() {
    return priceTableModel.getShowingInstruments();
  }

  protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile) {
    return new DefaultTableContentPanelCfgHandler(this, initCfgFile);
  }

  public JTable[] getAllTableComponents() {
    return new JTable[] { priceTable };
  }

  /**
   * When the "Price" captain info is enabled, the per-user path is
   * config/clientUICfg/<user>_<fileName> under the working directory; user "u1" with fileName
   * "Price.xml" gives u1_Price.xml. For saving, that file is returned, and with captain info
   * disabled the result is null. For reading, the user file is used only if it exists as a regular
   * file and comparePriceVersion returns false; every other case, including disabled captain info,
   * reads config/clientUICfg/DefaultPrice.xml.
   */
  protected File getInitCfgFile(boolean saveNotRead) {
    InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("Price");
    if (initCaptainInfo != null && initCaptainInfo.isEnable()) {
      String fileName = initCaptainInfo.getFileName();
      String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg"
          + File.separator + ClientAPI.getUserName() + "_" + fileName;
      File file = new File(filePath);
      if (saveNotRead) {
        return file;
      } else {
        boolean compareFileVesion = comparePriceVersion(filePath, "DefaultPrice.xml");
        if (file.exists() && file.isFile() && !compareFileVesion) {
          return file;
        } else {
          filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg"
              + File.separator + "DefaultPrice.xml";
          return new File(filePath);
        }
      }
    }
    if (!saveNotRead) {
      String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg"
          + File.separator + "DefaultPrice.xml";
      return new File(filePath);
    }
    return null;
  }

  /**
   * initPriceTable must run here because createWorkSpace and all the delegating methods use the
   * table and model it creates.
   */
  protected void initComponent() {
    initPriceTable();
  }

  public boolean isPagable() {
    return priceTableModel.isPagable();
  }

}
