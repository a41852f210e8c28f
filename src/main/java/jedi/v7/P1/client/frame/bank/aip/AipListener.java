/*
 * Callback type that receives the boolean flag AipCtrx broadcasts to its listeners.
 */
package jedi.v7.P1.client.frame.bank.aip;

import java.util.EventListener;

/**
 * 监听
 *
 */
public interface AipListener extends EventListener{

	void onItemListener(boolean isDeposit);
	
}
