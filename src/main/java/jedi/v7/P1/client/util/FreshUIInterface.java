package jedi.v7.P1.client.util;

/**
 * A view that FreshUIHandler refreshes periodically.
 */
public interface FreshUIInterface
{
	public void freshUI();
}
