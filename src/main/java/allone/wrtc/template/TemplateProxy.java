package allone.wrtc.template;

/**
 * A store of chart templates: FileTemplateManager keeps them in folders, PathTemplateManager reads
 * them from URLs. A template is a canvas look (TemplateCanvasInfo), the guides shown
 * (TemplateDefaultStudies) and each guide's settings (TemplateStudiesInfo).
 */
interface TemplateProxy {
	void addTempletePath(String name, WrtcTemplatePathNode path);

	boolean createTemplate(String templateName, TemplateStudiesInfo[] studies,
			TemplateCanvasInfo canvasInfo, TemplateDefaultStudies defaultStudies);

	boolean modifyTemplate(String templateName, TemplateStudiesInfo[] studies,
			TemplateCanvasInfo canvasInfo, TemplateDefaultStudies defaultStudies);

	void deleteTemplate(String templateName);

	TemplateInfoNode getSelectedTemplate();

	boolean setSelectedTemplate(String templateName);

	boolean setToDefaultTemplate();

	TemplateInfoNode getTemplateInfo(String templateName);

	String[] getTemplateNames();

	String[] getSystemTemplateNames();

	String[] getUserDefineTemplateNames();

	boolean isInitSucceed();

	boolean isCanCreateTemplete();

	boolean isCanDeleteTemplete(String templateName);

	boolean isCanModify(String templateName);

	TemplateCanvasInfo loadCanvasInfo(String templateName);

	TemplateDefaultStudies loadStudiesList(String templateName);

	TemplateStudiesInfo[] loadStudiesCfg(String templateName);

	TemplateStudiesInfo loadStudies(String ID);

	void setTemplateStudyInfo(TemplateStudiesInfo info);

	TemplateCanvasInfo loadDefaultCanvasInfo();

	TemplateStudiesInfo[] loadDefaultStudiesCfg();

	TemplateDefaultStudies loadDefaultStudiesList();
}
