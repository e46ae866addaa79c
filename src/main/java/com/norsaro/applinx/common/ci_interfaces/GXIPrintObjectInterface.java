package com.norsaro.applinx.common.ci_interfaces;

/**
 * A print job received by a printer session, exposed either as pages or as a single buffer.
 */
public interface GXIPrintObjectInterface
{
	/**
	 * The three status values are ordered from empty, through not complete, to complete.
	 */
	public final static int GX_PRINT_OBJECT_STATUS_EMPTY			= 0;
	public final static int GX_PRINT_OBJECT_STATUS_NOT_COMPLETE = 1;
	public final static int GX_PRINT_OBJECT_STATUS_COMPLETE		 = 2;

	/** 
	 * Get the content of the print object. If it has pages, get all pages as one
	 * string, otherwise return the print buffer. 
	 * */
	public String getBuffer();

	/** Get the print elements of the page specified (0 based) */
	public String getBuffer(int index);

	/** Get the print buffer length */
	public int getBufferLength();

	/** Get a specific page from a print object */
	public GXIPageInterface getPageAt(int index);
	
	/** Get the number of pages that were found in this print object */
	public int getPageCount();

	/** Get the pages of this print object or null if it does not contain any */
	public GXIPageInterface[] getPages();

	/** Return true if the print was an empty print (and did not contain any text) or false otherwise (i.e. print contains text elements) */
	public boolean isEmpty();

	/** Return true if the print is complete. */
	public boolean isComplete();

	/** Get the sequential number of the corresponding print */
	public int getSeqPrintNumber();

	/** Return echo status of the print object */
	public boolean isCurrentPrint();
}
