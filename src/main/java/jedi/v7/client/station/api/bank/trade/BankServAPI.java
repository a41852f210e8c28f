/*
 * Turns each bank server operation into one blocking call. Each method builds its IP_BankServ
 * request from the arguments and sends it through the private trade, which calls BankAPI.doTrade
 * and copies success, code and message into a new result object. Only a successful reply is cast
 * to its matching OP_BankServ type to copy the data, so on failure the data fields keep their
 * defaults. The class holds no state of its own besides the singleton.
 */
package jedi.v7.client.station.api.bank.trade;

import java.util.Map;

import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1001;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1002;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1003;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1004;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1005;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2001;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2002;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2003;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2011;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2101;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1001;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1002;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1003;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1004;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1005;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ2001;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ2002;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ2003;
import jedi.v7.client.station.api.bank.BankAPI;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

/**
 * The client's calls to the bank server. Each method builds one IP_BankServ request, sends it
 * through BankAPI and fills its result from the reply; a failed reply leaves only the error code
 * and message.
 */
public class BankServAPI
{
	/**
	 * Holds no fields, so calls from several threads share nothing in this class.
	 */
	private static BankServAPI	instance	= new BankServAPI();

	private BankServAPI()
	{
	}

	public static BankServAPI getInstance()
	{
		return instance;
	}

	/**
	 * Sends ip and copies the reply's success, code and message into result.
	 */
	private OPFather trade(IPFather ip, BCTradeResult result)
	{
		// Expects a non-null reply; once ClientAPI.login has wired BankAPI, doTrade goes to
		// CSTSCaptain.trade, which returns a failed OPFather on net errors.
		OPFather oop = BankAPI.getInstance().doTrade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		// Returned so that the caller can cast it to the specific reply type after checking
		// success.
		return oop;
	}

	/**
	 * 获取用户的银行签约资料
	 */
	public BCTradeResult_UserBankProfile getUserBankProfile(long account)
	{
		IP_BankServ1001 ip = new IP_BankServ1001();
		ip.setAccount(account);
		BCTradeResult_UserBankProfile result = new BCTradeResult_UserBankProfile();
		OPFather oop = trade(ip, result);
		// The cast is made only on success, because a failed reply built by CSTSCaptain is a plain
		// OPFather.
		if (oop.isSucceed())
		{
			OP_BankServ1001 op = (OP_BankServ1001) oop;
			result.setProfile(op.getProfile());
			result.setStream(op.getProfileStream());
			result.setNotice(op.getNotice());
		}
		return result;
	}

	/**
	 * 获取所有可签约银行的信息
	 */
	public BCTradeResult_SignCheck getBankInfos()
	{
		return getBankInfo(null);
	}

	/**
	 * 获取一个银行的信息; null 为所有银行
	 */
	public BCTradeResult_SignCheck getBankInfo(String bankId)
	{
		IP_BankServ1002 ip = new IP_BankServ1002();
		ip.setBankID(bankId);
		BCTradeResult_SignCheck result = new BCTradeResult_SignCheck();
		OPFather oop = trade(ip, result);
		if (oop.isSucceed())
		{
			OP_BankServ1002 op = (OP_BankServ1002) oop;
			result.setBankIDList(op.getBankIDList());
			result.setStreamID(op.getStreamID());
			result.setBankInfoMap(op.getBankInfoMap());
		}
		return result;
	}

	/**
	 * 签约
	 */
	public BCTradeResult_UserBankProfile signup(long streamID, String bankId, String aeid, String password,
			long account, int certType, String certNo, String bankAcctNo, String bankAcctName, String bankAcctType,
			String bankOpenName, String bankCodeName, Map<String, String> otherInfo)
	{
		// None of the arguments is checked here; they go into the request as given.
		IP_BankServ1003 ip = new IP_BankServ1003();
		ip.setStreamID(streamID);
		ip.setBankID(bankId);
		ip.setAeid(aeid);
		ip.setPassword(password);
		ip.setAccount(account);
		ip.setCertType(certType);
		ip.setCertNo(certNo);
		ip.setBankAcctNo(bankAcctNo);
		ip.setBankAcctName(bankAcctName);
		ip.setBankAcctType(bankAcctType);
		ip.setBankOpenName(bankOpenName);
		ip.setBankCodeName(bankCodeName);
		ip.setOtherInfoMap(otherInfo);
		BCTradeResult_UserBankProfile result = new BCTradeResult_UserBankProfile();
		OPFather oop = trade(ip, result);
		if (oop.isSucceed())
		{
			// The reply's stream becomes the profile's last operation, and notice stays null on
			// this path.
			OP_BankServ1003 op = (OP_BankServ1003) oop;
			result.setProfile(op.getProfile());
			result.setStream(op.getStream());
			result.setOtherInfoMap(op.getOtherInfoMap());
		}
		return result;
	}

	/**
	 * 解约
	 */
	public BCTradeResult_Signoff signoff(long streamID, String bankId, String aeid, String password, long account,
			Map<String, String> otherInfo)
	{
		IP_BankServ1004 ip = new IP_BankServ1004();
		ip.setStreamID(streamID);
		ip.setBankID(bankId);
		ip.setAeid(aeid);
		ip.setPassword(password);
		ip.setAccount(account);
		ip.setOtherInfoMap(otherInfo);
		BCTradeResult_Signoff result = new BCTradeResult_Signoff();
		OPFather oop = trade(ip, result);
		// On failure state stays 0, the same value as an immediate sign-off, so isSucceed must be
		// read first.
		if (oop.isSucceed())
			result.setState(((OP_BankServ1004) oop).getState());
		return result;
	}

