/*
 * Stand-in server, not the maker's: the loopback web server of the stand-in server: demo and phone
 * registration (the requests RegisterProxy and PhoneRegisterProxy send), the bank-server deposit pages, a
 * deposit form for the client-config deposit links, an RSS 2.0 feed of the stand-in's prices for the news
 * frame, and plain pages for the other web links.
 */
package standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.bankserver.comm.type.BankOrderStateList;
import jedi.v7.quote.common.QuoteData;

/** Serves http://127.0.0.1:&lt;port&gt;/ ; every link the stand-in hands out points here. */
public class WebServer {

	/** Register error codes (language keys ErrorCode_Register_&lt;code&gt;). */
	static final String REG_TAKEN = "1";
	static final String REG_WRONG_CODE = "2";
	static final String REG_INPUT = "3";

	private final State state;
	private final BankService bank;
	private final HttpServer http;
	private final Random random = new Random();
	/** Session cookie -> the verification code last sent to it. */
	private final Map<String, String> codes = new LinkedHashMap<String, String>();

	WebServer(State state, BankService bank, int port) throws IOException {
		this.state = state;
		this.bank = bank;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	int getPort() {
		return http.getAddress().getPort();
	}

	void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			if (path.equals("/register") || path.equals("/phoneregister")) {
				register(ex, q);
			} else if (path.equals("/deposit")) {
				deposit(ex, q);
			} else if (path.equals("/pay")) {
				pay(ex, q);
			} else if (path.equals("/news.rss")) {
				send(ex, 200, "application/rss+xml; charset=UTF-8", rss().getBytes(StandardCharsets.UTF_8));
			} else {
				page(ex, 200, "Stand-in web server", "<p>Page <b>" + html(path) + "</b> of the stand-in server.</p>"
						+ "<p><a href=\"/news.rss\">News feed</a> | <a href=\"/pay\">Deposit</a></p>");
			}
		} catch (Exception e) {
			e.printStackTrace();
			page(ex, 500, "Error", html(String.valueOf(e)));
		}
	}

	// ------------------------------------------------------------------ registration

	private void register(HttpExchange ex, Map<String, String> q) throws IOException {
		String cookie = cookie(ex);
		String type = q.get("KEY_REQUESTTYPE");
		String aeid = q.get("Key_Aeid");
		if ("CheckAeid".equals(type)) {
			boolean free;
			synchronized (state) {
				free = aeid != null && aeid.trim().length() > 0 && !state.users.containsKey(aeid);
			}
			xml(ex, free, REG_TAKEN, null);
		} else if ("ValidCode".equals(type)) {
			String code = String.valueOf(1000 + random.nextInt(9000));
			synchronized (codes) {
				codes.put(cookie, code);
			}
			if ("phoneMsg".equals(q.get("Key_Reg_Type"))) {
				String phone = q.get("Key_Phone");
				if (phone == null || !phone.trim().matches("\\+?[0-9]{5,20}")) {
					xml(ex, false, REG_INPUT, null);
					return;
				}
				// the stand-in has no phone network: the text message goes to the console
				System.out.println("text message to " + phone.trim() + ": verification code " + code);
				xml(ex, true, null, null);
			} else {
				send(ex, 200, "image/png", picture(code));
			}
		} else if ("ClientReg".equals(type)) {
			String code;
			synchronized (codes) {
				code = codes.get(cookie);
			}
			String password = q.get("Key_Password");
			if (code == null || !code.equalsIgnoreCase(String.valueOf(q.get("Key_ValidCode")).trim())) {
				xml(ex, false, REG_WRONG_CODE, null);
				return;
			}
			if (aeid == null || aeid.trim().length() == 0 || password == null || password.length() == 0) {
				xml(ex, false, REG_INPUT, null);
				return;
			}
			synchronized (state) {
				if (state.users.containsKey(aeid)) {
					xml(ex, false, REG_TAKEN, null);
					return;
				}
				newUser(aeid, password, q.get("Key_RealName"), q.get("Key_group"));
			}
			synchronized (codes) {
				codes.remove(cookie);
			}
			Map<String, String> result = new LinkedHashMap<String, String>();
			result.put("aeid", aeid);
			result.put("pwd", password);
			xml(ex, true, null, result);
		} else {
			xml(ex, false, REG_INPUT, null);
		}
	}

	/** A registered user gets one money account as the data file's "register" line says. */
	private void newUser(String aeid, String password, String realName, String group) {
		Data.Rec reg = state.getData().first("register");
		Data.Rec u = new Data.Rec("user", aeid);
		u.values.put("password", password);
		u.values.put("name", realName == null || realName.trim().length() == 0 ? aeid : realName);
		u.values.put("group", group == null || group.trim().length() == 0 ? reg.get("group", "DEMO") : group.trim());
		State.User user = state.addUser(u);
		long id = Long.parseLong(reg.get("firstAccount", "900001"));
		for (Long a : state.accounts.keySet()) {
			id = Math.max(id, a + 1);
		}
		Data.Rec a = new Data.Rec("account", String.valueOf(id));
		a.values.put("currency", reg.get("currency", "USD"));
		a.values.put("balance", reg.get("balance", "0"));
		a.values.put("name", user.name);
		state.addAccount(id, user, a);
		System.out.println("registered " + aeid + " with account " + id);
	}

	/** The picture of a verification code. */
	private static byte[] picture(String code) throws IOException {
		BufferedImage img = new BufferedImage(64, 22, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 64, 22);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 16));
		g.drawString(code, 10, 17);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The reply the register proxies parse: a root with succeed/errcode and one element per result value. */
	private static void xml(HttpExchange ex, boolean succeed, String errcode, Map<String, String> values)
			throws IOException {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<result succeed=\"")
				.append(succeed).append('"');
		if (!succeed) {
			sb.append(" errcode=\"").append(errcode).append('"');
		}
		sb.append('>');
		if (values != null) {
			for (Map.Entry<String, String> e : values.entrySet()) {
				sb.append('<').append(e.getKey()).append('>').append(html(e.getValue())).append("</").append(e.getKey())
						.append('>');
			}
		}
		sb.append("</result>");
		send(ex, 200, "text/xml; charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The session named by the request's cookie; a new one (and its Set-Cookie) when there is none. */
	private static String cookie(HttpExchange ex) {
		String header = ex.getRequestHeaders().getFirst("Cookie");
		if (header != null) {
			for (String part : header.split(";")) {
				part = part.trim();
				if (part.startsWith("standin=") && part.length() > 8) {
					return part.substring(8);
				}
			}
		}
		String id = UUID.randomUUID().toString();
		ex.getResponseHeaders().add("Set-Cookie", "standin=" + id + "; Path=/");
		return id;
	}

	// ------------------------------------------------------------------ deposits

	/** A bank-server deposit URL: visiting it pays the order. */
	private void deposit(HttpExchange ex, Map<String, String> q) throws IOException {
		long id;
		try {
			id = Long.parseLong(q.get("order"));
		} catch (RuntimeException e) {
			page(ex, 400, "Deposit", "No order given.");
			return;
		}
		ClientBankOrder paid = bank.payDeposit(id);
		if (paid != null) {
			page(ex, 200, "Deposit", "Order " + id + ": " + paid.getAmount() + " paid through " + html(paid.getBankID())
					+ ". The money is in your account.");
			return;
		}
		ClientBankOrder o = bank.findOrder(id);
		if (o != null && o.getState() == BankOrderStateList.ST_SUCCESS) {
			page(ex, 200, "Deposit", "Order " + id + ": " + o.getAmount() + " is already paid.");
			return;
		}
		page(ex, 404, "Deposit", o == null ? "No order " + id + "." : "Order " + id + " is no longer open.");
	}

	/**
	 * The page of the client-config links (bank=WithdrawAndDepositLink, ABC, ALLINPAY, TENPAY, IPS): without
	 * an amount it shows the form; with account, amount and the user's e-bank password it credits the
	 * account, or, for the LINK flow's withdraw (type=withdraw), debits it up to the withdrawable amount.
	 */
	private void pay(HttpExchange ex, Map<String, String> q) throws IOException {
		String bankName = q.getOrDefault("bank", "BANK");
		String account = q.getOrDefault("account", "");
		boolean link = bankName.equals("LINK");
		boolean withdraw = link && "withdraw".equals(q.get("type"));
		if (q.get("amount") == null) {
			page(ex, 200, link ? "Deposit or withdraw" : "Deposit", "<form action=\"/pay\" method=\"get\">"
					+ "<input type=\"hidden\" name=\"bank\" value=\"" + html(bankName) + "\">"
					+ (link ? "<select name=\"type\"><option value=\"deposit\">Deposit</option>"
							+ "<option value=\"withdraw\">Withdraw</option></select><br>" : "")
					+ "Account <input name=\"account\" value=\"" + html(account) + "\"><br>"
					+ "Amount <input name=\"amount\"><br>"
					+ "Password <input type=\"password\" name=\"password\"><br>"
					+ "<input type=\"submit\" value=\"" + (link ? "Submit" : "Pay") + "\"></form>");
			return;
		}
		String message;
		synchronized (state) {
			State.Account a = null;
			double amount = 0;
			try {
				a = state.accounts.get(Long.parseLong(account.trim()));
				amount = Double.parseDouble(q.get("amount").trim());
			} catch (RuntimeException e) {
				// handled below
			}
			State.User u = a == null ? null : state.users.get(a.strategy.getAeid());
			String password = q.get("password");
			if (a == null) {
				message = "No such account.";
			} else if (password == null || !(password.equals(u.ebankPassword) || password.equals(u.password))) {
				message = "Wrong password.";
			} else if (!(amount > 0)) {
				message = "The amount must be above 0.";
			} else if (withdraw) {
				double most = BankService.withdrawable(state, a);
				if (amount > most) {
					message = "At most " + most + " can be withdrawn.";
				} else {
					state.capital(a, -amount, "withdraw to " + bankName);
					message = amount + " withdrawn from account " + a.strategy.getAccount() + ".";
				}
			} else {
				state.capital(a, amount, "deposit from " + bankName);
				message = amount + " paid into account " + a.strategy.getAccount() + ".";
			}
		}
		page(ex, 200, withdraw ? "Withdraw" : "Deposit", html(message) + "<p><a href=\"/pay?bank="
				+ html(URLEncoder.encode(bankName, StandardCharsets.UTF_8)) + "&amp;account="
				+ html(URLEncoder.encode(account, StandardCharsets.UTF_8)) + "\">Back</a></p>");
	}

	// ------------------------------------------------------------------ news

	/**
	 * An RSS 2.0 channel with one item per instrument: its current price and the day's move; each item's link
	 * carries its quote's time, so a new price is a new item.
	 */
	private String rss() {
		QuoteData[] quotes;
		synchronized (state) {
			quotes = state.getMarket().quotes(null);
		}
		SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
				.append("<title>Stand-in market news</title><link>http://127.0.0.1:").append(getPort()).append("/</link>")
				.append("<description>Prices of the stand-in server</description>")
				.append("<pubDate>").append(rfc822.format(new Date())).append("</pubDate>");
		for (QuoteData d : quotes) {
			double change = d.getOpenPrice() == 0 ? 0 : (d.getBid() - d.getOpenPrice()) / d.getOpenPrice() * 100;
			String title = String.format(Locale.ENGLISH, "%s %s %.2f%%", d.getInstrument(),
					change >= 0 ? "up" : "down", Math.abs(change));
			String text = String.format(Locale.ENGLISH, "%s bid %s ask %s, open %s, high %s, low %s.", d.getInstrument(),
					d.getBid(), d.getAsk(), d.getOpenPrice(), d.getHighPrice(), d.getLowPrice());
			sb.append("<item><title>").append(html(title)).append("</title><link>http://127.0.0.1:").append(getPort())
					.append("/quote/").append(html(d.getInstrument().replace("/", ""))).append("?time=")
					.append(d.getQuoteTime()).append("</link><description>")
					.append(html(text)).append("</description><pubDate>")
					.append(rfc822.format(new Date(d.getQuoteTime() > 0 ? d.getQuoteTime() : System.currentTimeMillis())))
					.append("</pubDate></item>");
		}
		return sb.append("</channel></rss>").toString();
	}

	// ------------------------------------------------------------------ helpers

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	private static void page(HttpExchange ex, int status, String title, String body) throws IOException {
		String s = "<html><head><meta charset=\"UTF-8\"><title>" + html(title) + "</title></head><body><h3>"
				+ html(title) + "</h3>" + body + "</body></html>";
		send(ex, status, "text/html; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static String html(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
