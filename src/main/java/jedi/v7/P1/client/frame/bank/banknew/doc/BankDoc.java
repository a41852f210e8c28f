/*
 * Keeps the client's bank state in one shared instance: the user's bank profile fetched from
 * BankServAPI, the bank list and metadata from the sign-check result, and a deposit/withdraw check
 * result set from outside. loadUserBankProfile or refreshUserBankProfile must fill the profile
 * before the state getters are used, and initBankInfo or resetSignCheck must fill the bank list
 * and metadata map before the bank lookups. Lookup helpers turn a bank's other-info string map
 * into MerchantStruct, SignUpCheckStruct or ICBCOtherInfo values. A NAME_ON_SIGN_STATE event
 * reloads the profile.
 */
package jedi.v7.P1.client.frame.bank.banknew.doc;

import java.util.Collections;
import java.util.Map;

import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.MerchantStruct;
import jedi.v7.P1.client.frame.bank.banknew.comm.BankCommDataInterface;
import jedi.v7.P1.client.frame.bank.banknew.comm.BankOtherInfo;
import jedi.v7.P1.client.frame.bank.banknew.comm.SignUpCheckStruct;
import jedi.v7.P1.client.frame.bank.banknew.comm.icbc.ICBCOtherInfo;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventCaptain;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventData;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventListener;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankUtil;
import jedi.v7.bankserver.comm.struct.IBankMetadata;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;
import jedi.v7.bankserver.comm.struct.bank.CommMetaData;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_DWCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BankServAPI;

public class BankDoc {

	/**
	 * Last raw server reply; notice, stream and profile are copied out of it only when it
	 * succeeded.
	 */
	private BCTradeResult_UserBankProfile userBankProfile;
	//是否第一次加载
	private boolean firstLoad = true;
	//本次加载是否加载成功。
	private boolean isSuccess = false;
	//用来记录签到结果
	private BCTradeResult_SignCheck sginCheck = null;
	//用来记录登录结果
	private BCTradeResult_DWCheck dwCheck;
	//流号 
	private long streamID;
	//签到成功的银行列表
	private String[] bankList;
	private Map<String, IBankMetadata> bankMetadataMap;
	
	private UserBankProfileStream userProfileStream;
	//充提绑定注册时使用
	private UserBankProfile proFile;
	private static BankDoc instance;
	
	private String notice;
	
	/**
	 * Registers a listener so each NAME_ON_SIGN_STATE event triggers loadUserBankProfile on this
	 * instance.
	 */
	private BankDoc() {
		BankEventCaptain.getInstance().addListener(new BankEventListener() {
			
			@Override
			public void onDataChange(BankEventData eventData) {
				loadUserBankProfile();
			}
		},"NAME_ON_SIGN_STATE");
	}
	
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static BankDoc getInstance(){
		if(instance == null){
			instance = new BankDoc();
		}
		return instance;
	}
	
	public void loadUserBankProfile(){
		userBankProfile = BankServAPI.getInstance().getUserBankProfile(BankUtil.getDefaultAccount());
		// On failure the earlier notice, stream and profile stay in place, while isSuccess turns
		// false; firstLoad is cleared either way.
		if(userBankProfile.isSucceed()){
			notice = userBankProfile.getNotice();
			this.userProfileStream = userBankProfile.getStream();
			this.proFile = userBankProfile.getProfile();
		}
		this.isSuccess = userBankProfile.isSucceed();
		firstLoad = false;
	}
	
	public String getNotice() {
		return notice;
	}
	
	/**
	 * Reads from proFile, so a profile must have been loaded or refreshed first.
	 */
	public String getBankProfileReserve1() {
		return getUserBankProfile().getReserve1();
	}
	
	public UserBankProfileStream getProfileStream(){
	
		return userProfileStream;
	}
	
	
	/**
	 * 根据返回结果刷新资料
	 * @param proFile
	 * @param stream
	 */
	public  void refreshUserBankProfile(UserBankProfile proFile, UserBankProfileStream stream){
		
		// Replaces profile and stream only; notice and isSuccess keep the values from the last
		// load.
		this.proFile = proFile;
		
		this.userProfileStream = stream;

	}
	
	public void reLoadUserBankProfile() {
		// Skips the call until loadUserBankProfile has run once.
		if(!firstLoad){
			loadUserBankProfile();
		}
	}
	
	public boolean initBankInfo(boolean initAll) {
		if(initAll){
			sginCheck = BankServAPI.getInstance().getBankInfos();
		}else {
			// Fetches only the profile's bank; with no profile loaded, getBankID passes null.
			sginCheck = BankServAPI.getInstance().getBankInfo(getBankID());
		}
		// A null reply gives false and leaves the earlier bank list, stream ID and map unchanged;
		// a failed reply also keeps them.
		if(sginCheck == null)
			return false;
		if(sginCheck.isSucceed()){
			this.bankList = sginCheck.getBankIDList();
			this.streamID = sginCheck.getStreamID();
			this.bankMetadataMap = sginCheck.getBankInfoMap();
		}
		return sginCheck.isSucceed();
		
	}
	
	public void resetSignCheck(BCTradeResult_SignCheck check){
		sginCheck = check;
		// Same copy as in initBankInfo; check must not be null.
		if(sginCheck.isSucceed()){
			this.bankList = sginCheck.getBankIDList();
			this.streamID = sginCheck.getStreamID();
			this.bankMetadataMap = sginCheck.getBankInfoMap();
		}
	}
	
