/*
 * Saves and restores which content panel a FramePanel shows, as XML that also records a version
 * number per panel. parseUserSetting walks the CurrentContentPanel elements and stores each panel
 * ID and version in a static map shared by all instances. initFramePanel then switches the panel,
 * but only if parsing succeeded. getUserSettingInfo writes the current panel back out. The version
 * it writes is the larger of the stored version and the version found in a "Default" file that
 * sits beside the config file.
 */
package jedi.v7.P1.client.config;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import com.ximpleware.VTDNav;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jedi.v7.P1.client.panel.ContentPanelInfo;
import jedi.v7.P1.client.panel.FramePanel;

public class DefaultFramePanelCfgHandler extends AbstractUserSettingHandler {
	private static final long serialVersionUID = -3261684900160195975L;
	public static final String TokenName_Root = "FramePanel";
	public static final String AttrName_PanelID = "panelID";

	public static final String Version = "version";
	public static final String TokenName_CurrentContentPanel = "CurrentContentPanel";

	private FramePanel framePanel;
	
	private String currentPanelID;
	/**
	 * Static, so versions parsed by one handler are visible to every instance; it is keyed by the
	 * trimmed panel ID.
	 */
	private static Map<String , Integer> versionMap = new HashMap<String , Integer>();
	
	/**
	 * Static and holds the last version parsed; it resets to 1 when an element has no version
	 * attribute.
	 */
	private static int version = 1;
	
	private File configFile;
	

	public DefaultFramePanelCfgHandler(FramePanel frame,File cfgFile) {
		super(cfgFile);
		this.framePanel = frame;
		this.configFile = cfgFile;
	}

	public FramePanel getFramePanel() {
		return framePanel;
	}

	public String getCurrentPanelID() {
		return currentPanelID;
	}
	
	/**
	 * Expects the navigator on the root element and returns false if there is no
	 * CurrentContentPanel child. Each child with a panelID overwrites currentPanelID, so the last
	 * one wins, and records that child's version. A non-numeric version throws, which makes the
	 * method return false.
	 */
	protected boolean parseUserSetting(VTDNav vn) {
		try {
			if(!vn.toElement(vn.FIRST_CHILD, TokenName_CurrentContentPanel)){
				return false;
			}
				
			int i;
			
				do {
					i = vn.getAttrVal(AttrName_PanelID);
					if (i >= 0) {
						// Trimming removes the space that getCurrentContentPanelInfo writes after
						// the ID.
						currentPanelID = vn.toString(i).trim();
						i=vn.getAttrVal(Version);
						if(i>=0){
						version = Integer.parseInt(vn.toString(i));
						}
						else
							version = 1;
						versionMap.put(currentPanelID, version);
					}
				} while (vn.toElement(vn.NEXT_SIBLING,
						TokenName_CurrentContentPanel));
			

			// Returns the navigator to the parent so that later navigation starts from the root
			// again.
			vn.toElement(vn.PARENT);
			return true;

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

	}

	public String getUserSettingInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + TokenName_Root + " ");

		sb.append(AttrName_PanelID + "=\"" + framePanel.getFrameKey() + "\">\r\n");
		sb.append(getCurrentContentPanelInfo());
		sb.append("</" + TokenName_Root + ">\r\n");
		return sb.toString();

	}

	/**
	 * Writes the larger of this panel's parsed version and the default file's version; for
	 * example, a stored 2 and a default 3 give 3. If anything throws, including a null info, the
	 * version falls back to 1, and a null info writes no element.
	 */
	protected String getCurrentContentPanelInfo() {
		StringBuffer sb = new StringBuffer();
		ContentPanelInfo info = framePanel.getCurrentContentPanelInfo();
		int defaultVersion = 1;
		try {
			defaultVersion = getVersion(info.getPanelId());
			defaultVersion = getDefaultVersion()>defaultVersion?getDefaultVersion():defaultVersion  ;	
		} catch (Exception e) {
		defaultVersion = 1;
		}
		if (info != null) {
			sb.append("<" + TokenName_CurrentContentPanel + " " + AttrName_PanelID
					+ "=\""
					+ info.getPanelId() + " \" " 
					+ Version + "=\""  + defaultVersion + "\">\r\n");
			sb.append("</" + TokenName_CurrentContentPanel + ">\r\n");
		}
		return sb.toString();
	}
	
	/**
	 * Keeps the text after the last underscore and prefixes it with "Default", so "User_Chart.xml"
	 * becomes "DefaultChart.xml". A name with no underscore is kept whole after the prefix.
	 */
	private static String getDefaultFile(String bigTreePanelFile){
		int beginIndex = bigTreePanelFile.lastIndexOf("_");		
		StringBuffer finalFileName = new StringBuffer();
		finalFileName.append("Default");
		finalFileName.append(bigTreePanelFile.substring(beginIndex+1));
		return finalFileName.toString();		
		}
	 /**
	  * Splits on backslashes only to find the last path segment; replace then swaps every
	  * occurrence of that segment in the path.
	  */
	 private static String getNewFileName(String filePath) {
	        String[] filePathVec = filePath.split("\\\\"); // 取得最后一个;
	        String ori = filePathVec[filePathVec.length - 1];
	        String newValue = getDefaultFile(ori);
	        return filePath.replace(ori, newValue);

	    }
	 
	 /**
	  * Takes the version of the last CurrentContentPanel child in the default file; a missing file
	  * or a parse error gives 1.
	  */
	 public int getDefaultVersion(){
		 int defaultVesion = 1;
		 String fileName;
		 try {
			fileName = configFile.getPath();
			fileName = getNewFileName(fileName);
			 XMLNode defaultXmlNode = XMLCaptain.parseFile(fileName);
				for(int i = 0;i<defaultXmlNode.getSubNodeSize();i++){
					XMLNode secondNode = defaultXmlNode.getSubNode(i);
					if(secondNode.getName().equalsIgnoreCase(TokenName_CurrentContentPanel)){
						defaultVesion = secondNode.getProInt(Version);
					}
				}		
				return defaultVesion;
			} catch (Exception e) {	
				defaultVesion = 1;
			}
			 return defaultVesion;
	 }

	 public int getVersion(String panelId){
		 if(versionMap==null)
			 return 1;
		 else if(versionMap.containsKey(panelId)){
			return versionMap.get(panelId);
		 }
		 else{
			 return 1;
		 }		 	
	 }
	 
	 /**
	  * Returns false without changing the panel when isParseUserSettingSucceed reports failure;
	  * otherwise it switches to the parsed currentPanelID.
	  */
	 public boolean initFramePanel() {
		 
			try {
				if (!isParseUserSettingSucceed())
					return false;
				framePanel.changeCurentContentPanel(getCurrentPanelID());
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
		}
}
