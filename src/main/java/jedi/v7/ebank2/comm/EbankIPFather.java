/*
 * Base class for gateway requests. It records the request time and client IP address, and works
 * out its bank from its own class name.
 */
package jedi.v7.ebank2.comm;

import java.util.Date;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * 网关服务中的所有IP父类
 * 实现IPOP模式中的哪些公共部分
 * 
 *
 */
public class EbankIPFather extends IPFather {

	private static final long serialVersionUID = 3959185966467847316L;
	
	private BankId bankId;

	/**
	 * 即是请求发生时间，也是处理开始时间
	 */
	private Date date;
	
	private String ipAddr;
	
	/**
	 * 这里必须使用默认无参构造器创建对象
	 */
	public EbankIPFather() {
		// Characters 9 and 10 of the simple name are the BankId code. For example, a subclass
		// named IP_Ebank11001 yields "10", which is AIP. Instantiating EbankIPFather itself yields
		// "th", which throws IllegalArgumentException, as does any unknown code. A name shorter
		// than 11 characters throws StringIndexOutOfBoundsException.
		String code = getClass().getSimpleName().substring(9, 11);
		bankId = BankId.getBankIdByCode(code);
	}

	public BankId getBankId() {
		return bankId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getIpAddr() {
		return ipAddr;
	}
	
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	
	
}
