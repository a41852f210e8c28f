/*
 * Holds one limit/stop panel, or two when InstrumentRelationConfig has a relation node for the
 * position's instrument: one for that instrument and one for the reference instrument. Every
 * LimitStopPriceSetInterface call is forwarded to the selected panel. With a relation node, a
 * RadioPanel switches between the two, starting at the node's default. Without one, only the main
 * panel exists and it stays selected. Quotes go to each panel that exists.
 */
package jedi.v7.P1.client.frame.component.new2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentRelationConfig;
import jedi.v7.P1.client.config.instrumentRelations.InstrumentsRelationNode;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.station.comm.ui.panel.radiopanel.RadioPanel;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class LimitStopPriceSetPanelContainer extends JPanel implements LimitStopPriceSetInterface,QuoteReceiver{
	private static final long serialVersionUID = 8834066028320180026L;
	
	private static final String ID_4MainInst="ID_4MainInst";
	private static final String ID_4RefInst="ID_4RefInst";

	private TTrade4CFD	openPos;
	private InstrumentsRelationNode	relationNode=null;

	/**
	 * price setting panel for the main instrument
	 */
	private LimitStopPriceSetPanel_4mainInst		setPanel_4mainInst;
	
	/**
	 * price setting panel for the reference instrument
	 */
	private LimitStopPriceSetPanel_4refInst			setPanel_4refInst;

	/**
	 * The panel that every getter delegates to. It must be set, in the constructor or in
	 * initDefaultData, before any getter runs.
	 */
	private LimitStopPriceSetInterface		selectedPriceSetter = null;
	private RadioPanel<LimitStopPriceSetFatherPanel> radioPanel = new RadioPanel<LimitStopPriceSetFatherPanel>();
	
	Instrument instru=null;
	
	
	LimitStopPriceSetPanelContainer(TTrade4CFD openPos){
		
		this.openPos=openPos;
		this.relationNode=InstrumentRelationConfig.getInstrumentsRelationNode(openPos.getInstrument());

		// Without a relation node only the main panel is built and selected here. With one, both
		// panels are built and initDefaultData makes the selection.
		if(this.relationNode==null){
			setPanel_4mainInst	=new LimitStopPriceSetPanel_4mainInst(openPos);
			this.selectedPriceSetter=setPanel_4mainInst; //default the first one
		}
		else{
			setPanel_4mainInst=new LimitStopPriceSetPanel_4mainInst(openPos);
			setPanel_4refInst=new LimitStopPriceSetPanel_4refInst(openPos);
		}
		
		initComponents();
		
		initDefaultData();
	}

	private void initComponents() {
		//init the layout
		this.setOpaque(false);
		this.instru=InstrumentDoc.getInstrumentDoc().getInstrument(openPos.getInstrument());
		// This local lookup, keyed by the Instrument record's name, hides the field of the same
		// name inside this method.
		InstrumentsRelationNode relationNode= InstrumentRelationConfig.getInstrumentsRelationNode(this.instru.getInstrument());
		
		{
			String refInst="";
			if(relationNode!=null){
				refInst=relationNode.getRefInst();
			}
		
			// Each radio button is keyed by an ID and mapped to its panel. Its label is the
			// instrument tag plus the price caption.
			if(relationNode!=null){
				{
					radioPanel.addButton(ID_4MainInst, GlobeParamSet.getInstrumentTag(instru.getInstrument())+Lang.CommLabel_Price,setPanel_4mainInst);
					radioPanel.addButton(ID_4RefInst,GlobeParamSet.getInstrumentTag(refInst)+Lang.CommLabel_Price,setPanel_4refInst);
				}
				
				//init layout
				radioPanel.setActionListener(new ActionListener(){
	
					public void actionPerformed(ActionEvent e) {
						onSelectedPanelChanged();
					}
	
				});
				
				this.setLayout(new BorderLayout());
				this.add(radioPanel,BorderLayout.NORTH);
				// Both panels are added to the layout. Their visibility is changed only by
				// onSelectedPanelChanged when the radio selection changes.
				this.add(setPanel_4mainInst, BorderLayout.CENTER);
				this.add(setPanel_4refInst,BorderLayout.SOUTH);
				 
			}else{
				setLayout(new BorderLayout());
				this.add(setPanel_4mainInst, BorderLayout.CENTER);
			}
		}
		
		
		this.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
	}
	

	private void initDefaultData() {
		if(relationNode==null){
			selectedPriceSetter=setPanel_4mainInst; //default the first one
		}else{
			// The relation node decides which instrument's panel is preselected. The setter is
			// then taken from the radio panel rather than from the constructor.
			if(relationNode.isMainInstDefault()){
				radioPanel.select(ID_4MainInst);
			}else{
				radioPanel.select(ID_4RefInst);
			}
			selectedPriceSetter=radioPanel.getSelectedValue();
		}
		
	}

	/**
	 * Reached only through the radio listener, which exists only when both panels were built. Both
	 * panels are hidden first, so exactly the selected one ends up visible.
	 */
	private void onSelectedPanelChanged() {
		//show or hide the panels
		setPanel_4mainInst.setVisible(false);
		setPanel_4refInst.setVisible(false);
		
		radioPanel.getSelectedValue().setVisible(true);
		
		 selectedPriceSetter=radioPanel.getSelectedValue();
	}

	public double getLimitPrice() {
		
		// A pure delegate: the result depends entirely on which panel is selected at the moment of
		// the call.
		return selectedPriceSetter.getLimitPrice();
	}

	
	
	public double getStopPrice() {
		return selectedPriceSetter.getStopPrice();
	}

	
	
	public boolean isLimitSetted() {
		return selectedPriceSetter.isLimitSetted();
	}
	
	public boolean isStopsSetted() {
		return selectedPriceSetter.isStopsSetted();
	}

	public int isLimitValueValid() {
		return selectedPriceSetter.isLimitValueValid();
	}

	 public int isStopValueValid() {
		return selectedPriceSetter.isStopValueValid();
	}

	 
	public void recQuoteData(QuoteData quoteData) {
		
		// Each existing panel gets the quote, whether selected or hidden, so switching panels
		// shows current prices.
		if(quoteData!=null){
			if(this.setPanel_4mainInst!=null) setPanel_4mainInst.recQuoteData(quoteData);
			if(this.setPanel_4refInst!=null)setPanel_4refInst.recQuoteData(quoteData);
		}
	}
}
