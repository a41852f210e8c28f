/*
 * Each send registers a one-element slot under the request's hash id, writes the request, then
 * waits on that slot until the reader thread fills it and notifies. Replies that no one waits for
 * are dropped, and every non-reply object is queued on the dispatcher. shutdown, reached from
 * close() or from the end of the reader loop, sets closed exactly once. It then closes the socket,
 * wakes every waiter, and queues onClosed only when the reader ended the connection.
 */
package jedi.v7.CSTS.proxy.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

/**
 * One TCP connection to the server carrying Java-serialized objects: requests out, their replies
 * (matched by the request's hash id) and the server's pushes in. One reader thread; pushes are
 * handed to the listener on a separate dispatch thread, in arrival order.
 */
public class CSTSProxy {

    /**
     * Static, so it turns on tracing of sent and received class names for every connection at
     * once.
     */
    public static boolean debug = false;

    /**
     * Receives everything the server sends that is not a reply, and the end of the connection.
     */
    public interface PushListener {
        public void onPush(Object obj);

        public void onClosed();
    }

    private final Socket socket;
    private final ObjectOutputStream out;
    private final ObjectInputStream in;
    private final PushListener listener;
    /**
     * Maps each request hash id to its reply slot and is guarded by its own lock. Each slot is the
     * monitor its own waiter sleeps on. Two pending requests with the same id share one key, so
     * the later put replaces the earlier slot.
     */
    private final HashMap<String, OPFather[]> waiting = new HashMap<String, OPFather[]>();
    /**
     * A single thread means pushes and the final onClosed run in arrival order and never overlap.
     */
    private final ExecutorService dispatcher = Executors.newSingleThreadExecutor();
    /**
     * Volatile so that send, write and the reader all see a shutdown without taking a lock.
     */
    private volatile boolean closed = false;

    /**
     * Connects to host:port, directly or through a SOCKS proxy when proxyAddress is not null.
     */
    public CSTSProxy(String host, int port, InetSocketAddress proxyAddress, int connectTimeout, PushListener listener) throws IOException {
        this.listener = listener;
        // A SOCKS proxy type makes the socket reach the host through the given proxy.
        socket = proxyAddress == null ? new Socket() : new Socket(new Proxy(Proxy.Type.SOCKS, proxyAddress));
        try {
            // connectTimeout is in milliseconds; per Socket.connect, 0 waits without limit.
            socket.connect(new InetSocketAddress(host, port), connectTimeout);
            socket.setTcpNoDelay(true);
            out = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            // The stream header must be flushed before the input stream is built.
            // ObjectInputStream's constructor blocks until the peer's header arrives, so two sides
            // that both opened input first would wait on each other forever.
            out.flush();
            in = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
        } catch (IOException e) {
            // If any setup step fails, the socket is closed so no connection is left open. The
            // reader thread starts only once both streams exist.
            socket.close();
            throw e;
        }
        Thread reader = new Thread("CSTSProxy-reader") {
            public void run() {
                readLoop();
            }
        };
        // Daemon, so an open connection does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    public boolean isConnected() {
        // True from construction until shutdown; it does not probe the socket.
        return !closed;
    }

    /**
     * Sends ip and waits up to timeout ms for its reply. Returns null when the connection is lost
     * or the time runs out.
     */
    public OPFather send(IPFather ip, long timeout) throws IOException {
        // A fresh array per call serves both as the reply holder and as the lock the caller waits
        // on.
        OPFather[] slot = new OPFather[1];
        String key = ip.get_HashID();
        synchronized (waiting) {
            // Registered before the write, so a reply that arrives immediately still finds its
            // slot.
            waiting.put(key, slot);
        }
        try {
            write(ip);
            long end = System.currentTimeMillis() + timeout;
            synchronized (slot) {
                // Loops against spurious wakeups and ends on a reply, on shutdown (which notifies
                // every slot) or when time runs out. For example, a timeout of 0 or less returns
                // at once with null unless the reply is already there.
                while (slot[0] == null && !closed) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        break;
                    }
                    try {
                        slot.wait(left);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early and returns whatever the slot holds,
                        // which may be null.
                        break;
                    }
                }
                // A reply that arrives after the timeout finds no key once the finally block has
                // run, so the reader drops it.
                return slot[0];
            }
        } finally {
            synchronized (waiting) {
                // Done in finally so that a failed write also unregisters the slot.
                waiting.remove(key);
            }
        }
    }

    /**
     * Sends any object without waiting (used for the ping).
     */
    public void write(Object obj) throws IOException {
        // Calls made after shutdown fail at once. A shutdown that races with a write shows up
        // instead as an IOException from the closed socket.
        if (closed) {
            throw new IOException("connection closed");
        }
        // Locked so that objects written from several threads are not interleaved in the stream.
        synchronized (out) {
            out.writeObject(obj);
            // reset clears the stream's back-reference table. An object sent again with changed
            // fields is then written in full rather than as a handle to its first copy, and the
            // table does not keep growing.
            out.reset();
            // Without this flush, the object could sit in the BufferedOutputStream and never reach
            // the server.
            out.flush();
        }
        if (debug) {
            System.out.println("CSTSProxy >> " + obj.getClass().getName());
        }
    }

    public void close() {
        // A close the owner asks for does not trigger onClosed.
        shutdown(false);
    }

    private void readLoop() {
        try {
            while (!closed) {
                // Blocks until a whole object arrives. Closing the socket makes this throw, which
                // ends the loop.
                final Object obj = in.readObject();
                if (debug) {
                    System.out.println("CSTSProxy << " + obj.getClass().getName());
                }
                if (obj instanceof OPFather) {
                    OPFather op = (OPFather) obj;
                    OPFather[] slot;
                    synchronized (waiting) {
                        slot = waiting.get(op.get_HashID());
                    }
                    // A reply whose sender has timed out, or whose id is unknown, is dropped here.
                    if (slot != null) {
                        synchronized (slot) {
                            slot[0] = op;
                            slot.notifyAll();
                        }
                    }
                } else {
                    // Pushes are handed to the dispatcher so a slow listener does not hold up
                    // replies read on this thread.
                    dispatcher.execute(new Runnable() {
                        public void run() {
                            try {
                                listener.onPush(obj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Printed only in debug mode and only when the end was not requested; a socket closed
            // by close() ends here quietly.
            if (debug && !closed) {
                e.printStackTrace();
            }
        }
        // Every exit from the loop leads here. When close() has already run, this call returns at
        // once.
        shutdown(true);
    }

    private void shutdown(boolean notify) {
        // Locked on this instance so that only the first caller, close() or the reader, goes on;
        // any later caller returns.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        try {
            socket.close();
        } catch (IOException e) {
        }
        // Waking every slot lets each waiting send see closed and return its slot, which is null
        // unless a reply had arrived.
        synchronized (waiting) {
            for (OPFather[] slot : waiting.values()) {
                synchronized (slot) {
                    slot.notifyAll();
                }
            }
        }
        // onClosed is queued behind any pending pushes, so the listener receives it last.
        if (notify) {
            dispatcher.execute(new Runnable() {
                public void run() {
                    listener.onClosed();
                }
            });
        }
        // The dispatcher finishes tasks already queued, including onClosed, then lets its thread
        // end.
        dispatcher.shutdown();
    }
}
