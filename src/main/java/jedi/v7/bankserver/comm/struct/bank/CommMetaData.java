package jedi.v7.bankserver.comm.struct.bank;

import java.io.Serializable;
import java.util.Map;

import jedi.v7.bankserver.comm.struct.IBankMetadata;

/**
 * What the bank server tells the client about one bank: its bank codes (code to name), a sign-up
 * notice and other settings keyed by name.
 */
public class CommMetaData implements IBankMetadata, Serializable
{
	private static final long	serialVersionUID	= -2245103779431652338L;

	private String				bankID;
	private Map<String, String>	otherInfoMap;
	private Map<String, String>	bankCodeMap;
	private String				signNotice;

	public String getBankID()
	{
		return bankID;
	}

	public void setBankID(String bankID)
	{
		this.bankID = bankID;
	}

	public Map<String, String> getOtherInfoMap()
	{
		return otherInfoMap;
	}

	public void setOtherInfoMap(Map<String, String> otherInfoMap)
	{
		this.otherInfoMap = otherInfoMap;
	}

	public Map<String, String> getBankCodeMap()
	{
		return bankCodeMap;
	}

	public void setBankCodeMap(Map<String, String> bankCodeMap)
	{
		this.bankCodeMap = bankCodeMap;
	}

	public String getSignNotice()
	{
		return signNotice;
	}

	public void setSignNotice(String signNotice)
	{
		this.signNotice = signNotice;
	}
}
