/*
 * Runs a background thread that checks the trade connection and the default account, and reloads
 * the account's data when the trade service does not accept it. start() launches the thread once
 * and subscribes to NAME_TRADERETURN events. A failed trade result calls requestToCheck(), which
 * sets a flag and wakes the thread. Otherwise the thread waits up to 30 minutes between checks.
 * After a request it sleeps 3 seconds and then runs doSynchronize(). destroy() sets a flag and
 * interrupts the thread.
 */
package jedi.v7.P1.client.util;

import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.doc.operator.DocOperator;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventListener;
import jedi.v7.client.station.api.listener.IDEvent.events.API_TradeResultEvent;
import jedi.v7.client.station.api.trade.TradeAPI;

public class UserDataChecker implements API_IDEventListener {

	private UserDataChecker() {
		checkThread = new CheckThread();
	}

	private static UserDataChecker checker;
	private static Object initLock = new Object();
	/**
	 * 30 minutes in milliseconds, the longest the thread waits between checks when no request
	 * arrives.
	 */
	private static final long DEFAULTCHECKGAP = 1000*60*30;
	/**
	 * Delay in milliseconds between a request and the check it triggers. Because a failed
	 * requested check re-arms the flag, this is also the retry interval after a failure.
	 */
	private static final long MINCHECKGAP = 3000;

	/**
	 * Creates the single instance lazily under initLock, so concurrent callers share one checker.
	 * The thread is built here but does not run until start().
	 */
	public static UserDataChecker getInstance() {
		synchronized (initLock) {
			if (checker == null) {
				checker = new UserDataChecker();
			}
		}
		return checker;
	}

	private volatile boolean needToCheckNow = false;
	private volatile boolean destroyed = false;

	private boolean started = false;
	private Object startLock = new Object();

	public void start() {
		synchronized (startLock) {
			// The started flag makes repeated start() calls harmless, since Thread.start throws
			// when called a second time on the same thread.
			if (!started) {
				checkThread.start();
				API_IDEventCaptain.getIDEventInvoker().addListener(this,
						"NAME_TRADERETURN");
				started = true;
			}
		}

	}

	private Thread checkThread;
	private Object threadWaitObj = new Object();

	public void destroy() {
		// destroyed is set before the interrupt so that the loop sees it once the wait or sleep is
		// cut short.
		destroyed = true;
		checkThread.interrupt();
	}

	public void requestToCheck() {
		synchronized (threadWaitObj) {
			// The flag is set under threadWaitObj, so the thread cannot miss it between testing
			// the flag and calling wait.
			this.needToCheckNow = true;
			threadWaitObj.notifyAll();
		}
	}
	

	private class CheckThread extends Thread {
		public void run() {
			while (!destroyed) {

				synchronized (threadWaitObj) {
					if (!needToCheckNow) {
						try {
							// Returns after 30 minutes, on notifyAll from requestToCheck(), or on
							// interrupt. The interrupt exception is ignored.
							threadWaitObj.wait(DEFAULTCHECKGAP);
						} catch (Exception e) {

						}
					}
				}

				//给一些反应时间
				if (needToCheckNow) {
					try {
						Thread.sleep(MINCHECKGAP);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (destroyed)
					return;

				// A request served by a successful check stays cleared; a request arriving during
				// the check is kept. After a failure the loop retries every 3 seconds instead of
				// waiting 30 minutes.
				boolean requested;
				synchronized (threadWaitObj) {
					requested = needToCheckNow;
					needToCheckNow = false;
				}
				if (!doSynchronize() && requested) {
					needToCheckNow = true;
				}
			}
		}
	}

	/**
	 * 
	 * 这里的目的有两个，一个是检查是否连上交易数据库，二是检查当前交易账号是否可用
	 */

	private boolean doSynchronize() {
		boolean jobFlag = true;
		// 当前还没有初始化成功，不进行本过程，留一个机会让其初始化成功
		if (!ClientAPI.getInstance().isDocInited()) {
			// An uninitialised document counts as success, so a pending request is dropped and the
			// next check waits the full gap.
			return true;
		}

		if (!ClientAPI.getInstance().isNetOK()) {
			jobFlag = false;
		} else {

			long accountID = CommDataUtil.getDefaultAccount();
			// A negative id means there is no default account, which also counts as success.
			if (accountID < 0)
				return jobFlag;
			try {
				// A false result triggers a reload of the user data and then the account data.
				// Only a failed account load or an exception makes the check fail.
				boolean bol = TradeAPI.getInstance().checkAccount(accountID);
				// 如果不存在，弄一下数据库
				if (!bol) {
					/**
					 * 这样有可能是没有该帐号
					 */
					DocOperator.getInstance().loadUserData(
							CommDataUtil.getAeidByAccount(accountID));
					// 如果验证过了，就不管了，否则做一遍
					boolean isSucceed = DocOperator.getInstance()
							.loadAccountData(accountID);
					if (!isSucceed) {
						System.err.println("InitDoc Failed!");
						jobFlag = false;
					}
				}
			} catch (Exception ex) {
				System.err.println("Check Account Failed!Exception is "
						+ ex.getMessage());
				jobFlag = false;
			}
		}

		return jobFlag;
	}

	@Override
	public void onStationEvent(API_IDEvent event) {
		// Only failed trade results request a check; every other event is ignored.
		if (event instanceof API_TradeResultEvent) {
			API_TradeResultEvent te = (API_TradeResultEvent) event;
			// 如果失败了，就请求检查
			if (!te.isTradeResult()) {
				requestToCheck();
			}

		}

	}

}