	/**
	 * 修改签约资料
	 */
	public BCTradeResult_Modify modify(long streamID, String bankId, String aeid, String password, long account,
			Map<String, String> otherInfo, int certType, String certNo, String bankAcctNo, String bankAcctName,
			String bankAcctType, String bankOpenName, String bankCodeName, String reserve1, String reserve2)
	{
		// Like signup, every field, the two reserve values included, goes into the request
		// unchecked.
		IP_BankServ1005 ip = new IP_BankServ1005();
		ip.setStreamID(streamID);
		ip.setBankID(bankId);
		ip.setAeid(aeid);
		ip.setPassword(password);
		ip.setAccount(account);
		ip.setOtherInfoMap(otherInfo);
		ip.setCertType(certType);
		ip.setCertNo(certNo);
		ip.setBankAcctNo(bankAcctNo);
		ip.setBankAcctName(bankAcctName);
		ip.setBankAcctType(bankAcctType);
		ip.setBankOpenName(bankOpenName);
		ip.setBankCodeName(bankCodeName);
		ip.setReserve1(reserve1);
		ip.setReserve2(reserve2);
		BCTradeResult_Modify result = new BCTradeResult_Modify();
		OPFather oop = trade(ip, result);
		// On failure done stays false, which looks like a pending change, so isSucceed must be
		// read first.
		if (oop.isSucceed())
			result.setDone(((OP_BankServ1005) oop).isDone());
		return result;
	}

	/**
	 * 入金("A")/出金("B")检查
	 */
	public BCTradeResult_DWCheck dwCheck(String bankId, long account, String type)
	{
		IP_BankServ2001 ip = new IP_BankServ2001();
		ip.setBankID(bankId);
		ip.setAccount(account);
		// type is passed through as given.
		ip.setType(type);
		BCTradeResult_DWCheck result = new BCTradeResult_DWCheck();
		OPFather oop = trade(ip, result);
		if (oop.isSucceed())
		{
			OP_BankServ2001 op = (OP_BankServ2001) oop;
			// On failure streamId stays 0 and bankInfoMap null.
			result.setStreamId(op.getStreamId());
			result.setBankInfoMap(op.getBankInfoMap());
		}
		return result;
	}

	/**
	 * 查询当前出入金单
	 */
	public BCTradeResult_DWOrder getCurrentDWOrder(long account)
	{
		IP_BankServ2002 ip = new IP_BankServ2002();
		ip.setAccount(account);
		BCTradeResult_DWOrder result = new BCTradeResult_DWOrder();
		OPFather oop = trade(ip, result);
		if (oop.isSucceed())
			result.setOrders(((OP_BankServ2002) oop).getOrders());
		return result;
	}

	/**
	 * 入金
	 */
	public BCTradeResult_Deposit deposit(long streamID, String bankId, String aeid, String password, long account,
			double amount, String comment, Map<String, String> otherInfo)
	{
		IP_BankServ2003 ip = new IP_BankServ2003();
		ip.setStreamID(streamID);
		ip.setBankID(bankId);
		ip.setAeid(aeid);
		ip.setPassword(password);
		ip.setAccount(account);
		// The amount is sent as the given double, with no rounding here.
		ip.setAmount(amount);
		ip.setComment(comment);
		ip.setOtherInfoMap(otherInfo);
		BCTradeResult_Deposit result = new BCTradeResult_Deposit();
		OPFather oop = trade(ip, result);
		if (oop.isSucceed())
		{
			OP_BankServ2003 op = (OP_BankServ2003) oop;
			// On failure existUrl stays false and depositUrl null.
			result.setExistUrl(op.isExistUrl());
			result.setDepositUrl(op.getDepositUrl());
		}
		return result;
	}

	/**
	 * 出金
	 */
	public BCTradeResult withdrawal(long streamID, String bankId, String aeid, String password, long account,
			double amount, String comment, Map<String, String> otherInfo)
	{
		IP_BankServ2011 ip = new IP_BankServ2011();
		ip.setStreamID(streamID);
		ip.setBankID(bankId);
		ip.setAeid(aeid);
		ip.setPassword(password);
		ip.setAccount(account);
		ip.setAmount(amount);
		ip.setComment(comment);
		ip.setOtherInfoMap(otherInfo);
		// A plain result suffices: no data is read from the withdrawal reply, only success, code
		// and message.
		BCTradeResult result = new BCTradeResult();
		trade(ip, result);
		return result;
	}

	/**
	 * 撤销出入金单
	 */
	public BCTradeResult cancelDWOrder(long orderID, String aeid, String account)
	{
		IP_BankServ2101 ip = new IP_BankServ2101();
		ip.setOrderID(orderID);
		ip.setAeid(aeid);
		// account here is a String, unlike the long account of the other calls, and is passed as
		// given.
		ip.setAccount(account);
		BCTradeResult result = new BCTradeResult();
		trade(ip, result);
		return result;
	}
}
