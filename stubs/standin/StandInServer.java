/*
 * Stand-in server, not the maker's: one loopback program that plays the trade, control, quote, quote-history
 * and report servers the client talks to, and its bank and e-bank servers and loopback web server, from its
 * own data file standin-data.txt and in-memory state.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1006;

/**
 * Accepts client connections on 127.0.0.1, hands each request to the service named by its class prefix and
 * runs the market (quote walk, order triggers) for all sessions.
 */
public class StandInServer {

	public static final int DEFAULT_PORT = 9700;
	/** Port of the web server (registration, deposit pages, news feed) when the trade port is fixed. */
	public static final int DEFAULT_HTTP_PORT = 8088;

	/** Request class simple-name prefix -> the service that answers it. The bank/e-bank side adds its own. */
	private final Map<String, Service> services = new LinkedHashMap<String, Service>();
	private final List<Session> sessions = new ArrayList<Session>();
	private final State state;
	private final Market market;
	private final BankService bank;
	private WebServer web;
	private ServerSocket serverSocket;
	private volatile boolean running;

	public StandInServer(Data data) {
		this.state = new State(data, this);
		this.market = new Market(state, this);
		TradeService trade = new TradeService(state, this);
		services.put("IP_TRADESERV", trade);
		services.put("IP_CTRL", new CtrlService(state, this));
		services.put("IP_QDB", new QuoteDBService(state));
		services.put("IP_REPORT", new ReportService(state));
		bank = new BankService(state, this);
		services.put("IP_BankServ", bank);
		services.put("IP_Ebank", new EbankService(state, bank));
	}

	/** Registers another service (e.g. the bank side) for request classes whose simple name starts with prefix. */
	public void addService(String prefix, Service service) {
		services.put(prefix, service);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		StandInServer server = start(port);
		System.out.println("stand-in server listening on 127.0.0.1:" + server.getPort() + ", web on "
				+ server.link("{web}/")
				+ "  (commands: open | close | message <user> <title> <text> | quit)");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+", 4);
			if (w[0].equals("open") || w[0].equals("close")) {
				server.setSystemOpen(w[0].equals("open"));
			} else if (w[0].equals("message") && w.length == 4) {
				System.out.println(server.sendMessage(w[1], w[2], w[3]) ? "sent" : "no such user");
			} else if (w[0].equals("quit")) {
				server.stop();
				return;
			} else if (w[0].length() > 0) {
				System.out.println("commands: open | close | message <user> <title> <text> | quit");
			}
		}
		// no console (e.g. started in the background): keep serving
		Thread.currentThread().join();
	}

	/** Opens (1) or closes (-1) the system for trading and tells every client (Info_TRADESERV1006). */
	public void setSystemOpen(boolean open) {
		synchronized (state) {
			state.setCloseStatus(open ? 1 : -1);
			Info_TRADESERV1006 info = new Info_TRADESERV1006();
			info.setCloseState(open ? 1 : -1);
			info.setTradeDay(State.today());
			pushToAll(info);
		}
	}

	/** Leaves a message for a user and pushes it to the user's sessions (Info_TRADESERV1014). */
	public boolean sendMessage(String aeid, String title, String text) {
		synchronized (state) {
			State.User u = state.users.get(aeid);
			if (u == null) {
				return false;
			}
			state.addMessage(u, title, text, true);
			return true;
		}
	}

	/** Starts a server with the default data file on the given loopback port (0 = any free port). */
	public static StandInServer start(int port) throws IOException {
		StandInServer server = new StandInServer(Data.load(findDataFile()));
		server.listen(port);
		return server;
	}

	static File findDataFile() {
		String prop = System.getProperty("standin.data");
		if (prop != null) {
			return new File(prop);
		}
		return new File("stubs/standin/standin-data.txt");
	}

	/**
	 * Listens on the trade port and starts the web server: on -Dstandin.http.port when set, else on
	 * DEFAULT_HTTP_PORT, or on a free port when the trade port is 0 (tests).
	 */
	public void listen(int port) throws IOException {
		String httpPort = System.getProperty("standin.http.port");
		web = new WebServer(state, bank, httpPort != null ? Integer.parseInt(httpPort) : port == 0 ? 0 : DEFAULT_HTTP_PORT);
		serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		running = true;
		market.start();
		Thread t = new Thread("standin-accept") {
			@Override
			public void run() {
				while (running) {
					try {
						Socket s = serverSocket.accept();
						Session session = new Session(s, StandInServer.this);
						synchronized (sessions) {
							sessions.add(session);
						}
						session.start();
					} catch (IOException e) {
						if (running) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** The port of the web server; every link the server sends points at it. */
	public int getHttpPort() {
		return web.getPort();
	}

	/** A data-file text with "{web}" replaced by this server's web address (http://127.0.0.1:port). */
	String link(String text) {
		return text == null ? null : text.replace("{web}", "http://127.0.0.1:" + getHttpPort());
	}

	public void stop() {
		running = false;
		market.stop();
		web.stop();
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		for (Session s : sessions()) {
			s.close();
		}
	}

	State getState() {
		return state;
	}

	Market getMarket() {
		return market;
	}

	List<Session> sessions() {
		synchronized (sessions) {
			return new ArrayList<Session>(sessions);
		}
	}

	void removed(Session s) {
		synchronized (sessions) {
			sessions.remove(s);
		}
	}

	/** Sends a push to every session logged in as the owner of the account. */
	void pushToAccount(long account, Object push) {
		String aeid = state.ownerOf(account);
		if (aeid != null) {
			pushToUser(aeid, push);
		}
	}

	void pushToUser(String aeid, Object push) {
		for (Session s : sessions()) {
			if (aeid.equals(s.getUser())) {
				s.send(push);
			}
		}
	}

	void pushToAll(Object push) {
		for (Session s : sessions()) {
			if (s.getUser() != null) {
				s.send(push);
			}
		}
	}

	/** Kicks out every other session of the user who just logged in on session. */
	void loggedIn(Session session, String aeid) {
		for (Session s : sessions()) {
			if (s != session && aeid.equals(s.getUser())) {
				s.kickOut(session.getRemoteIp());
			}
		}
	}

	/** Answers one request; a request no service knows gets a failed plain OPFather. */
	OPFather handle(Session session, IPFather ip) {
		String name = ip.getClass().getSimpleName();
		if (session.getUser() == null && !CtrlService.isLogin(ip)) {
			return fail(ip, IPOPErrCodeTable.ERR_NetErr);
		}
		for (Map.Entry<String, Service> e : services.entrySet()) {
			if (name.startsWith(e.getKey())) {
				try {
					OPFather op = e.getValue().handle(session, ip);
					if (op != null) {
						return op;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					return fail(ip, IPOPErrCodeTable.ERR_Unknown);
				}
			}
		}
		return fail(ip, IPOPErrCodeTable.ERR_Unknown);
	}

	static OPFather fail(IPFather ip, String code) {
		OPFather op = new OPFather(ip);
		op.setSucceed(false);
		op.setErrCode(code);
		return op;
	}
}
