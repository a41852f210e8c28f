/*
 * Root of the configurable UI tree, kept as one shared instance. initPresetConfig loads a per-user
 * settings file and a shared default file from config/usersetting. getXMLNode finds a component's
 * element by id across both files, and save writes the whole tree back to the per-user file.
 * getXMLNode returns null for every id until initPresetConfig has loaded at least one file.
 */
package jedi.v7.P1.client.config.ui;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

import jedi.v7.P1.client.util.IOUtil;
import jedi.v7.client.station.api.ClientAPI;

public class UIConfigManager extends AbstractConfigurableComponent {
	public static final String TokenName_Root = "root";
	private static final UIConfigManager instance = new UIConfigManager();
	private XMLNode userXMLCfg;
	private XMLNode defaultXMLCfg;
	
	
	protected String getUserSettingFile(){
		// The per-user file is named after ClientAPI's user name followed by _userSetting.xml.
		return System.getProperty("user.dir") + java.io.File.separator + "config" + File.separator + "usersetting" + File.separator + ClientAPI.getUserName() + "_userSetting.xml";
	}
	
	protected String getDefaultUserSettingFile(){
		return System.getProperty("user.dir") + java.io.File.separator + "config" + File.separator + "usersetting" + File.separator + "userSetting.xml";
	}
	
	/**
	 * Reads the per-user file afresh on each call rather than using the loaded copy. It returns
	 * false when the file cannot be read, an empty string when no Table/Column pair matches
	 * case-insensitively, and otherwise the shown attribute of the last matching column.
	 */
	public String getShowStr(String tabID, String colID){
		String shown = ""; 
		String filePath = getUserSettingFile();
		XMLNode xmlNode = null;
		try {
			if (filePath != null)
				xmlNode = XMLCaptain.parseFile(filePath);
		} catch (Exception e) {
		}
		if( xmlNode == null )
			return "false";
		for( int i=0; i<xmlNode.getSubNodeSize(); i++ ){
			XMLNode node = xmlNode.getSubNode(i);
			if( node.getName().equalsIgnoreCase(TableXMLConstant.TokenName_Table) && 
					node.getPro("id").equalsIgnoreCase(tabID)){
				for( int j=0; j < node.getSubNodeSize(); j++){
					XMLNode subNode = node.getSubNode(j);
					if( subNode.getName().equalsIgnoreCase(TableXMLConstant.TokenName_Column) &&
							subNode.getPro("id").equalsIgnoreCase(colID)){
						shown = subNode.getPro("shown");
					}
				}
			}
		}
		return shown;
	}
	

	public static UIConfigManager getInstance() {
		return instance;
	}

	private UIConfigManager() {
	}

	public boolean initPresetConfig() {
		String userPath = getUserSettingFile();
		String defaultPath = getDefaultUserSettingFile();
		userXMLCfg = parseConfigFile(userPath);
		defaultXMLCfg = parseConfigFile(defaultPath);
		// Loading succeeds if either file parsed; a missing or unparseable file leaves its field
		// null.
		if (userXMLCfg == null && defaultXMLCfg == null) {
			return false;
		}

		return true;
	}

	private XMLNode parseConfigFile(String filePath) {
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			try {
				return XMLCaptain.parseFile(file);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public XMLNode getXMLNode(String id) {
		return searchUserXMLNode(id);
	}

	private XMLNode searchUserXMLNode(String id) {
		XMLNode userNode = searchNode(userXMLCfg, id, true);
		XMLNode defaultNode = searchNode(defaultXMLCfg, id, false);

		// When only one file holds the id, that file's element is used.
		if (defaultNode == null) {
			return userNode;
		}
		if (userNode == null) {
			return defaultNode;
		}

		// Equal versions keep the user element, differing versions take the default, and an
		// unreadable default version keeps the user element. For example, user version 1 and
		// default 2 return the default element, and a user element without a version counts as 0.
		int version1 = 0, version2 = 0;
		try{
			version1 = userNode.getProInt(AttributeName_Version);
		}catch (Exception e) {
			
		}
		try{
			version2 = defaultNode.getProInt(AttributeName_Version);
			if (version1 == version2) {
				return userNode;
			}
			return defaultNode;
		}catch (Exception e) {
			return userNode;
		}
	
	}

	private XMLNode searchNode(XMLNode srcNode, String id, boolean compareVersion) {
		XMLNode searchNode = null;
		if (srcNode != null) {
			searchNode = searchXMLNode(srcNode, id);

			return searchNode;
		}

		return null;
	}

	/**
	 * Depth-first, pre-order search that returns the first element whose id equals the given id
	 * exactly.
	 */
	private XMLNode searchXMLNode(XMLNode node, String id) {
		if (node.containsPro(ComponentXMLConstant.AttributeName_ID)) {
			String nodeID = node.getPro(ComponentXMLConstant.AttributeName_ID);
			if (nodeID.equals(id)) {
				return node;
			}
		}
		int subSize = node.getSubNodeSize();
		if (subSize > 0) {
			for (int i = 0; i < subSize; i++) {
				XMLNode tempNode = searchXMLNode(node.getSubNode(i), id);
				if (tempNode != null) {
					return tempNode;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	public String getID() {
		return "ROOT";
	}

	protected XMLNode createSelfXMLConfig() {
		XMLNode xmlNode = new XMLNode();
		xmlNode.setName(TokenName_Root);
		xmlNode.setPro(AttributeName_ID, getID());
		return xmlNode;
	}

	public boolean save() {
		try {
			String filePath = getUserSettingFile();
			XMLNode node = createXMLConfig();
			// The tree is built from registered children, so only components added before save are
			// written.
			String str = formatXMLNode(node);
			IOUtil.saveTextInfoToFile(str, new File(filePath));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static String formatXMLNode(XMLNode xmlNode) {
		StringBuffer sb = new StringBuffer();
		if (xmlNode != null) {
			sb.append("<");
			String str = parseXMLNodeSelf(xmlNode);
			sb.append(str);

			int childrenSize = xmlNode.getSubNodeSize();
			for (int i = 0; i < childrenSize; i++) {
				sb.append(formatXMLNode(xmlNode.getSubNode(i)));
			}
			// A closing tag is written only when the element has children or a value; otherwise
			// parseXMLNodeSelf has already closed it with />.
			if ((xmlNode.getSubNodeSize() > 0) || (xmlNode.getValue() != null)) {
				sb.append("</" + xmlNode.getName() + ">\r\n");
			}
		}
		return sb.toString();
	}

	private static String parseXMLNodeSelf(XMLNode node) {
		StringBuffer sb = new StringBuffer();
		String nodeName = node.getName();
		sb.append(nodeName + " ");

		int size = node.getProSize();
		for (int i = 0; i < size; i++) {
			String key = node.getProName(i);

			String prop = node.getPro(key);
			if (prop != null) {
				// For example, name Column with id a and no children gives the line <Column id="a"
				// />.
				sb.append(key + "=" + "\"" + node.getPro(key) + "\"" + " ");
			}
		}
		if ((node.getSubNodeSize() == 0) && (node.getValue() == null)) {
			sb.append(" />\r\n");
		} else {
			sb.append(" >\r\n");
		}
		String value = node.getValue();
		if (value != null) {
			sb.append("<![CDATA[");
			sb.append(node.getValue());
			sb.append("]]>\r\n");
		}
		return sb.toString();
	}

	public boolean resetSelfConfig(XMLNode xmlNode) {
		return true;
	}

	@Override
	public int getVersion() {
		return 0;
	}
	
}
