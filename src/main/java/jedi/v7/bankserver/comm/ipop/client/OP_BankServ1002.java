package jedi.v7.bankserver.comm.ipop.client;

import java.util.Map;
import jedi.v7.bankserver.comm.BankServIPFather;
import jedi.v7.bankserver.comm.struct.IBankMetadata;

/**
 * Carries the IDs of the banks offered, a new stream ID for the next sign-up, sign-off or modify, and each bank's CommMetaData keyed by bank ID.
 */
public class OP_BankServ1002 extends BankServClientOPFather
{
	private static final long	serialVersionUID	= -1149994824493849644L;

	private String[]	bankIDList;
	private long	streamID;
	private Map<String, IBankMetadata>	bankInfoMap;

	public OP_BankServ1002(BankServIPFather ip)
	{
		super(ip);
	}

	public String[] getBankIDList()
	{
		return bankIDList;
	}

	public void setBankIDList(String[] bankIDList)
	{
		this.bankIDList = bankIDList;
	}

	public long getStreamID()
	{
		return streamID;
	}

	public void setStreamID(long streamID)
	{
		this.streamID = streamID;
	}

	public Map<String, IBankMetadata> getBankInfoMap()
	{
		return bankInfoMap;
	}

	public void setBankInfoMap(Map<String, IBankMetadata> bankInfoMap)
	{
		this.bankInfoMap = bankInfoMap;
	}
}
