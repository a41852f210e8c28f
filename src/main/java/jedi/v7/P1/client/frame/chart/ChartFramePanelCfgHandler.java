/*
 * Loads and saves the chart frame's user settings. parseUserSetting reads a ChartTopPanelCfgInfo
 * from the XML navigator into a field; initFramePanel later hands that object to the frame panel.
 * getUserSettingInfo turns the panel's current settings back into text. initFramePanel passes on
 * whatever parseUserSetting stored, which is null if parsing has not run or has failed.
 */
package jedi.v7.P1.client.frame.chart;

import com.ximpleware.VTDNav;

import java.io.File;

import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.panel.FramePanel;

public class ChartFramePanelCfgHandler extends DefaultFramePanelCfgHandler{

	private static final String nodeName_Instrument="Instrument";
	private static final String splitToken_Instrument = ";";

	private static final String nodeName_Price="Price";

	private String[]priceInstrumentArray;
	private ChartTopPanelCfgInfo cfgInfo;
	
	public ChartFramePanelCfgHandler(FramePanel contentPanel,File configFile)
	{
		super(contentPanel, configFile);
		
		
	}
	
	@Override
	public boolean initFramePanel() {
	
		try{
			ChartFramePanel framePanel = (ChartFramePanel)this.getFramePanel();
			// The cast fails for any frame panel other than ChartFramePanel; that exception is
			// caught and reported as false.
			framePanel.setChartTopPanelCfgInfo(cfgInfo);
			
			return true;
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		return false;
	}

	@Override
	protected boolean parseUserSetting(VTDNav vn) {
		try
		{
			//取得图表的数据
			cfgInfo = ChartTopPanelCfgParser.parseChartTopPanelCfg(vn);
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}
	@Override
	public String getUserSettingInfo() {
		ChartFramePanel framePanel = (ChartFramePanel)this.getFramePanel();
		
		if(framePanel != null){
			
			ChartTopPanelCfgInfo cfgInfo = framePanel.getChartTopPanelCfgInfo();
			
			// Reads live values from the panel rather than the field filled by parseUserSetting,
			// so edits made since loading are saved.
			return ChartTopPanelCfgParser.convertChartTopPanelCfgInfo(cfgInfo);
		}
		// With no frame panel, an empty string is saved as the setting.
		return "";
	}

}
