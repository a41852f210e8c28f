/*
 * Turns the user's open CFD trades into one summary row per instrument. createTableCellNodeVec
 * groups the trades by instrument into accumulators, which keep separate buy and sell sums of
 * lots, price times lots, floating P/L, rollover and opening commission. transfer then converts
 * each accumulator into a display row, deriving the averages, net direction, net price and totals.
 * The matched-lot fixed P/L and the fixer's live-price P/L are applied last and overwrite values
 * set earlier. Row order follows HashMap iteration, so callers cannot rely on it.
 */
package jedi.v7.P1.client.frame.openpossummary;

import java.util.HashMap;
import java.util.Iterator;

import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class OpenPosSummary_TableCellNode_Creator {

	public OpenPosSummary_TableCellNode[] createTableCellNodeVec()
	{
		// The map is keyed by instrument, so all trades of one instrument share one accumulator.
		// An empty trade array gives an empty result array.
		HashMap<String, OpenPosSummary_TableCellNode_midNode> tcnmMap = new HashMap<String, OpenPosSummary_TableCellNode_midNode>();
		
		TTrade4CFD tradeVec[] = UserDoc.getUserDoc().getTrade4CFDVec();
		for(int i=0;i<tradeVec.length;i++)
		{
			TTrade4CFD trade = tradeVec[i];
			
			OpenPosSummary_TableCellNode_midNode tcnm = null;
			if(tcnmMap.containsKey(trade.getInstrument())==true)
			{
				tcnm = tcnmMap.get(trade.getInstrument());
			}
			else
			{
				tcnm = new OpenPosSummary_TableCellNode_midNode();
				tcnm.setInstrument(trade.getInstrument());
				tcnmMap.put(trade.getInstrument(), tcnm);
			}
				
			
			// Flag 1 counts as a buy; any other value goes to the sell branch.
			if(trade.getBuySell()==1)
			{// buy
				tcnm.setBuyCommission(tcnm.getBuyCommission()+trade.getCommision_4Open()); 
				tcnm.setBuyLots(tcnm.getBuyLots()+trade.getLots()); 

				// Summing price times lots lets the average be lot-weighted later. For example, 2
				// lots at 1.10 and 1 lot at 1.40 sum to 2.20 + 1.40 = 3.60, and 3.60 / 3 lots =
				// 1.20.
				tcnm.setBuyPriceTimesLots(tcnm.getBuyPriceTimesLots()+ trade.getLots()*trade.getOpenPrice());
				
				tcnm.setBuyProfitLoss(tcnm.getBuyProfitLoss()+trade.get_floatPL()); 
				tcnm.setBuyRollover(tcnm.getBuyRollover()+trade.getRollover());  
			}
			else
			{// sell
				tcnm.setSellCommission(tcnm.getSellCommission()+trade.getCommision_4Open()); 
				tcnm.setSellLots(tcnm.getSellLots()+trade.getLots()); 
				tcnm.setSellPriceTimesLots(tcnm.getSellPriceTimesLots()+trade.getLots()*trade.getOpenPrice());
				
				tcnm.setSellProfitLoss(tcnm.getSellProfitLoss()+trade.get_floatPL());  
				tcnm.setSellRollover(tcnm.getSellRollover()+trade.getRollover()); 
			}
		}
		
		// The array is sized to the number of distinct instruments, so the loop below fills every
		// slot.
		OpenPosSummary_TableCellNode[] resVec = new OpenPosSummary_TableCellNode[tcnmMap.size()];
		int i=0;
		Iterator<OpenPosSummary_TableCellNode_midNode> it = tcnmMap.values().iterator();
		while(it.hasNext())
		{
			OpenPosSummary_TableCellNode_midNode mid = it.next();
			
			resVec[i] = transfer(mid);
			i++;
		}
		
		
		return resVec;
	}
	
	
	/**
	 * Lots below 0.0001 are treated as zero, so an average is never computed by dividing by a
	 * near-zero lot count.
	 */
	private OpenPosSummary_TableCellNode transfer(OpenPosSummary_TableCellNode_midNode mid)
	{
		OpenPosSummary_TableCellNode node = new OpenPosSummary_TableCellNode();
		node.setInstrument(mid.getInstrument());
		
		if(mid.getBuyLots()<0.0001)
		{
			node.setBuyAveragePrice(0);
			node.setBuyLots(0);
		}
		else
		{
			node.setBuyAveragePrice(mid.getBuyPriceTimesLots()/mid.getBuyLots());
			node.setBuyLots(mid.getBuyLots());
		}
		node.setBuyCommission(mid.getBuyCommission());
		
		node.setBuyProfitLoss(mid.getBuyProfitLoss());
		node.setBuyRollover(mid.getBuyRollover());
		
		if(mid.getSellLots()<0.0001)
		{
			node.setSellAgaragePrice(0);
			node.setSellLots(0);
		}
		else
		{
			node.setSellAgaragePrice(mid.getSellPriceTimesLots()/mid.getSellLots());
			node.setSellLots(mid.getSellLots());
		}
		node.setSellCommission(mid.getSellCommission());
		
		node.setSellProfitLoss(mid.getSellProfitLoss());
		node.setSellRollover(mid.getSellRollover());
		
		// Net lots is unsigned: 3 buy lots and 5 sell lots give 2.
		node.setNetLots(Math.abs((mid.getBuyLots()-mid.getSellLots())));
		node.setTotalCommission(node.getSellCommission()+node.getBuyCommission());

		node.setFloatSum(node.getBuyProfitLoss()+node.getSellProfitLoss());


		node.setTotalRollover(node.getSellRollover()+node.getBuyRollover());
		
		
		// Picks the net direction and net price. With only sells, the sell side is used; with only
		// buys, the buy side. Equal lots give direction 1 and price 0. Otherwise the larger side's
		// average is used, so 5 buy lots averaging 1.20 against 2 sell lots give direction 1 and
		// price 1.20.
		if(	Math.abs(mid.getBuyLots())<0.0001)
		{
			node.setNetBuySell(0);
			node.setNetFixedPL(0);
			node.setNetFloatPL(mid.getSellProfitLoss());
			node.setNetPrice(mid.getSellPriceTimesLots()/mid.getSellLots());
		}
		else if(Math.abs(mid.getSellLots())<0.0001)
		{
			node.setNetBuySell(1);
			node.setNetFixedPL(0);
			node.setNetFloatPL(mid.getBuyProfitLoss());
			node.setNetPrice(mid.getBuyPriceTimesLots()/mid.getBuyLots());
		}
		else if (Math.abs(mid.getBuyLots()-mid.getSellLots())<0.0001) 
		{
			
			node.setNetBuySell(1);
			node.setNetFloatPL(0.0);
			node.setNetPrice(0);
		}
		else
		{
			if(mid.getBuyLots()>mid.getSellLots())
			{
				node.setNetBuySell(1);
				node.setNetPrice(mid.getBuyPriceTimesLots()/mid.getBuyLots());
			}
			else
			{
				node.setNetBuySell(0);
				node.setNetPrice(mid.getSellPriceTimesLots()/mid.getSellLots());
			}
		}
		
		// This order matters. The fixed P/L needs the averages set above. The fixer runs last
		// because it overwrites buy, sell and net floating P/L with live-price values; if it
		// fails, the trade-summed values remain.
		fixNetFixedPL(node);

        OpenPosSummary_TableCellNode_Fixer.fix(node);
		
		return node;
	}
	private void fixNetFixedPL(OpenPosSummary_TableCellNode node)
	{
		// If the instrument has no definition, the net fixed P/L keeps whatever the branches above
		// set.
		Instrument inst = InstrumentDoc.getInstrumentDoc().getInstrument(node.getInstrument());
		if(inst==null)
			return;
		
		double minLots = Math.min(node.getBuyLots(), node.getSellLots());
		if(minLots<0.0001)
		{
			node.setNetFixedPL(0);
			return;
		}
		double buyPrice = node.getBuyAveragePrice();
		double sellPrice = node.getSellAgaragePrice();
		
		// Only the matched lots count. Buying 3 lots at 1.10 and selling 2 at 1.15 with 1000 per
		// lot gives (1.15 - 1.10) × 2 × 1000 = 100.
		double pl = (sellPrice-buyPrice)*minLots*inst.getAmountPerLot();
			
		node.setNetFixedPL(pl);
	}

}
