/*
 * Stand-in server, not the maker's: one server-side service (trade, control, quote history, report, ...).
 */
package standin;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

/** Answers the requests of one service; returns null for a request it does not serve. */
public interface Service {
	OPFather handle(Session session, IPFather ip) throws Exception;
}
