/*
 * Configuration panel and dialog for a trend-all data line; the line's pen supplies the panel,
 * which is placed in a GuidesCfgDialog. On OK, the line's guide parameters are cleared and rebuilt
 * from the checked guides' registered GuideParamCfg entries, each combined with the line's history
 * data type and percent. Both buttons close the dialog, so initCfgPanel must be given it first.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.trendjudge.GuideTrendParam;
import allone.wrtc.frame.canvas.component.GuidesCfgDialog;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TrendAllCfg extends JPanel {

	/**
	 * Returns null when the line has no pen or the pen offers no panel, so callers must check the
	 * result before showing it.
	 */
	public static JDialog createDataLineCfgDialog(TrendAllDataLine trendAllDataLine) {
		TrendAllLinePen pen = trendAllDataLine.getGuidesDataLinePen();
		if (pen == null)
			return null;
		TrendAllCfg panel = pen.createTrendDataLineCfgPanel();
		if (panel == null) {
			return null;
		}
		Window owner =
				SwingUtilities.getWindowAncestor(trendAllDataLine.getGuidesArea().getParentCanvas()
						.getDisplayComponent());
		// The dialog from getInstance may still hold an earlier panel, so its content is cleared
		// before this one is added.
		GuidesCfgDialog dialog = GuidesCfgDialog.getInstance(owner, false);
		dialog.getContentPane().removeAll();
		dialog.getContentPane().add(panel);
		panel.initCfgPanel(dialog);
		dialog.setTitle("TrendAllGuidesData");
		dialog.pack();
		return dialog;
	}

	protected Window dialog;
	protected Container container;
	protected JPanel contentPanel;
	protected JPanel selectCtrlPanel;
	/**
	 * Maps a guide name to its JCheckBox; the OK handler expects an entry for every name from
	 * GuidesDataCaptain.
	 */
	protected HashMap selectComponent = new HashMap();

	public void initCfgPanel(Window dialog) {
		this.dialog = dialog;
	}

	public TrendAllCfg(final TrendAllDataLine trendAllDataLine) {
		setLayout(new BorderLayout());
		JPanel buttonPanel = createButtonPanel(trendAllDataLine);
		add(buttonPanel, BorderLayout.SOUTH);
	}

	protected JPanel createButtonPanel(final TrendAllDataLine trendAllDataLine) {
		FlowLayout flowLayout = new FlowLayout();
		// Puts a 40-pixel horizontal gap between the OK and Cancel buttons.
		flowLayout.setHgap(40);
		JPanel buttonPanel = new JPanel(flowLayout);
		JButton okButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_OK));
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String[] guidesNameList = GuidesDataCaptain.getInstance().getGuidesArray();
				// Existing parameters are removed first so the line ends up with exactly the
				// checked guides; for example, unchecking a guide drops it.
				trendAllDataLine.removAllGuidesParam();
				for (int i = 0; i < guidesNameList.length; i++) {
					JCheckBox jcb = (JCheckBox) selectComponent.get(guidesNameList[i]);
					if (jcb.isSelected()) {
						GuideParamCfg guideParamCfg = GuideParamCfg.getGuidesParamCfg(guidesNameList[i]);
						// Building the config panel makes sure the text fields exist before
						// setGuidesParam and getPercent read them.
						guideParamCfg.getConfigPanel();
						guideParamCfg.setGuidesParam();
						GuidesDataType dataType = new GuidesDataType();
						dataType.setGuidesParam(guideParamCfg.getGuidesParam());
						dataType.setHisDataType(trendAllDataLine.getHistoryDataType());
						GuideTrendParam guideTrendParam = new GuideTrendParam(dataType, guideParamCfg.getPercent());
						trendAllDataLine.addGuideTrendParam(guideTrendParam);
					}
				}
				dialog.dispose();
			}
		});
		okButton.setPreferredSize(new Dimension(75, 20));
		buttonPanel.add(okButton);
		JButton cancelButton = new JButton(WrtcLangCaptain.getLangItem(WrtcLang.CommLabel_Cancel));
		cancelButton.setPreferredSize(new Dimension(75, 20));
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		buttonPanel.add(cancelButton);
		return buttonPanel;
	}

}
