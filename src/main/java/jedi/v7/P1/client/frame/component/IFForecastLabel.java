/*
 * Shows a pair of forecast prices as "sell/buy" in one row, with each price in its own fixed
 * colour. Callers fill the row with updatePriceInfo and empty it with clearPriceInfo.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientColor;

/**
 * 股指期货预测价<br>
 */
public class IFForecastLabel extends JPanel {
	
	/**
	 * Coloured with the buy colour once in initComponent; it is placed last in the row.
	 */
	private JLabel buyLabel; // 买方预测价
	
	private JLabel splitLabel; // 间隔符
	
	private JLabel sellLabel; // 卖方预测价

	public IFForecastLabel() {
		super();
		initComponent();
		layoutComponent();
	}
	
	private void initComponent(){
		// Not opaque, so whatever lies behind the row shows through between the labels.
		setOpaque(false);
		
		buyLabel = new JLabel();
		
		splitLabel = new JLabel();
		
		sellLabel = new JLabel();
		
		buyLabel.setForeground(ClientColor.Color_IFForecastFg_Buy);
		sellLabel.setForeground(ClientColor.Color_IFForecastFg_Sell);
	}
	
	private void layoutComponent(){
		setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS));
		
		// Order of adding fixes the order on screen: sell price, then separator, then buy price.
		add(sellLabel , JideBoxLayout.FIX);
		
		add(splitLabel , JideBoxLayout.FIX);
		
		add(buyLabel , JideBoxLayout.FIX);		
	}
	
	/**
	 * 更新预测价格
	 * @param buyPrice
	 * @param sellPrice
	 */
	public void updatePriceInfo(String buyPrice, String sellPrice){
		buyLabel.setText(buyPrice);
		
		sellLabel.setText(sellPrice);
		
		// The separator is written only here, so an empty row shows no stray "/".
		splitLabel.setText("/");
	}
	
	
	/**
	 * 清除预测价格信息
	 */
	public void clearPriceInfo(){
		buyLabel.setText("");
		
		splitLabel.setText("");
		
		sellLabel.setText("");
	}

}
