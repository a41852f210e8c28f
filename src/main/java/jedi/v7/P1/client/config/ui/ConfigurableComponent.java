/*
 * Contract for a node in the configurable UI tree. Nodes link to a parent and to children by ID,
 * write themselves to an XMLNode with createXMLConfig and restore themselves from one with
 * resetConfig.
 */
package jedi.v7.P1.client.config.ui;

import allone.xml.parser.XMLNode;

public abstract interface ConfigurableComponent extends ComponentXMLConstant {
	public abstract ConfigurableComponent getRoot();

	public int getVersion();
	public abstract boolean isRoot();

	public abstract boolean isLeaf();

	public abstract ConfigurableComponent[] getChildren();

	public abstract boolean addChild(ConfigurableComponent paramConfigurableComponent);

	public abstract boolean removeChild(ConfigurableComponent paramConfigurableComponent);

	public abstract boolean removeChild(String paramString);

	public abstract ConfigurableComponent getParent();

	public abstract XMLNode createXMLConfig();

	public abstract boolean resetConfig(XMLNode paramXMLNode);

	public abstract String getID();
}
