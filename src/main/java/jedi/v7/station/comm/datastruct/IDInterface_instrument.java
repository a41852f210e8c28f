/*
 * Declares an empty interface with no methods or constants.
 */
package jedi.v7.station.comm.datastruct;

public interface IDInterface_instrument
{
}
