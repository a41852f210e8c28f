package allone.wrtc.datastore.setting;

/**
 * How derived cycles are obtained: DEFAULT builds them from a few basic cycles, TIMESHARE and
 * FEIB load (almost) every cycle from the history provider.
 */
public enum CycleTransferStrategy {
	DEFAULT, TIMESHARE, FEIB
}
