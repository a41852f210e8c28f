/*
 * Focus-market frame holding two views: a FocusMktContentPanel, shown first, and a focus-market
 * PricePairsPanel. The constructor builds both, applies colors, resets the frame config, and then
 * copies the content panel's visible instruments into the pair panel. appendInstrumentToFocusMkt
 * and removeInstrumentToFocusMkt keep the two views in step. getInitCfgFile picks a per-user XML
 * or the shared default, using comparePriceVersion to prefer the default when its version is
 * newer.
 */
package jedi.v7.P1.client.frame.trace;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.Icon;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.price.InstrumentFramePanel;
import jedi.v7.P1.client.frame.price.PairsTypeInterface;
import jedi.v7.P1.client.frame.price.PriceContentPanel;
import jedi.v7.P1.client.frame.price.PriceFramePanelCfgHandler;
import jedi.v7.P1.client.frame.price.PricePairsPanel;
import jedi.v7.P1.client.frame.price.PriceTypeInterface;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.ContentPanelInfo;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class FocusMKTFramePanel extends InstrumentFramePanel{
	private FocusMktContentPanel panel;
	private PricePairsPanel pairPanel;
	/**
	 * synInstrument runs last, after resetFramePanelCfg, so the pair panel receives whatever list
	 * the content panel holds at that point.
	 */
	public FocusMKTFramePanel(DockPanel dockPanel) {
		super(dockPanel);
		initComponent();
		updateColor();
		this.resetFramePanelCfg();
		synInstrument();
	}
	private void synInstrument() {
		// Names are resolved through InstrumentDoc, and instruments that CommDataUtil reports as
		// not visible are dropped before the list reaches the pair panel.
		String[] instruments = this.panel.getInstruments();
		ArrayList list = new ArrayList();
		for(int i=0;i<instruments.length;i++) {
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instruments[i]);
			if(CommDataUtil.isInstrumentVisible(instru)) {
				list.add(instru);
			}
		}
		this.pairPanel.switchToCommMkt((Instrument[])list.toArray(new Instrument[0]));
	}
	private void initComponent() {		
		this.panel = new FocusMktContentPanel(dockPanel);
		this.addContentPanel(panel);
		this.pairPanel = new PricePairsPanel(dockPanel,PriceTypeInterface.PriceType_FocusMkt,PairsTypeInterface.PairsType_FocusMktTable);
		this.addContentPanel(pairPanel);
		// Makes the instrument list panel, not the pair panel, the view initially shown.
		this.changeCurentContentPanel(panel.getPanelId());
	}
	
	/**
	 * Both views are updated together; changing only one would leave the list and the pair table
	 * out of step.
	 */
	public void appendInstrumentToFocusMkt(String ins) {
		panel.appendInstrument(ins);
		pairPanel.addInstrument(ins);
	}
	
	public void removeInstrumentToFocusMkt(String ins) {
		panel.removeInstrument(ins);
		pairPanel.removeInstrument(ins);
	}
	@Override
	public String getFrameTitle() {
		return Lang.FrameTitle_FocusMarket;
	}

	@Override
	public String getFrameKey() {
		return "FocusMKTFrame";
	}

	@Override
	public String getFrameSideTitle() {
		return Lang.FrameSideTitle_FocusMarket;
	}

	@Override
	public String getFrameTabTitle() {
		return Lang.FrameTabTitle_FocusMarket;
	}
	
	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
		return new PriceFramePanelCfgHandler(this,initCfgFile);
	}
	/**
	 * When saving, the per-user path is returned whether or not the file exists. When reading, the
	 * user file is used only if it exists and is not older than the default; for example, user
	 * version 2 against default version 3 falls back to the default. With the config entry missing
	 * or disabled, reads get the default and saves get null.
	 */
	@Override
	public File getInitCfgFile(boolean saveNotRead) {
		InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("FocusMktFrame");
		if(initCaptainInfo != null && initCaptainInfo.isEnable()) {
			String fileName = initCaptainInfo.getFileName();
			// The per-user file lives at user.dir/config/clientUICfg/ and is named after the user
			// with the configured file name appended.
			String filePath = System.getProperty("user.dir")+File.separator+"config"+File.separator+"clientUICfg"+File.separator+ClientAPI.getUserName()+"_"+fileName;
			File file = new File(filePath);
			if(saveNotRead) {
				return file;
			} else {
				boolean compareVersion = comparePriceVersion(filePath,"DefaultFocusMktFrame.xml");
				if(file.exists() && file.isFile() && !compareVersion) {
					return file;
				} else {
					filePath = System.getProperty("user.dir")+File.separator+"config"+File.separator+"clientUICfg"+File.separator+"DefaultFocusMktFrame.xml";
					return new File(filePath);
				}
			}
		} else {
			if(!saveNotRead) {
				String filePath = System.getProperty("user.dir")+File.separator+"config"+File.separator+"clientUICfg"+File.separator+"DefaultFocusMktFrame.xml";
				return new File(filePath);
			}
		}
		return null;
	}
	/**
	 * Reads the "version" attribute of each CurrentContentPanel child, so the last match wins. A
	 * missing user file or any parse error counts as version 0, and the method returns true only
	 * when the default is strictly newer; if both are 0 it returns false and the user file is
	 * kept.
	 */
	protected boolean comparePriceVersion(String filePath, String defaultFile) {
		XMLNode xmlNode;
		int selfVesion = 0;
		int defaultVesion = 0;
		try {
			if (new File(filePath).exists()) {
				xmlNode = XMLCaptain.parseFile(filePath);
				for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
					XMLNode subNode = xmlNode.getSubNode(i);
					if (subNode.getName().equalsIgnoreCase("CurrentContentPanel")) {
						selfVesion = subNode.getProInt("version");
					}
				}
			}
		} catch (Exception e) {
			selfVesion = 0;
			e.printStackTrace();
		}
		try {
			String defaultFilePath = System.getProperty("user.dir") + File.separator + "config"
					+ File.separator + "clientUICfg" + File.separator + defaultFile;
			XMLNode defaultXmlNode = XMLCaptain.parseFile(defaultFilePath);
			for (int i = 0; i < defaultXmlNode.getSubNodeSize(); i++) {
				XMLNode subNode = defaultXmlNode.getSubNode(i);
				if (subNode.getName().equalsIgnoreCase("CurrentContentPanel")) {
					defaultVesion = subNode.getProInt("version");
				}
			}
		} catch (Exception e) {
			defaultVesion = 0;
			e.printStackTrace();
		}
		return (defaultVesion>selfVesion);
	}
	@Override
	public String[] getInstruments() {
		// Looks up the content panel by the id "focusmkt"; the method returns null when no panel
		// with that id is a PriceContentPanel.
		ContentPanel panel = this.getContentPanel("focusmkt");
		if(panel instanceof PriceContentPanel) {
			return ((PriceContentPanel)panel).getInstruments();
		} else {
			return null;
		}
	}
	@Override
	protected Icon getFramePanelIcon() {
		return IconImageFactory.getImageIcon(ClientImage.Icon_ContentPanel_FocusMkt);
	}
	@Override
	public String getFrameTooltip() {
		return Lang.FrameTooltip_FocusMkt;
	}	
	@Override
	public void switchToCommMkt(Instrument[] instruments) {
		// Does nothing if there are no content panel infos. Otherwise it keeps the visible
		// instruments, sorts them and gives the same array to every PriceContentPanel among this
		// frame's content panels.
		ContentPanelInfo[] infos = this.getAllContentPanelInfo();
		if(infos != null) {
			ArrayList list = new ArrayList();
			for(int i=0;i<instruments.length;i++) {
				if(CommDataUtil.isInstrumentVisible(instruments[i])) {
					list.add(instruments[i]);
				}
			}
			// Orders by ascending getSort value, e.g. sorts 3 and 1 end up as 1 then 3.
			Collections.sort(list,new Comparator(){
				@Override
				public int compare(Object o1, Object o2) {
					Instrument instr1 = (Instrument) o1;
					Instrument instr2 = (Instrument) o2;
					return instr1.getSort()-instr2.getSort();
				}				 
			});
			
			for(int i=0;i<infos.length;i++) {
				ContentPanel panel = this.getContentPanel(infos[i].getPanelId());
				if(panel instanceof PriceContentPanel) {
					((PriceContentPanel)panel).switchToCommMkt((Instrument[])list.toArray(new Instrument[0]));
				}
			}
		}
	}

}
