package jedi.v7.P1.client.config;

/**
 * A group a demo account can be registered in; the combo box shows its name.
 */
public class DemoRegGroupConfigNode {
	private String id;
	private String name;

	public DemoRegGroupConfigNode(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
