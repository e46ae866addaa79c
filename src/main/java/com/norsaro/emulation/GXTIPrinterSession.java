package com.norsaro.emulation;

import com.norsaro.emulation.printer.GXPrintJob;

import java.util.Vector;

/**
 * The printer session interface.
 * 
 * 
 */

public interface GXTIPrinterSession extends GXTIGeneralSession
{

	/** Returns the string from the buffer. 
	 * @return The string from the buffer. 
	 */
	public abstract char[] getPrintBuffer();
	
	/** Returns the string from the buffer. 
	 * @param startPos The position in the buffer to start copying from.
	 * @return The string from the buffer. 
	 */
	public abstract char[] getPrintBuffer(int startPos);
	
	/** Returns the length of the print buffer. 
	 * @return The length of the print buffer. 
	 */
	public abstract int getPrintBufferLen();
	/** Returns the vector object with SCS elements. 
	 * @return The vector objects. */
	public abstract Vector getScsElements();
	
	// Printer session methods.
	/** Return current printer status. 
	 * @return the current flushable printing status 
	 */
	public abstract int getPrinterStatus();
	/** Return seq print job number. 
	 * @return seq print job number
	 */
	public abstract int getSeqPrintJobNumber();
	/** Increment seq print job number. 
	 * @return void */
	public abstract void advanceSeqPrintJobNumber();
	/** Locking the print buffer  
	 * @return void */
	public abstract void lockPrintBufferAnalysis();
	/** Unlocking the print buffer
	 * @return void */
	public abstract void unlockPrintBufferAnalysis();
	/**
	 * Notify that client received the PS's print data such that 
	 * PS can perform the necessary actions.
	 * (notify the PS that the application received the current print data)
	 */
	public void notifyClientResponseEnded();
	
	/** Returns the current LU Type
	 * @return The LU type. */
	public abstract int getLU_Type();

	/**
	 * @return The current print job.
	 */
	public abstract GXPrintJob getCurrentPrintJob();
}
