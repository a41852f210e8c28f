/*
 * Keeps chart templates as folders on disk under one root folder that has system, user and temp
 * subfolders. Each template folder holds serialized Java objects: a canvas-info file, a
 * default-studies file and one ID.STUDIES file per study. The constructor stores the root, and
 * init() creates the subfolders, scans them into sysMap, userMap and the combined templateInfoMap,
 * and restores the selected template from default.wrtc. tempTemplateStudiesInfoMap is an in-memory
 * overlay of study configs keyed by ID: loads prefer it over disk, modifyTemplate writes all of
 * its entries, and changing the selection clears it. Lookups and loads return null or false until
 * init has succeeded.
 */
package allone.wrtc.template;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

@SuppressWarnings("unchecked")
class FileTemplateManager implements TemplateProxy {
	
	/**
	 * Fixed file names inside each template folder, read by loadCanvasInfo and loadStudiesList and
	 * written by modifyTemplate.
	 */
	private static final String FILENAME_CANVASINFO = "TEMPLATE.CANVASINFO";
	private static final String FILENAME_DEFAULTSTUDIES = "TEMPLATE.DEFAULTSTUDIES";
	/**
	 * default.wrtc sits directly in the root folder and holds the serialized TemplateInfoNode of
	 * the selected template.
	 */
	private static final String FILENAME_DEFAULTFILE = "default.wrtc";

	private static final String SUFFIX_STUDIES = "STUDIES";

	/**
	 * These strings are both the subfolder names under the root and the type stored as a node's
	 * path, so getTemplatePath can build root/type/name/ from a node alone.
	 */
	private static final String TEMPLATETYPE_SYSTEM = "system";
	private static final String TEMPLATETYPE_temp = "temp";
	private static final String TEMPLATETYPE_USER = "user";
	
	/** 初始化是否成功 */
	private boolean initSucceed = false;
	/** 当前选中的模板 */
	private TemplateInfoNode selectedTemplate = null;

	/** 系统模板的根目录 */
	private File systemTemplateRootDir = null;
	/** 系统模板和用户自定义模板的根目录 */
	private File templateRootDir = null;
	/** 临时模板文件的根目录 */
	private File tempTemplateRootDir = null;
	/** 临时模板文件的识别表，ID作为键值，value为【TemplateStudiesInfo】 */
	private HashMap tempTemplateStudiesInfoMap = new HashMap();
	/** 用户模板目录路径 */
	private File userTemplateRootDir = null;
	/** templateInfoMap，{String , TemplateInfoNode} */
	private HashMap<String, TemplateInfoNode> templateInfoMap = new HashMap<String, TemplateInfoNode>();
	/** sysMap，{String , TemplateInfoNode} */
	private HashMap<String, TemplateInfoNode> sysMap = new HashMap<String, TemplateInfoNode>();
	/** userMap，{String , TemplateInfoNode} */
	private HashMap<String, TemplateInfoNode> userMap = new HashMap<String, TemplateInfoNode>();

	/**
	 * Passes a null root, so init returns at once and initSucceed stays false; every load then
	 * returns null.
	 */
	public FileTemplateManager() {
		this(null);
	}

	public FileTemplateManager(File tempRootDir) {
		try {
			templateRootDir = tempRootDir;
		} catch (Exception ex) {
			// ignore, do nothing.
		}
		// Must run after the root is assigned, because init builds all subfolder paths from
		// templateRootDir.
		init();
	}

