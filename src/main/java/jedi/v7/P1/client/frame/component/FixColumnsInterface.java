/*
 * Declares one method through which implementers return an array of ints.
 */
package jedi.v7.P1.client.frame.component;

public interface FixColumnsInterface
{
	public int[] getFixColumns();
}
