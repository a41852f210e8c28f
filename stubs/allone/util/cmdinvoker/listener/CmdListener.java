/*
 * Stand-in for the maker's command console library (allone.util.cmdinvoker), which is not
 * available: the handler that CmdInvokerCaptain hands each typed command to.
 */
package allone.util.cmdinvoker.listener;

public interface CmdListener {

	/** Called when the console is left with the "esc" command. */
	void onEsc();

	/** Returns the help text listing the commands. */
	String onHelp();

	/** Runs one command; the returned text is printed as the answer. */
	String onCmd(String cmd, String[] args);
}
