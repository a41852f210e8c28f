package jedi.v7.P1.client.config;

/**
 * One ClientCfgFile entry of clientConfig.xml: the id of a screen and the file holding its
 * default layout.
 */
public class InitCaptainInfo {
	private String id;
	private String fileName;
	private boolean enable = true;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
