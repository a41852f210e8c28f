/*
 * Holds the on/off state and integer gap for one instrument, plus a list of PriceMoveGap views;
 * each setter stores its value and then calls updateUI on every registered view. Registering,
 * unregistering and notifying all lock the same list.
 */
package jedi.v7.station.comm.ui.component.pricegap;

import java.util.LinkedList;

public class PriceMoveGapModel
{
    public void register(PriceMoveGap pmg)
    {
        // Unregistering first keeps one entry per view, so registering the same view twice still
        // notifies it only once.
        unregister(pmg);
        synchronized (registedPMGList)
        {
            registedPMGList.add(pmg);
        }
    }

    public void unregister(PriceMoveGap pmg)
    {
        synchronized (registedPMGList)
        {
            registedPMGList.remove(pmg);
        }
    }

    public void fireChangeEvent()
    {
        synchronized (registedPMGList)
        {
            // Setters notify even when the value is unchanged; a view's updateUI may feed back
            // through its spinner into setPriceMoveGap, and PriceMoveGap's equality check is what
            // stops that.
            for (PriceMoveGap pmg : registedPMGList)
            {
                pmg.updateUI();
            }
        }
    }
    // ==========================================

    public PriceMoveGapModel(String instrument)
    {
        this.instrument = instrument;
    }

    public String getInstrument()
    {
        return instrument;
    }

    public boolean isActive()
    {
        return isActive;
    }

    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
        fireChangeEvent();
    }

    public int getPriceMoveGap()
    {
        return priceMoveGap;
    }

    public void setPriceMoveGap(int priceMoveGap)
    {
        this.priceMoveGap = priceMoveGap;
        fireChangeEvent();
    }

    // ==================define===================
    private String           instrument;
    private boolean          isActive;
    private int              priceMoveGap;
    private LinkedList<PriceMoveGap> registedPMGList = new LinkedList<PriceMoveGap>();
}
