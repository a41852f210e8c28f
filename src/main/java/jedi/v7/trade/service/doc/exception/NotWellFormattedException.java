/*
 * Checked exception whose message states both the expected format and the node's actual format.
 */
package jedi.v7.trade.service.doc.exception;

public class NotWellFormattedException extends Exception{
	public NotWellFormattedException(String format,String currentFormat){
		super("Given node is not in well formatted! Format should be :"+format +", node is "+currentFormat);
	}
	
}
