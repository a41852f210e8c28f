/*
 * Keeps one price move gap setting per instrument, loaded from PMG.xml and written back on
 * destroy. All access to the map is synchronized on the map itself, so lookups, lazy creation,
 * parsing and formatting do not interleave. An instrument not yet in the map gets an inactive
 * model with gap 3, which is also stored and so is written out on save.
 */
package jedi.v7.P1.client.config.model;

import allone.xml.parser.XMLNode;

import java.util.HashMap;
import java.util.Iterator;

import jedi.v7.station.comm.ui.component.pricegap.PriceMoveGapModel;

public class ConfigModel_PriceMoveGap extends ConfigModel{
	private static final ConfigModel_PriceMoveGap instance = new ConfigModel_PriceMoveGap();
	public static ConfigModel_PriceMoveGap getInstance(){return instance;}
	
	
	private static final String PRO_INSTRUMENT = "instrument";
	private static final String PRO_ACTIVE = "active";
	private static final String PRO_PMG = "PMG";

	
	private static final int STATE_DEACTIVE_MAXVALUE = 1;
	private static final int STATE_DEACTIVE_ZERO = 0;
	
	private static final int DEFAULT_PMG = 3;
	
	private HashMap<String, PriceMoveGapModel> modelMap = new HashMap<String, PriceMoveGapModel>();

	
	public PriceMoveGapModel getModel(String instrument){
		synchronized (modelMap) {
			if(modelMap.containsKey(instrument)){
				return modelMap.get(instrument);
			}
			
			PriceMoveGapModel model = new PriceMoveGapModel(instrument);
			model.setActive(false);
			model.setPriceMoveGap(DEFAULT_PMG);
			modelMap.put(model.getInstrument(), model);
			return model;
		}
	}
	
	/**
	 * An active model returns its own gap. Otherwise the state number decides: 1 gives
	 * Integer.MAX_VALUE, and 0, any other number or no state entry give 0. For example, an unknown
	 * instrument under state 1 yields MAX_VALUE, not its stored default of 3.
	 */
	public int getPriceMoveGap(String instrument){
		PriceMoveGapModel model = getModel(instrument);
		if(model!=null&&model.isActive()){
			return model.getPriceMoveGap();
		}
		
		// inactive model: fall back to the configured state of this model
		ConfigModelStateNode cmsn = ConfigModelCaptain.getInstance().getConfigModelStateNode(getName());
		if(cmsn==null) return 0;
		if(cmsn.getState()==STATE_DEACTIVE_ZERO) return 0;
		if(cmsn.getState()==STATE_DEACTIVE_MAXVALUE) return Integer.MAX_VALUE;
		return 0;
	}
	
	
	
	
	@Override
	protected String getName() {return "PMG";}

	@Override
	protected long getVersionID() {return 2L ;}

	@Override
	protected void parse(XMLNode xml) throws Exception{
		synchronized (modelMap) {
			for(int i=0; i<xml.getSubNodeSize(); i++){
				try{
					XMLNode subNode = xml.getSubNode(i);
					String inst = subNode.getPro(PRO_INSTRUMENT);
					String actStr = subNode.getPro(PRO_ACTIVE);
					boolean isActive = false;
					// Only true, trimmed and in any case, activates; missing or other text leaves
					// the model inactive.
					if(actStr!=null && actStr.trim().equalsIgnoreCase("true")){
						isActive = true;
					}
					int pmg = subNode.getProInt(PRO_PMG);
					
					
					PriceMoveGapModel tempmodel = new PriceMoveGapModel(inst);
					tempmodel.setActive(isActive);
					tempmodel.setPriceMoveGap(pmg);
					
					// A repeated instrument replaces the earlier entry; a node whose PMG is not an
					// integer is printed and skipped.
					modelMap.put(inst, tempmodel);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected String format() {
		StringBuffer sb = new StringBuffer();
		
		synchronized (modelMap) {
			// Each model becomes one self-closed node element with instrument, active and PMG
			// attributes, written in the map's unspecified iteration order.
			Iterator<PriceMoveGapModel> it = modelMap.values().iterator();
			while(it.hasNext()){
				PriceMoveGapModel model = it.next();
				sb.append("<node ");
				
				sb.append(PRO_INSTRUMENT);
				sb.append("=\"");
				sb.append(model.getInstrument());
				sb.append("\" ");
				
				sb.append(PRO_ACTIVE);
				sb.append("=\"");
				sb.append(model.isActive());
				sb.append("\" ");
				
				sb.append(PRO_PMG);
				sb.append("=\"");
				sb.append(model.getPriceMoveGap());
				sb.append("\"");
				
				sb.append("/>");
				sb.append("\r\n");
			}
		}
		
		
		
		return sb.toString();
	}

	@Override
	public void init() {
		try{
			super.load();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() {
		super.save();
	}
	
}
