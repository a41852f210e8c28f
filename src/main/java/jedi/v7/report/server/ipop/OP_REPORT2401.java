/*
 * Wraps an IPFather4Report input for the parent and adds no fields.
 */
package jedi.v7.report.server.ipop;

public class OP_REPORT2401 extends OPFather4Report
{
	private static final long serialVersionUID = 6128921164106075431L;
	
	public OP_REPORT2401(IPFather4Report ip)
	{ 
		super( ip );;
	}
	
	
}
