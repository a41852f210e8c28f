/*
 * Client-side facade that turns account, amount and credential arguments into ebank request
 * objects, sends each through the shared CSTSCaptain trade channel and folds the reply's success
 * flag, error code and message into a TradeResult. Deposit and withdrawal calls run a fixed chain
 * in which any failing step returns at once: a lock check for the account, a lookup of the signed
 * user by aeid, and for withdrawals also a pending-request check and a withdrawable-balance check
 * before the request is submitted. Sign-up calls do the reverse and proceed only when no user
 * information exists yet. Only getEbankUserInformation throws; every other public method reports
 * problems through its returned result.
 */
package jedi.v7.client.station.api.trade;

import allone.crypto.Crypt;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ebank.comm.TradeResult;
import jedi.v7.ebank.comm.TradeResult_CanWithdraw;
import jedi.v7.ebank.comm.ipop.IP_Ebank1002;
import jedi.v7.ebank.comm.ipop.IP_Ebank1011;
import jedi.v7.ebank.comm.ipop.IP_Ebank1013;
import jedi.v7.ebank.comm.ipop.IP_Ebank1031;
import jedi.v7.ebank.comm.ipop.IP_Ebank1033;
import jedi.v7.ebank.comm.ipop.IP_Ebank3011;
import jedi.v7.ebank.comm.ipop.IP_Ebank3012;
import jedi.v7.ebank.comm.ipop.IP_Ebank3031;
import jedi.v7.ebank.comm.ipop.IP_Ebank3032;
import jedi.v7.ebank.comm.ipop.IP_Ebank3033;
import jedi.v7.ebank.comm.ipop.IP_Ebank3034;
import jedi.v7.ebank.comm.ipop.IP_Ebank3035;
import jedi.v7.ebank.comm.ipop.IP_Ebank3036;
import jedi.v7.ebank.comm.ipop.OP_Ebank1002;
import jedi.v7.ebank.comm.ipop.OP_Ebank1011;
import jedi.v7.ebank.comm.ipop.OP_Ebank1013;
import jedi.v7.ebank.comm.ipop.OP_Ebank1031;
import jedi.v7.ebank.comm.ipop.OP_Ebank1033;
import jedi.v7.ebank.comm.struct.EbankCIBRequest;
import jedi.v7.ebank.comm.struct.EbankHXBRequest;
import jedi.v7.ebank.comm.struct.EbankHXBSign;
import jedi.v7.ebank.comm.struct.EbankOrder;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV3001;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV3001;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Stateless apart from the eager singleton, so one instance serves all callers and every call goes
 * straight to the trade channel.
 */
public class EbankAPI
{
	/**
	 * Built when the class loads; together with the private constructor, this is the only
	 * instance.
	 */
	private static EbankAPI instance = new EbankAPI();

	private EbankAPI()
	{
		// do nothing.
	}

	public static EbankAPI getInstance()
	{
		return instance;
	}

	/**
	 * Returns null when the server succeeds but has no information, which callers read as not
	 * signed; a failed reply becomes an exception whose message is prefixed with "DB Error:".
	 */
	public EbankUserInformation getEbankUserInformation(String aeid) throws Exception
	{
		IP_Ebank1002 ip = new IP_Ebank1002();
		ip.setAeid(aeid);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		if (oop.isSucceed())
		{
			// The cast relies on a successful reply to an IP_Ebank1002 request being an
			// OP_Ebank1002.
			OP_Ebank1002 op = (OP_Ebank1002) oop;
			return op.getEbankUserInformation();
		} else
			throw new Exception("DB Error:" + oop.getErrMessage());
	}

