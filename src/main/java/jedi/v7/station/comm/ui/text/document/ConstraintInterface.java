package jedi.v7.station.comm.ui.text.document;

/**
 * A rule on the full content of a text field; true accepts it.
 */
public interface ConstraintInterface {
	/***
	 * Returns false if the check fails.
	 */
	public boolean check(String str);

}
