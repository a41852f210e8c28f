package jedi.v7.bankserver.comm.ipop.client;

import java.util.Map;
import jedi.v7.bankserver.comm.BankServIPFather;
import jedi.v7.bankserver.comm.struct.IBankMetadata;

/**
 * Carries the stream ID for the deposit or withdrawal that was checked, and the bank's CommMetaData keyed by bank ID.
 */
public class OP_BankServ2001 extends BankServClientOPFather
{
	private static final long	serialVersionUID	= 2780142692959863815L;

	private long	streamId;
	private Map<String, IBankMetadata>	bankInfoMap;

	public OP_BankServ2001(BankServIPFather ip)
	{
		super(ip);
	}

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
