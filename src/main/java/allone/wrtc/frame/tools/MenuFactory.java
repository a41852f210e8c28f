/*
 * Builds the Swing menus and menu items for a chart workspace, based on the canvas panel currently
 * selected in one CanvasAreaContainer. Each item is bound either to an Action fetched by id from
 * an ActionFactory built on the same container, or to an inline AbstractAction that works on the
 * selected component or data. The public entry points read the container's selected panel and send
 * a ChartPanel to a private builder, which inspects its ChartCanvas (selected component, chart
 * model, or per-container region and ordinate data documents); a GuidesPanel goes to a guides
 * overload. Labels and tooltips come from WrtcLangCaptain. The indent, cross-line and gridding
 * check boxes are held in fields, so that one container listener per kind, registered on the first
 * build, can copy later state changes onto the newest item.
 */
package allone.wrtc.frame.tools;

import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.frame.CanvasTemplateDialog;
import allone.wrtc.frame.WrtcContext;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.CanvasPanel;
import allone.wrtc.frame.canvas.ChartPanel;
import allone.wrtc.frame.canvas.GuidesPanel;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartCanvasModel;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.component.CycleMenu;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.component.GuidesMenu;
import allone.wrtc.frame.canvas.component.WrtcComponent;
import allone.wrtc.frame.canvas.config.GlobeParamSet;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionData;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc;
import allone.wrtc.frame.canvas.doc.ChartDataDocCaptain;
import allone.wrtc.frame.canvas.doc.OrdinateConfigurPanel;
import allone.wrtc.frame.canvas.doc.OrdinateData;
import allone.wrtc.frame.canvas.doc.OrdinateDataDoc;
import allone.wrtc.frame.canvas.doc.RegionConfigurPanel;
import allone.wrtc.frame.canvas.event.DrawCrossStateChangeListener;
import allone.wrtc.frame.canvas.event.DrawGriddingStateChangeListener;
import allone.wrtc.frame.canvas.event.IndentStateChangeListener;
import allone.wrtc.frame.canvas.guides.GuidesCanvas;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.news.LinePicture;
import allone.wrtc.frame.comm.GuidesListParam;
import allone.wrtc.template.TemplateCaptain;
import allone.wrtc.template.TemplateInfoNode;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

public class MenuFactory {
  /**
   * Returns the Action for each id constant. It is built in the constructor from the same
   * container, so every item action targets the canvas whose menus this factory builds.
   */
  private ActionFactory actionFactory;
  /**
   * Supplies the selected panel, the indent, cross and gridding state and their listener
   * registration, the template captain, and the hashCode that keys the region and ordinate data
   * documents.
   */
  private CanvasAreaContainer canvasContainer;
  /**
   * Null until the first indent item is built, and that null check decides whether the indent
   * listener still has to be registered. After that it always holds the most recently built item.
   */
  private JMenuItem indentMenu;
  /**
   * Follows the same pattern as indentMenu for gridding: its null-ness gates listener registration
   * in createGriddingLineMenuItem, and it then holds the last built item.
   */
  private JMenuItem gridLineMenu;
  /**
   * Follows the same pattern for the cross line: null only before the first
   * createCrossLineMenuItem call, then holds the latest item.
   */
  private JMenuItem crossLineMenu;

  /**
   * Binds this factory to one container and builds the ActionFactory from it, so the menus and
   * their actions always refer to the same canvas.
   */
  public MenuFactory(CanvasAreaContainer container) {
    canvasContainer = container;
    actionFactory = new ActionFactory(container);
  }

