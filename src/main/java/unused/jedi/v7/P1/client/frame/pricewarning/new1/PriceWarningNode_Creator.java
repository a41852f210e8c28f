/*
 * Fetches the price warnings from TradeAPI.queryPriceWarning and copies each one, field by field,
 * into a new PriceWaringNode, returning the nodes in the same order as the query result.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.PriceWarning;

/**
 * 价格预警Node创建器
 * FileName: PriceWarningNode_Creator.java
 */
public class PriceWarningNode_Creator
{
    /** 查询预警单，并构建PriceWarningNode */
    public PriceWaringNode[] getPriceWaringNodes()
    {
        //查询预警单
        PriceWarning[] priceWarningVec = TradeAPI.getInstance().queryPriceWarning();
        
        //构建PriceWarningNode
        PriceWaringNode[] priceWaringNodeVec = new PriceWaringNode[priceWarningVec.length];
        // Fills one node per warning at the same index, so an empty query result yields an empty
        // array.
        for (int i = 0; i < priceWarningVec.length; i++)
        {
            PriceWarning pw = priceWarningVec[i];
            
            //构建PriceWarningNode
            PriceWaringNode pwNode = new PriceWaringNode();
            pwNode.setGuid(pw.getGuid());
            pwNode.setAccount(pw.getAccount());
            pwNode.setCompareWay(pw.getCompareWay());
            pwNode.setInstrument(pw.getInstrument());
            pwNode.setIsPriceReach(pw.getIsPriceReach());
            pwNode.setPrice(pw.getPrice());
            pwNode.setPriceType(pw.getPriceType());
            pwNode.setReachPrice(pw.getReachPrice());
            pwNode.setReachTime(pw.getReachTime());
            pwNode.setTime(pw.getTime());
            
            //构建PriceWarningNode
            priceWaringNodeVec[i] = pwNode;
        }
        
        return priceWaringNodeVec;
    }
}
