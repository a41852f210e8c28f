/*
 * Callback that BankEventCaptain invokes with each published event's data.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.event;

import java.util.EventListener;

/**
 * 事件变化监听
 */
public interface BankEventListener extends EventListener {
	
	public abstract void onDataChange(BankEventData eventData);
}
