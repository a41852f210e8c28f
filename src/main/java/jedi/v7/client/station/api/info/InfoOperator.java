/*
 * Base for handlers that apply one pushed InforFather message to local state.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.comm.datastruct.information.InforFather;

public abstract class InfoOperator {
    public abstract void onInfo(InforFather infor);

}
