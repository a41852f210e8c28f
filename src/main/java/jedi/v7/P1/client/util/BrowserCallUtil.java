package jedi.v7.P1.client.util;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens web pages: in the system browser, or in a small HTML window of the client.
 */
public class BrowserCallUtil
{
	/**
	 * Opens the url in the system browser; where there is none, in the client's own window.
	 */
	public static void callBrowser(String url)
	{
		if (url == null || url.trim().length() == 0)
		{
			return;
		}
		try
		{
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				Desktop.getDesktop().browse(new URI(url.trim()));
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		callSimpleBrowser(url, url);
	}

	public static void callSimpleBrowser(String url, String title)
	{
		callSimpleBrowser(url, title, 800, 600);
	}

	/**
	 * Shows the page in a window of the given size; links in it open in the same window.
	 */
	public static void callSimpleBrowser(final String url, final String title, final int width, final int height)
	{
		if (url == null || url.trim().length() == 0)
		{
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				final JEditorPane pane = new JEditorPane();
				pane.setEditable(false);
				pane.addHyperlinkListener(new HyperlinkListener() {
					public void hyperlinkUpdate(HyperlinkEvent e)
					{
						if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
						{
							try
							{
								pane.setPage(e.getURL());
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
					}
				});
				try
				{
					pane.setPage(url.trim());
				}
				catch (Exception e)
				{
					pane.setContentType("text/plain");
					pane.setText(url + "\n" + e);
				}
				JFrame frame = new JFrame(title);
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				frame.getContentPane().add(new JScrollPane(pane));
				frame.setSize(width, height);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
