/*
 * Declares an empty public class with no fields or methods.
 */
package jedi.v7.station;

public class DAS
{
}
