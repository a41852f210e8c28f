package jedi.v7.comm.datastruct.IPOP;

import java.io.Serializable;
import java.util.UUID;

/**
 * Base of every request sent to a server. Each request gets its own hash id when built; the reply
 * built from it carries the same id, which is how a reply is matched to its request.
 */
public class IPFather implements Serializable {

	private static final long serialVersionUID = -3019386406733165741L;

	private final String _HashID = UUID.randomUUID().toString();

	private String aeid;

	public IPFather() {
	}

	public String get_HashID() {
		return _HashID;
	}

	public String getAeid() {
		return aeid;
	}

	public void setAeid(String aeid) {
		this.aeid = aeid;
	}
}
