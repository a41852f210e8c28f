/*
 * Immutable pairing of a model name with its integer state; the constructor sets both and nothing
 * changes them afterwards.
 */
package jedi.v7.P1.client.config.model;

/**
 * One model's state from config/model/config.xml.
 */
public class ConfigModelStateNode {
	private String name;
	private int state;

	public ConfigModelStateNode(String name, int state) {
		this.name = name;
		this.state = state;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return state;
	}
}
