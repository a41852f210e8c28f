/*
 * Keeps one shared registry that maps each event name to its own list of BankEventListener
 * objects, and delivers BankEventData to the listeners registered under that data's event name.
 * Callers get the single instance from getInstance, register with addListener, publish with
 * fireListener and unregister with either removeListener overload. Every access to the map goes
 * through the same lock object, so registration, removal and delivery from different threads run
 * one at a time.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.event;

import java.util.HashMap;

import javax.swing.event.EventListenerList;

/**
 * 按事件名称管理并分发事件监听器
 */
public class BankEventCaptain {
	private static BankEventCaptain instance = null;

	/**
	 * Each name's list is created on its first add, and it stays in the map even after its last
	 * listener is removed.
	 */
	private HashMap<String, javax.swing.event.EventListenerList> listenerMap = new HashMap<String, EventListenerList>();

	/**
	 * 保护数据的同步锁变量
	 */
	private Object lock = new Object();

	/**
	 * 单例方法
	 */
	public static synchronized BankEventCaptain getInstance() {
		if (instance == null) {
			instance = new BankEventCaptain();
		}
		return instance;
	}
	
	/**
	 * 添加监听器
	 */
	public void addListener(BankEventListener listener, String eventName) {
		synchronized (lock) {
			javax.swing.event.EventListenerList eventListener = null;
			if (listenerMap.containsKey(eventName)) {// 当前事件已含有监听器
				eventListener = listenerMap.get(eventName);
				eventListener.add(BankEventListener.class, listener);
			} else {// 当前事件没有监听器，创建新的监听器
				eventListener = new EventListenerList();
				eventListener.add(BankEventListener.class, listener);
			}
			// 保存更新后的监听器数据
			listenerMap.put(eventName, eventListener);
		}
	}

	/**
	 * 事件触发最新状态值
	 */
	public void fireListener(BankEventData eventData) {
		synchronized (lock) {
			String eventName = eventData.getEventName();
			if (listenerMap.containsKey(eventName)) {
				EventListenerList eventList = listenerMap.get(eventName);
				// getListeners returns an array copy, so delivery runs over a snapshot. Listeners
				// run on the caller's thread while the lock is held, so add or remove calls from
				// other threads wait until all of them return.
				BankEventListener[] listenerVec = eventList.getListeners(BankEventListener.class);
				for (BankEventListener bankEventListener : listenerVec) {
					bankEventListener.onDataChange(eventData);
				}
			}
		}
	}

	/**
	 * 删除监听器
	 */
	public void removeListener(BankEventListener listener) {
		synchronized (lock) {
			for (EventListenerList eventList : listenerMap.values()) {
				BankEventListener[] listenerVec = eventList.getListeners(BankEventListener.class);
				for (int i = 0; i < listenerVec.length; i++) {
					if (listenerVec[i].equals(listener)) {
						// A listener added twice shows up twice in the snapshot, and each match
						// removes one entry, so every copy is removed.
						eventList.remove(BankEventListener.class, listener);
					}
				}
			}
		}
	}

	/**
	 * 根据事件名称，删除监听器
	 */
	public void removeListener(BankEventListener listener, String eventName) {
		synchronized (lock) {
			if (listenerMap.containsKey(eventName)) {
				EventListenerList eventList = listenerMap.get(eventName);
				BankEventListener[] eventVec = eventList.getListeners(BankEventListener.class);
				for (int i = 0; i < eventVec.length; i++) {
					BankEventListener bankEventListener = eventVec[i];
					if (bankEventListener.equals(listener)) {
						eventList.remove(BankEventListener.class, listener);
					}
				}
			}
		}
	}

}
