package jedi.v7.P1.client.config;

/**
 * One colour Style of clientConfig.xml: its name and the file under config/color holding its
 * colours.
 */
public class LookAndFeelInfo {
	private String name;
	private String fileName;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return name + "," + fileName + "," + description;
	}
}
