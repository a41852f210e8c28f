package jedi.v7.P1.client.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

/**
 * Loads the jars found under a folder at run time. The jars get one class loader above the
 * application's, which becomes the context class loader, so classes named in config files (such
 * as plug-ins) are found in them.
 */
public class ClassLoaderUtil
{
	private static ClassLoader classLoader = ClassLoaderUtil.class.getClassLoader();

	public static synchronized void searchAndLoadJar(File dir)
	{
		ArrayList<URL> urls = new ArrayList<URL>();
		collectJars(dir, urls);
		if (urls.isEmpty())
		{
			return;
		}
		classLoader = new URLClassLoader(urls.toArray(new URL[0]), classLoader);
		Thread.currentThread().setContextClassLoader(classLoader);
	}

	private static void collectJars(File dir, ArrayList<URL> urls)
	{
		File[] files = dir.listFiles();
		if (files == null)
		{
			return;
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				collectJars(file, urls);
			}
			else if (file.getName().toLowerCase().endsWith(".jar"))
			{
				try
				{
					urls.add(file.toURI().toURL());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public static synchronized ClassLoader getClassLoader()
	{
		return classLoader;
	}

	public static Class<?> loadClass(String name) throws ClassNotFoundException
	{
		return Class.forName(name, true, getClassLoader());
	}
}
