/*
 * Builds the configuration panel for a trend data line. A left column pairs a checkbox and a
 * button for every guide name from GuidesDataCaptain, and a content area sits on the right. A
 * checkbox starts ticked when its guide name matches one of the line's guide param IDs. Pressing a
 * button shows that guide's GuideParamCfg panel, but only while its checkbox is ticked. The
 * constructor must call initComponent before layoutComponent, because the layout step adds the
 * containers that the init step creates.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.datastore.guides.GuidesDataCaptain;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class TrendAllDataCfgPanel extends TrendAllCfg {
    private static final long serialVersionUID = 7386904272264095186L;

    public TrendAllDataCfgPanel(TrendAllDataLine trendAllDataLine) {
        super(trendAllDataLine);
        initComponent(trendAllDataLine);
        layoutComponent();
    }

	private void initComponent(TrendAllDataLine trendAllDataLine) {
        container = new Container();
        container.setLayout(new BorderLayout());

        contentPanel = new JPanel(new BorderLayout());
        String[] guidesNameList = GuidesDataCaptain.getInstance().getGuidesArray();
        // With n rows and one column requested, GridLayout works out the column count from the
        // number of components added, so the 2n checkbox and button components form n rows of two;
        // for 3 guides, 6 components give 2 columns.
        selectCtrlPanel = new JPanel(new GridLayout(guidesNameList.length, 1));

        String[] allGuidesParam = trendAllDataLine.getAllGuidesParamID();
        for (int i = 0; i < guidesNameList.length; i++) {
            final String guideName = guidesNameList[i];
            final JCheckBox jcb = new JCheckBox(guideName);
            //已加入判定的指标默认勾选
            for (int j = 0; j < allGuidesParam.length; j++) {
            	if(allGuidesParam[j].equals(guideName)) {
            		jcb.setSelected(true);
            	}
			}
            JButton jbutton = new JButton(guideName);
            jbutton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if(jcb.isSelected()) { //如果勾上了
                        GuideParamCfg guideParamCfg = GuideParamCfg.getGuidesParamCfg(guideName);
                        // Clears the previous guide's panel first so only one config panel
                        // occupies the center; revalidate and repaint then make the swap visible.
                        contentPanel.removeAll();
                        contentPanel.add(guideParamCfg.getConfigPanel(), BorderLayout.CENTER);
                        contentPanel.revalidate();
                        contentPanel.doLayout();
                        contentPanel.repaint();
                    }
                }
            });
            selectCtrlPanel.add(jcb);
            selectCtrlPanel.add(jbutton);
            selectComponent.put(guideName, jcb);
        }
    }

    private void layoutComponent() {
        container.add(selectCtrlPanel, BorderLayout.WEST);
        container.add(contentPanel);
        add(container);
    }
}
