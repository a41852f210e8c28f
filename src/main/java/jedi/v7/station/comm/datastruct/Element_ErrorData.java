/*
 * Serves as an error marker value: every instance equals every other, all share the class object's
 * hash code, and each prints as "error".
 */
package jedi.v7.station.comm.datastruct;

public class Element_ErrorData
{

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof  Element_ErrorData) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return Element_ErrorData.class.hashCode();
    }

    @Override
    public String toString()
    {
        return "error";
    }
}
