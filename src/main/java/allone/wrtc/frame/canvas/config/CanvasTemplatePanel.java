/*
 * Builds a template editor around a private preview chart. The preview's CanvasAreaContainer and
 * ChartPanel are created from the live chart's data type and history, then seeded with the live
 * container's canvas, default-studies and studies state. The left side holds a template combo box
 * and a checkable table of registered guides, the right side a column of color buttons that write
 * into the preview's property objects, and the bottom row saves, sets a default, deletes, applies
 * or closes. Apply copies the preview's template state back into the live container given to the
 * constructor. Whenever the preview's template changes, initCompStatus and then
 * refreshGuidesConfigTableModel bring buttons and table back in line with it.
 */
package allone.wrtc.frame.canvas.config;

import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.setting.CycleTransferStrategy;
import allone.wrtc.frame.WrtcContext;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.ChartPanel;
import allone.wrtc.frame.canvas.OrdinateAreaProperty;
import allone.wrtc.frame.canvas.WrtcCanvasProperty;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.chart.QuoteLabelProperty;
import allone.wrtc.frame.canvas.chart.QuoteLineProperty;
import allone.wrtc.frame.canvas.chart.QuoteLineType;
import allone.wrtc.frame.canvas.chart.event.GuidesListListener;
import allone.wrtc.frame.canvas.chart.pen.HisDataLineProperty;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.component.ColorChangeListener;
import allone.wrtc.frame.canvas.component.CrossLineProperty;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.component.GriddingLineProperty;
import allone.wrtc.frame.canvas.component.HCoordinateProperty;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.component.AFABoxLayout;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.IconImageFactory;
import allone.wrtc.template.ButtonPanel;
import allone.wrtc.template.TemplateCanvasInfo;
import allone.wrtc.template.TemplateCaptain;
import allone.wrtc.template.TemplateDefaultStudies;
import allone.wrtc.template.TemplateInfoNode;
import allone.wrtc.template.TemplateStudiesInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 图表模板设置面版
 */
public class CanvasTemplatePanel extends JPanel{
	private static final long serialVersionUID = -3304989492887705782L;
	/**
	 * Preview container created in initCanvasPanel; every color button and guide toggle edits this
	 * one, not the live chart.
	 */
	private CanvasAreaContainer canvasContainer;
	/**
	 * Live container handed to the constructor; it is read to seed the preview and written only by
	 * the Apply button.
	 */
	private CanvasAreaContainer basicContainer;
	/**
	 * Data type of the live chart, reused so the preview loads the same instrument, cycle and bid
	 * flag.
	 */
	private ChartDataTypeParam chartDataTypeParam;
	/**
	 * Current table model; initCompStatus replaces it with a fresh unchecked one, so its callers
	 * run refreshGuidesConfigTableModel afterwards to restore the checks.
	 */
	private GuidesConfigTableModel guidesConfigTableModel;
	/**
	 * Chart panel inside the preview container; many color listeners reach its canvas directly
	 * instead of going through the container.
	 */
	private ChartPanel chartPanel;
	/** 可添加指标表格 */
	private JTable configTable;
	
	private ButtonPanel axisColorButton;					//坐标轴颜色按钮
	private ButtonPanel canvasBgButton;
	private ButtonPanel ordinateBgButton;
	private ButtonPanel shadowButton;						//阴影色按钮
	private ButtonPanel borderButton;						//边框色按钮
	private ButtonPanel gridButton;							//网格线颜色按钮
	private ButtonPanel crossButton;						//十字线色按钮
	private ButtonPanel hisLineFallButton;					//跌色按钮
	private ButtonPanel hisLineRiseButton;					//涨色按钮
	private ButtonPanel scaleLineColorButton;				//刻度线颜色按钮
	private ButtonPanel scaleLabelColorButton;				//刻度文字颜色按钮
	private ButtonPanel quoteLine_BidColorButton;			//买一线颜色按钮
	private ButtonPanel quoteLine_AskColorButton;			//卖一线颜色按钮
	/**
	 * Quote label and cross-line label color buttons; their listeners are installed in
	 * createRightPanel and their colors reloaded by initCompStatus.
	 */
	private ButtonPanel quoteLabelBgColorButton;
	private ButtonPanel quoteLabelTextColorButton;
	private ButtonPanel crossLineLableBorderColorButton;
	private ButtonPanel crossLineLableBgColorButton;
	private ButtonPanel crossLineLableFgColorButton;
	
	private ButtonPanel tikBidHisDataLineColorButton;		//Tik买线颜色
	private ButtonPanel tikAskHisDataLineColorButton;		//Tik卖线颜色
	
	/**
	 * Time-share colors; these buttons are always created but added to the panel only under the
	 * TIMESHARE cycle transfer strategy.
	 */
	private ButtonPanel timeShareLineColorButton;
	private ButtonPanel yclosePriceLine_TimeShare_ColorButton;
	private ButtonPanel scaleColor_TimeShare_UpperYClosePriceButton;	//昨收价之上的颜色
	private ButtonPanel scaleColor_TimeShare_BelowYClosePriceButton;	//昨收价之下的颜色
	private ButtonPanel scaleLabelColor_TimeShare_YCloseButton;			//昨收文字颜色
	
