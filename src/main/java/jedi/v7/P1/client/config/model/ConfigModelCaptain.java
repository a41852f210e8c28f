/*
 * Single shared registry that starts and stops the config models. init registers the two models,
 * reads name/state pairs from config/model/config.xml into a map, and then calls each model's
 * init, so the states are in place before any model loads. destroy calls each model's destroy in
 * the same order.
 */
package jedi.v7.P1.client.config.model;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ConfigModelCaptain {
	private static final ConfigModelCaptain instance = new ConfigModelCaptain();
	public static ConfigModelCaptain getInstance(){return instance;}
	
	
	private ArrayList<ConfigModel> modelList = new ArrayList<ConfigModel>();
	private HashMap<String, ConfigModelStateNode> configModelStateNodeMap = new HashMap<String, ConfigModelStateNode>();
	
	public ConfigModelStateNode getConfigModelStateNode(String name){return configModelStateNodeMap.get(name);}
	
	public void init(){
		modelList.add(ConfigModel_PriceMoveGap.getInstance());
		modelList.add(ConfigModel_TableAndListColumnSetting.getInstance());
		
		initConfig();
		
		for(ConfigModel model:modelList) model.init();
	}
	
	public void destroy(){
		for(ConfigModel model:modelList) model.destroy();
	}
	
	private void initConfig(){
		try {
			XMLNode xml = XMLCaptain.parseFile(getConfigFilePath());
			for(int i=0; i<xml.getSubNodeSize(); i++){
				// A node whose state is not a readable integer is printed and skipped while the
				// rest still load; a later node with the same name replaces an earlier one.
				try{
					XMLNode subNode = xml.getSubNode(i);
					String name = subNode.getPro("name");
					int state = subNode.getProInt("state");
					ConfigModelStateNode cmsn = new ConfigModelStateNode(name, state);
					configModelStateNodeMap.put(cmsn.getName(), cmsn);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	protected String getConfigFilePath(){
		String configPathString = System.getProperty("user.dir") + File.separator + "config" 
		+ File.separator + "model"
		+ File.separator + "config.xml";
		return configPathString;
	}
	
}
