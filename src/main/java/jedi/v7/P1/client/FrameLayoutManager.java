package jedi.v7.P1.client;

import java.io.File;
import java.io.FileInputStream;

import jedi.v7.P1.client.util.IOUtil;

/**
 * Remembers which client version wrote the saved frame layouts, in config/frameLayout/version.txt,
 * so that layouts of another version are not loaded.
 */
public class FrameLayoutManager
{
	private static final FrameLayoutManager instance = new FrameLayoutManager();

	private String savedVersion;

	private FrameLayoutManager()
	{
	}

	public static FrameLayoutManager getInstance()
	{
		return instance;
	}

	private File getVersionFile()
	{
		return new File(System.getProperty("user.dir") + File.separator + "config" + File.separator + "frameLayout"
				+ File.separator + "version.txt");
	}

	/**
	 * Reads the version of the saved layouts; none when the file is missing.
	 */
	public void load() throws Exception
	{
		savedVersion = null;
		File file = getVersionFile();
		if (file.isFile())
		{
			savedVersion = IOUtil.readTextFromIS(new FileInputStream(file)).trim();
		}
	}

	public boolean isVersionMatch()
	{
		return JEDIContext.ClientVersion.equals(savedVersion);
	}

	/**
	 * Records that the layouts now saved are this version's.
	 */
	public void save() throws Exception
	{
		if (!IOUtil.saveTextInfoToFile(JEDIContext.ClientVersion, getVersionFile()))
		{
			throw new Exception("cannot write " + getVersionFile());
		}
		savedVersion = JEDIContext.ClientVersion;
	}
}
