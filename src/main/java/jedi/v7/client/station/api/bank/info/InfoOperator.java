/*
 * Abstract handler that subclasses implement to process one incoming InforFather message.
 */
package jedi.v7.client.station.api.bank.info;

import jedi.v7.comm.datastruct.information.InforFather;

public abstract class InfoOperator {

	public abstract void onInfo(InforFather info);
}
