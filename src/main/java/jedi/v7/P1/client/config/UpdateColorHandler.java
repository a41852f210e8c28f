package jedi.v7.P1.client.config;

/**
 * A component that repaints itself from the ClientColor fields when the colour style changes.
 */
public interface UpdateColorHandler {
	void updateColor();
}
