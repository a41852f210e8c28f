package jedi.v7.P1.client.frame.settlement;

/**
 * The state of one page of the settlement wizard: waiting to run or running.
 */
public enum SettleUIStatus {
	ForExec, Doing
}
