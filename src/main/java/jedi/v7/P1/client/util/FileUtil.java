package jedi.v7.P1.client.util;

import java.io.File;
import java.io.FileInputStream;

/**
 * File helpers.
 */
public class FileUtil
{
	/**
	 * The text of a UTF-8 file with its line breaks kept; empty when the file cannot be read.
	 */
	public static String readAutoLineFile(String path)
	{
		File file = new File(path);
		if (!file.isFile())
		{
			return "";
		}
		try
		{
			String text = IOUtil.readTextFromIS(new FileInputStream(file));
			return text.replace("\r\n", "\n").replace('\r', '\n');
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}
}
