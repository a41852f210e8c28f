/*
 * Stand-in server, not the maker's: the e-bank side (IP_Ebank* requests of jedi.v7.ebank and jedi.v7.ebank2)
 * of the stand-in server: sign-up state per user and payment service, deposits and withdrawals booked into
 * the same money accounts the trade side keeps.
 */
package standin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import allone.crypto.Crypt;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ebank.comm.ipop.IP_Ebank3011;
import jedi.v7.ebank.comm.ipop.IP_Ebank3012;
import jedi.v7.ebank.comm.ipop.IP_Ebank3031;
import jedi.v7.ebank.comm.ipop.IP_Ebank3032;
import jedi.v7.ebank.comm.ipop.IP_Ebank3033;
import jedi.v7.ebank.comm.ipop.IP_Ebank3034;
import jedi.v7.ebank.comm.ipop.IP_Ebank3035;
import jedi.v7.ebank.comm.ipop.IP_Ebank3036;
import jedi.v7.ebank.comm.struct.EbankCIBRequest;
import jedi.v7.ebank.comm.struct.EbankHXBRequest;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.EbankUserInfomation;
import jedi.v7.ebank2.server.comm.EbankV3SignupInfo;
import jedi.v7.ebank2.server.comm.aip.AIPUserInfomation;
import jedi.v7.ebank2.server.comm.allinpay.AllinpayUserInfomation;
import jedi.v7.ebank2.server.comm.chinapaysh.ChinapayshUserInfomation;
import jedi.v7.ebank2.server.comm.elink.ElinkUserInfomation;

/**
 * A user signs with each payment service of ebank2 on its own (CCB, ALLINPAY, ELINK, CHINAPAYSH, AIP, TENPAY:
 * status 2 signed; a sign-off ends the sign-up), as the client checks each service's sign-up alone; and holds
 * at most one sign-up with the older ebank1 service, which the CIB and the HXB screens (and HXB's other-bank
 * form) alike take as theirs. The bank-server profile (BankService) answers for "HXSB". Deposits are
 * credited and withdrawals debited at once; so no request ever waits and the waiting lists are empty.
 */
public class EbankService implements Service {

	static final int SIGNED = 2;

	/** One sign-up with a payment service. */
	static class Sign {
		String ebank;
		int status;
		long account;
		String bankName;
		String bankAcctNo;
		String name;
		int effective;
	}

	private final State state;
	private final BankService bankService;
	/** aeid + "/" + service -> sign-up of the ebank2 family, in the order they were made. */
	private final Map<String, Sign> signs = new LinkedHashMap<String, Sign>();
	/** aeid -> sign-up of the ebank1 family. */
	private final Map<String, Sign> oldSigns = new LinkedHashMap<String, Sign>();

	EbankService(State state, BankService bankService) {
		this.state = state;
		this.bankService = bankService;
		for (Data.Rec r : state.getData().all("ebanksign")) {
			Sign s = new Sign();
			s.ebank = r.get("bank", "CIB");
			s.status = SIGNED;
			s.account = Long.parseLong(r.get("account", "0"));
			s.bankName = r.get("bankName", s.ebank);
			s.bankAcctNo = r.get("bankAcctNo", "");
			s.name = r.get("name", r.name);
			s.effective = r.integer("effective", 0);
			oldSigns.put(r.name, s);
		}
	}

	@Override
	public OPFather handle(Session session, IPFather ip) throws Exception {
		synchronized (state) {
			if (ip instanceof EbankIPFather) {
				return ebank2(session.getUser(), (EbankIPFather) ip);
			}
			if (ip instanceof jedi.v7.ebank.comm.ipop.EbankIPFather) {
				return ebank1(session.getUser(), ip);
			}
			return null;
		}
	}

	// ------------------------------------------------------------------ ebank2

