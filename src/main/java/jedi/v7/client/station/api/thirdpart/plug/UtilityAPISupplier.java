/*
 * Returns the UtilityAPIImpl singleton typed as UtilityAPI. Loading UtilityAPIImpl builds that
 * instance and starts its event thread.
 */
package jedi.v7.client.station.api.thirdpart.plug;

import jedi.v7.Unchangeable;
import jedi.v7.client.station.api.thirdpart.UtilityAPIImpl;

public class UtilityAPISupplier implements Unchangeable {
	public static UtilityAPI getApi(){
		return UtilityAPIImpl.getInstance();
	}
}
