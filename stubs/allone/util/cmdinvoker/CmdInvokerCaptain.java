/*
 * Stand-in for the maker's command console library (allone.util.cmdinvoker), which is not
 * available. It reads typed commands from standard input on a daemon thread, one a line:
 * the first word is the command and the following words its arguments. "help" (or "?") prints
 * the listener's help text, "esc" calls onEsc and stops reading, and every other command is
 * handed to the listener's onCmd, whose answer is printed on standard output.
 */
package allone.util.cmdinvoker;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import allone.util.cmdinvoker.listener.CmdListener;

public class CmdInvokerCaptain implements Runnable {

	private final CmdListener listener;

	private CmdInvokerCaptain(CmdListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts a console reading standard input for the listener and returns it.
	 */
	public static CmdInvokerCaptain createNewCmdInvoker(CmdListener listener) {
		CmdInvokerCaptain captain = new CmdInvokerCaptain(listener);
		Thread thread = new Thread(captain, "CmdInvoker");
		thread.setDaemon(true);
		thread.start();
		return captain;
	}

	public void run() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] words = line.trim().split("\\s+");
				if (words[0].length() == 0) {
					continue;
				}
				String cmd = words[0];
				String[] args = new String[words.length - 1];
				System.arraycopy(words, 1, args, 0, args.length);
				if (cmd.equalsIgnoreCase("esc")) {
					listener.onEsc();
					return;
				}
				try {
					String answer;
					if (cmd.equalsIgnoreCase("help") || cmd.equals("?")) {
						answer = listener.onHelp();
					} else {
						answer = listener.onCmd(cmd, args);
					}
					System.out.println(answer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
