/*
 * Recomputes a row's buy, sell and net floating P/L from the instrument's current price snapshot.
 * The snapshot is first adjusted by the default account's price shift and the group's price shift
 * when either exists. The method returns false and leaves the row's trade-summed values in place
 * if the instrument has no helper or any step throws, because all three setters run only after
 * every calculation has succeeded. It returns true once all three values are written.
 */
package jedi.v7.P1.client.frame.openpossummary;

import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.instrument.InstrumentUtil;
import jedi.v7.trade.service.doc.instrument.PriceShift;
import jedi.v7.trade.service.doc.instrument.PriceSnapShot;

public class OpenPosSummary_TableCellNode_Fixer {
    public static boolean fix(OpenPosSummary_TableCellNode node)
    {
        Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(node.getInstrument());

        InstrumentUtil instUtil = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(node.getInstrument());

        if (instUtil == null)
            return false;

        PriceSnapShot pss;
        try{
            pss = instUtil.getPriceSnapShot();

            PriceShift ps4ac = instUtil.getPriceShift4Account(CommDataUtil.getDefaultAccount());

            PriceShift ps4gp = instUtil.getPriceShift4Group(CommDataUtil.getDefaultAccountStore().getGroupName());

            if(ps4ac!=null)
            {
                pss.setAccountPriceShift(ps4ac);
            }
            if(ps4gp!=null)
            {
                pss.setGroupPriceShift(ps4gp);
            }

            // The quantity passed is lots times amount per lot. The last argument is the direction
            // flag, 1 for buy and 0 for sell, matching netBuySell.
            double buyPL = pss.caculateRealPL(node.getBuyLots()*instrument.getAmountPerLot(),node.getBuyAveragePrice(),1);
            double sellPL = pss.caculateRealPL(node.getSellLots()*instrument.getAmountPerLot(),node.getSellAgaragePrice(),0);
            double netPL = pss.caculateRealPL(node.getNetLots()*instrument.getAmountPerLot(),node.getNetPrice(), node.getNetBuySell());

            node.setBuyProfitLoss(buyPL);
            node.setSellProfitLoss(sellPL);
            node.setNetFloatPL(netPL);

        }catch (Exception ex){
            return false;
        }
        return true;
    }
}
