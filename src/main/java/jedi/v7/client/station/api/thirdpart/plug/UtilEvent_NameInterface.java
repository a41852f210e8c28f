/*
 * Declares one event name whose string value spells the constant's own name.
 */
package jedi.v7.client.station.api.thirdpart.plug;

import jedi.v7.Unchangeable;

public interface UtilEvent_NameInterface extends Unchangeable{
	String NAME_ON_SYSTEMCONFIG_CHANGED = "NAME_ON_SYSTEMCONFIG_CHANGED";
}
