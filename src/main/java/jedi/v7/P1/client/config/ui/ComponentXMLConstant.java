/*
 * Attribute names shared by every configurable component's XML element.
 */
package jedi.v7.P1.client.config.ui;

public abstract interface ComponentXMLConstant {
	public static final String AttributeName_ID = "id";
	public static final String AttributeName_Version="version";
	
}
