/*
 * Configuration panel for a guides data line. The static factory asks the line's pen for a panel,
 * puts it into the shared GuidesCfgDialog and records that dialog in the panel. The constructor
 * builds an index-parameter panel and a common-parameter panel through overridable factory methods
 * and itself adds only the OK/Cancel buttons. OK applies both sub-panels and closes the dialog;
 * Cancel only closes it.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/*
 * 数据线的配置面板
 */
public class DataLineCfgPanel extends JPanel {
    private static final long serialVersionUID = -7733173438132225894L;

    /**
     * Returns null when the line has no pen or the pen supplies no panel.
     */
    public static JDialog createDataLineCfgDialog(GuidesDataLine dataLine){

        GuidesDataLinePen pen = dataLine.getGuidesDataLinePen();
        if( pen == null){
            return null;
        }

        DataLineCfgPanel panel = pen.createDataLineCfgPanel();
        if( panel != null){
            Window  owner = SwingUtilities.getWindowAncestor(dataLine.getGuidesArea().getParentCanvas().getDisplayComponent());
            // The dialog comes from GuidesCfgDialog.getInstance and its content is cleared first,
            // so only the new panel is shown.
            GuidesCfgDialog dialog = GuidesCfgDialog.getInstance(owner, false);
            dialog.getContentPane().removeAll();
            dialog.getContentPane().add(panel);
            // Must run before a button is pressed, since both buttons dispose the dialog recorded
            // here.
            panel.initCfgPanel(dialog);

            dialog.setTitle(dataLine.getGuidesName());
            dialog.pack();
            return dialog;
        }
        return null;
    }

    protected IndexLineCfgPanel indexLineCfgPanel;
    protected CommonDataLineCfgPanel commonDataCfgPanel;

    protected  Window dialog;

    public DataLineCfgPanel(GuidesDataLine dataLine){
        setLayout( new BorderLayout());
        // Both builders are called from the constructor, so an override runs before any subclass
        // field is initialised.
        indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
        commonDataCfgPanel = buildCommonParamPanel(dataLine);
        JPanel  buttonPanel = createButtonPanel();
        add(buttonPanel, BorderLayout.SOUTH);
    }

    protected JPanel createButtonPanel(){
        FlowLayout layout = new FlowLayout();
        // 40 pixel horizontal gap between the two buttons.
        layout.setHgap(40);
        JPanel buttonPanel = new JPanel(layout);
        JButton okButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_OK));  //确定
        okButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                  // Settings are applied before the dialog is closed; Cancel closes without
                  // applying.
                  DataLineCfgPanel.this.updateGuidesCfg();
                  dialog.dispose();
            }
        });
        okButton.setPreferredSize(new Dimension(75,20));
        buttonPanel.add(okButton);

        JButton cancelButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Cancel)); //取消
        cancelButton.setPreferredSize(new Dimension(75,20));
        cancelButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                  dialog.dispose();
            }
        });
        buttonPanel.add(cancelButton);
        return buttonPanel;
    }

    /**
     *  更新数据线的配置
     */
    protected final void updateGuidesCfg() {
        // Common settings are applied before the index parameters.
        commonDataCfgPanel.updateGuidesCfg();
        indexLineCfgPanel.updateProperty();
    }

    /**
     * 对本面板初始化：记录本面板所属的对话框。
     * @param dialog Window
     */
    public void initCfgPanel(Window dialog){
        this.dialog =dialog;
    }

   /**
     * 组装  普通参数面板
     * @param dataLine GuidesDataLine
     * @return CommonDataLineCfgPanel
     */
    protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine){
        return new CommonDataLineCfgPanel(dataLine);
    }

    /**
     * 组装 计算参数的配置面板
     * @param guidesIndexes GuidesIndexes
     * @return IndexLineCfgPanel
     */
    protected IndexLineCfgPanel buildIndexLineCfgPanel(GuidesIndex[] guidesIndexes){
        return new IndexLineCfgPanel(guidesIndexes);
    }

}
