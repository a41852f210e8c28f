/*
 * Frame panel that hosts one chart content panel and gives the docking framework its key, titles,
 * tooltip and configuration file. The constructor sets up a drop target, creates a ChartPanel and
 * makes it the current content panel, then applies colours and the saved frame configuration.
 * Chart settings pass through this class to ChartPanel in both directions, for the
 * ChartFramePanelCfgHandler that this class creates for its configuration file.
 */
package jedi.v7.P1.client.frame.chart;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;

import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.ContentPanelInfo;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class ChartFramePanel extends FramePanel{

	private ChartPanel chartPanel;
	
	public ChartFramePanel(DockPanel dockPanel) {
		super(dockPanel);
		
		initComponent();
				
		updateColor();		
		resetFramePanelCfg();
	}
		
	/***************************************************************************
	 * private 方法，本类工作用
	 **************************************************************************/
	
	private void initComponent()
	{		
		//dropable acceptor
		new DropTarget(this,new DropTargetListener() {

			public void dragEnter(DropTargetDragEvent dtde) {
			}
			public void dragExit(DropTargetEvent dte) {
			}
			public void dragOver(DropTargetDragEvent dtde) {	
			}
			// Only a string payload naming an instrument known to InstrumentDoc is marked
			// complete; nothing else is done with it here, and any other payload or failure just
			// prints a stack trace.
			public void drop(DropTargetDropEvent dtde) {
				Transferable transferable = dtde.getTransferable();
				try {
					Object obj = transferable.getTransferData(DataFlavor.stringFlavor);
					if(obj instanceof String){
						Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(obj+"");
						if(instrument != null){
							dtde.dropComplete(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			public void dropActionChanged(DropTargetDragEvent dtde) {	
			}
		});
		
		//实现功能面板
		chartPanel = new ChartPanel(dockPanel);
		
		//添加到TabPanel上面
		addContentPanel(chartPanel);

		//设置当前主要面板的内容面板为当前的面板
		changeCurentContentPanel(chartPanel.getPanelId());
	}
	/**
	 * 
	 * @return返回图表配置信息
	 */
	public ChartTopPanelCfgInfo getChartTopPanelCfgInfo(){
		
		// Delegates to the ChartPanel built in initComponent, so this works only after the
		// constructor has finished.
		return chartPanel.getChartTopPanelCfgInfo();
	}
	
	public void setChartTopPanelCfgInfo(ChartTopPanelCfgInfo cfgInfo){
		chartPanel.setChartTopPanelCfgInfo(cfgInfo);
	}

	public ChartToolBar getToolBar(){
		return chartPanel.getToolBar();
	}
	
	/**
	 * 添加一个图表
	 * @param instrument
	 */
	public void addChart(String instrument){
		// 得到所有的内容面板的信息
		ContentPanelInfo[] panelInfos = getAllContentPanelInfo();
		
		// Every registered content panel is cast to ChartPanel, so only chart panels may be added
		// to this frame panel; with the one panel added in initComponent, each call opens one
		// chart.
		for (int i = 0; i < panelInfos.length; i++) {
			ChartPanel chartPanel = (ChartPanel) getContentPanel(panelInfos[i].getPanelId());			
			chartPanel.addChartPanel(instrument);
		}
	}

	@Override
	public String getFrameKey() {
		
		// Same text as ChartPanel.getPanelId.
		return "ChartFrame";
	}

	@Override
	public String getFrameSideTitle() {
		
		return Lang.Frame_Title_Chart;
	}

	@Override
	public String getFrameTabTitle() {
	
		return Lang.Frame_Title_Chart;
	}

	@Override
	public String getFrameTitle() {
	
		return Lang.Frame_Title_Chart;
	}
@Override
	public File getInitCfgFile(boolean saveNotRead) {
		// Returns null when there is no enabled "Chart" entry, so this frame then has no
		// configuration file.
		InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("Chart");
		if(initCaptainInfo != null && initCaptainInfo.isEnable()){
			String fileName = initCaptainInfo.getFileName();
			String filePath = "";
			// The per-user file is built from the working directory and the user name; for user U
			// and file name F this gives user.dir/config/clientUICfg/U_F.
			filePath = System.getProperty("user.dir") + File.separator + "config"+ File.separator + "clientUICfg" + File.separator + ClientAPI.getUserName()+"_"+ fileName;
			
			File chartFile = new File(filePath);
			// Saving always targets the per-user file, even if it does not exist yet.
			if(saveNotRead){
				return chartFile;
			}
			if (chartFile.exists() && chartFile.isFile()) {
				return chartFile;
			}
			// Reading falls back to the shared DefaultChart.xml when the per-user file is missing;
			// that fallback is returned without checking that it exists.
			filePath = System.getProperty("user.dir") + File.separator + "config"+ File.separator + "clientUICfg" + File.separator + "DefaultChart.xml";
			chartFile = new File(filePath);
			return chartFile;
		}
		return null;
	}

	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
		
		// Each call makes a new handler bound to this panel and the given file.
		return new ChartFramePanelCfgHandler(this,initCfgFile);
	}

	@Override
	public String getFrameTooltip() {
		
		return Lang.FrameTooltip_Chart;
	}
}
