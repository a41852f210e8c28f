/*
 * Stand-in server, not the maker's: one client connection of the stand-in server.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import jedi.v7.CSTS.comm.KickOutNode;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5101;

/**
 * Reads serialized requests and pings from one socket, answers them in order (market orders on their own thread)
 * and sends pushes.
 */
public class Session extends Thread {

	private final Socket socket;
	private final StandInServer server;
	private ObjectOutputStream out;
	private volatile String user;
	private volatile boolean closed;
	/** Pushes to send right after the reply being built (e.g. the quote table after a login). */
	private final java.util.List<Object> afterReply = new java.util.ArrayList<Object>();

	Session(Socket socket, StandInServer server) {
		super("standin-session-" + socket.getPort());
		setDaemon(true);
		this.socket = socket;
		this.server = server;
	}

	public String getUser() {
		return user;
	}

	void setUser(String user) {
		this.user = user;
	}

	String getRemoteIp() {
		return socket.getInetAddress().getHostAddress();
	}

	@Override
	public void run() {
		try {
			synchronized (this) {
				out = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				out.flush();
			}
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
			while (!closed) {
				Object o = in.readObject();
				if (o instanceof Long) {
					send(o);
				} else if (o instanceof IP_TRADESERV5101) {
					// a market order waits at market: answered on its own thread, so that a cancel can come meanwhile
					final IPFather ip = (IPFather) o;
					Thread t = new Thread(getName() + "-order") {
						@Override
						public void run() {
							answer(ip);
						}
					};
					t.setDaemon(true);
					t.start();
				} else if (o instanceof IPFather) {
					answer((IPFather) o);
				}
			}
		} catch (Exception e) {
			// connection closed by the client, or unreadable: the session ends
		} finally {
			close();
		}
	}

	private void answer(IPFather ip) {
		OPFather op = server.handle(this, ip);
		send(op);
		synchronized (afterReply) {
			for (Object push : afterReply) {
				send(push);
			}
			afterReply.clear();
		}
	}

	/** Writes one object; pushes from other threads are serialized with replies. */
	synchronized void send(Object o) {
		if (closed || out == null) {
			return;
		}
		try {
			out.writeObject(o);
			out.reset();
			out.flush();
		} catch (IOException e) {
			close();
		}
	}

	void sendAfterReply(Object push) {
		synchronized (afterReply) {
			afterReply.add(push);
		}
	}

	void kickOut(String kickerIp) {
		send(new KickOutNode(kickerIp));
		close();
	}

	void close() {
		if (closed) {
			return;
		}
		closed = true;
		user = null;
		try {
			socket.close();
		} catch (IOException e) {
		}
		server.removed(this);
	}
}
