/*
 * Keeps one client session as a singleton and feeds its events to the listeners.
 * prepareAddressCaptain must run before login, since connect returns null without an address list.
 * login connects, sends IP_CTRL1001 through CSTSCaptain, and on success wires BankAPI and starts
 * the idle checker and the ping thread. Pushes arrive in onPush; a dropped connection arrives in
 * onClosed, which starts a loop calling relogin until it succeeds or the session is kicked out or
 * destroyed. The volatile flags netOK, kickedOut and destroyed are shared by the caller, ping,
 * push and relogin threads.
 */
package jedi.v7.client.station.api;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import allone.util.socket.address.SockProxyNode;
import jedi.v7.CSTS.comm.KickOutNode;
import jedi.v7.CSTS.proxy.client.CSTSProxy;
import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.client.station.api.activeChecker.UIActiveChecker;
import jedi.v7.client.station.api.bank.BankAPI;
import jedi.v7.client.station.api.bank.BankOperateInterface;
import jedi.v7.client.station.api.doc.operator.DocOperator;
import jedi.v7.client.station.api.fix.UserDocFixer;
import jedi.v7.client.station.api.info.InfoOperator;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL1001;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL3001;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * The client's session with the server: the address list from config/login.obj, the connection,
 * login, the push dispatch, the ping, relogin, idle time and shutdown.
 */
public class ClientAPI implements CSTSProxy.PushListener {

    /** Login results; the server's refusals (1 wrong user or password, 2 user locked, 3 system closed) pass through. */
    public static final int LOGIN_OK = 0;
    /**
     * Also returned for a refusal whose error code is not a number.
     */
    public static final int LOGIN_WRONG_PASSWORD = 1;
    /**
     * Returned when no address list was read, no address connects, or the login reply is a net
     * error or has no error code.
     */
    public static final int LOGIN_NET_ERROR = 4;

    /**
     * The ping thread writes a timestamp every 5000 ms.
     */
    private static final long PING_PERIOD = 5000;
    /**
     * After 3 pings in a row go unanswered, each later round marks the net as lost until a reply
     * comes.
     */
    private static final int PING_LOST_COUNT = 3;

    private static ClientAPI instance = new ClientAPI();

    /**
     * Set only after a successful login and not cleared by destroy; requestToRelogin treats null
     * as no login yet.
     */
    private static String userName;

    /**
     * password and sockProxy are saved on a successful login so that relogin can repeat it;
     * passwordChanged updates password.
     */
    private String password;
    private SockProxyNode sockProxy;
    private AddressCaptain addressCaptain;
    private CSTSProxy proxy;
    /**
     * True after login and after each ping reply; false on close, kick-out or lost pings.
     */
    private volatile boolean netOK = false;
    /**
     * Ends the reconnect loop and blocks onClosed from starting one; reset by each login.
     */
    private volatile boolean kickedOut = false;
    /**
     * Set by destroy so that relogin and onClosed do nothing; reset by each login.
     */
    private volatile boolean destroyed = false;

    /**
     * The last initDoc arguments, kept so that a relogin before the documents loaded can retry
     * initDoc.
     */
    private Locale docLocale;
    private String[] docCfgKeys;
    private boolean docDelivery;

    private UIActiveChecker activeChecker;
    /**
     * Handed to the idle checker when login creates it, and to the existing checker on each
     * setMaxInactiveTime call.
     */
    private long maxInactiveTime = -1;
    private UserDocFixer userDocFixer;
    private Thread pingThread;

    /**
     * The ping counters are changed under the ClientAPI lock: pingSent counts every ping and
     * pingLost the pings known to be lost.
     */
    private long pingSent = 0;
    private long pingLost = 0;
    /**
     * Pings sent since the last reply.
     */
    private int pingUnanswered = 0;

    /** The newest pushed quote of each instrument, from which the quote table is built. */
    private final HashMap<String, QuoteData> receivedQuotes = new HashMap<String, QuoteData>();

