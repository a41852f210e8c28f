/*
 * Builds a dockable chart command bar whose buttons, split-button popups and cycle toggles all act
 * on a single CanvasAreaContainer held in areaContainer. The constructor calls getToolBar, which
 * creates the bar once and runs the init steps that create the buttons, menus and state listeners
 * before laying them out. bindToCanvasAreaContainer moves the listeners from the old container to
 * the new one and takes over the new container's cycle and guides menus. It then copies the new
 * container's indent, grid, crossing and cycle state onto the buttons. Every Action subclass reads
 * areaContainer at click time and does nothing while it is null, so that field is the state all
 * handlers share.
 */
package jedi.v7.P1.client.frame.chart;

import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.CanvasTemplateDialog;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.CanvasPanel;
import allone.wrtc.frame.canvas.GuidesPanel;
import allone.wrtc.frame.canvas.analyzeshape.dypass.DypassLine;
import allone.wrtc.frame.canvas.analyzeshape.fibonacci.FibonacciLine;
import allone.wrtc.frame.canvas.analyzeshape.gann.GannLine;
import allone.wrtc.frame.canvas.analyzeshape.goldenarch.GoldenArchLine;
import allone.wrtc.frame.canvas.analyzeshape.goldensection.GoldenSectionLine;
import allone.wrtc.frame.canvas.analyzeshape.horizontal.HorizontalLine;
import allone.wrtc.frame.canvas.analyzeshape.regression.RegressionLine;
import allone.wrtc.frame.canvas.analyzeshape.tang.TangentAnalyzeShape;
import allone.wrtc.frame.canvas.analyzeshape.textarea.TextRectArea;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.chart.event.GuidesListListener;
import allone.wrtc.frame.canvas.component.CycleMenu;
import allone.wrtc.frame.canvas.component.GuidesMenu;
import allone.wrtc.frame.canvas.config.GlobeParamSet;
import allone.wrtc.frame.canvas.config.WrtcImage;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionData;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc;
import allone.wrtc.frame.canvas.doc.ChartDataDocCaptain;
import allone.wrtc.frame.canvas.doc.OrdinateData;
import allone.wrtc.frame.canvas.doc.OrdinateDataDoc;
import allone.wrtc.frame.canvas.event.DrawCrossStateChangeListener;
import allone.wrtc.frame.canvas.event.DrawGriddingStateChangeListener;
import allone.wrtc.frame.canvas.event.HisDataTypeChangeListener;
import allone.wrtc.frame.canvas.event.IndentStateChangeListener;
import allone.wrtc.template.TemplateCaptain;
import allone.wrtc.template.TemplateInfoNode;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.JideToggleButton;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import jedi.v7.P1.client.MainFrameDockableBar;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.chart.ChartConfig;
import jedi.v7.P1.client.frame.search.InstrumentWrapper;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * Tracks at most one bound container. The enabled and selected states of all buttons are
 * recomputed from that container whenever bindToCanvasAreaContainer switches to a different one.
 */
public class ChartToolBar
{
	/**
	 * Container-to-button callbacks for grid, crossing and indent, created in initListener. They
	 * are registered on the bound container in bindToCanvasAreaContainer and removed from it when
	 * another container is bound.
	 */
	private DrawGriddingStateChangeListener gridingStatelistener;
	private DrawCrossStateChangeListener crossStatelistener;
	private IndentStateChangeListener indentStatelistener;
	
	/**
	 * Reacts to data-type changes on the bound container by re-deciding time-share enabling and
	 * re-syncing the cycle toggles.
	 */
	private HisDataTypeChangeListener hisDataTypeListener;

	/**
	 * Toggle buttons whose selected state must match the container's flags; the listeners above
	 * keep them in step when the container changes the flag itself.
	 */
	private JideToggleButton indentButton,gridButton,crossLineButton;
	private JideButton ordinateButton,zoomOutButton,zoomInButton,delButton,dypassButton,ganDownButton,ganUpButton,
		goldenArchButton,horiButton,regressionButton,tangButton,textRectButton,klineButton;
	private JideButton plineButton,weekButton,m5Button,m10Button,m15Button,m30Button,dayButton,mButton,hButton,h2Button,h4Button;
	private JideButton regionButton,goldenSectionButton,mnButton,fibonacciButton,timeShareButton;
	/**
	 * Its popup is rebuilt from the bound container's template captain every time it opens.
	 */
	private JideSplitButton templeteButton;
	/**
	 * Keeps at most one cycle toggle selected; mnButton joins the group only when ChartConfig
	 * makes the MN line visible.
	 */
	private ButtonGroup cycleButtonGroup;
	
	private CommandBar toolBar;
	/**
	 * Currently bound container; null before the first bind or after binding null, and every
	 * handler returns early in that case.
	 */
	private CanvasAreaContainer areaContainer;
	
	/**
	 * Split buttons whose popups borrow items from the menus below; guidesMenu and cycleMenu are
	 * replaced on each bind, while instrumentMenu is built once.
	 */
	private JideSplitButton instrumentButton,guideButton,cycleButton;
	private GuidesMenu guidesMenu;
	private CycleMenu cycleMenu;
	private JMenu instrumentMenu;

