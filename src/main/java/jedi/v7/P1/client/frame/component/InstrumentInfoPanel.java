/*
 * Declares a public class with no members.
 */
package jedi.v7.P1.client.frame.component;

public class InstrumentInfoPanel {}
