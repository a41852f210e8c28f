/*
 * Reply to IP_TRADESERV5030 holding the system data as arrays of currencies, instrument types,
 * instruments, rate gaps and trade type configs, plus one SystemConfig. It is created from the
 * request and then filled field by field through setters; each array is stored and returned by
 * reference, so a caller that changes a returned array changes this reply's content.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.BatchRateGap;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.InstrumentType;
import jedi.v7.comm.datastruct.DB.SystemConfig;
import jedi.v7.comm.datastruct.DB.TradeTypeConfig;

public class OP_TRADESERV5030 extends TradeServOPFather {

	private static final long serialVersionUID = -4914982051042853722L;

	private BasicCurrency[] basicCurrencyVec;
	private SystemConfig systemConfig;
	private InstrumentType[] instrumentTypeVec;
	private Instrument[] instrumentVec;
	private BatchRateGap[] batchRateGapVec;
	private TradeTypeConfig[] tradeTypeConfigVec;

	/**
	 * Hands the request to TradeServOPFather; every field below stays null until its setter runs.
	 */
	public OP_TRADESERV5030(IP_TRADESERV5030 ip) {
		super(ip);
	}

	public BasicCurrency[] getBasicCurrencyVec() {
		return basicCurrencyVec;
	}

	public void setBasicCurrencyVec(BasicCurrency[] basicCurrencyVec) {
		this.basicCurrencyVec = basicCurrencyVec;
	}

	public SystemConfig getSystemConfig() {
		return systemConfig;
	}

	public void setSystemConfig(SystemConfig systemConfig) {
		this.systemConfig = systemConfig;
	}

	public InstrumentType[] getInstrumentTypeVec() {
		return instrumentTypeVec;
	}

	public void setInstrumentTypeVec(InstrumentType[] instrumentTypeVec) {
		this.instrumentTypeVec = instrumentTypeVec;
	}

	public Instrument[] getInstrumentVec() {
		return instrumentVec;
	}

	public void setInstrumentVec(Instrument[] instrumentVec) {
		this.instrumentVec = instrumentVec;
	}

	public BatchRateGap[] getBatchRateGapVec() {
		return batchRateGapVec;
	}

	public void setBatchRateGapVec(BatchRateGap[] batchRateGapVec) {
		this.batchRateGapVec = batchRateGapVec;
	}

	public TradeTypeConfig[] getTradeTypeConfigVec() {
		return tradeTypeConfigVec;
	}

	public void setTradeTypeConfigVec(TradeTypeConfig[] tradeTypeConfigVec) {
		this.tradeTypeConfigVec = tradeTypeConfigVec;
	}
}