  /**
   * Every plain item in this class follows one pattern: fetch the action by id with both flags
   * false, attach it with setAction so the action supplies the label and handler, then set a
   * localized tooltip.
   */
  private JMenuItem createZoomInMenuItem() {
    JMenuItem zoomInMenu = new JMenuItem();
    Action action = actionFactory.getAction(ActionFactory.ZOOM_IN_ACTION, false, false);
    zoomInMenu.setAction(action);
    zoomInMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_ZoomIn));

    return zoomInMenu;
  }

  private JMenuItem createZoomOutMenuItem() {
    JMenuItem zoomOutMenu = new JMenuItem();
    Action action = actionFactory.getAction(ActionFactory.ZOOM_OUT_ACTION, false, false);
    zoomOutMenu.setAction(action);
    zoomOutMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_ZoomOut));

    return zoomOutMenu;
  }

  private JMenuItem crtateKLineMenu() {
    JMenuItem kLineMenu = new JMenuItem();
    Action action = actionFactory.getAction(ActionFactory.KLINE_ACTION, false, false);
    kLineMenu.setAction(action);
    kLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_KLine));

    return kLineMenu;
  }

  private JMenuItem crtatePLineMenu() {
    JMenuItem PLineMenu = new JMenuItem();
    Action action = actionFactory.getAction(ActionFactory.PLINE_ACTION, false, false);
    PLineMenu.setAction(action);
    PLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_PLine));

    return PLineMenu;
  }

  /**
   * The delete-all, delete, delete-region and delete-ordinate items share the same Delete tooltip
   * and differ only in their action id, so the attached action alone decides what gets removed.
   */
  private JMenuItem createDelAllMenuIten() {
    JMenuItem delAllMenu = new JMenuItem();
    Action action = actionFactory.getAction(ActionFactory.DELALL_ACTION, false, false);
    delAllMenu.setAction(action);
    delAllMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));

    return delAllMenu;
  }

  private JMenuItem createDelMenuMenuItem() {
    JMenuItem delMenu = new JMenuItem();
    Action action = actionFactory.getAction(ActionFactory.DEL_ACTION, false, false);
    delMenu.setAction(action);
    delMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));

    return delMenu;
  }

  /**
   * Used as the first entry of the analysis-region context menu.
   */
  private JMenuItem createDelRegionMenuMenuItem() {
    JMenuItem delRegionMenu = new JMenuItem();
    Action action = actionFactory.getAction(ActionFactory.DELREGION_ACTION, false, false);
    delRegionMenu.setAction(action);
    delRegionMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));

    return delRegionMenu;
  }

  /**
   * Used as the first entry of the ordinate context menu.
   */
  private JMenuItem createDelOrdinateMenuMenuItem() {
    JMenuItem delOrdinateMenu = new JMenuItem();
    Action action = actionFactory.getAction(ActionFactory.DELORDINATE_ACTION, false, false);
    delOrdinateMenu.setAction(action);
    delOrdinateMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));

    return delOrdinateMenu;
  }

  /**
   * Returns a new check box on every call. Its initial tick is read from isSetIndent, and later
   * changes arrive through the single listener added on the first call. Items returned by earlier
   * calls keep their last tick, because the listener only reads the field.
   */
  private JMenuItem createIndentMenuItem() {
    // the listener is registered once and always updates the latest menu item
    if (indentMenu == null) {
      IndentStateChangeListener listener = new IndentStateChangeListener() {
        @Override
        public void indentStateChanged(boolean bol) {
          // Reads indentMenu when the event fires instead of capturing one item, which is why
          // reassigning the field below retargets the listener.
          indentMenu.setSelected(bol);
        }
      };
      canvasContainer.addIndentStateListener(listener);
    }
    // Assigned only after the null check, so the first call still sees null and registers exactly
    // one listener.
    indentMenu = new JCheckBoxMenuItem();
    indentMenu.setFocusPainted(false);
    indentMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.CHANGE_INDENT_ACTION, false, false);
    indentMenu.setAction(action);
    indentMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Indent));
    // Syncs the new item with the container's current state, since the listener only reports
    // changes made after this point.
    indentMenu.setSelected(canvasContainer.isSetIndent());

    return indentMenu;
  }

  /**
   * Same lifecycle as the indent item: the listener is added once while crossLineMenu is null, and
   * each call builds a fresh item ticked from isDrawCrossing.
   */
  private JMenuItem createCrossLineMenuItem() {
    if (crossLineMenu == null) {
      DrawCrossStateChangeListener listener = new DrawCrossStateChangeListener() {
        @Override
        public void drawCrossStateChanged(boolean newState) {

          // Looks up the field at event time, so only the cross-line item built most recently
          // follows the container's state.
          crossLineMenu.setSelected(newState);
        }
      };
      canvasContainer.addCrossStateListener(listener);
    }
    crossLineMenu = new JCheckBoxMenuItem();
    crossLineMenu.setFocusPainted(false);
    crossLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.CROSSLINE_ACTION, false, false);
    crossLineMenu.setAction(action);
    crossLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_CrossLine));
    crossLineMenu.setSelected(canvasContainer.isDrawCrossing());

    return crossLineMenu;
  }

  /**
   * The drawing-tool items below (golden section, Fibonacci, dypass, tangent, regression, golden
   * arch, Gann up and down, horizontal, ordinate, text rectangle, analyze region) are plain items
   * with zero margins and no focus painting. Each is bound to its own action id.
   */
  private JMenuItem createGoldenSectionLineMenuItem() {
    JMenuItem goldenSectionLineMenu = new JMenuItem();
    goldenSectionLineMenu.setFocusPainted(false);
    goldenSectionLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.GOLDEN_SECTION_ACTION, false, false);
    goldenSectionLineMenu.setAction(action);
    goldenSectionLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Golden));

    return goldenSectionLineMenu;
  }

  private JMenuItem createFibonacciLineMenuItem() {
    JMenuItem fibonacciLineMenu = new JMenuItem();
    fibonacciLineMenu.setFocusPainted(false);
    fibonacciLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.FIBONACCI_ACTION, false, false);
    fibonacciLineMenu.setAction(action);
    fibonacciLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Fibonacci));

    return fibonacciLineMenu;
  }
  
  private JMenuItem createDypassLineMenuItem() {
    JMenuItem dypassLineMenu = new JMenuItem();
    dypassLineMenu.setFocusPainted(false);
    dypassLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.DYPASS_ACTION, false, false);
    dypassLineMenu.setAction(action);
    dypassLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Dypass));

    return dypassLineMenu;
  }

  private JMenuItem createTangentLineMenuItem() {
    JMenuItem tangentLineMenu = new JMenuItem();
    tangentLineMenu.setFocusPainted(false);
    tangentLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.TANGENT_ACTION, false, false);
    tangentLineMenu.setAction(action);
    tangentLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TangentLine));

    return tangentLineMenu;
  }

  private JMenuItem createRegressionLineMenuItem() {
    JMenuItem regressionLineMenu = new JMenuItem();
    regressionLineMenu.setFocusPainted(false);
    regressionLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.REGRESSION_ACTION, false, false);
    regressionLineMenu.setAction(action);
    regressionLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_RegressionLine));
    return regressionLineMenu;
  }

  private JMenuItem createGoldenArchLineMenuItem() {
    JMenuItem goldenArchLineMenu = new JMenuItem();
    goldenArchLineMenu.setFocusPainted(false);
    goldenArchLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.GOLDENARCH_ACTION, false, false);
    goldenArchLineMenu.setAction(action);
    goldenArchLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GoldenArchLine));
    return goldenArchLineMenu;
  }

  private JMenuItem createGannUpLineMenuItem() {
    JMenuItem gannUpLineMenu = new JMenuItem();
    gannUpLineMenu.setFocusPainted(false);
    gannUpLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.GANNUP_ACTION, false, false);
    gannUpLineMenu.setAction(action);
    gannUpLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLineUP));
    return gannUpLineMenu;
  }

  private JMenuItem createAnalyzeRegionMenuItem() {
    JMenuItem analyzeRegion = new JMenuItem();
    analyzeRegion.setFocusPainted(false);
    analyzeRegion.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.ANALYZEREGION_ACTION, false, false);
    analyzeRegion.setAction(action);
    analyzeRegion.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_AnalyzeRegion));
    return analyzeRegion;
  }

  private JMenuItem createGannDownLineMenuItem() {
    JMenuItem gannDownLineMenu = new JMenuItem();
    gannDownLineMenu.setFocusPainted(false);
    gannDownLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.GANNDOWN_ACTION, false, false);
    gannDownLineMenu.setAction(action);
    gannDownLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLineDown));
    return gannDownLineMenu;
  }

  private JMenuItem createHorizontalLineMenuItem() {
    JMenuItem horizontalLineMenu = new JMenuItem();
    horizontalLineMenu.setFocusPainted(false);
    horizontalLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.HORIZONTAL_ACTION, false, false);
    horizontalLineMenu.setAction(action);
    horizontalLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_HorizontalLine));
    return horizontalLineMenu;
  }

  private JMenuItem createOrdinateLineMenuItem() {
    JMenuItem ordinateLineMenu = new JMenuItem();
    ordinateLineMenu.setFocusPainted(false);
    ordinateLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.ORDINATE_ACTION, false, false);
    ordinateLineMenu.setAction(action);
    ordinateLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_OrdinateLine));
    return ordinateLineMenu;
  }

  /**
   * Uses the LABLE_ACTION id, so this text-rectangle entry's behavior comes entirely from that
   * action.
   */
  private JMenuItem createTextRectMenuItem() {
    JMenuItem TextRectMenu = new JMenuItem();
    TextRectMenu.setFocusPainted(false);
    TextRectMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.LABLE_ACTION, false, false);
    TextRectMenu.setAction(action);
    TextRectMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TextRect));
    return TextRectMenu;
  }

  /**
   * Gridding check box with the same lifecycle: the listener is added once while gridLineMenu is
   * null, and every call builds a new item ticked from isDrawGridding.
   */
  private JMenuItem createGriddingLineMenuItem() {
    if (gridLineMenu == null) {
      DrawGriddingStateChangeListener listener = new DrawGriddingStateChangeListener() {
        @Override
        public void drawGriddingStateChanged(boolean newState) {

          gridLineMenu.setSelected(newState);
        }
      };
      canvasContainer.addGriddingStateListener(listener);
    }
    gridLineMenu = new JCheckBoxMenuItem();
    gridLineMenu.setFocusPainted(false);
    gridLineMenu.setMargin(new Insets(0, 0, 0, 0));

    Action action = actionFactory.getAction(ActionFactory.GRIDDING_ACTION, false, false);
    gridLineMenu.setAction(action);
    gridLineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GridLine));
    gridLineMenu.setSelected(canvasContainer.isDrawGridding());

    return gridLineMenu;
  }

  /**
   * This item gets a localized text instead of an Action. Its listener opens a
   * CanvasTemplateDialog owned by the container's window, passing true and the container.
   */
  private JMenuItem createSaveTemplateMenuItem() {
    JMenuItem saveTempMenuItem = new JMenuItem(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_SaveTemplate));
    saveTempMenuItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // getWindowAncestor gives null when the container is not inside a window. Null, or any
        // Window that is neither a Dialog nor a Frame, matches no branch, so the click then does
        // nothing.
        Window parent = SwingUtilities.getWindowAncestor(canvasContainer);
        if (parent instanceof Dialog) {
          CanvasTemplateDialog dialog = new CanvasTemplateDialog((Dialog) parent,
              WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate), true, canvasContainer);

          // center the dialog over its parent window
          Point parentLocate = parent.getLocation();
          Dimension parentSize = parent.getSize();
          Dimension dialogSize = dialog.getSize();
          // For example, a parent at (100, 50) sized 800x600 with a 400x300 dialog gives (100 +
          // 200, 50 + 150) = (300, 200). A dialog larger than its parent gets a negative offset
          // and overhangs the parent's top-left corner.
          Point locate = new Point(parentLocate.x + (parentSize.width - dialogSize.width) / 2,
              parentLocate.y + (parentSize.height - dialogSize.height) / 2);
          dialog.setLocation(locate);
          dialog.setVisible(true);
        } else if (parent instanceof Frame) {
          CanvasTemplateDialog dialog = new CanvasTemplateDialog((Frame) parent,
              WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate), true, canvasContainer);

          Point parentLocate = parent.getLocation();
          Dimension parentSize = parent.getSize();
          Dimension dialogSize = dialog.getSize();
          Point locate = new Point(parentLocate.x + (parentSize.width - dialogSize.width) / 2,
              parentLocate.y + (parentSize.height - dialogSize.height) / 2);
          dialog.setLocation(locate);
          dialog.setVisible(true);
        }
      }
    });

    return saveTempMenuItem;
  }

  /**
   * Builds the context menu for the selected analysis region: a delete-region item followed by a
   * property item. Returns null when the panel or canvas is missing, no region is selected, or the
   * region has no configuration panel.
   */
  private JMenu analyzeRegionChartMenu(ChartPanel chartPanel, boolean isTemplateCanvas) {

    if (chartPanel != null) {
      ChartCanvas chartCanvas = chartPanel.getChartCanvas();
      if (chartCanvas != null) {
        // Data documents are kept per container. The key is the region key, an underscore and this
        // container's hashCode, so a container whose hashCode is 12345 looks up a key ending in
        // "_12345".
        AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc) ChartDataDocCaptain.getInstance().getDataDoc(
            AnalyzeRegionDataDoc.analyzeRegionDataKey + "_" + canvasContainer.hashCode());
        // Captured as final, so the property action works on the region that was selected when the
        // menu was built, even if the selection changes before the click.
        final AnalyzeRegionData analyzeRegionData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
        if (analyzeRegionData != null) {
          final RegionConfigurPanel regionConfigurPanel = analyzeRegionData.getRegionConfigurPanel();
          if (regionConfigurPanel != null) {
            Action action = new AbstractAction() {
              private static final long serialVersionUID = 5450465056939879446L;

              @Override
              public void actionPerformed(ActionEvent e) {
                // Passes the owning chart's canvas area, so the configuration panel works against
                // the chart that contains this region.
                regionConfigurPanel.doWork(analyzeRegionData, chartCanvas.getCanvasArea());
              }
            };
            action.putValue(Action.NAME, WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));
            JMenuItem menuItem = new JMenuItem(action);
            menuItem.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));

            JMenu menu = new JMenu();
            menu.add(createDelRegionMenuMenuItem());
            menu.add(menuItem);

            return menu;
          }

        }
      }
    }
    return null;
  }

  /**
   * Mirrors analyzeRegionChartMenu for the selected ordinate: a delete-ordinate item, then a
   * property item. The null cases are the same, and the document key is built from ordinateDataKey
   * and the container's hashCode.
   */
  private JMenu analyzeOrdinateChartMenu(ChartPanel chartPanel, boolean isTemplateCanvas) {

    if (chartPanel != null) {
      ChartCanvas chartCanvas = chartPanel.getChartCanvas();
      if (chartCanvas != null) {
        OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc) ChartDataDocCaptain.getInstance().getDataDoc(
            OrdinateDataDoc.ordinateDataKey + "_" + canvasContainer.hashCode());
        final OrdinateData ordinateData = ordinateDataDoc.getSelectOrdinateData();
        if (ordinateData != null) {
          final OrdinateConfigurPanel ordinateConfigurPanel = ordinateData.getOrdinateConfigurPanel();
          if (ordinateConfigurPanel != null) {
            Action action = new AbstractAction() {
              private static final long serialVersionUID = 3358726237067482138L;

              @Override
              public void actionPerformed(ActionEvent e) {
                // Runs against the ordinate data object captured at build time, not whatever
                // ordinate is selected at click time.
                ordinateConfigurPanel.doWork(ordinateData, chartCanvas.getCanvasArea());
              }
            };
            action.putValue(Action.NAME, WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));
            JMenuItem menuItem = new JMenuItem(action);
            menuItem.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));

            JMenu menu = new JMenu();
            menu.add(createDelOrdinateMenuMenuItem());
            menu.add(menuItem);

            return menu;
          }
        }
      }
    }
    return null;
  }

  /**
   * Builds a menu only when the chart canvas reports a selected component. That component goes to
   * createGuidesMenu(WrtcComponent), whose property item casts it to GuidesDataLine when clicked.
   */
  private JMenu customizeGuidesMenu(ChartPanel chartPanel, boolean isTemplateCanvas) {
    if (chartPanel != null) {
      ChartCanvas chartCanvas = chartPanel.getChartCanvas();
      if (chartCanvas != null && chartCanvas.isSelectedComponent()) {
        final WrtcComponent wrtcComp = chartCanvas.getSelectedComponent();
        return createGuidesMenu(wrtcComp);
      }
    }
    return null;
  }

  /**
   * Builds the main chart popup, and the two flags prune it. Time-share: cross, grid, separator,
   * cycles, then the style menu and save item if not a template canvas. Template canvas (not
   * time-share): delete-all, indent, cross, grid, zoom in and out, K and P lines, guides, cycles.
   * With both flags false, every section is included.
   */
  private JMenu customizeMainChartMenu(ChartPanel chartPanel, boolean isTemplateCanvas, boolean isTimeShare) {

    if (chartPanel != null) {
      ChartCanvas chartCanvas = chartPanel.getChartCanvas();
      if (chartCanvas != null) {
        JMenu menu = new JMenu();
        menu.removeAll();

        // Delete-all and indent are left out for time-share charts, which also lose zoom, K and P
        // lines, drawing tools and guides below.
        if (!isTimeShare) {
          menu.add(createDelAllMenuIten());

          menu.add(createIndentMenuItem());
        }
        menu.add(createCrossLineMenuItem());
        menu.add(createGriddingLineMenuItem());

        if (!isTemplateCanvas && !isTimeShare) {
          menu.add(createAnalyzeRegionMenuItem());
          menu.addSeparator();
        }
        if (!isTimeShare) {
          menu.add(createZoomInMenuItem());
          menu.add(createZoomOutMenuItem());
          menu.addSeparator();
          menu.add(crtateKLineMenu());
          menu.add(crtatePLineMenu());
        }
        // Added in every case, so even the time-share menu has a separator between the grid item
        // and the cycle menu.
        menu.addSeparator();

        if (!isTemplateCanvas && !isTimeShare) {
          // Horizontal, ordinate and tangent lines are grouped in a submenu, and Gann up and down
          // get a submenu of their own further on.
          JMenu lineMenu = new JMenu();
          lineMenu.setFocusPainted(false);
          lineMenu.setMargin(new Insets(0, 0, 0, 0));
          lineMenu.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Line));
          lineMenu.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Line));
          lineMenu.add(createHorizontalLineMenuItem());
          lineMenu.add(createOrdinateLineMenuItem());
          lineMenu.add(createTangentLineMenuItem());
          menu.add(lineMenu);

          menu.add(createDypassLineMenuItem());
          menu.add(createGoldenSectionLineMenuItem());
          menu.add(createFibonacciLineMenuItem());
          menu.add(createTextRectMenuItem());
          menu.add(createRegressionLineMenuItem());
          menu.add(createGoldenArchLineMenuItem());

          JMenu ganLineMenuItem = new JMenu();
          ganLineMenuItem.setFocusPainted(false);
          ganLineMenuItem.setMargin(new Insets(0, 0, 0, 0));
          ganLineMenuItem.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLine));
          ganLineMenuItem.setText(WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLine));
          ganLineMenuItem.add(createGannUpLineMenuItem());
          ganLineMenuItem.add(createGannDownLineMenuItem());
          menu.add(ganLineMenuItem);
          menu.addSeparator();
        }
        if (!isTimeShare) {
          // Rebuilt from GuidesDataCaptain on every call, so the list shows the guides known at
          // the moment the popup is built.
          GuidesMenu chartGuidesMenu = createGuidesMenu();
          menu.add(chartGuidesMenu);
        }

        // Built in popup mode (isPopupMenu true), unlike getCycleMenu.
        CycleMenu chartCycleMenu = getPopupCycleMenu();
        chartCycleMenu.setText(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Cycles));
        menu.add(chartCycleMenu);
        if (!isTemplateCanvas) {
          JMenu stylemenu = createUIStyleMenu();
          // createUIStyleMenu gives null when the template captain failed to initialize or has no
          // names. The separator is added only with a style menu, so it never trails the cycle
          // menu on its own.
          if (stylemenu != null) {
            menu.addSeparator();
            menu.add(stylemenu);
          }

          TemplateCaptain templateCaptain = chartPanel.getTemplateCaptain();
          // The save item needs three things: the configuration is not loaded from resources, the
          // panel has a template captain, and that captain allows creating templates.
          if (!WrtcContext.isCfgInResource && templateCaptain != null && templateCaptain.isCanCreateTemplete()) {
            JMenuItem mItem = createSaveTemplateMenuItem();
            menu.add(mItem);
          }
        }
        return menu;
      }
    }
    return null;
  }

  /**
   * Builds the menu for a selected analysis shape: delete, notation, then properties. The
   * AnalyzeShape casts happen inside the handlers at click time, so the selected component must be
   * an AnalyzeShape or the click throws ClassCastException.
   */
  private JMenu customizeAnalyzeMenu(ChartPanel chartPanel, boolean isTemplateCanvas) {
    if (chartPanel != null) {
      ChartCanvas chartCanvas = chartPanel.getChartCanvas();
      if (chartCanvas != null && chartCanvas.isSelectedComponent()) {
        final WrtcComponent wrtcComp = chartCanvas.getSelectedComponent();
        Action action = new AbstractAction() {
          private static final long serialVersionUID = -6518117156164576758L;

          @Override
          public void actionPerformed(ActionEvent e) {
            ((AnalyzeShape) wrtcComp).editProperty();
          }
        };
        action.putValue(Action.NAME, WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));
        JMenuItem menuItem = new JMenuItem(action);
        menuItem.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));

        Action notationAction = new AbstractAction() {
          private static final long serialVersionUID = 6823952800759919759L;

          @Override
          public void actionPerformed(ActionEvent e) {
            ((AnalyzeShape) wrtcComp).editTextProperty();
          }
        };
        notationAction.putValue(Action.NAME, WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_Notation));
        JMenuItem notationMenuItem = new JMenuItem(notationAction);
        notationMenuItem.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_Notation));
        JMenu menu = new JMenu();
        menu.add(createDelMenuMenuItem());
        menu.add(notationMenuItem);

        menu.add(menuItem);

        return menu;
      }
    }
    return null;
  }

  /**
   * Builds the data-line menu: delete, properties, and a full guides submenu. The property handler
   * casts the component to GuidesDataLine when clicked, which is a precondition on what callers
   * pass in.
   */
  private JMenu createGuidesMenu(final WrtcComponent wrtcComponment) {
    Action action = new AbstractAction() {
      private static final long serialVersionUID = 930867851746856705L;

      @Override
      public void actionPerformed(ActionEvent e) {
        JDialog dialog = DataLineCfgPanel.createDataLineCfgDialog((GuidesDataLine) wrtcComponment);
        // A null dialog is ignored. An already visible dialog is not shown again but is still
        // revalidated.
        if (dialog != null) {
          if (!dialog.isVisible()) {
            dialog.setVisible(true);
          }
          dialog.validate();
        }
      }
    };
    action.putValue(Action.NAME, WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));
    JMenuItem menuItem = new JMenuItem(action);
    menuItem.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));

    JMenu menu = new JMenu();
    menu.add(createDelMenuMenuItem());
    menu.add(menuItem);
    menu.add(createGuidesMenu());

    return menu;
  }

  /**
   * Guides-panel variant that takes the data line from the selected GuidesPanel's canvas. Returns
   * null when the selection is not a GuidesPanel or that panel has no canvas.
   */
  public JMenu customizeGuideMenu() {
    CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
    if (canvasPanel instanceof GuidesPanel) {
      if (canvasPanel != null) {
        GuidesCanvas guidesCanvas = ((GuidesPanel) canvasPanel).getGuidesCanvas();
        if (guidesCanvas != null) {
          WrtcComponent wrtcComponment = guidesCanvas.getGuidesDataLine();
          return createGuidesMenu(wrtcComponment);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for any GuidesPanel. The dispatchers below send a selected GuidesPanel here, so
   * they yield no menu in that case.
   */
  public JMenu customizeGuidesMenu(GuidesPanel guidesPanel) {
    return null;
  }

  /**
   * Dispatches on the type of the selected panel. A ChartPanel gets the selected-component guides
   * menu; a GuidesPanel, any other panel or a null container gives null.
   */
  public JMenu customizeGuidesMenu(boolean isTemplateCanvas) {
    if (canvasContainer != null) {
      CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
      if (canvasPanel instanceof ChartPanel) {
        return customizeGuidesMenu((ChartPanel) canvasPanel, isTemplateCanvas);
      } else if (canvasPanel instanceof GuidesPanel) {
        return customizeGuidesMenu((GuidesPanel) canvasPanel);
      }
    }
    return null;
  }

  /**
   * Same dispatch as customizeGuidesMenu(boolean), but a ChartPanel gets the analysis-shape menu.
   */
  public JMenu customizeAnalyzeMenu(boolean isTemplateCanvas) {
    if (canvasContainer != null) {
      CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
      if (canvasPanel instanceof ChartPanel) {
        return customizeAnalyzeMenu((ChartPanel) canvasPanel, isTemplateCanvas);
      } else if (canvasPanel instanceof GuidesPanel) {
        return customizeGuidesMenu((GuidesPanel) canvasPanel);
      }
    }
    return null;
  }

  /**
   * Picks the time-share variant only when the chart model's data type reports the time-share
   * cycle. A missing model, a missing type or any other cycle builds the full variant.
   */
  public JMenu customizeMainChartMenu(boolean isTemplateCanvas) {
    if (canvasContainer != null) {
      CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
      if (canvasPanel instanceof ChartPanel) {
        ChartPanel chartPanel = (ChartPanel) canvasPanel;
        ChartCanvasModel chartCanvasModel = chartPanel.getChartCanvas().getChartModel();
        if (chartCanvasModel != null) {
          ChartDataTypeParam typeParam = chartCanvasModel.getChartDataType();
          // cycle 317 is the time-share chart
          if (typeParam != null && typeParam.getCycle() == QuoteInterface.TIMESHARE) {
            return customizeMainChartMenu((ChartPanel) canvasPanel, isTemplateCanvas, true);
          }
        }
        return customizeMainChartMenu((ChartPanel) canvasPanel, isTemplateCanvas, false);
      } else if (canvasPanel instanceof GuidesPanel) {
        return customizeGuidesMenu((GuidesPanel) canvasPanel);
      }
    }

    return null;
  }

  /**
   * Dispatches to the analysis-region menu for a ChartPanel. A GuidesPanel or other selection
   * gives null.
   */
  public JMenu analyzeRegionMenu(boolean isTemplateCanvas) {
    if (canvasContainer != null) {
      CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
      if (canvasPanel instanceof ChartPanel) {
        return analyzeRegionChartMenu((ChartPanel) canvasPanel, isTemplateCanvas);
      } else if (canvasPanel instanceof GuidesPanel) {
        return customizeGuidesMenu((GuidesPanel) canvasPanel);
      }
    }
    return null;
  }

  /**
   * Dispatches to the ordinate menu for a ChartPanel. A GuidesPanel or other selection gives null.
   */
  public JMenu analyzeOrdinateMenu(boolean isTemplateCanvas) {
    if (canvasContainer != null) {
      CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
      if (canvasPanel instanceof ChartPanel) {
        return analyzeOrdinateChartMenu((ChartPanel) canvasPanel, isTemplateCanvas);
      } else if (canvasPanel instanceof GuidesPanel) {
        return customizeGuidesMenu((GuidesPanel) canvasPanel);
      }
    }
    return null;
  }

  /**
   * Builds one GuidesListParam per guide name, in the order GuidesDataCaptain returns them: type
   * from GuidesUI, label from GlobeParamSet, plus the raw name. An empty name array gives an empty
   * parameter array.
   */
  public GuidesMenu createGuidesMenu() {
    GuidesMenu guidesMenu = new GuidesMenu(canvasContainer);
    guidesMenu.setText(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Guides));
    String[] guidesNameList = GuidesDataCaptain.getInstance().getGuidesArray();
    ArrayList<GuidesListParam> list = new ArrayList<GuidesListParam>();
    for (int i = 0; i < guidesNameList.length; i++) {
      GuidesListParam param = new GuidesListParam();
      // The result of getGuidesUI is dereferenced directly, so GuidesUI must know every name in
      // the array.
      param.setType(GuidesUI.getGuidesUI(guidesNameList[i]).getType());
      param.setGuidesLab(GlobeParamSet.getGuidesNameTag(guidesNameList[i]));
      param.setGuidesName(guidesNameList[i]);

      list.add(param);
    }
    // toArray with a zero-length array returns a correctly typed GuidesListParam array sized to
    // the list.
    guidesMenu.initGuidesStatusBarMenu(list.toArray(new GuidesListParam[0]));

    return guidesMenu;
  }

  /**
   * Returns a new popup-mode cycle menu on each call. getCycleMenu builds the non-popup one, and
   * getGuidesMenu also builds a new guides menu each time.
   */
  public CycleMenu getPopupCycleMenu() {
    return createCycleMenu(true);
  }

  private CycleMenu createCycleMenu(boolean isPopupMenu) {
    CycleMenu cycleMenu = new CycleMenu(canvasContainer, isPopupMenu);
    cycleMenu.setText(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Cycles));

    return cycleMenu;
  }

  public GuidesMenu getGuidesMenu() {
    return createGuidesMenu();
  }

  public CycleMenu getCycleMenu() {
    return createCycleMenu(false);
  }

  /**
   * Builds one check box per template name, ticked when its info equals the captain's selected
   * template. Names without template info are skipped. Returns null when the captain failed to
   * initialize or has no names. The container must return a non-null captain.
   */
  public JMenu createUIStyleMenu() {
    TemplateCaptain tempCaptain = canvasContainer.getTempleteCaptain();
    if (tempCaptain.isInitSucceed()) {
      String[] names = tempCaptain.getTemplateNames();
      if (names != null && names.length > 0) {
        JMenu menu = new JMenu(WrtcLangCaptain.getLangItem(WrtcLang.Menu_Guides_Templete));

        for (int i = 0; i < names.length; i++) {
          final TemplateInfoNode tempInfoNode = tempCaptain.getTemplateInfo(names[i]);
          if (tempInfoNode != null) {
            final JMenuItem menuItem = new JCheckBoxMenuItem(tempInfoNode.getTemplateName());
            final TemplateInfoNode infoNode = tempCaptain.getSelectedTemplate();
            menuItem.setSelected(tempInfoNode.equals(infoNode));
            menu.add(menuItem);

            // On click, the container resets to this template and the tick is then re-read from
            // the captain, so it shows whether the switch took effect. Only the clicked item's
            // tick is refreshed.
            menuItem.addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                canvasContainer.resetTemplete(tempInfoNode);
                final TemplateInfoNode infoNode = tempCaptain.getSelectedTemplate();
                menuItem.setSelected(tempInfoNode.equals(infoNode));
              }
            });
          }
        }
        return menu;
      }
    }

    return null;
  }

  /**
   * Dispatches to the line-picture menu for a ChartPanel. A GuidesPanel or other selection gives
   * null.
   */
  public JMenu customizeLinePictureMenu(boolean isTemplateCanvas) {
    if (canvasContainer != null) {
      CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
      if (canvasPanel instanceof ChartPanel) {
        return customizeLinePictureMenu((ChartPanel) canvasPanel, isTemplateCanvas);
      } else if (canvasPanel instanceof GuidesPanel) {
        return customizeGuidesMenu((GuidesPanel) canvasPanel);
      }
    }
    return null;
  }

  /**
   * Casts the selected component to LinePicture while building, so it must be one. The Action
   * comes from its line information, its NAME is replaced with the localized property label, and
   * that same Action object drives the single menu item.
   */
  private JMenu customizeLinePictureMenu(ChartPanel chartPanel, boolean isTemplateCanvas) {
    if (chartPanel != null) {
      ChartCanvas chartCanvas = chartPanel.getChartCanvas();
      if (chartCanvas != null && chartCanvas.isSelectedComponent()) {
        final LinePicture wrtcComp = (LinePicture) chartCanvas.getSelectedComponent();
        Action action = wrtcComp.getLineInformation().getAction();

        action.putValue(Action.NAME, WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));

        JMenuItem menuItem = new JMenuItem(action);
        menuItem.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropConfig_Property));

        JMenu menu = new JMenu();
        menu.add(menuItem);

        return menu;
      }
    }
    return null;
  }

}
