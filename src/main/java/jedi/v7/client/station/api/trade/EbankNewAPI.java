/*
 * Client-side facade for e-bank operations: each method fills a request object, sends it through
 * the shared CSTSCaptain trade call, and turns the returned OPFather into a TradeResult, a
 * provider-specific user-info object, a bank-code map, or null. Methods are grouped by provider
 * (CCB, ELINK, CHINAPAYSH, AIP, ALLINPAY, Tenpay) and lean on two shared queries: a per-provider
 * signup check that sends IP_Ebank10001 with the provider's name, and getCanWithdraw, which asks
 * the trade server for the withdrawable balance. Most sign-up, sign-off, deposit and withdraw
 * methods run the signup check first and return a failed TradeResult early. Every withdraw method
 * also requires a successful balance query, a status other than -1 and a balance at least equal to
 * the amount before its request is sent.
 */
package jedi.v7.client.station.api.trade;

import allone.crypto.Crypt;

import java.util.Map;

import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ebank.comm.TradeResult_CanWithdraw;
import jedi.v7.ebank2.comm.ipop.IP_Ebank10001;
import jedi.v7.ebank2.comm.ipop.IP_Ebank10002;
import jedi.v7.ebank2.comm.ipop.IP_Ebank10003;
import jedi.v7.ebank2.comm.ipop.OP_Ebank10001;
import jedi.v7.ebank2.comm.ipop.OP_Ebank10002;
import jedi.v7.ebank2.comm.ipop.OP_Ebank10003;
import jedi.v7.ebank2.comm.ipop.aip.IP_Ebank11001;
import jedi.v7.ebank2.comm.ipop.aip.IP_Ebank11002;
import jedi.v7.ebank2.comm.ipop.aip.IP_Ebank21001;
import jedi.v7.ebank2.comm.ipop.aip.IP_Ebank21002;
import jedi.v7.ebank2.comm.ipop.aip.IP_Ebank21003;
import jedi.v7.ebank2.comm.ipop.aip.IP_Ebank31001;
import jedi.v7.ebank2.comm.ipop.aip.OP_Ebank21003;
import jedi.v7.ebank2.comm.ipop.aip.OP_Ebank31001;
import jedi.v7.ebank2.comm.ipop.allinpay.IP_Ebank10301;
import jedi.v7.ebank2.comm.ipop.allinpay.IP_Ebank10302;
import jedi.v7.ebank2.comm.ipop.allinpay.IP_Ebank20303;
import jedi.v7.ebank2.comm.ipop.allinpay.IP_Ebank30303;
import jedi.v7.ebank2.comm.ipop.allinpay.OP_Ebank30303;
import jedi.v7.ebank2.comm.ipop.ccb.IP_Ebank10201;
import jedi.v7.ebank2.comm.ipop.ccb.IP_Ebank20201;
import jedi.v7.ebank2.comm.ipop.ccb.IP_Ebank20202;
import jedi.v7.ebank2.comm.ipop.chinapaysh.IP_Ebank10701;
import jedi.v7.ebank2.comm.ipop.chinapaysh.IP_Ebank10702;
import jedi.v7.ebank2.comm.ipop.chinapaysh.IP_Ebank20701;
import jedi.v7.ebank2.comm.ipop.chinapaysh.IP_Ebank20702;
import jedi.v7.ebank2.comm.ipop.chinapaysh.IP_Ebank20703;
import jedi.v7.ebank2.comm.ipop.chinapaysh.IP_Ebank30701;
import jedi.v7.ebank2.comm.ipop.chinapaysh.OP_Ebank20703;
import jedi.v7.ebank2.comm.ipop.chinapaysh.OP_Ebank30701;
import jedi.v7.ebank2.comm.ipop.elink.IP_Ebank10601;
import jedi.v7.ebank2.comm.ipop.elink.IP_Ebank10602;
import jedi.v7.ebank2.comm.ipop.elink.IP_Ebank20601;
import jedi.v7.ebank2.comm.ipop.elink.IP_Ebank20602;
import jedi.v7.ebank2.comm.ipop.elink.IP_Ebank20603;
import jedi.v7.ebank2.comm.ipop.elink.IP_Ebank30601;
import jedi.v7.ebank2.comm.ipop.elink.OP_Ebank20603;
import jedi.v7.ebank2.comm.ipop.elink.OP_Ebank30601;
import jedi.v7.ebank2.comm.ipop.tenpay.IP_Ebank11101;
import jedi.v7.ebank2.comm.ipop.tenpay.IP_Ebank11102;
import jedi.v7.ebank2.comm.ipop.tenpay.IP_Ebank21103;
import jedi.v7.ebank2.comm.ipop.tenpay.IP_Ebank21104;
import jedi.v7.ebank2.comm.ipop.tenpay.OP_Ebank21104;
import jedi.v7.ebank2.server.comm.EbankUserInfomation;
import jedi.v7.ebank2.server.comm.EbankV3SignupInfo;
import jedi.v7.ebank2.server.comm.aip.AIPUserInfomation;
import jedi.v7.ebank2.server.comm.allinpay.AllinpayUserInfomation;
import jedi.v7.ebank2.server.comm.chinapaysh.ChinapayshUserInfomation;
import jedi.v7.ebank2.server.comm.elink.ElinkUserInfomation;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV3001;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV3001;

