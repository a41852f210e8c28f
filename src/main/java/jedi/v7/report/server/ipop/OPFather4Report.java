/*
 * Report result object that carries one JasperPrint on top of OPFather. The constructor accepts
 * only an IPFather4Report request and passes it to the base class.
 */
package jedi.v7.report.server.ipop;

import jedi.v7.comm.datastruct.IPOP.OPFather;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * <code>OPFather4Report.java</code>
 */
public class OPFather4Report extends OPFather{

	private static final long serialVersionUID = 8723945078669902915L;

	private JasperPrint print;
	public OPFather4Report(IPFather4Report ip) {
		super(ip);
	}
	
	/**
	 * The reader is named queryPrint, not getPrint, so JavaBeans-style introspection that pairs
	 * get and set methods sees print as write-only.
	 */
	public JasperPrint queryPrint() {
		return print;
	}

	public void setPrint(JasperPrint print) {
		this.print = print;
	}
}
