/*
 * Stand-in server, not the maker's: the control service (IP_CTRL* requests) of the stand-in
 * server: login, logout, password change, instrument tree and client-config keys.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import jedi.v7.comm.datastruct.DB.InstTypeTree;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ctrl.comm.LangPack;
import jedi.v7.ctrl.comm.IPOP.CtrlDigistTool;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL1001;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL2001;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL2002;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL3001;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL5001;
import jedi.v7.ctrl.comm.IPOP.OP_CTRL1001;
import jedi.v7.ctrl.comm.IPOP.OP_CTRL2001;
import jedi.v7.ctrl.comm.IPOP.OP_CTRL2002;
import jedi.v7.ctrl.comm.IPOP.OP_CTRL3001;
import jedi.v7.ctrl.comm.IPOP.OP_CTRL5001;

/** Sessions and client configuration. */
public class CtrlService implements Service {

	/** Login result codes (ErrorCode_Login_Result_&lt;n&gt;), sent as the error code of a refused login. */
	public static final String LOGIN_WRONG_PASSWORD = "1";
	public static final String LOGIN_LOCKED = "2";

	private final State state;
	private final StandInServer server;

	CtrlService(State state, StandInServer server) {
		this.state = state;
		this.server = server;
	}

	static boolean isLogin(IPFather ip) {
		return ip instanceof IP_CTRL1001;
	}

	@Override
	public OPFather handle(Session session, IPFather ip) {
		if (ip instanceof IP_CTRL1001) {
			return login(session, (IP_CTRL1001) ip);
		}
		String aeid = session.getUser();
		// the documents are sent only when the digest of the client's copy differs from the server's
		if (ip instanceof IP_CTRL2001) {
			IP_CTRL2001 in = (IP_CTRL2001) ip;
			OP_CTRL2001 op = TradeService.ok(new OP_CTRL2001(in));
			TimeZone zone = TimeZone.getDefault();
			InstTypeTree[] tree;
			synchronized (state) {
				tree = Records.tree(state);
			}
			LangPack pack = new LangPack();
			op.setForceToReNew(!Arrays.equals(in.getDigist(), CtrlDigistTool.digist(zone, tree, pack)));
			if (op.isForceToReNew()) {
				op.setServerTimeZone(zone);
				op.setTree(tree);
				op.setLangPack(pack);
			}
			return op;
		}
		if (ip instanceof IP_CTRL2002) {
			IP_CTRL2002 in = (IP_CTRL2002) ip;
			OP_CTRL2002 op = TradeService.ok(new OP_CTRL2002(in));
			OtherClientConfig[] configs = configs(in.getKeys());
			op.setForceToReNew(!Arrays.equals(in.getDigist(), CtrlDigistTool.digist(configs)));
			if (op.isForceToReNew()) {
				op.setOtherClientConfigVec(configs);
			}
			return op;
		}
		if (ip instanceof IP_CTRL3001) {
			session.setUser(null);
			return TradeService.ok(new OP_CTRL3001((IP_CTRL3001) ip));
		}
		if (ip instanceof IP_CTRL5001) {
			IP_CTRL5001 in = (IP_CTRL5001) ip;
			synchronized (state) {
				State.User u = state.users.get(aeid);
				boolean ebank = in.getPasswordType() == 1;
				String old = ebank ? u.ebankPassword : u.password;
				if (in.getOldPassword() == null || !in.getOldPassword().equals(old) || in.getNewPassword() == null
						|| in.getNewPassword().length() == 0) {
					return StandInServer.fail(ip, LOGIN_WRONG_PASSWORD);
				}
				if (ebank) {
					u.ebankPassword = in.getNewPassword();
				} else {
					u.password = in.getNewPassword();
				}
			}
			return TradeService.ok(new OP_CTRL5001(in));
		}
		return null;
	}

	private OPFather login(Session session, IP_CTRL1001 ip) {
		String aeid = ip.getAeid();
		synchronized (state) {
			State.User u = aeid == null ? null : state.users.get(aeid);
			if (u == null || ip.getPassword() == null || !ip.getPassword().equals(u.password)) {
				return StandInServer.fail(ip, LOGIN_WRONG_PASSWORD);
			}
			if (u.locked) {
				return StandInServer.fail(ip, LOGIN_LOCKED);
			}
		}
		server.loggedIn(session, aeid);
		session.setUser(aeid);
		session.sendAfterReply(state.getMarket().quotes(null));
		return TradeService.ok(new OP_CTRL1001(ip));
	}

	/**
	 * The client-config entries for the requested keys. A key is "&lt;client id&gt;_&lt;name&gt;" or a bare name; the
	 * data file's "config &lt;name&gt;" lines are matched by the whole key, or by the part after the client id.
	 * "{web}" in a value or link stands for the web server's address.
	 */
	private OtherClientConfig[] configs(String[] keys) {
		List<OtherClientConfig> list = new ArrayList<OtherClientConfig>();
		if (keys == null) {
			return new OtherClientConfig[0];
		}
		for (String key : keys) {
			Data.Rec r = config(key);
			if (r == null && key.indexOf('_') > 0) {
				r = config(key.substring(key.indexOf('_') + 1));
			}
			if (r == null) {
				continue;
			}
			OtherClientConfig c = new OtherClientConfig();
			c.setKey(key);
			c.setValue(server.link(r.get("value", "")));
			c.setLink(server.link(r.get("link", null)));
			c.setType(r.values.containsKey("link") ? 1 : 0);
			c.setContent(r.get("content", r.get("value", "")).getBytes(StandardCharsets.UTF_8));
			list.add(c);
		}
		return list.toArray(new OtherClientConfig[0]);
	}

	private Data.Rec config(String name) {
		for (Data.Rec r : state.getData().all("config")) {
			if (r.name.equals(name)) {
				return r;
			}
		}
		return null;
	}
}
