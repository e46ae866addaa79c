package com.norsaro.applinx.common.ci_interfaces;

/**
 * A host key found on a screen. getDataSource tells which of the DATASOURCE_* constants located
 * it.
 */
public interface GXIHostKeyInterface
{
	/** Get the caption for the definition, radio button etc... */
	String getCaption();

	/** Get the identifier code (i.e. "f3", "enter") */
	String getAction();

	/** 
	 * Get the source the key was found by.
	 * Possible values:
	 *  <OL>
	 *    <LI><CODE>DATASOURCE_PF_PATTERN</CODE>  Get a PF key that has a caption on the screen</LI>
	 *    <LI><CODE>DATASOURCE_HOST</CODE>        Get a PF key that that was found as a PF key by the host.</LI>
	 *    <LI><CODE>DATASOURCE_USER_CONFIG</CODE> Get a PF key that was found in the configuration (recording) of the theme.</LI>
	 *    <LI><CODE>DATASOURCE_FIELD_MARK</CODE>  Get a PF key that has a caption on the screen; 
	 *       once a caption is found it will pop up a field mark (This is as mentioned usually used for automation for the demo screens.)</LI>
	 *  </OL>
	*/
	int getDataSource();

	/** Get the original position of the host windows */
	int getPosition();

	/** Get the length */
	int getLength();

	/** Get the caption's X coordinate (decimal) */
	int getCursorColumn();
	/** Get the caption's Y coordinate (decimal) */
	int getCursorRow();

	/** Get the caption offset position */
	int getCaptionPosition();

	/** Get the caption length */
	int getCaptionLength();

	// pattern for getDataSource()
	public final static int DATASOURCE_PF_PATTERN				= 0;
	/**
	 * These values are returned by getDataSource and compared by number. They run from 0 to 3 in
	 * the order listed in the getDataSource javadoc, and that order must be kept.
	 */
	public final static int DATASOURCE_HOST							= 1;
	public final static int DATASOURCE_USER_CONFIG			= 2;
	public final static int DATASOURCE_FIELD_MARK				= 3;
}
