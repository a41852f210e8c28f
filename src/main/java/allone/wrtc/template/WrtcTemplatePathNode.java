package allone.wrtc.template;

/**
 * A template read from URLs: getPath is the URL prefix of its folder, getGuides the IDs of the
 * guides whose settings it holds.
 */
public class WrtcTemplatePathNode extends TemplateInfoNode {
	private static final long serialVersionUID = -3309178932722418815L;
	private final boolean isDefault;
	private final String[] guides;

	public WrtcTemplatePathNode(String path, String templateName, boolean isDefault, String[] guides) {
		super(path, templateName);
		this.isDefault = isDefault;
		this.guides = guides == null ? new String[0] : guides.clone();
	}

	public boolean isDefault() {
		return isDefault;
	}

	public String[] getGuides() {
		return guides.clone();
	}
}
