/*
 * Lays out a term label over a wrapped, read-only text area in a transparent panel, with setters
 * for the term's font and colour and for the explanation's font.
 */
package jedi.v7.P1.client.frame.toolbar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A term in bold above its explanation.
 */
public class TermExplainPanel extends JPanel
{
	private final JLabel termLabel;
	private final JTextArea explanationArea;

	public TermExplainPanel(String term, String explanation)
	{
		// The 3-pixel vertical gap separates the term from its explanation.
		super(new BorderLayout(0, 3));
		setOpaque(false);
		termLabel = new JLabel(term);
		explanationArea = new JTextArea(explanation);
		explanationArea.setEditable(false);
		explanationArea.setLineWrap(true);
		// Lines wrap at word boundaries rather than mid-word.
		explanationArea.setWrapStyleWord(true);
		explanationArea.setOpaque(false);
		add(termLabel, BorderLayout.NORTH);
		// Without a constraint it goes to CENTER, so the explanation takes all the remaining
		// space.
		add(explanationArea);
	}

	public void setTermFont(Font font)
	{
		termLabel.setFont(font);
	}

	public void setExplanationFont(Font font)
	{
		explanationArea.setFont(font);
	}

	public void setTermForeground(Color fg)
	{
		termLabel.setForeground(fg);
	}
}
