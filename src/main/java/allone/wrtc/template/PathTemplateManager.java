/*
 * Serves read-only templates from URL locations registered through addTempletePath, each keyed by
 * a name. Files are fetched with URL.openStream and deserialized from getPath()+templateName+"/"
 * plus a fixed file name or ID.STUDIES. Nothing is written: create, modify and delete return false
 * or do nothing. Study configs staged through setTemplateStudyInfo are kept in a map keyed by ID
 * and take precedence over fetched ones. The default loaders go through the node marked default at
 * registration.
 */
package allone.wrtc.template;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class PathTemplateManager implements TemplateProxy {

	/** 研究信息的文件名后缀 */
	private static final String SUFFIX_STUDIES = "STUDIES";
	/** 画布信息的完整文件名 */
	private static final String FILENAME_CANVASINFO = "TEMPLATE.CANVASINFO";
	/** 默认研究的完整文件名 */
	private static final String FILENAME_DEFAULTSTUDIES = "TEMPLATE.DEFAULTSTUDIES";

	private TemplateInfoNode selectedTemplate = null;

	/**
	 * LinkedHashMap keeps registration order, so getTemplateNames lists names in the order they
	 * were added.
	 */
	private Map<String, WrtcTemplatePathNode> pathMap;
	/**
	 * Never cleared in this class, so staged study configs survive a change of selection.
	 */
	private Map tempTemplateStudiesInfoMap;

	private WrtcTemplatePathNode defaultPath;

	public PathTemplateManager() {
		init();

	}

	private void init() {
		pathMap = new LinkedHashMap();
		tempTemplateStudiesInfoMap = new HashMap();
	}

	/**
	 * Registering the same name again replaces the entry. A later node marked default replaces
	 * defaultPath, but a non-default node never clears it.
	 */
	public void addTempletePath(String name, WrtcTemplatePathNode path) {
		if (path.isDefault()) {
			defaultPath = path;
		}
		pathMap.put(name, path);
	}

	public boolean createTemplate(String templateName,
			TemplateStudiesInfo[] studies, TemplateCanvasInfo canvasInfo,
			TemplateDefaultStudies defaultStudies) {

		return false;
	}

	public void deleteTemplate(String templateName) {
		// do nothing.

	}

	public TemplateInfoNode getSelectedTemplate() {
		return selectedTemplate;
	}

	public boolean isCanCreateTemplete() {

		return false;
	}

	public boolean isCanDeleteTemplete(String templateName) {

		return false;
	}

	public boolean isCanModify(String templateName) {

		return false;
	}

	public boolean isInitSucceed() {
		return true;
	}

	public TemplateCanvasInfo loadCanvasInfo(String templateName) {
		WrtcTemplatePathNode pathNode = pathMap.get(templateName);
		if (pathNode == null) {
			return null;
		}

		try {
			// No separator is added between getPath() and the template name. Path "file:/tpl/"
			// with name "Basic" gives file:/tpl/Basic/TEMPLATE.CANVASINFO.
			String path = new StringBuilder().append(
					pathNode.getPath()).append(
					pathNode.getTemplateName()).append("/").append(
					FILENAME_CANVASINFO).toString();
			
			return (TemplateCanvasInfo) readObject(new URL(path)
					.openStream());
		} catch (Exception ex) {
			return null;
		}
	}

	public TemplateDefaultStudies loadStudiesList(String templateName) {
		if (templateName == null) {
			return null;
		}
		WrtcTemplatePathNode pathNode = pathMap.get(templateName);
		if (pathNode == null) {
			return null;
		}
		String path = new StringBuilder().append(pathNode.getPath())
				.append(pathNode.getTemplateName()).append("/").append(
						FILENAME_DEFAULTSTUDIES).toString();
		try {
			return (TemplateDefaultStudies) readObject(new URL(path)
					.openStream());
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Unlike the loaders keyed by name, this uses the selected node's own path; the staged map is
	 * checked first.
	 */
	public TemplateStudiesInfo loadStudies(String ID) {

		if (selectedTemplate == null) {
			return null;
		}
		if (tempTemplateStudiesInfoMap.containsKey(ID)) {
			return (TemplateStudiesInfo) tempTemplateStudiesInfoMap.get(ID);
		}
		try {
			String path = new StringBuilder().append(
					selectedTemplate.getPath()).append(
					selectedTemplate.getTemplateName()).append("/").append(
					ID).append(".").append(SUFFIX_STUDIES).toString();
			return (TemplateStudiesInfo) readObject(new URL(path)
					.openStream());
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * The studies to fetch come from the node's guides list, not from a folder listing. Each guide
	 * fetch that fails is skipped on its own.
	 */
	public TemplateStudiesInfo[] loadStudiesCfg(String templateName) {
		WrtcTemplatePathNode pathNode = pathMap.get(templateName);
		if (pathNode == null) {
			return null;
		}
		// Makes a second lookup keyed by the node's template name; the base path and guides both
		// come from that entry.
		WrtcTemplatePathNode path = pathMap.get(pathNode.getTemplateName());
		String[] guides = path.getGuides();
		ArrayList list = new ArrayList();
		if (guides != null) {
			for (int i = 0; i < guides.length; i++) {
				try {
					TemplateStudiesInfo tempinfo = (TemplateStudiesInfo) readObject(new URL(new StringBuilder()
									.append(path.getPath()).append(
											pathNode.getTemplateName()).append(
											"/").append(guides[i]).append(".")
									.append(SUFFIX_STUDIES).toString())
							.openStream());

					if (tempinfo != null) {
						if (tempTemplateStudiesInfoMap.containsKey(tempinfo
								.getID())) {
							list.add(tempTemplateStudiesInfoMap.get(tempinfo
									.getID()));
						} else {
							list.add(tempinfo);
						}
					}
				} catch (Exception ex) {
					// ignore, do nothing.
				}
			}
		}
		return (TemplateStudiesInfo[]) list
				.toArray(new TemplateStudiesInfo[0]);
	}

	public boolean modifyTemplate(
			TemplateInfoNode template,
			TemplateStudiesInfo[] studies, 
			TemplateCanvasInfo canvasInfo,
			TemplateDefaultStudies defaultStudies) {

		return false;
	}

	@Override
	public void setTemplateStudyInfo(TemplateStudiesInfo info) {

		tempTemplateStudiesInfoMap.put(info.getID(), info);

	}

	@Override
	public boolean setToDefaultTemplate() {
		if (defaultPath == null) {
			return false;
		}
		selectedTemplate = defaultPath;
		return true;
	}

	@Override
	public String[] getSystemTemplateNames() {
		// Returns null rather than an empty array.
		return null;
	}

	@Override
	public String[] getTemplateNames() {
		return pathMap.keySet().toArray(new String[0]);
	}

	@Override
	public String[] getUserDefineTemplateNames() {
		return null;
	}

	@Override
	public TemplateInfoNode getTemplateInfo(String templateName) {
		return pathMap.get(templateName);
	}

	@Override
	public boolean modifyTemplate(String templateName,
			TemplateStudiesInfo[] studies, TemplateCanvasInfo canvasInfo,
			TemplateDefaultStudies defaultStudies) {
		return false;
	}

	@Override
	public boolean setSelectedTemplate(String templateName) {
		if (pathMap.containsKey(templateName)) {
			selectedTemplate = pathMap.get(templateName);
			return true;
		}
		return false;
	}
	
	/**
	 * Closes the given stream in every case. Any read failure gives null.
	 */
	private Object readObject(InputStream is) {
		Object obj = null;
		try {
			ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(is));
			obj = ois.readObject();
		} catch (Exception ex) {
			// ignore, do nothing.
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					// ignore, do nothing.
				}
			}
		}

		return obj;
	}

	@Override
	public TemplateCanvasInfo loadDefaultCanvasInfo() {
		if (defaultPath==null) {
			return null;
		}
		// loadCanvasInfo looks up pathMap by this template name, so the default works only if it
		// was registered under its own template name.
		return loadCanvasInfo(defaultPath.getTemplateName());
	}

	@Override
	public TemplateStudiesInfo[] loadDefaultStudiesCfg() {
		if (defaultPath==null) {
			return null;
		}
		return loadStudiesCfg(defaultPath.getTemplateName());
	}

	@Override
	public TemplateDefaultStudies loadDefaultStudiesList() {
		if (defaultPath==null) {
			return null;
		}
		return loadStudiesList(defaultPath.getTemplateName());
	}

}