/**
 * Holds no per-call fields; every method builds its own request and result objects, and the only
 * stored state is the single static instance.
 */
public class EbankNewAPI {
	/**
	 * Created eagerly during class initialisation, so getInstance never returns null and needs no
	 * lazy-init check.
	 */
	private static EbankNewAPI instance = new EbankNewAPI() ;
	/**
	 * Private so that the static instance is the only object of this class; callers must go
	 * through getInstance.
	 */
	private EbankNewAPI() {
	}
	public static EbankNewAPI getInstance() {
		return instance ;
	}

	/**
	 * 获取已签约的第三方及账号
	 * 
	 * @param account
	 * @param bankId
	 * @return EbankV3SignupInfo
	 */
	public EbankV3SignupInfo getUserInfo(long account, String bankId) {

		// Sends IP_Ebank10003 keyed only by account. On success the reply is cast to
		// OP_Ebank10003, which relies on the server answering this request with that reply class;
		// any other class would throw ClassCastException to the caller.
		IP_Ebank10003 ip = new IP_Ebank10003() ;
		ip.setAccount(account) ;
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;

		if (oop.isSucceed()) {
			OP_Ebank10003 op = (OP_Ebank10003) oop ;
			return op.getInfo() ;
		} else {
			// Null stands for every kind of failure; the error code and message carried by oop are
			// dropped, so callers cannot tell why the lookup failed.
			return null ;
		}
	}

	/**
	 * 获取可以提现的余额
	 * @param account
	 * @return : int resultStatus:判断值, double value:可以提现的金额
	 */
	public TradeResult_CanWithdraw getCanWithdraw(long account){

		// Every withdraw method in this class goes through this query, so a change to the request
		// built here changes the balance gate of all six withdraw paths at once.
		IP_TRADESERV3001 ip = new IP_TRADESERV3001() ;
		ip.setAccountID(account) ;
		ip.setCalculateType(1) ;

		// No try/catch here: an exception from the trade call propagates to the withdraw method
		// that called it, and those methods do not catch around getCanWithdraw.
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;

		// The success flag and both error fields are copied whether or not the call succeeded, so
		// a withdraw method can forward a failed balance query's code and message unchanged.
		TradeResult_CanWithdraw result = new TradeResult_CanWithdraw() ;
		result.setSucceed(oop.isSucceed()) ;
		result.setErrCode(oop.getErrCode()) ;
		result.setErrMessage(oop.getErrMessage()) ;

		// Status and value are filled only on success; on failure they keep
		// TradeResult_CanWithdraw's defaults, which no caller here reads because each checks
		// isSucceed first.
		if(oop.isSucceed()){
			OP_TRADESERV3001 op = (OP_TRADESERV3001) oop ;
			result.setResultStatus(op.getResultStatus()) ;
			// The value is rounded to two decimal places before callers compare it with the
			// requested amount, so a rounded 50.00 admits a request of 50.00 but rejects 50.01.
			result.setValue(PriceUtil.roundDouble(op.getValue(),2)) ;
		}

		return result ;
	}

	/**
     * 获取已经签约的用户 
     * @param aeid 
     * @param password 
     * @return EbankUserInfomation 
     */
	public EbankUserInfomation getUserSignUp(String aeid,String password){
		// Looks a user up by aeid and password. The password is sent as given here, whereas the
		// provider requests further down pass it through Crypt.encryptALLONE first.
		IP_Ebank10002 ip = new IP_Ebank10002() ;
		ip.setAeid(aeid) ;
		ip.setPassword(password) ;
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		if (oop.isSucceed()) {
			OP_Ebank10002 op = (OP_Ebank10002) oop ;
			return op.getUserInfo() ;
		} else {
			// Null on any failed call, as with getUserInfo; the server's error details are not
			// returned.
			return null ;
		}
	}
	
