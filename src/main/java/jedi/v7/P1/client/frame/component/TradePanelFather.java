/*
 * Shared base for trade entry panels: it turns a trade submission result into either a summary
 * panel or an error dialog, and it keeps the subclass's commit controls enabled or disabled to
 * match. A market or order result is handed over through dealWithResult, which moves to the Swing
 * event thread. A result code of 0 replaces the host dialog's content with a TradeResultPanel
 * built by createTradeResultPanel. Any other code looks up the error text and shows a modal error
 * box. The subclass supplies the controls to toggle and an error panel, and the error panel's
 * visibility also drives that toggling.
 */
package jedi.v7.P1.client.frame.component;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.trade.TradeResult_HedgeCFD;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.client.station.api.trade.TradeResult_orderCFD;

public abstract class TradePanelFather extends JPanel {

  /**
   * 错误信息展示
   */
  protected AbstractErrMsgPanel errMsgPanel;
  
  /**
   * 交易请求提交后的结果展示
   */
  protected final AbstractTradeResultPanel createTradeResultPanel(Object result, int tradeType){
    // The panel's type parameter comes from the runtime class of the result, so a null result or
    // any other class falls through to null.
    if(result instanceof TradeResult_MktCFD){
      return new TradeResultPanel<TradeResult_MktCFD>((TradeResult_MktCFD) result,
          tradeType);
    }
    else if(result instanceof TradeResult_orderCFD){
      return new TradeResultPanel<TradeResult_orderCFD>((TradeResult_orderCFD) result,
          tradeType);
    }
    else if(result instanceof TradeResult_HedgeCFD){
      return new TradeResultPanel<TradeResult_HedgeCFD>((TradeResult_HedgeCFD) result,
          tradeType);
    }
    // A null return makes switchToTradeResultPanel do nothing.
    return null;
  }