	/**
	 * CIB deposit: the lock check result object is reused and overwritten at each later step, so
	 * the caller sees only the step that decided the outcome.
	 */
	public TradeResult cibDeposit(long account, String aeid, String password,
	        String currency, double money, String comment, String bankCustPwd)
	{
		// 先检查客户资金往来是否被锁定
		TradeResult result = checkCIBUserLock(account);
		if (!result.isSucceed())
			return result;

		// 获得用户信息
		EbankUserInformation eui = null;
		try
		{
			// A thrown lookup error and a null result both stop the deposit, but only the null
			// case gets the not-signed message; the thrown case passes on the exception text.
			eui = getEbankUserInformation(aeid);
			if (eui == null)
			{
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户未签约!");
				return result;
			}
		} catch (Exception e)
		{
			result.setSucceed(false);
			result.setErrCode("");
			result.setErrMessage(e.getMessage());
			return result;
		}

		// 提交存款申请
		IP_Ebank3012 ip = new IP_Ebank3012();
		ip.setAccount(account);
		ip.setAeid(aeid);
		ip.setComment(comment);
		ip.setCurrency(currency);
		// The bank customer name and number come from the stored user information, not from the
		// caller's arguments.
		ip.setBankCustName(eui.getAbcCustName());
		ip.setBankCustNo(eui.getAbcCustNo());
		ip.setMoney(money);
		ip.setUserName(eui.getAbcCustName());
		// The password is encrypted with Crypt keyed by aeid before it leaves the client, so the
		// same aeid must be used on both ends.
		ip.setPassword(Crypt.encryptALLONE(password, aeid));
		// The bank customer password is encrypted the same way when non-empty; a null or empty
		// value leaves it unset on the request.
		if (bankCustPwd != null && bankCustPwd.length() != 0)
			ip.setBankCustPwd(Crypt.encryptALLONE(bankCustPwd, aeid));
		else
			System.out.println("bankCustPwd is null!");
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		return result;
	}

	/**
	 * CIB withdrawal: passes the lock check, the signed-user lookup, the single-pending-request
	 * rule and the balance check in that order before anything is submitted.
	 */
	public TradeResult cibWithdrawRequest(long account, String aeid,
	        String password, String currency, double money, String comment)
	{
		// 先检查客户资金往来是否被锁定
		TradeResult result = checkCIBUserLock(account);
		if (!result.isSucceed())
			return result;

		// 获得用户信息
		EbankUserInformation eui = null;
		try
		{
			eui = getEbankUserInformation(aeid);
			if (eui == null)
			{
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户未签约!");
				return result;
			}
		} catch (Exception e)
		{
			result.setSucceed(false);
			result.setErrCode("");
			result.setErrMessage(e.getMessage());
			return result;
		}

		// 只能提交一个取款申请
		EbankCIBRequest[] requestVec = getEbankCIBRequestWithAccount(account);
		// A null array means the pending-request query itself failed, and that is rejected just
		// like an existing request, so the withdrawal only goes ahead when the query succeeds with
		// an empty array.
		if (requestVec == null || requestVec.length > 0)
		{
			// A fresh result replaces the reused one, so the earlier lock-check fields do not leak
			// into this rejection.
			result = new TradeResult();
			result.setSucceed(false);
			result.setErrCode("已有取款申请");
			result.setErrMessage("用户有未处理的取款申请，取款申请仅能提交一个，取消请联系管理员！");
			return result;
		}

		// 查询可提取余额
		TradeResult_CanWithdraw canWithdraw = getCanWithdraw(account);
		// Error code and message of a failed balance query are passed through unchanged.
		if (!canWithdraw.isSucceed())
		{
			result.setSucceed(false);
			result.setErrCode(canWithdraw.getErrCode());
			result.setErrMessage(canWithdraw.getErrMessage());
			return result;
		}
		int status = canWithdraw.getResultStatus();
		// A result status of -1 is turned into the "balance first!" rejection before the value is
		// read.
		if (status == -1)
		{
			result.setSucceed(false);
			result.setErrCode("ERR_Unknown");
			result.setErrMessage("balance first!");
			return result;
		}
		double value = canWithdraw.getValue();
		// Equal amounts pass: with 300 withdrawable, 300 is accepted and 300.01 is rejected.
		if (value < money)
		{
			result.setSucceed(false);
			result.setErrCode("ERR_Unknown");
			result.setErrMessage("money not enough!");
			return result;
		}

		// 提交取款申请
		IP_Ebank3011 ip = new IP_Ebank3011();
		EbankCIBRequest data = new EbankCIBRequest();
		// Request type 2 is set on every request this method builds; the deposit paths send
		// separate request classes instead.
		data.setRequestType(2);
		data.setAccount(account);
		data.setAeid(aeid);
		data.setComment(comment);
		data.setCurrency(currency);
		data.setBankCustName(eui.getAbcCustName());
		data.setBankCustNo(eui.getAbcCustNo());
		// The amount is stored negated, so withdrawing 500 sends -500 while deposits send the
		// positive figure.
		data.setMoney(-money);
		data.setUserName(eui.getAbcCustName());
		ip.setUserRequest(data);
		ip.setPassword(Crypt.encryptALLONE(password, aeid));
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		return result;
	}

