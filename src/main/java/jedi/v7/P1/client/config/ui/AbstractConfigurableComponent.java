/*
 * Base node for a tree of configurable UI parts keyed by ID, with children kept in insertion
 * order. createXMLConfig walks the tree and builds one XML element per node. resetConfig walks an
 * XML element back down, handing each sub-element to the child whose ID matches. Subclasses supply
 * only their own element and their own reset logic.
 */
package jedi.v7.P1.client.config.ui;

import allone.xml.parser.XMLNode;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractConfigurableComponent implements ConfigurableComponent {

	protected ConfigurableComponent parent;
	/**
	 * childrenSet and childrenMap hold the same IDs, because only addChild and removeChild change
	 * them and they update both. The set decides duplicates and leafness, and the map gives
	 * ordered lookup.
	 */
	private Set<String> childrenSet = new LinkedHashSet<String>();
	private Map<String, ConfigurableComponent> childrenMap = new LinkedHashMap<String, ConfigurableComponent>();

	public final XMLNode createXMLConfig() {
		XMLNode selfNode = createSelfXMLConfig();

		if (isLeaf()) {
			return selfNode;
		}

		ConfigurableComponent[] comps = getChildren();
		if (comps != null) {
			for (ConfigurableComponent comp : comps) {
				selfNode.addSubNode(comp.createXMLConfig());
			}
		}
		return selfNode;
	}

	protected abstract XMLNode createSelfXMLConfig();

	public ConfigurableComponent getRoot() {
		return UIConfigManager.getInstance();
	}

	public boolean isRoot() {
		if (getParent() == null) {
			return true;
		}
		return false;
	}

	void setParent(ConfigurableComponent parent) {
		this.parent = parent;
	}

	public ConfigurableComponent getParent() {
		return parent;
	}

	public boolean isLeaf() {
		if (childrenSet.size() == 0) {
			return true;
		}
		return false;
	}

	public ConfigurableComponent[] getChildren() {
		return childrenMap.values().toArray(new ConfigurableComponent[0]);
	}

	public final boolean addChild(ConfigurableComponent child) {
		// A child whose ID is already present is rejected and false is returned, leaving the
		// existing child and its parent link untouched.
		if (childrenSet.add(child.getID())) {
			if (child instanceof AbstractConfigurableComponent) {
				((AbstractConfigurableComponent) child).setParent(this);
			}

			childrenMap.put(child.getID(), child);
			return true;
		}

		return false;
	}

	public boolean removeChild(ConfigurableComponent child) {
		return removeChild(child.getID());
	}

	public boolean removeChild(String id) {
		if (childrenSet.remove(id)) {
			childrenMap.remove(id);
			return true;
		}
		return false;
	}

	public boolean resetToDefaultConfig() {
		XMLNode node = UIConfigManager.getInstance().getXMLNode(getID());
		if (node != null) {
			return resetConfig(node);
		}

		return false;
	}

	public final boolean resetConfig(XMLNode xmlNode) {
		boolean bol = resetSelfConfig(xmlNode);
		// The non-short-circuit &= makes the children reset even when the node's own reset fails.
		// The result is true only if every part succeeded.
		bol &= resetChildrenConfig(xmlNode);

		return bol;
	}

	public abstract boolean resetSelfConfig(XMLNode xmlNode);

	protected boolean resetChildrenConfig(XMLNode xmlNode) {
		int subSize = xmlNode.getSubNodeSize();
		boolean bol = true;
		
		for (int i = 0; i < subSize; i++) {
			XMLNode subNode = xmlNode.getSubNode(i);
			// Sub-elements without an id, or with an id that no child has, are skipped and do not
			// affect the result.
			if (!subNode.containsPro(ComponentXMLConstant.AttributeName_ID))
				continue;

			String id = subNode.getPro(ComponentXMLConstant.AttributeName_ID);
			ConfigurableComponent component = childrenMap.get(id);
			if (component != null) {
				bol &= component.resetConfig(subNode);
			}
			
		}

		return bol;
	}
}