	/**
	 * Registers the name as a user template in both maps before calling modifyTemplate, because
	 * modifyTemplate finds the node through getTemplateInfo and returns false if it is missing.
	 * Study configs already on disk under this name are first copied into the overlay without
	 * replacing pending entries that have the same ID, so modifyTemplate writes them back along
	 * with the new studies.
	 */
	public boolean createTemplate(String templateName,
			TemplateStudiesInfo[] studies, TemplateCanvasInfo canvasInfo,
			TemplateDefaultStudies defaultStudies) {
		// Returns null for a name that is unknown or has no folder yet, for example a brand-new
		// template, so the merge is skipped.
		TemplateStudiesInfo[] storedStudies = loadStudiesCfg(templateName);
		if (storedStudies != null) {
			for (int i = 0; i < storedStudies.length; i++) {
				if (!tempTemplateStudiesInfoMap.containsKey(storedStudies[i]
						.getID())) {
					tempTemplateStudiesInfoMap.put(storedStudies[i].getID(),
							storedStudies[i]);
				}
			}
		}
		TemplateInfoNode template = new TemplateInfoNode(TEMPLATETYPE_USER,
				templateName);
		templateInfoMap.put(templateName, template);
		userMap.put(templateName, template);
		return modifyTemplate(templateName, studies, canvasInfo, defaultStudies);
	}

	/**
	 * Creates root/type/name/ with any missing parents. The mkdirs result is not checked, so a
	 * failure only shows up later, when writeObject returns false.
	 */
	private TemplateInfoNode createTemplate(TemplateInfoNode node) {
		String path = getTemplatePath(node);
		File file = new File(path);
		file.mkdirs();
		return node;
	}