	/**
	 * Queries the trade service for the account's withdrawable amount using calculate type 1;
	 * status and value are filled in only on success and otherwise stay at their defaults.
	 */
	public TradeResult_CanWithdraw getCanWithdraw(long account)
	{
		IP_TRADESERV3001 ip = new IP_TRADESERV3001();
		ip.setAccountID(account);
		ip.setCalculateType(1);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		TradeResult_CanWithdraw result = new TradeResult_CanWithdraw();
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		if (oop.isSucceed())
		{
			OP_TRADESERV3001 op = (OP_TRADESERV3001) oop;
			result.setResultStatus(op.getResultStatus());
			result.setValue(op.getValue());
		}
		return result;
	}

	/**
	 * Any order returned for the account counts as a lock, so even a successful query yields a
	 * failed result with ERR_USER_LOCKED when the array is non-empty.
	 */
	public TradeResult checkCIBUserLock(long account)
	{
		TradeResult result = new TradeResult();
		IP_Ebank1013 ip = new IP_Ebank1013();
		ip.setAccount(account);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		// On a failed query the server's error is returned as is and no order array is inspected.
		if (oop.isSucceed())
		{
			OP_Ebank1013 op = (OP_Ebank1013) oop;
			EbankOrder[] orderVec = op.getOrderVec();
			if (orderVec.length > 0)
			{
				result.setSucceed(false);
				result.setErrCode("ERR_USER_LOCKED");
				result.setErrMessage("用户资金操作异常已被锁定，请联系管理员！");
			}
		}
		return result;
	}

	/**
	 * Returns the account's outstanding CIB requests, or null when the query fails so callers can
	 * tell failure from an empty list.
	 */
	public EbankCIBRequest[] getEbankCIBRequestWithAccount(long account)
	{
		IP_Ebank1011 ip = new IP_Ebank1011();
		ip.setAccount(account);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		if (oop.isSucceed())
		{
			OP_Ebank1011 op = (OP_Ebank1011) oop;
			return op.getRequestVec();
		}
		return null;
	}

	/** -----------------------------HXB华夏银行--------------------------------- */
	public TradeResult hxbSignUp(String aeid, String password, long account,
	        String userName, String personName, String officeTel,
	        String mobileTel, String addr, int accountProp)
	{
		// 判断是否签约
		TradeResult result = new TradeResult();
		// Sign-up is refused when user information already exists; a lookup exception also stops
		// it, with the exception message.
		try
		{
			EbankUserInformation eui = getEbankUserInformation(aeid);
			if (eui != null)
			{
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户已签约!");
				return result;
			}
		} catch (Exception e)
		{
			result.setSucceed(false);
			result.setErrCode("");
			result.setErrMessage(e.getMessage());
			return result;
		}

		// 再签约
		IP_Ebank3033 ip = new IP_Ebank3033();
		EbankHXBSign sign = new EbankHXBSign();
		sign.setAeid(aeid);
		// The bank customer name on the sign record is the real name from the local UserDoc login
		// entry for this aeid.
		sign.setBankCustName(UserDoc.getUserDoc().getUserLogin(aeid)
		        .getRealName());
		ip.setSign(sign);
		ip.setAeid(aeid);
		// The password goes onto this request without the Crypt step the deposit and withdrawal
		// paths use.
		ip.setPassword(password);
		ip.setAccount(account);
		ip.setPersonName(personName);
		ip.setOfficeTel(officeTel);
		ip.setMobileTel(mobileTel);
		ip.setAddr(addr);
		ip.setAccountName(userName);
		ip.setAccountProp(accountProp);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		return result;
	}

	/**
	 * HXB sign-off skips the signed-user lookup and sends the request directly, with the caller's
	 * bankId as the customer number.
	 */
	public TradeResult hxbSignOff(String aeid, String password, long account,
	        String userName, String bankId)
	{
		TradeResult result = new TradeResult();
		IP_Ebank3034 ip = new IP_Ebank3034();
		EbankHXBSign sign = new EbankHXBSign();
		sign.setAeid(aeid);
		sign.setBankCustName(UserDoc.getUserDoc().getUserLogin(aeid)
		        .getRealName());
		sign.setBankCustNo(bankId);
		ip.setSign(sign);
		ip.setAeid(aeid);
		ip.setPassword(password);
		ip.setAccount(account);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		return result;
	}

