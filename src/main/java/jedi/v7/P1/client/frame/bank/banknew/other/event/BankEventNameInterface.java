/*
 * Event-name keys used to register listeners with BankEventCaptain and to publish data through it.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.event;

/**
 * 所有模块的事件名称集中管理
 */
public interface BankEventNameInterface {
	
	public static final String NAME_ON_SIGN_STATE = "NAME_ON_SIGN_STATE";
	
	public static final String NAME_ON_DW = "NAME_ON_DW";
}
