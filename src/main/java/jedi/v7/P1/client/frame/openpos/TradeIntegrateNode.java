/*
 * Holds one position summary: instrument, account, lot size, open price, floating profit and loss,
 * rollover, commission and a buy/sell flag, with getters and setters and a text form. Values are
 * only stored and returned; no method computes, checks or validates them.
 */
package jedi.v7.P1.client.frame.openpos;

public class TradeIntegrateNode {
    private String instrument;
    private long account;
    private double lots;
    private double openPrice;
    private double floatPL;
    private double rollover;
    private double commision;
    /**
     * The boolean alone stores the side; which value means buy is not defined here.
     */
    private boolean buysell;
    
    public double getCommision() {
        return commision;
    }
    public void setCommision(double commision) {
        this.commision = commision;
    }
    public boolean isBuysell() {
        return buysell;
    }
    public void setBuysell(boolean buysell) {
        this.buysell = buysell;
    }
    public String getInstrument() {
        return instrument;
    }
    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }
    public long getAccount() {
        return account;
    }
    public void setAccount(long account) {
        this.account = account;
    }
    public double getLots() {
        return lots;
    }
    public void setLots(double lots) {
        this.lots = lots;
    }
    public double getOpenPrice() {
        return openPrice;
    }
    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }
    public double getFloatPL() {
        return floatPL;
    }
    public void setFloatPL(double floatPL) {
        this.floatPL = floatPL;
    }
    public double getRollover() {
        return rollover;
    }
    public void setRollover(double rollover) {
        this.rollover = rollover;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        
        sb.append("instrument=").append(instrument);
        sb.append(",account=").append(account);
        sb.append(",lots=").append(lots);
        sb.append(",openPrice=").append(openPrice);
        sb.append(",floatPL=").append(floatPL);
        sb.append(",rollover=").append(rollover);
        sb.append(",commision=").append(commision);
        
        return sb.toString();
    }
    
    

}
