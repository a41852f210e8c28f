/*
 * Lets a model decide per item whether it passes, and reapply that test over all its items.
 */
package jedi.v7.P1.client.news;

import java.io.Serializable;

public interface IFilter<T> extends Serializable{

	boolean filter(T data);

	void doFilter();
}
