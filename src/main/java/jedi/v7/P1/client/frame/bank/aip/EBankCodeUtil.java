/*
 * Caches two static lists of EBankNode id/name pairs fetched from EbankNewAPI, one for
 * AIP/allinpay and one for tenpay. init chooses the list by provider name, ignoring case, and
 * fills it only while it is empty, so a failed or empty fetch is tried again on the next call.
 * getbankList returns the cached list itself. For tenpay it fills the list first if it is empty,
 * and any unknown name gives null.
 */
package jedi.v7.P1.client.frame.bank.aip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jedi.v7.client.station.api.trade.EbankNewAPI;

public class EBankCodeUtil {
	
	private static ArrayList<EBankNode> aipBankList = new ArrayList<EBankNode>();
	private static ArrayList<EBankNode> tenPayBankList = new ArrayList<EBankNode>();
	
	public static void init(String bankName) {
		if (bankName.equalsIgnoreCase("AIP") || bankName.equalsIgnoreCase("allinpay")) {
			initAipBank();
		}else if (bankName.equalsIgnoreCase("tenpay")) {
			initTeyPayBank();
		}
	}

	private static void initTeyPayBank() {
		if (tenPayBankList.isEmpty()) {
			Map<String, String> map = null;
			try {
				map = EbankNewAPI.getInstance().tenpay_getBank();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (map == null || map.isEmpty()) {
				return;
			}
			
			// Entries follow the key iteration order of the map the API returned.
			for (String id : map.keySet()) {
				EBankNode ebankNode = new EBankNode();
				ebankNode.setId(id);
				ebankNode.setName(map.get(id));
				tenPayBankList.add(ebankNode);
			}
		}
	}

	private static void initAipBank() {
		if (aipBankList.isEmpty()) {
			Map<String, String> map = null;
			try {
				map = EbankNewAPI.getInstance().aip_getBank();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (map ==  null || map.isEmpty()) {
				return ;
			}
			
			for (String id : map.keySet()) {
				EBankNode ebankNode = new EBankNode();
				ebankNode.setId(id);
				ebankNode.setName(map.get(id));
				aipBankList.add(ebankNode);
			}
		}
	}
	
	
	public static List getbankList(String bankId) {	
		if (bankId.equalsIgnoreCase("AIP") || bankId.equalsIgnoreCase("allinpay")) {
			
			// Returns the list as it stands, so the result is empty unless init("AIP") or
			// init("allinpay") has already filled it.
			return aipBankList; 
			
		}else if (bankId.equalsIgnoreCase("tenpay")) {
			
			if (tenPayBankList.isEmpty()) {
				init(bankId);
			}
			return tenPayBankList;
		}
		return null;
	}
}
