package jedi.v7.client.station.api.bank.trade;

import java.util.Map;
import jedi.v7.bankserver.comm.struct.IBankMetadata;

/**
 * Stream ID for the deposit or withdrawal that was allowed, and the bank's metadata.
 */
public class BCTradeResult_DWCheck extends BCTradeResult
{
	private long	streamId;
	private Map<String, IBankMetadata>	bankInfoMap;

	public long getStreamId()
	{
		return streamId;
	}

	public void setStreamId(long streamId)
	{
		this.streamId = streamId;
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
