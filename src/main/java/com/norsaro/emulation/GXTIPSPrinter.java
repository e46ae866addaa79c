package com.norsaro.emulation;

import com.norsaro.emulation.printer.GXPrintJob;

import java.util.Vector;

/**
 * Printer-specific methods of the PS. 
 *   
 */
public interface GXTIPSPrinter
{
	/**
	 * Returns the string from the buffer.
	 * 
	 * @return The string from the buffer.
	 */
	public abstract char[] getPrintBuffer();
	
	/**
	 * Returns the length of the print buffer.
	 * 
	 * @return The length of the print buffer. 
	 */
	public abstract int getPrintBufferLen();

	/**
	 * Returns the vector objects. 
	 * 
	 * @return The vector objects.
	 */
	public abstract Vector getScsElements();

	/**
	 * Locking the print buffer.
	 */
	public abstract void lockPrinter();

	/**
	 * Unlocking the print buffer.
	 */
	public abstract void unlockPrinter();

	/**
	 * Check if the print job was ended and was not retrieved.
	 * @return <b>true</b> if the print job was ended and was not retrieved.   
	 */
	public abstract boolean isJobEndedAndNotRetrieved();
	
	/**
	 * Notify that the client received the PS's print data such that 
	 * PS can perform the necessary actions.
	 * (notify the PS that the application received the current print data)
	 */
	public void notifyClientResponseEnded();

	/**
	 * Check whether there are data to print.
	 * @return <b>true</b> if there are no data to print.
	 */
	public boolean isPrintDataEmpty();	
	
	/**
	 * Gets the current print job.
	 */
	public GXPrintJob getCurrentPrintJob();

}
