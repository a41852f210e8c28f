package jedi.v7.P1.client.config;

/**
 * A component that reloads its pictures from the ClientImage fields.
 */
public interface UpdateImageHandler {
	void updateImage();
}
