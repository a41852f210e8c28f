package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.information.InforFather;

/**
 * Base of the trade service's pushes.
 */
public class TradeServInfoFather extends InforFather {

	private static final long serialVersionUID = 3388502468307121944L;
}