	private OPFather ebank2(String aeid, EbankIPFather ip) throws Exception {
		int n = Integer.parseInt(ip.getClass().getSimpleName().substring(8));
		String bank = n == 10003 ? "TENPAY" : ip.getBankId().name();
		OPFather op = reply(ip, jedi.v7.ebank2.comm.EbankOPFather.class);
		if (n == 10001) {
			String name = (String) get(ip, "ebankName");
			set(op, "result", name != null && signs.containsKey(aeid + "/" + name.toUpperCase()) ? 1 : 0);
			return TradeService.ok(op);
		}
		if (n == 10002) {
			Sign s = null;
			for (Map.Entry<String, Sign> e : signs.entrySet()) {
				if (e.getKey().startsWith(aeid + "/")) {
					s = e.getValue();
					break;
				}
			}
			boolean signed = s != null;
			String hxsb = bankService.signedBank(aeid);
			if (signed || hxsb != null) {
				EbankUserInfomation info = new EbankUserInfomation();
				info.setBankName(signed ? s.ebank : hxsb);
				info.setAbcCustNo(signed ? s.bankAcctNo : null);
				set(op, "userInfo", info);
			}
			return TradeService.ok(op);
		}
		if (n == 20603 || n == 20703 || n == 21003 || n == 21104) {
			set(op, "bankCodeMap", BankService.bankCodes(state));
			return TradeService.ok(op);
		}
		long account = (Long) get(ip, "account");
		State.Account a = state.account(aeid, account);
		if (a == null) {
			return fail2(ip, EbankCodeForClient.publicErrCode("d000"), "No such account: " + account);
		}
		Sign mine = signs.get(aeid + "/" + bank);
		if (n == 10003 || n / 10000 == 3) {
			if (n == 30601) {
				ElinkUserInfomation e = new ElinkUserInfomation();
				e.setDone(mine != null && mine.status == SIGNED);
				if (mine != null) {
					e.setBankName(mine.bankName);
					e.setBankNo(mine.bankAcctNo);
					e.setName(mine.name);
				}
				set(op, "userInfo", e);
			} else if (n == 10003 && mine != null) {
				EbankV3SignupInfo e = new EbankV3SignupInfo();
				e.setStatus(mine.status);
				e.setBankName(mine.bankName);
				e.setBankAcctNo(mine.bankAcctNo);
				e.setUserName(mine.name);
				set(op, "info", e);
			} else if (n == 30701 && mine != null && mine.status == SIGNED) {
				ChinapayshUserInfomation e = new ChinapayshUserInfomation();
				e.setBankName(mine.bankName);
				e.setBankAcctNo(mine.bankAcctNo);
				e.setName(mine.name);
				set(op, "userInfo", e);
			} else if (n == 31001 && mine != null) {
				AIPUserInfomation e = new AIPUserInfomation();
				e.setStatus(mine.status);
				e.setBankName(mine.bankName);
				e.setBankNo(mine.bankAcctNo);
				e.setName(mine.name);
				set(op, "userInfo", e);
			} else if (n == 30303 && mine != null) {
				AllinpayUserInfomation e = new AllinpayUserInfomation();
				e.setStatus(mine.status);
				e.setBankName(mine.bankName);
				e.setBankNo(mine.bankAcctNo);
				e.setName(mine.name);
				set(op, "userInfo", e);
			}
			return TradeService.ok(op);
		}
		boolean signUp = n / 10000 == 1 && n % 100 == 1;
		String opCode = n / 10000 == 1 ? (signUp ? EbankCodeForClient.SIGNUP : EbankCodeForClient.SIGNOFF)
				: n % 100 == 1 ? EbankCodeForClient.DEPOSIT : EbankCodeForClient.WITHDRAW;
		String password = (String) get(ip, "password");
		if (password != null && !password(aeid, password)) {
			return fail2(ip, code(ip, opCode), "Wrong password");
		}
		if (signUp) {
			if (mine != null) {
				return fail2(ip, code(ip, opCode), "Already signed with " + bank);
			}
			Sign sign = new Sign();
			sign.ebank = bank;
			sign.status = SIGNED;
			sign.account = account;
			String acctNo = (String) (ip.getBankId().name().equals("CCB") ? get(ip, "bankAccount") : get(ip, "bankAcctNo"));
			String name = (String) (ip.getBankId().name().equals("CCB") ? get(ip, "name") : get(ip, "bankAcctName"));
			if (blank(acctNo)) {
				return fail2(ip, code(ip, opCode), "The bank account number is needed");
			}
			String bankCode = (String) get(ip, "bankCode");
			sign.bankName = bankCode == null ? bank : BankService.bankCodes(state).getOrDefault(bankCode, bankCode);
			sign.bankAcctNo = acctNo.trim();
			sign.name = name == null ? aeid : name;
			signs.put(aeid + "/" + bank, sign);
			return TradeService.ok(op);
		}
		if (mine == null || mine.status != SIGNED) {
			return fail2(ip, code(ip, opCode), "Not signed with " + bank);
		}
		if (n / 10000 == 1) {
			signs.remove(aeid + "/" + bank);
			return TradeService.ok(op);
		}
		Object amount = get(ip, "amount");
		double money = amount != null ? (Double) amount : (Double) get(ip, "money");
		if (!(money > 0)) {
			return fail2(ip, code(ip, opCode), "The amount must be above 0");
		}
		if (opCode.equals(EbankCodeForClient.DEPOSIT)) {
			state.capital(a, money, "deposit from " + bank + " " + mine.bankAcctNo);
		} else {
			if (money > BankService.withdrawable(state, a)) {
				return fail2(ip, code(ip, opCode), "Not enough money to withdraw " + money);
			}
			state.capital(a, -money, "withdraw to " + bank + " " + mine.bankAcctNo);
		}
		return TradeService.ok(op);
	}

