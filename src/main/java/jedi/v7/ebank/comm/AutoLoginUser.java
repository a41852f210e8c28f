package jedi.v7.ebank.comm;

import java.io.Serializable;

/**
 * A user logged in to the e-bank server without a password (server side; carried by OP_Ebank1001).
 */
public class AutoLoginUser implements Serializable
{
	private static final long	serialVersionUID	= 324996152907286431L;
}