	/**
	 * Enabled only while the template combo box has a non-null selection, as set by the combo box
	 * action listener.
	 */
	private JButton setDefaultButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_SetAsDefaultTemplate));
	
	/**
	 * Template selector whose items are TemplateInfoNode objects taken from the preview
	 * container's template captain.
	 */
	private JComboBox tempComboBox;
	
	/**
	 * Guide IDs last reported by the chart guides listener; kept apart from the common list so
	 * that one listener clearing its list does not drop the other's entries.
	 */
	private Vector<String> addedChartGuidesList = new Vector<String>();
	/**
	 * Guide IDs last reported by the common guides listener; a table row is checked when its ID is
	 * in either list.
	 */
	private Vector<String> addCommonGuidesList = new Vector<String>();
	
	/**
	 * The data type is taken before initComponent runs, because initCanvasPanel needs it to switch
	 * the preview and load its history data.
	 */
	public CanvasTemplatePanel(CanvasAreaContainer basicContainer){
		this.basicContainer = basicContainer;
		this.chartDataTypeParam = basicContainer.getChartDataType();
		initComponent();
	}
	
	private void initComponent(){
		// Order matters: initCanvasPanel must create canvasContainer and chartPanel first, since
		// the left panel's template loading and the right panel's buttons read them, and
		// initCompStatus must run last because it sets colors on buttons that createRightPanel
		// builds.
		setLayout(new BorderLayout());

		initCanvasPanel();
		
		JPanel canvasPanel = new JPanel(new BorderLayout());
		canvasPanel.add(canvasContainer);
		
		// The left panel is built before the right one, so the template combo box is filled while
		// the color buttons are still null; that is why its action listener is added only after
		// the first fill. The divider starts 150 pixels from the left.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,createLeftPanel(),canvasPanel);
		splitPane.setDividerLocation(150);
		add(splitPane);
		add(createRightPanel(),BorderLayout.EAST);
		add(createSaveControlPanel(),BorderLayout.SOUTH);
		
		// Applies the live chart's data type again now that the preview sits in this panel;
		// initCanvasPanel already did it once.
		canvasContainer.switchChartDataType(chartDataTypeParam);
		// Both guide listeners are registered before resetTemplate, so any guide-list
		// notifications the reset fires already fill the two ID lists.
		canvasContainer.addCommonGuidesListListener(new TemplateCommonGuidesListener());
		canvasContainer.addChartGuidesListListener(new TemplateChartGuidesListener());
		
		// Copies the live chart's canvas settings, default studies and studies list into the
		// preview, so editing starts from what the user currently sees.
		TemplateCanvasInfo canvasInfo = basicContainer.createTemplateCanvasInfo();
		TemplateDefaultStudies defaultStudies = basicContainer.createTemplateDefaultStudies();
		TemplateStudiesInfo[] studiesInfos = basicContainer.createTemplateStudiesInfoArray();
		canvasContainer.resetTemplate(canvasInfo,defaultStudies, studiesInfos);
		// Buttons and table are synced only after the reset, since both read the preview's current
		// properties and guides.
		initCompStatus();
		refreshGuidesConfigTableModel();
	}
	
	/**
	 * 创建保存面版
	 */
	private JPanel createSaveControlPanel(){
		JPanel panel = new JPanel();

		//保存模板按钮
		JButton saveButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate));
		// Opens a modal dialog around a new SaveTemplatePanel for the preview; the owner is the
		// Dialog or Frame that holds the preview, chosen by the instanceof checks below.
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SaveTemplatePanel savePanel = new SaveTemplatePanel(canvasContainer);
	            Window window = SwingUtilities.getWindowAncestor(canvasContainer);
	            //如果父窗口是Dialog
	            if(window instanceof Dialog){
	            	JDialog dialog = new JDialog((Dialog)window,
	            			WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate),true);
	            	dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	            	dialog.getContentPane().add(savePanel);
	            	dialog.pack();
	            	dialog.setLocationRelativeTo(saveButton);
	            	
	    			Point parentLocate = window.getLocation();
	    			Dimension parentSize = window.getSize();
	    			Dimension dialogSize = dialog.getSize();
	    			// Centers the dialog over the owner window, replacing the position from
	    			// setLocationRelativeTo. Example: owner at (100, 50) sized 800x600 and dialog
	    			// 300x200 give x = 100 + (800-300)/2 = 350 and y = 50 + (600-200)/2 = 250.
	    			Point locate = new Point(parentLocate.x+(parentSize.width-dialogSize.width)/2,
	    					parentLocate.y+(parentSize.height-dialogSize.height)/2);
	    			dialog.setLocation(locate);
	            	// A modal dialog blocks here until it is disposed by OK, Cancel or the close
	            	// box.
	            	dialog.setVisible(true);
	            }
	            //如果父窗口是Frame
	            else if (window instanceof Frame){
	            	JDialog dialog = new JDialog((Frame)window,
	            			WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate),true);
	            	dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	            	dialog.getContentPane().add(savePanel);
	            	dialog.pack();
	            	dialog.setLocationRelativeTo(saveButton);
	        		
	            	dialog.setLocationRelativeTo(saveButton);
	    			Point parentLocate = window.getLocation();
	    			Dimension parentSize = window.getSize();
	    			Dimension dialogSize = dialog.getSize();
	    			Point locate = new Point(parentLocate.x+(parentSize.width-dialogSize.width)/2,
	    					parentLocate.y+(parentSize.height-dialogSize.height)/2);
	    			dialog.setLocation(locate);
	            	dialog.setVisible(true);
	            } else {
	            	// For any other ancestor the dialog is built without an owner, while its
	            	// position is still computed from the ancestor window.
	            	JDialog dialog = new JDialog((Dialog)null,
	            			WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate),true);
	            	dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	            	dialog.getContentPane().add(savePanel);
	            	dialog.pack();

	            	dialog.setLocationRelativeTo(saveButton);
	            	dialog.setLocationRelativeTo(saveButton);
	    			Point parentLocate = window.getLocation();
	    			Dimension parentSize = window.getSize();
	    			Dimension dialogSize = dialog.getSize();
	    			Point locate = new Point(parentLocate.x+(parentSize.width-dialogSize.width)/2,
	    					parentLocate.y+(parentSize.height-dialogSize.height)/2);
	    			dialog.setLocation(locate);
	            	dialog.setVisible(true);
	            }
			}
		});
		panel.add(saveButton);
		
		//设为默认模板按钮
		setDefaultButton.setEnabled(false);
		// After a confirmation, saves the preview's current state into the selected template and
		// then asks the template captain to make a default template.
		setDefaultButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TemplateInfoNode node = getSelectedTemplate();
				if(node != null) {
					//确认面板
					int option = JOptionPane.showConfirmDialog(setDefaultButton,
							new StringBuilder(String.valueOf(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CurrentSelectedTemplateIS))).
							append(node.getTemplateName()).append(",").
							append(WrtcLangCaptain.getLangItem(WrtcLang.Message_SetDefultTemplate)).toString(),
							WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_SetAsDefaultTemplate),
							JOptionPane.OK_CANCEL_OPTION);

					//确认设置默认模板
					if(option == JOptionPane.OK_OPTION) {
						// Writing the preview state into the node first means the default carries
						// the latest edits rather than the last saved ones.
						canvasContainer.saveCanvasStatus(node);
						// setToDefaultTemplate takes no name, so it acts on whatever the captain
						// itself tracks; the save on the line above is the only use of the
						// selected node here.
						canvasContainer.getTempleteCaptain().setToDefaultTemplate();
						JOptionPane.showMessageDialog(setDefaultButton,
								new StringBuilder(String.valueOf(node.getTemplateName())).
								append(WrtcLangCaptain.getLangItem(WrtcLang.Message_HasSetDefultTemplate)).toString(),
								WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_SetAsDefaultTemplate),
								JOptionPane.PLAIN_MESSAGE);
					}
				}
				else {
					System.out.println("error");
				}
			}
		});
		panel.add(setDefaultButton);

		//删除模板按钮
		JButton delButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_DelTemplate));
		// Deletes the selected template by name after confirmation; nothing happens when no
		// template is selected.
		delButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TemplateCaptain tempCaptain = canvasContainer.getTempleteCaptain();
				TemplateInfoNode infoNode= getSelectedTemplate();
				if(infoNode != null) {
					int option = JOptionPane.showConfirmDialog(delButton,
							new StringBuilder(String.valueOf(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CurrentSelectedTemplateIS))).append(infoNode.getTemplateName()).append(",").
							append(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_AreYouWantDelete)).toString(),
							WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_DelTemplate),
							JOptionPane.OK_CANCEL_OPTION);
					if(option == JOptionPane.OK_OPTION) {
						tempCaptain.deleteTemplate(infoNode.getTemplateName());
						// Reloading the box resets the preview to a template first, so
						// initCompStatus and the table refresh that follow read the resulting
						// state.
						refreshTemplateComboBox();
						initCompStatus();
						refreshGuidesConfigTableModel();
						JOptionPane.showMessageDialog(delButton,
								new StringBuilder(String.valueOf(WrtcLangCaptain.getLangItem(WrtcLang.Message_HasDelTemplateSuccess))).append(infoNode.getTemplateName()).append(" !").toString(),
								WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_DelTemplate),
								JOptionPane.PLAIN_MESSAGE);
					}
				}
			}
		});
		panel.add(delButton);

		//应用模板按钮
		JButton applyButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_ApplyTemplate));
		// Pushes the preview into the live container using the same three objects used at
		// start-up, only in the opposite direction.
		applyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TemplateCanvasInfo canvasInfo = canvasContainer.createTemplateCanvasInfo();
				TemplateDefaultStudies defaultStudies = canvasContainer.createTemplateDefaultStudies();
				TemplateStudiesInfo[] studiesInfos = canvasContainer.createTemplateStudiesInfoArray();
				basicContainer.resetTemplate(canvasInfo,defaultStudies, studiesInfos);
				TemplateInfoNode selectedTemplate = getSelectedTemplate();
				// The selected template's name is recorded in the live container's captain only
				// when the combo box has a selection.
				if(selectedTemplate != null) basicContainer.getTempleteCaptain().setSelectedTemplate(selectedTemplate.getTemplateName());
				// Revalidate and repaint so the live chart redraws with the applied settings at
				// once.
				basicContainer.revalidate();
				basicContainer.repaint();
			}
		});
		panel.add(applyButton);


		//关闭窗口按钮
		JButton closeButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Close));
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Closes whichever window hosts the preview, which ends this editor.
				Window window = SwingUtilities.getWindowAncestor(canvasContainer);
				window.dispose();
			}
		});
		panel.add(closeButton);
		
		return panel;
	}
	
	/**
	 * 创建左边的面板（主要含模板设置和指标配置）
	 */
	private JPanel createLeftPanel(){
		JPanel container = new JPanel();
		container.setLayout(new AFABoxLayout(container,BoxLayout.X_AXIS));
		
		JPanel contentPanel = new JPanel();
		// A vertical column with a gap argument of 5: the template selector row is added with the
		// "fix" constraint, while the table's scroll pane is added without one.
		contentPanel.setLayout(new AFABoxLayout(contentPanel,BoxLayout.Y_AXIS,5));

		contentPanel.add(createTemplateSelectPanel(),"fix");
		
		JTable guidesTable = createGuidesCfgTable();
		contentPanel.add(new JScrollPane(guidesTable));
		container.add(contentPanel);
		
		return container;
	}
	
	/**
	 * 创建模板设置面板
	 */
	private JPanel createTemplateSelectPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new AFABoxLayout(panel,BoxLayout.Y_AXIS,3));
		
		JPanel container = new JPanel(new BorderLayout(3,3));
		
		// Creates and fills tempComboBox before it is placed; this is where the template list is
		// first loaded.
		initTempleteComboBox();
		JLabel label = new JLabel(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CanvasTemplate));
		label.setHorizontalAlignment(JLabel.RIGHT);
		container.add(label);
		container.add(tempComboBox,BorderLayout.EAST);
		
		panel.add(container,"fix");
		container = new JPanel();
		panel.add(container,"fix");
		return panel;
	}
	
	/**
	 * 初始化各组件状态
	 */
	private void initCompStatus() {
		// Reads every color back from the preview's current property objects so the buttons match
		// the template just loaded; only the buttons change here, not the properties.
		WrtcCanvasProperty canvasProperty = canvasContainer.getCanvasProperty();
		canvasBgButton.setColor(canvasProperty.getCanvasAreaBackground());
		ordinateBgButton.setColor(canvasProperty.getOrdinateAreaBackground());
		shadowButton.setColor(canvasProperty.getShadowBorderColor());
		borderButton.setColor(canvasProperty.getCanvasFocusRectColor());
		gridButton.setColor(canvasContainer.getCanvasProperty().getGriddingLineProperty().getGriddingLineColor());
		
		HisDataLineProperty property = canvasContainer.getHisDataLineProperty();
		hisLineFallButton.setColor(property.getFallColor());
		hisLineRiseButton.setColor(property.getRiseColor());
		tikBidHisDataLineColorButton.setColor(property.getHisDataLine_Tik_Buy_Color());
		tikAskHisDataLineColorButton.setColor(property.getHisDataLine_Tik_Sell_Color());
		
		OrdinateAreaProperty ordinateProperty = canvasContainer.getOrdinateProperty();
		axisColorButton.setColor(ordinateProperty.getAxisColor());
		scaleLineColorButton.setColor(ordinateProperty.getScaleLineColor());
		scaleLabelColorButton.setColor(ordinateProperty.getLabelColor());
		
		QuoteLineProperty quoteLineProperty = canvasContainer.getQuoteLineProperty();
		quoteLine_BidColorButton.setColor(quoteLineProperty.getBidLineColor());
		quoteLine_AskColorButton.setColor(quoteLineProperty.getAskLineColor());
		
		// The quote label property comes from the chart canvas, the same object the two quote
		// label listeners write to.
		QuoteLabelProperty quoteLabelProperty = chartPanel.getChartCanvas().getQuoteLabelProperty();
		quoteLabelBgColorButton.setColor(quoteLabelProperty.getQuoteLabelbgColor());
		quoteLabelTextColorButton.setColor(quoteLabelProperty.getQuoteTextColor());
		
		CrossLineProperty crossLineProperty = canvasProperty.getCrossLineProperty();
		crossButton.setColor(crossLineProperty.getCrossLineColor());
		
		// Cross-line label colors are read from the right ordinate area's label, the object the
		// three label buttons update.
		CrossLineProperty crossLineProper = chartPanel.getChartCanvas().getRightOridnateArea().getCrossLineLabel().getCrossLineProperty();		
		crossLineLableBorderColorButton.setColor(crossLineProper.getCrossLineLabelBorderColor());
		crossLineLableBgColorButton.setColor(crossLineProper.getCrossLineLabel_bg());
		crossLineLableFgColorButton.setColor(crossLineProper.getCrossLineLabel_fg());
		
		//可配置线表格，选择列
		guidesConfigTableModel = createGuidesCfgTableModel();
		// setModel makes JTable rebuild its columns from the new model (automatic column creation
		// is on by default), which drops the fixed widths, so they are applied again below.
		configTable.setModel(guidesConfigTableModel);
		
		// Column 0 (checkbox) and column 2 (settings button) are held at 25 pixels, leaving the
		// rest of the width to column 1 with the guide name.
		TableColumn column = configTable.getColumnModel().getColumn(0);
		column.setResizable(false);
		column.setMaxWidth(25);
		column.setMinWidth(25);
		column.setPreferredWidth(25);
		configTable.sizeColumnsToFit(1);
		
		column = configTable.getColumnModel().getColumn(2);
		column.setResizable(false);
		column.setMaxWidth(25);
		column.setMinWidth(25);
		column.setPreferredWidth(25);
		configTable.sizeColumnsToFit(1);
	}
	
	/**
	 * 获得选中的模板
	 */
	public TemplateInfoNode getSelectedTemplate(){
		// Every item added to the box is a TemplateInfoNode, so the cast holds; returns null when
		// the box is empty or nothing is selected.
		return (TemplateInfoNode) tempComboBox.getSelectedItem();
	}
	
	/**
	 * 初始化模版JCombobox
	 */
	private void initTempleteComboBox() {
		tempComboBox = new JComboBox();
		// Shows the template name for TemplateInfoNode items and empty text for null, instead of
		// the node's toString.
		tempComboBox.setRenderer(new DefaultListCellRenderer(){
			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if(value instanceof TemplateInfoNode){
					label.setText(((TemplateInfoNode) value).getTemplateName());
				} else {
					label.setText(value == null ? "" : value + "");
				}
				return label;
			}
		});
		// The prototype value fixes the box's preferred width to the width of this text, so long
		// template names do not widen the left panel.
		tempComboBox.setPrototypeDisplayValue("AAAAAAA");
		
		//加载模版信息
		refreshTemplateComboBox();
		tempComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Each selection change resets the preview to the chosen template and resyncs
				// buttons and table; the setSelectedItem calls in the save dialog and
				// refreshTemplateComboBox also reach this listener.
				TemplateInfoNode node = getSelectedTemplate();
				if(node != null){
					canvasContainer.resetTemplete(node);
					initCompStatus();
					refreshGuidesConfigTableModel();
					setDefaultButton.setEnabled(true);
				} else {
					// A null selection, such as after removeAllItems, leaves nothing that could be
					// made the default.
					setDefaultButton.setEnabled(false);
				}
			}
		});
	}
	
	/**
	 * 刷新指标配置表格
	 */
	private void refreshGuidesConfigTableModel(){
		// Joins both ID lists, then checks each row whose ID appears in the union. Example: chart
		// list [MA], common list [VOL] and rows MA, RSI, VOL end up checked, unchecked, checked.
		ArrayList<String> list = new ArrayList<String>();
		list.addAll(addedChartGuidesList);
		list.addAll(addCommonGuidesList);
		int rowCount = guidesConfigTableModel.getRowCount();
		for(int i=0; i<rowCount; i++){
			// Every column returns the same GuidesConfigInfo, so column 0 is enough to get the
			// row's ID.
			Object obj = guidesConfigTableModel.getValueAt(i, 0);
			if(obj instanceof GuidesConfigInfo){
				GuidesConfigInfo info = (GuidesConfigInfo)obj;
				guidesConfigTableModel.setGuidesConfigInfoState(info.getGuidesID(), list.contains(info.getGuidesID()));
			}
		}
		// A final full refresh repaints every row even though each state update already fired its
		// own row event.
		guidesConfigTableModel.fireTableDataChanged();
	}
	
    /**
     * 重刷模板下拉框数据
     */
    private void refreshTemplateComboBox(){
    	// Rebuilds the list from the preview captain's user-defined template names; a null name
    	// array leaves the box empty.
    	tempComboBox.removeAllItems();
    	TemplateCaptain tempCaptain = canvasContainer.getTempleteCaptain();
    	String[] names = tempCaptain.getUserDefineTemplateNames();
    	if(names != null) {
        	for (int i = 0; i < names.length; i++) {
        		tempComboBox.addItem(tempCaptain.getTemplateInfo(names[i]));
        	}
		}

    	// Resets the preview to the template selected in the live container's captain before the
    	// box selection is restored below.
    	if(canvasContainer != null && basicContainer != null && basicContainer.getTempleteCaptain() != null)
    	canvasContainer.resetTemplete(basicContainer.getTempleteCaptain().getSelectedTemplate());
    	
    	// Restores the box selection to the template the preview captain reports as selected.
    	TemplateInfoNode infoNode = tempCaptain.getSelectedTemplate();
    	tempComboBox.setSelectedItem(infoNode);
    }
	
	/**
	 * 创建指标配置表格的数据模型
	 */
	private GuidesConfigTableModel createGuidesCfgTableModel(){
		// Builds one unchecked row per registered guide ID that has a converter; IDs without a
		// converter are skipped, and the shown name is the converter's getGuideID value.
		GuidesConfigTableModel model = new GuidesConfigTableModel();
		//获取注册的指标数据
		String[] guidesIDArray = GuidesDataCaptain.getInstance().getGuidesArray();
		if(guidesIDArray != null){
			for(int i=0; i<guidesIDArray.length; i++){
				GuidesDataConverter converter = GuidesDataCaptain.getInstance().getGuidesConverter(guidesIDArray[i]);
				if(converter != null){
					String guidesName = converter.getGuideID();
					model.addGuidesConfigInfo(new GuidesConfigInfo(guidesIDArray[i],guidesName));
				}
			}
		}
		return model;
	}
	
	/**
	 * 构建指标表格，使其具备Check功能
	 */
	private JTable createGuidesCfgTable(){
		// Model and table are built once here; initCompStatus later swaps new models into the same
		// table, which keeps the renderer and mouse listeners installed below.
		guidesConfigTableModel = createGuidesCfgTableModel();
		configTable = new JTable(guidesConfigTableModel);
		
		// Registered for GuidesConfigInfo because getColumnClass reports that class for every
		// column; the same checkbox and button instances serve every row, since a renderer
		// component is used only to paint the cell.
		configTable.setDefaultRenderer(GuidesConfigInfo.class, new DefaultTableCellRenderer(){
			private JCheckBox checkBox = new JCheckBox();
			private JButton setParamButton = new JButton();
			{
				checkBox.setOpaque(false);
				setParamButton.setMargin(new Insets(2,2,2,2));
				ImageIcon icon = IconImageFactory.getImageIcon(WrtcImage.Icon_TemplateSetting);
				setParamButton.setIcon(icon);
			}
			
			@Override
			public Component getTableCellRendererComponent(
					JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				
				JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				
				JComponent comp = label;
				// Switches on the model index, so the mapping still holds if the user drags the
				// columns into another order.
				int index = table.getColumnModel().getColumn(column).getModelIndex();
				if(value instanceof GuidesConfigInfo){
					GuidesConfigInfo info = (GuidesConfigInfo)value;
					switch(index){
					case 0:
						checkBox.setSelected(info.isSelected());
						comp = checkBox;
						break;
					case 1:
						label.setText(info.getGuidesName());
						break;
					case 2:
						setParamButton.setEnabled(info.isSelected());
						comp = setParamButton;
						break;
					}
				}
				// Values that are not a GuidesConfigInfo are shown as the plain label.
				return comp;
			}
		});
		
		// Acts on mouse release: column 0 toggles the guide on the preview, column 2 opens the
		// settings dialog of a guide already on it; clicks outside any cell are ignored.
		configTable.addMouseListener(new MouseAdapter(){
			@Override
			public void mouseReleased(MouseEvent e) {
				int column = configTable.columnAtPoint(e.getPoint());
				int row = configTable.rowAtPoint(e.getPoint());
				if(column<0 || row<0) return;
				
				int columnIndex = configTable.getColumnModel().getColumn(column).getModelIndex();
				Object obj = configTable.getModel().getValueAt(row, 0);
				if(obj instanceof GuidesConfigInfo){
					GuidesConfigInfo info = (GuidesConfigInfo)obj;
					switch(columnIndex){
					case 0:
						// The new state is the inverse of the row's flag; the flag itself is
						// changed only by refreshGuidesConfigTableModel, which the guide-list
						// listeners call.
						boolean selected = !info.isSelected();
						// The info is already in the model, so this only puts it back into the map
						// and fires a row update, which repaints the row.
						guidesConfigTableModel.addGuidesConfigInfo(info);
						if (selected) {
							// Adding builds a new line pen from the guide's UI object; removing
							// goes by the guide ID.
							GuidesUI guidesUI = GuidesUI.getGuidesUI(info.getGuidesID());
							canvasContainer.addGuidesDataLine(guidesUI.createGuidesDataLinePen());
						} else {
							canvasContainer.delGuidesLine(info.getGuidesID());
						}
						break;
					case 2:
						// The settings dialog opens only for guides that currently have a line on
						// the preview; otherwise the click does nothing.
						GuidesDataLine line = canvasContainer.getGuidesDataLine(info.getGuidesID());
						if(line != null){
							JDialog dialog = DataLineCfgPanel.createDataLineCfgDialog(line);
							if(dialog != null){
								// A dialog that is already visible keeps its place and is only
								// validated again.
								if (!dialog.isVisible()) {
									// Places the dialog at the click point in screen coordinates,
									// for example table at screen (200, 300) and click at (10, 40)
									// gives (210, 340), then passes that point with the dialog to
									// FacesUtil.fixWindowScreenLocate.
									Point pp = e.getComponent().getLocationOnScreen();
									pp.x += e.getPoint().x;
									pp.y += e.getPoint().y;
									dialog.setLocation(FacesUtil.fixWindowScreenLocate(pp, dialog));
									dialog.setVisible(true);
								}
								dialog.validate();
							}
						}
						break;
					}
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// Puts back the default cursor that the motion listener may have changed while the
				// pointer was over the table.
				CanvasTemplatePanel.this.setCursor(Cursor.getDefaultCursor());
			}
			
		});
		
		configTable.addMouseMotionListener(new MouseMotionAdapter(){
			@Override
			public void mouseMoved(MouseEvent e) {
				// Hand cursor over the checkbox column, and over the settings column only when
				// that row is checked, which is exactly when the button is enabled.
				int column = configTable.columnAtPoint(e.getPoint());
				int columnIndex = configTable.getColumnModel().getColumn(column).getModelIndex();
				int row = configTable.rowAtPoint(e.getPoint());
				Object obj = guidesConfigTableModel.getValueAt(row, 0);
				switch(columnIndex){
				case 0:
					CanvasTemplatePanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					break;
				case 2:
					if(obj instanceof GuidesConfigInfo){
						CanvasTemplatePanel.this.setCursor(((GuidesConfigInfo)obj).isSelected() ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
					}
					break;
				default:
					CanvasTemplatePanel.this.setCursor(Cursor.getDefaultCursor());
					break;
				}
			}
		});
		// The same fixed widths as in initCompStatus, applied here for the first model.
		TableColumn column = configTable.getColumnModel().getColumn(0);
		column.setResizable(false);
		column.setMaxWidth(25);
		column.setMinWidth(25);
		column.setPreferredWidth(25);
		configTable.sizeColumnsToFit(1);
		
		column = configTable.getColumnModel().getColumn(2);
		column.setResizable(false);
		column.setMaxWidth(25);
		column.setMinWidth(25);
		column.setPreferredWidth(25);
		configTable.sizeColumnsToFit(1);
		
		return configTable;
	}
	
	/**
	 * 创建右边面板
	 */
	public JPanel createRightPanel(){
		// Builds one ButtonPanel per color, each showing the preview's current color; most
		// listeners fetch the property object again on each change, set the color and pass the
		// object back through the matching setter.
		JPanel container = new JPanel();
		container.setLayout(new AFABoxLayout(container,BoxLayout.X_AXIS));
		
		JPanel cfgBtnPanel = new JPanel();
		cfgBtnPanel.setLayout(new AFABoxLayout(cfgBtnPanel,BoxLayout.Y_AXIS,5));
		
		canvasBgButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CanvasBg),canvasContainer.getCanvasProperty().getCanvasAreaBackground());
		canvasBgButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				WrtcCanvasProperty canvasProperty = canvasContainer.getCanvasProperty();
				canvasProperty.setCanvasAreaBackground(color);
				canvasContainer.setCanvasProperty(canvasProperty);
			}
		});
		cfgBtnPanel.add(canvasBgButton,"fix");
		
		ordinateBgButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_OrdinateBg),canvasContainer.getCanvasProperty().getOrdinateAreaBackground());
		ordinateBgButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				WrtcCanvasProperty canvasProperty = canvasContainer.getCanvasProperty();
				canvasProperty.setOrdinateAreaBackground(color);
				canvasContainer.setCanvasProperty(canvasProperty);
			}
		});
		cfgBtnPanel.add(ordinateBgButton,"fix");
		
		shadowButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_ShadowBorderColor),canvasContainer.getCanvasProperty().getShadowBorderColor());
		shadowButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				WrtcCanvasProperty canvasProperty = canvasContainer.getCanvasProperty();
				canvasProperty.setShadowBorderColor(color);
				canvasContainer.setCanvasProperty(canvasProperty);
			}
		});
		cfgBtnPanel.add(shadowButton,"fix");
		
		borderButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_FocusRectColor),canvasContainer.getCanvasProperty().getCanvasFocusRectColor());
		borderButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				WrtcCanvasProperty canvasProperty = canvasContainer.getCanvasProperty();
				canvasProperty.setCanvasFocusRectColor(color);
				canvasContainer.setCanvasProperty(canvasProperty);
			}
		});
		cfgBtnPanel.add(borderButton,"fix");
		
		gridButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_GridColor),canvasContainer.getCanvasProperty().getGriddingLineProperty().getGriddingLineColor());
		gridButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				// The gridding line property is nested in the canvas property, so the color is set
				// on the nested object, that object set back on the canvas property, and the
				// canvas property set on the container.
				WrtcCanvasProperty canvasProperty = canvasContainer.getCanvasProperty();
				GriddingLineProperty gridLineProperty = canvasContainer.getCanvasProperty().getGriddingLineProperty();
				gridLineProperty.setGriddingLineColor(color);
				canvasProperty.setGriddingLineProperty(gridLineProperty);
				canvasContainer.setCanvasProperty(canvasProperty);
			}
		});
		cfgBtnPanel.add(gridButton,"fix");
		
		crossButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CrossLineColor),canvasContainer.getCanvasProperty().getCrossLineProperty().getCrossLineColor());
		crossButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				WrtcCanvasProperty canvasProperty = canvasContainer.getCanvasProperty();
				CrossLineProperty crossLineProperty = canvasProperty.getCrossLineProperty();
				crossLineProperty.setCrossLineColor(color);
				canvasProperty.setCrossLineProperty(crossLineProperty);
				canvasContainer.setCanvasProperty(canvasProperty);
			}
		});
		cfgBtnPanel.add(crossButton,"fix");
		
		
		
		//View层右边价格的显示 十字线 
		CrossLineProperty crossLineProper = chartPanel.getChartCanvas().getRightOridnateArea().getCrossLineLabel().getCrossLineProperty();
		crossLineLableBorderColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CrossLineLabelBorderColor),crossLineProper.getCrossLineLabelBorderColor());
		crossLineLableBorderColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				// Each cross-line label color is written both to the price label of the right
				// ordinate area and to the time label of the horizontal coordinate, so both labels
				// of the cross line share the color.
				CrossLineProperty crossLineProper = chartPanel.getChartCanvas().getRightOridnateArea().getCrossLineLabel().getCrossLineProperty();
				HCoordinateProperty coordinateProperty = canvasContainer.getHCoordinateProperty();
				crossLineProper.setCrossLineLabelBorderColor(color);
				chartPanel.getChartCanvas().getRightOridnateArea().getCrossLineLabel().setCrossLineProperty(crossLineProper);
				coordinateProperty.setTimeLabel_BorderColor(color);
				canvasContainer.setHCoordinateProperty(coordinateProperty);
			}
		});
		cfgBtnPanel.add(crossLineLableBorderColorButton,"fix");
		container.add(cfgBtnPanel);

		crossLineLableBgColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CrossLineLabelBGColor),crossLineProper.getCrossLineLabel_bg());
		crossLineLableBgColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				CrossLineProperty crossLineProper = chartPanel.getChartCanvas().getRightOridnateArea().getCrossLineLabel().getCrossLineProperty();
				HCoordinateProperty coordinateProperty = canvasContainer.getHCoordinateProperty();
				crossLineProper.setCrossLineLabel_bg(color);
				chartPanel.getChartCanvas().getRightOridnateArea().getCrossLineLabel().setCrossLineProperty(crossLineProper);
				coordinateProperty.setTimeLabel_bg(color);
				canvasContainer.setHCoordinateProperty(coordinateProperty);
			}
		});
		cfgBtnPanel.add(crossLineLableBgColorButton,"fix");
		container.add(cfgBtnPanel);
		crossLineLableFgColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CrossLineLabelFGColor),crossLineProper.getCrossLineLabel_fg());
		crossLineLableFgColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				CrossLineProperty crossLineProper = chartPanel.getChartCanvas().getRightOridnateArea().getCrossLineLabel().getCrossLineProperty();
				HCoordinateProperty coordinateProperty = canvasContainer.getHCoordinateProperty();
				crossLineProper.setCrossLineLabel_fg(color);
				chartPanel.getChartCanvas().getRightOridnateArea().getCrossLineLabel().setCrossLineProperty(crossLineProper);
				coordinateProperty.setTimeLabel_fg(color);
				canvasContainer.setHCoordinateProperty(coordinateProperty);
			}
		});
		cfgBtnPanel.add(crossLineLableFgColorButton,"fix");
		container.add(cfgBtnPanel);
		
		// History line colors are read from the chart canvas; the ordinate property supplies the
		// initial time-share and axis colors below.
		HisDataLineProperty property = chartPanel.getChartCanvas().getHisDataLineProperty();
		OrdinateAreaProperty ordinateProperty = canvasContainer.getOrdinateProperty();
		hisLineFallButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_HisLineFall),property.getFallColor());
		hisLineFallButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				HisDataLineProperty property = chartPanel.getChartCanvas().getHisDataLineProperty();
				property.setFallColor(color);
				chartPanel.getChartCanvas().setHisDataLineProperty(property);
			}
		});
		cfgBtnPanel.add(hisLineFallButton,"fix");
		
		hisLineRiseButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_HisLineRise),property.getRiseColor());
		hisLineRiseButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				HisDataLineProperty property = chartPanel.getChartCanvas().getHisDataLineProperty();
				property.setRiseColor(color);
				chartPanel.getChartCanvas().setHisDataLineProperty(property);
			}
		});
		cfgBtnPanel.add(hisLineRiseButton,"fix");
		
		tikBidHisDataLineColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_TikLineBid),property.getHisDataLine_Tik_Buy_Color());
		tikBidHisDataLineColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				HisDataLineProperty property = chartPanel.getChartCanvas().getHisDataLineProperty();
				property.setHisDataLine_Tik_Buy_Color(color);
				chartPanel.getChartCanvas().setHisDataLineProperty(property);
			}
		});
		cfgBtnPanel.add(tikBidHisDataLineColorButton,"fix");
		
		tikAskHisDataLineColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_TikLineAsk),property.getHisDataLine_Tik_Sell_Color());
		tikAskHisDataLineColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				HisDataLineProperty property = chartPanel.getChartCanvas().getHisDataLineProperty();
				property.setHisDataLine_Tik_Sell_Color(color);
				chartPanel.getChartCanvas().setHisDataLineProperty(property);
			}
		});
		cfgBtnPanel.add(tikAskHisDataLineColorButton,"fix");
		
		//分时线 
		timeShareLineColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.TimeShareLine),property.getHisDataLine_TimeShare_Color());
		timeShareLineColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				HisDataLineProperty property = chartPanel.getChartCanvas().getHisDataLineProperty();
				property.setHisDataLine_TimeShare_Color(color);
				chartPanel.getChartCanvas().setHisDataLineProperty(property);
			}
		});
		
		//分时昨收线颜色
		yclosePriceLine_TimeShare_ColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.YClosePrice),property.getHisDataLine_YClosePrice());
		yclosePriceLine_TimeShare_ColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				HisDataLineProperty property = chartPanel.getChartCanvas().getHisDataLineProperty();
				property.setHisDataLine_YClosePrice(color);
				chartPanel.getChartCanvas().setHisDataLineProperty(property);
			}
		});
		//昨收盘价之上的刻度颜色
		scaleColor_TimeShare_UpperYClosePriceButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.ScaleColor_UpperYClose),ordinateProperty.getTimeShareColor_Upper_YClose());
		scaleColor_TimeShare_UpperYClosePriceButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				OrdinateAreaProperty ordinateProperty = canvasContainer.getOrdinateProperty();
				ordinateProperty.setTimeShareColor_Upper_YClose(color);
				canvasContainer.setOrdinateProperty(ordinateProperty);
			}
		});
		//昨收盘价之下的刻度颜色
		scaleColor_TimeShare_BelowYClosePriceButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.ScaleColor_BelowYClose),ordinateProperty.getTimeShareColor_Below_YClose());
		scaleColor_TimeShare_BelowYClosePriceButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				OrdinateAreaProperty ordinateProperty = canvasContainer.getOrdinateProperty();
				ordinateProperty.setTimeShareColor_Below_YClose(color);
				canvasContainer.setOrdinateProperty(ordinateProperty);
			}
		});
		
		//昨收盘价刻度文字颜色
		scaleLabelColor_TimeShare_YCloseButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.ScaleColor_YClose),ordinateProperty.getTimeShareColor_YClose_Label());
		scaleLabelColor_TimeShare_YCloseButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				OrdinateAreaProperty ordinateProperty = canvasContainer.getOrdinateProperty();
				ordinateProperty.setTimeShareColor_YClose_Label(color);
				canvasContainer.setOrdinateProperty(ordinateProperty);
			}
		});
		
		//当显示的是分时线的时候 , 才显示如下的按钮
		if(WrtcConfig.getCycleTransferStrategy() == CycleTransferStrategy.TIMESHARE){
			cfgBtnPanel.add(scaleColor_TimeShare_UpperYClosePriceButton, "fix");
			cfgBtnPanel.add(scaleColor_TimeShare_BelowYClosePriceButton, "fix");
			cfgBtnPanel.add(scaleLabelColor_TimeShare_YCloseButton, "fix");
			cfgBtnPanel.add(yclosePriceLine_TimeShare_ColorButton, "fix");
			cfgBtnPanel.add(timeShareLineColorButton, "fix");
		}
		
		axisColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_OrdinateAxisColor),ordinateProperty.getAxisColor());
		axisColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				// Axis, scale-line and scale-label colors are copied to the horizontal coordinate
				// too, so both axes share one color.
				OrdinateAreaProperty ordinateProperty = canvasContainer.getOrdinateProperty();
				HCoordinateProperty coordinateProperty = canvasContainer.getHCoordinateProperty();
				coordinateProperty.setAxisColor(color);
				ordinateProperty.setAxisColor(color);
				canvasContainer.setOrdinateProperty(ordinateProperty);
				canvasContainer.setHCoordinateProperty(coordinateProperty);
			}
		});
		cfgBtnPanel.add(axisColorButton,"fix");

		scaleLineColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_ScaleLineColor),ordinateProperty.getScaleLineColor());
		scaleLineColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				OrdinateAreaProperty ordinateProperty = canvasContainer.getOrdinateProperty();
				HCoordinateProperty coordinateProperty = canvasContainer.getHCoordinateProperty();
				coordinateProperty.setScaleLineColor(color);
				ordinateProperty.setScaleLineColor(color);
				canvasContainer.setOrdinateProperty(ordinateProperty);
				canvasContainer.setHCoordinateProperty(coordinateProperty);
			}
		});
		cfgBtnPanel.add(scaleLineColorButton,"fix");

		scaleLabelColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_ScaleLabelColor),ordinateProperty.getLabelColor());
		scaleLabelColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				OrdinateAreaProperty ordinateProperty = canvasContainer.getOrdinateProperty();
				HCoordinateProperty coordinateProperty = canvasContainer.getHCoordinateProperty();
				ordinateProperty.setLabelColor(color);
				coordinateProperty.setLabelColor(color);
				canvasContainer.setOrdinateProperty(ordinateProperty);
				canvasContainer.setHCoordinateProperty(coordinateProperty);
			}
		});
		cfgBtnPanel.add(scaleLabelColorButton,"fix");
		
		quoteLine_BidColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_QuoteBidLineColor),chartPanel.getChartCanvas().getQuoteLineProperty().getBidLineColor());
		quoteLine_BidColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				// Bid and ask colors go to both the quote line and the quote label's line color,
				// so a line and its label keep the same color.
				QuoteLineProperty lineProperty = chartPanel.getChartCanvas().getQuoteLineProperty();
				lineProperty.setBidLineColor(color);
				chartPanel.getChartCanvas().setQuoteLineProperty(lineProperty);
				
				QuoteLabelProperty labelProperty = chartPanel.getChartCanvas().getQuoteLabelProperty();
				labelProperty.setQuoteLineColor_Bid(color);
				chartPanel.getChartCanvas().setQuoteLabelProperty(labelProperty);
			}
		});
		
		quoteLine_AskColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_QuoteAskLineColor),chartPanel.getChartCanvas().getQuoteLineProperty().getAskLineColor());
		quoteLine_AskColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				QuoteLineProperty lineProperty = chartPanel.getChartCanvas().getQuoteLineProperty();
				lineProperty.setAskLineColor(color);
				chartPanel.getChartCanvas().setQuoteLineProperty(lineProperty);
				
				QuoteLabelProperty labelProperty = chartPanel.getChartCanvas().getQuoteLabelProperty();
				labelProperty.setQuoteLineColor_Ask(color);
				chartPanel.getChartCanvas().setQuoteLabelProperty(labelProperty);
			}
		});
		
		// Only the quote line buttons that match the configured quote line type are shown; both
		// buttons are always created.
		switch(WrtcConfig.getQuoteLineType()) {
		case BID:
			cfgBtnPanel.add(quoteLine_BidColorButton, "fix");
			break;
		case ASK:
			cfgBtnPanel.add(quoteLine_AskColorButton, "fix");
			break;
		case BID_ASK:
			cfgBtnPanel.add(quoteLine_BidColorButton, "fix");
			cfgBtnPanel.add(quoteLine_AskColorButton, "fix");
			break;
		}
		
		// Read once and captured: the two quote label listeners below change this same object and
		// pass it back, rather than fetching the canvas property again on each change.
		final QuoteLabelProperty quoteLabelProperty = chartPanel.getChartCanvas().getQuoteLabelProperty();
		quoteLabelBgColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_QuoteLabelColor),
				chartPanel.getChartCanvas().getQuoteLabelProperty().getQuoteLabelbgColor());
		quoteLabelBgColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				quoteLabelProperty.setQuoteLabelbgColor(color);
				chartPanel.getChartCanvas().setQuoteLabelProperty(quoteLabelProperty);
			}
		});
		cfgBtnPanel.add(quoteLabelBgColorButton, "fix");
		
		quoteLabelTextColorButton = new ButtonPanel(
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_QuoteLabelTextColor),
				chartPanel.getChartCanvas().getQuoteLabelProperty().getQuoteTextColor());
		quoteLabelTextColorButton.addColorChangeListener(new ColorChangeListener() {
			@Override
			public void colorChanged(Color color) {
				quoteLabelProperty.setQuoteTextColor(color);
				chartPanel.getChartCanvas().setQuoteLabelProperty(quoteLabelProperty);
			}
		});
		cfgBtnPanel.add(quoteLabelTextColorButton, "fix");
		container.add(cfgBtnPanel);
		
		return container;
	}
	
	/**
	 * 执行画图表的初始化
	 */
	private void initCanvasPanel(){
		// Every template name the context knows is registered with its path before the chart panel
		// is built with this captain.
		TemplateCaptain templateCaptain = TemplateCaptain.getTemplateCaptain(WrtcContext.templeteRootDir);
		
		String[] names = WrtcContext.getTemplateNames();
		
		for(int i=0; i<names.length; i++){
			templateCaptain.addTempletePath(names[i], WrtcContext.getTemplatePath(names[i]));
		}
		
		// Mid-price mode is taken from the live container so the preview prices the same way.
		chartPanel = new ChartPanel(templateCaptain, basicContainer.isMidPriceMode());

		WrtcHisDataLinePen hisPen = new WrtcHisDataLinePen();
		chartPanel.setHisLinePen(hisPen);
		
		canvasContainer = new CanvasAreaContainer(true, basicContainer.isMidPriceMode());
		// The chart panel is given to the preview container through init before any data type
		// switch or data load.
		canvasContainer.init(chartPanel);
		
		if(chartDataTypeParam != null){
			canvasContainer.switchChartDataType(chartDataTypeParam);
		}

		// Loads the history array for the live chart's instrument, cycle and bid flag from the
		// shared cycle data store, so the preview draws the same bars.
		canvasContainer.recHisData(CycleDataCaptain.getInstance().
				getHistoryDataArray(new HistoryDataType(chartDataTypeParam.getInstrument().getInstrument(),
						chartDataTypeParam.getCycle(), chartDataTypeParam.isBid())));
	}
	
	/**
	 * 指标配置条目信息
	 */
	private class GuidesConfigInfo{
		/**
		 * Checked state shown in column 0; starts false and is changed only through
		 * setGuidesConfigInfoState.
		 */
		private boolean selected;
		private String guidesName;
		private String guidesID;

		public GuidesConfigInfo(String guidesID, String guidesName){
			this.guidesID = guidesID;
			this.guidesName = guidesName;
		}
		
		public String getGuidesID(){
			return guidesID;
		}

		public boolean isSelected() {
			return selected;
		}
		
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		
		public String getGuidesName() {
			return guidesName;
		}
		
		public void setGuidesName(String guidesName) {
			this.guidesName = guidesName;
		}

		@Override
		public String toString() {
			return new StringBuilder("guidesName=").append(guidesName)
					.append(",guidesID=").append(guidesID).toString();
		}

		@Override
		public boolean equals(Object obj) {
			// Equality goes by guide ID only; name and checked state do not count.
			if(obj instanceof GuidesConfigInfo){
				return this.guidesID.equals(((GuidesConfigInfo)obj).getGuidesID());
			}else{
				return false;
			}
		}
	}
	
	/**
	 * 指标设置表格
	 */
	private class GuidesConfigTableModel extends AbstractTableModel{
		/**
		 * Guide IDs kept in ascending natural String order; row i of the table is the i-th ID
		 * here.
		 */
		private ArrayList<String> guidesNodeVec = new ArrayList<String>();
		/**
		 * Maps each ID to its row entry; the list decides row order, the map holds the data.
		 */
		private ConcurrentHashMap<String, GuidesConfigInfo> guidesNodeMap 
				= new ConcurrentHashMap<String, GuidesConfigInfo>();
		
		public GuidesConfigTableModel(){
		}
		
		public String getColumnName(int column) {
			// Only column 1 has header text; the checkbox and button columns show a blank.
			switch(column){
			case 0:
				return " ";
			case 1:
				return WrtcLangCaptain.getLangItem(WrtcLang.TableHeader_GuidesName);
			case 2:
				return " ";
			default:
				return " ";
			}
		}

		/**
		 * New ID: appended and the list re-sorted, which can shift later rows, hence a full data
		 * change event. Example: adding RSI to [MA, VOL] gives [MA, RSI, VOL] and VOL moves from
		 * row 1 to row 2. Known ID: only the map entry is replaced and that one row is updated.
		 */
		public void addGuidesConfigInfo(GuidesConfigInfo guidesCfgInfo){
			int index = guidesNodeVec.indexOf(guidesCfgInfo.getGuidesID());
			if(index < 0){
				guidesNodeVec.add(guidesCfgInfo.getGuidesID());
				guidesNodeMap.put(guidesCfgInfo.guidesID, guidesCfgInfo);
				Collections.sort(guidesNodeVec);
				fireTableDataChanged();
			}else{
				guidesNodeMap.put(guidesCfgInfo.guidesID, guidesCfgInfo);
				fireTableRowsUpdated(index,index);
			}
		}

		/**
		 * An unknown ID is added through its converter with the given state; an ID without a
		 * converter is not added, though a full refresh still fires. A known ID has its flag set
		 * in place.
		 */
		public void setGuidesConfigInfoState(String guideID, boolean selected){
			int index = guidesNodeVec.indexOf(guideID);
			if(index < 0){
				GuidesDataConverter converter = GuidesDataCaptain.getInstance().getGuidesConverter(guideID);
				if(converter != null){
					String guideName = converter.getGuideID();
					GuidesConfigInfo configInfo = new GuidesConfigInfo(guideID, guideName);
					configInfo.setSelected(selected);
					addGuidesConfigInfo(configInfo);
				}
				Collections.sort(guidesNodeVec);
				fireTableDataChanged();
			}else{
				GuidesConfigInfo configInfo = guidesNodeMap.get(guideID);
				if(configInfo != null){
					configInfo.setSelected(selected);
					guidesNodeMap.put(guideID, configInfo);
					fireTableRowsUpdated(index, index);
				}
			}
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public int getRowCount() {
			return guidesNodeVec.size();
		}

		@Override
		public Class getColumnClass(int columnIndex) {
			// The same class for every column, so one registered renderer draws all three.
			return GuidesConfigInfo.class;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Rows out of range, such as the -1 rowAtPoint returns off the rows, end in the catch
			// and give null.
			try{
				return guidesNodeMap.get(guidesNodeVec.get(rowIndex));
			}catch(Exception e){
				return null;
			}
		}
	}
	
	/**
	 * 另存为模板面板
	 */
	class SaveTemplatePanel extends JPanel{
		private JTextField tempNameField;						//模板名称输入框
		private CanvasAreaContainer canvasContainer;			//画布面板
		private JComboBox tempBox;									//当前模板下拉框
		
		public SaveTemplatePanel(CanvasAreaContainer canvasContainer){
			// Combo box and text field are both created before layoutComponent, which places them.
			this.canvasContainer = canvasContainer;
			initTempNameField();
			layoutComponent();
		}
		
		private void initTempNameField(){
			initJComboBox();
			tempNameField = new JTextField();
			tempNameField.setColumns(10);
			
		}
		
		private void initJComboBox() {
			tempBox = new JComboBox();
			// Disabled at start because save-as is the option selected initially.
			tempBox.setEnabled(false);
			tempBox .setRenderer(new DefaultListCellRenderer(){
				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					if(value instanceof TemplateInfoNode){
						label.setText(((TemplateInfoNode) value).getTemplateName());
					} else {
						label.setText(value == null ? "" : value + "");
					}
					return label;
				}
			});
			tempBox.setPrototypeDisplayValue("AAAAAAA");
			// Lists the user-defined templates from the preview's captain, the same source as the
			// main combo box.
			tempBox.removeAllItems();
			TemplateCaptain tempCaptain = canvasContainer.getTempleteCaptain();
			String[] names = tempCaptain.getUserDefineTemplateNames();
			if(names != null) {
				for (int i = 0; i < names.length; i++) {
					tempBox.addItem(tempCaptain.getTemplateInfo(names[i]));
				}
			}
		}
		
		/**
		 * 返回当前下拉框信息
		 */
		private TemplateInfoNode getSaveSelectedTemplate(){
			return (TemplateInfoNode) tempBox.getSelectedItem();
		}
		
		private void layoutComponent(){
			// Both radio buttons share one ButtonGroup, so only one of overwrite and save-as is
			// active at a time, and each one's change listener enables only its own input.
			ButtonGroup group = new ButtonGroup();
			JPanel jPanel = new JPanel();
			JPanel saveTemplatePanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			saveTemplatePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			saveTemplatePanel.setBorder(BorderFactory.createTitledBorder(
					WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate)));
			
			JRadioButton saveRadio = new JRadioButton();
			saveRadio.addChangeListener( new ChangeListener(){

				@Override
				public void stateChanged(ChangeEvent e) {
					if(!saveRadio.isSelected()){
						tempBox.setEnabled(false);
					} else {
						tempBox.setEnabled(true);
					}
				}
			});
			
			saveTemplatePanel.add(saveRadio);
			group.add(saveRadio);
			saveTemplatePanel.add(new JLabel(
					WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_CanvasTemplate)));
			saveTemplatePanel.add(tempBox);
			
			JPanel newTemplatePanel = new JPanel();
			JRadioButton saveAsRadio = new JRadioButton();
			// Selected before its listener is added; the text field starts enabled, so the initial
			// state already fits.
			saveAsRadio.setSelected(true);
			saveAsRadio.addChangeListener( new ChangeListener(){

				@Override
				public void stateChanged(ChangeEvent e) {
					if(!saveAsRadio.isSelected()){
						tempNameField.setEnabled(false);
					} else {
						tempNameField.setEnabled(true);
					}
				}
			});
			
			group.add(saveAsRadio);
			newTemplatePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			newTemplatePanel.setBorder(BorderFactory.createTitledBorder(
					WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_SaveAsTemplate)));
			newTemplatePanel.add(saveAsRadio);
			JPanel tempFieldPanel = new JPanel();
			tempFieldPanel.setLayout(new FlowLayout());
			tempFieldPanel.add(new JLabel(
					WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_InputTemplateName)));
			tempFieldPanel.add(tempNameField);
			newTemplatePanel.add(tempFieldPanel);
			
			JButton okButton = new JButton(
					WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_OK));
			okButton.addActionListener( new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// Overwrite: saves the preview state into the chosen existing template; with
					// nothing chosen the click does nothing and the dialog stays open.
					if(saveRadio.isSelected()) {
						TemplateInfoNode node = getSaveSelectedTemplate();
						if(node == null) return;
						canvasContainer.saveCanvasStatus(node);
						Window window = SwingUtilities.getWindowAncestor(SaveTemplatePanel.this);
						window.dispose();
						
						String templateName = new StringBuilder(String.valueOf(WrtcLangCaptain.getLangItem(WrtcLang.Message_SaveTemplateSuccess))).
								append(node.getTemplateName()).append(" !").toString();
						
						JOptionPane.showMessageDialog(okButton, 
								templateName, 
								WrtcLangCaptain.getLangItem(WrtcLang.DialogTitle_SaveTemplate),
								JOptionPane.PLAIN_MESSAGE);
						// Selecting the node in the main combo box fires its listener, which
						// reloads the preview from that template.
						tempComboBox.setSelectedItem(node);
						
					}
					if(saveAsRadio.isSelected()){
						//新建模板名
						String template = getNewTemplate();
						if(template.length() <= 0){
							JOptionPane.showMessageDialog(okButton,
									WrtcLangCaptain.getLangItem(WrtcLang.Message_PleaseInputTemplateName),
									WrtcLangCaptain.getLangItem(WrtcLang.OperationName_CreateNewTemplate),
									JOptionPane.PLAIN_MESSAGE,new ImageIcon());
							return;
						}
						//判断新建模板是否存在
						int num = tempBox.getItemCount();
						TemplateInfoNode node = null;
						for ( int i = 0 ; i < num ; i++ ) {
							node = (TemplateInfoNode)tempBox.getItemAt(i);
							if(template.equals(node.getTemplateName())){
								String templateName = new StringBuilder( 
										String.valueOf(WrtcLangCaptain.getLangItem(WrtcLang.Message_CoverTemplate))).
										append(template).toString();
								
								int result = JOptionPane.showConfirmDialog(okButton, 
										new StringBuilder(templateName).append("?").toString(), 
										WrtcLangCaptain.getLangItem(WrtcLang.OperationName_CreateNewTemplate),
										JOptionPane.YES_NO_OPTION);
								if(result == JOptionPane.YES_OPTION){
									// Saved by name, the same call used for a brand-new template.
									canvasContainer.saveCanvasStatus(template);
									Window window = SwingUtilities.getWindowAncestor(SaveTemplatePanel.this);
									window.dispose();
									
									templateName = new StringBuilder(String.valueOf(WrtcLangCaptain.getLangItem(WrtcLang.Message_CoverTemplateSuccess))).
											append(template).toString();
									
									JOptionPane.showMessageDialog(okButton, 
											templateName, 
											WrtcLangCaptain.getLangItem(WrtcLang.OperationName_CreateNewTemplate),
											JOptionPane.PLAIN_MESSAGE);
									
									// Reloads the main list, then selects the matching node taken
									// from this dialog's own list.
									refreshTemplateComboBox();
									tempComboBox.setSelectedItem(node);
									return;
								} else {
									return;
								}
							}
						}
						// A new name: save, close the dialog, report it, then reload the main list
						// and select the entry with that name.
						canvasContainer.saveCanvasStatus(template);
						Window window = SwingUtilities.getWindowAncestor(SaveTemplatePanel.this);
						window.dispose();
						
						String templateName = new StringBuilder( 
								String.valueOf(WrtcLangCaptain.getLangItem(WrtcLang.Message_CreateTemplateSuccess))).
								append(template).append(" !").toString();
						
						JOptionPane.showMessageDialog(okButton, 
								templateName, 
								WrtcLangCaptain.getLangItem(WrtcLang.OperationName_CreateNewTemplate),
								JOptionPane.PLAIN_MESSAGE);
						
						refreshTemplateComboBox();
						int number = tempComboBox.getItemCount();
						TemplateInfoNode infoNode = null;
						// Matches by name because refreshTemplateComboBox filled the main box with
						// nodes fetched again from the captain.
						for ( int i = 0 ; i < number ; i++ ) {
							infoNode = (TemplateInfoNode)tempComboBox.getItemAt(i);
							if(template.equals(infoNode.getTemplateName())){
								tempComboBox.setSelectedItem(infoNode);
							}
						}
					}
				}
			});
			
			JButton cancelButton = new JButton(
					WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Cancel));
			// Cancel only disposes the dialog, which returns control to the save button's
			// listener.
			cancelButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					Window window = SwingUtilities.getWindowAncestor(SaveTemplatePanel.this);
					window.dispose();
				}
			});
			
			JPanel yesOrNo = new JPanel();
			yesOrNo.setLayout(new FlowLayout());
			yesOrNo.add(okButton);
			yesOrNo.add(cancelButton);
			
			this.setLayout(new BorderLayout());
			jPanel.add(saveTemplatePanel, BorderLayout.NORTH);
			jPanel.add(newTemplatePanel, BorderLayout.SOUTH);
			JPanel contaner = new JPanel();
			contaner.setLayout(new BorderLayout());
			contaner.add(jPanel, BorderLayout.NORTH);
			contaner.add(yesOrNo, BorderLayout.SOUTH);
			add(contaner);
		}
		
		/**
		 * 获得新建模板名
		 */
		public String getNewTemplate(){
			// Trimmed, so a name made only of spaces counts as empty.
			return tempNameField.getText().trim();
		}
	}
	
	/**
	 * Replaces the chart guide ID list with the IDs in each notification and resyncs the table
	 * checks.
	 */
	private class TemplateChartGuidesListener implements GuidesListListener{
		@Override
		public void guidesListChanged(GuidesDataType[] typeParams) {
			// Cleared first, so each notification is taken as the full current list, not a change;
			// an empty array unchecks every chart guide unless it is also a common guide.
			addedChartGuidesList.clear();
			for(int i=0; i<typeParams.length; i++){
				String guidesName = typeParams[i].getGuidesParam().getGuideID();
				addedChartGuidesList.add(guidesName);
			}
			refreshGuidesConfigTableModel();
		}
	}
	
	/**
	 * Same as the chart listener but for the common guide list; both lists feed the one table.
	 */
	private class TemplateCommonGuidesListener implements GuidesListListener{
		@Override
		public void guidesListChanged(GuidesDataType[] typeParams) {
			addCommonGuidesList.clear();
			for(int i=0; i<typeParams.length; i++){
				String guidesName = typeParams[i].getGuidesParam().getGuideID();
				addCommonGuidesList.add(guidesName);
			}
			refreshGuidesConfigTableModel();
		}
	}
	
	/**
	 * Releases only the preview container this panel built; the live container passed to the
	 * constructor is not touched here.
	 */
	public void destroy(){
		canvasContainer.destroy();
	}
}
