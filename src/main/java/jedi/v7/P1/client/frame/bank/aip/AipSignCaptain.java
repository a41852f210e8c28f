/*
 * Holds one flag read from config/clientconfig.xml under the working directory, in a single lazily
 * created instance. parseFile scans the root's direct children for an element named
 * AIPSignConfirm, ignoring case, and copies its isConfirm property. isConfirm() returns false
 * until parseFile has set it. If the file cannot be parsed, a dialog is shown and the flag keeps
 * its value. If the property read fails, a dialog is shown and the flag is set to false.
 */
package jedi.v7.P1.client.frame.bank.aip;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;

public class AipSignCaptain {

	private static AipSignCaptain instance = null;
	private boolean isConfirm = false;
	
	public static AipSignCaptain getInstance() {
		if(instance == null) {
			instance = new AipSignCaptain(); 
		}
		
		return instance;
	}
	
	
	public void parseFile() {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientconfig.xml";
		XMLNode xmlNode = null;
		try {
			xmlNode = XMLCaptain.parseFile(filePath);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MainFrame.getInstance(), "clientconfig.xml not find");
			e.printStackTrace();
			return;
		}
		for(int i=0; i < xmlNode.getSubNodeSize(); i++){
			XMLNode node = xmlNode.getSubNode(i);
			if(node.getName().equalsIgnoreCase("AIPSignConfirm")){
				try {
					isConfirm = node.getProBoolean("isConfirm");
				} catch (Exception e) {
					isConfirm = false;
					JOptionPane.showMessageDialog(MainFrame.getInstance(), "isConfirm not find");
					e.printStackTrace();
					return;
				}
			}
		}
		
	}
	public boolean isConfirm() {
		return isConfirm;
	}
	
}
