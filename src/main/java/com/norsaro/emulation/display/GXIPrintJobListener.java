package com.norsaro.emulation.display;

import com.norsaro.emulation.printer.GXPrintJob;

public interface GXIPrintJobListener
{
	/**
	 * This method is called from the communication thread. When someone starts a new  
	 * print job --> host.displayConnection.printJob - but nothing more is allowed. 
	 * 
	 * @param printJob current print job
	 */
	public void onNewPrintJob(GXPrintJob printJob);

	/**
	 * Called by the callee when an Emulation Session is disposed or the Presentation 
	 * Space is disposed. 
	 */
	void onEmulationDisposed();
}
