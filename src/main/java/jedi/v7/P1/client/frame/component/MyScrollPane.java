/*
 * Panel that wraps a JScrollPane whose viewport holds an inner flow-layout panel. Calls to add,
 * remove, removeAll and the mouse listener methods are redirected to that inner panel, so callers
 * treat the whole as a scrolling container of child panels.
 */
package jedi.v7.P1.client.frame.component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 通用的滚动pane，放置的元素是子Component Panel，布局使用流布局来自动排布
 * 
 */
public class MyScrollPane extends JPanel {
  private JScrollPane scrollPane = new JScrollPane();

  private static final long serialVersionUID = -2294419385674237270L;

  // 承载子Component Panel的JPanel
  private JPanel portContainer;

  /**
   * 构造方法
   * 
   */
  public MyScrollPane() {

    super();

    this.setLayout(new BorderLayout());
    setOpaque(false);

    // 调用初始化并添加组建的方法
    this.initComponent();
    // This class's add is overridden to go into the inner panel, so super.add is needed to place
    // the scroll pane itself.
    super.add(scrollPane);
  }

  public JScrollPane getScrollPane() {
    return this.scrollPane;
  }

  /**
   * 初始化组建的方法，此方法在构造方法中调用，子Component Panel
   * 添加到{@link #portContainer}中
   */
  protected void initComponent() {

    // 流布局
    MyFlowLayout layout = new MyFlowLayout();

    // 设置垂直间隔
    layout.setVgap(5);
    // 设置水平间隔
    layout.setHgap(3);

    portContainer = new JPanel(layout);

    // 将承载子Component Panel的JPanel添加到滚动pane的视窗中
    scrollPane.getViewport().add(portContainer);

    // One vertical scroll step moves 15 pixels.
    scrollPane.getVerticalScrollBar().setUnitIncrement(15);
  }

  @Override
  public void setBackground(Color bg) {
    // The null checks are needed because the JPanel constructor can call setBackground before
    // these fields are initialized.
    super.setBackground(bg);
    if (scrollPane != null) {
      this.scrollPane.setBackground(bg);
    }
    if (portContainer != null) {
      this.portContainer.setBackground(bg);
    }
  }

  @Override
  public void addMouseListener(MouseListener listener) {
    portContainer.addMouseListener(listener);
  }

  public Component[] getAllChildComponent() {
    return portContainer.getComponents();
  }

  @Override
  public void removeMouseListener(MouseListener listener) {
    portContainer.removeMouseListener(listener);
  }

  @Override
  public Component add(Component comp) {
    return portContainer.add(comp);
  }

  @Override
  public void remove(Component comp) {
    portContainer.remove(comp);
  }

  @Override
  public void removeAll() {
    portContainer.removeAll();
  }
}
