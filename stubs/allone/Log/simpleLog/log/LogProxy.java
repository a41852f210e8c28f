/*
 * Stand-in for the maker's logging library (allone.Log.simpleLog), which is not available.
 * init(dir) starts logging into dated files in dir, named simplelog_yyyyMMdd_HHmmss.log: one a
 * run, and a new one when the day changes. From then on standard output and standard error go
 * to the console as before and into the current log file too, and so do OutPrintln and
 * printException, each entry stamped with the time. Log files dated before the last N days
 * (today counting as one) are deleted, and of the rest only the newest ones up to the number of
 * files to keep are left; the file in use is always kept. Before init, OutPrintln prints to
 * standard output and printException to standard error; with debug on they also do so after init.
 */
package allone.Log.simpleLog.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class LogProxy {

	private static final String FilePrefix = "simplelog_";
	private static final String FileSuffix = ".log";

	private static File logDir;
	private static String logDay;
	private static OutputStream logFile;
	private static String logFileName;
	private static boolean debug;
	private static int maxKeepLogDays = 7;
	private static int maxKeepLogFileNum = 10;
	private static final PrintStream consoleOut = System.out;
	private static final PrintStream consoleErr = System.err;

	/**
	 * Starts logging into dir, creating it when missing. A second call moves logging to the new
	 * folder.
	 */
	public static synchronized void init(String dir) {
		File folder = new File(dir);
		folder.mkdirs();
		closeFile();
		logDir = folder;
		logDay = null;
		System.setOut(new PrintStream(new TeeStream(consoleOut), true));
		System.setErr(new PrintStream(new TeeStream(consoleErr), true));
		cleanOldFiles();
	}

	public static synchronized void setDebug(boolean debug) {
		LogProxy.debug = debug;
	}

	public static synchronized void setMaxKeepLogDays(int days) {
		maxKeepLogDays = days;
		cleanOldFiles();
	}

	public static synchronized void setMaxKeepLogFileNum(int num) {
		maxKeepLogFileNum = num;
		cleanOldFiles();
	}

	public static synchronized void OutPrintln(String text) {
		String line = stamp() + text;
		if (logDir == null || debug) {
			consoleOut.println(line);
		}
		writeToFile((line + System.lineSeparator()).getBytes());
	}

	public static synchronized void printException(Exception e) {
		if (logDir == null) {
			e.printStackTrace(consoleErr);
			return;
		}
		java.io.StringWriter sw = new java.io.StringWriter();
		e.printStackTrace(new java.io.PrintWriter(sw, true));
		if (debug) {
			consoleErr.print(sw);
		}
		writeToFile((stamp() + sw).getBytes());
	}

	private static String stamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ").format(new Date());
	}

	/** Writes to the day's log file, opening a new one when the day has changed. */
	private static synchronized void writeToFile(byte[] bytes) {
		if (logDir == null) {
			return;
		}
		try {
			Date now = new Date();
			String day = new SimpleDateFormat("yyyyMMdd").format(now);
			if (logFile == null || !day.equals(logDay)) {
				closeFile();
				logDay = day;
				logFileName = FilePrefix + new SimpleDateFormat("yyyyMMdd_HHmmss").format(now) + FileSuffix;
				logFile = new FileOutputStream(new File(logDir, logFileName), true);
				cleanOldFiles();
			}
			logFile.write(bytes);
			logFile.flush();
		} catch (IOException e) {
			e.printStackTrace(consoleErr);
		}
	}

	private static void closeFile() {
		if (logFile != null) {
			try {
				logFile.close();
			} catch (IOException e) {
			}
			logFile = null;
		}
	}

	/** Deletes log files older than the days to keep, then all but the newest files to keep. */
	private static void cleanOldFiles() {
		if (logDir == null) {
			return;
		}
		File[] files = logDir.listFiles((d, name) -> name.matches(FilePrefix + "\\d{8}_\\d{6}" + FileSuffix.replace(".", "\\.")));
		if (files == null) {
			return;
		}
		// The names hold the start time, so name order is age order, oldest first.
		Arrays.sort(files, Comparator.comparing(File::getName));
		String oldestDay = new SimpleDateFormat("yyyyMMdd").format(
				new Date(System.currentTimeMillis() - (long) (maxKeepLogDays - 1) * 24 * 3600 * 1000));
		int left = files.length;
		for (int i = 0; i < files.length; i++) {
			// The file being written is kept.
			if (logFile != null && files[i].getName().equals(logFileName)) {
				continue;
			}
			String day = files[i].getName().substring(FilePrefix.length(), FilePrefix.length() + 8);
			if ((day.compareTo(oldestDay) < 0 || left > maxKeepLogFileNum) && files[i].delete()) {
				left--;
			}
		}
	}

	/** Passes bytes on to the console stream and into the log file. */
	private static class TeeStream extends OutputStream {
		private final PrintStream console;

		TeeStream(PrintStream console) {
			this.console = console;
		}

		public void write(int b) {
			write(new byte[] { (byte) b }, 0, 1);
		}

		public void write(byte[] b, int off, int len) {
			console.write(b, off, len);
			writeToFile(Arrays.copyOfRange(b, off, off + len));
		}

		public void flush() {
			console.flush();
		}
	}
}