	// CCB ============================================================================================================================
	
	/**
     * 检查是否签约
     * 
     * @param aeid
     * @return TradeResult
     */
	public TradeResult ccb_checkUserSignUp(String aeid){
		// Starts with a default TradeResult and sets only the success flag; the error code and
		// message are never filled in by this method.
		TradeResult result=new TradeResult();
		IP_Ebank10001 ip=new IP_Ebank10001();
		ip.setAeid(aeid) ;
		// The ebank name string is the only thing that separates the six signup checks in this
		// class; each one sends IP_Ebank10001 with aeid plus its own provider name.
		ip.setEbankName("CCB") ;
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		
		if(oop.isSucceed()){
			OP_Ebank10001 op=(OP_Ebank10001)oop;
			int type=op.getResult();
			// Only a reply result of exactly 1 counts as signed up. Any other value, and a failed
			// call, both give isSucceed false, so a caller sees "not signed up" and "query failed"
			// the same way.
			if(type==1){
				result.setSucceed(true);
			}else{
				result.setSucceed(false);
			}
		}else{
			result.setSucceed(false);
		}
		
		return result;
	}
	/**
	 * CCB签约
	 * @param aeid 
	 * @param account
	 * @param certType
	 * @param certNo
	 * @param name
	 * @param bankAccount
	 * @param contactName
	 * @param phoneNo
	 * @param address
	 * @return
	 */
    public TradeResult ccb_SignUp(String aeid,long account,String certType,String certNo,String name,String bankAccount,
    		String contactName,String phoneNo,String address){
    	TradeResult result=new TradeResult();
    	try{
    		// Inverted test: an existing signup aborts with 用户已签约! before anything is sent.
    		// Because a failed check also reports false, a failed check lets the sign-up request
    		// go ahead.
    		if(ccb_checkUserSignUp(aeid).isSucceed()){
        		result.setSucceed(false);
        		result.setErrCode("");
        		result.setErrMessage("用户已签约!");
        		return result;
        	}
    	}catch (Exception e) {
    		result.setSucceed(false);
    		result.setErrCode("");
    		result.setErrMessage(e.getMessage());
    		return result;
    	}
    	// The caller's fields go into IP_Ebank10201 without local validation. Unlike the other
    	// providers' sign-ups, this request carries no password.
    	IP_Ebank10201 ip=new IP_Ebank10201();
    	ip.setAccount(account);
    	ip.setCertType(certType);
    	ip.setCertNo(certNo);
    	ip.setName(name);
    	ip.setBankAccount(bankAccount);
    	ip.setCCB(true);
    	ip.setContactName(contactName);
    	ip.setPhoneNo(phoneNo);
    	ip.setAddress(address);
    	OPFather oop=CSTSCaptain.getInstance().trade(ip);
    	// The server's success flag and error fields are copied straight into the result, so a
    	// refusal keeps the server's own code and message.
    	result.setSucceed(oop.isSucceed());
    	result.setErrCode(oop.getErrCode());
    	result.setErrMessage(oop.getErrMessage());
    	
    	return result;
    }
	
