package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;
import jedi.v7.bankserver.comm.BankServOPFather;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;

/**
 * Carries a UserBankProfile, a UserBankProfileStream and a notice text. Unlike the other
 * OP_BankServ classes here, it extends BankServOPFather directly.
 */
public class OP_BankServ1001 extends BankServOPFather
{

	private static final long		serialVersionUID	= -9208051630474931871L;
	private UserBankProfile			profile;
	private UserBankProfileStream	profileStream;
	private String					notice;

	/**
	 * All fields start null and are only filled through the setters.
	 */
	public OP_BankServ1001(BankServIPFather ip)
	{
		super(ip);
	}

	/**
	 * @return the profile
	 */
	public UserBankProfile getProfile()
	{
		return profile;
	}

	/**
	 * @param profile the profile to set
	 */
	public void setProfile(UserBankProfile profile)
	{
		this.profile = profile;
	}

	/**
	 * @return the profileStream
	 */
	public UserBankProfileStream getProfileStream()
	{
		return profileStream;
	}

	/**
	 * @param profileStream the profileStream to set
	 */
	public void setProfileStream(UserBankProfileStream profileStream)
	{
		this.profileStream = profileStream;
	}

	/**
	 * @return the notice
	 */
	public String getNotice()
	{
		return notice;
	}

	/**
	 * @param notice the notice to set
	 */
	public void setNotice(String notice)
	{
		this.notice = notice;
	}
}