	/**
	 * Receives the instrument chosen from the new-chart popup through addNewChart.
	 */
	private ChartTopPanel topPanel;
	/**
	 * Building happens here through getToolBar, so a ChartToolBar is fully laid out but has every
	 * container-dependent button disabled until a container is bound.
	 */
	public ChartToolBar(ChartTopPanel topPanel)
	{
		this.topPanel = topPanel;
		getToolBar();
	}
	/**
	 * Creates every component before adding any, because the add calls below would put null into
	 * the bar for a field that was not yet created. toolBar itself must already be assigned, which
	 * getToolBar guarantees.
	 */
	private void initToolBar()
	{
		initButton();
		initInstrumentMenu();
		initSplitButtonAndMenu();
		initListener();
		
		toolBar.add(indentButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(crossLineButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(gridButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(delButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(zoomOutButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(zoomInButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(tangButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(dypassButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(ganDownButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(ganUpButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(goldenArchButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(horiButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(ordinateButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(goldenSectionButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(fibonacciButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(regionButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(regressionButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(textRectButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(klineButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(plineButton);
		// A wider 5-pixel gap separates the drawing tools from the split buttons that follow.
		toolBar.add(Box.createHorizontalStrut(5));
		
		toolBar.add(instrumentButton);
		 
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(guideButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(cycleButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(templeteButton);
		toolBar.add(Box.createHorizontalStrut(3));
		toolBar.add(timeShareButton);//分时
		
		// Cycle toggles use 2-pixel gaps instead of 3, keeping the 28-pixel-wide toggles packed
		// together.
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(mButton);
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(m5Button);
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(m15Button);
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(m30Button);
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(hButton);
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(h2Button);
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(h4Button);
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(dayButton);
		toolBar.add(Box.createHorizontalStrut(2));
		toolBar.add(weekButton);
		toolBar.add(Box.createHorizontalStrut(2));
		
		// The same config check decides mnButton's group membership in initButton, so the button
		// is either both shown and grouped or neither.
		if(ChartConfig.getInstance().isVisibleMNLine())
			toolBar.add(mnButton);

	}
	/**
	 * Creates the guides and cycle split buttons. Their popups have no items of their own; each
	 * customizer fills the popup, when it opens, from whichever menu the last bind supplied.
	 */
	private void initSplitButtonAndMenu()
	{
		guideButton = new JideSplitButton(IconImageFactory.getImageIcon(ClientImage.Icon_Chart_GuidesButton));
		guideButton.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Guides));
		guideButton.setMargin(new Insets(0, 0, 0, 0));
		
		cycleButton = new JideSplitButton(IconImageFactory.getImageIcon(ClientImage.Icon_Chart_CycleButton));
		cycleButton.setToolTipText(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Cycles));
		cycleButton.setMargin(new Insets(0, 0, 0, 0));

		// The popup borrows the menu's items; hand them back to the old menu when the bound menu changes
		guideButton.setPopupMenuCustomizer(new JideMenu.PopupMenuCustomizer()
		{
			// Menu whose items currently sit in the popup, or null before the first opening.
			private GuidesMenu tempMenu;
			@Override
			public void customize(JPopupMenu popupMenu)
			{
				// Swing removes a component from its old parent when it is added to a new one.
				// Filling the popup therefore empties the source menu, so nothing is moved while
				// the bound menu is unchanged.
				if(tempMenu != guidesMenu)
				{
					if(tempMenu != null)
					{
						Component [] comps = popupMenu.getComponents();
						for(int i = 0; i<comps.length; i++)
							tempMenu.add(comps[i]);
					}
					popupMenu.removeAll();
					// Relies on guidesMenu having been set by initGuidesMenu during a bind.
					Component [] comps = guidesMenu.getMenuComponents();
					for(int i = 0; i<comps.length; i++)
						popupMenu.add(comps[i]);
					tempMenu = guidesMenu;
				}
			}
		});
		cycleButton.setPopupMenuCustomizer(new JideMenu.PopupMenuCustomizer()
		{
			// Menu whose items the popup last took, compared on each opening as in the guides
			// customizer.
			private CycleMenu tempMenu;
			@Override
			public void customize(JPopupMenu popupMenu)
			{
				// Before any container is bound there is no cycle menu, and the popup is left as
				// it is.
				if(cycleMenu == null)
					return;
				// Rebuilds when the bound menu changed, or when the same menu holds items again
				// (count above zero), so that those items are pulled into the popup anew.
				if(tempMenu != cycleMenu || cycleMenu.getMenuComponentCount() > 0)
				{
					// Items go back to the previous menu only while it holds none, so a menu that
					// already has contents does not also receive the popup's items.
					if(tempMenu != null && tempMenu.getMenuComponentCount() == 0)
					{
						Component [] comps = popupMenu.getComponents();
						for(int i = 0; i<comps.length; i++)
							tempMenu.add(comps[i]);
					}
					popupMenu.removeAll();
					Component [] comps = cycleMenu.getMenuComponents();
					for(int i = 0; i<comps.length; i++)
						popupMenu.add(comps[i]);
					tempMenu = cycleMenu;
				}
			}
		});
	}
	/**
	 * Builds the new-chart split button and its instrument menu once, from the instrument tree
	 * that JEDIUIUtil supplies.
	 */
	private void initInstrumentMenu()
	{
		instrumentButton = new JideSplitButton(IconImageFactory.getImageIcon(ClientImage.Icon_NewChart));
		instrumentButton.setToolTipText(Lang.MENU_NEWCHART);
		instrumentMenu = new JMenu(Lang.MENU_NEWCHART);
		TreeNode treeNode = JEDIUIUtil.createInstrumentRoot();
		initInstrumentMenuTree(instrumentMenu,treeNode);
		instrumentButton.setMargin(new Insets(0, 0, 0, 0));
		
		instrumentButton.setPopupMenuCustomizer(new JideMenu.PopupMenuCustomizer()
		{
			@Override
			public void customize(JPopupMenu popupMenu)
			{
				Component [] comps = instrumentMenu.getMenuComponents();
				for(int i = 0; i<comps.length; i++)
				{
					// For the root tree node, initInstrumentMenuTree adds instrumentMenu into its
					// own item list, so that entry is skipped rather than placed into the popup.
					if(comps[i] != instrumentMenu)
						popupMenu.add(comps[i]);
				}
			}
		});
	}
	/**
	 * Takes the bound container's cycle menu from its menu factory and registers the menu's own
	 * listener, so the menu follows the container's data-type changes.
	 */
	private void initCycleMenu()
	{
		cycleMenu = areaContainer.getMenuFactory().getCycleMenu();
		HisDataTypeChangeListener chartDataTypeListener = cycleMenu.getChartDataTypeListener();
		this.areaContainer.addHisDataTypeListener(chartDataTypeListener);
	}
	/**
	 * Same pattern for guides: the menu comes from the container's factory, and the menu's chart
	 * and common guide-list listeners are registered on that container.
	 */
	private void initGuidesMenu()
	{
		guidesMenu = areaContainer.getMenuFactory().getGuidesMenu();
		
		GuidesListListener chartGuidesListener = guidesMenu.getChartGuidesListListener();
		areaContainer.addChartGuidesListListener(chartGuidesListener);
		areaContainer.addCommonGuidesListListener(guidesMenu.getCommonGuidesListListener());
	}
	/**
	 * Builds the container-to-button callbacks. JToggleButton.setSelected fires no ActionEvent, so
	 * echoing a state back onto a button does not call its action and start a loop.
	 */
	private void initListener()
	{
		gridingStatelistener = new DrawGriddingStateChangeListener()
		{
			public void drawGriddingStateChanged(boolean newState)
			{
				gridButton.setSelected(newState);
			}
		};
		crossStatelistener = new DrawCrossStateChangeListener()
		{
			public void drawCrossStateChanged(boolean newState)
			{
				crossLineButton.setSelected(newState);
			}
		};
		indentStatelistener = new IndentStateChangeListener()
		{
			public void indentStateChanged(boolean newState)
			{
				indentButton.setSelected(newState);
			}
		};
		this.hisDataTypeListener = new HisDataTypeChangeListener()
		{
			@Override
			public void hisDataStyleChanged(ChartDataTypeParam arg0)
			{
				// Ignores the event argument and reads the container's current data type; for
				// example, a cycle equal to QuoteInterface.TIMESHARE gives isTimeShare true and
				// disables the drawing tools.
				if(areaContainer != null) {
					ChartDataTypeParam dataType = areaContainer.getChartDataType();
					boolean isTimeShare = (dataType.getCycle() == QuoteInterface.TIMESHARE);
					ChartToolBar.this.fixToolBarStatus(isTimeShare);
				}
				// Runs even without a container because resetCycleBtnStatus does its own null
				// check.
				ChartToolBar.this.resetCycleBtnStatus();
			}
		};
	}
	/**
	 * Creates every button with its Action, which supplies the icon or label and the tooltip. It
	 * then groups the cycle toggles, sets the button styles and disables everything until a
	 * container is bound.
	 */
	private void initButton()
	{
		indentButton = new JideToggleButton(new ChangIndentAction());
		indentButton.setMargin(new Insets(0, 0, 0, 0));
		
		gridButton = new JideToggleButton(new GriddingAction());
		gridButton.setMargin(new Insets(0, 0, 0, 0));
		
		crossLineButton = new JideToggleButton(new CrossLineAction());
		crossLineButton.setMargin(new Insets(0, 0, 0, 0));
		
		delButton = new JideButton(new DelAction());
		delButton.setMargin(new Insets(0, 0, 0, 0));
		
		zoomOutButton = new JideButton(new ZoomOutAction());
		zoomOutButton.setMargin(new Insets(0, 0, 0, 0));
		
		zoomInButton = new JideButton(new ZoomInAction());
		zoomInButton.setMargin(new Insets(0, 0, 0, 0));
		
		dypassButton = new JideButton(new DypassAction());
		dypassButton.setMargin(new Insets(0, 0, 0, 0));
		
		ganDownButton = new JideButton(new GannDownAction());
		ganDownButton.setMargin(new Insets(0, 0, 0, 0));
		
		ganUpButton = new JideButton(new GannUpAction());
		ganUpButton.setMargin(new Insets(0, 0, 0, 0));
		
		goldenArchButton = new JideButton(new GoldenArchAction());
		goldenArchButton.setMargin(new Insets(0, 0, 0, 0));
		
		horiButton = new JideButton(new HorizontalAction());
		horiButton.setMargin(new Insets(0, 0, 0, 0));
		
		regressionButton = new JideButton(new RegressionAction());
		regressionButton.setMargin(new Insets(0, 0, 0, 0));
		
		tangButton = new JideButton(new TangentAction());
		tangButton.setMargin(new Insets(0, 0, 0, 0));
		
		textRectButton = new JideButton(new TextRectAction());
		textRectButton.setMargin(new Insets(0, 0, 0, 0));
		
		// These two strings select the icon and tooltip in ChartSelectAction and are passed
		// unchanged to changeHisDataLineType.
		klineButton = new JideButton(new ChartSelectAction("KLINE"));
		klineButton.setMargin(new Insets(0, 0, 0, 0));
		
		plineButton = new JideButton(new ChartSelectAction("POLELINE"));
		plineButton.setMargin(new Insets(0, 0, 0, 0));
    	
		goldenSectionButton  = new JideButton(new GoldenSectionAction());
		goldenSectionButton.setMargin(new Insets(0, 0, 0, 0));
		
		fibonacciButton = new JideButton(new FibonacciLineAction());
		fibonacciButton.setMargin(new Insets(0, 0, 0, 0));
		
		ordinateButton = new JideButton(new OrdinateAction());
		ordinateButton.setMargin(new Insets(0, 0, 0, 0));
		
		// Each cycle toggle is given a fixed 28x15 preferred size and a text label from
		// TimeSelectAction, not an icon.
		cycleButtonGroup  = new ButtonGroup();
		weekButton = new JideToggleButton(new TimeSelectAction(QuoteInterface.WEEK));
		weekButton.setPreferredSize(new Dimension(28,15));
		weekButton.setMargin(new Insets(0, 0, 0, 0));
		
		mnButton = new JideToggleButton(new TimeSelectAction(QuoteInterface.MONTH));
		mnButton.setPreferredSize(new Dimension(28,15));
		mnButton.setMargin(new Insets(0, 0, 0, 0));
		
		m5Button = new JideToggleButton(new TimeSelectAction(QuoteInterface.MIN5));
		m5Button.setPreferredSize(new Dimension(28,15));
		m5Button.setMargin(new Insets(0, 0, 0, 0));
		
		m10Button = new JideToggleButton(new TimeSelectAction(QuoteInterface.MIN10));
		m10Button.setPreferredSize(new Dimension(28,15));
		m10Button.setMargin(new Insets(0, 0, 0, 0));
		
		m15Button = new JideToggleButton(new TimeSelectAction(QuoteInterface.MIN15));
		m15Button.setPreferredSize(new Dimension(28,15));
		m15Button.setMargin(new Insets(0, 0, 0, 0));
		
		m30Button = new JideToggleButton(new TimeSelectAction(QuoteInterface.MIN30));
		m30Button.setPreferredSize(new Dimension(28,15));
		m30Button.setMargin(new Insets(0, 0, 0, 0));
		
		dayButton = new JideToggleButton(new TimeSelectAction(QuoteInterface.DAY));
		dayButton.setPreferredSize(new Dimension(28,15));
		dayButton.setMargin(new Insets(0, 0, 0, 0));
		
		timeShareButton= new JideToggleButton(new TimeSelectAction(QuoteInterface.TIMESHARE));//分时图
		timeShareButton.setPreferredSize(new Dimension(28,15));
		timeShareButton.setMargin(new Insets(0, 0, 0, 0));
		
		mButton= new JideToggleButton(new TimeSelectAction(QuoteInterface.MIN1));
		mButton.setPreferredSize(new Dimension(28,15));
		mButton.setMargin(new Insets(0, 0, 0, 0));
		
		hButton= new JideToggleButton(new TimeSelectAction(QuoteInterface.HOUR1));
		hButton.setPreferredSize(new Dimension(28,15));
		hButton.setMargin(new Insets(0, 0, 0, 0));
		
		h2Button= new JideToggleButton(new TimeSelectAction(QuoteInterface.HOUR2));
		h2Button.setPreferredSize(new Dimension(28,15));
		h2Button.setMargin(new Insets(0, 0, 0, 0));
		
		h4Button= new JideToggleButton(new TimeSelectAction(QuoteInterface.HOUR4));
		h4Button.setPreferredSize(new Dimension(28,15));
		h4Button.setMargin(new Insets(0, 0, 0, 0));
		
		
		// When the MN line is hidden, mnButton stays outside the group, so selecting it would not
		// clear another cycle toggle.
		if(ChartConfig.getInstance().isVisibleMNLine())
			this.cycleButtonGroup.add(mnButton);
		this.cycleButtonGroup.add(weekButton);
		this.cycleButtonGroup.add(m5Button);
		this.cycleButtonGroup.add(m10Button);
		this.cycleButtonGroup.add(m15Button);
		this.cycleButtonGroup.add(m30Button);
		this.cycleButtonGroup.add(dayButton);
		this.cycleButtonGroup.add(h4Button);
		this.cycleButtonGroup.add(h2Button);
		this.cycleButtonGroup.add(hButton);
		this.cycleButtonGroup.add(mButton);
		this.cycleButtonGroup.add(timeShareButton);
		
		regionButton = new JideToggleButton(new AnalyzeRegionAction());
		regionButton.setMargin(new Insets(0, 0, 0, 0));
		
		ImageIcon icon = IconImageFactory.getImageIcon(ClientImage.Icon_ChartTemplete);
		this.templeteButton = new JideSplitButton(icon);
		templeteButton.setMargin(new Insets(0, 0, 0, 0));
		templeteButton.setToolTipText(Lang.Tooltip_Templete);
		// Rebuilds the template list each time the popup opens, so templates saved or removed
		// since the last opening appear.
		this.templeteButton.setPopupMenuCustomizer(new JideMenu.PopupMenuCustomizer()
		{
			@Override
			public void customize(JPopupMenu popMenu)
			{
		        // Clears the previous opening's items; without this, every opening would append
		        // another copy of the list.
		        popMenu.removeAll();
		        
		        TemplateCaptain captain = areaContainer.getTempleteCaptain();
		        TemplateInfoNode selectTemp = captain.getSelectedTemplate();
		        TemplateInfoNode [] sysTemps = captain.getSystemTemplateArray();
		        TemplateInfoNode [] userTemps = captain.getUserDefineTemplateArray();
		        // With neither system nor user templates, the popup holds only the save item added
		        // below.
		        if((sysTemps != null && sysTemps.length != 0) || (userTemps != null && userTemps.length != 0))
		        {
		        	boolean hasSysTemp = false;
		        	if(sysTemps != null && sysTemps.length > 0)
		        	{
		        		hasSysTemp = true;
		        		for(int i = 0; i<sysTemps.length; i++)
		        		{
		        			// Copied into a final local so that each listener resets the container
		        			// to its own template.
		        			final TemplateInfoNode node = sysTemps[i];
		        			JMenuItem item = new JCheckBoxMenuItem(node.getTemplateName());
		        			item.addActionListener(new ActionListener()
		        			{
								@Override
								public void actionPerformed(ActionEvent e)
								{
									CanvasAreaContainer canvasContainer = areaContainer;
									if(canvasContainer != null)
										canvasContainer.resetTemplete(node);
								}
							});
		        			// The check mark comes from name equality with the selected template;
		        			// with no selection, nothing is checked.
		        			item.setSelected(selectTemp==null?false:(node.getTemplateName().equals(selectTemp.getTemplateName())));
		        			popMenu.add(item);
		        		}
		        	}
		        	if(userTemps != null && userTemps.length > 0)
		        	{
		        		// The separator appears only when both lists are non-empty; for example,
		        		// two system templates and one user template give two items, a separator,
		        		// one item and then the save item.
		        		if(hasSysTemp)
		        			popMenu.addSeparator();
		        		for(int i = 0; i<userTemps.length; i++)
		        		{
		        			final TemplateInfoNode node = userTemps[i];
		        			JMenuItem item = new JCheckBoxMenuItem(node.getTemplateName());
		        			item.addActionListener(new ActionListener()
		        			{
								@Override
								public void actionPerformed(ActionEvent e)
								{
									CanvasAreaContainer canvasContainer = areaContainer;
									if(canvasContainer != null)
										canvasContainer.resetTemplete(node);
								}
							});
		        			item.setSelected(selectTemp==null?false:(node.getTemplateName().equals(selectTemp.getTemplateName())));
		        			popMenu.add(item);
		        		}
		        	}
		        }
		        // The save item is always last, whatever the lists contain.
		        popMenu.add(createSaveTemplateMenuItem());
			}
		});
		this.templeteButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) { 
			}
		});
		//设置按钮显示样式
		indentButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		gridButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		crossLineButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		delButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		zoomOutButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		zoomInButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		dypassButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		ganDownButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		ganUpButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		goldenArchButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		horiButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		regressionButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		tangButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		textRectButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		klineButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		plineButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		templeteButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		ordinateButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		goldenSectionButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		fibonacciButton.setButtonStyle(JideButton.TOOLBAR_STYLE);
		
		// Cycle toggles and the region button get the flat style, while the drawing tools above
		// get the toolbar style.
		weekButton.setButtonStyle(JideButton.FLAT_STYLE);
		mnButton.setButtonStyle(JideButton.FLAT_STYLE);
		m5Button.setButtonStyle(JideButton.FLAT_STYLE);
		m10Button.setButtonStyle(JideButton.FLAT_STYLE);
		m15Button.setButtonStyle(JideButton.FLAT_STYLE);
		m30Button.setButtonStyle(JideButton.FLAT_STYLE);
		dayButton.setButtonStyle(JideButton.FLAT_STYLE);
	    mButton.setButtonStyle(JideButton.FLAT_STYLE);
	    hButton.setButtonStyle(JideButton.FLAT_STYLE);
	    h2Button.setButtonStyle(JideButton.FLAT_STYLE);
	    h4Button.setButtonStyle(JideButton.FLAT_STYLE);
	    regionButton.setButtonStyle(JideButton.FLAT_STYLE);
		
		// Everything that needs a container starts disabled; enableLabels(true) during a bind
		// switches it on.
		indentButton.setEnabled(false);
		gridButton.setEnabled(false);
		crossLineButton.setEnabled(false);
		delButton.setEnabled(false);
		zoomOutButton.setEnabled(false);
		zoomInButton.setEnabled(false);
		
		delButton.setEnabled(false);
		zoomOutButton.setEnabled(false);
		zoomInButton.setEnabled(false);
		dypassButton.setEnabled(false);
		ganDownButton.setEnabled(false);
		ganUpButton.setEnabled(false);
		goldenArchButton.setEnabled(false);
		horiButton.setEnabled(false);
		regressionButton.setEnabled(false);
		tangButton.setEnabled(false);
		textRectButton.setEnabled(false);
		klineButton.setEnabled(false);
		plineButton.setEnabled(false);
		mnButton.setEnabled(false);
		weekButton.setEnabled(false);
		m5Button.setEnabled(false);
		m10Button.setEnabled(false);
		m15Button.setEnabled(false);
		m30Button.setEnabled(false);
		dayButton.setEnabled(false);
		mButton.setEnabled(false);
		hButton.setEnabled(false);
		h2Button.setEnabled(false);
		h4Button.setEnabled(false);
		regionButton.setEnabled(false);
		templeteButton.setEnabled(false);
		ordinateButton.setEnabled(false);
		goldenSectionButton.setEnabled(false);
		fibonacciButton.setEnabled(false);
	}
	
	/**
	 * Builds the save-template item. Clicking it opens a modal CanvasTemplateDialog for the
	 * container that is bound at click time, owned by that container's window.
	 */
	private JMenuItem createSaveTemplateMenuItem()
	{
		JMenuItem saveTempMenuItem = new JMenuItem(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_SaveTemplate));
		saveTempMenuItem.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				CanvasAreaContainer canvasContainer = areaContainer;
				if(canvasContainer != null)
				{
					// The dialog constructor needs the owner as either a Dialog or a Frame. For
					// any other ancestor, including null when the container is not in a window,
					// nothing opens.
					Window parent = SwingUtilities.getWindowAncestor(canvasContainer);
					if(parent instanceof Dialog)
					{
						CanvasTemplateDialog dialog = new CanvasTemplateDialog((Dialog)parent
								,WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate),true,canvasContainer);
						Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
						Dimension dialogSize = dialog.getSize();
						// Centres the dialog on the screen; for example, a 1920x1080 screen and a
						// 400x300 dialog give the location (760, 390).
						dialog.setLocation(new Point((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2));
						dialog.setVisible(true);
					}
					else if(parent instanceof Frame)
					{
						CanvasTemplateDialog dialog = new CanvasTemplateDialog((Frame)parent
								,WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate),true,canvasContainer);
						Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
						Dimension dialogSize = dialog.getSize();
						dialog.setLocation(new Point((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2));
						dialog.setVisible(true);
					}
				}
			}
		});
		return saveTempMenuItem;
	}
	/**
	 * Rebinding to the same container is a no-op, so listeners are never registered twice on one
	 * container. Passing null detaches the current container and disables the buttons.
	 */
	public void bindToCanvasAreaContainer(CanvasAreaContainer container)
	{
		if(areaContainer != container)
		{
			// The old container's four state listeners are removed first, so it can no longer
			// change this bar's buttons.
			if(areaContainer != null)
			{
				areaContainer.removeIndentStateListener(indentStatelistener);
				areaContainer.removeGriddingStateListener(gridingStatelistener);
				areaContainer.removeCrossStateListener(crossStatelistener);
				areaContainer.removeHisDataTypeListener(hisDataTypeListener);
			}
			areaContainer = container;
			if(container != null)
			{
				// Container.remove ignores a component that is not a child, so these calls are
				// harmless when the menus were never added to the bar.
				if(cycleMenu != null)
					toolBar.remove(cycleMenu);
				if(guidesMenu != null)
					toolBar.remove(guidesMenu);
				// The cycle menu must exist and areaContainer must already hold the new container
				// before resetCycleBtnStatus reads its history data type.
				initCycleMenu();
				resetCycleBtnStatus();
				initGuidesMenu();
				
				areaContainer.addIndentStateListener(indentStatelistener);
				areaContainer.addGriddingStateListener(gridingStatelistener);
				areaContainer.addCrossStateListener(crossStatelistener);
				areaContainer.addHisDataTypeListener(hisDataTypeListener);
				// enableLabels turns everything on first, and fixToolBarStatus below then turns
				// the drawing tools off again for a time-share chart; reversing the two would
				// leave them enabled.
				this.enableLabels(true);
				indentButton.setSelected(areaContainer.isSetIndent());
				gridButton.setSelected(areaContainer.isDrawGridding());
				crossLineButton.setSelected(areaContainer.isDrawCrossing());
				
				// Reads the cycle from the chart data type here, while resetCycleBtnStatus reads
				// it from the history data type.
				ChartDataTypeParam dataType = areaContainer.getChartDataType();
				boolean isTimeShare = (dataType.getCycle() == QuoteInterface.TIMESHARE);
				fixToolBarStatus(isTimeShare);
			}
			else
			{
				// With no container bound, the buttons and both menus are disabled, but their
				// selected states are left as they were.
				this.enableLabels(false);
			}
		}
	}
	/**
	 * Disables the drawing, zoom, delete, indent, guide and ordinate controls for a time-share
	 * chart and enables them otherwise. Grid, crossing, template, instrument and cycle split
	 * buttons, and every cycle toggle except mnButton, are left untouched, so a cycle can still be
	 * picked to leave time-share.
	 */
	private void fixToolBarStatus(boolean isTimeShare)
	{
		dypassButton.setEnabled(!isTimeShare);
		ganDownButton.setEnabled(!isTimeShare);
		ganUpButton.setEnabled(!isTimeShare);
		goldenArchButton.setEnabled(!isTimeShare);
		horiButton.setEnabled(!isTimeShare);
		regressionButton.setEnabled(!isTimeShare);
		tangButton.setEnabled(!isTimeShare);
		textRectButton.setEnabled(!isTimeShare);
		klineButton.setEnabled(!isTimeShare);
		plineButton.setEnabled(!isTimeShare);
		regionButton.setEnabled(!isTimeShare);
		goldenSectionButton.setEnabled(!isTimeShare);
		mnButton.setEnabled(!isTimeShare);
		fibonacciButton.setEnabled(!isTimeShare);
		
		indentButton.setEnabled(!isTimeShare);
		zoomOutButton.setEnabled(!isTimeShare);
		zoomInButton.setEnabled(!isTimeShare);
		delButton.setEnabled(!isTimeShare);
		guideButton.setEnabled(!isTimeShare);
		ordinateButton.setEnabled(!isTimeShare);
	}
	/**
	 * Selects the cycle toggle that matches the bound container's history data cycle. It returns
	 * early without a container or without a history data type.
	 */
	private void resetCycleBtnStatus()
	{
		CanvasAreaContainer tempArea = areaContainer;
		if(tempArea == null)
			return;
		HistoryDataType dataType = tempArea.getHistroyDataType();
		if(dataType == null)
			return;
		int cycle = dataType.getDataCycle();
		
		// Clears the currently selected model before the switch selects the matching button.
		ButtonModel buttonModel = cycleButtonGroup.getSelection();
		if(buttonModel != null)
			buttonModel.setSelected(false);

		// For example, a cycle of QuoteInterface.HOUR2 selects h2Button; a cycle with no case
		// selects no button.
		switch(cycle)
		{
		case QuoteInterface.MIN1:
			mButton.setSelected(true);
			break;
		case QuoteInterface.MIN5:
			m5Button.setSelected(true);
			break;
		case QuoteInterface.MIN10:
			m10Button.setSelected(true);
			break;
		case QuoteInterface.MIN15:
			m15Button.setSelected(true);
			break;
		case QuoteInterface.MIN30:
			m30Button.setSelected(true);
			break;
		case QuoteInterface.HOUR1:
			hButton.setSelected(true);
			break;
		case QuoteInterface.DAY:
			dayButton.setSelected(true);
			break;
		case QuoteInterface.WEEK:
			weekButton.setSelected(true);
			break;
		case QuoteInterface.MONTH:
			mnButton.setSelected(true);
			break;
		case QuoteInterface.HOUR2:
			h2Button.setSelected(true);
			break;
		case QuoteInterface.HOUR4:
			h4Button.setSelected(true);
			break;
		case QuoteInterface.TIMESHARE ://分时
			timeShareButton.setSelected(true);
			break;
		default:
			break;
		}
	}
	/**
	 * Enables or disables every button that needs a container, plus the bound cycle and guides
	 * menus when present. The guides, cycle and instrument split buttons are not changed here.
	 */
	private void enableLabels(boolean enabled)
	{
		indentButton.setEnabled(enabled);
		gridButton.setEnabled(enabled);
		crossLineButton.setEnabled(enabled);
		zoomOutButton.setEnabled(enabled);
		zoomInButton.setEnabled(enabled);
		delButton.setEnabled(enabled);
		
		
		delButton.setEnabled(enabled);
		zoomOutButton.setEnabled(enabled);
		zoomInButton.setEnabled(enabled);
		dypassButton.setEnabled(enabled);
		ganDownButton.setEnabled(enabled);
		ganUpButton.setEnabled(enabled);
		goldenArchButton.setEnabled(enabled);
		horiButton.setEnabled(enabled);
		regressionButton.setEnabled(enabled);
		tangButton.setEnabled(enabled);
		textRectButton.setEnabled(enabled);
		klineButton.setEnabled(enabled);
		plineButton.setEnabled(enabled);
		mnButton.setEnabled(enabled);
		weekButton.setEnabled(enabled);
		m5Button.setEnabled(enabled);
		m10Button.setEnabled(enabled);
		m15Button.setEnabled(enabled);
		m30Button.setEnabled(enabled);
		dayButton.setEnabled(enabled);
		timeShareButton.setEnabled(enabled);
		mButton.setEnabled(enabled);
		hButton.setEnabled(enabled);
		h2Button.setEnabled(enabled);
		h4Button.setEnabled(enabled);
		regionButton.setEnabled(enabled);
		templeteButton.setEnabled(enabled);
		ordinateButton.setEnabled(enabled);
		goldenSectionButton.setEnabled(enabled);
		fibonacciButton.setEnabled(enabled);
		
		if(cycleMenu != null)
			cycleMenu.setEnabled(enabled);
		if(guidesMenu != null)
			guidesMenu.setEnabled(enabled);
	}
	/**
	 * Static, so the lazy build below is serialized across all ChartToolBar instances, even though
	 * each instance has its own toolBar.
	 */
	private static Object initLock = new Object();
	/**
	 * Builds the bar on first call and returns the same bar afterwards. toolBar is assigned before
	 * initToolBar runs, because that method adds components to it.
	 */
	public CommandBar getToolBar()
	{
	    synchronized(initLock)
	    {
			if (toolBar == null)
			{
				// The string is the key the MainFrameDockableBar is created under.
				toolBar = new MainFrameDockableBar("chartbar");
				toolBar.setTitle(Lang.DockableBarName_ChartToolBar);
				toolBar.setInitSide(SwingConstants.TOP);
				toolBar.setInitMode(2);
				toolBar.setInitIndex(2);
				toolBar.setOrientation(SwingConstants.HORIZONTAL);
				toolBar.setMenuBar(false);
				toolBar.setFloatable(true);
				initToolBar();
			}
	    }
		return toolBar;
	}
	/**
	 * Recursively turns the instrument tree into menus. Branches become submenus, and each leaf
	 * whose user object is an InstrumentWrapper becomes an item that opens a new chart for that
	 * instrument.
	 */
	private void initInstrumentMenuTree(JMenu menu,TreeNode treeNode)
	{
		if(treeNode.isLeaf())
		{
			if(treeNode instanceof DefaultMutableTreeNode)
			{
				Object obj = ((DefaultMutableTreeNode)treeNode).getUserObject();
				if(obj instanceof InstrumentWrapper)
				{
					final InstrumentWrapper dbInstrument = (InstrumentWrapper)obj;
					// Instruments that OrigDataCaptain does not know about get no item. A branch
					// whose leaves are all skipped remains as an empty submenu.
					if(!OrigDataCaptain.getInstance().isExistInstrument(dbInstrument.getInstrument().getInstrument()))
						return;
					// The item label comes from GlobeParamSet's tag for the instrument.
					String instruName = GlobeParamSet.getInstrumentTag(dbInstrument.getInstrument().getInstrument());
					JMenuItem item = new JMenuItem(instruName);
					menu.add(item);
					item.addActionListener(new ActionListener()
					{
						@Override
						public void actionPerformed(ActionEvent e)
						{
							// Reads the instrument from the captured wrapper at click time and
							// passes it to the top panel.
							topPanel.addNewChart(dbInstrument.getInstrument().getInstrument());
						}
					});
				}
			}
		}
		else
		{
			if(treeNode instanceof DefaultMutableTreeNode)
			{
				JMenu nodeMenu = menu;
				// The root node reuses the given menu, so top-level branches and leaves land
				// directly in instrumentMenu.
				if(!((DefaultMutableTreeNode)treeNode).isRoot())
				{
					// The submenu label is the string form of the node's user object.
					nodeMenu = new JMenu(((DefaultMutableTreeNode)treeNode).getUserObject()+"");
				}
				// For the root this adds the menu into its own item list, which is why the
				// instrument popup customizer filters instrumentMenu out.
				menu.add(nodeMenu);
				int childCount = treeNode.getChildCount();
				for(int i = 0; i<childCount; i++)
				{
					TreeNode childNode = treeNode.getChildAt(i);
					initInstrumentMenuTree(nodeMenu,childNode);
				}
			}
		}
	}
	
	/**
	 * Pushes the indent toggle's new state to the container; the container then reports back
	 * through indentStatelistener with the same value.
	 */
	class ChangIndentAction extends AbstractAction
	{
		public ChangIndentAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Indent));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Indent)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
			{
				// The source is the toggle itself, and after a click its selected state is already
				// the new one.
				AbstractButton btn = (AbstractButton)e.getSource();
				if(btn.isSelected())
					canvasContainer.changeIndentState(true);
				else
					canvasContainer.changeIndentState(false);
			}
		}
	}
	/**
	 * Deletes the current selection on the bound container. If the selection is deletable, it
	 * removes the selected shape, guide line and guide panel, and then the matching analysis
	 * picture, ordinate or region data. Otherwise it calls editDelPanel.
	 */
	class DelAction extends AbstractAction
	{
		public DelAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Del));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
			{
				if(canvasContainer.isSelectComponentCanDel())
				{
					canvasContainer.delSelectedAnalyzeShape();
					canvasContainer.delSelectedGuidesLine();
					canvasContainer.delSelectedGuidesPanel();
					// Ordinate and region documents are looked up per container, keyed by the
					// document key, an underscore and the container's hashCode. Both lookups are
					// expected to return a document.
					OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey+"_"+canvasContainer.hashCode());
		    		OrdinateData ordinateData = ordinateDataDoc.getSelectOrdinateData();
		    		AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey+"_"+canvasContainer.hashCode());
		    		AnalyzeRegionData analyzeRegionData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
					CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
					// A guides panel removes the picture for its own guide ID. A chart panel
					// removes the picture of its selected guide line, if there is one, and then
					// any selected ordinate or region data.
					if(canvasPanel instanceof GuidesPanel)
	        		{
	        			GuidesPanel guidesPanel = (GuidesPanel)canvasPanel;
	        			canvasContainer.delAnalyzePicture(guidesPanel.getGuidesDataType().getGuidesParam().getGuideID());
		        	}
		        	else if(canvasPanel instanceof allone.wrtc.frame.canvas.ChartPanel)
	        		{
	        			allone.wrtc.frame.canvas.ChartPanel chartPanel = (allone.wrtc.frame.canvas.ChartPanel)canvasPanel;
		            	GuidesParam guidesParam = chartPanel.getSelectedGuidesLineType();
		            	if(guidesParam != null)
		            		canvasContainer.delAnalyzePicture(guidesParam.getGuideID());
		            	// Selected ordinate data is removed from the document, the document's
		            	// selection is cleared, and the canvas is refreshed so the deleted line
		            	// disappears.
		            	if(ordinateData != null && ordinateData.isSelect())
		        		{
		        			ordinateDataDoc.removeOrdinateData(ordinateData.getKey());
		        			ordinateDataDoc.setSelectOrdinateData(null);
		        			canvasContainer.canvasGUIDataRefresh();
		        		}
		        		// Handled the same way as the ordinate data, so one click can remove both
		        		// an ordinate line and a region.
		        		if(analyzeRegionData != null && analyzeRegionData.isSelect())
		        		{
		        			analyzeRegionDataDoc.removeAnalyzeRegionData(analyzeRegionData.getKey());
		        			analyzeRegionDataDoc.setSelectAnalyzeRegionData(null);
		        			canvasContainer.canvasGUIDataRefresh();
		        		}
	        		}
				}
				else
					canvasContainer.editDelPanel();
			}
		}
	}
	/**
	 * Passes the container's X zoom plus one; for example, a current value of 3 becomes 4. Any
	 * limit on that value is left to adjustZoomX.
	 */
	class ZoomOutAction extends AbstractAction
	{
		public ZoomOutAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_ZoomOut));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_ZoomOut)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.adjustZoomX(canvasContainer.getZoomX()+1);
		}
	}
	/**
	 * Passes the container's X zoom minus one; for example, 3 becomes 2.
	 */
	class ZoomInAction extends AbstractAction
	{
		public ZoomInAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_ZoomIn));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_ZoomIn)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.adjustZoomX(canvasContainer.getZoomX()-1);
		}
	}
	/**
	 * Passes the grid toggle's new selected state to the container.
	 */
	class GriddingAction extends AbstractAction
	{
		public GriddingAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Gridding));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GridLine)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
			{
				AbstractButton btn = (AbstractButton)e.getSource();
				canvasContainer.changeDrawGriddingState(btn.isSelected());
			}
		}
	}
	/**
	 * Passes the crossing toggle's new selected state to the container.
	 */
	public class CrossLineAction extends AbstractAction
	{
		public CrossLineAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Crossing));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_CrossLine)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
			{
				AbstractButton btn = (AbstractButton)e.getSource();
				canvasContainer.changeDrawCrossState(btn.isSelected());
			}
		}
	}
	/**
	 * Passes the source button's selected state to changeNailState. The cast expects the source to
	 * be an AbstractButton.
	 */
	public class NailAction extends AbstractAction
	{
		public NailAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Nail));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Nail)));
		}
		public void actionPerformed(ActionEvent e) {
			AbstractButton btn = (AbstractButton)e.getSource();
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.changeNailState(btn.isSelected());
		}
	}
	/**
	 * Each click hands the container a fresh HorizontalLine; the shape classes below follow the
	 * same pattern with their own shape.
	 */
	class HorizontalAction extends AbstractAction
	{
		public HorizontalAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_HorLine));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_HorizontalLine)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new HorizontalLine());
		}
	}
	/**
	 * Starts placing an ordinate line. It creates an OrdinateData under a new key and marks it as
	 * the document's selected data, then resets the other drawing modes.
	 */
	class OrdinateAction extends AbstractAction
	{
		public OrdinateAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_OrdiLine));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_OrdinateLine));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
			{
				OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey+"_"+canvasContainer.hashCode());
				// The key has the form "<current millis>_<random double below 1000000>", so two
				// clicks in the same millisecond still get different keys.
				String key = String.valueOf(System.currentTimeMillis())+"_"+(Math.random()*1000000);
				OrdinateData ordinateData = new OrdinateData(key);
				ordinateDataDoc.setSelectOrdinateData(ordinateData);
				// Resetting the analyze-shape and region states afterwards leaves the ordinate as
				// the only mode in progress.
				canvasContainer.resestAnalyzeStatus();
				canvasContainer.resestAnalyzeRegionStatus();
			}
		}
	}
	class GoldenArchAction extends AbstractAction
	{
		public GoldenArchAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Goldenarch));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GoldenArchLine)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new GoldenArchLine());
		}
	}
	class RegressionAction extends AbstractAction
	{
		public RegressionAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Regression));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_RegressionLine)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new RegressionLine());
		}
	}
	/**
	 * The true argument to GannLine is the only difference from GannDownAction, which passes
	 * false.
	 */
	class GannUpAction extends AbstractAction
	{
		public GannUpAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_GanUp));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLineUP)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new GannLine(true));
		}
	}
	class GannDownAction extends AbstractAction
	{
		public GannDownAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_GanDown));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLineDown)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new GannLine(false));
		}
	}
	class TangentAction extends AbstractAction
	{
		public TangentAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Tang));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TangentLine)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new TangentAnalyzeShape());
		}
	}
	class DypassAction extends AbstractAction
	{
		public DypassAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Channel));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(
					WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Dypass)));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new DypassLine());
		}
	}
	class TextRectAction extends AbstractAction
	{
		public TextRectAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_TextRect));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TextRect));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new TextRectArea());
		}
	}
	/**
	 * Switches the container's history line type to the string given at construction. Only "KLINE"
	 * and "POLELINE" get an icon and tooltip; any other string gets neither but would still be
	 * passed through on click.
	 */
	class ChartSelectAction extends AbstractAction
	{
		private String param;
		
		public ChartSelectAction(String param) {
			this.param = param;
			//kline
			if(param.equals("KLINE"))
			{
				putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_HisLine_Candle));
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_CandleLine);
			}
			else if(param.equals("POLELINE"))
			{
				putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_HisLine_Bar));
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_PoleLine);
			}
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
			{
				// param is set once in the constructor and is non-null for the two buttons this
				// class builds.
				if (param != null) 
					canvasContainer.changeHisDataLineType(param);
			}
		}
	}
	
	/**
	 * One instance per cycle toggle. It labels the button with a short cycle name, and when
	 * clicked it switches the container's chart data to that cycle.
	 */
	class TimeSelectAction extends AbstractAction
	{
		private int cycle;
		
		public TimeSelectAction(int cycle) {
			this.cycle = cycle;	
			
			// A cycle with no case leaves the button without a label or tooltip.
			switch(cycle){
			case QuoteInterface.MIN1:
				putValue(Action.NAME, "M1");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_MINCycle);	
				break;
			case QuoteInterface.MIN5:
				putValue(Action.NAME, "M5");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_MIN5Cycle);	
				break;
			case QuoteInterface.MIN10:
				putValue(Action.NAME, "M10");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_MIN10Cycle);	
				break;
			case QuoteInterface.MIN15:
				putValue(Action.NAME, "M15");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_MIN15Cycle);	
				break;
			case QuoteInterface.MIN30:
				putValue(Action.NAME, "M30");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_MIN30Cycle);	
				break;
			case QuoteInterface.HOUR1:
				putValue(Action.NAME, "H1");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_MIN60Cycle);	
				break;
			case QuoteInterface.DAY:
				putValue(Action.NAME, "D");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_DayCycle);	
				break;
			case QuoteInterface.WEEK:
				putValue(Action.NAME, "W");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_WEEKCycle);	
				break;
			case QuoteInterface.MONTH:	
				putValue(Action.NAME, "MN");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_MNCycle);
				break;
			case QuoteInterface.HOUR2:	
				putValue(Action.NAME, "H2");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_H2Cycle);
				break;
			case QuoteInterface.HOUR4:	
				putValue(Action.NAME, "H4");
				putValue(Action.SHORT_DESCRIPTION, Lang.CommLabel_H4Cycle);
				break;
			case QuoteInterface.TIMESHARE://分时
				putValue(Action.NAME, "分时");
				putValue(Action.SHORT_DESCRIPTION, Lang.TimeShare);
				break;		
			}
		
		}
		public void actionPerformed(ActionEvent e) {
			JideButton btn = (JideButton)e.getSource();
			// Acts only when the toggle ends up selected. Because the button group will not
			// deselect its selected member, clicking the already-selected toggle runs the switch
			// again with the same cycle.
			if (btn.isSelected()) {
				CanvasAreaContainer canvasContainer = areaContainer;
				if (canvasContainer != null) {
					ChartDataTypeParam dataType = canvasContainer
							.getChartDataType();
					// Sets the cycle on the object returned by getChartDataType and hands that
					// same object to switchChartDataType.
					dataType.setCycle(cycle);
					canvasContainer.switchChartDataType(dataType);
				}
			}
		}
	}
	/**
	 * Starts placing an analysis region, in the same way OrdinateAction starts an ordinate line:
	 * it creates a keyed AnalyzeRegionData and selects it in the per-container document.
	 */
	class AnalyzeRegionAction extends AbstractAction
	{
		public AnalyzeRegionAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Block));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_AnalyzeRegion));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
			{
				AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey+"_"+canvasContainer.hashCode());
				String key = String.valueOf(System.currentTimeMillis())+"_"+(Math.random()*1000000);
				AnalyzeRegionData analyzeRegionData = new AnalyzeRegionData(key);
				analyzeRegionDataDoc.setSelectAnalyzeRegionData(analyzeRegionData);
				// Resets the analyze-shape and ordinate states, so the region is the only mode in
				// progress.
				canvasContainer.resestAnalyzeStatus();
				canvasContainer.resestOrdinateStatus();
			}
		}
	}
	/**
	 * Each click adds a fresh GoldenSectionLine to the bound container.
	 */
	class GoldenSectionAction extends AbstractAction
	{
		public GoldenSectionAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Golden));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Golden));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new GoldenSectionLine());
		}
	}
	/**
	 * Each click adds a fresh FibonacciLine to the bound container.
	 */
	class FibonacciLineAction extends AbstractAction
	{
		public FibonacciLineAction() {
			putValue(Action.SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Fibonacci));
			putValue(Action.SHORT_DESCRIPTION, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Fibonacci));
		}
		public void actionPerformed(ActionEvent e) {
			CanvasAreaContainer canvasContainer = areaContainer;
			if(canvasContainer != null)
				canvasContainer.addAnalyzeShape(new FibonacciLine());
		}
	}
}
