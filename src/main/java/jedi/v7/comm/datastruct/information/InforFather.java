package jedi.v7.comm.datastruct.information;

import java.io.Serializable;

/**
 * Base of every message a server pushes to the client unasked.
 */
public class InforFather implements Serializable {

	private static final long serialVersionUID = -6254417394436820713L;
}