	/**
	 * CCB充值
	 * @param account
	 * @param amount
	 * @param comment
	 * @return
	 */
	public TradeResult ccb_Deposit(long account,String aeid,double amount,String comment){
		// Deposit needs an existing CCB signup; without one the method returns 用户未签约! and sends
		// nothing.
		TradeResult result=new TradeResult();
		try{
			if(!ccb_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		   
		// No balance or sign check is made on the amount for deposits; only withdrawals go through
		// getCanWithdraw.
		IP_Ebank20201 ip=new IP_Ebank20201();
		ip.setAccount(account);
		ip.setAmount(amount);
		ip.setComment(comment);
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
        result.setSucceed(oop.isSucceed());
        result.setErrCode(oop.getErrCode());
        result.setErrMessage(oop.getErrMessage());
		
        return result;
	}
	/**
	 * CCB提现
	 * @param account
	 * @param amount
	 * @param comment
	 * @return
	 */
	public TradeResult ccb_Withdraw(long account,String aeid,double amount,String comment){
		// Three gates run in order before any withdraw request: signup check, successful balance
		// query, then status and amount tests. The first gate that fails decides the error
		// returned.
		TradeResult result=new TradeResult();
		try{
			if(!ccb_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		// Runs only after the signup check passes; a failed balance query returns its own error
		// code and message.
		TradeResult_CanWithdraw canWithdraw = getCanWithdraw(account);
        if (!canWithdraw.isSucceed())
        {
        	result.setSucceed(false);
            result.setErrCode(canWithdraw.getErrCode());
            result.setErrMessage(canWithdraw.getErrMessage());
            return result;
        }
        
        int status = canWithdraw.getResultStatus();
        // A status of -1 stops the withdrawal with ERR_Unknown and "balance first!"; any other
        // status goes on to the amount test.
        if (status == -1)
        {
        	result.setSucceed(false);
            result.setErrCode("ERR_Unknown");
            result.setErrMessage("balance first!");
            return result;
        }
        
        double value = canWithdraw.getValue();
        // Strict less-than, so withdrawing exactly the available amount is allowed: with value
        // 200.00, an amount of 200.00 passes and 200.01 is rejected with "money not enough!".
        if (value < amount)
        {
        	result.setSucceed(false);
            result.setErrCode("ERR_Unknown");
            result.setErrMessage("money not enough!");
            return result;
        }

		   
		// Reached only when all gates pass. As with the CCB deposit, the request carries no
		// password, unlike the eLink, ChinaPaySH, AIP, Allinpay and Tenpay withdrawals.
		IP_Ebank20202 ip=new IP_Ebank20202();
		ip.setAccount(account);
		ip.setAmount(amount);
		ip.setComment(comment);
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
        result.setErrCode(oop.getErrCode());
        result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	// ELINK ============================================================================================================================
	
	/**
	 * 获取eLink银行编码bankCodeMap
	 * @return
	 */
	public Map<String, String> eLink_getBank() {

		// The request takes no parameters. A failed call returns null rather than an empty map, so
		// callers must check for null before looking up a bank code.
		IP_Ebank20603 ip = new IP_Ebank20603() ;
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		if (oop.isSucceed()) {
			OP_Ebank20603 op = (OP_Ebank20603) oop ;
			// On success the map is returned as the reply object holds it.
			return op.getBankCodeMap() ;
		} else {
			return null ;
		}
	}

	/**
	 * 通过account获取eLink的UserInfo
	 * @param account
	 * @return
	 */
	public ElinkUserInfomation eLink_getUserInfo(long account){
		
		// Same lookup-by-account pattern as getUserInfo, using the eLink-specific request and
		// reply classes; null on failure.
		IP_Ebank30601 ip = new IP_Ebank30601() ;
		ip.setAccount(account) ;
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;

		if (oop.isSucceed()) {
			OP_Ebank30601 op = (OP_Ebank30601) oop ;
			return op.getUserInfo() ;
		} else {
			return null ;
		}
	}
	
	/**
	 * Same as ccb_checkUserSignUp except for the ebank name ELINK; a reply result of 1 is the only
	 * signed-up answer.
	 */
	public TradeResult eLink_checkUserSignUp(String aeid){
		TradeResult result=new TradeResult();
		
		IP_Ebank10001 ip=new IP_Ebank10001();
		ip.setAeid(aeid) ;
		ip.setEbankName("ELINK") ;
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		
		if(oop.isSucceed()){
			OP_Ebank10001 op=(OP_Ebank10001)oop;
			int type=op.getResult();
			if(type==1){
				result.setSucceed(true);
			}else{
				result.setSucceed(false);
			}
		}else{
			result.setSucceed(false);
		}
		
		return result;
	}
	
	public TradeResult eLink_SignUp(String aeid,long account,String bankAcctName,String bankAcctNo,
			String bankCode,String password,String certNo,String bankAddress,String other){
		// Refuses locally when the eLink check reports an existing signup, then sends
		// IP_Ebank10601; the check and the send are separate server calls.
		TradeResult result=new TradeResult();
		
		try{
			if(eLink_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户已签约!");
				return result;
			}
		}catch (Exception e) {
			result.setSucceed(false);
		 	result.setErrCode("");
		 	result.setErrMessage(e.getMessage());
		 	return result;
		}
		
		IP_Ebank10601 ip=new IP_Ebank10601();
		ip.setAccount(account);
		ip.setAeid(aeid);
		ip.setBankAcctName(bankAcctName);
		ip.setBankAcctNo(bankAcctNo);
		ip.setBankCode(bankCode);
		ip.setCertNo(certNo);
		// The password is never sent as given: it passes through Crypt.encryptALLONE with aeid as
		// the second argument, as in every other password-carrying eLink request here.
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		ip.setBankAddress(bankAddress);
		ip.setOther(other);
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		// Success and both error fields come from the server reply, so the caller sees the
		// server's reason for a refusal.
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	public TradeResult eLink_SignOff(String aeid,long account,String password){
		TradeResult result=new TradeResult();
		
		try{
			// Sign-off needs an existing signup, the mirror image of the test in eLink_SignUp.
			if(!eLink_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		// Carries aeid, account and the processed password; no bank details are needed to sign
		// off.
		IP_Ebank10602 ip=new IP_Ebank10602();
		ip.setAeid(aeid);
		ip.setAccount(account);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	/**
	 * Unlike ccb_Deposit, an eLink deposit also carries the password, processed with aeid as in
	 * sign-up.
	 */
	public TradeResult eLink_Deposit(long account,String aeid,double amount, String comment, String password){
		TradeResult result=new TradeResult();
		
		try{
			// A missing signup, or a failed check, stops the deposit with 用户未签约!.
			if(!eLink_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		IP_Ebank20601 ip=new IP_Ebank20601();
		ip.setAccount(account);
		ip.setAmount(amount);
		ip.setComment(comment);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
		
	}
	
	/**
	 * Applies the same three gates as ccb_Withdraw; only the signup check's provider name and the
	 * final request class differ.
	 */
	public TradeResult eLink_Withdraw(long account,String aeid,double amount, String comment, String password){
		TradeResult result=new TradeResult();
		
		try{
			if(!eLink_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		// Balance query after the signup check; its error code and message are forwarded unchanged
		// on failure.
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
        // Amount test as in ccb_Withdraw: the withdrawal is refused only when the rounded
        // available value is strictly below the amount.
        if (value < amount)
        {
        	result.setSucceed(false);
            result.setErrCode("ERR_Unknown");
            result.setErrMessage("money not enough!");
            return result;
        }
		
		// Sent only after every gate passes, with amount, comment and the password passed through
		// Crypt.encryptALLONE.
		IP_Ebank20602 ip=new IP_Ebank20602();
		ip.setAccount(account);
		ip.setAmount(amount);	
		ip.setComment(comment);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
		
	}
	
	// ChinaPaySH ===========================================================================================================================
	
	/**
	 * 获取ChinaPaySH银行编码bankCodeMap
	 * @return
	 */
	public Map<String, String> chinaPaySH_getBank() {

		// Same shape as eLink_getBank with the ChinaPaySH request; null on failure, not an empty
		// map.
		IP_Ebank20703 ip = new IP_Ebank20703() ;
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		if (oop.isSucceed()) {
			OP_Ebank20703 op = (OP_Ebank20703) oop ;
			return op.getBankCodeMap() ;
		} else {
			return null ;
		}
	}
	
	/**
	 * 通过account获取ChinaPaySH的UserInfo
	 * @param account
	 * @return
	 */
	public ChinapayshUserInfomation chinaPaySH_getUserInfo(long account){
		
		// Lookup of ChinaPaySH user data by account; the reply is cast to OP_Ebank30701 and null
		// is returned on failure.
		IP_Ebank30701 ip = new IP_Ebank30701() ;
		ip.setAccount(account) ;
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;

		if (oop.isSucceed()) {
			OP_Ebank30701 op = (OP_Ebank30701) oop ;
			return op.getUserInfo() ;
		} else {
			return null ;
		}
	}
	
	/**
	 * Provider name CHINAPAYSH; otherwise the same reply handling as the other signup checks.
	 */
	public TradeResult chinaPaySH_checkUserSignUp(String aeid){
		TradeResult result=new TradeResult();
		
		IP_Ebank10001 ip=new IP_Ebank10001();
		ip.setAeid(aeid) ;
		ip.setEbankName("CHINAPAYSH") ;
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		
		if(oop.isSucceed()){
			OP_Ebank10001 op=(OP_Ebank10001)oop;
			int type=op.getResult();
			if(type==1){
				result.setSucceed(true);
			}else{
				result.setSucceed(false);
			}
		}else{
			result.setSucceed(false);
		}
		
		return result;
	}
	
	public TradeResult chinaPaySH_SignUp(String aeid,long account,String bankAcctName,String bankAcctNo,String bankCode,String password,
			String certNo,String mobile,String address,String email){
		// Refuses locally when the ChinaPaySH signup already exists; exceptions from the check
		// become a failed result with an empty error code.
		TradeResult result=new TradeResult();
		
		try{
			if(chinaPaySH_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
				result.setErrCode("");
				result.setErrMessage("用户已签约!");
				return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		// Besides the bank account fields this request carries mobile, address and email, and has
		// no bank address or free-form other field, unlike the eLink and AIP sign-ups.
		IP_Ebank10701 ip=new IP_Ebank10701();
		ip.setAccount(account);
		ip.setAeid(aeid);
		ip.setBankAcctName(bankAcctName);
		ip.setBankAcctNo(bankAcctNo);
		ip.setBankCode(bankCode);
		ip.setCertNo(certNo);
		ip.setMobile(mobile);
		ip.setAddress(address);
		ip.setEmail(email);
		// Password processed with aeid before sending, the same pairing used for ChinaPaySH
		// sign-off, deposit and withdraw.
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	public TradeResult chinaPaySH_SignOff(String aeid,long account,String password){
		TradeResult result=new TradeResult();
		
		try{
			// Sign-off proceeds only when the ChinaPaySH check reports a signup.
			if(!chinaPaySH_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		IP_Ebank10702 ip=new IP_Ebank10702();
		ip.setAeid(aeid);
		ip.setAccount(account);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	/**
	 * Signup check, then a deposit carrying amount, comment and the processed password; no balance
	 * query.
	 */
	public TradeResult chinaPaySH_Deposit(long account,String aeid,double amount,String comment,String password){
		TradeResult result=new TradeResult();
		
		try{
			if(!chinaPaySH_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		IP_Ebank20701 ip=new IP_Ebank20701();
		ip.setAccount(account);
		ip.setAmount(amount);
		ip.setComment(comment);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	/**
	 * Same three gates as the other withdraw methods, checked against the ChinaPaySH signup.
	 */
	public TradeResult chinaPaySH_Withdraw(long account,String aeid,double amount,String comment,String password){
		TradeResult result=new TradeResult();
		
		try{
			if(!chinaPaySH_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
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
        // Refused only when the available value is strictly below the amount; equal values pass.
        if (value < amount)
        {
        	result.setSucceed(false);
            result.setErrCode("ERR_Unknown");
            result.setErrMessage("money not enough!");
            return result;
        }
		
		// Sent only after all gates pass, with the password processed with aeid.
		IP_Ebank20702 ip=new IP_Ebank20702();
		ip.setAccount(account);
		ip.setAmount(amount);	
		ip.setComment(comment);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	// AIP ======================================================================================================================
	
	/**
	 * 获取aip银行编码bankCodeMap
	 * @return
	 */
	public Map<String, String> aip_getBank() {

		// Bank-code map for AIP; null on failure, so callers cannot use the result without a null
		// check.
		IP_Ebank21003 ip = new IP_Ebank21003() ;
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		if (oop.isSucceed()) {
			OP_Ebank21003 op = (OP_Ebank21003) oop ;
			return op.getBankCodeMap() ;
		} else {
			return null ;
		}
	}
	
	/**
	 * 通过account获取aip的UserInfo
	 * @param account
	 * @return
	 */
	public AIPUserInfomation aip_getUserInfo(long account){
		
		// Account-keyed AIP user lookup; the reply is cast to OP_Ebank31001 and null is returned
		// on failure.
		IP_Ebank31001 ip = new IP_Ebank31001() ;
		ip.setAccount(account) ;
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;

		if (oop.isSucceed()) {
			OP_Ebank31001 op = (OP_Ebank31001) oop ;
			return op.getUserInfo() ;
		} else {
			return null ;
		}
	}
	
	/**
	 * Provider name AIP; any reply result other than 1, or a failed call, gives isSucceed false.
	 */
	public TradeResult aip_checkUserSignUp(String aeid){
		TradeResult result=new TradeResult();
		
		IP_Ebank10001 ip=new IP_Ebank10001();
		ip.setAeid(aeid) ;
		ip.setEbankName("AIP") ;
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		
		if(oop.isSucceed()){
			OP_Ebank10001 op=(OP_Ebank10001)oop;
			int type=op.getResult();
			if(type==1){
				result.setSucceed(true);
			}else{
				result.setSucceed(false);
			}
		}else{
			result.setSucceed(false);
		}
		
		return result;
	}
	
	public TradeResult aip_SignUp(String aeid,long account,String bankAcctName,String bankAcctNo,
			String bankCode,String password,String certNo,String bankAddress,String other){
		// Unlike eLink_SignUp, this does not call aip_checkUserSignUp first, so an existing signup
		// is not refused locally; any refusal comes back in the server's error fields.
		TradeResult result=new TradeResult();
		
		IP_Ebank11001 ip=new IP_Ebank11001();
		ip.setAccount(account);
		ip.setAeid(aeid);
		ip.setBankAcctName(bankAcctName);
		ip.setBankAcctNo(bankAcctNo);
		ip.setBankCode(bankCode);
		ip.setCertNo(certNo);
		// The password passes through Crypt.encryptALLONE with aeid before sending.
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		ip.setBankAddress(bankAddress);
		ip.setOther(other);
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	public TradeResult aip_SignOff(String aeid,long account,String password){
		TradeResult result=new TradeResult();
		
		try{
			// AIP sign-off does check for an existing signup, although AIP sign-up does not.
			if(!aip_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		// Carries aeid, account and the processed password only.
		IP_Ebank11002 ip=new IP_Ebank11002();
		ip.setAeid(aeid);
		
		ip.setAccount(account);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	public TradeResult aip_Deposit(long account,String aeid,double amount, String comment, String password){
		TradeResult result=new TradeResult();
		
		try{
			// Deposit needs a reported AIP signup; a failed check returns 用户未签约!.
			if(!aip_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		// Amount and comment go out with the processed password; the amount is not checked
		// locally.
		IP_Ebank21001 ip=new IP_Ebank21001();
		ip.setAccount(account);
		ip.setAmount(amount);
		
		ip.setComment(comment);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	public TradeResult aip_Withdraw(long account,String aeid,double amount, String comment, String password){
		TradeResult result=new TradeResult();
		
		try{
			// Signup check first, then the shared balance gates, as in the eLink and ChinaPaySH
			// withdrawals.
			if(!aip_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		// A failed balance query returns its own error code and message rather than a local one.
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
        // With a rounded available value of 75.50, an amount of 75.50 passes and 75.51 is refused
        // with "money not enough!".
        if (value < amount)
        {
        	result.setSucceed(false);
            result.setErrCode("ERR_Unknown");
            result.setErrMessage("money not enough!");
            return result;
        }
		
		// Sent only after every gate passes; the password is processed with aeid.
		IP_Ebank21002 ip=new IP_Ebank21002();
		ip.setAccount(account);
		ip.setAmount(amount);	
		ip.setComment(comment);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	// Allinpay ====================================================================================================================
	
	public TradeResult allinpay_SignUp(String aeid,long account,String bankAcctName,String bankAcctNo,
			String bankCode,String password,String certNo,String bankAddress,String other){
		// Sends IP_Ebank10301 directly with no local signup check, as aip_SignUp and tenpay_SignUp
		// also do.
		TradeResult result=new TradeResult();
		
		IP_Ebank10301 ip=new IP_Ebank10301();
		ip.setAccount(account);
		ip.setAeid(aeid);
		ip.setBankAcctName(bankAcctName);
		ip.setBankAcctNo(bankAcctNo);
		ip.setBankCode(bankCode);
		ip.setCertNo(certNo);
		// Password processed with aeid, as in every Allinpay request here.
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		ip.setBankAddress(bankAddress);
		ip.setOther(other);
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	public TradeResult allinpay_SignOff(String aeid,long account,String password){
		// Sign-off goes straight to the server without calling allinpay_checkUserSignUp, so a
		// missing signup is reported only through the server's error fields.
		TradeResult result=new TradeResult();
		
		IP_Ebank10302 ip=new IP_Ebank10302();
		ip.setAeid(aeid);	
		ip.setAccount(account);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	/**
	 * Provider name ALLINPAY; in this class it is called only by allinpay_Withdraw.
	 */
	public TradeResult allinpay_checkUserSignUp(String aeid){
		TradeResult result=new TradeResult();
		
		IP_Ebank10001 ip=new IP_Ebank10001();
		ip.setAeid(aeid) ;
		ip.setEbankName("ALLINPAY") ;
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		
		if(oop.isSucceed()){
			OP_Ebank10001 op=(OP_Ebank10001)oop;
			int type=op.getResult();
			if(type==1){
				result.setSucceed(true);
			}else{
				result.setSucceed(false);
			}
		}else{
			result.setSucceed(false);
		}
		
		return result;
	}
	
	/**
	 * Account-keyed Allinpay user lookup; null on failure.
	 */
	public AllinpayUserInfomation allinpay_getUserInfo(long account){
		
		IP_Ebank30303 ip = new IP_Ebank30303() ;
		ip.setAccount(account) ;
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;

		if (oop.isSucceed()) {
			OP_Ebank30303 op = (OP_Ebank30303) oop ;
			return op.getUserInfo() ;
		} else {
			return null ;
		}
	}
	
	public TradeResult allinpay_Withdraw(long account, String aeid, double amount, String bankName,
			String bankAcctNo, String bankAcctName, String bankAddress, String comment, String password){
		// Unlike the Allinpay sign-up and sign-off, the withdrawal checks for an existing signup
		// before anything else.
		TradeResult result=new TradeResult();
		
		try{
			if(!allinpay_checkUserSignUp(aeid).isSucceed()){
				result.setSucceed(false);
		 		result.setErrCode("");
		 		result.setErrMessage("用户未签约!");
		 		return result;
			}
		}catch (Exception e){
       		result.setSucceed(false);
       		result.setErrCode("");
       		result.setErrMessage(e.getMessage());
       		return result;
       	}
		
		// Shared balance gates as in every withdraw method: query success, status other than -1,
		// value at least amount.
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
        if (value < amount)
        {
        	result.setSucceed(false);
            result.setErrCode("ERR_Unknown");
            result.setErrMessage("money not enough!");
            return result;
        }
		
		// This request carries the destination bank name, account number, account name and address
		// with each withdrawal, in addition to aeid.
		IP_Ebank20303 ip=new IP_Ebank20303();
		ip.setAccount(account);	
		ip.setAeid(aeid);	
		// The amount goes in through setMoney; the other providers' withdraw requests use
		// setAmount.
		ip.setMoney(amount);
		ip.setBankName(bankName);
		ip.setBankAcctNo(bankAcctNo);
		ip.setBankAcctName(bankAcctName);
		ip.setBankAddress(bankAddress);
		ip.setComment(comment);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	// Tenpay =====================================================================================================================
	
	/**
	 * 获取tenpay银行编码bankCodeMap
	 * @return
	 */
	public Map<String, String> tenpay_getBank() {

		// Tenpay bank-code map; null on failure rather than an empty map.
		IP_Ebank21104 ip = new IP_Ebank21104() ;
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		if (oop.isSucceed()) {
			OP_Ebank21104 op = (OP_Ebank21104) oop ;
			return op.getBankCodeMap() ;
		} else {
			return null ;
		}
	}
	
	/**
	 * Sent without a local signup check; the server reply alone decides whether a duplicate is
	 * refused.
	 */
	public TradeResult tenpay_SignUp(String aeid,long account,String bankAcctName,String bankAcctNo,
			String bankCode,String password,String certNo,String bankAddress,String other){
		TradeResult result=new TradeResult();
		
		IP_Ebank11101 ip=new IP_Ebank11101();
		ip.setAccount(account);
		ip.setAeid(aeid);
		ip.setBankAcctName(bankAcctName);
		ip.setBankAcctNo(bankAcctNo);
		ip.setBankCode(bankCode);
		ip.setCertNo(certNo);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		ip.setBankAddress(bankAddress);
		ip.setOther(other);
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	public TradeResult tenpay_SignOff(String aeid,long account,String password){
		TradeResult result=new TradeResult();
		
		// Sign-off sent without a local signup check, like allinpay_SignOff.
		IP_Ebank11102 ip=new IP_Ebank11102();
		ip.setAeid(aeid);
		
		ip.setAccount(account);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop=CSTSCaptain.getInstance().trade(ip);
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
	
	public TradeResult tenpay_Withdraw(long account, String aeid, double amount, String bankName,
			String bankAcctNo, String bankAcctName, String bankAddress, String comment, String password){
		// The balance query is the first step here: tenpay_Withdraw has no signup check at all.
		TradeResult result=new TradeResult();
		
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
        // Refused only when the rounded available value is strictly below the amount; equal values
        // pass.
        if (value < amount)
        {
        	result.setSucceed(false);
            result.setErrCode("ERR_Unknown");
            result.setErrMessage("money not enough!");
            return result;
        }
		
		// The request carries account, aeid, amount, comment and the password processed with aeid.
		IP_Ebank21103 ip=new IP_Ebank21103();
		ip.setAccount(account);	
		ip.setAeid(aeid);	
		ip.setAmount(amount);
		
		ip.setComment(comment);
		ip.setPassword(Crypt.encryptALLONE(password,aeid));
		
		OPFather oop = CSTSCaptain.getInstance().trade(ip) ;
		
		// Success and error fields come straight from the server reply, as in every other provider
		// request.
		result.setSucceed(oop.isSucceed());
 		result.setErrCode(oop.getErrCode());
 		result.setErrMessage(oop.getErrMessage());
		return result;
	}
}
