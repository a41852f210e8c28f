/*
 * Reply to a sign-up, carrying the account's bank profile and the stream after the sign-up, plus
 * entries the bank sends back. A client that finds a "url" entry is expected to open that page.
 */
package jedi.v7.bankserver.comm.ipop.client;

import java.util.Map;
import jedi.v7.bankserver.comm.BankServIPFather;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;

/**
 * Carries the profile and stream after a sign-up, and other data from the bank (e.g. a "url" to open).
 */
public class OP_BankServ1003 extends BankServClientOPFather
{
	private static final long	serialVersionUID	= 926265648333780406L;

	/**
	 * The profile's state tells whether the sign-up is done or still under way.
	 */
	private UserBankProfile	profile;
	private UserBankProfileStream	stream;
	/**
	 * May hold "url"; the getter returns null when the server set no map.
	 */
	private Map<String, String>	otherInfoMap;

	public OP_BankServ1003(BankServIPFather ip)
	{
		super(ip);
	}

	public UserBankProfile getProfile()
	{
		return profile;
	}

	public void setProfile(UserBankProfile profile)
	{
		this.profile = profile;
	}

	public UserBankProfileStream getStream()
	{
		return stream;
	}

	public void setStream(UserBankProfileStream stream)
	{
		this.stream = stream;
	}

	public Map<String, String> getOtherInfoMap()
	{
		return otherInfoMap;
	}

	public void setOtherInfoMap(Map<String, String> otherInfoMap)
	{
		this.otherInfoMap = otherInfoMap;
	}
}