	private static String code(EbankIPFather ip, String op) {
		return EbankCodeForClient.createFullCode(ip.getBankId(), op + "f000");
	}

	private static OPFather fail2(IPFather ip, String code, String message) {
		OPFather op = new OPFather(ip);
		op.setErrCode(code);
		op.setErrMessage(message);
		return op;
	}

	// ------------------------------------------------------------------ ebank1

	private OPFather ebank1(String aeid, IPFather ip) throws Exception {
		OPFather op = reply(ip, jedi.v7.ebank.comm.ipop.EbankOPFather.class);
		Sign s = oldSigns.get(aeid);
		String name = ip.getClass().getSimpleName();
		if (name.equals("IP_Ebank1002")) {
			if (s != null) {
				EbankUserInformation u = new EbankUserInformation();
				u.setAeid(aeid);
				u.setBankName(s.ebank);
				u.setEffective(s.effective);
				u.setAbcCustName(s.name);
				u.setAbcCustNo(s.bankAcctNo);
				u.setBankInformation(s.bankName);
				set(op, "ebankUserInformation", u);
			}
			return TradeService.ok(op);
		}
		long account;
		if (ip instanceof IP_Ebank3011) {
			account = ((IP_Ebank3011) ip).getUserRequest().getAccount();
		} else if (ip instanceof IP_Ebank3031) {
			account = ((IP_Ebank3031) ip).getUserRequest().getAccount();
		} else {
			account = (Long) get(ip, "account");
		}
		State.Account a = state.account(aeid, account);
		if (a == null) {
			return fail2(ip, State.ERR_NoAccount, "No such account: " + account);
		}
		if (name.equals("IP_Ebank1011")) {
			set(op, "requestVec", new EbankCIBRequest[0]);
			return TradeService.ok(op);
		}
		if (name.equals("IP_Ebank1031")) {
			set(op, "requestVec", new EbankHXBRequest[0]);
			return TradeService.ok(op);
		}
		if (name.equals("IP_Ebank1013") || name.equals("IP_Ebank1033")) {
			set(op, "orderVec", new jedi.v7.ebank.comm.struct.EbankOrder[0]);
			return TradeService.ok(op);
		}
		String password = (String) get(ip, "password");
		boolean plain = ip instanceof IP_Ebank3033 || ip instanceof IP_Ebank3034 || ip instanceof IP_Ebank3036;
		State.User u = state.users.get(aeid);
		if (password == null || !(plain ? password.equals(u.ebankPassword) || password.equals(u.password)
				: password(aeid, password))) {
			return fail2(ip, State.ERR_Password, "Wrong password");
		}
		if (ip instanceof IP_Ebank3033 || ip instanceof IP_Ebank3036) {
			if (s != null) {
				return fail2(ip, IPOPErrCodeTable.ERR_Unknown, "Already signed with " + s.ebank);
			}
			Sign sign = new Sign();
			sign.ebank = "HXB";
			sign.status = SIGNED;
			sign.account = account;
			if (ip instanceof IP_Ebank3033) {
				IP_Ebank3033 in = (IP_Ebank3033) ip;
				sign.name = in.getSign() != null && in.getSign().getBankCustName() != null ? in.getSign().getBankCustName()
						: in.getAccountName();
				sign.bankAcctNo = "HXB" + account;
				sign.bankName = "HXB";
			} else {
				IP_Ebank3036 in = (IP_Ebank3036) ip;
				if (blank(in.getRelatingAcct()) || blank(in.getRelatingAcctName()) || blank(in.getRelatingAcctBank())) {
					return fail2(ip, EbankCodeForClient.publicErrCode("d000"),
							"The linked account, its name and its bank are needed");
				}
				sign.name = in.getRelatingAcctName();
				sign.bankAcctNo = in.getRelatingAcct();
				sign.bankName = in.getRelatingAcctBank();
				sign.effective = 1;
			}
			oldSigns.put(aeid, sign);
			return TradeService.ok(op);
		}
		if (ip instanceof IP_Ebank3034) {
			// the sign-off form is the only one of this family: it ends the sign-up, whichever service
			if (s == null) {
				return fail2(ip, IPOPErrCodeTable.ERR_Unknown, "Not signed");
			}
			oldSigns.remove(aeid);
			return TradeService.ok(op);
		}
		if (s == null) {
			return fail2(ip, IPOPErrCodeTable.ERR_Unknown, "Not signed with the bank");
		}
		double money;
		if (ip instanceof IP_Ebank3011) {
			money = ((IP_Ebank3011) ip).getUserRequest().getMoney();
		} else if (ip instanceof IP_Ebank3031) {
			money = ((IP_Ebank3031) ip).getUserRequest().getMoney();
		} else if (ip instanceof IP_Ebank3035) {
			money = ((IP_Ebank3035) ip).getAmount();
		} else {
			money = (Double) get(ip, "money");
		}
		boolean deposit = ip instanceof IP_Ebank3012 || ip instanceof IP_Ebank3032 || ip instanceof IP_Ebank3035;
		// withdraw requests carry the amount as a negative sum
		double amount = Math.abs(money);
		if (!(amount > 0)) {
			return fail2(ip, IPOPErrCodeTable.ERR_Unknown, "The amount must be above 0");
		}
		if (!deposit && amount > BankService.withdrawable(state, a)) {
			return fail2(ip, State.ERR_NotEnoughMoney, "Not enough money to withdraw " + amount);
		}
		state.capital(a, deposit ? amount : -amount, (deposit ? "deposit from " : "withdraw to ") + s.ebank + " "
				+ s.bankAcctNo);
		return TradeService.ok(op);
	}