	/**
	 * HXB deposit follows the same lock, lookup and submit order as the CIB deposit but uses the
	 * HXB lock query.
	 */
	public TradeResult hxbDeposit(long account, String aeid, String password,
	        String currency, double money, String comment)
	{
		// 先检查客户资金往来是否被锁定
		TradeResult result = checkHXBUserLock(account);
		if (!result.isSucceed())
			return result;

		// 获得用户信息
		EbankUserInformation eui = null;
		try
		{
			eui = getEbankUserInformation(aeid);
			if (eui == null)
			{
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户未签约!");
				return result;
			}
		} catch (Exception e)
		{
			result.setSucceed(false);
			result.setErrCode("");
			result.setErrMessage(e.getMessage());
			return result;
		}

		// 提交存款申请
		IP_Ebank3032 ip = new IP_Ebank3032();
		ip.setAccount(account);
		ip.setAeid(aeid);
		ip.setComment(comment);
		ip.setCurrency(currency);
		ip.setBankCustName(eui.getAbcCustName());
		ip.setBankCustNo(eui.getAbcCustNo());
		ip.setMoney(money);
		ip.setUserName(eui.getAbcCustName());
		ip.setPassword(Crypt.encryptALLONE(password, aeid));
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		return result;
	}

	/**
	 * HXB withdrawal mirrors the CIB flow step by step, differing only in the lock query, the
	 * pending-request query and the request classes.
	 */
	public TradeResult hxbWithdraw(long account, String aeid, String password,
	        String currency, double money, String comment)
	{
		// 先检查客户资金往来是否被锁定
		TradeResult result = checkHXBUserLock(account);
		if (!result.isSucceed())
			return result;

		// 获得用户信息
		EbankUserInformation eui = null;
		try
		{
			eui = getEbankUserInformation(aeid);
			if (eui == null)
			{
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户未签约!");
				return result;
			}
		} catch (Exception e)
		{
			result.setSucceed(false);
			result.setErrCode("");
			result.setErrMessage(e.getMessage());
			return result;
		}

		// 只能提交一个取款申请
		EbankHXBRequest[] requestVec = getEbankHXBRequestWithAccount(account);
		// As with CIB, a failed pending-request query (null) blocks the withdrawal in the same way
		// as an existing request.
		if (requestVec == null || requestVec.length > 0)
		{
			result = new TradeResult();
			result.setSucceed(false);
			result.setErrCode("已有取款申请");
			result.setErrMessage("用户有未处理的取款申请，取款申请仅能提交一个，取消请联系管理员！");
			return result;
		}

		// 查询可提取余额
		TradeResult_CanWithdraw canWithdraw = getCanWithdraw(account);
		if (!canWithdraw.isSucceed())
		{
			result.setSucceed(false);
			result.setErrCode(canWithdraw.getErrCode());
			result.setErrMessage(canWithdraw.getErrMessage());
			return result;
		}
		int status = canWithdraw.getResultStatus();
		if (status == -1)
		{
			result.setSucceed(false);
			result.setErrCode("ERR_Unknown");
			result.setErrMessage("balance first!");
			return result;
		}
		double value = canWithdraw.getValue();
		if (value < money)
		{
			result.setSucceed(false);
			result.setErrCode("ERR_Unknown");
			result.setErrMessage("money not enough!");
			return result;
		}

		// 提交取款申请
		IP_Ebank3031 ip = new IP_Ebank3031();
		EbankHXBRequest data = new EbankHXBRequest();
		data.setRequestType(2);
		data.setAccount(account);
		data.setAeid(aeid);
		data.setComment(comment);
		data.setCurrency(currency);
		data.setBankCustName(eui.getAbcCustName());
		data.setBankCustNo(eui.getAbcCustNo());
		// Negated amount, as in the CIB withdrawal: a request for 200 is sent as -200.
		data.setMoney(-money);
		data.setUserName(eui.getAbcCustName());
		ip.setUserRequest(data);
		ip.setPassword(Crypt.encryptALLONE(password, aeid));
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		return result;
	}

	/**
	 * Same rule as the CIB lock check, applied to the HXB order query: a non-empty order array
	 * means locked.
	 */
	public TradeResult checkHXBUserLock(long account)
	{
		TradeResult result = new TradeResult();
		IP_Ebank1033 ip = new IP_Ebank1033();
		ip.setAccount(account);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		if (oop.isSucceed())
		{
			OP_Ebank1033 op = (OP_Ebank1033) oop;
			EbankOrder[] orderVec = op.getOrderVec();
			if (orderVec.length > 0)
			{
				result.setSucceed(false);
				result.setErrCode("ERR_USER_LOCKED");
				result.setErrMessage("用户资金操作异常已被锁定，请联系管理员！");
			}
		}
		return result;
	}

