package allone.wrtc.template;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The guides a template shows, in the order added, each once.
 */
public class TemplateDefaultStudies implements Serializable {
	private static final long serialVersionUID = -4556209632437458512L;
	private final ArrayList<String> studies = new ArrayList<String>();

	public void addStudies(String id) {
		if (id != null && !studies.contains(id)) {
			studies.add(id);
		}
	}

	public String[] getStudiesList() {
		return studies.toArray(new String[0]);
	}
}
