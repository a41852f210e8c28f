/*
 * Declares two ways to get instrument names as string arrays: the full set and the set showing.
 */
package jedi.v7.P1.client.frame.event;

public interface UIInstruemntProvider {
	String[] getInstruments();
	String[] getShowingInstrument();
}
