package jedi.v7.client.station.api.bank.trade;

import java.util.Map;
import jedi.v7.bankserver.comm.struct.IBankMetadata;

/**
 * Banks offered for sign-up, the stream ID to sign up, off or modify with, and each bank's metadata.
 */
public class BCTradeResult_SignCheck extends BCTradeResult
{
	private String[]	bankIDList;
	private long	streamID;
	private Map<String, IBankMetadata>	bankInfoMap;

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
