package allone.wrtc.template;

import java.io.Serializable;

/**
 * Names a template: its kind or location (path: "system" or "user" for a folder store, a URL
 * prefix for a path store) and its name.
 */
public class TemplateInfoNode implements Serializable {
	private static final long serialVersionUID = 7251356148397414069L;
	private final String path;
	private final String templateName;

	public TemplateInfoNode(String path, String templateName) {
		this.path = path;
		this.templateName = templateName;
	}

	public String getPath() {
		return path;
	}

	public String getTemplateName() {
		return templateName;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TemplateInfoNode)) {
			return false;
		}
		TemplateInfoNode other = (TemplateInfoNode) obj;
		return eq(path, other.path) && eq(templateName, other.templateName);
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		return (path == null ? 0 : path.hashCode()) * 31
				+ (templateName == null ? 0 : templateName.hashCode());
	}

	@Override
	public String toString() {
		return templateName;
	}
}
