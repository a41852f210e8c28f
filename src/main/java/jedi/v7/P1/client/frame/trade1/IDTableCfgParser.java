/*
 * Turns a "Table" XML node into an IDTableProperty: the table id, the corner-button flag, the row
 * height, the font, and one TableColumnProperty for each "Column" child. Each optional attribute
 * is parsed inside its own try block, so a bad value prints a stack trace, leaves the default in
 * place, and lets the remaining attributes load. A null node, or a node with another name, gives
 * null.
 */
package jedi.v7.P1.client.frame.trade1;

import allone.xml.parser.XMLNode;

import java.awt.Font;

import jedi.v7.P1.client.config.TableColumnProperty;
import jedi.v7.P1.client.config.ui.TableXMLConstant;

public class IDTableCfgParser implements TableXMLConstant {
	
	public IDTableProperty parseXMLNode(XMLNode xmlNode){
		if(xmlNode == null)
			return null;
		
		if(xmlNode.getName().equals("Table")){
			String tableName = xmlNode.getPro("id");
			IDTableProperty propery = new IDTableProperty(tableName);
			// Stays true when the attribute is missing or cannot be read as a boolean.
			boolean showCornerButton = true;
			if(xmlNode.containsPro("showCornerButton")){
				try{
					showCornerButton = xmlNode.getProBoolean("showCornerButton");
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			propery.setShowCornerButton(showCornerButton);
			
			if(xmlNode.containsPro("rowHeight")){
				try{
					int rowHeight = xmlNode.getProInt("rowHeight");
					propery.setRowHeight(rowHeight);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			
			if(xmlNode.containsPro("font")){
				try{
					String fontStr = xmlNode.getPro("font");
					// The expected form is "name|style|size". For example, "Dialog|1|12" becomes
					// new Font("Dialog", 1, 12). Fewer than three parts, or a part that is not a
					// number, throws inside the try, and the font stays null.
					String[] fontParams = fontStr.split("\\|");
					propery.setFont(new Font(fontParams[0].trim(),Integer.parseInt(fontParams[1].trim()),Integer.parseInt(fontParams[2].trim())));
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			
			int subNodeSize = xmlNode.getSubNodeSize();
			for(int i=0; i<subNodeSize; i++){
				XMLNode subNode = xmlNode.getSubNode(i);
				// The try covers one child at a time, so a failure while reading one column drops
				// only that column. Children not named "Column" are ignored.
				try{
					if(subNode.getName().equals("Column")){
						String colID = subNode.getPro("id");
						TableColumnProperty prop = new TableColumnProperty(colID);
						int index = subNode.getProInt("index");
						prop.setIndex(index);
						boolean shown = true;
						if(subNode.containsPro("shown")){
							shown = subNode.getProBoolean("shown");
							prop.setShown(shown);
						}
						// showOrder is read only for shown columns; hidden columns keep whatever
						// order TableColumnProperty starts with.
						if(shown && subNode.containsPro("showOrder")){
							int showOrder = subNode.getProInt("showOrder");
							prop.setShowOrder(showOrder);
						}
						propery.addTableColumnProperty(prop);
					}
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
			}
			return propery;
		}
		return null;
	}
}
