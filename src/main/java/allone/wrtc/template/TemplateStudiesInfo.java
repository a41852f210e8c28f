/*
 * Holds one guide's settings in a template, as named values keyed under the guide's ID.
 */
package allone.wrtc.template;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings of one guide in a template, by name ("GuidesDataLineProperty").
 */
public class TemplateStudiesInfo implements Serializable {
	private static final long serialVersionUID = 1424513339434553370L;
	private final String id;
	private final HashMap<String, Object> properties = new HashMap<String, Object>();

	public TemplateStudiesInfo(String id, Map<String, ?> properties) {
		this.id = id;
		if (properties != null) {
			// Copying the entries means later changes to the caller's map do not reach the
			// template. A null map leaves no properties.
			this.properties.putAll(properties);
		}
	}

	public String getID() {
		return id;
	}

	public Object getProperty(String name) {
		// An unknown name gives null.
		return properties.get(name);
	}
}
