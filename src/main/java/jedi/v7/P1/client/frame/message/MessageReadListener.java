/*
 * Callback that MessageBoard calls with each message it displays.
 */
package jedi.v7.P1.client.frame.message;

public interface MessageReadListener<T> {
	public void readMessage(T msg);
}
