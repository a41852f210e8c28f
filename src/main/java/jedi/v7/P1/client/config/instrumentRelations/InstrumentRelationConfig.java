/*
 * Reads instrument relations from config/instRelation/instrMsg.xml under the working directory
 * into static state shared by the whole process. configure must run before the getters, which
 * otherwise see an empty list and map. Each child of the root element becomes one
 * InstrumentsRelationNode. It is kept in file order in a list and also in a map keyed by its main
 * instrument.
 */
package jedi.v7.P1.client.config.instrumentRelations;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * parse instrumentRelation config in order to build instruments'relative info
 * map 依存関係を読み込む
 **/
public class InstrumentRelationConfig {
	
	public static final String ConfigureFileName = "instrMsg.xml";
	private static final String ATTR_mainInst = "mainInst";
	private static final String ATTR_refInst = "refInst";
	private static final String ATTR_currInst = "currInst";
	private static final String ATTR_isMainInstDefault = "isMainInstDefault";
	private static final String ATTR_FunMain2Ref = "FunMain2Ref";
	private static final String ATTR_FunRef2Main = "FunRef2Main";
	private static List<InstrumentsRelationNode> instrCfgList = new ArrayList<InstrumentsRelationNode>();
	private static HashMap<String/*mainInst instrument 主商品*/, InstrumentsRelationNode> instMap = new HashMap<String, InstrumentsRelationNode>();

	/**
	 * Any parse failure is only printed; nodes read before the failure stay in the list and map.
	 */
	public static void configure() {
		try {
			parseFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void parseFile() throws Exception {
		// master node
		String filePath = System.getProperty("user.dir") + File.separator
				+ "config" + File.separator
				+ "instRelation" + File.separator + ConfigureFileName;
		XMLNode xml = XMLCaptain.parseFile(filePath);

		// relation sub-node
		for (int i = 0; i < xml.getSubNodeSize(); i++) {
			XMLNode instXmlNode = xml.getSubNode(i);
			InstrumentsRelationNode instrNode = new InstrumentsRelationNode();
			instrNode.setMainInst(instXmlNode.getPro(ATTR_mainInst));
			instrNode.setRefInst(instXmlNode.getPro(ATTR_refInst));
			instrNode.setCurrInst(instXmlNode.getPro(ATTR_currInst));
			// Only the text TRUE, in any letter case, sets the flag; a missing attribute gives
			// false, since equalsIgnoreCase of null is false.
			instrNode.setMainInstDefault("TRUE".equalsIgnoreCase(instXmlNode.getPro(ATTR_isMainInstDefault)));
			// Child names are matched ignoring case; other children are skipped, and a repeated
			// function child overwrites the earlier one.
			for (int subi = 0; subi < instXmlNode.getSubNodeSize(); subi++) {
				XMLNode subxmlnode = instXmlNode.getSubNode(subi);
				if (subxmlnode.getName().equalsIgnoreCase(ATTR_FunMain2Ref)) {
					instrNode.setPriceFun_main2ref(subxmlnode.getValue());
				} else if (subxmlnode.getName().equalsIgnoreCase(ATTR_FunRef2Main)) {
					instrNode.setPriceFun_ref2main(subxmlnode.getValue());
				}
			}
			instrCfgList.add(instrNode);
			// Two nodes with the same main instrument both stay in the list, but the map keeps
			// only the later one.
			instMap.put(instrNode.getMainInst(), instrNode);
		}
	}
	
	public static List<InstrumentsRelationNode> getInstrList(){
		return instrCfgList;
	}

	public static InstrumentsRelationNode getInstrumentsRelationNode(String inst) {
		return instMap.get(inst);
    }
	
	public static boolean isExist(String instrument){
		return instMap.containsKey(instrument);
	}
}