	/**
	 * Null on query failure, otherwise the account's HXB requests, possibly empty.
	 */
	public EbankHXBRequest[] getEbankHXBRequestWithAccount(long account)
	{
		IP_Ebank1031 ip = new IP_Ebank1031();
		ip.setAccount(account);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		if (oop.isSucceed())
		{
			OP_Ebank1031 op = (OP_Ebank1031) oop;
			return op.getRequestVec();
		}
		return null;
	}

	/**
	 * Sign-up variant that also carries the linked account, legal identity and notification
	 * details; it runs the same not-yet-signed check first.
	 */
	public TradeResult hxbSignUpOtherBank(String aeid, String password,
	        long account, String userName, String accountName, int accountProp,
	        String relatingAcct, String relatingAcctName,
	        String relatingAcctBank, String relatingAcctBankAddr,
	        String relatingAcctBankCode, String personName, String officeTel,
	        String mobileTel, String addr, String lawName, int lawType,
	        String lawNo, int noteFlag, String notePhone, String eMail,
	        String zipCode)
	{
		// 判断是否签约
		TradeResult result = new TradeResult();
		try
		{
			EbankUserInformation eui = getEbankUserInformation(aeid);
			if (eui != null)
			{
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户已签约!");
				return result;
			}
		} catch (Exception e)
		{
			result.setSucceed(false);
			result.setErrCode("");
			result.setErrMessage(e.getMessage());
			return result;
		}

		// 再签约
		IP_Ebank3036 ip = new IP_Ebank3036();
		EbankHXBSign sign = new EbankHXBSign();
		sign.setAeid(aeid);
		// The real name again comes from the local UserDoc entry, not from the userName argument,
		// which this method does not put on the request.
		sign.setBankCustName(UserDoc.getUserDoc().getUserLogin(aeid)
		        .getRealName());
		ip.setSign(sign);
		ip.setAeid(aeid);
		ip.setPassword(password);
		ip.setAccount(account);
		ip.setAccountName(accountName);
		ip.setAccountProp(accountProp);
		ip.setRelatingAcct(relatingAcct);
		ip.setRelatingAcctName(relatingAcctName);
		ip.setRelatingAcctBank(relatingAcctBank);
		ip.setRelatingAcctBankAddr(relatingAcctBankAddr);
		ip.setRelatingAcctBankCode(relatingAcctBankCode);
		ip.setPersonName(personName);
		ip.setOfficeTel(officeTel);
		ip.setMobileTel(mobileTel);
		ip.setAddr(addr);
		ip.setLawName(lawName);
		ip.setLawType(lawType);
		ip.setLawNo(lawNo);
		ip.setNoteFlag(noteFlag);
		ip.setNotePhone(notePhone);
		ip.setEMail(eMail);
		ip.setZipCode(zipCode);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		return result;
	}

	/**
	 * HXB deposit variant with extra transfer details; it keeps the lock check and signed-user
	 * lookup before submitting.
	 */
	public TradeResult hxbDepositOtherBank(long account, String aeid,
	        String password, String currency, double money, String comment,
	        int inOutStart, String personName, String amoutDate,
	        String bankName, String outAccount)
	{
		// 先检查客户资金往来是否被锁定
		TradeResult result = checkHXBUserLock(account);
		if (!result.isSucceed())
			return result;

		// 获得用户信息
		EbankUserInformation eui = null;
		try
		{
			eui = getEbankUserInformation(aeid);
			if (eui == null)
			{
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户未签约!");
				return result;
			}
		} catch (Exception e)
		{
			result.setSucceed(false);
			result.setErrCode("");
			result.setErrMessage(e.getMessage());
			return result;
		}

		// 提交存款申请
		IP_Ebank3035 ip = new IP_Ebank3035();
		ip.setAccount(account);
		ip.setAeid(aeid);
		ip.setComment(comment);
		ip.setCurrency(currency);
		ip.setBankCustName(eui.getAbcCustName());
		ip.setBankCustNo(eui.getAbcCustNo());
		// This request class takes the value through setAmount rather than setMoney; the figure is
		// still the positive deposit amount.
		ip.setAmount(money);
		ip.setUserName(eui.getAbcCustName());
		ip.setPassword(Crypt.encryptALLONE(password, aeid));
		// The remaining fields are copied from the caller unchanged, with no checks on this side.
		ip.setInOutStart(inOutStart);
		ip.setPersonName(personName);
		ip.setAmoutDate(amoutDate);
		ip.setBankName(bankName);
		ip.setOutAccount(outAccount);
		OPFather oop = CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
		result.setErrCode(oop.getErrCode());
		result.setErrMessage(oop.getErrMessage());
		return result;
	}
}
