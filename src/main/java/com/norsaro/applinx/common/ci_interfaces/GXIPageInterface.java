package com.norsaro.applinx.common.ci_interfaces;

/**
 * One page of a print job, which callers reach through GXIPrintObjectInterface.
 */
public interface GXIPageInterface
{
	/** Return the number of this page */
	public int getSeqPageNumber();

	/** Return true if the page is complete, false otherwise */
	public boolean isComplete();

	/**
	 * Number of lines on the page. getLineAt expects an index below this count.
	 */
	public int getLineCount();

	public String getLineAt(int idx);
	
	/**
	 * Raw page buffer, before it is split into lines.
	 */
	public String getOriginalBuffer();
	
	/** Get the SCS elements found on this page. The list will be empty in case there are no SCSs */
	public GXISCSInterface[] getSCSElements();
}
