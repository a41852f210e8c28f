/*
 * Text area that previews the chosen font. changeFont builds a new Font from a name, a style and a
 * size string and keeps it in thisFont, which TextEditPanel reads back.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public class FontPanel extends JTextArea
{
  public  Font thisFont = new Font("宋体", Font.PLAIN, 10);//将全局的字体属性初始化

  public FontPanel()
  {
	setFont( thisFont );
	setPreferredSize(new Dimension(100, 80));
    setBorder(BorderFactory.createLineBorder(Color.darkGray));
  }
  //更改字体的方法
  public void changeFont(String f, int st, String si)
  {
	//初始化字体大小数值
	Integer newSize=new Integer(si);
	int size=newSize.intValue();
	thisFont=new Font ( f, st, size );
    setFont( thisFont );
  }
}