	// ------------------------------------------------------------------ helpers

	private static boolean blank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** E-bank passwords arrive as Crypt(password, aeid): encrypt the held ones the same way and compare. */
	private boolean password(String aeid, String encrypted) {
		State.User u = state.users.get(aeid);
		return encrypted.equals(Crypt.encryptALLONE(u.ebankPassword, aeid))
				|| encrypted.equals(Crypt.encryptALLONE(u.password, aeid));
	}

	/** The reply of the same number (OP_ for IP_), else the family's plain reply. */
	private static OPFather reply(IPFather ip, Class<? extends OPFather> plain) throws Exception {
		Class<?> c;
		try {
			c = Class.forName(ip.getClass().getName().replace(".IP_", ".OP_"));
		} catch (ClassNotFoundException e) {
			c = plain;
		}
		for (Constructor<?> k : c.getConstructors()) {
			if (k.getParameterTypes().length == 1 && k.getParameterTypes()[0].isInstance(ip)) {
				return (OPFather) k.newInstance(ip);
			}
		}
		throw new IllegalStateException("no reply for " + ip.getClass().getName());
	}

	/** Reads a bean property (getX / isX), or null when the object has none. */
	static Object get(Object o, String property) throws Exception {
		String p = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : o.getClass().getMethods()) {
			if ((m.getName().equals("get" + p) || m.getName().equals("is" + p)) && m.getParameterTypes().length == 0) {
				return m.invoke(o);
			}
		}
		return null;
	}

	/** Sets a bean property through its one-argument setter. */
	static void set(Object o, String property, Object value) throws Exception {
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : o.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == 1) {
				m.invoke(o, value);
				return;
			}
		}
		throw new IllegalStateException(o.getClass().getName() + " has no " + name);
	}
}
