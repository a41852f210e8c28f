package jedi.v7.comm.datastruct.DB;

import java.io.Serializable;

/**
 * Base of the records the servers keep in their database and send to the client.
 */
public class BasicDBData implements Serializable {

	private static final long serialVersionUID = -3521289658049934810L;

}