	public boolean isSingleBank(){
		// bankList must be set first; isNull4BankList tells whether it is. Example: {"ICBC"} gives
		// true, two IDs give false.
		if(bankList.length == 1)
			return true;
		return false;
	}

	public IBankMetadata getBankMetadata(String bankID) {
		return bankMetadataMap.get(bankID);
	}
	
	/**
	 * 简化从map中获取数据
	 * @param bankID
	 * @return
	 */
	public MerchantStruct getMerchantStruct(String bankID){
		// The cast needs the metadata to be a CommMetaData; a key absent from the map gives a null
		// field.
		CommMetaData metaData = (CommMetaData) getBankMetadata(bankID);
		Map<String, String> bankCodeMap = metaData.getOtherInfoMap();
		String merchantID = bankCodeMap.get("MERCHANTID");
		String merchantName = bankCodeMap.get("MERCHANTNAME");
		String merchantCode = bankCodeMap.get("MERCHANTCODE");
		String requestStreamID = bankCodeMap.get("STREAM_ID");
		String type = bankCodeMap.get("TYPE");
		// The stream ID goes before the merchant code in MerchantStruct's argument order.
		return new MerchantStruct(merchantID, merchantName, requestStreamID, merchantCode, type);
	}
	
	/**
	 * 返回其他的一些属性
	 * 
	 *
	 */
	public BankOtherInfo getBankOtherInfo(String bankID){
		CommMetaData metaData = (CommMetaData) getBankMetadata(bankID);
		Map<String, String> bankCodeMap = metaData.getOtherInfoMap();
		// Only "ICBC" gets extra info; any other bank, or a null map, yields null.
		if(bankCodeMap != null){
			if("ICBC".equals(bankID)){
				boolean  showBankHomepageHint= "true".equalsIgnoreCase(bankCodeMap.get(BankCommDataInterface.ICBC_ShowBankHomepageHint));
				String bankHomepage = bankCodeMap.get(BankCommDataInterface.ICBC_BankHomepage);
				return new ICBCOtherInfo(showBankHomepageHint,bankHomepage);
			}
		}
		
		return null;
	}
	
	public SignUpCheckStruct getSignupCheck(String bankID){
		CommMetaData metaData = (CommMetaData) getBankMetadata(bankID);
		Map<String, String> bankCodeMap = metaData.getOtherInfoMap();
		if(bankCodeMap == null)
			bankCodeMap = Collections.emptyMap();
		SignUpCheckStruct check = null;
	    // Defaults with an empty map: signup allowed unless the value is "false", link shown only
	    // for "true", hide and modify off unless "true". Example: an empty map gives (true, false,
	    // null, false, false).
	    boolean allowSignUp = !"false".equalsIgnoreCase(bankCodeMap.get(BankCommDataInterface.AllowClientSignup));
        boolean showSignupURL = Boolean.parseBoolean(bankCodeMap.get(BankCommDataInterface.ShowSignupURL));
        String bankSignupURL = bankCodeMap.get(BankCommDataInterface.BankSignupURL);
        boolean hideSignupItem = "true".equalsIgnoreCase(bankCodeMap.get(BankCommDataInterface.HideSignupItem));
        boolean allowClientModify = "true".equalsIgnoreCase(bankCodeMap.get(BankCommDataInterface.allowClientModify));
        check = new SignUpCheckStruct(allowSignUp, showSignupURL, bankSignupURL,hideSignupItem,allowClientModify);
		return check;
	}

	public BCTradeResult_DWCheck getDwCheck() {
		return dwCheck;
	}

	public void setDwCheck(BCTradeResult_DWCheck dwCheck) {
		this.dwCheck = dwCheck;
	}
	
	public MerchantStruct getDWMerchantStruct(String bankID){
		// Reads from dwCheck, so setDwCheck must have stored a result first.
		CommMetaData metaData = (CommMetaData) this.dwCheck.getBankInfoMap().get(bankID);
		Map<String, String> bankCodeMap = metaData.getOtherInfoMap();
		String merchantID = bankCodeMap.get("MERCHANTID");
		String merchantName = bankCodeMap.get("MERCHANTNAME");
		String requestStreamID = bankCodeMap.get("STREAM_ID");
		String merchantCode = bankCodeMap.get("MERCHANTCODE");
		String type = bankCodeMap.get("TYPE");
		return new MerchantStruct(merchantID, merchantName, requestStreamID, (merchantCode), type);
	}
	
	/**
	 * 如果只有一个银行被签到成功
	 * @return
	 */
	public String getSingleBankId(){
		// Example: list {"ICBC"} returns "ICBC"; any other length returns null.
		return isSingleBank() ? bankList[0] : null;
	}
	
	public boolean isNull4BankList(){
		return bankList == null;
	}
	
	public String getBankID(){
		return proFile != null ? proFile.getBankID() : null;
	}

	public long getStreamID() {
		return streamID;
	}

	public String[] getBankList() {
		return bankList;
	}
	
	public UserBankProfile getUserBankProfile(){
		return proFile;
	}
	
	public boolean isSuccess(){
		return isSuccess;
	}
	/**
	 * 是否未绑定
	 * @return
	 */
	public  boolean isStateNone(){
		
		// Each state check delegates to proFile and needs a loaded profile.
		return proFile.isStateNone();
	}
	
	/**
	 * 是否审核中
	 * @return
	 */
	public boolean isStateDoing(){
		
		return proFile.isStateDoing();
	}
	
	/**
	 * 是否已绑定
	 * @return
	 */
	public boolean isStateDone(){
		
		return proFile.isStateDone();
	}
	
	public int getState(){
		
		return proFile.getState();
	}


}
