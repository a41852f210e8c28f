/*
 * Shows one price warning as an alert: the constructor fills label pairs from the PriceWarning,
 * lays them out in a grid with a close button, and starts a timer that plays the warning sound
 * every second. The close button stops the timer through destroy and then disposes the window
 * holding the panel. The main method only opens a test frame with a button that does nothing.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.P1.client.util.SoundPlayer;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class PriceWaringShowMessagePanel extends JPanel{
	private JLabel timeLabel;
	private JLabel instrumentLabel;
	private JLabel priceLabel;
	private JLabel compareWayLabel;
	private JLabel priceTypeLabel;
	private JLabel reachPriceLabel;
	
	private JLabel showTimeLabel;
	private JLabel showInstrumentLabel;
	private JLabel showPriceLabel;
	private JLabel showcompareWayLabel;
	private JLabel showpriceTypeLabel;
	private JLabel showReachPriceLabel;
	
	private JButton subButton;
	private Timer timer = null;
	
	private PriceWarning priceWarning;
	private static final long serialVersionUID = 1434860563956467455L;
	
	/**
	 * init must run before layoutManager because getMessagePanel adds the labels and button that
	 * init creates; a null warning makes init return early, leaving them all null when the grid is
	 * filled.
	 */
	public PriceWaringShowMessagePanel(PriceWarning pWarning){
		this.priceWarning = pWarning;
		init();
		layoutManager();
		
		// Repeat the warning sound every second until the panel is closed
		timer = new Timer(1000, new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	onTimerInvoke();
            }
        });
		// Being a Swing timer, onTimerInvoke runs on the event dispatch thread, and it keeps
		// firing until destroy is called, so closing the window by any other route leaves the
		// sound repeating.
		timer.start();
	}
	
	private void layoutManager() {
		this.add(getMessagePanel());
		this.setSize(200, 200);
	}

	private void onTimerInvoke() {
		SoundPlayer.playPriceWarningSound();
	}

	private void init() {
		if(priceWarning == null){
			return;
		}
		timeLabel = new JLabel(Lang.TableHeader_ReachTime);
		showTimeLabel = new JLabel(TimeUtil.formatToDBTime(priceWarning.getReachTime()));
		instrumentLabel = new JLabel(Lang.TableHeader_Instrument);
		showInstrumentLabel = new JLabel(GlobeParamSet.getInstrumentTag(priceWarning.getInstrument()));
		priceLabel = new JLabel(Lang.TableHeader_WarningPrice);
		String instruText = "";
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(priceWarning.getInstrument());
		// Decimal places are the instrument's digits plus its extra digit, e.g. 4 + 1 formats a
		// price with five decimals; instru is used without a null check, so the instrument must be
		// known to InstrumentDoc.
		instruText = DecimalUtil.formatDoubleParam(priceWarning.getPrice(), instru.getDigits() + instru.getExtraDigit());
		showPriceLabel = new JLabel(instruText);
		compareWayLabel = new JLabel(Lang.TableHeader_CompareWay);
		String compareText = "";
		int compareWay = priceWarning.getCompareWay();
		// Codes other than 1 and 2 leave the cell empty instead of failing; the price-type switch
		// below does the same for codes outside 1 to 3.
		switch(compareWay){
			case 1:
				compareText = Lang.CommLabel_CompareWay_Bigger;
				break;
			case 2:
				compareText = Lang.CommLabel_CompareWay_Smaller;
				break;
		}
		showcompareWayLabel = new JLabel(compareText);
		priceTypeLabel = new JLabel(Lang.TableHeader_PriceType);
		String Type = "";
		int priceType = priceWarning.getPriceType();
		switch(priceType){
			case 1:
				Type = Lang.CommLabel_PriceType_Bid;
				break;
			case 2:
				Type = Lang.CommLabel_PriceType_Ask;
				break;
			case 3:
				Type = Lang.CommLabel_PriceType_Middle;
				break;
		}
		showpriceTypeLabel = new JLabel(Type);
		reachPriceLabel = new JLabel(Lang.TableHeader_ReachPrice);
		String reachPriceText = "";
		// The reached price is formatted only when the flag is 1; any other value leaves its cell
		// blank.
		if(priceWarning.getIsPriceReach() == 1){
			instru = InstrumentDoc.getInstrumentDoc().getInstrument(priceWarning.getInstrument());
			reachPriceText = DecimalUtil.formatDoubleParam(priceWarning.getReachPrice(), instru.getDigits() + instru.getExtraDigit());
		}
		showReachPriceLabel = new JLabel(reachPriceText);
		
		subButton = new JButton(Lang.CommLabel_Close);
		subButton.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e){
        		destroy();
        		// getWindowAncestor gives null when the panel is not inside a window, so this line
        		// expects the panel to be shown in one.
        		Window window = SwingUtilities.getWindowAncestor(PriceWaringShowMessagePanel.this);
        		window.dispose();
        	}
        });
	}

	private JPanel getMessagePanel() {
		JPanel panel = new JPanel();
		// Seven rows of two columns: the six label/value pairs fill six rows and the close button
		// takes the first cell of the seventh.
		panel.setLayout(new GridLayout(7,2));
		panel.setBorder(BorderFactory.createEtchedBorder());

		panel.add(timeLabel);
		panel.add(showTimeLabel);
		panel.add(instrumentLabel);
		panel.add(showInstrumentLabel);
		panel.add(priceLabel);
		panel.add(showPriceLabel);
		panel.add(compareWayLabel);
		panel.add(showcompareWayLabel);
		panel.add(priceTypeLabel);
		panel.add(showpriceTypeLabel);
		panel.add(reachPriceLabel);
		panel.add(showReachPriceLabel);
		
		panel.add(subButton);
		
		return panel;
	}
	
	/**
	 * Public so the window's owner can stop the repeating sound when the window closes other than
	 * through the close button; stopping an already stopped timer changes nothing.
	 */
	public void destroy(){
		if(timer != null){
			timer.stop();
		}
	}
	
	public static void main(String[] args) { 
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JButton button = new JButton("按钮");
		button.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent e){
        		
        	}
        });
		
		frame.setLayout(new FlowLayout());
		frame.add(button);
		frame.pack();
		frame.setVisible(true);
		
	} 

}
