/*
 * Comparator that returns 0 for every pair, so no row is ever ordered before another.
 */
package jedi.v7.P1.client.frame.accactivity;

import jedi.v7.P1.client.frame.component.TableParamComparator;

public class AccActivityComparator extends TableParamComparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		return 0;
	}

}
