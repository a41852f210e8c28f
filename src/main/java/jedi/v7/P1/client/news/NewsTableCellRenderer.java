/*
 * Turns the NewsData each cell holds into text before the default renderer draws it. The model's
 * column 0 gets the formatted publication time; the other columns get the title, which also
 * becomes the tooltip. Values that are not NewsData are passed through unchanged.
 */
package jedi.v7.P1.client.news;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.P1.client.util.rss.NewsData;

/**
 * Every column's value is the row's NewsData: column 0 shows its publication time, the others
 * its title.
 */
public class NewsTableCellRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Object text = value;
		if (value instanceof NewsData) {
			NewsData news = (NewsData) value;
			// Model index, so the time stays in the right column after columns are moved.
			if (table.convertColumnIndexToModel(column) == 0) {
				// A missing publication date gives an empty cell.
				text = news.getPubDate() == null ? "" : TimeUtil.formatDateParam("yyyy-MM-dd HH:mm:ss", news.getPubDate());
				// The same renderer draws every cell, so the tooltip left by a title cell is
				// cleared here.
				setToolTipText(null);
			} else {
				text = news.getTitle();
				setToolTipText(news.getTitle());
			}
		}
		return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
	}
}
