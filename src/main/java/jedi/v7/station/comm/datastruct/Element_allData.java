/*
 * Marker object whose text is Lang.CommLabel_All; equality stays identity-based.
 */
package jedi.v7.station.comm.datastruct;

import jedi.v7.P1.client.config.Lang;

public class Element_allData
{
    @Override
    public String toString()
    {
        return Lang.CommLabel_All;
    }
}
