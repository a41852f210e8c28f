/*
 * Acts as a combo box's popup, drawn as a month calendar opened under the combo. Pressing the
 * combo toggles it. show loads the picker's date into the shared calendar and fillDays builds that
 * month's grid. The arrow buttons move the calendar a month and rebuild the grid. A day button
 * sets only the day of month, writes formatted text (a Date when the combo is no JDatePicker) into
 * the combo and hides the popup.
 */
package jedi.v7.P1.client.frame.component;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The popup of a date picker: a month calendar; a click on a day puts that date into the picker
 * (keeping the time of day the picker showed).
 */
public class DatePopup extends JPopupMenu implements ComboPopup {
	private static final long serialVersionUID = 1L;

	private final JComboBox comboBox;

	private final JList list = new JList();

	private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);

	private final JPanel dayPanel = new JPanel(new GridLayout(0, 7));

	/**
	 * Uses the picker's time zone; getFormat and the month label use the same zone, so a date does
	 * not shift a day when formatted.
	 */
	private final Calendar calendar = Calendar.getInstance(JDatePicker.getTimeZone());

	private final MouseListener mouseListener = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			// A disabled combo neither opens nor closes the popup.
			if (!comboBox.isEnabled()) return;
			if (isVisible()) {
				hide();
			} else {
				show();
			}
		}
	};

	public DatePopup(JComboBox comboBox) {
		this.comboBox = comboBox;
		setLayout(new BorderLayout());
		JPanel head = new JPanel(new BorderLayout());
		head.add(createMoveButton("<", -1), BorderLayout.WEST);
		head.add(monthLabel);
		head.add(createMoveButton(">", 1), BorderLayout.EAST);
		add(head, BorderLayout.NORTH);
		add(dayPanel);
	}

	private JButton createMoveButton(String text, final int months) {
		JButton button = new JButton(text);
		button.setMargin(new Insets(0, 2, 0, 2));
		button.setFocusable(false);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Calendar.add keeps the day inside the new month: Jan 31 plus one month gives Feb
				// 28, or Feb 29 in a leap year.
				calendar.add(Calendar.MONTH, months);
				fillDays();
			}
		});
		return button;
	}

	private SimpleDateFormat getFormat() {
		if (comboBox instanceof JDatePicker) {
			int style = ((JDatePicker) comboBox).getStyle();
			// The style picks the pattern: CN_DATE gives yyyy/MM/dd, CN_DATETIME gives yyyy/MM/dd
			// HH:mm:ss, CN_DATETIME1 gives yyyy-MM-dd HH:mm:ss, and any other style gives
			// yyyy-MM-dd.
			String pattern = (style == JDatePicker.STYLE_CN_DATE || style == JDatePicker.STYLE_CN_DATETIME) ? "yyyy/MM/dd" : "yyyy-MM-dd";
			if (style == JDatePicker.STYLE_CN_DATETIME || style == JDatePicker.STYLE_CN_DATETIME1) pattern += " HH:mm:ss";
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setTimeZone(JDatePicker.getTimeZone());
			return format;
		}
		return null;
	}

	private void fillDays() {
		dayPanel.removeAll();
		SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
		monthFormat.setTimeZone(calendar.getTimeZone());
		monthLabel.setText(monthFormat.format(calendar.getTime()));
		// getShortWeekdays is indexed from Calendar.SUNDAY (1) to SATURDAY (7), and index 0 holds
		// no weekday, so the loop starts at 1.
		String[] weekdays = new DateFormatSymbols().getShortWeekdays();
		for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
			dayPanel.add(new JLabel(weekdays[i], SwingConstants.CENTER));
		}
		Calendar first = (Calendar) calendar.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Adds one blank cell per weekday before the 1st: a month starting on Wednesday (4) gets 3
		// blanks, so day 1 lands in the fourth column of the seven-column grid.
		for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
			dayPanel.add(new JLabel());
		}
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++) {
			final int chosen = day;
			JButton button = new JButton(String.valueOf(day));
			button.setMargin(new Insets(1, 1, 1, 1));
			button.setFocusable(false);
			// The bold day is the calendar's current day of month, so after moving months the same
			// day number is bold in the new month.
			if (day == calendar.get(Calendar.DAY_OF_MONTH)) {
				button.setFont(button.getFont().deriveFont(java.awt.Font.BOLD));
			}
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					calendar.set(Calendar.DAY_OF_MONTH, chosen);
					SimpleDateFormat format = getFormat();
					Date date = calendar.getTime();
					comboBox.setSelectedItem(format == null ? date : format.format(date));
					hide();
				}
			});
			dayPanel.add(button);
		}
		// The buttons were replaced, so the panel must lay out and repaint again, also when an
		// arrow is pressed while the popup is open.
		revalidate();
		repaint();
	}

	public void show() {
		// Today is set first so it stays in place when reading the picker's date throws.
		calendar.setTime(new Date());
		try {
			if (comboBox instanceof JDatePicker) {
				calendar.setTime(((JDatePicker) comboBox).getSelectedDate());
			}
		} catch (Exception e) {
			// text that is no date yet: the calendar opens on today
		}
		fillDays();
		show(comboBox, 0, comboBox.getHeight());
	}

	public void hide() {
		setVisible(false);
	}

	/**
	 * This list is never filled; the calendar grid is the popup's content.
	 */
	public JList getList() {
		return list;
	}

	public MouseListener getMouseListener() {
		return mouseListener;
	}

	public MouseMotionListener getMouseMotionListener() {
		return null;
	}

	public KeyListener getKeyListener() {
		return null;
	}

	public void uninstallingUI() {
	}
}
