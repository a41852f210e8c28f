package jedi.v7.station.comm.ui.progressbar.risklevel;

import javax.swing.JComponent;

/**
 * Shared parameters plus a Swing component. The component is null for a creator built by
 * newRiskLevelImageCreater.
 */
public interface IRiskLevelImageBarCreator extends IRiskLevelImageParam {
	/**
	 * 取得进度条的显示控件.</br>
	 * 创建单独的进度条：
	 * <pre>
	 * IRiskLevelImageBarCreator bar = newRiskLevelBarCreater();
	 * frame.getContentPane().add(bar.getProgressBar());
	 * bar.setLevel3(v);
	 * </pre>
	 * @return
	 */
	public JComponent getProgressBar();

	
}
