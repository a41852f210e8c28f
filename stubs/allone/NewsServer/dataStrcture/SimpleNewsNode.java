/*
 * Stand-in for the maker's news library (allone.NewsServer), which is not available.
 * The client only passes this type through APIDataChangeListener.onSimpleNews and reads none
 * of its members, so it is an empty serializable record.
 */
package allone.NewsServer.dataStrcture;

import java.io.Serializable;

public class SimpleNewsNode implements Serializable {
	private static final long serialVersionUID = 1L;
}
