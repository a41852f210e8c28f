package allone.wrtc.template;

import java.io.File;

/**
 * The templates of the charts: kept in folders under a root directory (one captain per folder), or
 * read from the template paths added (when no directory is given).
 */
public class TemplateCaptain {
	private final TemplateProxy proxy;

	private TemplateCaptain(TemplateProxy proxy) {
		this.proxy = proxy;
	}

	/**
	 * @param templateRootDir the folder of the templates, or null to read them from the paths
	 *            added with addTempletePath
	 */
	public static TemplateCaptain getTemplateCaptain(File templateRootDir) {
		if (templateRootDir == null) {
			return new TemplateCaptain(new PathTemplateManager());
		}
		// One captain per folder: a template saved in the template dialog's preview is then known
		// to the charts' template menus and can be applied to them.
		synchronized (captains) {
			String key = templateRootDir.getAbsolutePath();
			TemplateCaptain captain = captains.get(key);
			if (captain == null) {
				captain = new TemplateCaptain(new FileTemplateManager(templateRootDir));
				captains.put(key, captain);
			}
			return captain;
		}
	}

	private static final java.util.Map<String, TemplateCaptain> captains = new java.util.HashMap<String, TemplateCaptain>();

	public void addTempletePath(String name, WrtcTemplatePathNode path) {
		proxy.addTempletePath(name, path);
	}

	public boolean createTemplate(String templateName, TemplateStudiesInfo[] studies,
			TemplateCanvasInfo canvasInfo, TemplateDefaultStudies defaultStudies) {
		return proxy.createTemplate(templateName, studies, canvasInfo, defaultStudies);
	}

	public boolean modifyTemplate(String templateName, TemplateStudiesInfo[] studies,
			TemplateCanvasInfo canvasInfo, TemplateDefaultStudies defaultStudies) {
		return proxy.modifyTemplate(templateName, studies, canvasInfo, defaultStudies);
	}

	public void deleteTemplate(String templateName) {
		proxy.deleteTemplate(templateName);
	}

	public TemplateInfoNode getSelectedTemplate() {
		return proxy.getSelectedTemplate();
	}

	public boolean setSelectedTemplate(String templateName) {
		return proxy.setSelectedTemplate(templateName);
	}

	public boolean setToDefaultTemplate() {
		return proxy.setToDefaultTemplate();
	}

	public TemplateInfoNode getTemplateInfo(String templateName) {
		return proxy.getTemplateInfo(templateName);
	}

	public String[] getTemplateNames() {
		return proxy.getTemplateNames();
	}

	public String[] getSystemTemplateNames() {
		return proxy.getSystemTemplateNames();
	}

	public String[] getUserDefineTemplateNames() {
		return proxy.getUserDefineTemplateNames();
	}

	/** @return the folder store's system templates; none for a path store */
	public TemplateInfoNode[] getSystemTemplateArray() {
		return proxy instanceof FileTemplateManager ? ((FileTemplateManager) proxy)
				.getSystemTemplateArray() : new TemplateInfoNode[0];
	}

	/** @return the folder store's user templates; none for a path store */
	public TemplateInfoNode[] getUserDefineTemplateArray() {
		return proxy instanceof FileTemplateManager ? ((FileTemplateManager) proxy)
				.getUserDefineTemplateArray() : new TemplateInfoNode[0];
	}

	public boolean isInitSucceed() {
		return proxy.isInitSucceed();
	}

	public boolean isCanCreateTemplete() {
		return proxy.isCanCreateTemplete();
	}

	public boolean isCanDeleteTemplete(String templateName) {
		return proxy.isCanDeleteTemplete(templateName);
	}

	public boolean isCanModify(String templateName) {
		return proxy.isCanModify(templateName);
	}

	public TemplateCanvasInfo loadCanvasInfo(String templateName) {
		return proxy.loadCanvasInfo(templateName);
	}

	public TemplateDefaultStudies loadStudiesList(String templateName) {
		return proxy.loadStudiesList(templateName);
	}

	public TemplateStudiesInfo[] loadStudiesCfg(String templateName) {
		return proxy.loadStudiesCfg(templateName);
	}

	public TemplateStudiesInfo loadStudies(String ID) {
		return proxy.loadStudies(ID);
	}

	public void setTemplateStudyInfo(TemplateStudiesInfo info) {
		proxy.setTemplateStudyInfo(info);
	}

	public TemplateCanvasInfo loadDefaultCanvasInfo() {
		return proxy.loadDefaultCanvasInfo();
	}

	public TemplateStudiesInfo[] loadDefaultStudiesCfg() {
		return proxy.loadDefaultStudiesCfg();
	}

	public TemplateDefaultStudies loadDefaultStudiesList() {
		return proxy.loadDefaultStudiesList();
	}
}
