/*
 * Filled by getUserBankProfile and signup in BankServAPI; each call sets only some of these
 * fields.
 */
package jedi.v7.client.station.api.bank.trade;

import java.util.Map;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;

/**
 * A user's bank profile with its last stream, the server's notice, and other data from the bank.
 */
public class BCTradeResult_UserBankProfile extends BCTradeResult
{
	/**
	 * Null whenever the call failed, since reply fields are copied only on success.
	 */
	private UserBankProfile	profile;
	private UserBankProfileStream	stream;
	/**
	 * Set only by getUserBankProfile.
	 */
	private String	notice;
	/**
	 * Set only by signup; getUserBankProfile leaves it null.
	 */
	private Map<String, String>	otherInfoMap;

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

	public String getNotice()
	{
		return notice;
	}

	public void setNotice(String notice)
	{
		this.notice = notice;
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