  /**
   * 交易请求提交后的结果处理
   */
  protected final void dealWithResult(final TradeResult_MktCFD result, final int tradeType){
    final TradeResult_MktCFD tempResult = result;
    final int tempTradeType = tradeType;
    // The result may arrive on any thread, so the Swing work is queued onto the event dispatch
    // thread. The final copies above let the anonymous Runnable capture the arguments.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // A null result is ignored silently, with no panel change and no error shown.
        if(tempResult!=null){
          int result = tempResult.getResult();
          switch (result) {
          // Code 0 means the submission was accepted. Any other value is treated as a failure and
          // reported with the text looked up from its error code.
          case 0:
            //单据提交成功，即将其替换为单据摘要信息
            switchToTradeResultPanel(tempResult, tempTradeType);
            break;

          default:
            //单据提交失败，弹出错误提示
            String errMsg = ClientLanguageCaptain.getErrorCodeLabel(tempResult.get_errCode());
            showError(tempResult.get_errCode(), errMsg);
            break;
          }
        }
      }
    });
  }
  /**
   * 交易请求提交后的结果处理
   */
  protected final void dealWithResult(final TradeResult_orderCFD result, final int tradeType){
    final TradeResult_orderCFD tempResult = result;
    final int tempTradeType = tradeType;
    // Same flow as the market overload above: a null result is ignored, 0 swaps in the summary,
    // and anything else shows an error.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if(tempResult!=null){
          int result = tempResult.getResult();
          switch (result) {
          case 0:
            //单据提交成功，即将其替换为单据摘要信息
            switchToTradeResultPanel(tempResult, tempTradeType);
            break;

          default:
            //单据提交失败，弹出错误提示
            String errMsg = ClientLanguageCaptain.getErrorCodeLabel(tempResult.get_errCode());
            showError(tempResult.get_errCode(), errMsg);
            break;
          }
        }
      }
    });
  }

  /**
   * 显示错误提示，直接转交给showErrorInDispatcherThread
   */
  public final void showError(String errCode, String errMsg){
    // No thread switch happens here; the dialog is built on whichever thread calls this method.
    showErrorInDispatcherThread(errCode, errMsg);
  }

  /**
   * 处于分发线程中调用
   */
  public final void showErrorInDispatcherThread(String errCode, final String errMsg){
    try{
      // The commit controls are disabled while the modal dialog is open. showMessageDialog blocks
      // until the user dismisses it, and the controls are re-enabled just after.
      setEnableCommitComponents(false);
      // A case-insensitive match on this one code adds a dedicated icon. Every other code,
      // including null, gets the standard error icon.
      if(errCode!=null && errCode.equalsIgnoreCase("ERR_TradeDisabled")){
        JOptionPane.showMessageDialog(TradePanelFather.this,
            errMsg,
            Lang.DialogTitle_ErrorInfo,
            JOptionPane.ERROR_MESSAGE,
            IconImageFactory.getImageIcon(ClientImage.Icon_Message_TradeDisabled));
      }
      else{
        JOptionPane.showMessageDialog(TradePanelFather.this,
            errMsg,
            Lang.DialogTitle_ErrorInfo,
            JOptionPane.ERROR_MESSAGE);
      }
      setEnableCommitComponents(true);
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }
  
  /**
   * 处于分发线程中调用
   */
  public final void showErrorInDispatcherThread(final String errMsg){
    // With a null code the plain error dialog is always used.
    showErrorInDispatcherThread(null, errMsg);
  }

  /**
   * 交易请求提交后，以TradeResultPanel替换所在对话框的内容
   */
  public final void switchToTradeResultPanel(Object result, int tradeType){
    AbstractTradeResultPanel resultPanel = createTradeResultPanel(result, tradeType);
    if(resultPanel!=null){
      // The cast requires the window ancestor to be a JDialog. If the panel is not yet in any
      // window, nothing is replaced.
      JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(TradePanelFather.this);
      if(dialog==null){
        return;
      }
      // The whole content pane is cleared, so the entry panel, including this one, leaves the
      // dialog and only the result panel stays.
      dialog.getContentPane().removeAll();
      dialog.getContentPane().add(resultPanel);
      JEDIUIUtil.setContainerLimpidity(resultPanel);
      // After the container helper call, the result panel itself is set opaque and given the table
      // background so it fills the dialog.
      resultPanel.setOpaque(true);
      resultPanel.setBackground(ClientColor.Color_TableScroll_bg);
      // validate is needed after removing and adding children; without it the new panel is not
      // laid out and may not appear.
      dialog.validate();
      dialog.repaint();
    }
  }
  
  /**
   * 创建用于显示错误提示的panel
   */
  protected abstract AbstractErrMsgPanel createErrorMsgPanel();
  
  /**
   * 获取用于显示错误提示的panel
   */
  public AbstractErrMsgPanel getErrorMsgPanel(){
    // The error panel is created once on first request and starts hidden. The listener is attached
    // only at that point, so it is never added twice.
    if(errMsgPanel==null){
      errMsgPanel = createErrorMsgPanel();
      errMsgPanel.setVisible(false);
      // Showing the error panel disables committing and hiding it re-enables committing. Each
      // change repacks the window so it resizes around the panel.
      errMsgPanel.addComponentListener(new ComponentAdapter(){
        @Override
        public void componentHidden(ComponentEvent e) {
          setEnableCommitComponents(true);
          Window window = SwingUtilities.getWindowAncestor(TradePanelFather.this);
          if(window!=null)window.pack();
        }
        @Override
        public void componentShown(ComponentEvent e) {
          setEnableCommitComponents(false);
          Window window = SwingUtilities.getWindowAncestor(TradePanelFather.this);
          if(window!=null)window.pack();
        }
      });
    }
    return errMsgPanel;
  }
  
  // **************************** 下述方法中的实现均在分发线程中调用********************************

  /**
   * 获取本尺寸card需要控制的提交组件
   */
  protected abstract JComponent[] getCommitComponents();
  
  /**
   * Holds the last value passed to setEnableCommitComponents, starting as true.
   */
  private boolean commitComponentsEnabled = true;
  
  /**
   * 设置本尺寸card中需要控制的提交组件的状态
   */
  protected void setEnableCommitComponents(boolean bol){
    commitComponentsEnabled = bol;
    // A null array or null entries are skipped, so a subclass can return null when it has nothing
    // to toggle.
    JComponent[] comps = getCommitComponents();
    if(comps!=null){
      for (int i = 0; i < comps.length; i++) {
        if(comps[i]!=null)comps[i].setEnabled(bol);
      }
    }
  }
  
  /**
   * 获得一个状态标记，标记当前的提交功能是否可用
   */
  public boolean isCommitComponentsEnabled(){
    return commitComponentsEnabled;
  }
}
