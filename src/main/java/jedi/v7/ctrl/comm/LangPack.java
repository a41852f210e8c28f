package jedi.v7.ctrl.comm;

import java.io.Serializable;

/**
 * The server's language texts for the client's locale.
 */
public class LangPack implements Serializable {

	private static final long serialVersionUID = 8472266023075938046L;
}
