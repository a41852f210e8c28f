/*
 * Checked exception for a failure while accumulating a quote into a history record. It carries
 * copies of the history data and quote, the cycle and a message, and toString joins all four.
 */
package allone.wrtc.datastore.exception;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;

public class HistroyDataCumulateException extends Exception implements QuoteInterface{
    private static final long serialVersionUID = -8107429191664038866L;
    private HistoryData hisData;
    private QuoteData quoteData;
    private int cycle;
    private String errorMessage;

    public HistroyDataCumulateException(HistoryData hisData,QuoteData quoteData,int cycle,String errMsg){
        // Both arguments are cloned, so later changes to the caller's objects do not show here; a
        // null argument throws NullPointerException before the exception is built.
        this.hisData=(HistoryData) hisData.clone();
        this.quoteData=(QuoteData) quoteData.clone();
        this.cycle=cycle;
        this.errorMessage=errMsg;
    }

    public String toString(){
        StringBuilder sb=new StringBuilder();
        sb.append("HistoryData=["+hisData+"]");
        sb.append(",QuoteData=["+quoteData+"]");
        sb.append(",Cycle="+cycle);
        sb.append(",ErrorMessage="+errorMessage);
        return sb.toString();
    }

    /**
     * As in the cycle transfer exception, the message is not handed to Exception, so getMessage
     * returns null.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public HistoryData getHistoryData(){
        return hisData;
    }

    public QuoteData getQuoteData() {
        return quoteData;
    }

    public int getCycle() {
        return cycle;
    }

}
