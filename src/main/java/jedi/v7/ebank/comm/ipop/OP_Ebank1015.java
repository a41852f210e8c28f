package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankCIBFileInfo;
import jedi.v7.ebank.comm.struct.EbankCIBSignInState;
import jedi.v7.ebank.comm.struct.EbankCIBSignInStream;

public class OP_Ebank1015 extends EbankOPFather {

	private static final long serialVersionUID = 7751921912842297757L;
	
	/**
	 * The three parts are set independently; any of them may be null, and no setter checks
	 * consistency between them.
	 */
	private EbankCIBSignInState state;
	
	private EbankCIBSignInStream stream;

	private EbankCIBFileInfo file;
	
	/**
	 * Accepts any IPFather, as the parent EbankOPFather does.
	 */
	public OP_Ebank1015(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the state
	 */
	public EbankCIBSignInState getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(EbankCIBSignInState state) {
		this.state = state;
	}

	/**
	 * @return the file
	 */
	public EbankCIBFileInfo getFile() {
		return file;
	}

	/**
	 * @param file the file to set
	 */
	public void setFile(EbankCIBFileInfo file) {
		this.file = file;
	}

	/**
	 * @return the stream
	 */
	public EbankCIBSignInStream getStream() {
		return stream;
	}

	/**
	 * @param stream the stream to set
	 */
	public void setStream(EbankCIBSignInStream stream) {
		this.stream = stream;
	}

}
