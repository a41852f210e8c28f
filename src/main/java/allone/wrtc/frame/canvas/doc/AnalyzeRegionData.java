package allone.wrtc.frame.canvas.doc;

import java.awt.Color;

/**
描画データのクラス
 * 
 */
public class AnalyzeRegionData extends ChartData implements Comparable{

	private Color foreground;
	
	/**背景透明*/
	private boolean isOpaque=false;



	private String description;	

	
	/** Region設定パネル*/
	private RegionConfigurPanel regionConfigurPanel;
	
	/**
	 * Holds the region text. getText and setText read and write this label directly, so the text
	 * has no separate field.
	 */
	private RegionTextLabel regionTextLabel;

	/**選択かどうか*/
	private boolean isSelect=false;
	
	/**
	 * The token becomes the key. compareTo parses the text before the first "_" (or the whole key
	 * if there is none) as a long, so the key must start with digits.
	 */
	public AnalyzeRegionData(String token){
		key=token;
		regionConfigurPanel = new RegionConfigurPanel(this);
		regionTextLabel=new RegionTextLabel();
	}



	/**
	 * @return the regionConfigurPanel
	 */
	public RegionConfigurPanel getRegionConfigurPanel() {
		return regionConfigurPanel;
	}


	/**
	 * @return the regionTextLabel
	 */
	public RegionTextLabel getRegionTextLabel() {
		return regionTextLabel;
	}

	/**
	 * @return the regionText
	 */
	public String getText() {
		return regionTextLabel.getText();
	}

	/**
	 * @param str the regionText to set
	 */
	public void setText(String str) {
		regionTextLabel.setText(str);
	}

	/**
	 * @return the isOpaque
	 */
	public boolean isOpaque() {
		return isOpaque;
	}

	/**
	 * @param isOpaque the isOpaque to set
	 */
	public void setOpaque(boolean isOpaque) {
		this.isOpaque = isOpaque;
	}

	/**
	 * @return the isSelect
	 */
	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * @param isSelect the isSelect to set
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * @return the foreground
	 */
	public Color getForeground() {
		return foreground;
	}

	/**
	 * @param foreground the foreground to set
	 */
	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}



	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}


	
	/**
	 * Orders by the numeric key prefix, smallest first. For example, "100_a" compared with "200_b"
	 * gives -1. Anything that is not an AnalyzeRegionData compares as 0.
	 */
	public int compareTo(Object other) {
		if(other instanceof AnalyzeRegionData){
			AnalyzeRegionData data=(AnalyzeRegionData)other;

			String key=data.getKey();
			String[] keys=key.split("_");
			long timeKey=Long.parseLong(keys[0]);
			String thisKey=this.key;
			String[] thisKeys=thisKey.split("_");
			long thisTimeKey=Long.parseLong(thisKeys[0]);

			if(timeKey>thisTimeKey){
				return -1;
			}
			else if(timeKey<thisTimeKey){
				return 1;
			}
			
		}
		return 0;
	}





}