	/**
	 * Deletes children first, because File.delete removes only empty directories.
	 */
	private void deleteFile(File file) {
		if (!file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] subFiles = file.listFiles();
			for (int i = 0; i < subFiles.length; i++) {
				deleteFile(subFiles[i]);
			}
			file.delete();
			return;
		}
		file.delete();
	}

	public void deleteTemplate(String templateName) {
		if (templateName == null) {
			return;
		}
		// Removes the entry from templateInfoMap before the files are deleted. An unknown name
		// yields a null node, and nothing happens.
		deleteTemplate(templateInfoMap.remove(templateName));
	}

	private void deleteTemplate(TemplateInfoNode node) {
		if (node == null) {
			return;
		}
		String temppath = getTemplatePath(node);
		File tempDir = new File(temppath);
		deleteFile(tempDir);
		// Rebuilds all three maps from disk, so the deleted template also drops out of userMap.
		// selectedTemplate is not changed here; loadStudies reselects the default once the folder
		// is gone.
		resetTemplateList();
	}

	public TemplateInfoNode getSelectedTemplate() {
		return selectedTemplate;
	}

	/**
	 * 从模板目录中收集系统模板，并重建模板表
	 */
	private void initSystemTemplate() {
		// Clears templateInfoMap as well, so this must run before initUserDefineTemplate, which
		// adds to it without clearing. Swapping the order would drop the system templates from the
		// combined map.
		TemplateInfoNode[] allTemp = getTemplateArray();
		sysMap.clear();
		templateInfoMap.clear();
		if ((allTemp == null) || (allTemp.length == 0)) {
			return;
		}
		for (int i = 0; i < allTemp.length; i++) {
			// Matches on the node's path, which holds the type string, ignoring case.
			if (TEMPLATETYPE_SYSTEM.equalsIgnoreCase(allTemp[i].getPath())) {
				sysMap
						.put(allTemp[i].getTemplateName(),
								allTemp[i]);
				templateInfoMap.put(allTemp[i]
						.getTemplateName(), allTemp[i]);
			}
		}
	}

	public TemplateInfoNode[] getSystemTemplateArray() {
		return sysMap.values().toArray(
				new TemplateInfoNode[0]);
	}

	public String[] getSystemTemplateNames() {
		return sysMap.keySet().toArray(new String[0]);
	}

	/**
	 * Lists the folders on disk on every call instead of reading the maps. Each directory under
	 * system/ becomes a system node and each directory under user/ becomes a user node; plain
	 * files are skipped. If "Basic" exists under both, templateInfoMap ends up mapping "Basic" to
	 * the user node, because the user scan runs second.
	 */
	public TemplateInfoNode[] getTemplateArray() {
		if (!initSucceed) {
			return null;
		}
		ArrayList list = new ArrayList();
		File[] systemFiles = systemTemplateRootDir.listFiles();
		for (int i = 0; i < systemFiles.length; i++) {
			if (systemFiles[i].isDirectory()) {
				list.add(new TemplateInfoNode(TEMPLATETYPE_SYSTEM,
						systemFiles[i].getName()));
			}
		}
		File[] userFiles = userTemplateRootDir.listFiles();
		for (int i = 0; i < userFiles.length; i++) {
			if (userFiles[i].isDirectory()) {
				list.add(new TemplateInfoNode(TEMPLATETYPE_USER, userFiles[i]
						.getName()));
			}
		}
		return (TemplateInfoNode[]) list.toArray(new TemplateInfoNode[0]);
	}

	/**
	 * Order follows the HashMap's iteration order, so the names are not sorted.
	 */
	public String[] getTemplateNames() {
		LinkedHashSet set = new LinkedHashSet();
		set.addAll(templateInfoMap.keySet());
		return (String[]) set.toArray(new String[0]);
	}

	/**
	 * With root /data/tpl and node ("user", "Mine") this gives /data/tpl/user/Mine/. The trailing
	 * separator lets callers append file names directly.
	 */
	private String getTemplatePath(TemplateInfoNode node) {
		return new StringBuilder().append(templateRootDir.getPath())
				.append(File.separator).append(node.getPath()).append(
						File.separator).append(node.getTemplateName()).append(
						File.separator).toString();
	}

	private void initUserDefineTemplate() {
		TemplateInfoNode[] allTemp = getTemplateArray();
		userMap.clear();
		if ((allTemp == null) || (allTemp.length == 0)) {
			return;
		}
		for (int i = 0; i < allTemp.length; i++) {
			if (TEMPLATETYPE_USER.equalsIgnoreCase(allTemp[i].getPath())) {
				userMap.put(allTemp[i].getTemplateName(),
						allTemp[i]);
				templateInfoMap.put(allTemp[i]
						.getTemplateName(), allTemp[i]);
			}
		}
	}

	public TemplateInfoNode[] getUserDefineTemplateArray() {
		return userMap.values().toArray(
				new TemplateInfoNode[0]);
	}

	public String[] getUserDefineTemplateNames() {
		return userMap.keySet().toArray(new String[0]);
	}

	/**
	 * The root must exist or be creatable, and must be a directory. Any failed check returns with
	 * initSucceed still false and all subfolder fields null.
	 */
	private void init() {
		if (templateRootDir == null) {
			return;
		}
		if (!(templateRootDir.exists()) && !(templateRootDir.mkdirs())) {
			return;
		}
		if (!templateRootDir.isDirectory()) {
			return;
		}
		systemTemplateRootDir = new File(new StringBuilder().append(
				templateRootDir.getPath()).append(File.separator)
				.append(TEMPLATETYPE_SYSTEM).append(File.separator).toString());
		userTemplateRootDir = new File(new StringBuilder().append(
				templateRootDir.getPath()).append(File.separator).append(
				TEMPLATETYPE_USER).append(File.separator).toString());
		tempTemplateRootDir = new File(new StringBuilder().append(
				templateRootDir.getPath()).append(File.separator).append(
				TEMPLATETYPE_temp).append(File.separator).toString());
		if (!systemTemplateRootDir.exists()) {
			systemTemplateRootDir.mkdirs();
		}
		if (!userTemplateRootDir.exists()) {
			userTemplateRootDir.mkdirs();
		}
		if (!tempTemplateRootDir.exists()) {
			tempTemplateRootDir.mkdirs();
		}
		// Must be set before the scans, because getTemplateArray returns null while initSucceed is
		// false, which would leave every map empty.
		initSucceed = true;
		initSystemTemplate();
		initUserDefineTemplate();
		// Needs sysMap to be filled already, because the fallback picks the first system template.
		selectDefaultTemplate();
	}

	/**
	 * Same order as init: the system scan clears the combined map, then the user scan adds to it.
	 */
	public void resetTemplateList() {
		initSystemTemplate();
		initUserDefineTemplate();
	}

	/**
	 * Creating, deleting and modifying are allowed for every name in this implementation.
	 */
	public boolean isCanCreateTemplete() {
		return true;
	}

	public boolean isCanDeleteTemplete(String templateName) {
		return true;
	}
	public boolean isCanModify(String templateName) {
		return true;
	}

	public boolean isInitSucceed() {
		return initSucceed;
	}

	/**
	 * Checks the folder on disk rather than the maps. Only the exact, case-sensitive types
	 * "system" and "user" are recognised; any other path gives false.
	 */
	private boolean isTemplateExist(TemplateInfoNode node) {
		if (!initSucceed) {
			return false;
		}
		if ((node == null) || (node.getPath() == null)) {
			return false;
		}
		File dir = null;
		if (node.getPath().equals(TEMPLATETYPE_SYSTEM)) {
			dir = systemTemplateRootDir;
		} else if (node.getPath().equals(TEMPLATETYPE_USER)) {
			dir = userTemplateRootDir;
		} else {
			return false;
		}
		File file = new File(new StringBuilder().append(dir.getPath()).append(
				File.separator).append(node.getTemplateName()).append(
				File.separator).toString());
		return file.exists();
	}

	/**
	 * 从指定的模板中，读取模板画布信息
	 * 
	 * @param templateName
	 *            模板名称
	 * @return 模板画布信息对象，读取失败返回null，
	 */
	public TemplateCanvasInfo loadCanvasInfo(String templateName) {
		// Every failure gives null: not initialised, null or unknown name, missing folder, or a
		// file readObject cannot deserialize.
		if (!initSucceed) {
			return null;
		}
		if (templateName == null) {
			return null;
		}
		TemplateInfoNode templateNode = templateInfoMap.get(templateName);
		if (templateNode == null) {
			return null;
		}
		if (!isTemplateExist(templateNode)) {
			return null;
		}

		try {
			final String path = new StringBuilder().append(
					getTemplatePath(templateNode)).append(FILENAME_CANVASINFO)
					.toString();
			// If the file holds another type, the ClassCastException is caught below and null is
			// returned.
			return (TemplateCanvasInfo) readObject(new File(path));

		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 从指定的模板中，读取默认研究列表
	 * 
	 * @param templateName
	 *            模板名称
	 * @return 模板研究列表对象，读取失败返回null
	 */
	public TemplateDefaultStudies loadStudiesList(String templateName) {
		if (!initSucceed) {
			return null;
		}

		TemplateInfoNode infoNode = templateInfoMap.get(templateName);
		if (infoNode == null) {
			return null;
		}
		if (!isTemplateExist(infoNode)) {
			return null;
		}
		try {
			final String path = new StringBuilder().append(
					getTemplatePath(infoNode)).append(FILENAME_DEFAULTSTUDIES)
					.toString();
			return (TemplateDefaultStudies) readObject(new File(path));

		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * 从指定的模板中，读取所有研究配置
	 * 
	 * @param templateName
	 *            模板名称
	 * @return 研究配置数组，模板不存在时返回null
	 */
	public TemplateStudiesInfo[] loadStudiesCfg(String templateName) {
		// Returns null only when the template is unknown or missing. An existing template with no
		// .STUDIES files gives an empty array.
		if (!initSucceed) {
			return null;
		}

		TemplateInfoNode templateNode = templateInfoMap.get(templateName);
		if (templateNode == null) {
			return null;
		}
		if (!isTemplateExist(templateNode)) {
			return null;
		}
		String path = getTemplatePath(templateNode);

		File dir = new File(path);

		// 过滤出所有的.STUDIES配置文件
		File[] files = dir.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				if (name.endsWith("." + SUFFIX_STUDIES)) {
					return true;
				}
				return false;
			}
		});
		ArrayList list = new ArrayList();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				// Files that fail to deserialize come back null and are skipped silently.
				TemplateStudiesInfo tempinfo = (TemplateStudiesInfo) readObject(files[i]);
				if (tempinfo != null) {
					// An overlay entry with the same ID replaces the disk version, so staged edits
					// are seen before they are saved.
					if (tempTemplateStudiesInfoMap.containsKey(tempinfo.getID())) {
						list.add(tempTemplateStudiesInfoMap.get(tempinfo
										.getID()));
					} else {
						list.add(tempinfo);
					}
				}
			}
		}

		return (TemplateStudiesInfo[]) list
				.toArray(new TemplateStudiesInfo[0]);
	}

	/**
	 * If the selected template's folder has gone, the default is reselected first. That also
	 * clears the overlay, so only files in the new selection are found.
	 */
	public TemplateStudiesInfo loadStudies(String ID) {
		if (!initSucceed) {
			return null;
		}
		if (selectedTemplate == null) {
			return null;
		}
		if (!isTemplateExist(selectedTemplate)) {
			selectDefaultTemplate();
		}
		if (tempTemplateStudiesInfoMap.containsKey(ID)) {
			return (TemplateStudiesInfo) tempTemplateStudiesInfoMap.get(ID);
		}
		try {
			// For ID "MA" and selected system template "Basic" this reads
			// root/system/Basic/MA.STUDIES.
			String path = new StringBuilder().append(
					getTemplatePath(selectedTemplate)).append(ID).append(".")
					.append(SUFFIX_STUDIES).toString();
			return (TemplateStudiesInfo) readObject(new File(path));
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public TemplateInfoNode getTemplateInfo(String templateName) {
		return templateInfoMap.get(templateName);
	}

	public boolean modifyTemplate(String templateName,
			TemplateStudiesInfo[] studies, TemplateCanvasInfo canvasInfo,
			TemplateDefaultStudies defaultStudies) {

		// The template must already be registered; createTemplate registers new names before
		// calling this.
		TemplateInfoNode template = getTemplateInfo(templateName);

		if ((canvasInfo == null) || (defaultStudies == null)
				|| (studies == null) || (template == null)) {
			return false;
		}
		// canvasInfo.notNull() must hold; otherwise nothing is written.
		if (!canvasInfo.notNull()) {
			return false;
		}
		if (!isTemplateExist(template)) {
			createTemplate(template);
		}
		String path = getTemplatePath(template);
		// Merges the incoming studies into the overlay, replacing entries with the same ID, then
		// writes the whole overlay. Studies staged through setTemplateStudyInfo or copied in by
		// createTemplate are saved too. The first failed write returns false and leaves the files
		// already written in place.
		for (int i = 0; i < studies.length; i++) {
			TemplateStudiesInfo study = studies[i];
			tempTemplateStudiesInfoMap.put(study.getID(), study);
		}
		TemplateStudiesInfo[] infoVec = (TemplateStudiesInfo[]) tempTemplateStudiesInfoMap
				.values().toArray(new TemplateStudiesInfo[0]);
		for (int i = 0; i < infoVec.length; i++) {
			String studypath = new StringBuilder().append(path).append(
					infoVec[i].getID()).append(".").append(SUFFIX_STUDIES)
					.toString();
			if (!writeObject(new File(studypath), infoVec[i])) {
				return false;
			}
		}
		String canvasInfoPath = new StringBuilder().append(path).append(
				FILENAME_CANVASINFO).toString();
		if (!writeObject(new File(canvasInfoPath), canvasInfo)) {
			return false;
		}
		String defaultStudiesPath = new StringBuilder().append(path).append(
				FILENAME_DEFAULTSTUDIES).toString();
		if (!writeObject(new File(defaultStudiesPath), defaultStudies)) {
			return false;
		}
		// Rescans so that a newly created folder appears in userMap and templateInfoMap.
		resetTemplateList();
		return true;

	}

	/**
	 * Returns null on any failure, such as a missing file, a corrupt stream or an unknown class.
	 * Closing fis in finally releases the file whether or not reading worked.
	 */
	private Object readObject(File file) {
		FileInputStream fis = null;
		Object obj = null;
		try {
			fis = new FileInputStream(file);
			ObjectInputStream ois = new ObjectInputStream(fis);
			obj = ois.readObject();
		} catch (Exception ex) {
			// ignore, do nothing.
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					// ignore, do nothing.
				}
			}
		}

		return obj;
	}

	/**
	 * If default.wrtc is absent, a root file named "default" is renamed to it first. The saved
	 * node is kept only while its folder still exists. Otherwise the first system template in
	 * sysMap's iteration order is selected and saved. With no system templates, selectedTemplate
	 * stays as read, possibly null.
	 */
	private void selectDefaultTemplate() {
		File file = new File(new StringBuilder().append(templateRootDir.getPath()).append(
				File.separator).append(FILENAME_DEFAULTFILE).toString());

		if (!file.exists()) {
			File origFile = new File(new StringBuilder().append(
					templateRootDir.getPath()).append(File.separator).append(
					"default").toString());
			if (origFile.exists()) {
				origFile.renameTo(file);
			}
		}
		// Staged studies belong to the previous selection, so they are dropped here.
		tempTemplateStudiesInfoMap.clear();
		if (file.exists() && file.isFile()) {
			// readObject gives null on failure, and isTemplateExist(null) is false, so execution
			// falls through to the system fallback.
			selectedTemplate = (TemplateInfoNode) readObject(file);
			if (isTemplateExist(selectedTemplate)) {
				return;
			}
		}
		TemplateInfoNode[] systemTemplates = getSystemTemplateArray();
		if (systemTemplates != null && systemTemplates.length > 0) {
			selectedTemplate = systemTemplates[0];
			setToDefaultTemplate();
		}
	}

	public boolean setSelectedTemplate(String templateName) {
		return setSelectedTemplate(getTemplateInfo(templateName));
	}

	

	/**
	 * Accepts only a node whose folder exists, and clears the overlay. The choice is not saved;
	 * setToDefaultTemplate does that.
	 */
	public boolean setSelectedTemplate(TemplateInfoNode tempnode) {
		if (!isTemplateExist(tempnode)) {
			return false;
		}
		tempTemplateStudiesInfoMap.clear();
		selectedTemplate = tempnode;
		return true;
	}
	
	
	/**
	 * Staged entries are returned by loads at once and reach disk on the next modifyTemplate.
	 */
	public void setTemplateStudyInfo(TemplateStudiesInfo info) {
		tempTemplateStudiesInfoMap.put(info.getID(), info);
	}

	/**
	 * Saves the current selection to default.wrtc, so the next init restores it through
	 * selectDefaultTemplate.
	 */
	public boolean setToDefaultTemplate() {
		return writeObject(
				new File(new StringBuilder()
						.append(templateRootDir.getPath()).append(
								File.separator).append(FILENAME_DEFAULTFILE)
						.toString()), selectedTemplate);
	}

	/**
	 * Replaces any existing file. Any exception gives false, and flush runs before the stream is
	 * closed.
	 */
	private boolean writeObject(File file, Object obj) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
			oos.flush();
		} catch (Exception ex) {
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					// ignore.
				}
			}
		}
		return true;
	}

	/**
	 * Registering URL-based paths has no effect in this file-based manager.
	 */
	public void addTempletePath(String name, WrtcTemplatePathNode path) {
		// do nothing.

	}

	/**
	 * Looks up a template literally named "default" in templateInfoMap, not the selected template
	 * or the one saved in default.wrtc.
	 */
	public TemplateCanvasInfo loadDefaultCanvasInfo() {
		return loadCanvasInfo("default");
	}

	@Override
	public TemplateStudiesInfo[] loadDefaultStudiesCfg() {
		return loadStudiesCfg("default");
	}

	@Override
	public TemplateDefaultStudies loadDefaultStudiesList() {
		return loadStudiesList("default");
	}

}
