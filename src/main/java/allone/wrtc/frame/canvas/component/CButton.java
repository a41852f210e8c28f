/*
 * A button that paints its colour as a swatch and, when clicked, opens a modal colour chooser.
 * Confirming with OK stores the pick and notifies ColorChangeListeners if it differs from the old
 * colour. setColor repaints but does not notify listeners.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.event.EventListenerList;

/**
 * 颜色按钮
 */
public class CButton extends JButton implements ActionListener {
	private static final long serialVersionUID = 8215650047826129781L;

	Color color = Color.red;

	JColorChooser jcc;

	private EventListenerList listenerList = new EventListenerList();
	
	public CButton(Color color){
		addActionListener(this);
		this.setPreferredSize(new Dimension(60, 22));
		this.color=color;
	}

	public void setColor(Color color) {
		this.color=color;
		repaint();
	}
	
	public void addColorChangeListener(ColorChangeListener listener){
		EventUtil.addListenerIfNoRegister(listener, ColorChangeListener.class, listenerList);
	}
	
	/**
	 * An exception from one listener is swallowed and skips any listeners after it.
	 */
	private void colorChanged(Color color){
		try {
			ColorChangeListener[] colorListeneres = listenerList.getListeners(ColorChangeListener.class);
			for(ColorChangeListener li: colorListeneres){
				li.colorChanged(color);
			}
		} catch (Exception e) {
		}
	}
	
	public Color getColor(){
		return color;
	}
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (isEnabled()) {

			g.setColor(color);

			// The swatch is inset 10 pixels left and right and 5 top and bottom, so the default
			// 60x22 button fills a 40x12 rectangle at (10,5); a disabled button shows no swatch.
			g.fillRect(10, 5, getWidth() - 20, getHeight() - 10);

		}

	}

	public void actionPerformed(ActionEvent e) {
		jcc = new JColorChooser();
		JDialog d = JColorChooser.createDialog(this,
				WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Color_config), true, jcc, new YListener(), null);

		// Seeds the chooser with the current colour; the dialog's cancel listener is null, so
		// cancelling leaves the colour unchanged.
		jcc.setColor(color);

		d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		d.setVisible(true);
	}

	class YListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Color newColor = CButton.this.jcc.getColor();
			
			// bol stays false when the old colour is null, so any pick then notifies listeners.
			boolean bol = false;
			if(CButton.this.color!=null){
				bol = CButton.this.color.equals(newColor);
			}
			CButton.this.color=CButton.this.jcc.getColor();
			
			if(!bol){
				CButton.this.colorChanged(newColor);
			}
		}

	}
	
}
