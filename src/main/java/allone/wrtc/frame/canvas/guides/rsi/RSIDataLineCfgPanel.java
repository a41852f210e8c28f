/*
 * Builds the RSI settings dialog body. It places the RSI parameter editor in a box titled "参数" and
 * the reference-line editor in a box titled "参照线", side by side at a 4:6 width split, with a
 * preferred size of 300 by 280. Overriding buildCommonParamPanel is what swaps
 * RSICommonDataLineCfgPanel in for the generic parameter editor.
 */
package allone.wrtc.frame.canvas.guides.rsi;

import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class RSIDataLineCfgPanel extends DataLineCfgPanel {

    private static final long serialVersionUID = 598104210150066539L;

    public RSIDataLineCfgPanel(GuidesDataLine dataLine){
        super(dataLine);
        
        JPanel cfgPanel = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
        {
        	// Both editors are assigned to inherited fields before being wrapped in their titled
        	// containers, so they stay reachable through those fields after construction.
        	indexLineCfgPanel = buildIndexLineCfgPanel(dataLine.getGuidesIndexes());
        	commonDataCfgPanel = buildCommonParamPanel(dataLine);
        	
        	CommonSplitConstraints constraints = new CommonSplitConstraints();
            constraints.percent = 4;
            
            JPanel container = new JPanel(new BorderLayout());
            container.setBorder(new TitledBorder(null,"参数", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            container.add(commonDataCfgPanel);
            cfgPanel.add(container, constraints);
            
            constraints = new CommonSplitConstraints();
            constraints.percent = 6;
            container = new JPanel(new BorderLayout());
            container.setBorder(new TitledBorder(null,"参照线", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            container.add(indexLineCfgPanel);
            cfgPanel.add(container, constraints);
            
        }
        add(cfgPanel);
        setPreferredSize(new Dimension(300, 280));
    }
    
    @Override
    protected CommonDataLineCfgPanel buildCommonParamPanel(GuidesDataLine dataLine){
        return new RSICommonDataLineCfgPanel(dataLine);
    }
}
