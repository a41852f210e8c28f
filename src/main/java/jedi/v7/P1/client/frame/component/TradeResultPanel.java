/*
 * Summary view for a submitted trade: a header label showing success or failure, a property table
 * describing the result, and a row holding the submit button and an auto-close timer. The
 * constructor stores the result first and then builds the components. createPropTableModel both
 * builds the table model and styles the header from the result code. Market and order results can
 * also skip the table: when they succeed without an order history or order, a fixed "committed"
 * message appears instead. Once the panel is placed in a window, a background thread disposes that
 * window after roughly five seconds unless the window has already gone.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableModel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.trade.TradeResult_HedgeCFD;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.client.station.api.trade.TradeResult_orderCFD;

public class TradeResultPanel<R> extends AbstractTradeResultPanel<R> {

  protected JTable resultTable;
  protected JLabel resultHeaderLabel;

  private R result;

  private int tradeType;

  public TradeResultPanel(R result, int tradeType) {
    // Order matters here: resultTable is still null, so updateBCTradeResult only stores the
    // result. initComponent then reads the stored result to pick between the table and the plain
    // message.
    this.tradeType = tradeType;
    updateBCTradeResult(result);
    initComponent();
    JEDIUIUtil.setContainerLimpidity(TradeResultPanel.this);
  }

  public void initComponent() {
    setLayout(new JideBoxLayout(TradeResultPanel.this, JideBoxLayout.Y_AXIS, 3));

    // The header is added first so resultHeaderLabel exists before createResultTablePanel calls
    // createPropTableModel, which styles it.
    add(createResultHeadPanel());

    JPanel container = new JPanel();
    container.setOpaque(false);
    container.setLayout(new JideBoxLayout(container, JideBoxLayout.X_AXIS, 3));

    // Fixed 5-pixel struts on both sides keep a margin around the content column.
    container.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);

    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new JideBoxLayout(contentPanel, JideBoxLayout.Y_AXIS, 3));

    contentPanel.add(createResultTablePanel());
    contentPanel.add(createButtonPanel());

    container.add(contentPanel);

    container.add(Box.createHorizontalStrut(5), JideBoxLayout.FIX);

    add(container);

    setPreferredSize(new Dimension(400, 500));
  }

  private JPanel createResultHeadPanel() {
    JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));

    resultHeaderLabel = new JLabel();

    container.add(resultHeaderLabel);

    return container;
  }

  private JPanel createResultTablePanel() {
    JPanel container = new JPanel(new BorderLayout());

    // flag stays true unless a successful market or order result lacks its detail. For example, a
    // market result with code 0 and a null order history gives false, so the plain message is
    // shown. Failed results and hedge results always get a table.
    boolean flag = true;
    if(result instanceof TradeResult_MktCFD){
      boolean bol = ((TradeResult_MktCFD)result).getResult()==0;
      if(bol){
        flag = ((TradeResult_MktCFD)result).getOrderHis()!=null;
      }
    }
    else if(result instanceof TradeResult_orderCFD){
      boolean bol = ((TradeResult_orderCFD)result).getResult()==0;
      if(bol){
        flag = ((TradeResult_orderCFD)result).getOrder()!=null;
      }
    }

    if(flag){

      TableModel tableModel = createPropTableModel();

      if(tableModel instanceof PropertyTableModel){
        resultTable = new PropertyTable(tableModel);
        // Clearing the default editors for String and Object cells leaves no editor for those
        // columns, so the summary is read-only in normal use.
        resultTable.setDefaultEditor(String.class, null);
        resultTable.setDefaultEditor(Object.class, null);
        resultTable.setTableHeader(null);
        ((PropertyTable)resultTable).setExpandIconVisible(false);
        ((PropertyTable)resultTable).setMarginBackground(ClientColor.Color_TableScroll_bg);
        ((PropertyTable)resultTable).setShowTreeLines(false);
        ((PropertyTable)resultTable).setShowLeafNodeTreeLines(false);
        ((PropertyTable)resultTable).setShowsRootHandles(false);
        ((PropertyTable)resultTable).expandAll();

        container.add(new JScrollPane(resultTable));
      }
      else if(tableModel!=null){
        // Any non-property model still gets a table. A null model leaves resultTable null and the
        // container empty.
        resultTable = new JideTable(tableModel);
        container.add(new JScrollPane(resultTable));
      }

      if(resultTable!=null){
        resultTable.setBackground(ClientColor.Color_TableScroll_bg);
      }
    }
    else{
      // This branch runs only for a successful result without detail, so the header is styled as a
      // success directly instead of through createPropTableModel.
      resultHeaderLabel.setIcon(IconImageFactory.getImageIcon(ClientImage.Icon_TradeResult_Succeed));
      resultHeaderLabel.setText(Lang.CommLabel_TradeResult_Succeed);
      resultHeaderLabel.setFont(ClientFont.Font_BCTradeResultHeader);
      resultHeaderLabel.setForeground(ClientColor.Color_BCTradeResultHeader_fg_Succeed);
      JLabel label = new JLabel(Lang.Description_OperationHasCommitted);
      label.setFont(ClientFont.Font_BCTradeResultHeader);
      label.setPreferredSize(new Dimension(420, 130));
      label.setHorizontalAlignment(JLabel.CENTER);
      container.add(label);
    }
    return container;
  }

  private JPanel createButtonPanel() {
    JPanel container = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    final GradientButton okButton = new GradientButton(Lang.CommLabel_submit);
    JEDIUIUtil.initJEDIButtonColor(okButton);
    // The button only closes the enclosing window; it sends nothing further.
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Window window = SwingUtilities.getWindowAncestor(okButton);
        if(window!=null){
          window.dispose();
        }
      }
    });

    container.add(createCloseTimerPanel());

    container.add(okButton);

    return container;
  }

  /**
   * Shared with the timer thread and read by its loop and by the queued dispose. It is reset each
   * time a timer panel is built.
   */
  private boolean calcelCounter = false;
  /**
   * 负责监听窗口是否被关闭了，否则约5秒（60次 x 80毫秒）后自动关闭
   */
  private JPanel createCloseTimerPanel(){
    calcelCounter = false;
    JPanel container = new JPanel(new BorderLayout(3,0));
    container.setOpaque(false);

    // ancestorAdded fires whenever the panel joins a window hierarchy, and each firing starts a
    // new timer thread.
    container.addAncestorListener(new AncestorListener(){
      public void ancestorAdded(AncestorEvent event) {
        new Thread(){
          private int counter = 1;
          private boolean destroyed = false;

          public void run(){
            counter = 1;
            // counter starts at 1 and is incremented before each 80 ms sleep, so it reaches 61 on
            // the 60th pass. The window is therefore disposed after about 60 × 80 = 4800 ms.
            while(!destroyed && !calcelCounter){
              counter++;
              try {
                Thread.sleep(80);
              } catch (Exception e) {
                e.printStackTrace();
              }
              // The window is looked up afresh on every pass, so closing it by hand is noticed
              // within one sleep.
              final Window window = SwingUtilities.getWindowAncestor(TradeResultPanel.this);
              if(counter>60){
                if (window != null) {
                  // Disposal is queued onto the event thread, and the flag is checked again there
                  // before the window is closed.
                  SwingUtilities.invokeLater(new Runnable(){
                    @Override
                    public void run() {
                      if(!calcelCounter){
                        window.dispose();
                      }
                    }
                  });
                }
                destroy();
              }
              else if (window == null) {
                // A null window means the panel was detached or its window is gone, so the thread
                // stops without disposing anything.
                destroy();
              }
            }
          }
          
          // Setting destroyed ends the while loop at its next check; the interrupt is issued on
          // the timer thread itself.
          public void destroy(){
            destroyed = true;
            interrupt();
          }
        }.start();
      }

      public void ancestorMoved(AncestorEvent event) {
      }

      public void ancestorRemoved(AncestorEvent event) {
      }
    });

    return container;
  }
  
  @Override
  public void updateBCTradeResult(R result) {
    // The table is rebuilt only once it exists. During construction this just records the result,
    // and later calls refresh both the model and the header.
    this.result = result;
    if (resultTable != null) {
      TableModel model = createPropTableModel();
      resultTable.setModel(model);
      validate();
      repaint();
    }
  }

  /**
   * The header is styled as a side effect whenever the label already exists. Code 0 selects the
   * success icon, text and colour; any other code selects the failure set.
   */
  protected TableModel createPropTableModel() {
    if(result instanceof TradeResult_MktCFD){
      if (resultHeaderLabel != null) {
        boolean bol = ((TradeResult_MktCFD)result).getResult()==0;
        resultHeaderLabel.setIcon(IconImageFactory.getImageIcon(bol ? ClientImage.Icon_TradeResult_Succeed : ClientImage.Icon_TradeResult_Falied));
        resultHeaderLabel.setText(bol ? Lang.CommLabel_TradeResult_Succeed : Lang.CommLabel_TradeResult_Failed );
        resultHeaderLabel.setFont(ClientFont.Font_BCTradeResultHeader);
        resultHeaderLabel.setForeground(bol ? ClientColor.Color_BCTradeResultHeader_fg_Succeed: ClientColor.Color_BCTradeResultHeader_fg_Failed);
      }
      return CommDataUtil.createBCTradeResultPropertyTableModel((TradeResult_MktCFD)result, tradeType);
    }
    else if(result instanceof TradeResult_orderCFD){
      if (resultHeaderLabel != null) {
        boolean bol = ((TradeResult_orderCFD)result).getResult()==0;
        resultHeaderLabel.setIcon(IconImageFactory.getImageIcon(bol ? ClientImage.Icon_TradeResult_Succeed : ClientImage.Icon_TradeResult_Falied));
        resultHeaderLabel.setText(bol ? Lang.CommLabel_TradeResult_Succeed : Lang.CommLabel_TradeResult_Failed);
        resultHeaderLabel.setFont(ClientFont.Font_BCTradeResultHeader);
        resultHeaderLabel.setForeground(bol ? ClientColor.Color_BCTradeResultHeader_fg_Succeed: ClientColor.Color_BCTradeResultHeader_fg_Failed);
      }
      return CommDataUtil.createBCTradeResultPropertyTableModel((TradeResult_orderCFD)result, tradeType);
    }
    else if(result instanceof TradeResult_HedgeCFD){
      if (resultHeaderLabel != null) {
        boolean bol = ((TradeResult_HedgeCFD)result).getResult()==0;
        resultHeaderLabel.setIcon(IconImageFactory.getImageIcon(bol ? ClientImage.Icon_TradeResult_Succeed : ClientImage.Icon_TradeResult_Falied));
        resultHeaderLabel.setText(bol ? Lang.CommLabel_TradeResult_Succeed : Lang.CommLabel_TradeResult_Failed );
        resultHeaderLabel.setFont(ClientFont.Font_BCTradeResultHeader);
        resultHeaderLabel.setForeground(bol ? ClientColor.Color_BCTradeResultHeader_fg_Succeed: ClientColor.Color_BCTradeResultHeader_fg_Failed);
      }
      // Hedge results use the helper overload that takes no trade type.
      return CommDataUtil.createBCTradeResultPropertyTableModel((TradeResult_HedgeCFD)result);
    }
    else{
      // A null model tells createResultTablePanel to build no table.
      return null;
    }
  }

  /**
   * Only market and order results can report success here. Any other type, including a hedge
   * result or null, returns false.
   */
  public boolean isTradeSucceed() {
    if(result instanceof TradeResult_MktCFD){
      if(((TradeResult_MktCFD)result).getResult()==0){
        return true;
      }
      return false;
    }
    else if(result instanceof TradeResult_orderCFD){
      if(((TradeResult_orderCFD)result).getResult()==0){
        return true;
      }
      return false;
    }
    else{
      return false;
    }
  }
}
