/*
 * A button that paints its color as an inset filled square and, when clicked, opens a modal color
 * chooser. Confirming the chooser stores the color and passes it to the owning property panel, if
 * one was given.
 */
package allone.wrtc.frame.canvas.analyzeshape;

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

public class ColorButton extends JButton
    implements ActionListener {
  private Color color;
  private ShapeProPanel panel;

  private JColorChooser jcc;
  private JDialog d;
  private AnalyzeShape analyzeShape;

  public ColorButton(AnalyzeShape analyzeShape) {
    this.analyzeShape = analyzeShape;
    setPreferredSize(new Dimension(50, 25));
    addActionListener(this);
  }

  public ColorButton(ShapeProPanel panel,AnalyzeShape analyzeShape) {
    this(analyzeShape);
    this.panel=panel;
  }

  public void setColor(Color color) {
    this.color = color;
    if(panel!=null){
      panel.setColor(color);
    }
    repaint();
  }

  /**
   * Stores the color without notifying the panel. ShapeProPanel.setColor calls this method, and
   * calling setColor instead would bounce back into the panel endlessly.
   */
  public void setDefaultColor(Color color) {
    this.color = color;
    repaint();
  }
  
  public Color getColor() {
    return color;
  }

  @Override
  public void paintComponent(Graphics g) {
    g.setColor(color);
    super.paintComponent(g);
    // The square is inset 8 pixels on each side, so the 50 by 25 preferred size gives a 34 by 9
    // square.
    g.fillRect(8, 8, getWidth() - 16, getHeight() - 16);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    jcc = new JColorChooser();
    d = JColorChooser.createDialog(this,
                                   WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Color_config),
                                   true, jcc, new ColorButton.YListener(),
                                   null);
    // The chooser opens on the current color. There is no cancel listener, so Cancel or closing
    // the dialog leaves the color unchanged.
    jcc.setColor(color);
    d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    d.show();
  }

  class YListener
      implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      ColorButton.this.setColor(ColorButton.this.jcc.getColor());
    }
  }
}
