package jedi.v7.P1.client.config;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The groups offered by demo registration: the Group children (id, name) of the DemoRegGroup
 * element of config/clientconfig.xml. A group without a name shows its id. The list is empty
 * when the file or element is missing.
 */
public class DemoRegGroupNameConfig {
	private static List<DemoRegGroupConfigNode> list = new ArrayList<DemoRegGroupConfigNode>();

	public static void init() {
		list.clear();
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientconfig.xml";
		try {
			XMLNode xmlNode = XMLCaptain.parseFile(filePath);
			for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
				XMLNode node = xmlNode.getSubNode(i);
				if (!node.getName().equalsIgnoreCase("DemoRegGroup")) {
					continue;
				}
				for (int j = 0; j < node.getSubNodeSize(); j++) {
					XMLNode group = node.getSubNode(j);
					String id = group.getPro("id");
					if (id != null) {
						String name = group.getPro("name");
						list.add(new DemoRegGroupConfigNode(id, name == null ? id : name));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static List<DemoRegGroupConfigNode> getList() {
		return list;
	}
}
