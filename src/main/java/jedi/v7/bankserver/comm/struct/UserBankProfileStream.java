package jedi.v7.bankserver.comm.struct;

import java.io.Serializable;
import java.util.Date;

/**
 * The last sign-up or sign-off operation on a user's bank profile.
 * type: 1 sign-up, 2 sign-off. state: 0 new, 1 submitted, 2 received, 3 sent to the bank,
 * 10 succeeded, -1 failed.
 */
public class UserBankProfileStream implements Serializable
{
	private static final long	serialVersionUID	= -5186312570937211418L;

	private long				streamID;
	private int					type;
	private int					state;
	private String				ipAddress;
	private Date				streamTime;
	private String				message;

	public long getStreamID()
	{
		return streamID;
	}

	public void setStreamID(long streamID)
	{
		this.streamID = streamID;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public Date getStreamTime()
	{
		return streamTime;
	}

	public void setStreamTime(Date streamTime)
	{
		this.streamTime = streamTime;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
