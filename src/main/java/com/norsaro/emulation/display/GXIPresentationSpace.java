package com.norsaro.emulation.display;

import com.norsaro.emulation.printer.GXPrintJob;

public interface GXIPresentationSpace extends GXIHostScreen
{
	/**
	 * Adds a listener that will be notified when the presentation space is changed
	 */
	public void addScreenListener(GXIScreenListener listener);

	/**
	 * Removes a previously added listener
	 */
	public void removeScreenListener(GXIScreenListener listener);

  /**
   * Object to synchronize on when reading the screen while host data arrives.
   */
  public Object getSynchronizationObject();
  /**
   * Called around waits on the presentation space; isSyncWait tells a synchronous wait from an
   * asynchronous one.
   */
  public void onStartWaitOnPS(boolean isSyncWait);
  public void onEndWaitOnPS(boolean isSyncWait);

	public void addPrintJobListener(GXIPrintJobListener listener);
	public void removePrintJobListener(GXIPrintJobListener listener);
	
	/**
	 * Some Hosts are able to send print job data through an existing Display
	 * Host Session. This method returns these print job data (images and/or
	 * postscript files). You should include the syncObject in your code to
	 * guard for e.g. perform getPrintJobs when the Host sends Data.
	 */
	public GXPrintJob getPrintJob();

	/**
	 * Returns the last key typed by the user
	 * @return true only if the last key were INVITE for TN3270
	 */
	public boolean isLastKeyAttn();
	
	/**
	 * Returns true if the current input is empty 
	 * @return true only if the current screen input is empty 
	 */
	public boolean inputIsEmptyScreen();
}