    private ClientAPI() {
    }

    public static ClientAPI getInstance() {
        return instance;
    }

    public static String getUserName() {
        return userName;
    }

    /**
     * Reads the server address list and the preMark from the plain text file at path: one
     * "host:port" a line, tried in order, and a line "preMark=...". Lines starting with # are
     * comments.
     */
    public static void prepareAddressCaptain(String path) throws IOException {
        AddressCaptain captain = new AddressCaptain();
        // Read as UTF-8.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("preMark=")) {
                    captain.preMark = line.substring("preMark=".length()).trim();
                    continue;
                }
                int pos = line.lastIndexOf(':');
                if (pos <= 0) {
                    throw new IOException("bad address line in " + path + ": " + line);
                }
                captain.addressList.add(new InetSocketAddress(line.substring(0, pos).trim(),
                        Integer.parseInt(line.substring(pos + 1).trim())));
            }
        } finally {
            reader.close();
        }
        // Any exception or an empty list leaves the previous captain in place, since the
        // assignment below is then never reached.
        if (captain.addressList.isEmpty()) {
            throw new IOException("no server address in " + path);
        }
        instance.addressCaptain = captain;
    }

    public AddressCaptain getAddressCaptain() {
        return addressCaptain;
    }

    public int login(String user, String pwd) {
        return login(user, pwd, null);
    }

    /**
     * Connects to the first reachable address (through the SOCKS proxy when one is given) and
     * logs in. Returns 0 when logged in, else the login error code shown by
     * getLoginErrorCodeLabel.
     */
    public synchronized int login(String user, String pwd, SockProxyNode sockProxyNode) {
        // Drops the old connection and ping thread first, so a relogin never leaves two proxies
        // open.
        closeConnection();
        // Cleared so that a new login can reconnect after an earlier kick-out or destroy.
        kickedOut = false;
        destroyed = false;
        CSTSProxy newProxy = connect(sockProxyNode);
        if (newProxy == null) {
            return LOGIN_NET_ERROR;
        }
        // Installed before the login request, because trade sends through it; on a refusal it is
        // removed and closed again, and proxy stays null.
        CSTSCaptain.getInstance().setProxy(newProxy);
        IP_CTRL1001 ip = new IP_CTRL1001();
        ip.setAeid(user);
        ip.setPassword(pwd);
        OPFather op = CSTSCaptain.getInstance().trade(ip);
        if (!op.isSucceed()) {
            CSTSCaptain.getInstance().setProxy(null);
            newProxy.close();
            return toLoginCode(op.getErrCode());
        }
        // Session fields change only after the server accepts, so a refused relogin keeps the old
        // credentials.
        proxy = newProxy;
        userName = user;
        password = pwd;
        sockProxy = sockProxyNode;
        netOK = true;
        pingUnanswered = 0;
        // BankAPI is set up again on every login, with a callback that sends through CSTSCaptain
        // and forwards bank events to API_IDEventCaptain.
        BankAPI.getInstance().init(new BankOperateInterface() {
            public OPFather doTrade(IPFather bankIp) {
                return CSTSCaptain.getInstance().trade(bankIp);
            }

            public void fireEventChanged(String eventName, Object eventData, boolean eventResult, String eventSourceID) {
                API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent(eventName, eventData, eventResult, eventSourceID));
            }
        });
        // Created once and kept across relogins; destroy stops it and clears the field, so the
        // next login creates a new one.
        if (activeChecker == null) {
            activeChecker = new UIActiveChecker();
            activeChecker.setDaemon(true);
            activeChecker.setMaxUnActiveTime(maxInactiveTime);
            activeChecker.start();
        }
        // startPing reads proxy, so it must come after the assignment above.
        startPing();
        return LOGIN_OK;
    }

    /**
     * Loads the documents after login (DocOperator.initDoc), then keeps the accounts' figures
     * up to date with UserDocFixer.
     */
    public boolean initDoc(Locale locale, String[] otherCfgKeyVec, boolean isDelivery) {
        // Saved before the attempt, so a relogin can retry initDoc even after this call fails.
        docLocale = locale;
        docCfgKeys = otherCfgKeyVec;
        docDelivery = isDelivery;
        if (!DocOperator.getInstance().initDoc(locale, otherCfgKeyVec, isDelivery)) {
            return false;
        }
        // Locked so that initDoc on the caller's thread and on a relogin thread starts only one
        // fixer.
        synchronized (this) {
            if (userDocFixer == null) {
                userDocFixer = new UserDocFixer();
                userDocFixer.setDaemon(true);
                userDocFixer.start();
            }
        }
        return true;
    }

    public boolean isNetOK() {
        // Needs both the flag and a connected proxy; lost pings or a kick-out clear the flag while
        // the socket may still be open.
        return netOK && proxy != null && proxy.isConnected();
    }

    public boolean isDocInited() {
        return DocCaptain.isInited();
    }

    /**
     * Reconnects and logs in again with the saved user, then reloads the user's data. Runs on
     * its own thread; a refused login is reported as a kick-out by the system.
     */
    public void requestToRelogin() {
        if (userName == null || destroyed) {
            return;
        }
        // Runs on its own thread, since login blocks while connecting and for up to 30 s on the
        // login request.
        new Thread("ClientAPI-relogin") {
            public void run() {
                relogin();
            }
        }.start();
    }

    private boolean relogin() {
        // login is synchronized, so this waits for any login or destroy already in progress.
        int code = login(userName, password, sockProxy);
        if (code == LOGIN_OK) {
            // When the documents are already loaded, only the user's part is reset; otherwise an
            // initDoc that was requested earlier is retried.
            if (DocCaptain.isInited()) {
                DocOperator.getInstance().resetUserDoc();
            } else if (docLocale != null) {
                initDoc(docLocale, docCfgKeys, docDelivery);
            }
            return true;
        }
        // A net error leaves the session as it is so that the reconnect loop tries again; any
        // refusal by the server marks it kicked out, which ends that loop.
        if (code != LOGIN_NET_ERROR) {
            kickedOut = true;
            ListenerCaptain.getApiOtherListener().onKickOutBySys();
        }
        return false;
    }

    /**
     * Keeps the new password for the next relogin.
     */
    public void passwordChanged(String newPassword) {
        password = newPassword;
    }

    public void setMaxInactiveTime(long time) {
        maxInactiveTime = time;
        if (activeChecker != null) {
            activeChecker.setMaxUnActiveTime(time);
        }
    }

    /**
     * Logs out, closes the connection and stops the session's threads.
     */
    public synchronized void destroy() {
        // Set first so that an onClosed for this connection neither reports a lost net nor starts
        // a reconnect.
        destroyed = true;
        if (proxy != null && proxy.isConnected()) {
            // The logout is sent only over a live connection, and its reply is ignored.
            CSTSCaptain.getInstance().trade(new IP_CTRL3001());
        }
        closeConnection();
        if (activeChecker != null) {
            activeChecker.destroy();
            activeChecker = null;
        }
        if (userDocFixer != null) {
            userDocFixer.destroy();
            userDocFixer = null;
        }
    }

    /**
     * The newest pushed quotes of the named instruments, waiting up to timeout ms for those
     * not yet received. Names without a quote by then are left out.
     */
    public QuoteData[] getReceivedQuotes(String[] names, long timeout) {
        // The deadline is fixed once, so wake-ups from onPush do not extend the total wait.
        long end = System.currentTimeMillis() + timeout;
        synchronized (receivedQuotes) {
            while (true) {
                ArrayList<QuoteData> list = new ArrayList<QuoteData>();
                for (String name : names) {
                    QuoteData q = receivedQuotes.get(name);
                    if (q != null) {
                        list.add(q);
                    }
                }
                long left = end - System.currentTimeMillis();
                // Ends when every name has a quote, the time is up or the net is down; e.g. names
                // {"A","B"} with only A received and 1000 ms left waits up to 1000 ms and then
                // returns [A]. A timeout of 0 returns at once.
                if (list.size() == names.length || left <= 0 || !isNetOK()) {
                    return list.toArray(new QuoteData[0]);
                }
                try {
                    // wait releases the map lock, so onPush can store quotes and notify.
                    receivedQuotes.wait(left);
                } catch (InterruptedException e) {
                    // Interrupted: returns what was found so far.
                    return list.toArray(new QuoteData[0]);
                }
            }
        }
    }

    private CSTSProxy connect(SockProxyNode sockProxyNode) {
        // Without prepareAddressCaptain there is nothing to try, and login reports a net error.
        if (addressCaptain == null) {
            return null;
        }
        InetSocketAddress socks = null;
        // A null or empty proxy IP means a direct connection.
        if (sockProxyNode != null && sockProxyNode.getIp() != null && sockProxyNode.getIp().length() > 0) {
            socks = new InetSocketAddress(sockProxyNode.getIp(), sockProxyNode.getPort());
        }
        // Addresses are tried in file order and the first that connects is used; failures are
        // printed only in debug mode.
        for (InetSocketAddress address : addressCaptain.addressList) {
            try {
                return new CSTSProxy(address.getHostString(), address.getPort(), socks, 10000, this);
            } catch (IOException e) {
                if (CSTSProxy.debug) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Clears the proxy from CSTSCaptain before closing it, so trade calls made after this get net
     * errors instead of the closing connection.
     */
    private synchronized void closeConnection() {
        netOK = false;
        if (pingThread != null) {
            pingThread.interrupt();
            pingThread = null;
        }
        if (proxy != null) {
            CSTSCaptain.getInstance().setProxy(null);
            proxy.close();
            proxy = null;
        }
    }

    /**
     * Null or ERR_NetErr gives 4, a numeric code passes through (e.g. "2" gives 2), and any other
     * code gives 1.
     */
    private static int toLoginCode(String errCode) {
        if (errCode == null || IPOPErrCodeTable.ERR_NetErr.equals(errCode)) {
            return LOGIN_NET_ERROR;
        }
        try {
            return Integer.parseInt(errCode.trim());
        } catch (NumberFormatException e) {
            return LOGIN_WRONG_PASSWORD;
        }
    }

    private void startPing() {
        // Each ping thread keeps its own proxy, so after a relogin an old thread ends with its own
        // connection instead of pinging the new one.
        final CSTSProxy pingProxy = proxy;
        pingThread = new Thread("ClientAPI-ping") {
            public void run() {
                while (!isInterrupted() && pingProxy.isConnected()) {
                    try {
                        synchronized (ClientAPI.this) {
                            // Each round from the fourth unanswered ping on reports -1; pinging
                            // goes on, so a late reply can set netOK again.
                            if (pingUnanswered >= PING_LOST_COUNT) {
                                netOK = false;
                                ListenerCaptain.getApiOtherListener().onPing(-1, pingSent, lostRate());
                            }
                            pingSent++;
                            pingUnanswered++;
                        }
                        // Writes the send time; its echo comes back to onPush as a Long and gives
                        // the round-trip time.
                        pingProxy.write(Long.valueOf(System.currentTimeMillis()));
                        sleep(PING_PERIOD);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        // A failed write ends the thread quietly.
                        return;
                    }
                }
            }
        };
        pingThread.setDaemon(true);
        pingThread.start();
    }

    private double lostRate() {
        // The newest unanswered ping is not counted lost yet; e.g. pingSent 10, pingLost 2,
        // pingUnanswered 3 gives (2 + 2) / 10 = 0.4.
        return pingSent == 0 ? 0 : (double) (pingLost + Math.max(0, pingUnanswered - 1)) / pingSent;
    }

    /**
     * Hands each push on: infos to their InfoOperator (bank infos to BankAPI), quotes to
     * InstrumentDoc and the quote listener, kick-out and ping to APIOtherListener.
     */
    public void onPush(Object obj) {
        // Quotes are stored and waiters woken first; the per-quote updates run outside the map
        // lock, so listeners never run while getReceivedQuotes is blocked on it.
        if (obj instanceof QuoteData[]) {
            QuoteData[] quotes = (QuoteData[]) obj;
            synchronized (receivedQuotes) {
                for (QuoteData q : quotes) {
                    // The newest quote of an instrument replaces the older one.
                    receivedQuotes.put(q.getInstrument(), q);
                }
                receivedQuotes.notifyAll();
            }
            for (QuoteData q : quotes) {
                InstrumentDoc.getInstrumentDoc().setQuote(q);
                ListenerCaptain.getApiDataChangeListener().onNewQuote(q);
            }
        } else if (obj instanceof InforFather) {
            String name = obj.getClass().getSimpleName();
            // Bank infos are matched by class name or package; any other Info_Xyz goes to a new
            // InfoOperator_Xyz from this package, looked up by reflection on every push.
            if (name.startsWith("INFO_BankServ") || obj.getClass().getName().startsWith("jedi.v7.bank")) {
                BankAPI.getInstance().recInfor((InforFather) obj);
            } else if (name.startsWith("Info_")) {
                try {
                    InfoOperator operator = (InfoOperator) Class.forName(InfoOperator.class.getPackage().getName()
                            + ".InfoOperator_" + name.substring("Info_".length())).getDeclaredConstructor().newInstance();
                    // Operators run one at a time across all push threads, under the InfoOperator
                    // class lock.
                    synchronized (InfoOperator.class) {
                        operator.onInfo((InforFather) obj);
                    }
                } catch (ClassNotFoundException e) {
                    // Infos with no operator are printed and dropped.
                    System.out.println("ClientAPI: no operator for " + name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (obj instanceof KickOutNode) {
            // Set before the listener runs, so a following onClosed does not reconnect.
            kickedOut = true;
            netOK = false;
            ListenerCaptain.getApiOtherListener().onKickOut((KickOutNode) obj);
        } else if (obj instanceof Long) {
            long start = ((Long) obj).longValue();
            long now = System.currentTimeMillis();
            double rate;
            synchronized (this) {
                // Every pending ping but the newest is counted lost; e.g. 3 pending adds 2 to
                // pingLost.
                if (pingUnanswered > 1) {
                    pingLost += pingUnanswered - 1;
                }
                pingUnanswered = 0;
                netOK = true;
                rate = lostRate();
            }
            // The listener is called outside the lock with the rate taken inside it.
            ListenerCaptain.getApiOtherListener().onPing(now - start, pingSent, rate);
        }
    }

    /**
     * The connection ended without a logout: shown as a lost net, then a relogin is tried
     * unless the session was kicked out or destroyed.
     */
    public void onClosed() {
        netOK = false;
        if (destroyed) {
            return;
        }
        // A ping time of -1 tells the listener the net is lost.
        ListenerCaptain.getApiOtherListener().onPing(-1, pingSent, lostRate());
        if (kickedOut) {
            return;
        }
        // Retries every 5 s until logged in again, kicked out or destroyed; relogin sets kickedOut
        // when the server refuses.
        new Thread("ClientAPI-reconnect") {
            public void run() {
                while (!destroyed && !kickedOut && !isNetOK()) {
                    if (relogin()) {
                        return;
                    }
                    try {
                        sleep(PING_PERIOD);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }.start();
    }

    /**
     * The server addresses and the preMark read from config/login.obj.
     */
    public static class AddressCaptain {
        /**
         * Filled only by prepareAddressCaptain; its order is the order connect tries.
         */
        private final ArrayList<InetSocketAddress> addressList = new ArrayList<InetSocketAddress>();
        /**
         * Stays empty unless the file has a preMark line.
         */
        private String preMark = "";

        public String getPreMark() {
            return preMark;
        }
    }
}
