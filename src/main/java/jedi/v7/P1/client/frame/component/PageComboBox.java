/*
 * Pagination control with previous and next buttons around a combo box listing pages as "label
 * n/total". User actions (selecting a page or pressing a button) only tell the registered
 * PaginationHandlers which page to show. The shown page changes when the PaginationListener
 * callback currentPageChanged arrives; it updates currentPage, the selection and the buttons'
 * enabled state. The combo box is rebuilt on the event thread whenever the page count changes.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class PageComboBox extends JPanel implements PaginationListener {
  private JComboBox box;

  private GradientButton leftButton;

  private GradientButton rightButton;

  /**
   * True while the combo box is filled or selected programmatically, so item events during that time do not
   * notify handlers.
   */
  private boolean layout = false;

  private int pageNum; // 总页数

  private int currentPage; // 当前页

  /**
   * Handlers are notified in registration order; null and duplicates are refused when added.
   */
  private Vector pageHandlerVec; // 页码控制器

  private int pageRows; // 每页行数
  
  public PageComboBox(int pageNum, int pageRows) {
    super();
    setOpaque(false);
    this.pageNum = pageNum;
    this.pageRows = pageRows;
    initComponent();
  }

  public void addPaginationHandler(PaginationHandler handler) {
    if (handler != null && !pageHandlerVec.contains(handler)) {
      pageHandlerVec.add(handler);
    }
  }

  public void removePaginationHander(PaginationHandler handler) {
      pageHandlerVec.remove(handler);
  }

  @SuppressWarnings("unchecked")
  private void notifyCurrentPageChanged(int pageIndex) {
    for (Iterator iter = pageHandlerVec.iterator(); iter.hasNext();) {
      PaginationHandler handler = (PaginationHandler) iter.next();
      handler.setCurrentPage(pageIndex);
    }
  }
  
  @SuppressWarnings("unchecked")
  private void notifyPageRowsChanged(int pageRows) {
    for (Iterator iter = pageHandlerVec.iterator(); iter.hasNext();) {
      PaginationHandler handler = (PaginationHandler) iter.next();
      handler.setPageRows(pageRows);
    }
  }

  @SuppressWarnings("unchecked")
  private void initComponent() {
      pageHandlerVec = new Vector();
      setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 3));
      box = new JComboBox();
      // The prototype fixes the box width, so labels of different length do not resize it.
      box.setPrototypeDisplayValue("AAAAAAAAAAAA");
      box.addItemListener(new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent e) {
          // Only the newly selected item's event is acted on; the old item's deselect event is
          // ignored.
          if (!layout && e.getStateChange() == ItemEvent.SELECTED) {
            PageInfo pageInfo = (PageInfo) box.getSelectedItem();
            notifyCurrentPageChanged(pageInfo.getPageIndex());
            resetButton();
          }
        }

      });
      Icon icon = IconImageFactory.getImageIcon(ClientImage.Icon_PageUp);
      leftButton = new GradientButton(icon);
      JEDIUIUtil.initJEDIButtonColor(leftButton);
      leftButton.setLabelMargin(new Insets(0, 1, 0, 1));
      leftButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // At the first page nothing is sent and only the enabled states are refreshed. Otherwise
          // handlers are asked for the previous page, while currentPage itself changes only when
          // currentPageChanged comes back.
          if (currentPage <= 0) {
            leftButton.setEnabled(false);
            rightButton.setEnabled(currentPage + 1 < pageNum);
          } else {
            notifyCurrentPageChanged(currentPage - 1);
            resetButton();
          }
        }
      });

      icon = IconImageFactory.getImageIcon(ClientImage.Icon_PageDown);
      rightButton = new GradientButton(icon);
      JEDIUIUtil.initJEDIButtonColor(rightButton);
      rightButton.setLabelMargin(new Insets(0, 1, 0, 1));
      rightButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // Mirror of the left button: at the last page, for example currentPage 4 with pageNum 5,
          // nothing is sent.
          if (currentPage + 1 >= pageNum) {
            rightButton.setEnabled(false);
            leftButton.setEnabled(currentPage > 0);
          } else {
            notifyCurrentPageChanged(currentPage + 1);
            resetButton();
          }
        }
      });
      relayoutComboBox();
      add(leftButton, JideBoxLayout.FIX);
      add(box, JideBoxLayout.FIX);
      add(rightButton, JideBoxLayout.FIX);
  }

  public void resetButton() {
    // Enabled states come only from currentPage and pageNum. On page 0 of 3, left is off and right
    // is on; with pageNum 0, both are off.
    rightButton.setEnabled(currentPage + 1 < pageNum);
    leftButton.setEnabled(currentPage > 0);
  }

  @SuppressWarnings("unchecked")
  private void relayoutComboBox() {
    // Rebuilding is posted to the event thread and fills items for pages 0 to pageNum-1. The
    // current page is reselected only if it still exists; after pageNum drops from 5 to 3,
    // currentPage 4 is not reselected.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        layout = true;
        box.removeAllItems();
        for (int i = 0; i < pageNum; i++) {
          PageInfo pageInfo = new PageInfo(i);
          box.addItem(pageInfo);
        }
        if (currentPage < pageNum) {
          box.setSelectedIndex(currentPage);
        }
        resetButton();
        layout = false;
      }
    });
  }

  @Override
  public void currentPageChanged(int pageIndex) {
    currentPage = pageIndex;
    // An index the combo box does not hold yet is selected by the deferred rebuild. Item events from
    // this programmatic selection do not notify the handlers.
    if (currentPage < box.getItemCount()) {
      layout = true;
      box.setSelectedIndex(currentPage);
      layout = false;
    }
    resetButton();
  }

  @Override
  public void pageNumChanged(int pageNum) {
    // The combo box is rebuilt only when the page count actually changes.
    boolean bol = this.pageNum != pageNum ? true : false;
    this.pageNum = pageNum;
    if (bol) {
      relayoutComboBox();
    }
  }
  
  @Override
  public void rowsNumChanged(int rowNum) {

  }
  
  @Override
  public void pageRowsChanged(int pageRows) {
    // Handlers hear about a rows-per-page value only when it differs from the stored one.
    if (this.pageRows != pageRows) {
      this.pageRows = pageRows;
      notifyPageRowsChanged(pageRows);
    }
  }

  class PageInfo {
    private int pageIndex;

    public PageInfo(int pageIndex) {
      this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
      return pageIndex;
    }

    @Override
    public boolean equals(Object obj) {
      // Two PageInfo items are equal when their page indices match.
      if (obj instanceof PageInfo) {
        if (((PageInfo) obj).getPageIndex() == pageIndex) {
          return true;
        } else
          return false;
      } else {
        return false;
      }
    }

    @Override
    public String toString() {
      // The total is read from the outer pageNum when the label is built. Index 0 with 5 pages
      // renders as the page label followed by "1/5".
      return new StringBuilder(String.valueOf(Lang.CommLabel_Page)).append(pageIndex + 1).append("/")
          .append(pageNum).toString();
    }
  }
}
