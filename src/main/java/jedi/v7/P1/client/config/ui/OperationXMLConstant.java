/*
 * Element names Operation and Param and their name and value attributes, alongside the shared id
 * and version attributes.
 */
package jedi.v7.P1.client.config.ui;

public abstract interface OperationXMLConstant extends ComponentXMLConstant{
	public static final String TokenName_Operation="Operation";
	public static final String TokenName_Param="Param";
	
	public static final String AttributeName_Name="name";
	public static final String AttributeName_Value="value";
}
